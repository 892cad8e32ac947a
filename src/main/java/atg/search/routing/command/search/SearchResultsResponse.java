package atg.search.routing.command.search;

import atg.search.routing.MergeException;
import atg.search.routing.command.SearchEngineResponse;
import atg.search.routing.utils.SearchMessageNode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The base of the responses that carry a page of results. The answer's root holds the paging
 * attributes (pageNum, pageSize, groupCount, hasMore, pageOffsetInfo) and a
 * <code>response</code> element per result, read by ResultParser.
 */
public abstract class SearchResultsResponse extends SearchResponse implements PagedResponse, Serializable {

  private static final String GROUP_COUNT = "groupCount";
  private static final String HAS_MORE = "hasMore";

  private List mResults = new ArrayList();
  private int mResponseCount;
  private int mPageNum;
  private int mPageSize;
  private int mGroupCount;
  private boolean mHasMoreResults;
  private PageOffsetInfo mPageOffsetInfo;

  /**
   * Constructor of a merged response.
   */
  protected SearchResultsResponse() {
  }

  /**
   * Constructor of a response read from the engine's answer: reads the paging attributes and the
   * results.
   * @param pResponse the engine's answer
   */
  protected SearchResultsResponse(SearchEngineResponse pResponse) {
    super(pResponse);
    SearchMessageNode root = getNonSAXParser().getRoot();
    if (root != null) {
      setPageNum(root.getIntAttrVal(PagedRequest.PAGE_NUM));
      setPageSize(root.getIntAttrVal(PagedRequest.PAGE_SIZE));
      setGroupCount(root.getIntAttrVal(GROUP_COUNT));
      setHasMoreResults(root.getBoolAttrVal(HAS_MORE));
      setPageOffsetInfo(PageOffsetInfo.valueOf(root.getStringAttrVal(PagedRequest.PAGE_OFFSET_INFO)));
      ResultParser parser = new ResultParser();
      parser.setParentResponse(this);
      parser.setAllowListProperties(isAllowListProperties());
      setResults(parser.getResults(root));
    }
  }

  /**
   * Merges the partitions' results in score order into the page that was asked for: each partition
   * answers its best (pageNum + 1) * pageSize results, and the merged page holds the ranks from
   * pageNum * pageSize on. The group counts add up; a page number or size of -1 keeps every result.
   */
  protected void merge(SearchRequest pRequest, List<SearchResponse> pResponses) throws MergeException {
    List merged = new ArrayList();
    SearchResultsResponse first = (SearchResultsResponse) pResponses.get(0);
    setPageNum(first.getPageNum());
    setPageSize(first.getPageSize());
    setPageOffsetInfo(first.getPageOffsetInfo());
    for (SearchResponse response : pResponses) {
      SearchResultsResponse part = (SearchResultsResponse) response;
      merged.addAll(part.getResults());
      setGroupCount(getGroupCount() + part.getGroupCount());
    }
    Collections.sort(merged, new Comparator() {
      public int compare(Object pFirst, Object pSecond) {
        return Float.compare(((Result) pSecond).getScore(), ((Result) pFirst).getScore());
      }
    });
    if (getPageNum() >= 0 && getPageSize() >= 0) {
      int start = Math.min(merged.size(), getPageNum() * getPageSize());
      merged = new ArrayList(merged.subList(start, Math.min(merged.size(), start + getPageSize())));
      setHasMoreResults(getGroupCount() > (getPageNum() + 1) * getPageSize());
    }
    for (Object result : merged) {
      ((Result) result).setParentResponse(this);
    }
    setResults(merged);
  }

  /**
   * Gets the results.
   * @return the list of Result objects
   */
  public List getResults() {
    return mResults;
  }

  /**
   * Replaces the results; the response count becomes the list's size.
   * @param pResults the list of Result objects
   */
  public void setResults(List pResults) {
    mResults = pResults;
    mResponseCount = (pResults == null) ? 0 : pResults.size();
  }

  /**
   * Adds a result. The response count is left to the caller.
   * @param pResult the result
   */
  public void addResult(Result pResult) {
    mResults.add(pResult);
  }

  /**
   * Gets the number of results in this response.
   * @return the count
   */
  public int getResponseCount() {
    return mResponseCount;
  }

  public void setResponseCount(int pResponseCount) {
    mResponseCount = pResponseCount;
  }

  public int getPageNum() {
    return mPageNum;
  }

  public void setPageNum(int pPageNum) {
    mPageNum = pPageNum;
  }

  public int getPageSize() {
    return mPageSize;
  }

  public void setPageSize(int pPageSize) {
    mPageSize = pPageSize;
  }

  /**
   * Gets the number of result groups the search found in all.
   * @return the count
   */
  public int getGroupCount() {
    return mGroupCount;
  }

  public void setGroupCount(int pGroupCount) {
    mGroupCount = pGroupCount;
  }

  /**
   * Whether pages after this one hold more results.
   * @return the flag
   */
  public boolean getHasMoreResults() {
    return mHasMoreResults;
  }

  public void setHasMoreResults(boolean pHasMoreResults) {
    mHasMoreResults = pHasMoreResults;
  }

  /**
   * Gets the offsets at which the next page starts, for fast paging.
   * @return the offsets, or null
   */
  public PageOffsetInfo getPageOffsetInfo() {
    return mPageOffsetInfo;
  }

  public void setPageOffsetInfo(PageOffsetInfo pPageOffsetInfo) {
    mPageOffsetInfo = pPageOffsetInfo;
  }
}
