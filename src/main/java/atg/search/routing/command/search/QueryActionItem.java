/*
 * Represents one query action: an action name, its string arguments, and the rule and id it
 * belongs to, with rule and id written as attributes of an action element. getBodyXML flattens the
 * name and arguments into a single comma-separated text value, the same form
 * QueryAction.fromXmlParser splits back apart. equals compares all four fields through
 * Diff.compare.
 */
package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;
import atg.search.routing.utils.Diff;

import java.util.List;

/**
 * XML serializable query-action.
 * 
 */
public class QueryActionItem extends SearchXMLObject {
  /** Class version string */
  public static String CLASS_VERSION =
    "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/QueryActionItem.java#2 $$Change: 651448 $";

  private String mRule;
  private String mId;
  private String mAction;
  private List<String>mActionArgs; 

  private static final String TAG_NAME = "action";

  
  // XML tag attributes
  private static final String ID = "id";
  private static final String RULE = "rule";

  public
  boolean equals(Object pQueryActionItem) {
    QueryActionItem item = (QueryActionItem)pQueryActionItem;
    return ( Diff.compare(getId(), item.getId()) &&
             Diff.compare(getRule(), item.getRule()) &&
             Diff.compare(getAction(), item.getAction()) &&
             Diff.compare(getActionArgs(), item.getActionArgs()) );
  }
  
  /**
   * Rule name
   * 
   * @param name parent rule name
   */
  public String getRule() {
    return mRule;
  }

  public void setRule(String name) {
    this.mRule = name;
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
   * Set the action.
   * 
   * @param ruleResultType rule type action.
   */
  public String getAction() {
    return mAction;
  }
  
  public void setAction(String ruleResultType) {
    this.mAction = ruleResultType;
  }

  /**
   * Action arguments (as strings)
   * 
   */
  public List<String> getActionArgs() {
    return mActionArgs;
  }

  public void setActionArgs(List<String> actionArgs) {
    this.mActionArgs = actionArgs;
  }

  @Override
  public
  String getRequestTag () {
    return TAG_NAME;
  }

  /**
   * Writes rule before id as attributes, under the same names QueryAction.fromXmlParser reads
   * back.
   */
  protected
  void getAttributeXML(StringBuilder sb) throws IncompleteCommandException {
    appendOptionalAttr(sb, RULE, getRule());
    appendOptionalAttr(sb, ID, getId());
  }


  /* (non-Javadoc)
   * @see atg.search.routing.command.SearchXMLObject#getBodyXML(java.lang.StringBuilder)
   */
  @Override
  protected void getBodyXML(StringBuilder sb) 
      throws IncompleteCommandException {
    StringBuilder sbinner = new StringBuilder(128);
    // A non-empty action is always followed by a comma, even when there are no arguments: action
    // "boost" with args [a, b] gives "boost,a,b", and with no args gives "boost,", which the
    // parser's split reads back as "boost" with no args.
    if (getAction() != null &&
        getAction().length() > 0) {
      sbinner.append(getAction());
      sbinner.append(',');  // TODO: replace with constants.
    }
    if (mActionArgs != null &&
        !mActionArgs.isEmpty()) {
      // Commas go between arguments with none after the last, and no escaping is applied, so on
      // parsing every comma in the text starts a new token.
      for (int i = 0; i < mActionArgs.size(); i++) {
        sbinner.append(mActionArgs.get(i));
        if (i < mActionArgs.size() - 1) {
          sbinner.append(',');  // TODO: replace with a constant.
        }
      }
    }
    appendRequiredValue(sb, sbinner.toString());
    
  }


}
