package atg.search.events;

import atg.search.routing.SearchTargetNames;
import atg.search.routing.command.search.QueryRequest;

/**
 * The message sent for a plain query.
 */
public class SimpleSearchMessage extends QueryMessage {

  /**
   * Constructor.
   * @param pRequest the request
   * @param pTargets the targets the search ran against
   * @param pResponse the response
   */
  public SimpleSearchMessage(QueryRequest pRequest, SearchTargetNames pTargets, QueryRequest.Response pResponse) {
    super(pRequest, pTargets, pResponse);
  }
}
