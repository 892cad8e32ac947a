package atg.search.routing.command.search;

/** <b>PUBLIC API</b>
  * This type defines the sort flavors for the Search query request element.
  *
  */

public class SortingCommon extends atg.core.util.Enum {
  /**
   * Version stamp string; nothing in this class reads it.
   */
  public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/SortingCommon.java#2 $$Change: 651448 $";

  protected SortingCommon(String pType, int pValue) {
    super(pType, pValue);
  } // Constructor()

  /**
   * The names passed to these constructors are what valueOf accepts. For example, "document" gives
   * DOCUMENT and "property" gives PROPERTY.
   */
  public static final SortingCommon DOCUMENT =
      new SortingCommon("document", 0);
  public static final SortingCommon PROPERTY =
      new SortingCommon("property", 1);

  /**
   * Resolves a name through the base Enum lookup for this class, then casts the result to
   * SortingCommon.
   */
  public static SortingCommon valueOf(String pName) {
    return (SortingCommon) lookup(SortingCommon.class, pName);
  } // valueOf()

} // class SortingCommon
