package atg.search.routing.command;

import atg.search.routing.utils.XMLUtils;

import java.io.Serializable;
import java.util.List;

/**
 * The base of every object written to or read from the search engine's XML: commands, their
 * parts and the parts of responses. An object is written as an element under its request tag,
 * with the attributes of getAllAttributeXML and the body of getBodyXML. The append helpers write
 * attributes as <code> name='value'</code> and elements as <code>&lt;tag&gt;value&lt;/tag&gt;</code>,
 * with the value escaped. An optional value that is null is left out; a required value that is
 * null throws IncompleteCommandException naming the request tag and the field.
 */
public abstract class SearchXMLObject implements Serializable {

  /**
   * Gets the tag of the element this object is written as.
   * @return the tag
   */
  public abstract String getRequestTag();

  /**
   * Appends this object's attributes. Writes nothing unless overridden.
   * @param pBuf the buffer
   * @throws IncompleteCommandException if a required attribute is missing
   */
  protected void getAttributeXML(StringBuilder pBuf) throws IncompleteCommandException {
  }

  /**
   * Appends this object's body. Writes nothing unless overridden.
   * @param pBuf the buffer
   * @throws IncompleteCommandException if a required element is missing
   */
  protected void getBodyXML(StringBuilder pBuf) throws IncompleteCommandException {
  }

  /**
   * Appends every attribute of the element; by default those of getAttributeXML.
   * @param pBuf the buffer
   * @throws IncompleteCommandException if a required attribute is missing
   */
  protected void getAllAttributeXML(StringBuilder pBuf) throws IncompleteCommandException {
    getAttributeXML(pBuf);
  }

  /**
   * Writes this object as XML.
   * @return the element
   * @throws IncompleteCommandException if a required field is missing
   */
  public String toXML() throws IncompleteCommandException {
    StringBuilder sb = new StringBuilder();
    toXML(sb);
    return sb.toString();
  }

  /**
   * Appends this object as an element under its own tag.
   * @param pBuf the buffer
   * @throws IncompleteCommandException if a required field is missing
   */
  public void toXML(StringBuilder pBuf) throws IncompleteCommandException {
    appendElement(pBuf, getRequestTag(), this);
  }

  //-------------------------------------
  // Attributes

  protected void appendOptionalAttr(StringBuilder pBuf, String pName, String pValue) {
    if (pValue != null) {
      pBuf.append(' ').append(pName).append("='").append(XMLUtils.escape(pValue)).append('\'');
    }
  }

  protected void appendOptionalAttr(StringBuilder pBuf, String pName, int pValue) {
    appendOptionalAttr(pBuf, pName, String.valueOf(pValue));
  }

  protected void appendOptionalAttr(StringBuilder pBuf, String pName, long pValue) {
    appendOptionalAttr(pBuf, pName, String.valueOf(pValue));
  }

  protected void appendOptionalAttr(StringBuilder pBuf, String pName, float pValue) {
    appendOptionalAttr(pBuf, pName, String.valueOf(pValue));
  }

  protected void appendOptionalAttr(StringBuilder pBuf, String pName, boolean pValue) {
    appendOptionalAttr(pBuf, pName, String.valueOf(pValue));
  }

  /**
   * Appends a wrapper, enumeration or builder value by its toString; null is left out.
   */
  protected void appendOptionalAttr(StringBuilder pBuf, String pName, Object pValue) {
    if (pValue != null) {
      appendOptionalAttr(pBuf, pName, pValue.toString());
    }
  }

  protected void appendRequiredAttr(StringBuilder pBuf, String pName, String pValue) throws IncompleteCommandException {
    appendRequiredAttr(pBuf, pName, (Object) pValue);
  }

  protected void appendRequiredAttr(StringBuilder pBuf, String pName, int pValue) {
    appendOptionalAttr(pBuf, pName, pValue);
  }

  protected void appendRequiredAttr(StringBuilder pBuf, String pName, Object pValue) throws IncompleteCommandException {
    if (pValue == null) {
      throw new IncompleteCommandException(getRequestTag(), pName);
    }
    appendOptionalAttr(pBuf, pName, pValue.toString());
  }

  //-------------------------------------
  // Elements

  protected void appendOptionalElem(StringBuilder pBuf, String pTag, String pValue) {
    if (pValue != null) {
      pBuf.append('<').append(pTag).append('>').append(XMLUtils.escape(pValue)).append("</").append(pTag).append('>');
    }
  }

  protected void appendOptionalElem(StringBuilder pBuf, String pTag, long pValue) {
    appendOptionalElem(pBuf, pTag, String.valueOf(pValue));
  }

  /**
   * Appends a wrapper or enumeration value by its toString; null is left out.
   */
  protected void appendOptionalElem(StringBuilder pBuf, String pTag, Object pValue) {
    if (pValue != null) {
      appendOptionalElem(pBuf, pTag, pValue.toString());
    }
  }

  /**
   * Appends another object's attributes and body under the given tag; null is left out.
   */
  protected void appendOptionalElem(StringBuilder pBuf, String pTag, SearchXMLObject pValue) throws IncompleteCommandException {
    if (pValue != null) {
      appendElement(pBuf, pTag, pValue);
    }
  }

  /**
   * Appends a list as an outer element holding each item under the inner tag; a null list is left
   * out.
   */
  protected void appendOptionalElem(StringBuilder pBuf, String pOuterTag, String pInnerTag, List<? extends SearchXMLObject> pValues) throws IncompleteCommandException {
    if (pValues != null) {
      pBuf.append('<').append(pOuterTag).append('>');
      for (SearchXMLObject value : pValues) {
        appendOptionalElem(pBuf, pInnerTag, value);
      }
      pBuf.append("</").append(pOuterTag).append('>');
    }
  }

  protected void appendRequiredElem(StringBuilder pBuf, String pTag, String pValue) throws IncompleteCommandException {
    if (pValue == null) {
      throw new IncompleteCommandException(getRequestTag(), pTag);
    }
    appendOptionalElem(pBuf, pTag, pValue);
  }

  protected void appendRequiredElem(StringBuilder pBuf, String pTag, SearchXMLObject pValue) throws IncompleteCommandException {
    if (pValue == null) {
      throw new IncompleteCommandException(getRequestTag(), pTag);
    }
    appendElement(pBuf, pTag, pValue);
  }

  //-------------------------------------
  // Element text

  protected void appendOptionalValue(StringBuilder pBuf, Object pValue) {
    if (pValue != null) {
      pBuf.append(XMLUtils.escape(pValue.toString()));
    }
  }

  protected void appendRequiredValue(StringBuilder pBuf, float pValue) {
    appendOptionalValue(pBuf, String.valueOf(pValue));
  }

  protected void appendRequiredValue(StringBuilder pBuf, Object pValue) throws IncompleteCommandException {
    if (pValue == null) {
      throw new IncompleteCommandException(getRequestTag(), "value");
    }
    appendOptionalValue(pBuf, pValue);
  }

  /**
   * Appends XML as it is, with no escaping, inside an element of the given tag, or bare when the
   * tag is null. Null XML is left out.
   */
  protected void appendComplexXml(StringBuilder pBuf, String pTag, String pXml) {
    if (pXml == null) {
      return;
    }
    if (pTag != null) {
      pBuf.append('<').append(pTag).append('>');
    }
    pBuf.append(pXml);
    if (pTag != null) {
      pBuf.append("</").append(pTag).append('>');
    }
  }

  private static void appendElement(StringBuilder pBuf, String pTag, SearchXMLObject pValue) throws IncompleteCommandException {
    pBuf.append('<').append(pTag);
    pValue.getAllAttributeXML(pBuf);
    pBuf.append('>');
    pValue.getBodyXML(pBuf);
    pBuf.append("</").append(pTag).append('>');
  }
}
