package atg.search.routing.rmi;

import atg.search.client.SearchClientException;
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

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Collection;

/**
 * The remote interface of the search routing server: searches, indexing and the administration
 * of search environments. Requests and responses travel serialized.
 */
public interface SearchService extends Remote {

  QueryRequest.Response search(QueryRequest pRequest) throws RemoteException, SearchClientException;

  TreeQueryRequest.Response search(TreeQueryRequest pRequest) throws RemoteException, SearchClientException;

  TypeAheadRequest.Response search(TypeAheadRequest pRequest) throws RemoteException, SearchClientException;

  BrowseRequest.Response search(BrowseRequest pRequest) throws RemoteException, SearchClientException;

  CategorizeRequest.Response search(CategorizeRequest pRequest) throws RemoteException, SearchClientException;

  SimilarDocsRequest.Response search(SimilarDocsRequest pRequest) throws RemoteException, SearchClientException;

  StructuredQueryRequest.Response search(StructuredQueryRequest pRequest) throws RemoteException, SearchClientException;

  ViewDocumentRequest.Response search(ViewDocumentRequest pRequest) throws RemoteException, SearchClientException;

  SearchResponse search(InspectRequest pRequest) throws RemoteException, SearchClientException;

  /**
   * Gets the search environments the server offers.
   * @return a Collection of SearchEnvironmentTarget
   */
  Collection getSearchEnvironmentTargets() throws RemoteException, SearchClientException;

  /**
   * Runs an indexing command against a logical partition of an environment.
   */
  IndexingResponse index(IndexingRequest pRequest, String pEnvironmentName, String pLogicalPartitionName) throws RemoteException, SearchClientException;

  boolean isLiveIndexingSupported(String pEnvironmentName) throws RemoteException, SearchClientException;

  void setLiveIndexingSupported(String pEnvironmentName, boolean pLiveIndexingSupported) throws RemoteException, SearchClientException;

  boolean isLiveSearchingSupported(String pEnvironmentName) throws RemoteException, SearchClientException;

  void setLiveSearchingSupported(String pEnvironmentName, boolean pLiveSearchingSupported) throws RemoteException, SearchClientException;

  /**
   * Starts bulk indexing of an environment.
   * @return the id of the bulk indexing job
   */
  String prepareBulkIndexing(String pEnvironmentName) throws RemoteException, SearchClientException;

  void cancelBulkIndexing(String pEnvironmentName) throws RemoteException, SearchClientException;

  void finishBulkIndexing(String pEnvironmentName) throws RemoteException, SearchClientException;
}
