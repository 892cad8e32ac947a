/*
 * Holds one query suggestion: its text as the body of a "suggestion" element and its frequency as
 * the freq attribute. fromXmlParser reads both from a node, and getAttributeXML and getBodyXML
 * write them back, so both sides must use the same split between body and attribute.
 */
package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;
import atg.search.routing.utils.Diff;
import atg.search.routing.utils.SearchMessageNode;

public class Suggestion extends SearchXMLObject
{
  public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/Suggestion.java#2 $$Change: 651448 $";

  private String mValue;

  private int mFreq;

  private static final String SUGGESTION = "suggestion";
  private static final String FREQ = "freq";

  /**
   * Two suggestions are equal when text and frequency match; freq is boxed so it goes through
   * Diff.compare.
   */
  public boolean equals(Object pObject)
  {
    Suggestion r = (Suggestion) pObject;
    return (Diff.compare(getValue(), r.getValue()) &&
            Diff.compare(Integer.valueOf(getFreq()), Integer.valueOf(r.getFreq())));
  }

  public String getValue() {
    return mValue;
  }

  public void setValue(String pValue) {
    mValue = pValue;
  }

  public int getFreq() {
    return mFreq;
  }

  public void setFreq(int pFreq) {
    mFreq = pFreq;
  }

  public String getRequestTag()
  {
    return SUGGESTION;
  }

  protected void getAttributeXML(StringBuilder sb)
    throws IncompleteCommandException
  {
    appendOptionalAttr(sb, FREQ, getFreq());
  }

  /**
   * The text is the required part of the element, while freq is written as an optional attribute.
   */
  protected void getBodyXML(StringBuilder sb)
    throws IncompleteCommandException
  {
    appendRequiredValue(sb, getValue());
  }

  static Suggestion fromXmlParser(SearchMessageNode cxml)
  {
    Suggestion sug = new Suggestion();

    sug.setFreq(cxml.getIntAttrVal(FREQ));
    sug.setValue(cxml.getValue());

    return sug;
  }
}
