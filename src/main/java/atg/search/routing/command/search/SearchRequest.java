package atg.search.routing.command.search;

import atg.search.routing.SearchTargetNames;
import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.RoutingCommandException;
import atg.search.routing.command.SearchEngineCommandResponse;
import atg.search.routing.command.SearchEngineRequestImpl;
import atg.search.routing.command.SearchEngineResponse;
import atg.search.routing.utils.SearchMessageNode;

import java.io.Serializable;
import java.util.List;

/**
 * The base of the search commands. It holds the search targets (environment and logical
 * partitions), the request chain token that ties a request to the ones before it, the session
 * and paging flags the form handlers use, and the local-merge debug settings. The chain token and
 * the response format are written as attributes of every search command.
 */
public abstract class SearchRequest extends SearchEngineRequestImpl implements Serializable {

  private static final String CHAIN_TOKEN = "chainToken";
  private static final String RESP_FORM = "respForm";

  /** The request tags, indexed by request id. */
  private static final String[] REQUEST_TAGS = { "query", "browse", "structuredQuery", "viewDocument",
    "similarDocs", "categorize", "inspect", "treeQuery", "typeAhead" };

  private SearchTargetNames mSearchTargetNames = new SearchTargetNames();
  private String mRequestChainToken;
  private String mPreviousRequestChainToken;
  private boolean mMultiSearchSession;
  private boolean mSaveRequest;
  private String mUserAgent;
  private boolean mPagingRequest;
  private boolean mKeepingXml;
  private ResponseFormat mRespForm;
  private boolean mLocalMergeDebugEnabled;
  private boolean mLocalMergeEnabled;
  private boolean mLocalMergeDebugReady;
  private SearchResponse mLastResponse;

  /**
   * Gets the id of the request type: 0 query, 1 browse, 2 structured query, 3 view document,
   * 4 similar documents, 5 categorize, 6 inspect, 7 tree query, 8 type-ahead.
   * @return the id
   */
  public abstract int getRequestId();

  /**
   * Turns the engine's answer into this request's response.
   * @param pResponse the engine's answer
   * @return the response
   * @throws RoutingCommandException if the answer cannot be read
   */
  protected abstract SearchResponse processSearchResponse(SearchEngineResponse pResponse) throws RoutingCommandException;

  public SearchEngineCommandResponse processResponse(SearchEngineResponse pResponse) throws RoutingCommandException {
    return processSearchResponse(pResponse);
  }

  /**
   * The tag of the request type, from its request id.
   */
  public String getRequestTag() {
    return REQUEST_TAGS[getRequestId()];
  }

  /**
   * Whether the engine's answer is only decoded, not parsed.
   * @return false unless a request type says otherwise
   */
  public boolean isDecodeOnly() {
    return false;
  }

  /**
   * Writes the attributes common to every search command before the request type's own.
   */
  protected void getAllAttributeXML(StringBuilder pBuf) throws IncompleteCommandException {
    appendOptionalAttr(pBuf, CHAIN_TOKEN, getRequestChainToken());
    appendOptionalAttr(pBuf, RESP_FORM, getRespForm());
    super.getAllAttributeXML(pBuf);
  }

  /**
   * Reads the attributes common to every search command.
   * @param pRoot the request element
   */
  protected void fromXml(SearchMessageNode pRoot) {
    setRequestChainToken(pRoot.getStringAttrVal(CHAIN_TOKEN));
    setRespForm(ResponseFormat.valueOf(pRoot.getStringAttrVal(RESP_FORM)));
  }

  /**
   * Takes what a request's XML does not carry from the current request, when there is one: its
   * search environment, logical partitions and keep-XML flag.
   * @param pCurrent the current request, or null
   */
  protected void takeTargetsFrom(SearchRequest pCurrent) {
    if (pCurrent != null) {
      setSearchEnvironmentName(pCurrent.getSearchEnvironmentName());
      setLogicalPartitionNames(pCurrent.getLogicalPartitionNames());
      setKeepingXml(pCurrent.isKeepingXml());
    }
  }

  //-------------------------------------
  // Search targets

  /**
   * Gets the search targets; never null.
   * @return the target names
   */
  public SearchTargetNames getSearchTargetNames() {
    return mSearchTargetNames;
  }

  public String getSearchEnvironmentName() {
    return mSearchTargetNames.getSearchEnvironmentName();
  }

  public void setSearchEnvironmentName(String pSearchEnvironmentName) {
    mSearchTargetNames.setSearchEnvironmentName(pSearchEnvironmentName);
  }

  public List getLogicalPartitionNames() {
    return mSearchTargetNames.getLogicalPartitionNames();
  }

  public void setLogicalPartitionNames(List pLogicalPartitionNames) {
    mSearchTargetNames.setLogicalPartitionNames(pLogicalPartitionNames);
  }

  public void setExcludeLogicalPartitionNames(List pExcludeLogicalPartitionNames) {
    mSearchTargetNames.setExcludeLogicalPartitionNames(pExcludeLogicalPartitionNames);
  }

  /**
   * Fills in the parts of the targets that come from the request's state: a request that continues
   * a chain is associated with the request that began it.
   */
  public void fillDynamicTargetSpecifier() {
    if (getRequestChainToken() != null && getRequestChainToken().length() > 0) {
      mSearchTargetNames.setAssociatedRequestIdentifier(getRequestChainToken());
    }
  }

  /**
   * Gets the identifier of the request this one is associated with.
   * @return the identifier, or null
   */
  public String getAssociatedRequestIdentifier() {
    return mSearchTargetNames.getAssociatedRequestIdentifier();
  }

  //-------------------------------------
  // Chain tokens and session flags

  /**
   * Gets the token of the request chain this request continues; null or empty for a fresh one.
   * @return the token
   */
  public String getRequestChainToken() {
    return mRequestChainToken;
  }

  public void setRequestChainToken(String pRequestChainToken) {
    mRequestChainToken = pRequestChainToken;
  }

  public String getPreviousRequestChainToken() {
    return mPreviousRequestChainToken;
  }

  public void setPreviousRequestChainToken(String pPreviousRequestChainToken) {
    mPreviousRequestChainToken = pPreviousRequestChainToken;
  }

  public boolean isMultiSearchSession() {
    return mMultiSearchSession;
  }

  public void setMultiSearchSession(boolean pMultiSearchSession) {
    mMultiSearchSession = pMultiSearchSession;
  }

  public boolean isSaveRequest() {
    return mSaveRequest;
  }

  public void setSaveRequest(boolean pSaveRequest) {
    mSaveRequest = pSaveRequest;
  }

  public String getUserAgent() {
    return mUserAgent;
  }

  public void setUserAgent(String pUserAgent) {
    mUserAgent = pUserAgent;
  }

  public boolean isPagingRequest() {
    return mPagingRequest;
  }

  public void setPagingRequest(boolean pPagingRequest) {
    mPagingRequest = pPagingRequest;
  }

  /**
   * Whether the raw XML of the engine's answer is kept with the response.
   * @return the flag
   */
  public boolean isKeepingXml() {
    return mKeepingXml;
  }

  public void setKeepingXml(boolean pKeepingXml) {
    mKeepingXml = pKeepingXml;
  }

  //-------------------------------------
  // Response format and local merge

  public ResponseFormat getRespForm() {
    return mRespForm;
  }

  public void setRespForm(ResponseFormat pRespForm) {
    mRespForm = pRespForm;
  }

  public boolean isLocalMergeDebugEnabled() {
    return mLocalMergeDebugEnabled;
  }

  public void setLocalMergeDebugEnabled(boolean pLocalMergeDebugEnabled) {
    mLocalMergeDebugEnabled = pLocalMergeDebugEnabled;
  }

  public boolean isLocalMergeEnabled() {
    return mLocalMergeEnabled;
  }

  public void setLocalMergeEnabled(boolean pLocalMergeEnabled) {
    mLocalMergeEnabled = pLocalMergeEnabled;
  }

  public void setLocalMergeDebugReady(boolean pLocalMergeDebugReady) {
    mLocalMergeDebugReady = pLocalMergeDebugReady;
  }

  /**
   * Gets the response saved by the first run of a local-merge debug query.
   * @return the response, or null
   */
  public SearchResponse getLastResponse() {
    return mLastResponse;
  }

  public void setLastResponse(SearchResponse pLastResponse) {
    mLastResponse = pLastResponse;
  }
}
