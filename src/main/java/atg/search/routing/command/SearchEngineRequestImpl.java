package atg.search.routing.command;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * <p>
 * The class representing requests to the Search Engine.  This class is the
 * superclass of all search commands.
 * </p>
 */
public abstract class SearchEngineRequestImpl
  extends SearchXMLObject
  implements SearchEngineRequest, Serializable
{
  public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/SearchEngineRequestImpl.java#2 $$Change: 651448 $";


  /** Request/command-specific attributes that can be used to pass state
    * along with the request.
    */
  Map<Object, Object> mRequestAttributes = new HashMap();



  /**
   * This boolean is true if the request specifies that search events should
   * be fired as the requests are submitted.
   */
  boolean mFiringSearchEvents;

  /**
   * boolean flag for keeping response data
   * by default turned off.
   */
  boolean mKeepingResponseData;


  //=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=
  // Commonly Used Public Method
  //=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=


  /**
   * The Map of request attributes.
   */
  public Map getRequestAttributes () { return mRequestAttributes; }


  /** 
    * retrieval of the value available for passing state
    * @param attributeName A Developer Specified type of key.
    */
  public String getRequestAttribute (Object attributeName) {
    // Absent keys give null. The cast throws ClassCastException when the stored value is not a
    // String, which setRequestAttribute allows.
    return (String) mRequestAttributes.get(attributeName);
  }




  /**
   * Replaces the map itself with no copy, so later changes by either side are shared. A null map
   * makes later get and put calls throw NullPointerException.
   */
  public void setRequestAttributes (Map requestAttributes) {
    mRequestAttributes = requestAttributes;
  }



  public void setRequestAttribute (Object attributeName, Object attributeValue) {
    // A repeated key replaces its earlier value.
    mRequestAttributes.put(attributeName, attributeValue);
  }


  /** 
    * This boolean is true if the request specifies that search events should
    * be fired as the requests are submitted.
    */
  public boolean isFiringSearchEvents() { return mFiringSearchEvents; }
  /** 
    * This boolean is true if the request specifies that search events should
    * be fired as the requests are submitted.
    */
  public void setFiringSearchEvents(boolean pFiringSearchEvents) { mFiringSearchEvents = pFiringSearchEvents; }

  /** 
    * boolean flag for keeping response data
    */
  public void setKeepingResponseData (boolean keepResponseData) {
    mKeepingResponseData = keepResponseData;
  }



  /** 
    * boolean flag for keeping response data
    */
  public boolean isKeepingResponseData () {
    return mKeepingResponseData;
  }

  //=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-
  // Protected Methods Pertaining to the Internal Properties
  //=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-

  /** 
    * Encodes the values in a map as a string.  Typical useage might be
    * encodeMapData(myMap, "","=",null,":"); giving the map data in the format
    *
    * PropertyName1=PropertyValue1:PropertyName2=PropertyValue2
    *
    * @param pMap the request field
    * @param pPrefix a prefix to be used in front of the property name when it is used
    * @param pSeparator a separator to be used between the property name and the property value
    * @param pSuffix a suffix to be used after the property value
    * @param pDelimiter the delimiter to be used between key/value pairs of data
    * @return the encoded string, or null if nothing was encoded
    */
  protected String encodeMapData(Map pMap,
                                 String pPrefix,
                                 String pSeparator,
                                 String pSuffix,
                                 String pDelimiter) {
    // Example: encodeMapData({a=1, b=2}, null, "=", null, ":") gives "a=1:b=2". Pair order follows
    // the map's iteration order, which a HashMap does not fix.
    StringBuilder buffer = new StringBuilder();
    if (pMap != null) {
      Iterator ii = pMap.keySet().iterator();
      while (ii.hasNext()) {
        if (pPrefix != null) {
          buffer.append(pPrefix);
        }
        // Keys must be Strings; any other key type throws ClassCastException here.
        String key = (String) ii.next();
        buffer.append(key);
        if (pSeparator != null) {
          buffer.append(pSeparator);
        }
        // A null value is appended as "null".
        buffer.append(pMap.get(key));
        if (pSuffix != null) {
          buffer.append(pSuffix);
        }
        // The delimiter goes only between pairs, never after the last one.
        if (pDelimiter != null && ii.hasNext()) {
          buffer.append(pDelimiter);
        }
      }
    }
    // A null or empty map returns null, not an empty string, so callers must check for null.
    return (buffer.length() == 0) ? null : buffer.toString();
  }

  /** 
    * This value indicates whether the application writer wants this request
    * to be logged.
    */
   boolean mLoggingThisRequest;


	/**
	 * @see atg.search.routing.command.SearchEngineRequest#processResponse(atg.search.routing.command.SearchEngineResponse)
	 */
	public SearchEngineCommandResponse processResponse(
		SearchEngineResponse pResponse)
		throws RoutingCommandException {
		// base class does nothing.
		return null;
	}

   
   /** Method specifying whether or not this request should be logged.
     * @param pLoggingThisRequest Specifies that the application writer wants to add 
     * information about this request to some logging process.
     */
    public void setLoggingThisRequest(boolean pLoggingThisRequest) {
      mLoggingThisRequest = pLoggingThisRequest;  
    }
   
   
      /** Method indicating whether or not this request should be logged.
        */
       public boolean isLoggingThisRequest() {
         return mLoggingThisRequest;
       }
  
} // end of Abstract Activity
