package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;
import atg.search.routing.utils.Diff;
import atg.search.routing.utils.SearchMessageNode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>This class contains diagnostic information about the constraints of
 * a query.</p>
 */
public class ConstraintDiagnostics extends SearchXMLObject
    implements Serializable {
  /**
   * The version of this class.
   */
  public static String CLASS_VERSION =
      "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/ConstraintDiagnostics.java#2 $$Change: 651448 $";

  /**
   * The constraints for this query.
   */
  private List<ConstraintDiagnostic> mConstraints;

  /**
   * The request tag for the &lt;constraints&gt; tag.
   */
  private static final String CONSTRAINTS = "constraints";

  /**
   * Request tag for each constraint entry.
   */
  private static final String CONSTRAINT = "constraint";

  /**
   * Determines whether two ConstraintDiagnostics objects are equivalent.
   * @param pObject  the other ConstraintDiagnostics object.
   * @return  true if the constraints of both objects are the same.
   */
  public boolean equals(Object pObject) {
    // Callers must pass a ConstraintDiagnostics; any other type fails the cast.
    return Diff.compare(getConstraints(),
                        ((ConstraintDiagnostics) pObject).getConstraints());
  }

  /**
   * Returns the ConstraintDiagnostic structures for this result.
   * @return  ConstraintDiagnostic
   */
  public List<ConstraintDiagnostic> getConstraints() {
    return mConstraints;
  }

  /**
   * Set the ConstraintDiagnostic structures for this result.
   * @param pConstraints diagnostic result constraints.
   */
  public void setConstraints(List<ConstraintDiagnostic> pConstraints) {
    mConstraints = pConstraints;
  }


  /**
   * Add the one ConstraintDiagnostic structure to the results.
   * @param pConstraint diagnostic result constraint.
   */
  void addConstraint(ConstraintDiagnostic pConstraint) {
    // The list is created lazily, so it stays null until the first add and getConstraints can
    // return null.
    if (mConstraints == null) {
      mConstraints = new ArrayList<ConstraintDiagnostic>();
    }
    mConstraints.add(pConstraint);
  }

  /**
   * Create a ConstraintDiagnostics object from an XML tag.
   * @param pXml  XML tag.
   * @return  ConstraintDiagnostics
   */
  static ConstraintDiagnostics fromXmlParser(SearchMessageNode pXml) {
    // A null return means no constraints child was present. A constraints tag with no constraint
    // children gives an object whose list is still null.
    ConstraintDiagnostics constraints = null;
    // pXml is the parent node; the constraints element is looked up beneath it.
    final SearchMessageNode consIdx = pXml.getChild(CONSTRAINTS);
    if (consIdx != null) {
      constraints = new ConstraintDiagnostics();
      // Only children named constraint are read; children with other names are skipped.
      for (SearchMessageNode conIdx : consIdx.getChildren(CONSTRAINT)) {
        constraints.addConstraint(ConstraintDiagnostic.fromXmlParser(conIdx));
      }
    }
    return constraints;
  }


  /**
   * Get the request tag associated with this object.
   * @return  &lt;constraints&gt;.
   */
  public String getRequestTag() {
    return CONSTRAINTS;
  }

  /**
   * Generates the XML body for elements of this class.
   * @param sb  the buffer to append to
   * @throws IncompleteCommandException if required data is missing
   */
  protected void getBodyXML(StringBuilder sb)
          throws IncompleteCommandException {
    // A null list writes an empty body rather than failing.
    if (getConstraints() != null) {
      for (ConstraintDiagnostic c : getConstraints()) {
        appendOptionalElem(sb, CONSTRAINT, c);
      }
    }
  }
}
