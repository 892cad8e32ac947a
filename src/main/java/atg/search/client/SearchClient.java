package atg.search.client;

import atg.search.events.SearchMessageTools;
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

/**
 * Interface used by search clients.
 * 
 * All search requests are issued to the search client, which then
 * passes them on to the search server.
 *
 */
public interface SearchClient {
  /**
   * Every search overload takes a session, and the generic search(SearchRequest, SearchSession)
   * dispatches to one of the typed overloads by request id.
   */
  public static String CLASS_VERSION =
    "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/client/SearchClient.java#2 $$Change: 651448 $";

  /**
   * These are property keys for connection settings; this interface only defines them and reads
   * none.
   */
  public static String APPSERVER_TYPE    = "appservertype";
  public static String HOSTNAME          = "hostname";
  /**
   * PORT maps to the key "hostport", not "port".
   */
  public static String PORT              = "hostport";
  /**
   * RMI_COMPONENT_PATH maps to the key "componentPath".
   */
  public static String RMI_COMPONENT_PATH = "componentPath";

  /**
   * Method that resets any state held in the client.
   */
  public void reset();

  /**
   * Returns the fully qualified list of all targets that
   * can be searched across.
   * 
   * @return a collection of all the fully qualified names 
   * of each target.
   */
  public Collection getSearchEnvironmentTargets() throws SearchClientException;

  /**
   * Returns true if this client fires SearchEvents.
   * 
   * @return true if SearchEvents are fired.
   */
  public boolean isFiringSearchEvents() throws SearchClientException;

  /**
   * Set whether or not this client should fire SearchEvents.
   * 
   * @param pFiringSearchEvents The FiringSearchEvents to set.
   */
  public void setFiringSearchEvents(boolean pFiringSearchEvents) throws SearchClientException;

  /**
   * This method will begin a search session for this client.
   *
   * @return the search session object used to track page/search session
   * information.
   */
  public SearchSession beginSession() throws SearchClientException;
  
  /**
   * This method will leverage one of the other search methods
   * provided in the interface. It will unpack the type of
   * the request and call the correct search method.
   * 
   * @param pRequest the request to be sent to the Search Server
   * @param pSearchSession the search session currently being used
   * by the application for the series of searches.
   * @return the SearchResponse to be returned from a call to the
   * 'search' method.
   */
  public SearchResponse search(SearchRequest pRequest, SearchSession pSearchSession )
    throws SearchClientException;

  /**
   * Method to query the Search Server.
   * 
   * @param pRequest the request object to be sent to the Search Server.
   * @return the query response from the Search Server after the request is processed.
   * @see atg.search.routing.command.search.QueryRequest
   */
  public QueryRequest.Response search(QueryRequest pRequest, SearchSession pSearchSession ) 
    throws SearchClientException;

    /**
     * Method to query the Search Server using a type ahead query.
     * 
     * @param pRequest the request object to be sent to the Search Server.
     * @return the query response from the Search Server after the request is processed.
     * @see atg.search.routing.command.search.TypeAheadRequest
     */
  public TypeAheadRequest.Response search(TypeAheadRequest pRequest, SearchSession pSearchSession ) 
      throws SearchClientException;
    
/**
 * Method to query the Search Server using a document tree
 * 
 * @param pRequest the request object to be sent to the Search Server.
 * @return the query response from the Search Server after the request is processed.
 * @see atg.search.routing.command.search.TreeQueryRequest
 */
  public TreeQueryRequest.Response search(TreeQueryRequest pRequest, SearchSession pSearchSession ) 
      throws SearchClientException;


/**
   * This method will allow browsing of ATG Search.
   * 
   * @param pRequest the request to be processed for Browsing.
   * @return the response returned after the request is processed.
   * @see atg.search.routing.command.search.BrowseRequest
   */
  public BrowseRequest.Response search(BrowseRequest pRequest, SearchSession pSearchSession ) 
    throws SearchClientException;

  /**
   * Method to perform a Categorization request.
   * 
   * @param pRequest the request to be processed for Categorization.
   * @return the response returned after the request is processed.
   * @see atg.search.routing.command.search.CategorizeRequest
   */
  public CategorizeRequest.Response search(CategorizeRequest pRequest, SearchSession pSearchSession) 
    throws SearchClientException;  

  /**
   * This method will perform a structured search.
   * 
   * @param pRequest
   * @return the response from the structured query.
   * @see atg.search.routing.command.search.StructuredQueryRequest
   */
  public StructuredQueryRequest.Response search(StructuredQueryRequest pRequest, SearchSession pSearchSession)
    throws SearchClientException;
  
  /**
   * Method used to get a document for viewing.
   * 
   * @param pRequest the request
   * @return the document's information.
   * @see atg.search.routing.command.search.ViewDocumentRequest
   */
  public ViewDocumentRequest.Response search(ViewDocumentRequest pRequest, SearchSession pSearchSession)
    throws SearchClientException;

  /**
   * Method for asking for documents that are similar to a given
   * document.
   * 
   * @param pRequest the request to be processed.
   * @return the search response
   */
  public SimilarDocsRequest.Response search(SimilarDocsRequest pRequest, SearchSession pSearchSession)
    throws SearchClientException;
  
  /**
   * Returns the message service used to send search messages.
   * 
   * @return the messaging service used to send search messages.
   */
  public SearchMessageTools getSearchMessageService() throws SearchClientException;
  
  /**
   * Method that sets the search message service used to
   * send search messages.
   * 
   * @param pSearchMessageService the message service to be used.
   */
  public void setSearchMessageService(SearchMessageTools pSearchMessageService) throws SearchClientException;

  /**
   * Returns true if the client supports live indexing.
   * 
   * @param pEnvironmentName the name of the search environment
   * to check
   * @return true if live indexing is supported
   * @throws SearchClientException
   */
  public boolean isLiveIndexingSupported( String pEnvironmentName ) throws SearchClientException;

  /**
   * Sets whether the supplied search environment name should support live indexing.
   * 
   * @param pEnvironmentName the name of the search environment
   * @param pIsLiveIndexingSupported true if live indexing is supported
   * @throws SearchClientException
   */
  public void setLiveIndexingSupported( String pEnvironmentName, boolean pIsLiveIndexingSupported) 
    throws SearchClientException;

  /**
   * Returns true if the client supports live searching.
   * 
   * @param pEnvironmentName the name of the search environment
   * to check
   * @return true if live searching is supported
   * @throws SearchClientException
   */
  public boolean isLiveSearchingSupported( String pEnvironmentName ) throws SearchClientException;

  /**
   * Sets whether the supplied search environment name should support live searching.
   * 
   * @param pEnvironmentName the name of the search environment
   * @param pIsLiveSearchingSupported true if live searching is supported
   * @throws SearchClientException
   */
  public void setLiveSearchingSupported( String pEnvironmentName, boolean pIsLiveSearchingSupported) 
    throws SearchClientException;

  /**
   * Method that will prepare an index for bulk indexing.
   * 
   * @param pEnvironmentName the name of the environment to be bulk indexed
   * @return the bulk index id
   */
  public String prepareBulkIndexing( String pEnvironmentName ) throws SearchClientException; 

  /**
   * Method that will cancel the bulk indexing operation.
   * 
   * @param pEnvironmentName the name of the environment to be indexed
   */
  public void cancelBulkIndexing( String pEnvironmentName) throws SearchClientException;  
  
  /**
   * Method that informs the client that bulk indexing should be completed.
   * 
   * @param pEnvironmentName the name of the environment to be indexed
   */
  public void finishBulkIndexing( String pEnvironmentName ) throws SearchClientException;

  /**
   * Execute an index operation on the search engine.
   *
   * @param pRequest                  Indexing request to execute on the search engine.
   * @param pIndexingEnvId            Name of the environment that is being indexed.
   * @param pIndexedLogicalPartition  Name of the logical partition being indexed.
   *
   * @throws SearchClientException
   */
  SearchEngineCommandResponse index(IndexingRequest pRequest, String pIndexingEnvId, String pIndexedLogicalPartition) throws SearchClientException;


} // end of interface SearchClient
