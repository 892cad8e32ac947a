package atg.search.routing.command.search;

/**
 * Holds one search result and where it lands after grouping and trimming. Every field is nullable
 * and stays null until its setter is called.
 */
public class ProcessedSearchResult  {
  /** Class version string */
  public static String CLASS_VERSION =
    "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/ProcessedSearchResult.java#2 $$Change: 651448 $";

  Groupable     mResult;
  Integer       mFinalResultIndex;
  private Integer mTrimmedFromGroup; // Used when trimming off grouped results.
  /**
   * Group the result is finally placed in, used when results are grouped.
   */
  private Integer mFinalGroup;   

  // Set when the result is grouped, so that the result will be grouped by this group
  
  public Integer getFinalGroup() {
    return mFinalGroup;
  }

  public void setFinalGroup(Integer pFinalGroup) {
    mFinalGroup = pFinalGroup;
  }

  /**
   * @return the result
   */
  public Groupable getResult() {
    return mResult;
  }

  /**
   * @param pResult the result to set
   */
  public void setResult(Groupable pResult) {
    this.mResult = pResult;
  }

  /**
   * @return the finalResultIndex
   */
  public Integer getFinalResultIndex() {
    return mFinalResultIndex;
  }

  /**
   * @param pFinalResultIndex the finalResultIndex to set
   */
  public void setFinalResultIndex(Integer pFinalResultIndex) {
    this.mFinalResultIndex = pFinalResultIndex;
  }

  public void setTrimmedFromGroup(Integer pTrimmedFromGroup) {
    this.mTrimmedFromGroup = pTrimmedFromGroup;
  }

  public Integer getTrimmedFromGroup() {
    return mTrimmedFromGroup;
  }

}
