package atg.search.events;

import atg.search.routing.SearchTargetNames;
import atg.search.routing.command.search.TreeQueryRequest;

/**
 * The message sent for a tree query.
 */
public class TreeSearchMessage extends SearchRequestMessage<TreeQueryRequest, TreeQueryRequest.Response> {

  /**
   * Constructor.
   * @param pRequest the request
   * @param pTargets the targets the search ran against
   * @param pResponse the response
   */
  public TreeSearchMessage(TreeQueryRequest pRequest, SearchTargetNames pTargets, TreeQueryRequest.Response pResponse) {
    super(pRequest, pTargets, pResponse);
  }
}
