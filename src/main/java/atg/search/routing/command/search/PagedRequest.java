package atg.search.routing.command.search;

/**
 * This interface describes a request which supports paged responses
 *
 *
 * @version $Change: 651448 $$
 */
public interface PagedRequest
{
  /**
   * This field is resolved by cvs/perforce and is updated to include
   * latest version on check-in.
   */
  public static final String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/PagedRequest.java#2 $$Change: 651448 $";

  //Constant
  public static final String PAGE_OFFSET_INFO="pageOffsetInfo";
  /**
   * These are the attribute names for the paging values.
   */
  public static final String PAGE_NUM="pageNum";
  public static final String PAGE_SIZE="pageSize";
  public static final String ORIG_PAGE_SIZE="origPageSize";

  //Getter and Setter
  public Boolean getFastPaging();
  public void    setFastPaging(Boolean fastPaging);
  /**
   * The paging values are wrappers, so null means not set.
   */
  public Integer getPageSize();
  public void    setPageSize(Integer pageSize);
  public Integer getPageNum();
  public void    setPageNum(Integer pageNum);
  public void    setPageOffsetInfo(PageOffsetInfo pageOffsetInfo);
  public PageOffsetInfo getPageOffsetInfo();

}
