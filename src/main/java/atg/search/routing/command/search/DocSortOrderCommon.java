/*
 * Package-private enum with two sort directions, ascending at ordinal 0 and descending at 1,
 * looked up by name; unlike the sibling enums, it registers no property editor.
 */
package atg.search.routing.command.search;

class DocSortOrderCommon extends atg.core.util.Enum
{
  public static String CLASS_VERSION =
    "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/DocSortOrderCommon.java#2 $$Change: 651448 $";

  protected DocSortOrderCommon(String enumName, int ordinalVal)
  {
    super(enumName, ordinalVal);
  }

  public static final DocSortOrderCommon ASCENDING = new DocSortOrderCommon("ascending", 0);
  public static final DocSortOrderCommon DESCENDING = new DocSortOrderCommon("descending", 1);

  public static DocSortOrderCommon valueOf(String pName) {
    return (DocSortOrderCommon)lookup(DocSortOrderCommon.class, pName);
  }
}
