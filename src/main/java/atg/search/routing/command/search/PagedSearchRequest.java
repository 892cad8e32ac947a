package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.utils.SearchMessageNode;

import java.io.Serializable;

/**
 * The base of the search requests whose results come a page at a time. The page number, page
 * size and fast-paging offsets are written as attributes of the request, before its own.
 */
public abstract class PagedSearchRequest extends SearchRequest implements PagedRequest, Serializable {

  private Boolean mFastPaging = Boolean.FALSE;
  private Integer mPageNum;
  private Integer mPageSize;
  private PageOffsetInfo mPageOffsetInfo;

  /**
   * Never null; FALSE unless set.
   */
  public Boolean getFastPaging() {
    return mFastPaging;
  }

  /**
   * A null value is taken as FALSE.
   */
  public void setFastPaging(Boolean pFastPaging) {
    mFastPaging = (pFastPaging == null) ? Boolean.FALSE : pFastPaging;
  }

  public Integer getPageNum() {
    return mPageNum;
  }

  public void setPageNum(Integer pPageNum) {
    mPageNum = pPageNum;
  }

  public Integer getPageSize() {
    return mPageSize;
  }

  public void setPageSize(Integer pPageSize) {
    mPageSize = pPageSize;
  }

  public PageOffsetInfo getPageOffsetInfo() {
    return mPageOffsetInfo;
  }

  public void setPageOffsetInfo(PageOffsetInfo pPageOffsetInfo) {
    mPageOffsetInfo = pPageOffsetInfo;
  }

  protected void getAttributeXML(StringBuilder pBuf) throws IncompleteCommandException {
    appendOptionalAttr(pBuf, PAGE_NUM, getPageNum());
    appendOptionalAttr(pBuf, PAGE_SIZE, getPageSize());
    appendOptionalAttr(pBuf, PAGE_OFFSET_INFO, getPageOffsetInfo());
  }

  /**
   * Reads the common attributes and the paging attributes.
   */
  protected void fromXml(SearchMessageNode pRoot) {
    super.fromXml(pRoot);
    setPageNum(pRoot.getIntegerAttrVal(PAGE_NUM));
    setPageSize(pRoot.getIntegerAttrVal(PAGE_SIZE));
    setPageOffsetInfo(PageOffsetInfo.valueOf(pRoot.getStringAttrVal(PAGE_OFFSET_INFO)));
  }
}
