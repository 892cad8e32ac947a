package atg.search.routing.rmi;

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

  QueryRequest.Response search(QueryRequest pRequest) throws RemoteException;

  TreeQueryRequest.Response search(TreeQueryRequest pRequest) throws RemoteException;

  TypeAheadRequest.Response search(TypeAheadRequest pRequest) throws RemoteException;

  BrowseRequest.Response search(BrowseRequest pRequest) throws RemoteException;

  CategorizeRequest.Response search(CategorizeRequest pRequest) throws RemoteException;

  SimilarDocsRequest.Response search(SimilarDocsRequest pRequest) throws RemoteException;

  StructuredQueryRequest.Response search(StructuredQueryRequest pRequest) throws RemoteException;

  ViewDocumentRequest.Response search(ViewDocumentRequest pRequest) throws RemoteException;

  SearchResponse search(InspectRequest pRequest) throws RemoteException;

  /**
   * Gets the search environments the server offers.
   * @return a Collection of SearchEnvironmentTarget
   */
  Collection getSearchEnvironmentTargets() throws RemoteException;

  /**
   * Runs an indexing command against a logical partition of an environment.
   */
  IndexingResponse index(IndexingRequest pRequest, String pEnvironmentName, String pLogicalPartitionName) throws RemoteException;

  boolean isLiveIndexingSupported(String pEnvironmentName) throws RemoteException;

  void setLiveIndexingSupported(String pEnvironmentName, boolean pLiveIndexingSupported) throws RemoteException;

  boolean isLiveSearchingSupported(String pEnvironmentName) throws RemoteException;

  void setLiveSearchingSupported(String pEnvironmentName, boolean pLiveSearchingSupported) throws RemoteException;

  /**
   * Starts bulk indexing of an environment.
   * @return the id of the bulk indexing job
   */
  String prepareBulkIndexing(String pEnvironmentName) throws RemoteException;

  void cancelBulkIndexing(String pEnvironmentName) throws RemoteException;

  void finishBulkIndexing(String pEnvironmentName) throws RemoteException;
}
