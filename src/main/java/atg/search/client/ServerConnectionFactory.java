package atg.search.client;

import atg.nucleus.Nucleus;

/**
 * This class creates the appropriate instance of ServerConnection, depending on the form of the
 * primary connection: "local" resolves the local search service, an "rmi" connection gets an
 * RMI routing service, pooled when a connection pool is configured.
 *
 */

public class ServerConnectionFactory {
  public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/client/ServerConnectionFactory.java#2 $$Change: 651448 $";

  /**
   * Static, though set through instance setters: every factory instance shares one value, and the
   * last one configured wins. create reads them directly.
   */
  private static String sLocalAppServerPath = null;
  private static String sConnectionPool = null;

  /**
   * No-arg constructor for ServerConnectionFactory.
   */
  public ServerConnectionFactory() {
    // do nothing
  }

  /**
   * Returns the path to the local SearchService
   *
   * @return the path to the local SearchService
   */
  public String getLocalAppServerPath() {
    return sLocalAppServerPath;
  }

  /**
   * Set the path to the local SearchService
   *
   * @param pLocalAppServerPath
   */
  public void setLocalAppServerPath(String pLocalAppServerPath) {
    sLocalAppServerPath = pLocalAppServerPath;
  }

  /**
   * The path to the SearchConnectionPool implementation
   *
   * @return
   */
  public String getConnectionPool() {
    return sConnectionPool;
  }

  /**
   * The path to the SearchConnectionPool implementation
   *
   * @param pConnectionPool
   */
  public void setConnectionPool(String pConnectionPool) {
    sConnectionPool = pConnectionPool;
  }

  /**
   * Branch order matters. "local" in any case resolves the configured component only when a local
   * path and pNucleus are both set. A connection starting with "rmi" (case-sensitive) is pooled
   * when a pool path and pNucleus are set. With pNucleus, anything not starting with "rmi" is
   * rejected, including "local" when no local path is set. Without pNucleus, every string becomes
   * an unpooled RMIRoutingSearchService. A null pPrimaryConnection throws NullPointerException.
   */
  public static ServerConnection create(String pPrimaryConnection, String[] pFailoverConnections,
    int pMaxFailures, Nucleus pNucleus) throws SearchClientException {
    if (pPrimaryConnection.equalsIgnoreCase("local") && sLocalAppServerPath != null && pNucleus != null) {
      ServerConnection conn = (ServerConnection) pNucleus.resolveName(sLocalAppServerPath, false);
      if (conn == null) {
        throw new SearchClientException("Unable to resolve: " + sLocalAppServerPath);
      }
      return conn;
    }
    // if a remote connection and a connection pool is specified, return a pooled RMIRoutingSearchService
    else if (pPrimaryConnection.startsWith("rmi") && sConnectionPool != null && pNucleus != null) {
      RMIRoutingSearchService rmi =
        new RMIRoutingSearchService(pPrimaryConnection, pFailoverConnections);
      // The failure count is set only on this pooled path; unpooled services keep their own
      // default.
      rmi.setMaximumFailureCount(pMaxFailures);
      ServerConnectionPool pool = (ServerConnectionPool) pNucleus.resolveName(sConnectionPool, true);
      if (pool == null) {
        throw new SearchClientException("Unable to resolve: " + sConnectionPool);
      }
      rmi.setResourcePool(pool);
      return rmi;
    }
    // unknown connection specification: reject it
    if (!pPrimaryConnection.startsWith("rmi") && pNucleus != null) {
      throw new SearchClientException("Unknown Search connection specification: " +
        pPrimaryConnection);
    }
    return new RMIRoutingSearchService(pPrimaryConnection, pFailoverConnections);
  }

}
