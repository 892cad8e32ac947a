package atg.search.routing.command;

import atg.search.routing.utils.SearchMessageParser;
import atg.search.routing.utils.XMLUtils;

import java.io.Serializable;

/**
 * Wraps the XML the search engine answered a command with. The XML is held in its raw, encoded
 * form (see XMLUtils); the decoded form is derived from it.
 */
public class SearchEngineResponse implements Serializable {

  private String mXmlResponse;
  private String mActivityType;
  private long mResponseTimeMs;
  /** A parser already holding the parsed XML; not sent along with the response. */
  private transient SearchMessageParser mParser;

  /**
   * Gets the raw XML.
   * @return the encoded XML
   */
  public String getXmlResponse() {
    return mXmlResponse;
  }

  /**
   * Sets the raw XML.
   * @param pXmlResponse the encoded XML
   */
  public void setXmlResponse(String pXmlResponse) {
    mXmlResponse = pXmlResponse;
  }

  /**
   * Gets the decoded XML.
   * @return the XML with its character references decoded, or null when there is none
   */
  public String getXmlResponseDecoded() {
    return XMLUtils.decodeXML(mXmlResponse);
  }

  /**
   * Gets the parser attached to this response.
   * @return the parser, or null when none is attached
   */
  public SearchMessageParser getParser() {
    return mParser;
  }

  /**
   * Attaches a parser that already holds this response's parsed XML.
   * @param pParser the parser
   */
  public void setParser(SearchMessageParser pParser) {
    mParser = pParser;
  }

  /**
   * Gets the kind of activity the engine reported for the command.
   * @return the activity type
   */
  public String getActivityType() {
    return mActivityType;
  }

  /**
   * Sets the kind of activity.
   * @param pActivityType the activity type
   */
  public void setActivityType(String pActivityType) {
    mActivityType = pActivityType;
  }

  /**
   * Gets the time the engine took to answer.
   * @return the time in milliseconds
   */
  public long getResponseTimeMs() {
    return mResponseTimeMs;
  }

  /**
   * Sets the time the engine took to answer.
   * @param pResponseTimeMs the time in milliseconds
   */
  public void setResponseTimeMs(long pResponseTimeMs) {
    mResponseTimeMs = pResponseTimeMs;
  }
}
