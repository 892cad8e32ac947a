package atg.search.client;

import atg.search.routing.command.search.PageOffsetInfo;
import atg.search.routing.command.search.SearchRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The class represents state information that corresponds to a client session. There is one state object per client.
 *
 */
public class SearchSession
  implements Serializable {

  public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/client/SearchSession.java#2 $$Change: 651448 $";

  private String mRequestChainToken;
  private String mSearchEnvironmentName;
  private List mLogicalPartitionNames;
  private List mExcludeLogicalPartitionNames;
  private SearchRequest mPreviousSearchRequest;
  /**
   * Entry i is the offset info returned for page i + 1; see putPageOffsetInfo and
   * getPageOffsetInfo.
   */
  private List mPageOffsetList; // of PageOffsetInfo
  private Integer mPageNum;

  /**
   * Constructor for SearchSession.
   */
  public SearchSession() {
    mSearchEnvironmentName = "";
    mLogicalPartitionNames = new ArrayList();
    mExcludeLogicalPartitionNames = new ArrayList();
    mPageOffsetList = new ArrayList();
  }

  /**
   * Returns the mRequestChainToken.
   *
   * @return String
   */
  public String getRequestChainToken() {
    return mRequestChainToken;
  }

  /**
   * Sets the mRequestChainToken.
   *
   * @pParam pRequestChainToken The mRequestChainToken to set
   */
  public void setRequestChainToken(String pRequestChainToken) {
    this.mRequestChainToken = pRequestChainToken;
  }

  /**
   * Returns the PreviousSearchRequest.
   *
   * @return SearchRequest
   */
  public SearchRequest getPreviousSearchRequest() {
    return mPreviousSearchRequest;
  }

  /**
   * Sets the mPreviousSearchRequest.
   *
   * @pParam pPreviousSearchRequest The PreviousSearchRequest to set
   */
  public void setPreviousSearchRequest(SearchRequest pPreviousSearchRequest) {
    this.mPreviousSearchRequest = pPreviousSearchRequest;
  }

  /**
   * Returns the mSearchEnvironmentName.
   *
   * @return String
   */
  public String getSearchEnvironmentName() {
    return mSearchEnvironmentName;
  }

  /**
   * Sets the mSearchEnvironmentName.
   *
   * @param envName The mSearchEnvironmentName to set
   */
  public void setSearchEnvironmentName(String envName) {
    mSearchEnvironmentName = envName;
  }

  /**
   * Return a String list of partition names that the search is targeted to
   */
  public List getLogicalPartitionNames() {
    // Returns the live list, so changes made by the caller change the session.
    return mLogicalPartitionNames;
  }

  /**
   * Indicate that the search should occur only over the named partitions.
   *
   * @param logicalPartitionName list of partition names
   */
  public void setLogicalPartitionNames(List logicalPartitionName) {
    mLogicalPartitionNames = logicalPartitionName;
  }

  /**
   * Return a String list of partition names that are excluded from the search
   */
  public List getExcludeLogicalPartitionNames() {
    return mExcludeLogicalPartitionNames;
  }

  /**
   * Indicate that the search should exclude the named partitions.
   *
   * @param logicalPartitionNames list of partition names
   */
  public void setExcludeLogicalPartitionNames(List logicalPartitionNames) {
    mExcludeLogicalPartitionNames = logicalPartitionNames;
  }

  /**
   * Remove all page offsets from this session.  Normally this is used when
   * conducting a new search and the offsets need to be set from scratch.
   */
  private void clearPageOffsets() {
    mPageOffsetList.clear();
  }

  /**
   * Return a mutable reference to the list of page offset infos.
   */
  protected List<PageOffsetInfo> getPageOffsetList() {
    return mPageOffsetList;
  }

  /**
   * Add page info to this request.
   * @param pageNum page number (null indicates reset)
   * @param pInfo page info.
   */
  public void putPageOffsetInfo(Integer pageNum, PageOffsetInfo pInfo) {
    // A null page number clears all stored offsets and then stores pInfo as page 0. Entries are
    // only ever appended. A page number equal to the current count adds one entry, an already
    // stored page is never overwritten, and a page beyond the count is dropped. Example: put(null,
    // a), put(1, b), put(1, c), put(5, d) leaves [a, b].
    if (pageNum == null) {
      clearPageOffsets();
    }
    int localPageNum = (pageNum == null ? 0 : pageNum.intValue());

    if (mPageOffsetList.size() == localPageNum) {
      mPageOffsetList.add(pInfo);
    }
    else if (mPageOffsetList.size() > localPageNum) {
      // don't need to do anything
    }
    else
     {
      // offsets of earlier pages are missing; nothing is stored
    }
  }

  /**
   * Returns the number of stored page offsets.
   */
  public int getPageCount() {
    // Counts stored entries, which is one more than the highest page number stored.
    return mPageOffsetList.size();
  }

  /**
   * Return the page info for the given page.  Return null if not available.
   */
  public PageOffsetInfo getPageOffsetInfo(int pageNum) {
    // Offsets stored under page n come back under n + 1. After the example in putPageOffsetInfo,
    // page 1 gives a and page 2 gives b, while page 0, page 3 or any negative page gives null.
    if (pageNum == 0) {
      return null;
    }
    else if ((0 <= (pageNum - 1)) && ((pageNum - 1) < mPageOffsetList.size())) {
      return (PageOffsetInfo) mPageOffsetList.get(pageNum - 1);
    }
    else {
      return null;
    }
  }

  /**
   * Returns the mPageNum.
   *
   * @return Integer
   */
  public Integer getPageNum() {
    return mPageNum;
  }

  /**
   * Sets the mPageNum.
   *
   * @pParam pPageNum The mPageNum to set
   */
  public void setPageNum(Integer pPageNum) {
    this.mPageNum = pPageNum;
  }

  /**
   * Returns String representation of this SearchSession.
   * @return String representation of this SearchSession.
   */
  public String toString() {
    StringBuilder sb = new StringBuilder("SearchSession[requestChainToken:");
    sb.append(getRequestChainToken());
    sb.append(", searchEnvironmentName:");
    sb.append(getSearchEnvironmentName());
    sb.append(", logicalPartitionNames:");
    sb.append(getLogicalPartitionNames());
    sb.append(", excludeLogicalPartitionNames:");
    sb.append(getExcludeLogicalPartitionNames());
    sb.append(", pageNum:");
    sb.append(getPageNum());
    sb.append(", pageOffsetList:");
    sb.append("" + getPageOffsetList());
    sb.append(", previousSearchRequest:");
    sb.append("" + getPreviousSearchRequest());
    sb.append("]");

    return sb.toString();
  }
}
