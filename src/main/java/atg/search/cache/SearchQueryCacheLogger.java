package atg.search.cache;

import atg.nucleus.GenericService;
import atg.search.events.QueryMessage;
import atg.search.events.SimpleSearchMessage;
import atg.search.routing.command.search.QueryRequest;
import atg.service.datacollection.DataListener;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.ServletUtil;

/**
 * Stores simple search queries and their responses in the SearchQueryCache.
 */

public class SearchQueryCacheLogger extends GenericService implements DataListener {

  /**
   * class version string
   */
  @SuppressWarnings("hiding")
  public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/cache/SearchQueryCacheLogger.java#2 $$Change: 651448 $";

    //---------------------------------------------------------------------
    // member variables
    //---------------------------------------------------------------------

    /**
     * boolean flag for SearchQueryCacheLogger enablement
     */
    boolean mEnabled;

    /**
     * set enabled boolean flag
     * @param pEnabled
     */
    public void setEnabled(boolean pEnabled) {
      mEnabled = pEnabled;
    }

    /**
     * get enabled boolean flag
     * @return boolean
     */
    public boolean isEnabled() {
      return mEnabled;
    }

    /**
     * query cache component.
     */
    String mSearchQueryCacheComponentName;

    /**
     * set searchQueryCacheComponentName
     * @param pSearchQueryCacheComponentName
     */
    public void setSearchQueryCacheComponentName(String pSearchQueryCacheComponentName) {
      mSearchQueryCacheComponentName = pSearchQueryCacheComponentName;
    }

    /**
     * get searchQueryCacheComponentName
     * @return String
     */
    public String getSearchQueryCacheComponentName() {
      return mSearchQueryCacheComponentName;
    }

    //---------------------------------------------------------------------
    // methods
    //---------------------------------------------------------------------

    /** 
     * Implement DataListener.addDataItem.  Called when some new data is available.  If this
     * class is enabled, then a simple search query without a request chain token is put
     * into the request's SearchQueryCache.
     * @param pDataItem  The new data item.
     */
    public void addDataItem(Object pDataItem) {

        // When disabled, items are ignored without logging.
        if (!isEnabled())
          return;

        if (!(pDataItem instanceof QueryMessage)) {
          if (isLoggingError())
            logError("dataItem: " + pDataItem + " is not a QueryMessage object");
          return;
        }
        QueryMessage queryMessage = (QueryMessage) pDataItem; 
        
        // We can only deal with simple search messages. Do not expect complex lookup
        // search request to be sent to the cache logger.
        if (queryMessage instanceof SimpleSearchMessage) {
        	// Other QueryMessage types are ignored silently.
        	SimpleSearchMessage sMessage = (SimpleSearchMessage) queryMessage;
        	
          QueryRequest queryRequest = sMessage.getRequest();
          QueryRequest.Response queryResponse = sMessage.getResponse();
          
        	// Both request and response are needed to build a CacheElement.
        	if(queryRequest != null && queryResponse != null){
        	  String requestChainToken = queryRequest.getRequestChainToken();
        	  // Only requests with a null or empty chain token are cached.
        	  if (requestChainToken == null || requestChainToken.equals("")){
        	    // The cache is resolved through the current request rather than held as a
        	    // property, so the instance depends on the component's scope.
        	    DynamoHttpServletRequest request = ServletUtil.getCurrentRequest();
        	    if (request == null) {
          		  // Do not expect this to happen. But just try to be safe 
          		  // if the DynamoHttpServletRequest object cannot be found
        	      if (isLoggingError())
        	        logError("DynamoRequest is null in SearchQueryCacheLogger. Do not process dataItem: = " + pDataItem);
        	      return;
        	    }
        	    // The name must resolve to a SearchQueryCache: a null result throws at put, and
        	    // another type throws ClassCastException.
        	    SearchQueryCache queryCache = (SearchQueryCache)request.resolveName(getSearchQueryCacheComponentName());
        	    CacheElement cacheElement = new CacheElement(queryRequest, queryResponse);
        	    // Keyed by the response's request identifier; the same id later locates the
        	    // query's document map.
        	    queryCache.put(queryResponse.getRequestIdentifier(), cacheElement);
        	  }
        	}
        }
        
    }


}
