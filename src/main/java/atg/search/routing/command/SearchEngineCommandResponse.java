package atg.search.routing.command;

import atg.search.routing.utils.FastXMLModel;
import atg.search.routing.utils.SearchMessageParser;

import java.io.IOException;
import java.io.Serializable;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * <p>
 * The class representing responses from the Search Engine.  This class is the
 * superclass of all search responses.
 * </p> 
 */
public abstract class SearchEngineCommandResponse
  extends SearchXMLObject
  implements Serializable
{
  public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/SearchEngineCommandResponse.java#2 $$Change: 651448 $";


  /**
   * A SearchEngineResponse which wraps the response Xml string passed back from the
   * search engine.
   */
  SearchEngineResponse mSearchEngineResponse;

  /**
   * A place holder for the next response ...
   */
  SearchEngineCommandResponse mNextResponse;


  /**
   * Routing specification to supply a tag for the request (for developer customization.)
   */
  public String getRequestTag () {
    // Empty unless a subclass overrides it.
    return "";
  }



  //=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-
  // Construction
  //=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-

  /**
   * Constructor for SearchEngineCommandResponse.
   */
  protected SearchEngineCommandResponse () {
  } // end of SearchEngineCommandResponse() constructor



  /**
   * Constructor for SearchEngineCommandResponse.
   * @param pSearchEngineResponse A wrapper for the response Xml pased back from the search engine.
   */
  protected SearchEngineCommandResponse ( SearchEngineResponse pSearchEngineResponse ) {
    // Keeps the given wrapper itself. A null is allowed and makes getNonSAXParser return an empty
    // model.
    mSearchEngineResponse = pSearchEngineResponse;
  } // end of SearchEngineCommandResponse(SearchEngineResponse) constructor




  //=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-
  // Getters and Setters
  //=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-


  /**
   * A wrapper for the response Xml pased back from the search engine.
   * 
   * @return a SearchEngineResponse which wraps the response String coming back from the search engine.
   *
   * @see atg.search.routing.command.SearchEngineResponse
   */
  public SearchEngineResponse getSearchEngineResponse() { return mSearchEngineResponse; } 



  /** Sets the wrapper for the response Xml passed back from the search engine.
    * 
    */
  public void setSearchEngineResponse ( SearchEngineResponse pSearchEngineResponse )  { 
    mSearchEngineResponse = pSearchEngineResponse; 
  }



  /** A place holder for the next response ...
    * 
    */
  public SearchEngineCommandResponse getNextResponse() { return mNextResponse; }

  /** A place holder for the next response ...
    * 
    */
  public void setNextResponse ( SearchEngineCommandResponse pNextResponse ) {
    mNextResponse = pNextResponse;
  } // end of method setNextResponse ( pSearchEngineCommandResponse )  


  //=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-
  // Protected Methods
  //=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-




  // ---------------------------------------------------------------------------
  /**
   * Runs the given DefaultHandler as a SAX parser over the decoded response XML.
   *
   * @param pHandler The DefaultHandler which is to be run as a SAX parser.
   * @exception ParserConfigurationException.
   * @exception SAXException
   * @exception IOException
   * @return DefaultHandler the parsed results ...
   */
  protected static DefaultHandler parseResponse (DefaultHandler pHandler,
                                                 SearchEngineResponse pResponse)
       throws ParserConfigurationException, SAXException, IOException
  {

    // A new factory is made on every call. setFeature throws if the installed parser does not
    // recognise or support a feature, which surfaces as one of the declared exceptions instead of
    // a parse with entities resolved.
    SAXParserFactory factory = SAXParserFactory.newInstance();
    // Do not resolve external entities in the response
    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

    // Parses the decoded XML, not the raw stored form.
    StringReader charReader = new StringReader(pResponse.getXmlResponseDecoded());


    InputSource inputSource = new InputSource(charReader);
    // Input comes from a character reader, so this encoding is not used for decoding. SAX consults
    // it only for byte streams or system ids.
    inputSource.setEncoding("UTF-8");

    // Use the factory to create a SAXParser instance
    SAXParser parser = factory.newSAXParser();

    // Results stay in the handler; the same instance is returned so the caller can chain.
    parser.parse(inputSource, pHandler);
    return pHandler;
  }
  // ---------------------------------------------------------------------------


  // ---------------------------------------------------------------------------
  /**
   * Returns the hand crafted XML parser attached to the response, or parses the
   * decoded response XML with it; without a response an empty model is returned.
   *
   */
  protected SearchMessageParser getNonSAXParser(){
    // A parser already attached to the response is reused, which avoids a second parse.
    if (mSearchEngineResponse != null && mSearchEngineResponse.getParser() != null) {
      return mSearchEngineResponse.getParser();
    }
    else if (mSearchEngineResponse != null) {
      // The result is not stored back, so each call parses again while no parser is attached.
      return SearchMessageParser.parseMessage(mSearchEngineResponse.getXmlResponseDecoded().toCharArray());
    }
    // Without a response, callers get an empty model rather than null.
    return new FastXMLModel();
  }


  // ---------------------------------------------------------------------------
  
  
  
}   
// end of class


// ============================================================================
