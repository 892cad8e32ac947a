package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;
import atg.search.routing.utils.Diff;
import atg.search.routing.utils.SearchMessageNode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * This represents a list of Rules with no items from the results register. It
 * could also represent promotions or wall-paper as these all have a rule,
 * score and document fragment.
 * 
 * 
 */
public class RuleAppendix extends SearchXMLObject implements Serializable {
  
  public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/RuleAppendix.java#2 $$Change: 651448 $";

  /** The rules. */
  private List<AppendixRule> mRules;

  /**
   * Equals.
   * 
   * @param pObject
   *          the object
   * @return true, if successful
   */
  @Override
  public boolean equals(Object pObject) {
    RuleAppendix r = (RuleAppendix) pObject;
    // Equal when the rule lists match under Diff.compare.
    return Diff.compare(getRules(), r.getRules());
  }

  /** The Constant RULE_APPENDIX. */
  private static final String RULE_APPENDIX = "ruleAppendix";

  /** The Constant RULE. */
  private static final String RULE = "rule";

  /**
   * Gets the rules.
   * 
   * @return the rules
   */
  public List<AppendixRule> getRules() {
    return mRules;
  }

  /**
   * Sets the rules.
   * 
   * @param pRules
   *          the rules
   */
  public void setRules(List<AppendixRule> pRules) {
    mRules = pRules;
  }

  /**
   * Adds the rule.
   * 
   * @param pRule
   *          the rule
   */
  void addRule(AppendixRule pRule) {
    // The list is created lazily, so getRules returns null until the first rule is added.
    if (mRules == null) {
      mRules = new ArrayList<AppendixRule>();
    }
    mRules.add(pRule);
  }

  /**
   * Get the appendix rule for the matching name and id.
   * 
   * @param pName
   *          the name
   * @param pId
   *          the id
   * @return the rule, or null if not found
   */
  public AppendixRule getRule(String pName, int pId) {
    if (mRules != null) {
      for (AppendixRule rule : mRules) {
        // Both name and id must match, and the first matching rule wins. A rule whose name is null
        // never matches, even when pName is null.
        if ((rule.getName() != null) && (rule.getName().equals(pName))
            && (rule.getId() == pId))
          return rule;
      }
    }
    return null;
  }

  /**
   * Convert an xml tree to a RuleAppendix object.
   * 
   * @param pXml
   *          the xml
   * @return the rule appendix
   */
  protected static RuleAppendix fromXmlParser(SearchMessageNode pXml) {
    // Returns null both when the ruleAppendix element is missing and when it has no rule children,
    // because the object is only created on the first rule.
    RuleAppendix ra = null;
    SearchMessageNode idx = pXml.getChild(RULE_APPENDIX);
    if (idx != null) {
      List<SearchMessageNode> l = idx.getChildren(RULE);
      for (SearchMessageNode ruleIdx : l) {
        if (ra == null) {
          ra = new RuleAppendix();
        }
        ra.addRule(AppendixRule.fromXmlParser(ruleIdx));
      }
    }
    return ra;
  }

  /* (non-Javadoc)
   * @see atg.search.routing.command.SearchXMLObject#getRequestTag()
   */
  @Override
  public String getRequestTag() {
    return RULE_APPENDIX;
  }

  /* (non-Javadoc)
   * @see atg.search.routing.command.SearchXMLObject#getBodyXML(java.lang.StringBuilder)
   */
  @Override
  protected void getBodyXML(StringBuilder pKids)
      throws IncompleteCommandException {
    // The rule list may be null when the appendix was built empty.
    if (getRules() != null) {
      for (AppendixRule r : getRules()) {
        appendOptionalElem(pKids, RULE, r);
      }
    }
  }

  /**
   * Merge.
   * 
   * @param pRuleAppendix
   *          the rule appendix
   */
  void merge(RuleAppendix pRuleAppendix) {
    // Appends the other appendix's rules after this one's. Duplicates are kept, and the same
    // AppendixRule objects are shared with the other appendix. A null argument, or one with no
    // rules, leaves this appendix unchanged.
    if ((pRuleAppendix != null) && (pRuleAppendix.getRules() != null)) {
      for (AppendixRule r : pRuleAppendix.getRules()) {
        addRule(r);
      }
    }
  }
}
