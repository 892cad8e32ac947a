package atg.search.events;

import atg.search.routing.SearchTargetNames;
import atg.search.routing.command.search.SearchRequest;
import atg.search.routing.command.search.SearchResponse;

/**
 * A message about one search: its request, its response, and the environment and site it ran
 * against.
 */
public abstract class SearchRequestMessage<Q extends SearchRequest, R extends SearchResponse> extends BaseSearchMessage {

  private Q mRequest;
  private R mResponse;

  /**
   * Constructor.
   * @param pRequest the request
   * @param pTargets the targets the search ran against
   * @param pResponse the response
   */
  protected SearchRequestMessage(Q pRequest, SearchTargetNames pTargets, R pResponse) {
    mRequest = pRequest;
    mResponse = pResponse;
    setSearchEnvironmentId(pTargets.getSearchEnvironmentId());
    setSiteInformation(pRequest);
  }

  public Q getRequest() {
    return mRequest;
  }

  public R getResponse() {
    return mResponse;
  }

  public String toString() {
    return super.toString() + ", Environment Name: " + mRequest.getSearchEnvironmentName()
      + ", Request Identifier: " + (mResponse == null ? null : mResponse.getRequestIdentifier());
  }
}
