package atg.search.routing.command.search;

import atg.search.routing.utils.SearchMessageNode;

import java.util.List;

/**
 * This represents a list of rules and positions of specific document that do
 * not appear in the results. It is also a rule exclusion but named per
 * position to avoid confusion.
 *
 */
public class RulePositioning extends RuleExclusions {

  public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/RulePositioning.java#2 $$Change: 651448 $";

  /** The Constant RULE_POSITIONING. */
  private static final String RULE_POSITIONING = "rulePositioning";

  /** The Constant RULE. */
  private static final String RULE = "rule";

  /**
   * From XML parser.
   * 
   * @param pXml
   *          the xml
   * @return the rule positioning
   */
  protected static RulePositioning fromXmlParser(SearchMessageNode pXml) {
    // Parses like RuleExclusions but reads a rulePositioning element. It returns null when that
    // element is missing or has no rule children. RULE is declared again here because the parent's
    // copy is private.
    RulePositioning rp = null;
    SearchMessageNode idx = pXml.getChild(RULE_POSITIONING);
    if (idx != null) {
      List<SearchMessageNode> l = idx.getChildren(RULE);
      for (SearchMessageNode ruleIdx : l) {
        if (rp == null) {
          rp = new RulePositioning();
        }
        rp.addRule(Rule.fromXmlParser(ruleIdx));
      }
    }
    return rp;
  }

  /* (non-Javadoc)
   * @see atg.search.routing.command.search.RuleExclusions#getRequestTag()
   */
  @Override
  public String getRequestTag() {
    // Written under rulePositioning instead of ruleExclusions. The returned string is a new
    // instance on each call, so compare tags with equals, not ==.
    return new String(RULE_POSITIONING);
  }
}
