package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;
import atg.search.routing.utils.Diff;
import atg.search.routing.utils.SearchMessageNode;

import java.io.Serializable;

/**
 * <p>This class contains diagnostic information about a search engine
 * control setting.</p>
 */
public class Control extends SearchXMLObject
    implements Serializable {
  /**
   * The version of this class.
   */
  public static String CLASS_VERSION =
      "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/Control.java#2 $$Change: 651448 $";

  /** The status of this control. */
  private DiagnosticStatus mStatus;

  /** The name of this control. */
  private String mName;

  /** The setting of this control. */
  private int mSetting;

  /** The comparison operation of this control. */
  private String mCompare;

  /** The value of this control. */
  private String mValue;

  /**
   * The request tag for the &lt;control&gt; tag.
   */
  private static final String CONTROL = "control";

  /**
   * The name of the attribute in the substructure name attribute.
   */
  private static final String NAME = "name";

  /**
   * The name of the attribute in the substructure setting attribute.
   */
  private static final String SETTING = "setting";

  /**
   * The name of the attribute in the substructure compare attribute.
   */
  private static final String COMPARE = "compare";

  /**
   * The name of the attribute in the substructure value attribute.
   */
  private static final String VALUE = "value";

  /**
   * Determines whether two Control objects are equivalent.
   * @param pObject  the other Control object.
   * @return  true if all properties of both objects are the same.
   */
  public boolean equals(Object pObject) {
    // Callers must pass a Control; any other type fails the cast. All five fields are compared.
    Control r = (Control) pObject;
    return Diff.compare(getStatus(), r.getStatus()) && Diff.compare(getName(), r.getName()) && Diff.compare(getSetting(), r.getSetting()) && Diff.compare(getCompare(), r.getCompare()) && Diff.compare(getValue(), r.getValue());
  }

  /**
   * The status of this control.
   * @return  status
   */
  public DiagnosticStatus getStatus() {
    return mStatus;
  }

  /**
   * Set  status of this control.
   * @param pStatus status for this control.
   */
  public void setStatus(DiagnosticStatus pStatus) {
    mStatus = pStatus;
  }

  /**
   * The name of this control.
   * @return  control name
   */
  public String getName() {
    return mName;
  }

  /**
   * Set the name of this control.
   * @param pName control name
   */
  public void setName(String pName) {
    mName = pName;
  }

  /**
   * The setting of this control.
   * @return  setting value
   */
  public int getSetting() {
    return mSetting;
  }

  /**
   * Set the setting of this control.
   * @param pSetting setting value
   */
  public void setSetting(int pSetting) {
    mSetting = pSetting;
  }

  /**
   * The compare of this control.
   * @return  compare name
   */
  public String getCompare() {
    return mCompare;
  }

  /**
   * Set the compare of this control.
   * @param pCompare compare name
   */
  public void setCompare(String pCompare) {
    mCompare = pCompare;
  }

  /**
   * The value of this control.
   * @return  control value
   */
  public String getValue() {
    return mValue;
  }

  /**
   * Set the value of this control.
   * @param pValue control value
   */
  public void setValue(String pValue) {
    mValue = pValue;
  }

  /**
   * Create a Control object from an XML tag.
   * @param pXml  XML tag.
   * @return  Control
   */
  protected static Control fromXmlParser(SearchMessageNode pXml) {
    // The names read here are the ones getAttributeXML writes, so serializing and parsing gives an
    // equal Control.
    Control c = new Control();
    // Here the status is the element text, not an attribute as in ConstraintDiagnostic, mirroring
    // getBodyXML.
    c.setStatus(DiagnosticStatus.valueOf(pXml.getValue()));
    c.setName(pXml.getStringAttrVal(NAME));
    c.setSetting(pXml.getIntAttrVal(SETTING));
    c.setCompare(pXml.getStringAttrVal(COMPARE));
    c.setValue(pXml.getStringAttrVal(VALUE));
    return c;
  }

  /**
   * Get the request tag associated with this object.
   * @return  &lt;control&gt;.
   */
  public String getRequestTag() {
    return CONTROL;
  }


  /**
   * Generates the XML attribute string for objects of this class.
   * @param sb  the buffer to append to
   * @throws IncompleteCommandException if required data is missing
   */
  protected void getAttributeXML(StringBuilder sb)
          throws IncompleteCommandException {
    appendOptionalAttr(sb, NAME, getName());
    // The setting is a primitive that defaults to 0, so unlike the string attributes it always has
    // a value to pass.
    appendOptionalAttr(sb, SETTING, getSetting());
    appendOptionalAttr(sb, COMPARE, getCompare());
    appendOptionalAttr(sb, VALUE, getValue());
  }

  /**
   * Generates the XML body for elements of this class.
   * @param sb  the buffer to append to
   * @throws IncompleteCommandException if required data is missing
   */
  protected void getBodyXML(StringBuilder sb)
          throws IncompleteCommandException {
    // The status is the required element text, so a Control without a status cannot be serialized,
    // per the method contract.
    appendRequiredValue(sb, getStatus());
  }

}
