package atg.search.events;

import atg.search.routing.SearchTargetNames;
import atg.search.routing.command.search.QueryRequest;

/**
 * The base of the messages sent for a query.
 */
public abstract class QueryMessage extends SearchRequestMessage<QueryRequest, QueryRequest.Response> {

  /**
   * Constructor.
   * @param pRequest the request
   * @param pTargets the targets the search ran against
   * @param pResponse the response
   */
  protected QueryMessage(QueryRequest pRequest, SearchTargetNames pTargets, QueryRequest.Response pResponse) {
    super(pRequest, pTargets, pResponse);
  }
}
