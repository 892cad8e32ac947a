/*
 * Holds the query actions parsed from a search response and writes them back as XML. fromXmlParser
 * reads each action child of the queryAction element, splits its comma-separated text into an
 * action name and arguments, and copies the rule and id attributes into a QueryActionItem.
 * getBodyXML writes each stored item as an action element, which QueryActionItem renders by
 * joining the same fields back with commas.
 */
package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;
import atg.search.routing.utils.Diff;
import atg.search.routing.utils.SearchMessageNode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QueryAction extends SearchXMLObject implements Serializable {
  /** Class version string */
  public static String CLASS_VERSION =
    "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/QueryAction.java#2 $$Change: 651448 $";

  private List<QueryActionItem> mActions;
  
  // tags.
  private static final String QUERY_ACTION = "queryAction";
  private static final String ACTION = "action";
  private static final String RULE = "rule";
  private static final String ID = "id";
  
  public QueryAction() {
    
  }
  
  public boolean equals(Object pObject) {
    return Diff.compare(getActions(), ((QueryAction)pObject).getActions());
  }
  
  public List<QueryActionItem> getActions() {
    return mActions;
  }

  /**
   * The list is created on first use, so until an item is added or setActions is called,
   * getActions returns null rather than an empty list.
   */
  void addAction(QueryActionItem pAction) {
    if (mActions == null)
      mActions = new ArrayList<QueryActionItem>();
    mActions.add(pAction);
  }

  public void setActions(List<QueryActionItem> pActions) {
    mActions = pActions;
  }

  /**
   * Returns null when the root has no queryAction child; otherwise returns a QueryAction even if
   * none of its action children yields an item.
   */
  protected static QueryAction fromXmlParser(SearchMessageNode pRoot) {
    QueryAction qa = null;
    
    SearchMessageNode queryActionIdx = pRoot.getChild(QUERY_ACTION);
    if (queryActionIdx != null) {
      qa = new QueryAction();
      
      for (SearchMessageNode actionIdx : queryActionIdx.getChildren(ACTION)) {
        String action   = actionIdx.getValue();
        String ruleName = actionIdx.getStringAttrVal(RULE);
        
        // Empty values are skipped entirely.
        if (action != null && action.length() > 0) {
          // String.split drops trailing empty tokens, so "boost,a,b" gives action "boost" with
          // args [a, b], "boost," gives "boost" with no args, and a lone "," gives no tokens and
          // is skipped by the check below.
          String[] tok = action.split(",");
          
          if (tok.length > 0) {
            QueryActionItem ai = new QueryActionItem();
            ai.setAction(tok[0]);
            
            ArrayList<String> args = new ArrayList<String>();
            for (int i = 1; i < tok.length; i++)
              args.add(tok[i]);
            
            ai.setActionArgs(args);
            ai.setRule(ruleName);
            ai.setId(actionIdx.getStringAttrVal(ID));
            
            qa.addAction(ai);
          }
        }

      }
    }
    
    return qa;
  }

  @Override
  public
  String getRequestTag () {
    return QUERY_ACTION;
  }

  @Override
  protected
  void getBodyXML(StringBuilder sb) throws IncompleteCommandException {
    // A null action list writes an empty body.
    if (getActions() != null) {
      for (QueryActionItem qai : getActions())
        appendOptionalElem(sb, ACTION, qai);
    }
  }

}
