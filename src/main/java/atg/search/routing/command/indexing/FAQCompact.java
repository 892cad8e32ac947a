/*
 * Describes a FAQ compaction request for the search engine: the request tag, the logical indexing
 * layer and the post-processing indexing type identify it, and processResponse wraps whatever the
 * engine returns in a Response that carries only what IndexingResponse itself holds. No request
 * fields or body XML are defined here.
 */
package atg.search.routing.command.indexing;

import atg.search.routing.command.RoutingCommandException;
import atg.search.routing.command.SearchEngineResponse;

/**
 * An indexing command that sends a FAQ compact request to the search engine.
 */
public class FAQCompact extends IndexingRequest
{
  //-------------------------------------
  // Package Members
  //-------------------------------------

  /**
   * This class's version
   */
  public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/indexing/FAQCompact.java#2 $$Change: 651448 $";

  //-------------------------------------

  /**
   * @return RequestTagType.FAQ_COMPACT
   */
  public RequestTagType getRequestEnum()
  {
    return RequestTagType.FAQ_COMPACT;
  }

  //-------------------------------------

  /**
   * @return IndexingLayer.LOGICAL
   */
  public IndexingLayer getIndexingLayer()
  {
    return IndexingLayer.LOGICAL;
  }

  //-------------------------------------

  /**
   * @return IndexingType.POST
   */
  public IndexingType getIndexingType()
  {
    // POST is the same type FAQNormalize reports.
    return IndexingType.POST;
  }

  //---------------------------------------------------------------------
  // IndexingReponse classes
  //---------------------------------------------------------------------
  /**
   * IndexingResponse class for FAQCompact
   */
  public static class Response extends IndexingResponse
  {
    public static final String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/indexing/FAQCompact.java#2 $$Change: 651448 $";
    public Response(SearchEngineResponse response) {
      // Unlike DeleteItem.Response, the constructor does no SAX parsing of the reply, so it
      // declares no checked exceptions.
      super(response);
    }
  }

  //---------------------------------------------------------------------
  /**
   * Return a new FAQCompact.Response instance.
   *
   * @see IndexingRequest#processResponse(SearchEngineResponse)
   */
  public IndexingResponse processResponse(SearchEngineResponse response)
      throws RoutingCommandException
  {
    // The constructor throws no checked exception, so this never raises RoutingCommandException
    // itself and needs no try/catch wrapping.
    return new Response(response);
  }
}
