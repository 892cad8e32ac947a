package atg.search.client;

import atg.search.events.BrowseMessage;
import atg.search.events.CategorizeMessage;
import atg.search.events.CategoryNavigationMessage;
import atg.search.events.SearchMessageTools;
import atg.search.events.SimilarDocsMessage;
import atg.search.events.SimpleSearchMessage;
import atg.search.events.StructuredSearchMessage;
import atg.search.events.TreeSearchMessage;
import atg.search.events.ViewContentMessage;
import atg.search.routing.command.SearchEngineCommandResponse;
import atg.search.routing.command.indexing.IndexingRequest;
import atg.search.routing.command.inspect.InspectRequest;
import atg.search.routing.command.search.BrowseRequest;
import atg.search.routing.command.search.CategorizeRequest;
import atg.search.routing.command.search.PagedRequest;
import atg.search.routing.command.search.PagedResponse;
import atg.search.routing.command.search.QueryRequest;
import atg.search.routing.command.search.SearchRequest;
import atg.search.routing.command.search.SearchResponse;
import atg.search.routing.command.search.SimilarDocsRequest;
import atg.search.routing.command.search.StructuredQueryRequest;
import atg.search.routing.command.search.TreeQueryRequest;
import atg.search.routing.command.search.TypeAheadRequest;
import atg.search.routing.command.search.ViewDocumentRequest;

import java.util.Collection;

/**
 * Search client that forwards its requests to a search server
 * through a ServerConnection.
 *
 */
public class RemoteSearchClient 
  implements ServerConnectionProvider, SearchClient {
  public static String CLASS_VERSION =
    "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/client/RemoteSearchClient.java#2 $$Change: 651448 $";

  private ServerConnection   mServerConnection;
  private SearchMessageTools mSearchMessageService;
  /**
   * This flag is honoured only while a message service is also set; see isFiringSearchEvents.
   */
  private boolean            mFiringSearchEvents;
  /**
   * Only the getter reads this flag. The index and bulk-indexing methods forward to the connection
   * whatever its value.
   */
  private boolean            mFiringIndexingEvents;

  /**
   * Returns the remote search server the client is connecting to.
   * 
   * @return Returns the ServerConnection.
   */
  public ServerConnection getServerConnection() {
    return mServerConnection;
  } // getServerConnection()

  /**
   * Sets the remote search server the client is connecting to.
   * 
   * @param pServerConnection The ServerConnection to set.
   */
  public void setServerConnection(ServerConnection pServerConnection) {
    mServerConnection = pServerConnection;
  } // setServerConnection()

  /**
   * Returns the default connection properties for the RemoteSearchClient.
   * 
   * @return Returns the default connection properties string.
   */
  public static String getDefaultConnectionProperties() {
    // This value is the same for every instance and does not reflect the connection an instance
    // was built with.
    return "local";
  } // getDefaultConnectionProperties()

  /**
   * Constructor that creates the server connection from a primary
   * connection and a list of failover connections.
   * 
   * @param pPrimaryConnection the primary connection used to connect the client with the server.
   * @param pFailoverConnections the connections used for failover.
   * @throws SearchClientException
   */
  public RemoteSearchClient(String pPrimaryConnection, String[] pFailoverConnections) 
    throws SearchClientException {
    // The 0 and null arguments go to the factory as they stand. A SearchClientException from the
    // factory propagates, so no client is created.
    setServerConnection(ServerConnectionFactory.create(pPrimaryConnection, pFailoverConnections, 0, null));
  } // RemoteSearchClient()

  /**
   * Constructor for creating a RemoteSearchClient over an existing server connection.
   * 
   * @param pRemoteServerConnection the ServerConnection used to communicate with the remote search server.
   */
  public RemoteSearchClient(ServerConnection pRemoteServerConnection) {
    // The connection is not checked for null. A null connection fails only at the first call that
    // forwards to the server.
    setServerConnection(pRemoteServerConnection);
  } // RemoteSearchClient()

  /**
   * @see atg.search.client.SearchClient#beginSession()
   */
  public SearchSession beginSession() 
    throws SearchClientException {
    // Each call returns a fresh session, so page offsets stored through one session are never seen
    // by another.
    return new SearchSession();
  } // beginSession()

  /**
   * This method will set the environment name, the logical partition names and
   * the excluded logical partition names on the request from the search session
   * when the request does not specify them.
   * 
   * @param pRequest the request to populate.
   * @param pSearchSession the search session supplying the defaults.
   */
  private void fillExtraRequestData(SearchRequest pRequest, SearchSession pSearchSession) {
    // Session values fill only the gaps. A request that names its own environment keeps it, while
    // a null or empty name is replaced.
    if ( !hasEnvironmentTarget( pRequest ) )
      pRequest.setSearchEnvironmentName( pSearchSession.getSearchEnvironmentName() );
    if ( !hasLogicalPartitionTarget( pRequest ) ) {
      // A null or empty partition list counts as unspecified and is overwritten with the session's
      // list, which may itself be null.
      pRequest.setLogicalPartitionNames( pSearchSession.getLogicalPartitionNames() );
    } // end if
    if ( !hasExcludeLogicalPartitionTarget( pRequest ) ) {
      // Excluded partitions follow the same rule: they are replaced only when null or empty.
      pRequest.setExcludeLogicalPartitionNames( pSearchSession.getExcludeLogicalPartitionNames() );
    } // end if
  } // fillExtraRequestData()

  /**
   * @see atg.search.client.SearchClient#search(atg.search.routing.command.search.SearchRequest, atg.search.client.SearchSession)
   */
  public SearchResponse search(SearchRequest pRequest, SearchSession pSearchSession) 
    throws SearchClientException {
    // Dispatch on the request type id
    switch ( pRequest.getRequestId() ) {
      // Each numeric id must match the request's concrete class. A mismatch fails with
      // ClassCastException rather than reaching the default branch.
      case 0:
        return search( (QueryRequest) pRequest, pSearchSession );
      case 1:
        return search( (BrowseRequest) pRequest, pSearchSession );
      case 2:
        return search( (StructuredQueryRequest) pRequest, pSearchSession );
      case 3:
        return search( (ViewDocumentRequest) pRequest, pSearchSession );
      case 4:
        return search( (SimilarDocsRequest) pRequest, pSearchSession );
      case 5:
          return search( (CategorizeRequest) pRequest, pSearchSession );
      case 6:
          // Inspect requests go to the overload that only fills session defaults: no paging, no
          // target specifier, no events.
          return search( (InspectRequest) pRequest, pSearchSession );
      case 7:
        return search( (TreeQueryRequest)pRequest, pSearchSession );
      case 8:
        return search( (TypeAheadRequest)pRequest, pSearchSession );
        
      // Any id outside 0 to 8 is rejected before anything is sent to the server.
      default: throw new SearchClientException( "Unkown search request ID: " + pRequest.getRequestId() );
    } // end switch
  } // search()

  /**
   * @see atg.search.client.SearchClient#reset()
   */
  public void reset() {
    
  } // reset()
  
  /**
   * @see atg.search.client.SearchClient#getSearchEnvironmentTargets()
   */
  public Collection getSearchEnvironmentTargets() 
    throws SearchClientException {
      return getServerConnection().getSearchEnvironmentTargets();  
  } // getSearchEnvironmentTargets()


  /**
   * This method will put the page offset information onto the request if needed.
   * 
   * @param pRequest the request to be processed.
   * @param pSearchSession the current search session.
   */
  private void handleRequestPaging(PagedRequest pRequest, SearchSession pSearchSession) {
    // Offsets are looked up only for fast-paged requests with a page number. Otherwise the request
    // goes out with whatever offset info it already holds.
    if ( pRequest.getFastPaging() && (pRequest.getPageNum() != null) ) {
      pRequest.setPageOffsetInfo( pSearchSession.getPageOffsetInfo( pRequest.getPageNum() ) );
    } // end if
  } // handleRequestPaging()

  /**
   * This method will store the page offset information of the response in the
   * search session when fast paging is used.
   * 
   * @param pRequest
   * @param pResponse
   * @param pSearchSession
   */
  private void handleResponsePaging(PagedRequest pRequest, PagedResponse pResponse, SearchSession pSearchSession) {
    // For fast paging the offsets are stored under whatever getPageNum returns, null included, so
    // the next page's request can look them up.
    if ( pRequest.getFastPaging() )
      pSearchSession.putPageOffsetInfo( pRequest.getPageNum(), pResponse.getPageOffsetInfo() );
  } // handleResponsePaging()

  /**
   * @see atg.search.client.SearchClient#search(atg.search.routing.command.search.QueryRequest, atg.search.client.SearchSession)
   */
  public QueryRequest.Response search(QueryRequest pRequest, SearchSession pSearchSession) 
    throws SearchClientException {
    // Every paged overload keeps this order: session defaults, dynamic target specifier, request
    // paging, server call, response paging, then the event.
    fillExtraRequestData( pRequest, pSearchSession );
    pRequest.fillDynamicTargetSpecifier();
    handleRequestPaging( pRequest, pSearchSession );
    // Report data is only logged for the first page
    if ( (pRequest.getPageNum() != null) && (pRequest.getPageNum() > 0) &&
         (pRequest.getReportDataControl() != null)) {
      // This disables report data on the request object itself, and nothing here re-enables it.
      // Page 0 logs, pages 1, 2 and so on do not, and a reused request stays disabled.
      pRequest.getReportDataControl().setEnabled( false );
    } // end if
    // A server failure propagates before any page offsets are stored or any event is sent.
    QueryRequest.Response response = getServerConnection().search( pRequest );
    handleResponsePaging( pRequest, response, pSearchSession );
    // An event needs both the client switch, which already requires a message service, and the
    // request's own flag.
    if (isFiringSearchEvents() && pRequest.isFiringSearchEvents() ) {
      // Category navigation queries are reported as a separate message type from plain searches.
      if ( pRequest.isCatNavRequest() ) {
        CategoryNavigationMessage msg = new CategoryNavigationMessage( pRequest,
                                                                       response.getSearchTargetNames(),
                                                                       response );
        getSearchMessageService().sendCategoryNavigationMessage( msg );
      } else {
        SimpleSearchMessage msg = new SimpleSearchMessage( pRequest,
                                                           response.getSearchTargetNames(),
                                                           response );
        getSearchMessageService().sendSimpleSearchMessage( msg );
      } // end if
    } // end if
    return response;
  } // search()


/**
 * @see atg.search.client.SearchClient#search(atg.search.routing.command.search.TreeQueryRequest, atg.search.client.SearchSession)
 */
  public TreeQueryRequest.Response search(TreeQueryRequest pRequest, SearchSession pSearchSession) 
      throws SearchClientException {
      fillExtraRequestData( pRequest, pSearchSession );
      pRequest.fillDynamicTargetSpecifier();
      handleRequestPaging( pRequest, pSearchSession );
      TreeQueryRequest.Response response = getServerConnection().search(pRequest);
      handleResponsePaging( pRequest, response, pSearchSession );
      if (isFiringSearchEvents() && pRequest.isFiringSearchEvents() ) {
          TreeSearchMessage msg = new TreeSearchMessage( pRequest,
                  response.getSearchTargetNames(), response );
          getSearchMessageService().sendTreeSearchMessage( msg );
      }
      return response;
  }

  /**
   * @see atg.search.client.SearchClient#search(atg.search.routing.command.search.TypeAheadRequest, atg.search.client.SearchSession)
   */
    public TypeAheadRequest.Response search(TypeAheadRequest pRequest, SearchSession pSearchSession) 
      throws SearchClientException {
      // Type-ahead requests are never paged and never fire an event.
      fillExtraRequestData( pRequest, pSearchSession );
      pRequest.fillDynamicTargetSpecifier();
      TypeAheadRequest.Response response = getServerConnection().search(pRequest);
      return response;
    }
  
  /**
   * @see atg.search.client.SearchClient#search(atg.search.routing.command.search.BrowseRequest, atg.search.client.SearchSession)
   */
  public BrowseRequest.Response search(BrowseRequest pRequest, SearchSession pSearchSession) 
    throws SearchClientException {
    fillExtraRequestData( pRequest, pSearchSession );
    pRequest.fillDynamicTargetSpecifier();
    handleRequestPaging( pRequest, pSearchSession );
    BrowseRequest.Response response = getServerConnection().search( pRequest );
    handleResponsePaging( pRequest, response, pSearchSession );
    if (isFiringSearchEvents() && pRequest.isFiringSearchEvents() ) {
      BrowseMessage msg = new BrowseMessage( pRequest, 
                                             response.getSearchTargetNames(),
                                             response );
      getSearchMessageService().sendBrowseMessage( msg );
    } // end if
    return response;
  } // search()

  /**
   * @see atg.search.client.SearchClient#search(atg.search.routing.command.search.CategorizeRequest, atg.search.client.SearchSession)
   */
  public CategorizeRequest.Response search(CategorizeRequest pRequest, SearchSession pSearchSession) 
    throws SearchClientException {
    fillExtraRequestData( pRequest, pSearchSession );
    pRequest.fillDynamicTargetSpecifier();
    // Categorize requests are not paged, but they can still fire an event.
    CategorizeRequest.Response response = getServerConnection().search( pRequest );
    if (isFiringSearchEvents() && pRequest.isFiringSearchEvents() ) {
      CategorizeMessage msg = new CategorizeMessage( pRequest, 
                                                     response.getSearchTargetNames(),
                                                     response );
      getSearchMessageService().sendCategorizeMessage( msg );
    } // end if
      return response;
    } // search()

  /**
   * Sends an inspect request to the search server.
   * 
   * @param pRequest the inspect request being performed
   * @param pSearchSession the search session
   * @return the inspect response
   * @throws SearchClientException
   */
    public SearchResponse search(InspectRequest pRequest, SearchSession pSearchSession) 
      throws SearchClientException {
      fillExtraRequestData( pRequest, pSearchSession );
      // Unlike the other overloads, this one does not call fillDynamicTargetSpecifier.
      SearchResponse response = getServerConnection().search( pRequest );
      return response;
    } // search()


  /**
   * @see atg.search.client.SearchClient#search(atg.search.routing.command.search.StructuredQueryRequest, atg.search.client.SearchSession)
   */
  public StructuredQueryRequest.Response search(StructuredQueryRequest pRequest, SearchSession pSearchSession) 
    throws SearchClientException {
    fillExtraRequestData( pRequest, pSearchSession );
    pRequest.fillDynamicTargetSpecifier();
    handleRequestPaging( pRequest, pSearchSession );
    StructuredQueryRequest.Response response = getServerConnection().search( pRequest );
    handleResponsePaging( pRequest, response, pSearchSession );
    if (isFiringSearchEvents() && pRequest.isFiringSearchEvents() ) {
      StructuredSearchMessage msg = new StructuredSearchMessage( pRequest,
                                                                 response.getSearchTargetNames(),
                                                                 response );
      getSearchMessageService().sendStructuredSearchMessage( msg );
    } // end if
    return response;
  } // search()

  /**
   * @see atg.search.client.SearchClient#search(atg.search.routing.command.search.ViewDocumentRequest, atg.search.client.SearchSession)
   */
  public ViewDocumentRequest.Response search(ViewDocumentRequest pRequest, SearchSession pSearchSession) 
    throws SearchClientException {
    fillExtraRequestData( pRequest, pSearchSession );
    pRequest.fillDynamicTargetSpecifier();
    ViewDocumentRequest.Response response = getServerConnection().search( pRequest );
    if (isFiringSearchEvents() && pRequest.isFiringSearchEvents() ) {
      // A second server call for document details is made only when an event will be sent. The
      // response returned to the caller may be amended or replaced by it.
      response = getDocumentInformation(pRequest, response);
      ViewContentMessage msg = new ViewContentMessage( pRequest,
                                                       (response != null) ? response.getSearchTargetNames() : pRequest.getSearchTargetNames(),
                                                       response );
      getSearchMessageService().sendViewContentMessage( msg );
    } // end if
    return response;
  } // search()
  
  /**
   * This method will grab the document information for a ViewDocument request.
   * This information is used for the ViewContentMessage so that tracking can be
   * performed on the document being viewed.
   * 
   * @param pRequest the view document request
   * @param pResponse the original response information from the view document
   * @return the response, that includes the document information.
   */
  private ViewDocumentRequest.Response getDocumentInformation(ViewDocumentRequest pRequest, 
                                                              ViewDocumentRequest.Response pResponse) {
    // The return mode is saved so the finally block can restore it on the caller's request, even
    // when the second call fails.
    ViewDocumentRequest.Return originalReturn = pRequest.getReturn();
    // For any other return mode the response comes back unchanged and no extra call is made.
    if ( (originalReturn == ViewDocumentRequest.Return.DOCUMENT) ||
         (originalReturn == ViewDocumentRequest.Return.LOGONLY) ) {

      // The caller's request object is modified during this call, so it must not be used by
      // another thread meanwhile.
      pRequest.setReturn( ViewDocumentRequest.Return.INFORMATION );
      try {
        ViewDocumentRequest.Response infoResponse = getServerConnection().search(pRequest);
        if ( pResponse != null ) {
          // Only these four fields are copied into the first response; its other contents stay as
          // the first call returned them.
          pResponse.setDocContextId( infoResponse.getDocContextId() );
          pResponse.setHighlightInfo( infoResponse.getHighlightInfo() );
          pResponse.setURL( infoResponse.getURL() );
          pResponse.setDocument( infoResponse.getDocument() );
        } else {
          pResponse = infoResponse;
        } // end if
      } catch (SearchClientException ex) {
        // Log an error
        if ( getSearchMessageService() != null )
          getSearchMessageService().logError( "Unable to retrieve document information for ViewDocument request: " + ex.getMessage() + ". Logging for reporting may fail." );
      } finally {
        // Restore the original return method
        pRequest.setReturn( originalReturn );
      } // end try
    } // end if

    // If the extra call failed, the original response, possibly null, is returned. The failure is
    // only logged, and only when a message service exists; it is never rethrown.
    return pResponse;
  } // getDocumentInformation()

  /**
   * @see atg.search.client.SearchClient#search(atg.search.routing.command.search.SimilarDocsRequest, atg.search.client.SearchSession)
   */
  public SimilarDocsRequest.Response search(SimilarDocsRequest pRequest, SearchSession pSearchSession) 
    throws SearchClientException {
    fillExtraRequestData( pRequest, pSearchSession );
    pRequest.fillDynamicTargetSpecifier();
    handleRequestPaging( pRequest, pSearchSession );
    SimilarDocsRequest.Response response = getServerConnection().search( pRequest );
    handleResponsePaging( pRequest, response, pSearchSession );
    if (isFiringSearchEvents() && pRequest.isFiringSearchEvents() ) {
      SimilarDocsMessage msg = new SimilarDocsMessage( pRequest,
                                                       response.getSearchTargetNames(),
                                                       response );
      getSearchMessageService().sendSimilarDocsMessage( msg );
    } // end if
    return response;
  } // search()

  /**
   * Returns true if the client should fire SearchEvents on its
   * search messaging service (if there is one).
   * 
   * @return Returns the FiringSearchEvents.
   */
  public boolean isFiringSearchEvents() {
    // This is false whenever no message service is set, so the send calls in the search methods
    // never run against a null service.
    return (getSearchMessageService() != null) && mFiringSearchEvents;
  } // isFiringSearchEvents()

  /**
   * Set whether or not this client should fire SearchEvents.
   * 
   * @param pFiringSearchEvents The FiringSearchEvents to set.
   */
  public void setFiringSearchEvents(boolean pFiringSearchEvents) {
    // Setting this to true has no effect until a message service is also set.
    mFiringSearchEvents = pFiringSearchEvents;
  } // setFiringSearchEvents()

  /**
   * Returns true if indexing events are to be fired off.
   * 
   * @return Returns true if indexing events are to be fired off.
   */
  public boolean isFiringIndexingEvents() {
    return mFiringIndexingEvents;
  } // isFiringIndexingEvents()

  /**
   * Sets whether or not indexing events should be fired
   * off to the messaging subsystem.
   * 
   * @param pFiringIndexingEvents The FiringIndexingEvents to set.
   */
  public void setFiringIndexingEvents(boolean pFiringIndexingEvents) {
    mFiringIndexingEvents = pFiringIndexingEvents;
  } // setFiringIndexingEvents()

  /**
   * @see atg.search.client.SearchClient#getSearchMessageService()
   */
  public SearchMessageTools getSearchMessageService() {
    return mSearchMessageService;
  } // getSearchMessageService()

  /**
   * Sets the message service for this client.
   * 
   * @param pSearchMessageService The SearchMessageService to set.
   */
  public void setSearchMessageService(SearchMessageTools pSearchMessageService) {
    mSearchMessageService = pSearchMessageService;
  } // setSearchMessageService()

  /**
   * @see atg.search.client.SearchClient#isLiveIndexingSupported(String)
   */
  public boolean isLiveIndexingSupported( String pEnvironmentName) 
    throws SearchClientException {
    return getServerConnection().isLiveIndexingSupported( pEnvironmentName );  
  } // isLiveIndexingSupported()


  /**
   * @see atg.search.client.SearchClient#setLiveIndexingSupported(String, boolean)
   */
  public void setLiveIndexingSupported( String pEnvironmentName, boolean pIsLiveIndexingSupported) 
    throws SearchClientException {
    getServerConnection().setLiveIndexingSupported( pEnvironmentName, pIsLiveIndexingSupported );
  } // setLiveIndexingSupported()

  /**
   * @see atg.search.client.SearchClient#isLiveSearchingSupported(String)
   */
  public boolean isLiveSearchingSupported( String pEnvironmentName) 
    throws SearchClientException {
    return getServerConnection().isLiveSearchingSupported( pEnvironmentName );  
  } // isLiveSearchingSupported()


  /**
   * @see atg.search.client.SearchClient#setLiveSearchingSupported(String, boolean)
   */
  public void setLiveSearchingSupported( String pEnvironmentName, boolean pIsLiveSearchingSupported) 
    throws SearchClientException {
    getServerConnection().setLiveSearchingSupported( pEnvironmentName, pIsLiveSearchingSupported );
  } // setLiveSearchingSupported()

  /**
   * @see atg.search.client.SearchClient#prepareBulkIndexing(String)
   */
  public String prepareBulkIndexing( String pEnvironmentName ) 
    throws SearchClientException {      
      // This forwards to the connection; the returned string is whatever the server reports.
      return getServerConnection().prepareBulkIndexing( pEnvironmentName );      
  } // prepareBulkIndexing()  

  /**
   * @see atg.search.client.SearchClient#cancelBulkIndexing(String)
   */
  public void cancelBulkIndexing( String pEnvironmentName) 
    throws SearchClientException {
      getServerConnection().cancelBulkIndexing( pEnvironmentName );
  } // cancelBulkIndexing()

  /**
   * @see atg.search.client.SearchClient#finishBulkIndexing(String)
   */
  public void finishBulkIndexing( String pEnvironmentName ) 
    throws SearchClientException {
    getServerConnection().finishBulkIndexing( pEnvironmentName );      
  } // finishBulkIndexing()

  /**
   * Returns true if the given request has a search environment target specified.
   * 
   * @param pRequest the request to check
   * @return true if the search environment target is specified.
   */
  private static boolean hasEnvironmentTarget(SearchRequest pRequest) {
    // The request's search target names must not be null here. An empty environment name counts as
    // unspecified.
    return (pRequest.getSearchTargetNames().getSearchEnvironmentName() != null) && 
            (pRequest.getSearchTargetNames().getSearchEnvironmentName().length() > 0);
  } // hasEnvironmentTarget()

  /**
   * Returns true if the given request has a logical partition target
   * specified.
   * 
   * @param pRequest the request to check
   * @return true if the logical partition target is specified.
   */
  private static boolean hasLogicalPartitionTarget(SearchRequest pRequest) {
    // Null and empty partition lists both count as unspecified.
    return (pRequest.getSearchTargetNames().getLogicalPartitionNames() != null) && 
            (pRequest.getSearchTargetNames().getLogicalPartitionNames().size() > 0);
  } // hasLogicalPartitionTarget()

  /**
   * Returns true if the given request has an exclude logical partition
   * target specified.
   * 
   * @param pRequest the request to check
   * @return true if the exclude logical partition target is specified.
   */
  private static boolean hasExcludeLogicalPartitionTarget(SearchRequest pRequest) {
    return (pRequest.getSearchTargetNames().getExcludeLogicalPartitionNames() != null) && 
            (pRequest.getSearchTargetNames().getExcludeLogicalPartitionNames().size() > 0);
  } // hasExcludeLogicalPartitionTarget()

    /**
     * @see atg.search.client.SearchClient#index(IndexingRequest, String, String)
     */
    public SearchEngineCommandResponse index(IndexingRequest pRequest,
                                             String pEnvironmentName,
                                             String pLogicalPartitionName) throws SearchClientException {
        // This passes straight through: no session defaults, events or indexing-event flag apply.
        return getServerConnection().index(pRequest, pEnvironmentName, pLogicalPartitionName);
    }

} // end of class RemoteSearchClient
