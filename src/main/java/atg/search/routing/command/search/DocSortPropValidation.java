package atg.search.routing.command.search;

/**
 * Java-Bean wrapper for docSortProp UQL command validation option tag.
 */
public class DocSortPropValidation extends BaseValidation
{
  public static String CLASS_VERSION =
    "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/DocSortPropValidation.java#2 $$Change: 651448 $";

  /**
   * The XML element name this validation option is written under.
   */
  public String getRequestTag()
  {
    return "docSortProp";
  }
}
