/*
 * Holds the operations of a query rule parsed from a search response and writes them back as XML.
 * fromXmlParser turns each child of the queryRule element into a QueryRuleOperation carrying that
 * child's rule and id attributes and a list of items taken from its text. getBodyXML writes each
 * operation as an operation element, where QueryRuleOperation rejoins the items. Unlike
 * QueryAction, every child is read regardless of its tag name, and the operations list is set even
 * when it is empty.
 */
package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;
import atg.search.routing.utils.Diff;
import atg.search.routing.utils.SearchMessageNode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class QueryRule extends SearchXMLObject implements Serializable {

  /**
   * Class version string
   */
  public static final String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/QueryRule.java#2 $$Change: 651448 $";

  private static final String OPERATION = "operation";
  
  private static final String QUERY_RULE = "queryRule";
  private static final String RULE = "rule";
  private static final String ID = "id";
  
  private List<QueryRuleOperation> operations;

  public QueryRule() {
  }
  
  public boolean equals(Object pObject) {
    return Diff.compare(getOperations(), ((QueryRule)pObject).getOperations());
  }
  
  public void setOperations(List<QueryRuleOperation> operations) {
    this.operations = operations;
  }
  
  public List<QueryRuleOperation> getOperations() {
    return operations;
  }
  
  /**
   * Returns null when the given node has no queryRule child.
   */
  protected static QueryRule fromXmlParser(SearchMessageNode xml) {
    QueryRule queryRule = null;
    
    SearchMessageNode queryRuleIDX = xml.getChild(QUERY_RULE);
    if (queryRuleIDX != null) {
      queryRule = new QueryRule();
      
      ArrayList<QueryRuleOperation> operations = new ArrayList<QueryRuleOperation>();
      for (SearchMessageNode operationIDX : queryRuleIDX.getChildren()) {
        QueryRuleOperation operation = new QueryRuleOperation();
        
        String operationData = operationIDX.getValue();
        
        operation.setRule(operationIDX.getStringAttrVal(RULE));
        operation.setId(operationIDX.getStringAttrVal(ID));
        
        ArrayList<String> items = new ArrayList<String>();
        String expr = "expr";
        // A value starting with "expr" and longer than it keeps everything after the next
        // character as one item, so commas inside the expression are not split: "expr|a,b" gives
        // ["expr", "a,b"]. A lone "expr" is tokenized below.
        if (operationData.startsWith(expr) && operationData.length() > expr.length()) {
          items.add(expr);
          // The character right after "expr" is dropped whatever it is; QueryRuleOperation always
          // writes it back as "|".
          items.add(operationData.substring(expr.length() + 1));
        } else {
          // StringTokenizer skips empty tokens, so "a,,b" gives [a, b], and a lone "expr" gives
          // [expr].
          StringTokenizer tok = new StringTokenizer(
            operationData, ",");
          while (tok.hasMoreTokens()) {
            items.add(tok.nextToken());
          }
        }
        operation.setItems(items);
        
        operations.add(operation);
      }
      queryRule.setOperations(operations);
    }
    
    return queryRule;
  }

  @Override
  public
  String getRequestTag () {
    return QUERY_RULE;
  }

  @Override
  protected
  void getBodyXML(StringBuilder sb) throws IncompleteCommandException {
    if (getOperations() != null) {
      for (QueryRuleOperation op : getOperations())
        appendOptionalElem(sb, OPERATION, op);
    }
  }

}
