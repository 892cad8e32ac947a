/*
 * Contract for a component that runs the search for a form handler and returns its response. It
 * receives the handler, the request and the session, and may issue several searches, as the
 * collection-filter implementation does when filtering leaves a page short.
 */
package atg.search.formhandlers;

import atg.search.client.SearchClientException;
import atg.search.client.SearchSession;
import atg.search.routing.command.search.SearchRequest;
import atg.search.routing.command.search.SearchResponse;

public abstract interface ResultsFetchingProxy
{
  public static String CLASS_VERSION =
    "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/formhandlers/ResultsFetchingProxy.java#2 $"+
    "$Change: 651448 $";
  
  
  public abstract SearchResponse fetch(BaseSearchFormHandler pFormHandler, SearchRequest pSearchRequest, SearchSession pSearchSession)
    throws SearchClientException;
}
