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

  /** Runs a query. */
  QueryRequest.Response search(QueryRequest pRequest) throws RemoteException, SearchClientException;

  /** Runs a tree query. */
  TreeQueryRequest.Response search(TreeQueryRequest pRequest) throws RemoteException, SearchClientException;

  /** Suggests the indexed words that start with a prefix. */
  TypeAheadRequest.Response search(TypeAheadRequest pRequest) throws RemoteException, SearchClientException;

  /** Lists a document set. */
  BrowseRequest.Response search(BrowseRequest pRequest) throws RemoteException, SearchClientException;

  /** Suggests the document sets of a text or document. */
  CategorizeRequest.Response search(CategorizeRequest pRequest) throws RemoteException, SearchClientException;

  /** Finds the documents similar to a document or text. */
  SimilarDocsRequest.Response search(SimilarDocsRequest pRequest) throws RemoteException, SearchClientException;

  /** Runs a structured query. */
  StructuredQueryRequest.Response search(StructuredQueryRequest pRequest) throws RemoteException, SearchClientException;

  /** Views a document. */
  ViewDocumentRequest.Response search(ViewDocumentRequest pRequest) throws RemoteException, SearchClientException;

  /** Inspects indexed items. */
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

  /** Whether an environment takes live indexing. */
  boolean isLiveIndexingSupported(String pEnvironmentName) throws RemoteException, SearchClientException;

  /** Switches live indexing of an environment on or off. */
  void setLiveIndexingSupported(String pEnvironmentName, boolean pLiveIndexingSupported) throws RemoteException, SearchClientException;

  /** Whether an environment takes live searches. */
  boolean isLiveSearchingSupported(String pEnvironmentName) throws RemoteException, SearchClientException;

  /** Switches live searching of an environment on or off. */
  void setLiveSearchingSupported(String pEnvironmentName, boolean pLiveSearchingSupported) throws RemoteException, SearchClientException;

  /**
   * Starts bulk indexing of an environment.
   * @return the id of the bulk indexing job
   */
  String prepareBulkIndexing(String pEnvironmentName) throws RemoteException, SearchClientException;

  /** Cancels the bulk indexing of an environment. */
  void cancelBulkIndexing(String pEnvironmentName) throws RemoteException, SearchClientException;

  /** Finishes the bulk indexing of an environment: what it indexed replaces the partitions. */
  void finishBulkIndexing(String pEnvironmentName) throws RemoteException, SearchClientException;
}
