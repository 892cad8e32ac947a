/*
 * Nucleus service holding a lazily built search client and the search sessions of one context.
 * Sessions are kept by request chain token, with a default session used for empty or unknown
 * tokens. Mapping a session under a token clears the default, and setting a new default clears
 * every mapping. Connection, failover and event settings are read only when reconnect builds a
 * client, so a change takes effect at the next reconnect.
 */
package atg.search.formhandlers;

import atg.nucleus.GenericService;
import atg.search.client.RemoteSearchClient;
import atg.search.client.SearchClient;
import atg.search.client.SearchClientException;
import atg.search.client.SearchSession;
import atg.search.client.ServerConnectionFactory;
import atg.search.events.SearchMessageTools;

import java.util.HashMap;
import java.util.Map;

public class SearchContext
extends GenericService
{
  public static String CLASS_VERSION =
    "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/formhandlers/SearchContext.java#2 $"+
    "$Change: 651448 $";

  /**
   * Keys are chain tokens. Each mapped session also records its own token (set in
   * mapSearchSession), so remapping it can find and remove the old entry.
   */
  private Map<String, SearchSession> mSearchSessionMap = new HashMap();
  private SearchSession mSearchSession;
  private SearchMessageTools mSearchMessageService;
  private boolean mFiringSearchEvents;
  private String mPrimaryConnection = RemoteSearchClient.getDefaultConnectionProperties();
  private String[] mFailoverConnections;
  private int mMaxAttemptsBeforeFailover;
  private SearchClient mSearchClient;

  public int getMaxAttemptsBeforeFailover() {
    return this.mMaxAttemptsBeforeFailover;
  }

  public void setMaxAttemptsBeforeFailover(int pMaxAttemptsBeforeFailover) {
    this.mMaxAttemptsBeforeFailover = pMaxAttemptsBeforeFailover;
  }

  /**
   * Builds a new RemoteSearchClient from the current settings on every call and replaces any
   * existing client. Event firing is passed on only when a message service is set as well.
   */
  public void reconnect()
    throws SearchClientException
  {
    RemoteSearchClient client = new RemoteSearchClient(ServerConnectionFactory.create(getPrimaryConnection(), getFailoverConnections(), getMaxAttemptsBeforeFailover(), getNucleus()));

    client.setFiringSearchEvents(isFiringSearchEvents());
    client.setSearchMessageService(getSearchMessageService());
    setSearchClient(client);
  }

  /**
   * Connects on first use. If reconnect throws, the field stays null and the next call tries
   * again.
   */
  public SearchClient getSearchClient()
    throws SearchClientException
  {
    if (this.mSearchClient == null) {
      reconnect();
    }
    return this.mSearchClient;
  }

  private void setSearchClient(SearchClient pSearchClient) {
    this.mSearchClient = pSearchClient;
  }

  /**
   * Null or empty tokens, and tokens with no mapping, fall back to the default session. For
   * example, after mapping session s under "a", token "a" gives s, while "b" gives the default,
   * which that mapping has set to null.
   */
  public SearchSession getSearchSession(String pRequestChainToken)
  {
    if ((pRequestChainToken == null) || (pRequestChainToken.length() == 0)) return this.mSearchSession;
    SearchSession mappedSession = this.mSearchSessionMap.get(pRequestChainToken);
    return mappedSession != null ? mappedSession : this.mSearchSession;
  }

  /**
   * Replacing the default drops every token mapping.
   */
  public void setSearchSession(SearchSession pSearchSession)
  {
    this.mSearchSession = pSearchSession;
    this.mSearchSessionMap.clear();
  }

  /**
   * Rejects a null or empty token with an exception, and pSearchSession must be non-null. The
   * session's old entry and the entry for a different previous token are removed before the new
   * entry is stored. For example, a session under "t1" remapped to "t2" with previous "t1" ends up
   * only under "t2". When both tokens match, the put simply overwrites the entry.
   */
  public void mapSearchSession(String pRequestChainToken, SearchSession pSearchSession, String pPreviousRequestChainToken)
    throws SearchClientException
  {
    if ((pRequestChainToken == null) || (pRequestChainToken.length() <= 0)) {
      throw new SearchClientException("Unable to map SearchSession with null or empty request chain token");
    }
    if (pSearchSession.getRequestChainToken() != null) {
      this.mSearchSessionMap.remove(pSearchSession.getRequestChainToken());
    }
    if ((pPreviousRequestChainToken != null) && (!pPreviousRequestChainToken.equals(pRequestChainToken)))
    {
      this.mSearchSessionMap.remove(pPreviousRequestChainToken);
      if (isLoggingDebug()) {
        logDebug("Removed old search session mapping " + pPreviousRequestChainToken);
      }
    }
    pSearchSession.setRequestChainToken(pRequestChainToken);
    this.mSearchSessionMap.put(pRequestChainToken, pSearchSession);
    if (isLoggingDebug()) {
      logDebug("Added search session mapping " + pRequestChainToken);
    }
    this.mSearchSession = null;
  }

  /**
   * True only when firing is enabled and a message service is present.
   */
  public boolean isFiringSearchEvents() { return (getSearchMessageService() != null) && (this.mFiringSearchEvents); } 
  public void setFiringSearchEvents(boolean pFiringSearchEvents) {
    this.mFiringSearchEvents = pFiringSearchEvents;
  }

  public SearchMessageTools getSearchMessageService() {
    return this.mSearchMessageService;
  }

  public void setSearchMessageService(SearchMessageTools pSearchMessageService) {
    this.mSearchMessageService = pSearchMessageService;
  }

  public String getPrimaryConnection() {
    return this.mPrimaryConnection;
  }

  public void setPrimaryConnection(String pPrimaryConnection) {
    this.mPrimaryConnection = pPrimaryConnection;
  }

  public String[] getFailoverConnections() {
    return this.mFailoverConnections;
  }

  public void setFailoverConnections(String[] pFailoverConnections) {
    this.mFailoverConnections = pFailoverConnections;
  }

  /**
   * Clears the default and all mapped sessions but keeps the search client.
   */
  public void clearSearchSessions()
  {
    this.mSearchSession = null;
    this.mSearchSessionMap.clear();
  }


}
