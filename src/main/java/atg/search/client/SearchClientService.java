package atg.search.client;

import atg.nucleus.GenericService;
import atg.nucleus.ServiceException;
import atg.search.events.SearchMessageTools;
import atg.search.routing.SearchClientAdminServlet;
import atg.search.routing.command.SearchEngineCommandResponse;
import atg.search.routing.command.indexing.IndexingRequest;
import atg.search.routing.command.search.BrowseRequest;
import atg.search.routing.command.search.CategorizeRequest;
import atg.search.routing.command.search.QueryRequest;
import atg.search.routing.command.search.SearchRequest;
import atg.search.routing.command.search.SearchResponse;
import atg.search.routing.command.search.SimilarDocsRequest;
import atg.search.routing.command.search.StructuredQueryRequest;
import atg.search.routing.command.search.TreeQueryRequest;
import atg.search.routing.command.search.TypeAheadRequest;
import atg.search.routing.command.search.ViewDocumentRequest;

import java.util.Collection;
import java.util.Collections;

import javax.servlet.Servlet;

/**
 * This search client nucleus component is a convenience that can be used as an object of dependency injection by
 * other components that need access to a SearchClient implementation.
 * The service classes instantiates and configures a {@link RemoteSearchClient}, and, in its
 * implementation of {@link SearchClient}, delegates to it.
 * <p>
 * If the service fails to start up because of a SearchClientException, its reference to its {@link  RemoteSearchClient}
 * remains null. After that, if an attempt is made to use the service, it tries to reconnect, and, again, if there is
 * a SearchClientException, the exception is returned to the caller.
 * <p>
 * The state of the connection to the search server is not maintained when the service stops and restarts.
 * <p>
 * The {@link #getPrimaryConnection primaryConnection} property indicates which search server the
 * client should first try. If it is not possible to connect to that server, the
 * client tries to connect to the servers listed in the {@link #getFailoverConnections failoverConnections}
 * property.
 *
 */
public class SearchClientService extends GenericService
  implements SearchClient {
  public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/client/SearchClientService.java#2 $$Change: 651448 $";

  private String mPrimaryConnection;
  private String[] mFailoverConnections;
  private int mMaxAttemptsBeforeFailover;
  private boolean mFiringSearchEvents;
  ServerConnectionFactory mServerConnectionFactory;
  private SearchMessageTools mSearchMessageService;

  /**
   * Null means there is no connection: before a successful start, after a failed start, or after
   * reset(). It is read and written through the synchronized accessors.
   */
  private SearchClient mSearchClient;

  public ServerConnectionFactory getServerConnectionFactory() {
    return mServerConnectionFactory;
  }

  public void setServerConnectionFactory(ServerConnectionFactory pServerConnectionFactory) {
    this.mServerConnectionFactory = pServerConnectionFactory;
  }

  @Override
  protected Servlet createAdminServlet() {
    return new SearchClientAdminServlet(this, getNucleus());
  }

  private synchronized void setSearchClient(SearchClient searchClient) {
    mSearchClient = searchClient;
  }

  /**
   * Connects lazily. While no client is held, every call builds a new one. A SearchClientException
   * propagates and leaves the field null, so the next call tries again. This is synchronized with
   * setSearchClient, so concurrent callers create at most one client and wait while it is being
   * built.
   */
  private synchronized SearchClient getSearchClient() throws SearchClientException {
    if (mSearchClient == null) {
      mSearchClient = getRemoteSearchClient();
    }
    return mSearchClient;
  }
  /**
   * Builds a fresh client from the current property values each time. Changes to the connection
   * properties therefore take effect only when a new client is created after reset() or a restart.
   * The events flag and message service are copied in because their setters update an existing
   * client only.
   */
  private RemoteSearchClient getRemoteSearchClient() throws SearchClientException {
      RemoteSearchClient client = new RemoteSearchClient(
        ServerConnectionFactory.create(getPrimaryConnection(),
                                       getFailoverConnections(),
                                       getMaxAttemptsBeforeFailover(), getNucleus())
        );
      client.setFiringSearchEvents(isFiringSearchEvents());
      client.setSearchMessageService(getSearchMessageService());
      return client;
  }

  /* (non-Javadoc)
   * @see atg.search.client.SearchClient#isFiringSearchEvents()
   */
  public boolean isFiringSearchEvents() throws SearchClientException {
    return mFiringSearchEvents;
  }

  /* (non-Javadoc)
   * @see atg.search.client.SearchClient#setFiringSearchEvents(boolean)
   */
  public synchronized void setFiringSearchEvents(boolean pFiringSearchEvents) throws SearchClientException {
    this.mFiringSearchEvents = pFiringSearchEvents;
    // Checks the field directly instead of calling getSearchClient, so setting this property never
    // starts a connection attempt. If there is no client yet, the value is applied when
    // getRemoteSearchClient builds one.
    if (this.mSearchClient != null) {
      getSearchClient().setFiringSearchEvents(pFiringSearchEvents);
    }
  }

  /* (non-Javadoc)
   * @see atg.search.client.SearchClient#getSearchMessageService()
   */
  public SearchMessageTools getSearchMessageService() throws SearchClientException {
    return mSearchMessageService;
  }

  /* (non-Javadoc)
   * @see atg.search.client.SearchClient#setSearchMessageService(atg.search.events.SearchMessageTools)
   */
  public synchronized void setSearchMessageService(SearchMessageTools pSearchMessageService) throws SearchClientException {
    this.mSearchMessageService = pSearchMessageService;
    // Same rule as setFiringSearchEvents: the value is pushed only to a client that already
    // exists.
    if (this.mSearchClient != null) {
      getSearchClient().setSearchMessageService(pSearchMessageService);
    }
  }

  /**
   * Constructor for the service.
   */
  public SearchClientService() {
  }

  @Override
  public void doStartService() throws ServiceException {
    // A connection failure does not fail startup. The service starts with no client, and the first
    // call that needs one retries the connection. Either way any earlier client is replaced, so
    // connection state does not carry over a restart.
    try {
      setSearchClient(getRemoteSearchClient());
    }
    catch (SearchClientException e) {
      setSearchClient(null);
      // Only the fact that search is unavailable is logged, not the exception itself.
      this.logInfo("Search through DAF.Search.Base.SearchClient is not available.");
    }
  }

  /* (non-Javadoc)
   * @see atg.nucleus.GenericService#doStopService()
   */
  @Override
  public void doStopService() throws ServiceException {
  }

  /* (non-Javadoc)
   * @see atg.search.client.SearchClient#reset()
   */
  public void reset() {
    // Drops the current client; the next delegating call reconnects with the current properties.
    setSearchClient(null);
  }

  /* (non-Javadoc)
   * @see atg.search.client.SearchClient#getSearchEnvironmentTargets()
   */
  public Collection getSearchEnvironmentTargets() throws SearchClientException {
    if (getSearchClient() == null) {
      return Collections.EMPTY_LIST;
    }
    // This is the only method that retries. On failure the client is dropped and rebuilt once, and
    // a second failure, including a failed reconnect, propagates to the caller.
    try {
    return getSearchClient().getSearchEnvironmentTargets();
    } catch (SearchClientException e) {
      setSearchClient(null);
      return getSearchClient().getSearchEnvironmentTargets();
    }
  }

  /* (non-Javadoc)
   * @see atg.search.client.SearchClient#beginSession()
   */
  public SearchSession beginSession() throws SearchClientException {
    // Delegating calls connect lazily but do not retry. A call that fails on an existing client
    // keeps that client, so only reset() or a restart forces a new connection.
    return getSearchClient().beginSession();
  }

  /* (non-Javadoc)
   * @see atg.search.client.SearchClient#search(atg.search.routing.command.search.SearchRequest, atg.search.client.SearchSession)
   */
  public SearchResponse search(SearchRequest request, SearchSession searchSession) throws SearchClientException {
    return getSearchClient().search(request, searchSession);
  }

  /* (non-Javadoc)
   * @see atg.search.client.SearchClient#search(atg.search.routing.command.search.QueryRequest, atg.search.client.SearchSession)
   */
  public QueryRequest.Response search(QueryRequest request, SearchSession searchSession)
      throws SearchClientException {
    return getSearchClient().search(request, searchSession);
  }

  /* (non-Javadoc)
   * @see atg.search.client.SearchClient#search(atg.search.routing.command.search.TreeQueryRequest, atg.search.client.SearchSession)
   */
  public TreeQueryRequest.Response search(TreeQueryRequest request, SearchSession searchSession)
      throws SearchClientException {
    return getSearchClient().search(request, searchSession);
  }

  /* (non-Javadoc)
   * @see atg.search.client.SearchClient#search(atg.search.routing.command.search.TypeAheadRequest, atg.search.client.SearchSession)
   */
  public TypeAheadRequest.Response search(TypeAheadRequest request, SearchSession searchSession)
      throws SearchClientException {
    return getSearchClient().search(request, searchSession);
  }

  /* (non-Javadoc)
   * @see atg.search.client.SearchClient#search(atg.search.routing.command.search.BrowseRequest, atg.search.client.SearchSession)
   */
  public BrowseRequest.Response search(BrowseRequest request, SearchSession searchSession)
      throws SearchClientException {
    return getSearchClient().search(request, searchSession);
  }

  /* (non-Javadoc)
   * @see atg.search.client.SearchClient#search(atg.search.routing.command.search.CategorizeRequest, atg.search.client.SearchSession)
   */
  public CategorizeRequest.Response search(CategorizeRequest request, SearchSession searchSession)
      throws SearchClientException {
    return getSearchClient().search(request, searchSession);
  }

  /* (non-Javadoc)
   * @see atg.search.client.SearchClient#search(atg.search.routing.command.search.StructuredQueryRequest, atg.search.client.SearchSession)
   */
  public StructuredQueryRequest.Response search(StructuredQueryRequest request, SearchSession searchSession)
      throws SearchClientException {
    return getSearchClient().search(request, searchSession);
  }

  /* (non-Javadoc)
   * @see atg.search.client.SearchClient#search(atg.search.routing.command.search.ViewDocumentRequest, atg.search.client.SearchSession)
   */
  public ViewDocumentRequest.Response search(ViewDocumentRequest request, SearchSession searchSession)
      throws SearchClientException {
    return getSearchClient().search(request, searchSession);
  }

  /* (non-Javadoc)
   * @see atg.search.client.SearchClient#search(atg.search.routing.command.search.SimilarDocsRequest, atg.search.client.SearchSession)
   */
  public SimilarDocsRequest.Response search(SimilarDocsRequest request, SearchSession searchSession)
      throws SearchClientException {
    return getSearchClient().search(request, searchSession);
  }

  /* (non-Javadoc)
   * @see atg.search.client.SearchClient#index(atg.search.routing.command.indexing.IndexingRequest, java.lang.String, java.lang.String)
   */
  public SearchEngineCommandResponse index(IndexingRequest pIndexingRequest,
                                           String pEnvironmentName,
                                           String pLogicalPartitionName) throws SearchClientException {
    return getSearchClient().index(pIndexingRequest, pEnvironmentName, pLogicalPartitionName);
  }

  /* (non-Javadoc)
   * @see atg.search.client.SearchClient#isLiveIndexingSupported(java.lang.String)
   */
  public boolean isLiveIndexingSupported(String pEnvironmentName) throws SearchClientException {
    return getSearchClient().isLiveIndexingSupported(pEnvironmentName);
  }

  /* (non-Javadoc)
   * @see atg.search.client.SearchClient#setLiveIndexingSupported(java.lang.String, boolean)
   */
  public void setLiveIndexingSupported(String pEnvironmentName, boolean pIsLiveIndexingSupported)
                                                                                                throws SearchClientException {
    getSearchClient().setLiveIndexingSupported(pEnvironmentName, pIsLiveIndexingSupported);
  }

  /* (non-Javadoc)
   * @see atg.search.client.SearchClient#isLiveSearchingSupported(java.lang.String)
   */
  public boolean isLiveSearchingSupported(String pEnvironmentName) throws SearchClientException {
    return getSearchClient().isLiveSearchingSupported(pEnvironmentName);
  }

  /* (non-Javadoc)
   * @see atg.search.client.SearchClient#setLiveSearchingSupported(java.lang.String, boolean)
   */
  public void setLiveSearchingSupported(String pEnvironmentName, boolean pIsLiveSearchingSupported)
                                                                                                  throws SearchClientException {
    getSearchClient().setLiveSearchingSupported(pEnvironmentName, pIsLiveSearchingSupported);
  }

  /* (non-Javadoc)
   * @see atg.search.client.SearchClient#prepareBulkIndexing(java.lang.String)
   */
  public String prepareBulkIndexing(String pEnvironmentName) throws SearchClientException {
    return getSearchClient().prepareBulkIndexing(pEnvironmentName);
  }

  /* (non-Javadoc)
   * @see atg.search.client.SearchClient#cancelBulkIndexing(java.lang.String)
   */
  public void cancelBulkIndexing(String pEnvironmentName) throws SearchClientException {
    getSearchClient().cancelBulkIndexing(pEnvironmentName);
  }

  /* (non-Javadoc)
   * @see atg.search.client.SearchClient#finishBulkIndexing(java.lang.String)
   */
  public void finishBulkIndexing(String pEnvironmentName) throws SearchClientException {
    getSearchClient().finishBulkIndexing(pEnvironmentName);
  }

  /**
   * Returns the URL for the first search engine that the client
   * attempts to connect to.
   */
  public String getPrimaryConnection() {
    // The connection properties are read only when a client is created, not on every call.
    return mPrimaryConnection;
  }

  /**
   * Returns an array of the failover search server connections.
   */
  public String[] getFailoverConnections() {
    return mFailoverConnections;
  }

  /**
   * Sets the URL for the first search engine that the client
   * attempts to connect to.
   */
  public void setPrimaryConnection(String pPrimaryConnection) {
    mPrimaryConnection = pPrimaryConnection;
  }

  /**
   * Sets an array of the failover search server connections.
   */
  public void setFailoverConnections(String [] pFailoverConnections) {
    mFailoverConnections = pFailoverConnections;
  }

  /**
   * Returns the maximum number of attempts a search should make
   * to connect to the search server
   * specified in {@link #getPrimaryConnection primaryConnection}
   * before trying the search servers listed in
   * {@link #getFailoverConnections failoverConnections}.
   */
  public int getMaxAttemptsBeforeFailover() {
    // Passed to the factory as the failure count, which is applied only when an "rmi" connection
    // is pooled. It defaults to 0 when never set.
    return mMaxAttemptsBeforeFailover;
  }

  /**
   * Sets the maximum number of attempts a search should make
   * to connect to the search server
   * specified in {@link #getPrimaryConnection primaryConnection}
   * before trying the search servers listed in
   * {@link #getFailoverConnections failoverConnections}.
   */
  public void setMaxAttemptsBeforeFailover(int pMaxAttemptsBeforeFailover) {
    mMaxAttemptsBeforeFailover = pMaxAttemptsBeforeFailover;
  }

}
