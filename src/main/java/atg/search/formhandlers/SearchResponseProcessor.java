package atg.search.formhandlers;

import atg.search.client.SearchClientException;
import atg.search.routing.command.search.SearchResponse;
import atg.servlet.DynamoHttpServletRequest;

/**
 * <p>Method for processing search responses.  You may provide an implementation
 * of this interface for additional processing of a search response.
 */
public abstract interface SearchResponseProcessor
{
  public static String CLASS_VERSION =
    "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/formhandlers/SearchResponseProcessor.java#2 $"+
    "$Change: 651448 $";
  
  
  /**
   * Returns the response to use, either pInResponse or a replacement. The form handler arrives as
   * Object, so implementations must cast it.
   */
  public abstract SearchResponse processSearchResponse(SearchResponse pInResponse, DynamoHttpServletRequest pRequest,
                                                       Object pFormHandler)
    throws SearchClientException;
}
