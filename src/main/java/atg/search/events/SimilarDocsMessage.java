package atg.search.events;

import atg.search.routing.SearchTargetNames;
import atg.search.routing.command.search.SimilarDocsRequest;

/**
 * The message sent for a similar-documents search.
 */
public class SimilarDocsMessage extends SearchRequestMessage<SimilarDocsRequest, SimilarDocsRequest.Response> {

  /**
   * Constructor.
   * @param pRequest the request
   * @param pTargets the targets the search ran against
   * @param pResponse the response
   */
  public SimilarDocsMessage(SimilarDocsRequest pRequest, SearchTargetNames pTargets, SimilarDocsRequest.Response pResponse) {
    super(pRequest, pTargets, pResponse);
  }
}
