/*
 * Contract for a step that receives a search request, the servlet request and the form handler
 * (passed as a plain Object). It returns the request to search with, which may be the same object
 * or a replacement, and may throw SearchClientException.
 */
package atg.search.formhandlers;

import atg.search.client.SearchClientException;
import atg.search.routing.command.search.SearchRequest;
import atg.servlet.DynamoHttpServletRequest;

/**
 * <p>Provides additional processing for search requests before the search is executed.
 *
 * @see BaseSearchFormHandler
 */
public abstract interface SearchRequestProcessor
{
  public static String CLASS_VERSION =
    "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/formhandlers/SearchRequestProcessor.java#2 $"+
    "$Change: 651448 $";
  
  
  public abstract SearchRequest processSearchRequest(SearchRequest pInRequest,
                                                     DynamoHttpServletRequest pRequest, Object pFormHandler)
    throws SearchClientException;
}
