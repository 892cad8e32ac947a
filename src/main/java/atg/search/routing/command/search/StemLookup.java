/*
 * Holds one stem entry of a search message and moves it between XML and Java fields. fromXmlParser
 * fills a fresh object from a parsed node. getRequestTag, getAttributeXML and getBodyXML give the
 * SearchXMLObject base the "stem" element name, its attributes and its body when the entry is
 * written out. The diagnostic status travels as the element text and the other four fields as
 * attributes, so both directions must keep that split.
 */
package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;
import atg.search.routing.utils.Diff;
import atg.search.routing.utils.SearchMessageNode;

import java.io.Serializable;

public class StemLookup
  extends SearchXMLObject
  implements Serializable
{
  public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/StemLookup.java#2 $$Change: 651448 $";

  private DiagnosticStatus mStatus;

  private String mString;

  private int mFreq;

  private String mFields;

  private boolean mSynonym;

  private static final String STEM = "stem";
  private static final String STRING = "string";
  private static final String FREQ = "freq";
  private static final String FIELDS = "fields";
  private static final String SYNONYM = "synonym";

  /**
   * Two entries are equal only when status, string, freq, fields and synonym all match under
   * Diff.compare. The primitive freq and synonym are boxed so they go through the same comparison
   * as the object fields.
   */
  public boolean equals(Object pObject)
  {
    StemLookup r = (StemLookup) pObject;
    return (Diff.compare(getStatus(), r.getStatus()) &&
            Diff.compare(getString(), r.getString()) &&
            Diff.compare(Integer.valueOf(getFreq()), Integer.valueOf(r.getFreq())) &&
            Diff.compare(getFields(), r.getFields()) &&
            Diff.compare(Boolean.valueOf(isSynonym()), Boolean.valueOf(r.isSynonym())));
  }

  public boolean isSynonym() {
    return mSynonym;
  }

  public void setSynonym(boolean pSynonym) {
    mSynonym = pSynonym;
  }


  public DiagnosticStatus getStatus() {
    return mStatus;
  }

  public void setStatus(DiagnosticStatus pStatus) {
    mStatus = pStatus;
  }

  public String getString() {
    return mString;
  }

  public void setString(String pString) {
    mString = pString;
  }

  public int getFreq() {
    return mFreq;
  }

  public void setFreq(int pFreq) {
    mFreq = pFreq;
  }

  public String getFields() {
    return mFields;
  }

  public void setFields(String pFields) {
    mFields = pFields;
  }


  /**
   * The status is parsed from the node's text with DiagnosticStatus.valueOf. String, freq, fields
   * and synonym come from the attributes of the same names, which mirrors getAttributeXML and
   * getBodyXML.
   */
  protected static StemLookup fromXmlParser(SearchMessageNode pXml)
  {
    StemLookup sl = new StemLookup();
    sl.setStatus(DiagnosticStatus.valueOf(pXml.getValue()));
    sl.setString(pXml.getStringAttrVal(STRING));
    sl.setFreq(pXml.getIntAttrVal(FREQ));
    sl.setFields(pXml.getStringAttrVal(FIELDS));
    sl.setSynonym(pXml.getBoolAttrVal(SYNONYM));

    return sl;
  }


  public String getRequestTag()
  {
    return STEM; }

  protected void getAttributeXML(StringBuilder sb) throws IncompleteCommandException {
    appendOptionalAttr(sb, STRING, getString());
    appendOptionalAttr(sb, FREQ, getFreq());
    appendOptionalAttr(sb, SYNONYM, isSynonym());
    appendOptionalAttr(sb, FIELDS, getFields());
  }

  /**
   * The status is the one required part of the element and is written as its body.
   */
  protected void getBodyXML(StringBuilder sb) throws IncompleteCommandException {
    appendRequiredValue(sb, getStatus());
  }
}
