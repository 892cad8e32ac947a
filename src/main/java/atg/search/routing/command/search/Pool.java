package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;
import atg.search.routing.utils.Diff;
import atg.search.routing.utils.SearchMessageNode;

import java.io.Serializable;

/**
 * The pool of candidate results a result collection was drawn from: the configured size as the
 * "setting" attribute, the size reached as the "value" attribute, and the diagnostic status as the
 * element body.
 */
public class Pool extends SearchXMLObject implements Serializable {

  private DiagnosticStatus mStatus;
  private int mSetting;
  private int mValue;

  private static final String POOL = "pool";
  private static final String SETTING = "setting";
  private static final String VALUE = "value";

  /**
   * Equal when status, setting and value match.
   * @param pObject a Pool
   * @return true if the fields are equal
   */
  public boolean equals(Object pObject) {
    Pool p = (Pool) pObject;
    return Diff.compare(getStatus(), p.getStatus()) && Diff.compare(getSetting(), p.getSetting())
        && Diff.compare(getValue(), p.getValue());
  }

  /**
   * Gets the diagnostic status.
   * @return the status
   */
  public DiagnosticStatus getStatus() {
    return mStatus;
  }

  /**
   * Sets the diagnostic status.
   * @param pStatus the status
   */
  public void setStatus(DiagnosticStatus pStatus) {
    mStatus = pStatus;
  }

  /**
   * Gets the configured pool size.
   * @return the setting
   */
  public int getSetting() {
    return mSetting;
  }

  /**
   * Sets the configured pool size.
   * @param pSetting the setting
   */
  public void setSetting(int pSetting) {
    mSetting = pSetting;
  }

  /**
   * Gets the pool size reached.
   * @return the value
   */
  public int getValue() {
    return mValue;
  }

  /**
   * Sets the pool size reached.
   * @param pValue the value
   */
  public void setValue(int pValue) {
    mValue = pValue;
  }

  /**
   * Reads the pool child of the given node.
   * @param pXml the resultCollection node
   * @return the pool, or null when there is no pool child
   */
  protected static Pool fromXmlParser(SearchMessageNode pXml) {
    Pool p = null;
    SearchMessageNode idx = pXml.getChild(POOL);
    if (idx != null) {
      p = new Pool();
      p.setStatus(DiagnosticStatus.valueOf(idx.getValue()));
      p.setSetting(idx.getIntAttrVal(SETTING));
      p.setValue(idx.getIntAttrVal(VALUE));
    }
    return p;
  }

  /**
   * Gets the tag.
   * @return "pool"
   */
  public String getRequestTag() {
    return POOL;
  }

  protected void getAttributeXML(StringBuilder pBuf) throws IncompleteCommandException {
    appendOptionalAttr(pBuf, SETTING, getSetting());
    appendOptionalAttr(pBuf, VALUE, getValue());
  }

  protected void getBodyXML(StringBuilder pBuf) throws IncompleteCommandException {
    appendOptionalValue(pBuf, getStatus());
  }
}
