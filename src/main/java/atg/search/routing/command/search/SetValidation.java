package atg.search.routing.command.search;

/**
 * This represents the routing XML command tag for setting a metadata constraint or predicate
 */
public class SetValidation extends BaseValidation {
  /**
   * Version stamp string; nothing in this class reads it.
   */
  public static String CLASS_VERSION =
      "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/SetValidation.java#2 $$Change: 651448 $";

  @Override
  public String getRequestTag(){
    // Shares SetConstraint.TAG, so validation and the constraint always name the same element.
    return SetConstraint.TAG;
  }
}
