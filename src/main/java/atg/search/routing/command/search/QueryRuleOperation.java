/*
 * Represents one query-rule operation, made of an item list plus the rule and id it belongs to,
 * and renders it as an operation element with rule and id attributes. getBodyXML reverses the
 * parsing in QueryRule.fromXmlParser. A two-item list headed by "expr" is written as "expr|"
 * followed by the expression, and any other list as comma-joined text. equals compares id, rule
 * and items through Diff.compare.
 */
package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;
import atg.search.routing.utils.Diff;

import java.io.Serializable;
import java.util.List;

/**
 * XML serializable query-rule operation.
 * 
 */
public class QueryRuleOperation extends SearchXMLObject implements Serializable {
  /** Class version string */
  public static String CLASS_VERSION =
    "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/QueryRuleOperation.java#2 $$Change: 651448 $";

  private List<String> mItems;

  private String mRule;
  private String mId;
  
  
  // tags.
  private static final String OPERATION = "operation";
  private static final String RULE = "rule";
  private static final String ID = "id";
  private static final String EXPR = "expr";
  private static final String EXPR_BAR = "expr|";


  public
  boolean equals(Object pObject) {
    QueryRuleOperation op = (QueryRuleOperation)pObject;
    return ( Diff.compare(getId(), op.getId()) &&
             Diff.compare(getRule(), op.getRule()) &&
             Diff.compare(getItems(), op.getItems()) );
  }

  /**
   * Rule name
   * 
   * @param pRule parent rule name
   */
  public String getRule() {
    return mRule;
  }
  public void setRule(String pRule) {
    this.mRule = pRule;
  }

  /**
   * Action id (within this rule). 
   * 
   * @param pId action id
   */
  public String getId() {
    return mId;
  }
  public void setId(String pId) {
    this.mId = pId;
  }

  /**
   * Action items
   * 
   * 
   */
  public void setItems(List<String> pItems) {
    this.mItems = pItems;
  }
  public List<String> getItems() {
    return mItems;
  }

  @Override
  public
  String getRequestTag () {
    return OPERATION;
  }

  @Override
  protected void getBodyXML(StringBuilder sb) 
      throws IncompleteCommandException {
    
    // A null or empty item list writes no body text at all.
    if (mItems != null &&
        !mItems.isEmpty()) {
      
      // Only exactly two items with "expr" first take this form, so ["expr", "a,b"] becomes
      // "expr|a,b" and its inner comma survives a round trip; ["expr"] alone falls to the joining
      // branch.
      if (mItems.get(0).equals(EXPR) && mItems.size() == 2) {
        // we have a serialization of expr|<expr> in mItems.get(1).
        appendRequiredValue(sb, (EXPR_BAR + mItems.get(1)));
      }
      else {
        StringBuilder sbinner = new StringBuilder(64);
        int sz = mItems.size();
        // Commas go only between items: [a, b, c] gives "a,b,c".
        for (int i = 0; i < sz; i++) {
          sbinner.append(mItems.get(i));
          if (i < mItems.size() - 1) {
            sbinner.append(',');
          }
        }
        appendRequiredValue(sb, sbinner.toString());
      }
    }
  }
  
  protected
  void getAttributeXML(StringBuilder sb) throws IncompleteCommandException {
    appendOptionalAttr(sb, RULE, getRule());
    appendOptionalAttr(sb, ID, getId());
  }

}
