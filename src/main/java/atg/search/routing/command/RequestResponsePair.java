package atg.search.routing.command;

import atg.search.routing.utils.XMLUtils;

import java.io.Serializable;

/**
 * <p>
 * This class holds an XML version of the request and response to logged search engine interaction.
 *
 * @see atg.search.routing.command.SearchEngineRequest
 */
public class RequestResponsePair
  implements Serializable
{
  public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/RequestResponsePair.java#2 $$Change: 651448 $";

  /**
   * Command index specified by the developer.
   */
  long mCommandIndex;

  /**
   * The XML representation of the search request that was executed.
   */
  String mRequestXml;
  
  /**
   * Encapsulated information pertaining to the response from the search engine.  See the
   * javadoc for the SearchEngineResponse for more information.
   */
  SearchEngineResponse mResponse;

  /**
   * Constructor of <code>RequestResponsePair</code>.
   */
  public RequestResponsePair (long pCommandIndex,
                              String pRequestXml,
                              SearchEngineResponse pResponse)
  {
    mCommandIndex = pCommandIndex;
    mRequestXml = pRequestXml;
    // With a null response, mResponse stays null and getResponse returns null.
    if (pResponse != null) {
      // A fresh object holds only the XML, activity type and response time. Other state of the
      // given response, such as an attached parser, is not kept.
      mResponse = new SearchEngineResponse ();
      // Raw XML is used when present. When it is null or empty, the decoded form is re-encoded, so
      // the stored XML is in encoded form either way.
      if (pResponse.getXmlResponse() != null &&
          pResponse.getXmlResponse().length() > 0)
      {
        mResponse.setXmlResponse(pResponse.getXmlResponse());
      }
      else {
        mResponse.setXmlResponse(XMLUtils.encodeXML(pResponse.getXmlResponseDecoded()));
      }
      mResponse.setActivityType(pResponse.getActivityType());
      mResponse.setResponseTimeMs(pResponse.getResponseTimeMs());
    }
  }


  /** The command index specified by the developer.
    * @returns long Command index specified by the developer.
    */
  public long getCommandIndex() {
    return mCommandIndex;
  }




    
  /** The XML string associated with the results.
    * <p>
    * @returns String The XML representation of the search request that was executed.
    */
  public String getRequestXml() {
    return mRequestXml;
  }





  /** Gets the response of the service as an encapsulated object.
    * <p>
    * @returns SearchEngineResponse Encapsulated information pertaining to the response from the search engine.  See the
    * javadoc for the SearchEngineResponse for more information.
    */
  public SearchEngineResponse getResponse() {
    return mResponse;
  }



} // end of class
