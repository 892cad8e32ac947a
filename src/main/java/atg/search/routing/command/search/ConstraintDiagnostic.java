package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;
import atg.search.routing.utils.Diff;
import atg.search.routing.utils.SearchMessageNode;

import java.io.Serializable;

/**
 * <p>This class contains diagnostic information about a single constraint
 * of a query.</p>
 */
public class ConstraintDiagnostic extends SearchXMLObject
    implements Serializable {
  /**
   * The version of this class.
   */
  public static String CLASS_VERSION =
      "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/ConstraintDiagnostic.java#2 $$Change: 651448 $";

  /** The name of this constraint. */
  private String mName;

  /** The status of this constraint in query. */
  private DiagnosticStatus mStatus;

  /** The DocumentSetConstraint of this constraint in query. */
  private DocumentSetConstraint mConstraint;

  /**
   * The request tag for the &lt;constraint&gt; tag.
   */
  private static final String CONSTRAINT = "constraint";

  /**
   * The name of the attribute in the substructure name attribute.
   */
  private static final String NAME = "name";

  /**
   * The name of the attribute in the substructure status attribute.
   */
  private static final String STATUS = "status";

  /**
   * Determines whether two ConstraintDiagnostic objects are equivalent.
   * @param pObject  the other ConstraintDiagnostic object.
   * @return  true if all properties of both objects are the same.
   */
  public boolean equals(Object pObject) {
    // Callers must pass a ConstraintDiagnostic; any other type fails the cast. The nested
    // constraint is compared through its own equals.
    ConstraintDiagnostic r = (ConstraintDiagnostic) pObject;
    return Diff.compare(getName(), r.getName()) && Diff.compare(getStatus(), r.getStatus()) && Diff.compare(getConstraint(), r.getConstraint());
  }

  /**
   * Get the name of this constraint.
   * @return  name
   */
  public String getName() {
    return mName;
  }

  /**
   * The name of this constraint
   * @param pName constraint name.
   */
  public void setName(String pName) {
    mName = pName;
  }

  /**
   * The status of this restriction returned in the diagnostic results.
   * @return  status
   */
  public DiagnosticStatus getStatus() {
    return mStatus;
  }

  /**
   * Set  status of this restriction returned in results.
   * @param pStatus status for this restriction constraint.
   */
  public void setStatus(DiagnosticStatus pStatus) {
    mStatus = pStatus;
  }

  /**
   * Returns the DocumentSetConstraint of this constraint.
   * @return  DocumentSetConstraint
   */
  public DocumentSetConstraint getConstraint() {
    return mConstraint;
  }

  /**
   * Set the DocumentSetConstraint for this constraint.
   * @param pConstraint document constraint.
   */
  public void setConstraint(DocumentSetConstraint pConstraint) {
    mConstraint = pConstraint;
  }

  /**
   * Create a ConstraintDiagnostic object from an XML tag.
   * @param pXml  XML tag.
   * @return  ConstraintDiagnostic
   */
  protected static ConstraintDiagnostic fromXmlParser(SearchMessageNode pXml) {
    ConstraintDiagnostic cd = new ConstraintDiagnostic();
    cd.setName(pXml.getStringAttrVal(NAME));
    // The status attribute text is converted with DiagnosticStatus.valueOf, so the values it
    // accepts decide what parses.
    cd.setStatus(DiagnosticStatus.valueOf(pXml.getStringAttrVal(STATUS)));
    // Only the first child is read as the constraint and any further children are ignored. With no
    // children the constraint stays null, which getBodyXML turns back into an empty body.
    if (pXml.getChildCount() > 0) {
      cd.setConstraint(DocumentSetConstraint.createFromXML(pXml.getChildren().get(0)));
    }
    return cd;
  }


  /**
   * Get the request tag associated with this object.
   * @return  &lt;constraint&gt;.
   */
  public String getRequestTag() {
    return CONSTRAINT;
  }

  /**
   * Generates the XML attribute string for objects of this class.
   * @param sb  the buffer to append to
   * @throws IncompleteCommandException if required data is missing
   */
  protected void getAttributeXML(StringBuilder sb)
          throws IncompleteCommandException {
    // Both attributes are optional, so a diagnostic with neither a name nor a status still
    // serializes.
    appendOptionalAttr(sb, NAME, getName());
    appendOptionalAttr(sb, STATUS, getStatus());
  }

  /**
   * Generates the XML body for elements of this class.
   * @param sb  the buffer to append to
   * @throws IncompleteCommandException if required data is missing
   */
  protected void getBodyXML(StringBuilder sb)
          throws IncompleteCommandException {
    // The constraint's own XML is embedded whole as the body, with no wrapping tag of its own.
    if (getConstraint() != null) {
      appendComplexXml(sb, null, getConstraint().toXML());
    }
  }

}
