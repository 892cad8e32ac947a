package atg.search.events;

import atg.search.routing.SearchTargetNames;
import atg.search.routing.command.search.BrowseRequest;

/**
 * The message sent for a browse of a document set.
 */
public class BrowseMessage extends SearchRequestMessage<BrowseRequest, BrowseRequest.Response> {

  /**
   * Constructor.
   * @param pRequest the request
   * @param pTargets the targets the search ran against
   * @param pResponse the response
   */
  public BrowseMessage(BrowseRequest pRequest, SearchTargetNames pTargets, BrowseRequest.Response pResponse) {
    super(pRequest, pTargets, pResponse);
  }
}
