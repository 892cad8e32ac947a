package atg.search.routing.command;

import java.util.Map;

/**
 * <p>
 * The interface representing requests to the Search Engine.
 * </p>
 */
public interface SearchEngineRequest
{
  /**
   * Rules shown by the base implementation: getRequestAttribute casts the stored value to String,
   * so a non-string value set through setRequestAttribute makes it throw ClassCastException.
   * processResponse returns null unless an implementation overrides it, and the three boolean
   * flags default to false. toXML throws IncompleteCommandException when a required field is
   * missing.
   */
  public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/SearchEngineRequest.java#2 $$Change: 651448 $";


  /**
   * Routing specification to supply a tag for the request (for developer customization.)
   */
  String getRequestTag () ;



  /**
   * Gets the XML string description of the command.
   *
   * <p>Causes the properties (simple values or cascading SearchXMLObjects) to be encoded in XML.</p>
   *
   * @return String containing the XML for the command.
   *
   * @exception IncompleteCommandException if user fails to provide required fields.
   */
  public String toXML() throws IncompleteCommandException;



  /**
   * The Map of request attributes.
   */
  public Map getRequestAttributes () ;


  /**
   * retrieval of the value available for passing state
   * @param attributeName A Developer Specified type of key.
   */
  public String getRequestAttribute (Object attributeName);


  /**
   * A Map of attributes
   * @param requestAttributes a Map of attributes to be added to the request
   */
  public void setRequestAttributes (Map requestAttributes);


  /**
   * A Developer Specified type of key.
   * @param attributeName A Developer Specified type of key.
   * @param attributeValue The attribute value to associate with this key.
   */
  public void setRequestAttribute (Object attributeName, Object attributeValue);


  /**
   * This boolean is true if the request specifies that search events should
   * be fired as the requests are submitted.
   *
   * @return fire search events
   */
  public boolean isFiringSearchEvents();

  /**
   * This boolean should be set to true if the request specifies that search events should
   * be fired as the requests are submitted.
   *
   * @param pFiringSearchEvents fire search events
   */
  public void setFiringSearchEvents(boolean pFiringSearchEvents);

  /**
   * A boolean flag for keeping response data
   *
   * @param keepResponseData set keeping response data
   */
  public void setKeepingResponseData (boolean keepResponseData);



  /**
   * A boolean flag for keeping response data
   *
   * @return true if keeping response data
   */
  public boolean isKeepingResponseData ();




  /** Method specifying whether or not this request should be logged.
    * @param pLoggingThisRequest Specifies that the application writer wants to add
    * information about this request to some logging process.
    *
    */
   public void setLoggingThisRequest(boolean pLoggingThisRequest);


  /**
   * retrieval of the value indicating that the application writer is logging
   * this request.
   *
   * @return the boolean value indicating that the application writer is logging
   * this request.
   */
  public boolean isLoggingThisRequest();





  /**
   * This method is the hook for a command to process the response
   * from executing the command.
   */

  public SearchEngineCommandResponse processResponse(SearchEngineResponse pResponse) throws RoutingCommandException;


  

}   
// end of interface
