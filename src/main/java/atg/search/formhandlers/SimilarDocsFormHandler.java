/*
 * Paged form handler for similar-document requests. Request strings are parsed with
 * SimilarDocsRequest.valueOf, and the previous request of the chain is returned only when it is a
 * SimilarDocsRequest.
 */
package atg.search.formhandlers;

import atg.search.client.SearchSession;
import atg.search.routing.command.search.SearchRequest;
import atg.search.routing.command.search.SimilarDocsRequest;

/**
 * <p>Handles Similar Document Requests.
 */
public class SimilarDocsFormHandler
  extends PagedRequestFormHandler
{
  public static String CLASS_VERSION =
    "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/formhandlers/SimilarDocsFormHandler.java#2 $"+
    "$Change: 651448 $";

  /**
   * Falls back to the current request when there is no current request, no session for its chain
   * token, or no previous request there. A previous request of any other type is also ignored.
   */
  public SearchRequest getPreviousSearchRequest()
  {
    SearchSession session = null;
    if ((getSearchRequest() == null) || ((session = getSearchSession(getSearchRequest().getRequestChainToken())) == null) ||
        (session.getPreviousSearchRequest() == null)) return getSearchRequest();
    if (session.getPreviousSearchRequest() instanceof SimilarDocsRequest) return session.getPreviousSearchRequest();
    return getSearchRequest();
  }
  
  
  @Override
  protected SearchRequest stringToRequest(String pString) {
    return SimilarDocsRequest.valueOf(pString, getSearchRequest());
  }
}
