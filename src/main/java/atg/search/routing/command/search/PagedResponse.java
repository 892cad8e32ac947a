package atg.search.routing.command.search;

/**
 * This interface describes a response which supports paging.
 *
 * @version $Change: 651448 $$
 */

public interface PagedResponse
{
  /**
   * This field is resolved by cvs/perforce and is updated to include
   * latest version on check-in.
   */
  public static final String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/PagedResponse.java#2 $$Change: 651448 $";

  public PageOffsetInfo getPageOffsetInfo();
  public void setPageOffsetInfo(PageOffsetInfo poi);
  /**
   * Unlike the request, the response's page number and size are primitives and always have a
   * value.
   */
  public int getPageNum();
  public void setPageNum(int pageNum);
  public int getPageSize();
  public void setPageSize(int pageSize);
  public int getGroupCount();
  public boolean getHasMoreResults();
}
