package atg.search.routing.command.search;

/**
 * <p>Validation object for the &lt;context&gt; tag.</p>
 */
public class ContextValidation extends BaseValidation {
  /**
   * The version of this class.
   */
  public static String CLASS_VERSION =
      "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/ContextValidation.java#2 $$Change: 651448 $";

  /**
   * Get the request tag for this object.
   *
   * @return a String
   */
  public String getRequestTag() {
    // This class adds only the tag name to what BaseValidation provides.
    return "context";
  }
}
