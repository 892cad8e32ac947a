/*
 * Pools PooledSearchService resources, each created new by createResource, and keeps a
 * synchronized set of server names marked bad that every user of this pool shares; addBadServer,
 * isServerBad and removeBadServer only change or read that set.
 */
package atg.search.client;

import atg.service.resourcepool.ResourcePool;
import atg.service.resourcepool.ResourcePoolException;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Resource pool of PooledSearchService objects that also keeps track of servers marked bad.
 *
 */

public class ServerConnectionPool extends ResourcePool {
  public static final String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/client/ServerConnectionPool.java#2 $$Change: 651448 $";

  /**
   * Holds set of bad Search Servers (Strings).
   */
  Set mBadServerSet = Collections.synchronizedSet(new HashSet());

  public ServerConnectionPool() {
    super();
  }

  @Override
  public Object createResource() throws ResourcePoolException {
    return new PooledSearchService();
  }

  /**
   * Takes a server back out of the bad set, so isServerBad returns false for it again.
   */
  public void removeBadServer(String pGoodServer) {
    mBadServerSet.remove(pGoodServer);
  }

  public boolean isServerBad(String pServer) {
    return mBadServerSet.contains(pServer);
  }

  public void addBadServer(String pBadServer) {
    mBadServerSet.add(pBadServer);
  }
}
