package atg.search.events;

import atg.search.routing.SearchTargetNames;
import atg.search.routing.command.search.CategorizeRequest;

/**
 * The message sent for a categorization.
 */
public class CategorizeMessage extends SearchRequestMessage<CategorizeRequest, CategorizeRequest.Response> {

  /**
   * Constructor.
   * @param pRequest the request
   * @param pTargets the targets the search ran against
   * @param pResponse the response
   */
  public CategorizeMessage(CategorizeRequest pRequest, SearchTargetNames pTargets, CategorizeRequest.Response pResponse) {
    super(pRequest, pTargets, pResponse);
  }
}
