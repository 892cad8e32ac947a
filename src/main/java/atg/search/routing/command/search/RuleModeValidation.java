package atg.search.routing.command.search;

/**
 * This represents the checking of rules that can be embedded in a
 * validation request.
 * 
 */
public class RuleModeValidation extends BaseValidation {
 
  public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/RuleModeValidation.java#2 $$Change: 651448 $";

  /* (non-Javadoc)
   * @see atg.search.routing.command.SearchXMLObject#getRequestTag()
   */
  @Override
  public String getRequestTag() {
    // The only thing this class adds to BaseValidation: it is embedded in requests as a "ruleMode"
    // element.
    return "ruleMode";
  }
}
