package atg.search.routing.command.search;

/**
 * Describes a property to use as a sort or facet key in a query validation.
 * 
 *
 */
public class PropValidation extends BaseValidation {

  /** Class version string */
  public static String CLASS_VERSION =
    "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/PropValidation.java#2 $$Change: 651448 $";

  /**
   * Uses the same "prop" tag as PropConstraint, so both serialize under one element name.
   */
  @Override
  public String getRequestTag() {
    return "prop";
  }
}
