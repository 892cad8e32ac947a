/*
 * Adds page navigation to search form handlers. A go-to-page value is kept one-based in the search
 * session for the request's chain token and zero-based on the request itself. handleGoToPage marks
 * the request as paging and runs the search. beforeSearch then swaps in the session's previous
 * request carrying the new page number, so the earlier query is repeated at that page. A
 * non-paging search clears the stored page, and getPagesAvailable derives the page count from the
 * response.
 */
package atg.search.formhandlers;

import atg.search.client.SearchSession;
import atg.search.routing.command.search.PagedRequest;
import atg.search.routing.command.search.PagedResponse;
import atg.search.routing.command.search.SearchRequest;
import atg.search.routing.command.search.SearchResponse;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;

import java.io.IOException;

import javax.servlet.ServletException;

/**
 * <p>Handles requests to page through results with additional support for going to an arbitrary page.
 */
public abstract class PagedRequestFormHandler
  extends BaseSearchFormHandler
{
  public static String CLASS_VERSION =
    "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/formhandlers/PagedRequestFormHandler.java#2 $"+
    "$Change: 651448 $";
  
  
  /**
   * For a paging request, the session's previous request is changed in place (page number, chain
   * token, paging flag) and returned in place of pRequest. Both requests must be PagedRequests,
   * and pSession must be non-null. Without a previous request, an error is logged and pRequest
   * goes through unchanged.
   */
  protected SearchRequest beforeSearch(SearchRequest pRequest, SearchSession pSession)
  {
    super.beforeSearch(pRequest, pSession);
    if (pRequest.isPagingRequest())
    {
      if (pSession.getPreviousSearchRequest() != null)
      {
        SearchRequest previousRequest = pSession.getPreviousSearchRequest();
        ((PagedRequest)previousRequest).setPageNum(((PagedRequest)pRequest).getPageNum());
        previousRequest.setRequestChainToken(pRequest.getRequestChainToken());
        previousRequest.setPagingRequest(true);
        vlogDebug("Using request \"{0}\" as source for paging request", previousRequest);
        return previousRequest;
      }
      else {
        vlogError("beforeSearch() can not execute paged request with no previously saved request");
      }
    }
    else if (pRequest.isPagingRequest() == false)
    {
      // The session is looked up by the handler's own request token, not by pSession. Clearing its
      // page makes getGoToPage report 1 after a fresh search.
      SearchSession s = getSearchSession(getSearchRequest().getRequestChainToken());
      if (s != null) s.setPageNum(null);
      if (isLoggingDebug()) logDebug("Reset request page in sesarch session:" + s + ", requestChainToken:" + getSearchRequest().getRequestChainToken());
    }
    return pRequest;
  }
  
  
  /**
   * Ceiling division of group count by page size. For example, 25 groups at 10 per page gives 2
   * plus 1, which is 3. With no response or a page size of zero or less, the result is 1, and zero
   * groups give 0. Multi-partition searches with fast paging use the session's page count instead.
   */
  public int getPagesAvailable()
  {
    int pages = 1;
    PagedResponse resp = (PagedResponse)getSearchResponse();
    if ((resp != null) && (resp.getPageSize() > 0))
    {
      if (((SearchResponse)resp).isMultiPartitionSearch() && ((PagedRequest)getSearchRequest()).getFastPaging()) {
        pages = getSearchSession(getSearchResponse().getRequestChainToken()).getPageCount();
      }
      else
      {
        pages = resp.getGroupCount() / resp.getPageSize();
        if ((resp.getGroupCount() % resp.getPageSize()) != 0) pages++;
      }
    } 
    return pages;
  }
  
  
  /**
   * One-based. Returns 1 when there is no request, no session, or no stored page, and it never
   * returns null.
   */
  public Integer getGoToPage()
  {
    if (getSearchRequest() != null)
    {
      SearchSession s = getSearchSession(getSearchRequest().getRequestChainToken());
      if (s != null)
      {
        Integer pageNum = s.getPageNum();
        return pageNum != null ? pageNum : 1;
      }
    }
    return 1;
  }
  
  
  /**
   * Stores the one-based page in the session and a zero-based page on the request; for example, 3
   * becomes page number 2. A null value clears the request's page number.
   */
  public void setGoToPage(Integer pPageNum)
  {
    if (getSearchRequest() != null)
    {
      SearchSession s = getSearchSession(getSearchRequest().getRequestChainToken());
      if (s != null) s.setPageNum(pPageNum);
      vlogDebug("setGotoPage({0}), search session for request chain token {1} is {2}",
                pPageNum, getSearchRequest().getRequestChainToken(), s);
    }
    if (pPageNum != null) setRequestPageNum(pPageNum - 1);
    else setRequestPageNum(null);
  }
  
  
  /**
   * Searches only when the request has a page number. Otherwise no search runs, and a
   * multi-search-session request loses its chain token. When a search does run, the result of
   * handleSearch is returned.
   */
  public boolean handleGoToPage(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws ServletException, IOException
  {
    if ((getRequestPageNum() == null) || (getGoToPage() == null))
    {
      if (getSearchRequest().isMultiSearchSession()) getSearchRequest().setRequestChainToken(null);
    }
    else 
    {
      getSearchRequest().setPagingRequest(true);
      return handleSearch(pRequest, pResponse);
    }
    return true;
  }
  
  
  /**
   * Both private helpers cast, so the handler's request must be a PagedRequest.
   */
  private void setRequestPageNum(Integer pPageNum) { ((PagedRequest)getSearchRequest()).setPageNum(pPageNum); }
  
  
  private Integer getRequestPageNum() { return ((PagedRequest)getSearchRequest()).getPageNum(); }
}
