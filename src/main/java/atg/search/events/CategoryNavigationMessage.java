package atg.search.events;

import atg.search.routing.SearchTargetNames;
import atg.search.routing.command.search.QueryRequest;

/**
 * The message sent for a query that navigates categories.
 */
public class CategoryNavigationMessage extends QueryMessage {

  /**
   * Constructor.
   * @param pRequest the request
   * @param pTargets the targets the search ran against
   * @param pResponse the response
   */
  public CategoryNavigationMessage(QueryRequest pRequest, SearchTargetNames pTargets, QueryRequest.Response pResponse) {
    super(pRequest, pTargets, pResponse);
  }
}
