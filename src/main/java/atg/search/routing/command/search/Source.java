package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;
import atg.search.routing.utils.Diff;
import atg.search.routing.utils.SearchMessageNode;

import java.io.Serializable;

/**
 * Represents a source element: application and id as attributes, and the source text as the body.
 */
public class Source extends SearchXMLObject implements Serializable {

  public static String CLASS_VERSION =
      "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/Source.java#2 $$Change: 651448 $";

  private String mApplication;
  private String mId;
  private String mSource;

  private static final String ID = "id";
  private static final String APPLICATION = "application";
  private static final String SOURCE = "source";

  /**
   * Equality comparison
   *
   * @param  pObject  the object to compare to
   * @return true if the fields are equal
   */
  public boolean equals(Object pObject) {
    // Equal when application, id and source text all match under Diff.compare.
    Source s = (Source)pObject;
    return Diff.compare(getApplication(),   s.getApplication())
        && Diff.compare(getId(),            s.getId())
        && Diff.compare(getSource(),        s.getSource());
  }

  //=====================================================================
  // basic property get/set methods
  //=====================================================================


  /**
   * source's value
   *
   * @return a String value
   */
  public String getSource() {
    return mSource;
  } // getSource()


  /**
   * Specify source's value
   *
   * @param pSource a String value
   */
  public void setSource(String pSource) {
    mSource = pSource;
  } // setSource()


  /**
   * source's application attribute
   *
   * @return a String value
   */
  public String getApplication() {
    return mApplication;
  } // getApplication()


  /**
   * Specify source's application attribute
   *
   * @param pApplication a String value
   */
  public void setApplication(String pApplication) {
    mApplication = pApplication;
  } // setApplication()


  /**
   * source's id attribute
   *
   * @return a String value
   */
  public String getId() {
    return mId;
  } // getId()


  /**
   * Specify source's id attribute
   *
   * @param pId a String value
   */
  public void setId(String pId) {
    mId = pId;
  } // setId()


  /**
   * Unserializes this instance from an xml fragment.
   *
   * @param pXml a SearchMessageNode object
   * @return a Source object
   */
  static Source fromXmlParser (SearchMessageNode pXml) {
    // Only the application and id attributes and the element text are read; no other part of the
    // node is used.
    Source src = new Source();

    src.setId (pXml.getStringAttrVal(ID));
    src.setApplication (pXml.getStringAttrVal(APPLICATION));
    // The element text becomes the source value and is later written back as the required body.
    src.setSource (pXml.getValue());

    return src;
  } // fromXmlParser
@Override
protected void getAttributeXML(StringBuilder sb)
    throws IncompleteCommandException
  {
  // Both attributes are optional, in the same order as the fields are read in fromXmlParser.
  appendOptionalAttr(sb,APPLICATION,getApplication());
  appendOptionalAttr(sb,ID,getId());
  }

public String getRequestTag() {
  // The element name and the source property share the word "source".
  return SOURCE;
}

/**
 * Serializes this instance as xml fragment.
 */
protected void getBodyXML(StringBuilder sb)
  throws IncompleteCommandException
{
  // The source text is required, because it is the whole body of the element.
  appendRequiredValue(sb,getSource());
} // getBodyXML()

} // class Source
