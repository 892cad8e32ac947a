package atg.search.routing.command.search;

/**
 * This represents the routing XML command tag for validating a sort property
 */
public class SortPropValidation extends BaseValidation {
  /**
   * Version stamp string; nothing in this class reads it.
   */
  public static String CLASS_VERSION =
      "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/SortPropValidation.java#2 $$Change: 651448 $";

  @Override
  public String getRequestTag(){
    // The tag name is written out literally here, not taken from a shared constant.
    return "sortProp";
  }
}
