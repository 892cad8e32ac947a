package atg.search.client;

import atg.search.routing.command.indexing.IndexingRequest;
import atg.search.routing.command.indexing.IndexingResponse;
import atg.search.routing.command.inspect.InspectRequest;
import atg.search.routing.command.search.BrowseRequest;
import atg.search.routing.command.search.CategorizeRequest;
import atg.search.routing.command.search.QueryRequest;
import atg.search.routing.command.search.SearchResponse;
import atg.search.routing.command.search.SimilarDocsRequest;
import atg.search.routing.command.search.StructuredQueryRequest;
import atg.search.routing.command.search.TreeQueryRequest;
import atg.search.routing.command.search.TypeAheadRequest;
import atg.search.routing.command.search.ViewDocumentRequest;

import java.util.Collection;

/**
 * One connection to the search server, as returned by ServerConnectionFactory.create. Unlike
 * SearchClient, requests carry no SearchSession, and index returns an IndexingResponse rather than
 * a general command response.
 */
public interface ServerConnection {

  public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/client/ServerConnection.java#2 $$Change: 651448 $";

  public String getAppServerType();

  /**
   * There is one overload per request type. The overload is chosen from the static type of the
   * argument, so changing a variable's declared type can change which method is called.
   */
  public QueryRequest.Response search(QueryRequest pRequest)
          throws SearchClientException;


  public TreeQueryRequest.Response search(
          TreeQueryRequest pRequest) throws SearchClientException;


  public TypeAheadRequest.Response search(
          TypeAheadRequest pRequest) throws SearchClientException;


  public BrowseRequest.Response search(BrowseRequest pRequest)
          throws SearchClientException;


  public CategorizeRequest.Response search(
          CategorizeRequest pRequest) throws SearchClientException;


  public SimilarDocsRequest.Response search(
          SimilarDocsRequest pRequest) throws SearchClientException;


  public StructuredQueryRequest.Response search(
          StructuredQueryRequest pRequest) throws SearchClientException;


  public ViewDocumentRequest.Response search(
          ViewDocumentRequest pRequest) throws SearchClientException;

  /**
   * Executes an inspect request and returns its search response.
   */
  public SearchResponse search(InspectRequest pRequest)
          throws SearchClientException;


  /**
   * Returns a collection of String of the available search environments.
   */
  public Collection getSearchEnvironmentTargets()
          throws SearchClientException;

    /**
     * send an indexing request, receive an indexing response
     * @param pIndexingRequest
     * @param pEnvironmentName
     * @param pLogicalPartitionName
     * @throws SearchClientException
     */
    public IndexingResponse index(IndexingRequest pIndexingRequest,
                                   String pEnvironmentName,
                                   String pLogicalPartitionName)
                          throws SearchClientException;

  /**
   * Return true if the given environment supports live indexing
   *
   * @param pEnvironmentName
   * @return true if you can submit change requests into the environment while it is running
   * @throws SearchClientException if something is wrong with the environment name
   */
  public boolean isLiveIndexingSupported(String pEnvironmentName)
          throws SearchClientException;


  /**
   * Set the flag indicating whether the given environment supports a live indexing style
   *
   * @param pEnvironmentName name of engine
   * @param pIsLiveIndexingSupported true if the search environment supports a live indexing interface
   * @throws SearchClientException if the search environment does not exist, or does not allow live indexing
   */
  public void setLiveIndexingSupported(String pEnvironmentName,
                                        boolean pIsLiveIndexingSupported)
                                 throws SearchClientException;


  /**
   * Return true if the given environment supports live searching
   *
   * @param pEnvironmentName name of engine
   * @return true if you can submit search requests into the environment while it is running
   * @throws SearchClientException if something is wrong with the environment name
   */
  public boolean isLiveSearchingSupported(String pEnvironmentName)
          throws SearchClientException;


  /**
   * Set the flag indicating whether the given environment supports a live searching style
   *
   * @param pEnvironmentName name of engine
   * @param pIsLiveSearchingSupported true if the search environment supports a live search interface
   * @throws SearchClientException
   */
  public void setLiveSearchingSupported(String pEnvironmentName,
                                         boolean pIsLiveSearchingSupported)
                                  throws SearchClientException;


  /**
   * Works with cancelBulkIndexing and finishBulkIndexing on the same environment name. The meaning
   * of the returned String is set by the implementation.
   */
  public String prepareBulkIndexing(String pEnvironmentName)
                             throws SearchClientException;


  public void cancelBulkIndexing(String pEnvironmentName)
                          throws SearchClientException;


  public void finishBulkIndexing(String pEnvironmentName)
                          throws SearchClientException;

}
