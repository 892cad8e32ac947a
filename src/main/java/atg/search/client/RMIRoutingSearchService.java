package atg.search.client;

import atg.nucleus.Nucleus;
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
import atg.search.routing.rmi.SearchService;
import atg.service.resourcepool.ResourceObject;
import atg.service.resourcepool.ResourcePoolException;

import java.net.MalformedURLException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.util.Collection;

/**
 * A component wrapper for working with the RMI SearchService.
 * 
 * 
 * 
 * With failover capability to a list of backup instances.
 *
 * Methods surround commands sent to the SearchService with a failover try catch
 * if a RemoteException occurs and another Backup Instance is available, re-send
 * the command to the new server. If it is remote Exception and there is no more
 * backup instance then throws Searchclient Exception with all information
 *
 * @see SearchClientException
 */

public class RMIRoutingSearchService implements ServerConnection {
	//-------------------------------------
	/** Class version string **/
	public static String CLASS_VERSION = 
			"$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/client/RMIRoutingSearchService.java#2 $$Change: 651448 $";

	//-------------------------------------

	/**
	 * This is the SearchService that this Object will be wrapping.
	 */
	SearchService searchService;

	/**
	 * This is a String that should be the Primary Connection for this object. It
	 * should include the fully qualified URI to the Search Service.
	 */
	private String mPrimaryConnection;

	/**
	 * The primary connection that failed when failover started
	 */

	private String mFailedPrimaryConnection;

	/**
	 * This is a String array of Failover Connections to the Search Service, in
	 * order of priority.
	 */
	private String[] mFailoverConnections;

	/**
	 * Index of the current failover host
	 */
	private int mCurrentFailoverHostIndex;

	/**
	 * The number of failures counted against the current primary connection
	 */
	private int mCurrentFailureCount;
	/**
	 * This many failures are tolerated against one primary before it is marked bad. The test is
	 * strict, so with the default 2 the third counted failure moves to the next host.
	 */
	private int mMaximumFailureCount = 2;
	/**
	 * This stays false until the first host switch. Afterwards each switch advances
	 * mCurrentFailoverHostIndex instead of recording the failed primary. Nothing in this class
	 * resets it.
	 */
	private boolean mFailedOver;

	public ServerConnectionPool getResourcePool() {
		return mResourcePool;
	}

	/**
	 * Without a pool, nothing is checked out and failover returns at once, because its loop runs
	 * only while a pool is set.
	 */
	public void setResourcePool(ServerConnectionPool pResourcePool) {
		mResourcePool = pResourcePool;
	}

	/**
	 * The Search Service resource pool
	 */

	ServerConnectionPool mResourcePool;

	/**
	 * Constructor method. This sets the primary connection URI as well as the
	 * failover Connections.
	 * 
	 * @param pPrimaryConnection
	 *          is the String for the primary connection URI.
	 * @param pFailoverConnections
	 *          is a String array of connection parameters. It is not required and
	 *          can be set to null.
	 * @exception SearchClientException.
	 * 
	 * @see #setPrimaryConnection(String pPrimaryConnection)
	 * @see #setFailoverConnections(String[] pFailoverConnections)
	 * @see SearchClientException
	 */
	public RMIRoutingSearchService(String pPrimaryConnection,
			String[] pFailoverConnections) throws atg.search.client.SearchClientException {
		// The array is stored as given, so later changes to the caller's array change the failover
		// order.
		mPrimaryConnection = pPrimaryConnection;
		mFailoverConnections = pFailoverConnections;
	}

	/**
	 * logError will log the message followed by the message of the Exception if
	 * available, to the global Nucleus or to System.err if there is none.
	 * 
	 * @param ex
	 *          is the Exception, may be null
	 * @param pMessage
	 *          is the message to log.
	 * 
	 */
	private void logError(Exception ex, String pMessage) {
		// The detail is appended with no separator, so callers end pMessage with ": ". An
		// exception whose message is null appends the text "null".
		String detail = (ex == null) ? "" : ex.getMessage();
		String msg = pMessage + detail;
		// When there is no global Nucleus, the message goes to System.err so it is still seen.
		if (Nucleus.getGlobalNucleus() != null) {
			Nucleus.getGlobalNucleus().logError(msg);
		} else {
			System.err.println(msg);
		}
	}

	/**
	 * Looks up the SearchService for the primary connection and sets it on the
	 * connection resource.
	 * 
	 * @param pConnection
	 *          the connection resource
	 */
	private void connect(SearchConnectionResource pConnection)
			throws SearchClientException {
		// With a pool, stubs are cached on the pooled PooledSearchService keyed by primary path.
		// Only the first use of a path on that resource pays for a registry lookup.
		if (getResourcePool() != null) {
			try {
				PooledSearchService ws = (PooledSearchService) pConnection
						.getResource().getResource();
				SearchService ss = ws.getService(getPrimaryConnection());
				if (ss == null) {
					// Every lookup failure is wrapped as SearchClientException, which failover
					// catches to try again.
					ss = (SearchService) Naming.lookup(getPrimaryConnection());
					ws.putService(getPrimaryConnection(), ss);
				}
				pConnection.setSearchService(ss);
			} catch (NotBoundException e) {
				throw new SearchClientException(e);
			} catch (MalformedURLException e) {
				throw new SearchClientException(e);
			} catch (RemoteException e) {
				throw new SearchClientException(e);
			}
		} else {
			try {
				// Without a pool the stub is looked up on every connect and also kept in the
				// searchService field.
				searchService = (SearchService) Naming.lookup(getPrimaryConnection());
				pConnection.setSearchService(searchService);
			} catch (NotBoundException e) {
				throw new SearchClientException(e);
			} catch (MalformedURLException e) {
				throw new SearchClientException(e);
			} catch (RemoteException e) {
				throw new SearchClientException(e);
			}
		}
	}

	/**
	 * This method will try a failover to every available host. If the current
	 * host fails more often than the maximum failure count or is marked as bad,
	 * it will try the next failover host. If no failover host is left, it will
	 * throw exception.
	 * 
	 * @param pConnection
	 *          is the SearchConnectionResource pConnection.
	 * 
	 * @exception SearchClientException
	 * 
	 * 
	 * @see SearchClientException
	 */

	private void failover(SearchConnectionResource pConnection)
			throws SearchClientException {
		// Each pass charges one failure to the current primary. Once the count exceeds
		// mMaximumFailureCount, or the pool already lists the primary as bad, the primary is added
		// to the pool's bad list and the next failover host becomes primary. The loop ends on a
		// successful connect or throws when no host is left. With the default 2, failovers {B, C}
		// and a failing primary A: A is reconnected twice, then B and C are tried three times
		// each, then the call throws.
		boolean keepTrying = true;
		boolean logged = false;
		while (keepTrying && (getResourcePool() != null)) {
			mCurrentFailureCount++;
			// if this exceeds the maximum failure of the same primary use next
			// secondary
			if ((mCurrentFailureCount > mMaximumFailureCount)
					|| getResourcePool().isServerBad(mPrimaryConnection)) {
				// add to bad server list
				this.getResourcePool().addBadServer(mPrimaryConnection);
				pConnection.removeBadServer(mPrimaryConnection);
				// The count restarts for the new primary, so each host gets its own allowance.
				mCurrentFailureCount = 0;

				// if already failed over move on to the next failover host,
				// otherwise remember the failed primary
				if (mFailedOver) {
					// The first switch uses index 0 unchanged and later switches advance it. The
					// index only ever increases, so the array is walked in order and no earlier
					// host is returned to.
					mCurrentFailoverHostIndex++;
				} else {
					// Only the first failed primary is recorded. Later failed hosts do not
					// overwrite it.
					mFailedPrimaryConnection = mPrimaryConnection;
				}
				mFailedOver = true;
				// log the error once of attempting a failover
				if (logged == false) {
					// One start message is logged per failover call, even when several hosts are
					// switched within it.
					logged = true;
					logError(null, "RMIRoutingSearchService starting failover from '"
							+ mPrimaryConnection + "'");
				}

				// if we have credible failovers attempt to set the new primary
				if ((mFailoverConnections != null)
						&& mCurrentFailoverHostIndex < mFailoverConnections.length) {
					// This changes the primary for the whole instance, so later calls start from
					// this host rather than the configured one.
					setPrimaryConnection(mFailoverConnections[mCurrentFailoverHostIndex]);
				} else {
					// no failover connections left; throw exception here
					SearchClientException e = new SearchClientException("No failover "
							+ "connections left to try (out of "
							+ ((mFailoverConnections != null) ? mFailoverConnections.length
									: 0) + " configured failover connections)");
					// This propagates out of the calling method's catch block. That method's
					// finally block still checks the connection back in.
					logError(null, e.getMessage());
					throw e;
				}
			}
			// try to connect again and if it fails note that we want to try more
			// values
			try {
				// connect reads getPrimaryConnection, so it targets whichever host is primary
				// after any switch above.
				connect(pConnection);
				keepTrying = false;
				// success let us log this.
				logError(null, "RMIRoutingSearchService successfully failed over to '"
						+ mPrimaryConnection + "'");
			} catch (SearchClientException e) {
				// Loop again; the next pass charges another failure to the current primary.
				keepTrying = true;
			}
		}
	}

	/**
	 * This method runs a QueryRequest on a SearchService and checks the searchService in and out of the
	 * resource pool manager.
	 * @param pRequest the QueryRequest
	 * @return a response from the searching agent.
	 * @see QueryRequest
	 * @see SearchResponse
	 * @exception SearchClientException
	 * 
	 */
	@Override
	public QueryRequest.Response search(
			QueryRequest pRequest) throws SearchClientException {
		// Every remote call below follows this shape. ws starts null so check-in is skipped if
		// checkout itself failed. On RemoteException, failover rebinds ws to a reachable host and
		// the call is repeated exactly once. A second RemoteException becomes
		// SearchClientException, and finally returns the pooled resource on every exit.
		SearchConnectionResource ws = null;
		try {
			ws = this.checkOutSearchService();
			return ws.getSearchService().search(pRequest);
		} catch (RemoteException re) {
			// failover sets the new stub on ws through connect, so the retry below goes to the new
			// host.
			failover(ws);
			try {
				return ws.getSearchService().search(pRequest);
			} catch (RemoteException re1) {
				logError(re1, "Post-failover Remote Exception on QueryRequest: ");
				throw new SearchClientException(re1);
			}
		} finally {
			this.checkInSearchService(ws);
		}
	}

	/**
	 * This method runs a TreeQueryRequest on a SearchService and checks the searchService in and out of the
	 * resource pool manager.
	 * @param pRequest the TreeQueryRequest
	 * @return a response from the searching agent.
	 * @see TreeQueryRequest
	 * @see SearchResponse
	 * @exception SearchClientException
	 * 
	 */
	@Override
	public TreeQueryRequest.Response search(
			TreeQueryRequest pRequest) throws SearchClientException {
		// Same checkout, single retry after failover and check-in as search(QueryRequest).
		SearchConnectionResource ws = null;
		try {
			ws = this.checkOutSearchService();
			return ws.getSearchService().search(pRequest);
		} catch (RemoteException re) {
			failover(ws);
			try {
				return ws.getSearchService().search(pRequest);
			} catch (RemoteException re1) {
				logError(re1, "Post-failover Remote Exception on TreeQueryRequest: ");
				throw new SearchClientException(re1);
			}
		} finally {
			this.checkInSearchService(ws);
		}
	}

	/**
	 * This method runs a TypeAheadRequest on a SearchService and checks the searchService in and out of the
	 * resource pool manager.
	 * @param pRequest the TypeAheadRequest
	 * @return a response from the searching agent.
	 * @see TypeAheadRequest
	 * @see SearchResponse
	 * @exception SearchClientException
	 * 
	 */
	@Override
	public TypeAheadRequest.Response search(
			TypeAheadRequest pRequest) throws SearchClientException {
		SearchConnectionResource ws = null;
		try {
			ws = this.checkOutSearchService();
			return ws.getSearchService().search(pRequest);
		} catch (RemoteException re) {
			failover(ws);
			try {
				return ws.getSearchService().search(pRequest);
			} catch (RemoteException re1) {
				logError(re1, "Post-failover Remote Exception on TypeAheadRequest: ");
				throw new SearchClientException(re1);
			}
		} finally {
			this.checkInSearchService(ws);
		}
	}

	/**
	 * This method runs a BrowseRequest on a SearchService and checks the searchService in and out of the
	 * resource pool manager.
	 * @param pRequest the BrowseRequest
	 * @return a response from the searching agent.
	 * @see BrowseRequest
	 * @see SearchResponse
	 * @exception SearchClientException
	 * 
	 */
	@Override
	public BrowseRequest.Response search(
			BrowseRequest pRequest) throws SearchClientException {
		SearchConnectionResource ws = null;
		try {
			ws = this.checkOutSearchService();
			return ws.getSearchService().search(pRequest);
		} catch (RemoteException re) {
			this.failover(ws);
			try {
				return ws.getSearchService().search(pRequest);
			} catch (RemoteException re1) {
				logError(re1, "Post-failover Remote Exception on BrowseRequest: ");
				throw new SearchClientException(re1);
			}
		} finally {
			this.checkInSearchService(ws);
		}
	}

	/**
	 * This method runs a CategorizeRequest on a SearchService and checks the searchService in and out of the
	 * resource pool manager.
	 * @param pRequest the CategorizeRequest
	 * @return a response from the searching agent.
	 * @see CategorizeRequest
	 * @see SearchResponse
	 * @exception SearchClientException
	 * 
	 */
	@Override
	public CategorizeRequest.Response search(CategorizeRequest pRequest)
			throws SearchClientException {
		SearchConnectionResource ws = null;
		try {
			ws = this.checkOutSearchService();
			return ws.getSearchService().search(pRequest);
		} catch (RemoteException re) {
			failover(ws);
			try {
				return ws.getSearchService().search(pRequest);
			} catch (RemoteException re1) {
				logError(re1, "Post-failover Remote Exception on CategorizeRequest: ");
				throw new SearchClientException(re1);
			}
		} finally {
			checkInSearchService(ws);
		}
	}

	/**
	 * This method runs a SimilarDocsRequest on a SearchService and checks the searchService in and out of the
	 * resource pool manager.
	 * @param pRequest the SimilarDocsRequest
	 * @return a response from the searching agent.
	 * @see SimilarDocsRequest
	 * @see SearchResponse
	 * @exception SearchClientException
	 * 
	 */
	@Override
	public SimilarDocsRequest.Response search(SimilarDocsRequest pRequest) throws SearchClientException {
		SearchConnectionResource ws = null;
		try {
			ws = this.checkOutSearchService();
			return ws.getSearchService().search(pRequest);
		} catch (RemoteException re) {
			failover(ws);
			try {
				return ws.getSearchService().search(pRequest);
			} catch (RemoteException re1) {
				logError(re1, "Post-failover Remote Exception on SimilarDocsRequest: ");
				throw new SearchClientException(re1);
			}
		} finally {
			checkInSearchService(ws);
		}
	}

	/**
	 * This method runs a StructuredQueryRequest on a SearchService and checks the searchService in and out of the
	 * resource pool manager.
	 * @param pStructuredQueryRequest the StructuredQueryRequest
	 * @return a response from the searching agent.
	 * @see StructuredQueryRequest
	 * @see SearchResponse
	 * @exception SearchClientException
	 * 
	 */
	@Override
	public StructuredQueryRequest.Response search(StructuredQueryRequest pStructuredQueryRequest) throws SearchClientException {
		SearchConnectionResource ws = null;
		try {
			ws = this.checkOutSearchService();
			return ws.getSearchService().search(pStructuredQueryRequest);
		} catch (RemoteException re) {
			failover(ws);
			try {
				return ws.getSearchService().search(pStructuredQueryRequest);
			} catch (RemoteException re1) {
				logError(re1, "Post-failover Remote Exception on StructuredQueryRequest: ");
				throw new SearchClientException(re1);
			}
		} finally {
			checkInSearchService(ws);
		}
	}

	/**
	 * This method runs a ViewDocumentRequest on a SearchService and checks the searchService in and out of the
	 * resource pool manager.
	 * @param pRequest the ViewDocumentRequest
	 * @return a response from the searching agent.
	 * @see ViewDocumentRequest
	 * @see SearchResponse
	 * @exception SearchClientException
	 * 
	 */
	@Override
	public ViewDocumentRequest.Response search(ViewDocumentRequest pRequest)
			throws SearchClientException {
		SearchConnectionResource ws = null;
		try {
			ws = this.checkOutSearchService();
			return ws.getSearchService().search(pRequest);
		} catch (RemoteException re) {
			failover(ws);
			try {
				return ws.getSearchService().search(pRequest);
			} catch (RemoteException re1) {
				logError(re1, "Post-failover Remote Exception on ViewDocumentRequest: ");
				throw new SearchClientException(re1);
			}
		} finally {
			checkInSearchService(ws);
		}
	}

	/**
	 * This method runs a InspectRequest on a SearchService and checks the searchService in and out of the
	 * resource pool manager.
	 * @param pRequest the InspectRequest
	 * @return a response from the searching agent.
	 * @see InspectRequest
	 * @see SearchResponse
	 * @exception SearchClientException
	 * 
	 */
	@Override
	public SearchResponse search(InspectRequest pRequest)
			throws SearchClientException {
		SearchConnectionResource ws = null;
		try {
			ws = this.checkOutSearchService();
			return ws.getSearchService().search(pRequest);
		} catch (RemoteException re) {
			failover(ws);
			try {
				return ws.getSearchService().search(pRequest);
			} catch (RemoteException re1) {
				logError(re1, "Post-failover Remote Exception on InspectRequest: ");
				throw new SearchClientException(re1);
			}
		} finally {
			checkInSearchService(ws);
		}
	}

	/**
	 * This is the checkOut Method from the connection pool to resource
	 * 
	 * @exception SearchClientException
	 *              if an exception occurs in the ResourcePool
	 */
	private SearchConnectionResource checkOutSearchService()
			throws SearchClientException {
		// A fresh wrapper is made per call and only its pooled resource is reused, so cached stubs
		// live on the PooledSearchService, not here.
		SearchConnectionResource connection = new SearchConnectionResource();
		try {
			if (this.getResourcePool() != null) {
				ResourceObject obj = this.getResourcePool().checkOut(
						this.getClass().getName());
				connection.setResource(obj);
			}
			// The connection records the primary as it stands at checkout; a failover during this
			// call moves it.
			connection.setPrimaryConnection(this.getPrimaryConnection());
			connection.setSearchService(null);
			// if the primary connection is marked as bad then connect to secondary
			if ((this.getResourcePool() != null)
					&& this.getResourcePool().isServerBad(this.getPrimaryConnection())) {
				// Checking the pool's bad list first means a host marked bad by another call is
				// skipped without first failing a request.
				try {
					failover(connection);
				} catch (SearchClientException e) {
					// The caller never gets this connection, so its resource goes back here.
					checkInSearchService(connection);
					throw e;
				}
			}
		} catch (ResourcePoolException e) {
			logError(e, "Exception in checkOutSearchService: ");
			throw new SearchClientException(e);
		}
		return connection;
	}

	/**
	 * This method checks the resource of a SearchConnectionResource back in to the
	 * resource pool manager.
	 * @param pResourceObject a SearchConnectionResource
	 * @exception SearchClientException
	 * 
	 */
	private void checkInSearchService(SearchConnectionResource pResourceObject)
			throws SearchClientException {
		// Unpooled connections and failed checkouts carry no resource, so there is nothing to
		// return.
		if ((getResourcePool() != null) && (pResourceObject != null)
				&& (pResourceObject.getResource() != null)) {
			try {
				getResourcePool().checkIn(pResourceObject.getResource());
			} catch (ResourcePoolException re) {
				logError(re, "Exception in checkInSearchService: ");
				// This runs inside the callers' finally blocks, so a check-in failure replaces
				// whatever result or exception the call produced.
				throw new SearchClientException(re);
			}
		}
	}

	/**
	 * Return the search environment targets defined in the search engine
	 * configuration. Can be used when indexing/search environment configurations
	 * are not aligned and the application level logic needs knowledge about these
	 * configurations to determine what next indexing should be done.
	 * 
	 * @return Collection Search environment targets returns a list of Routeable
	 *         destinations
	 * 
	 * @see Routeable
	 */
	@Override
	public Collection getSearchEnvironmentTargets() throws SearchClientException {
		SearchConnectionResource ws = null;
		try {
			ws = this.checkOutSearchService();
			return ws.getSearchService().getSearchEnvironmentTargets();
		} catch (RemoteException ex) {
			this.failover(ws);
			try {
				return ws.getSearchService().getSearchEnvironmentTargets();
			} catch (RemoteException ex2) {
				logError(ex2, "Post-failover Remote Exception in getSearchEnvironmentTargets() method: ");
				throw new SearchClientException(ex2);
			}
		} finally {
			this.checkInSearchService(ws);
		}
	}

	/**
	 * Returns the indexingRequest from {@link SearchService}.
	 * 
	 * @return IndexingResponse - An IndexingResponse object that summarizes the
	 *         results of the indexing operation.
	 * 
	 * @param pIndexingRequest
	 *          - The context data needed to process the indexing request, such
	 *          as the collection of documents that need to be indexed.
	 * @param pEnvironmentName
	 *          - The environment where the indexing request is to be executed.
	 *          This is usually the name of a SearchIndexEnvironment.
	 * @param pLogicalPartitionName
	 *          - The name of the partition for which this indexing request is to
	 *          be executed.
	 * 
	 * @see SearchService
	 * @see SearchEngine
	 * @see SearchIndexEnvironment
	 * @see SearchEnvironmentManager
	 * 
	 * @exception SearchClientException
	 *              Thrown when an exception occurs during index operation.
	 */
	@Override
	public IndexingResponse index(final IndexingRequest pIndexingRequest, final String pEnvironmentName,
			final String pLogicalPartitionName) throws SearchClientException {
		// The indexing request is resent unchanged to the failover host, with the same environment
		// and partition names.
		SearchConnectionResource ws = null;
		try {
			ws = this.checkOutSearchService();
			return ws.getSearchService().index(pIndexingRequest, pEnvironmentName,
					pLogicalPartitionName);
		} catch (RemoteException ex) {
			this.failover(ws);
			try {
				return ws.getSearchService().index(pIndexingRequest, pEnvironmentName,
						pLogicalPartitionName);
			} catch (RemoteException ex1) {
				logError(ex1, "Post-failover Remote Exception in index() method for "
						+ pEnvironmentName + " environment: ");
				throw new SearchClientException(ex1);
			}
		} finally {
			this.checkInSearchService(ws);
		}
	}

	/**
	 * Pass through method to {@link SearchService#isLiveIndexingSupported}
	 * 
	 * @return boolean - returns true if live indexing is supported, else false.
	 * 
	 * @param pEnvironmentName
	 *          - the name of the indexing environment from where we are trying
	 *          to query if live indexing is supported.
	 * 
	 * @see SearchService
	 * @see SearchEngine
	 * @see SearchIndexEnvironment
	 * @see SearchEnvironmentManager
	 * 
	 * @exception SearchClientException
	 *              Thrown when an exception occurs during method call.
	 */
	@Override
	public boolean isLiveIndexingSupported(final String pEnvironmentName)
			throws SearchClientException {

		SearchConnectionResource ws = null;
		try {
			ws = this.checkOutSearchService();
			return ws.getSearchService().isLiveIndexingSupported(pEnvironmentName);
		} catch (RemoteException ex) {
			this.failover(ws);
			try {
				return ws.getSearchService()
						.isLiveIndexingSupported(pEnvironmentName);
			} catch (RemoteException ex1) {
				logError(ex1,
						"Post-failover Remote Exception in isLiveIndexingSupported() method for "
								+ pEnvironmentName + " environment: ");

				throw new SearchClientException(ex1);
			}
		} finally {
			this.checkInSearchService(ws);
		}
	}

	/**
	 * Pass through call to {@link SearchService#setLiveIndexingSupported}
	 * 
	 * @param pEnvironmentName
	 *          - the name of the indexing environment for which we are setting
	 *          whether or not live indexing is supported.
	 * @param pIsLiveIndexingSupported
	 *          - whether or not live indexing is supported for the named
	 *          environment.
	 * 
	 * @see SearchService
	 * @see SearchEngine
	 * @see SearchIndexEnvironment
	 * @see SearchEnvironmentManager
	 * 
	 * @exception SearchClientException
	 *              Thrown when an exception occurs during method call.
	 */
	@Override
	public void setLiveIndexingSupported(final String pEnvironmentName,
			final boolean pIsLiveIndexingSupported) throws SearchClientException {

		// With no return value, success is simply the absence of an exception from either attempt.
		SearchConnectionResource ws = null;
		try {
			ws = this.checkOutSearchService();
			ws.getSearchService().setLiveIndexingSupported(pEnvironmentName,
					pIsLiveIndexingSupported);
		} catch (RemoteException ex) {
			this.failover(ws);
			try {
				ws.getSearchService().setLiveIndexingSupported(pEnvironmentName,
						pIsLiveIndexingSupported);
			} catch (RemoteException ex1) {
				logError(ex1,
						"Post-failover Remote Exception in setLiveIndexingSupported() method for "
								+ pEnvironmentName + " environment: ");

				throw new SearchClientException(ex1);
			}
		} finally {
			this.checkInSearchService(ws);
		}
	}

	/**
	 * Pass through method to {@link SearchService#isLiveSearchingSupported}
	 * corresponding to searching.
	 * 
	 * @return boolean - returns true if live searching is supported, else false.
	 * 
	 * @param pEnvironmentName
	 *          - the name of the search environment from where we are trying to
	 *          query if live searching is supported.
	 * 
	 * @see SearchService
	 * @see SearchEngine
	 * @see SearchIndexEnvironment
	 * @see SearchEnvironmentManager
	 * 
	 * @exception SearchClientException
	 *              Thrown when an exception occurs during method call.
	 */
	@Override
	public boolean isLiveSearchingSupported(final String pEnvironmentName)
			throws SearchClientException {

		SearchConnectionResource ws = null;
		try {
			ws = this.checkOutSearchService();
			return ws.getSearchService().isLiveSearchingSupported(pEnvironmentName);
		} catch (RemoteException ex) {
			this.failover(ws);
			try {
				return ws.getSearchService().isLiveSearchingSupported(
						pEnvironmentName);
			} catch (RemoteException ex1) {
				logError(
						ex1,
						"Post-failover Remote Exception in isLiveSearchingSupported() method for "
								+ pEnvironmentName + " environment: ");
				throw new SearchClientException(ex1);
			}
		} finally {
			this.checkInSearchService(ws);
		}
	}

	/**
	 * Pass through call to {@link SearchService#setLiveSearchingSupported}
	 * 
	 * If a {@link SearchService remote exception occurs},
	 * an attempt is made to {@link #failover(SearchConnectionResource)}.
	 * 
	 * @param pEnvironmentName
	 *          - the name of the search environment for which we are setting
	 *          whether or not live searching is supported.
	 * @param pIsLiveSearchingSupported
	 *          - whether or not live searching is supported for the named
	 *          environment.
	 * 
	 * @see SearchService
	 * @see SearchEngine
	 * @see SearchIndexEnvironment
	 * @see SearchEnvironmentManager
	 * 
	 * @exception SearchClientException
	 *              Thrown when an exception occurs during method call.
	 */
	@Override
	public void setLiveSearchingSupported(final String pEnvironmentName,
			final boolean pIsLiveSearchingSupported) throws SearchClientException {
		SearchConnectionResource ws = null;
		try {
			ws = this.checkOutSearchService();
			ws.getSearchService().setLiveSearchingSupported(pEnvironmentName,
					pIsLiveSearchingSupported);
		} catch (RemoteException ex) {
			this.failover(ws);
			try {
				ws.getSearchService().setLiveSearchingSupported(pEnvironmentName,
						pIsLiveSearchingSupported);
			} catch (RemoteException ex1) {
				logError(ex1,
						"Post-failover Remote Exception in setLiveSearchingSupported() method for "
								+ pEnvironmentName + " environment: ");

				throw new SearchClientException(ex1);
			}
		} finally {
			this.checkInSearchService(ws);
		}
	}

	/**
	 * Pass through method to {@link SearchService#prepareBulkIndexing} signaling
	 * indexing preparation.
	 * 
	 * If a {@link SearchService remote exception occurs},
	 * an attempt is made to {@link #failover(SearchConnectionResource)}.
	 * 
	 * @param pEnvironmentName
	 *          - the name of the indexing environment.
	 * 
	 * @see SearchService#finishBulkIndexing
	 * @see SearchService#cancelBulkIndexing
	 * @return jobId to identify the job
	 * @throws SearchClientException
	 */
	@Override
	public String prepareBulkIndexing(final String pEnvironmentName)
			throws SearchClientException {

		SearchConnectionResource ws = null;
		try {
			ws = this.checkOutSearchService();
			return ws.getSearchService().prepareBulkIndexing(pEnvironmentName);
		} catch (RemoteException ex) {
			this.failover(ws);
			try {
				return ws.getSearchService().prepareBulkIndexing(pEnvironmentName);
			} catch (RemoteException ex1) {
				logError(ex1,
						"Post-failover Remote Exception in prepareBulkIndexing() method for "
								+ pEnvironmentName + " environment: ");
				throw new SearchClientException(ex1);
			}
		} finally {
			this.checkInSearchService(ws);
		}
	}

	/**
	 * Pass through method to {@link SearchService#cancelBulkIndexing}
	 * 
	 * If a {@link SearchService remote exception occurs},
	 * an attempt is made to {@link #failover(SearchConnectionResource)}.
	 * 
	 * @param pEnvironmentName
	 *          - the name of the indexing environment.
	 * 
	 * @see SearchService
	 * @see SearchEngine
	 * @see SearchIndexEnvironment
	 * @see SearchEnvironmentManager
	 * 
	 * @exception SearchClientException
	 *              Thrown when an exception occurs during method call.
	 */
	@Override
	public void cancelBulkIndexing(final String pEnvironmentName)
			throws SearchClientException {

		SearchConnectionResource ws = null;
		try {
			ws = this.checkOutSearchService();
			ws.getSearchService().cancelBulkIndexing(pEnvironmentName);
		} catch (RemoteException ex) {
			this.failover(ws);
			try {
				ws.getSearchService().cancelBulkIndexing(pEnvironmentName);
			} catch (RemoteException ex1) {
				logError(ex1,
						"Post-failover Remote Exception in cancelBulkIndexing() method for "
								+ pEnvironmentName + " environment: ");
				throw new SearchClientException(ex1);
			}
		} finally {
			this.checkInSearchService(ws);
		}

	}

	/**
	 * Pass through method to {@link SearchService#finishBulkIndexing}
	 * 
	 * If a {@link SearchService remote exception occurs},
	 * an attempt is made to {@link #failover(SearchConnectionResource)}.
	 * 
	 * @param pEnvironmentName
	 *          - the name of the indexing environment.
	 * 
	 * @see SearchService
	 * @see SearchEngine
	 * @see SearchIndexEnvironment
	 * @see SearchEnvironmentManager
	 * 
	 * @exception SearchClientException
	 *              Thrown when an exception occurs during method call.
	 */
	@Override
	public void finishBulkIndexing(final String pEnvironmentName)
			throws SearchClientException {

		SearchConnectionResource ws = null;
		try {
			ws = this.checkOutSearchService();
			ws.getSearchService().finishBulkIndexing(pEnvironmentName);
		} catch (RemoteException ex) {
			this.failover(ws);
			try {
				ws.getSearchService().finishBulkIndexing(pEnvironmentName);
			} catch (RemoteException ex1) {
				logError(ex1,
						"Post-failover Remote Exception in finishBulkIndexing() method for "
								+ pEnvironmentName + " environment: ");
				throw new SearchClientException(ex1);
			}
		} finally {
			this.checkInSearchService(ws);
		}
	}

	/*************************** Properties ********************************/

	/**
	 * This method returns the Primary Connection for the Search Service.
	 * 
	 * @return the String for the primary connection URI.
	 * 
	 * @see RMIRoutingSearchService#setPrimaryConnection(String pPrimaryConnection)
	 */

	public String getPrimaryConnection() {
		return mPrimaryConnection;
	}

	/**
	 * This method sets the Primary Connection for the Search Service.
	 * 
	 * @param pPrimaryConnection
	 *          is the String for the primary connection URI.
	 * 
	 * @see RMIRoutingSearchService#getPrimaryConnection()
	 */

	public void setPrimaryConnection(String pPrimaryConnection) {
		// failover also rewrites this, so after a switch the getter returns the active failover
		// host, not the configured one.
		mPrimaryConnection = pPrimaryConnection;
	}

	/**
	 * This method retrieves the Failover Connections available.
	 * 
	 * @return a String array of connection parameters. It may be null.
	 * 
	 * @see RMIRoutingSearchService#setFailoverConnections(String[]
	 *      pFailoverConnections)
	 */

	public String[] getFailoverConnections() {
		// This returns the stored array itself.
		return mFailoverConnections;
	}

	/**
	 * This method sets the Failover Connections available.
	 * 
	 * @param pFailoverConnections
	 *          is a String array of connection parameters. It is not required and
	 *          can be set to null.
	 * 
	 * @see RMIRoutingSearchService#getFailoverConnections()
	 */

	public void setFailoverConnections(String[] pFailoverConnections) {
		// Replacing the array does not reset mCurrentFailoverHostIndex, so the walk resumes at the
		// old index in the new array.
		mFailoverConnections = pFailoverConnections;
	}

	/**
	 * This method returns the app server type. In this case RMI
	 * 
	 * @return String "rmi"
	 */
	@Override
	public String getAppServerType() {
		return "rmi";
	}

	/**
	 * 
	 * @return String the failed primary conection
	 */

	public String getFailedPrimaryConnection() {
		// This is set only on the first switch and keeps the original primary through later
		// switches.
		return mFailedPrimaryConnection;
	}

	/**
	 * sets the Failed Primary Connection.
	 * 
	 * @param pFailedPrimaryConnection
	 *          the URI of the primary connection that failed.
	 */

	public void setFailedPrimaryConnection(String pFailedPrimaryConnection) {
		mFailedPrimaryConnection = pFailedPrimaryConnection;
	}

	/**
	 * This is the maximum number of failures before auto failover
	 * 
	 */

	public int getMaximumFailureCount() {
		return mMaximumFailureCount;
	}

	/**
	 * Sets the maximum failure count.
	 * 
	 * @param pMaximumFailureCount
	 *          is number of failures before autofailover is attempted.
	 */

	public void setMaximumFailureCount(int pMaximumFailureCount) {
		// The comparison is strict, so 0 or a negative value switches host on the very first
		// failure.
		mMaximumFailureCount = pMaximumFailureCount;
	}

}
