package atg.search.routing.command.indexing;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.RoutingCommandException;
import atg.search.routing.command.SearchEngineResponse;

/**
 * FAQ normalization request that must carry Options. The body consists of that one element.
 */
public class FAQNormalize extends IndexingRequest implements Optionable
{
  //-------------------------------------
  // Package Members
  //-------------------------------------

  /**
   * This class's version
   */
  public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/indexing/FAQNormalize.java#2 $$Change: 651448 $";

  //-------------------------------------
  // Member variables
  //-------------------------------------

  private Options mOptions;

  //-------------------------------------
  // Constants
  //-------------------------------------

  private static final String OPTIONS = "Options";

  //-------------------------------------
  // Properties
  //-------------------------------------

  //-------------------------------------

  /**
   * @return RequestTagType.FAQ_NORMALIZE
   */
  public RequestTagType getRequestEnum()
  {
    return RequestTagType.FAQ_NORMALIZE;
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
    return IndexingType.POST;
  }

  //-------------------------------------

  /**
   * @param options - Options that control how indexing requests are handled.
   */
  public void setOptions(Options options)
  {
    // The reference is stored as given and not copied, so later changes to the object show up in
    // the request.
    mOptions = options;
  }

  //-------------------------------------
  // Convert the FAQNormalize to XML for the Search Engine
  //-------------------------------------

  /**
   * Get the XML that handles the FAQNormalize requests
   *
   * @param cmd	buffer to which the XML data is added
   *
   * @throws IncompleteCommandException if required field is missing
   */
  protected void getBodyXML(StringBuilder cmd) throws IncompleteCommandException
  {
    // Throws IncompleteCommandException when no Options have been set.
    appendRequiredElem(cmd, OPTIONS, getOptions());
  }

  //-------------------------------------

  /**
   * @return Options instance
   */
  public Options getOptions()
  {
    return mOptions;
  }

  //---------------------------------------------------------------------
  // IndexingResponse classes
  //---------------------------------------------------------------------

  /**
   * IndexingResponse class for FAQNormalize
   */
  public static class Response extends IndexingResponse
  {
    public static final String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/indexing/FAQNormalize.java#2 $$Change: 651448 $";

    /**
     * Nothing is parsed beyond what IndexingResponse does.
     */
    public Response(SearchEngineResponse response) {
      super(response);
    }
  }

  //-------------------------------------

  /**
   * Return a new FAQNormalize.Response instance.
   *
   * @see IndexingRequest#processResponse(SearchEngineResponse)
   */
  public IndexingResponse processResponse(SearchEngineResponse response)
      throws RoutingCommandException
  {
    return new Response(response);
  }

}
