package atg.search.routing.command.search;

import atg.search.routing.MergeException;
import atg.search.routing.SearchTargetNames;
import atg.search.routing.command.SearchEngineCommandResponse;
import atg.search.routing.command.SearchEngineResponse;
import atg.search.routing.utils.SearchMessageNode;
import atg.search.routing.utils.SearchMessageParser;

import java.io.Serializable;
import java.util.List;

/**
 * The base of the search responses. It holds the targets the search ran against, the request chain
 * token the engine answered with (the <code>chainToken</code> attribute of the answer's root), and
 * whether it merges the answers of several partitions.
 */
public abstract class SearchResponse extends SearchEngineCommandResponse implements Serializable {

  private static final String CHAIN_TOKEN = "chainToken";

  private SearchTargetNames mSearchTargetNames;
  private String mRequestChainToken;
  private boolean mMultiPartitionSearch;
  private boolean mAllowListProperties;

  /**
   * Constructor of a merged response.
   */
  protected SearchResponse() {
  }

  /**
   * Constructor of a response read from the engine's answer. The parsed answer is attached to it,
   * so that the subclass reads the same tree.
   * @param pResponse the engine's answer
   */
  protected SearchResponse(SearchEngineResponse pResponse) {
    super(pResponse);
    SearchMessageParser parser = getNonSAXParser();
    if (pResponse != null) {
      pResponse.setParser(parser);
    }
    SearchMessageNode root = parser.getRoot();
    if (root != null) {
      setRequestChainToken(root.getStringAttrVal(CHAIN_TOKEN));
    }
  }

  /**
   * Merges the answers of several partitions into this response: the targets and chain token come
   * from the first answer, then the response type merges its own parts.
   * @param pRequest the request that was searched
   * @param pResponses the partitions' responses
   * @throws MergeException if there is nothing to merge or the answers do not fit together
   */
  protected void handleMerge(SearchRequest pRequest, List<SearchResponse> pResponses) throws MergeException {
    if (pResponses == null || pResponses.isEmpty()) {
      throw new MergeException("No responses to merge");
    }
    SearchResponse first = pResponses.get(0);
    setSearchEngineResponse(first.getSearchEngineResponse());
    setSearchTargetNames(first.getSearchTargetNames());
    setRequestChainToken(first.getRequestChainToken());
    setAllowListProperties(first.isAllowListProperties());
    setMultiPartitionSearch(pResponses.size() > 1);
    merge(pRequest, pResponses);
  }

  /**
   * Merges the parts that belong to the response type.
   * @param pRequest the request that was searched
   * @param pResponses the partitions' responses
   * @throws MergeException if the answers do not fit together
   */
  protected abstract void merge(SearchRequest pRequest, List<SearchResponse> pResponses) throws MergeException;

  /**
   * Gets the targets the search ran against.
   * @return the target names
   */
  public SearchTargetNames getSearchTargetNames() {
    return mSearchTargetNames;
  }

  public void setSearchTargetNames(SearchTargetNames pSearchTargetNames) {
    mSearchTargetNames = pSearchTargetNames;
  }

  /**
   * Gets the identifier the search was given.
   * @return the identifier, or null
   */
  public String getRequestIdentifier() {
    return mSearchTargetNames == null ? null : mSearchTargetNames.getRequestIdentifier();
  }

  /**
   * Gets the chain token that later requests of the same chain carry.
   * @return the token
   */
  public String getRequestChainToken() {
    return mRequestChainToken;
  }

  public void setRequestChainToken(String pRequestChainToken) {
    mRequestChainToken = pRequestChainToken;
  }

  /**
   * Whether this response merges the answers of more than one partition.
   * @return the flag
   */
  public boolean isMultiPartitionSearch() {
    return mMultiPartitionSearch;
  }

  public void setMultiPartitionSearch(boolean pMultiPartitionSearch) {
    mMultiPartitionSearch = pMultiPartitionSearch;
  }

  /**
   * Whether repeated document properties are read as lists.
   * @return the flag
   */
  public boolean isAllowListProperties() {
    return mAllowListProperties;
  }

  public void setAllowListProperties(boolean pAllowListProperties) {
    mAllowListProperties = pAllowListProperties;
  }
}
