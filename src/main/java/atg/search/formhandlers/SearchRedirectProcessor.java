/*
 * Contract for a pluggable redirect step. handleAutoRedirect examines a search response with the
 * servlet request and an extra argument and reports a boolean, and getRedirect returns a redirect
 * target string for a response. Either can be supplied by an implementation.
 */
package atg.search.formhandlers;

import atg.search.client.SearchClientException;
import atg.search.routing.command.search.SearchResponse;
import atg.servlet.DynamoHttpServletRequest;

/**
 * <p>Method for handling redirect in providing additional behavior to search handling processors.
 *
 * @see     BaseSearchFormHandler
 *
 */
public abstract interface SearchRedirectProcessor
{
  public static String CLASS_VERSION =
    "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/formhandlers/SearchRedirectProcessor.java#2 $"+
    "$Change: 651448 $";


  public abstract boolean handleAutoRedirect(SearchResponse pResponse, DynamoHttpServletRequest pRequest, Object pArg)
    throws SearchClientException;


  public abstract String getRedirect(SearchResponse pResponse);
}
