/*
 * Turns a property map into the body of the element named by getRequestTag: getBodyXML walks the
 * map's entries in its iteration order and hands each value to appendProperty, which writes one
 * property element. The map is the only state, and it must be set before the XML is written.
 */
package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;
import atg.search.routing.utils.Diff;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;

/**
 * Writes a property map as <code>&lt;properties&gt;</code>: one
 * <code>&lt;property name='...'&gt;value&lt;/property&gt;</code> per value, so a Collection
 * value gives one element per member. DocumentPropertiesParser reads it back.
 */
public class DocumentProperties extends SearchXMLObject implements Serializable {

  private static final String PROPERTIES = "properties";
  private static final String PROPERTY = "property";
  private static final String NAME = "name";

  private Map mProperties;

  /**
   * Equal when the maps are.
   */
  public boolean equals(Object pObject) {
    return Diff.compare(getProperties(), ((DocumentProperties) pObject).getProperties());
  }

  public Map getProperties() {
    return mProperties;
  }

  public void setProperties(Map pProperties) {
    mProperties = pProperties;
  }

  public String getRequestTag() {
    return PROPERTIES;
  }

  protected void getBodyXML(StringBuilder pBuf) throws IncompleteCommandException {
    // With a null map no property elements are written.
    if (getProperties() == null) {
      return;
    }
    for (Object o : getProperties().entrySet()) {
      Map.Entry entry = (Map.Entry) o;
      // Each member of a Collection becomes its own element under the same name. For example,
      // color mapped to [red, blue] writes two property elements named color, and
      // DocumentPropertiesParser regroups such repeats into a list.
      if (entry.getValue() instanceof Collection) {
        for (Object value : (Collection) entry.getValue()) {
          appendProperty(pBuf, entry.getKey(), value);
        }
      }
      else {
        appendProperty(pBuf, entry.getKey(), entry.getValue());
      }
    }
  }

  private void appendProperty(StringBuilder pBuf, Object pName, Object pValue) {
    pBuf.append('<').append(PROPERTY);
    appendOptionalAttr(pBuf, NAME, pName);
    pBuf.append('>');
    appendOptionalValue(pBuf, pValue);
    pBuf.append("</").append(PROPERTY).append('>');
  }
}
