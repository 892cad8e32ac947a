/*
 * Runs a query and passes its results through a cached collection filter, querying later pages
 * until a page of filtered results is full or the engine returns nothing more. fetch issues the
 * searches and hands each batch to filterItems, which appends surviving results to the response
 * and counts them. fetch then restores the page number and size it changed on the request. The
 * filter, cache key and cache flags are plain properties, and getCacheKey and getFetchSize are
 * protected hooks for subclasses.
 */
package atg.search.formhandlers;

import atg.search.client.SearchClient;
import atg.search.client.SearchClientException;
import atg.search.client.SearchSession;
import atg.search.routing.command.search.QueryRequest;
import atg.search.routing.command.search.Result;
import atg.search.routing.command.search.SearchRequest;
import atg.search.routing.command.search.SearchResponse;
import atg.service.collections.filter.CachedCollectionFilter;
import atg.service.collections.filter.FilterException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class CollectionFilterFetchingProxy
implements ResultsFetchingProxy
{
  public static String CLASS_VERSION =
    "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/formhandlers/CollectionFilterFetchingProxy.java#2 $"+
    "$Change: 651448 $";
  
  
  public void setFilter(CachedCollectionFilter pCachedCollectionFilter) { mCachedCollectionFilter = pCachedCollectionFilter; }
  public CachedCollectionFilter getFilter() { return mCachedCollectionFilter; }
  
  
  public void setCacheKey(String pCacheKey) { mCacheKey = pCacheKey; }
  public String getCacheKey() { return mCacheKey; }
  
  
  public void setUseCache(boolean pUseCache) { mUseCache = pUseCache; }
  public boolean getUseCache() { return mUseCache; }
  
  
  public void setUpdateCache(boolean pUpdateCache) { mUpdateCache = pUpdateCache; }
  public boolean getUpdateCache() { return mUpdateCache; }
  
  
  public void setFetchFactor(double pFetchFactor) { mFetchFactor = pFetchFactor; }
  public double getFetchFactor() { return mFetchFactor; }
  
  
  public SearchResponse fetch(BaseSearchFormHandler pFormHandler, SearchRequest pSearchRequest, SearchSession pSearchSession)
    throws SearchClientException
  {
    SearchClient searchService = pFormHandler.getSearchClient();
    // The cast requires a QueryRequest; any other request type throws ClassCastException here.
    QueryRequest queryRequest = (QueryRequest)pSearchRequest;
    int pageSize = queryRequest.getPageSize();
    int pageNumber = queryRequest.getPageNum();
    int currentPageNumber = pageNumber;
    // Fetches more than a page so filtering can drop items and still fill it. For example, page
    // size 10 with the default factor 1.2 gives 12. Only the first page is enlarged, since the
    // engine places a later page by its size.
    int fetchSize = getFetchSize(pageSize);
    // Paging is on only when neither value is -1. Without paging, a single batch is filtered in
    // full and the loop ends after the first pass.
    boolean usingPaging = (pageNumber != -1) && (pageSize != -1);
    
    if (usingPaging && (pageNumber == 0)) queryRequest.setPageSize(fetchSize);
    QueryRequest.Response results = searchService.search(queryRequest, pSearchSession);
    // The raw results are copied out and the response is emptied, so the response ends up holding
    // filtered results only.
    List unfilteredItems = new ArrayList(results.getResults());
    results.setResults(new ArrayList());
    
    boolean done = false;
    do
    {
      // The |= means a null or empty batch ends the loop, including when a later page comes back
      // empty or as a null response.
      done |= ((unfilteredItems == null) || (unfilteredItems.size() == 0));
      if (done == false)
      {
        // filterItems returns true once the page is full or the filter has failed. A false result
        // means the filtered items fell short of the page.
        done = filterItems(pFormHandler, results, unfilteredItems, pageSize, usingPaging);
        if (done == false)
        {
          if (usingPaging)
          {
            // Later pages are requested with the size the first one was fetched with.
            currentPageNumber++;
            queryRequest.setPageNum(currentPageNumber);
            QueryRequest.Response results2 = searchService.search(queryRequest, pSearchSession);
            if (results2 != null) unfilteredItems = results2.getResults();
            else unfilteredItems = null;
          }
          else done = true;
        }
      }
    }
    while (done == false);
    
    // Restores what the caller asked for. For example, page 0 of size 10 is fetched at size 12,
    // and may be followed by page 1 at size 12; the request is then reset to page 0, size 10.
    if (usingPaging)
    {
      queryRequest.setPageNum(pageNumber);
      queryRequest.setPageSize(pageSize);
    }
    return results;
  }
  
  
  /**
   * Default key ignores its arguments and returns the configured cache key. A subclass can derive
   * a key from the handler or from the batch instead.
   */
  protected String getCacheKey(BaseSearchFormHandler pFormHandler, QueryRequest.Response pResults, List pUnfilteredItems) {
    return getCacheKey();
  }
  
  
  /**
   * Adds filtered results one by one and increments the response count for each. With paging, it
   * stops once the page size is reached. For example, with page size 10, a batch filtered to 11
   * adds 10 and returns true, while a batch filtered to 7 adds 7 and returns false so the next
   * page is fetched. Any further filtered items in the batch are dropped. A FilterException is
   * logged through the handler and ends fetching with whatever was collected.
   */
  protected boolean filterItems(BaseSearchFormHandler pFormHandler, QueryRequest.Response pResults, List pUnfilteredItems,
                                int pPageSize, boolean pUsingPaging)
  {
    boolean done = false;
    Collection filteredItems = null;
    try
    {
      filteredItems = getFilter().filterCollection(pUnfilteredItems, getCacheKey(pFormHandler, pResults, pUnfilteredItems),
                                                   pFormHandler.getUserProfile(), getUseCache(), getUpdateCache());
      Iterator ii = filteredItems.iterator();
      while ((done == false) && (ii.hasNext()))
      {
        pResults.addResult((Result)ii.next());
        pResults.setResponseCount(pResults.getResponseCount() + 1);
        if (pUsingPaging) done = (pResults.getResults().size() >= pPageSize);
      }
    }
    catch (FilterException fe) {
      pFormHandler.logError("Error filtering collection", fe);
      done = true;
    }
    return done;
  }
  
  
  /**
   * The cast truncates. Size 10 times 1.2 gives 12, and size 7 gives 8.4, which becomes 8.
   */
  protected int getFetchSize(int pPageSize) { return (int)(pPageSize * getFetchFactor()); }
  
  
  private CachedCollectionFilter mCachedCollectionFilter;
  private double mFetchFactor = 1.2;
  private String mCacheKey;
  /**
   * Both flags are passed to the filter on every call, and both default to false.
   */
  private boolean mUseCache = false;
  private boolean mUpdateCache = false;
}
