/*
 * Holds one query request together with its response, so that SearchQueryCacheLogger can store the
 * pair in SearchQueryCache under the response's request identifier.
 */
package atg.search.cache;

import atg.search.routing.command.search.QueryRequest;

/**
 * A CacheElement keeps information about a query.
 */

public class CacheElement {

  /**
   * class version string
   */
  @SuppressWarnings("hiding")
  public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/cache/CacheElement.java#2 $$Change: 651448 $";

  /**
   * The query request
   */
  QueryRequest mRequest;
  public QueryRequest getRequest() { return mRequest; }
  public void setRequest(QueryRequest pRequest) { mRequest = pRequest; }
  
  /**
   * The query response
   */
  QueryRequest.Response mResponse;
  public QueryRequest.Response getResponse() { return mResponse; }
  public void setResponse(QueryRequest.Response pResponse) { mResponse = pResponse; }

  /**
   * Keeps both arguments exactly as passed, without checks, so a null request or response is
   * stored and later returned by its getter.
   */
  public CacheElement(QueryRequest pRequest, QueryRequest.Response pResponse) {
    mRequest = pRequest;
    mResponse = pResponse;
  }

}
