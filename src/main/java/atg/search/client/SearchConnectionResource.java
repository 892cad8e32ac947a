/*
 * Resolves and caches the RMI SearchService for one connection URL. getSearchService looks up the
 * stub only while none is cached; when a pool resource is set, the PooledSearchService inside it
 * is checked first and updated with any new lookup, so resources sharing that service reuse one
 * stub per URL. removeBadServer drops both the cached stub and the pooled entry, so the next call
 * looks the server up again.
 */
package atg.search.client;

import atg.search.routing.rmi.SearchService;
import atg.service.resourcepool.ResourceObject;

public class SearchConnectionResource {
  public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/client/SearchConnectionResource.java#2 $$Change: 651448 $";

  private ResourceObject mResource;

  private SearchService mSearchService;

  private String mPrimaryConnection;

  public SearchConnectionResource() {
  }

  public ResourceObject getResource() {
    return mResource;
  }

  public void setResource(ResourceObject pResource) {
    mResource = pResource;
  }

  public void removeBadServer(String pBadServer) {
    // Cleared first so this resource also stops using the stub, even when no pool resource is set.
    mSearchService = null;
    if (mResource != null) {
      PooledSearchService pooledService = (PooledSearchService) mResource.getResource();
      pooledService.removeService(pBadServer);
    }
  }

  /**
   * The primary connection must be set first because it is the lookup key; each of the three
   * checked lookup failures surfaces as RemoteConnectionException and leaves nothing cached.
   */
  public SearchService getSearchService() throws RemoteConnectionException {
    if (mSearchService == null) {
      try {
        SearchService ss;
        if (mResource != null) {
          PooledSearchService pooledService = (PooledSearchService) mResource.getResource();

          ss = pooledService.getService(getPrimaryConnection());
          if (ss == null) {
            ss = (SearchService) java.rmi.Naming.lookup(getPrimaryConnection());
            pooledService.putService(getPrimaryConnection(), ss);
          }
        }
        else {
          ss = (SearchService) java.rmi.Naming.lookup(getPrimaryConnection());
        }
        setSearchService(ss);

      }
      catch (java.rmi.RemoteException pEx) {
        throw new RemoteConnectionException(pEx);
      }
      catch (java.net.MalformedURLException pEx) {
        throw new RemoteConnectionException(pEx);
      }
      catch (java.rmi.NotBoundException pEx) {
        throw new RemoteConnectionException(pEx);
      }
    }
    return mSearchService;
  }

  public void setSearchService(SearchService pSearchService) {
    mSearchService = pSearchService;
  }

  public void setPrimaryConnection(String pPrimaryConnection) {
    mPrimaryConnection = pPrimaryConnection;
  }

  public String getPrimaryConnection() {
    return mPrimaryConnection;
  }
}
