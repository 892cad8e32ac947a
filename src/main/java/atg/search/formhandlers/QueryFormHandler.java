/*
 * Form handler for QueryRequest searches with paging. Request strings are parsed with
 * QueryRequest.valueOf, and only a QueryRequest previous request is offered. After the
 * superclass's paging substitution, facet search requests are redirected to the session's previous
 * request.
 */
package atg.search.formhandlers;

import atg.search.client.SearchSession;
import atg.search.routing.command.search.QueryRequest;
import atg.search.routing.command.search.SearchRequest;

/**
 * <p>Handles search queries by using QueryRequest objects.
 */
public class QueryFormHandler
  extends PagedRequestFormHandler
{
  public static String CLASS_VERSION =
    "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/formhandlers/QueryFormHandler.java#2 $"+
    "$Change: 651448 $";
  
  
  @Override
  protected SearchRequest stringToRequest(String pString) {
    return QueryRequest.valueOf(pString, getSearchRequest());
  }
  
  
  /**
   * Same fallback rule as the other handlers: the current request is returned unless the session
   * for its chain token holds a previous QueryRequest.
   */
  public SearchRequest getPreviousSearchRequest()
  {
    SearchSession session = null;
    if ((getSearchRequest() == null) || ((session = getSearchSession(getSearchRequest().getRequestChainToken())) == null) ||
        (session.getPreviousSearchRequest() == null)) return getSearchRequest();
    if (session.getPreviousSearchRequest() instanceof QueryRequest) return session.getPreviousSearchRequest();
    return getSearchRequest();
  }
  
  
  /**
   * Runs the paging logic first, which may already have replaced the request. If the original
   * request is a QueryRequest, the resulting request is a facet search request, and the session
   * has a previous request, then the previous request is returned carrying the chain token of the
   * resulting request. pSession must be non-null.
   */
  @Override
  protected SearchRequest beforeSearch(SearchRequest pRequest, SearchSession pSession)
  {
    SearchRequest inRequest = super.beforeSearch(pRequest, pSession);
    if ((pRequest instanceof QueryRequest) && (((QueryRequest)inRequest).isFacetSearchRequest()) &&
        (pSession.getPreviousSearchRequest() != null))
    {
      SearchRequest request = pSession.getPreviousSearchRequest();
      request.setRequestChainToken(inRequest.getRequestChainToken());
      return request;
    }
    return inRequest;
  }
}
