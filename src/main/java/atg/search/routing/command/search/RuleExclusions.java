package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;
import atg.search.routing.utils.Diff;
import atg.search.routing.utils.SearchMessageNode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * This represents a list of rules and excluded docs.
 * 
 * 
 */
public class RuleExclusions extends SearchXMLObject implements Serializable {

  public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/RuleExclusions.java#2 $$Change: 651448 $";
  
  /** The rules. */
  private List<Rule> mRules;

  /**
   * Equals.
   * 
   * @param pObject
   *          the object
   * @return true, if successful
   */
  @Override
  public boolean equals(Object pObject) {
    RuleExclusions r = (RuleExclusions) pObject;
    // Equal when the rule lists match under Diff.compare.
    return Diff.compare(getRules(), r.getRules());
  }

  /** The Constant RULE. */
  private static final String RULE = "rule";

  /** The Constant RULE_EXCLUSIONS. */
  private static final String RULE_EXCLUSIONS = "ruleExclusions";

  /**
   * Gets the rules.
   * 
   * @return the rules
   */
  public List<Rule> getRules() {
    return mRules;
  }

  /**
   * Sets the rules.
   * 
   * @param pRules
   *          the rules
   */
  public void setRules(List<Rule> pRules) {
    mRules = pRules;
  }

  /**
   * Adds the rule.
   * 
   * @param pRule
   *          the rule
   */
  void addRule(Rule pRule) {
    // The list is created lazily, so getRules stays null until the first rule is added.
    if (mRules == null) {
      mRules = new ArrayList<Rule>();
    }
    mRules.add(pRule);
  }

  /**
   * Convert an xml document to a rule exclusion object, do not check the
   * documents in the rule.
   * 
   * @param pXml
   *          the xml
   * @return the rule exclusions
   */
  protected static RuleExclusions fromXmlParser(SearchMessageNode pXml) {
    // Returns null when the ruleExclusions element is missing and also when it has no rule
    // children.
    RuleExclusions re = null;
    SearchMessageNode idx = pXml.getChild(RULE_EXCLUSIONS);
    if (idx != null) {
      List<SearchMessageNode> l = idx.getChildren(RULE);
      for (SearchMessageNode ruleIdx : l) {
        if (re == null) {
          re = new RuleExclusions();
        }
        // Each rule is parsed without checking its excluded documents.
        re.addRule(Rule.fromXmlParser(ruleIdx));
      }
    }
    return re;
  }

  /* (non-Javadoc)
   * @see atg.search.routing.command.SearchXMLObject#getRequestTag()
   */
  @Override
  public String getRequestTag() {
    return RULE_EXCLUSIONS;
  }

  /* (non-Javadoc)
   * @see atg.search.routing.command.SearchXMLObject#getBodyXML(java.lang.StringBuilder)
   */
  @Override
  protected void getBodyXML(StringBuilder pKids)
      throws IncompleteCommandException {
    if (getRules() != null) {
      for (Rule r : getRules()) {
        appendOptionalElem(pKids, RULE, r);
      }
    }
  }

  /**
   * Merge.
   * 
   * @param pRuleExclusions
   *          the rule exclusions
   */
  public void merge(RuleExclusions pRuleExclusions) {
    // Appends the other object's rules after the current ones, keeping duplicates and sharing the
    // same Rule objects. A null argument, or one with no rules, changes nothing.
    if ((pRuleExclusions != null) && (pRuleExclusions.getRules() != null)) {
      for (Rule r : pRuleExclusions.getRules()) {
        addRule(r);
      }
    }
  }
}
