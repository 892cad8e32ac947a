package atg.search.events;

import atg.search.routing.SearchTargetNames;
import atg.search.routing.command.search.StructuredQueryRequest;

/**
 * The message sent for a structured query.
 */
public class StructuredSearchMessage extends SearchRequestMessage<StructuredQueryRequest, StructuredQueryRequest.Response> {

  /**
   * Constructor.
   * @param pRequest the request
   * @param pTargets the targets the search ran against
   * @param pResponse the response
   */
  public StructuredSearchMessage(StructuredQueryRequest pRequest, SearchTargetNames pTargets, StructuredQueryRequest.Response pResponse) {
    super(pRequest, pTargets, pResponse);
  }
}
