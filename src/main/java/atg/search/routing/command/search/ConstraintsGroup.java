package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.utils.Diff;
import atg.search.routing.utils.SearchMessageNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * <p>This class defines a list of document set constraints that are combined
 * via a boolean operation.</p>
 */
public class ConstraintsGroup extends BaseConstraint {
  /**
   * The version of this class.
   */
  public final static String CLASS_VERSION =
      "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/ConstraintsGroup.java#2 $$Change: 651448 $";

  /**
   * The list of constraints in this group.
   */
  private List<DocumentSetConstraint> mConstraints = new ArrayList<DocumentSetConstraint>();

  /**
   * The boolean operation used to combine constraints in this class.
   */
  private BooleanExpressionType mOperation = BooleanExpressionType.AND;

  /**
   * The optional name attribute for this constraint group.
   */
  private String mName;

  /**
   * The name of the attribute in the constraints structure name attribute.
   */
  private static final String NAME = "name";

  /**
   * Create an empty ConstraintsGroup.
   */
  public ConstraintsGroup() {
  }

  /**
   * Create a ConstraintsGroup with everything from the specified constraint
   * collection.
   *
   * @param pConstraints a Collection
   */
  public ConstraintsGroup(Collection<DocumentSetConstraint> pConstraints) {
    // A null collection keeps the initial empty list. The elements are copied, so later changes to
    // the caller's collection do not reach this group.
    if (pConstraints != null)
      setConstraints(pConstraints.toArray(new DocumentSetConstraint[pConstraints.size()]));
  }

  /**
   * Create a ConstraintsGroup from a collection of constraints and an
   * BooleanExpressionType operation to combined these constraints.
   *
   * @param pConstraints the Collection of constraints.
   * @param pOperation the BooleanExpressionType operation
   */
  public ConstraintsGroup(Collection<DocumentSetConstraint> pConstraints, BooleanExpressionType pOperation) {
    // pOperation must be non-null, because getRequestTag calls toString on it.
    this(pConstraints);
    setOperation(pOperation);
  }

  /**
   * Create a ConstraintsGroup with everything from the specified constraint
   * array.
   *
   * @param pConstraints the array of constraints..
   */
  public ConstraintsGroup(DocumentSetConstraint[] pConstraints) {
    // Unlike the Collection constructor, a null array is not tolerated: Arrays.asList rejects it
    // with NullPointerException.
    setConstraints(pConstraints);
  }

  /**
   * Create a ConstraintsGroup from an array of constraints and an
   * BooleanExpressionType operation to combined these constraints.
   *
   * @param pConstraints the array of constraints.
   * @param pOperation the BooleanExpressionType operation
   */
  public ConstraintsGroup(DocumentSetConstraint[] pConstraints, BooleanExpressionType pOperation) {
    // The two setters are independent, so their order does not matter.
    setOperation(pOperation);
    setConstraints(pConstraints);
  }

  /**
   * Determines whether two ConstraintsGroup objects are equivalent.
   *
   * @param pObject  the other ConstraintsGroup object.
   * @return  true if name, operation and constraints of both objects are the same.
   */
  public boolean equals(Object pObject) {
    ConstraintsGroup r = (ConstraintsGroup) pObject;
    if (!Diff.compare(getName(), r.getName()))
      return false;
    if (!Diff.compare(getOperation(), r.getOperation()))
      return false;
    if (!Diff.compare(getConstraints(), r.getConstraints()))
      return false;

    return true;
  }

  /**
   * Collects PropConstraints, descending through nested groups. Other constraint types are
   * skipped, and so are null padding entries, because instanceof is false for null. For example,
   * AND(A, OR(B, date)) yields [A, B].
   */
  public List<PropConstraint> getPropConstraints() {
    final List<PropConstraint> pcs = new ArrayList<PropConstraint>();
    if (mConstraints != null) {
      for (DocumentSetConstraint con : mConstraints) {
        if (con instanceof ConstraintsGroup)
          pcs.addAll(con.getPropConstraints());
        else if (con instanceof PropConstraint)
          pcs.add((PropConstraint) con);
      }
    }
    return pcs;
  }

  /**
   * Always returns null.
   * @return  null
   */
  public String toXml() {
    return null;
  }

  /**
   * Set the boolean operation to execute.
   * @param pOperation BooleanExpressionType
   */
  public void setOperation(BooleanExpressionType pOperation) {
    mOperation = pOperation;
  }

  /**
   * Return boolean operation type.
   * @return BooleanExpressionType
   */
  public BooleanExpressionType getOperation() {
    return mOperation;
  }

  /**
   * Return name for this constraints group.
   * @return  String
   */
  public String getName() {
    return mName;
  }

  /**
   * Set name for this constraints group.
   * @param pName name of this group.
   */
  public void setName(String pName) {
    mName = pName;
  }

  /**
   * Add the constraint to list of constraints.
   * @param pConstraint constraint which is matched by this group.
   * @return pointer to this constraint group.
   */
  public ConstraintsGroup add(DocumentSetConstraint pConstraint) {
    // Null is ignored, so add never leaves null entries; only the index setter can.
    if (pConstraint != null)
      mConstraints.add(pConstraint);
    return this;
  }

  /**
  * Set the array of constraints combined by this boolean constraint.
  *
  * @param pConstraints array of document set constraints.
  */
  public void setConstraints(DocumentSetConstraint[] pConstraints) {
    // Copying into a new ArrayList makes the list growable, which a bare Arrays.asList view is
    // not, and detaches it from the caller's array.
    mConstraints = new ArrayList<DocumentSetConstraint>(Arrays.asList(pConstraints));
  }

  /**
   * Set the constraint at a specific position, padding the list with nulls
   * if it is too short.
   * @param pIndex position in the constraints list.
   * @param pConstraint constraint which will be placed in the list.
   */
  public void setConstraints(int pIndex, DocumentSetConstraint pConstraint) {
    if (mConstraints == null)
      mConstraints = new ArrayList<DocumentSetConstraint>();
    // add nulls if need
    int minSize = pIndex + 1;
    // Pads with nulls up to pIndex. For example, with size 2 and pIndex 4, nulls go in at 2, 3 and
    // 4 before index 4 is set. A negative index adds nothing, and set then throws
    // IndexOutOfBoundsException.
    int currentSize = mConstraints.size();
    if (currentSize < minSize) {
      for (int i = currentSize; i < minSize; i++) {
        mConstraints.add(null);
      }
    }
    mConstraints.set(pIndex, pConstraint);
  }


  /**
  * Get the constraint at a specific position, padding the list with nulls
  * if it is too short.
  *
  * @param pIndex position in the constraints list.
  * @return constraint at the position specified
  */
  public DocumentSetConstraint getConstraints(int pIndex) {
    if (mConstraints == null ||
        pIndex + 1 > mConstraints.size()) {
      // This read has a side effect. Reading past the end grows the list with nulls, which changes
      // the getConstraints() length and the XML output. For example, getConstraints(2) on an empty
      // group returns null and leaves three null entries.
      setConstraints(pIndex, null);
    }
    return mConstraints.get(pIndex);
  }

  /**
  * Produce the array of constraints combined by this boolean constraint.
  *
  * @return array of document set constraints.
  */
  public DocumentSetConstraint[] getConstraints() {
    // Returns a fresh array, so changes to it do not affect the group.
    return mConstraints.toArray(new DocumentSetConstraint[0]);
  }

  /**
   * Generates the XML attribute string for objects of this class.
   *
   * @param sb  the buffer to append to
   * @throws IncompleteCommandException if required data is missing
   */
  protected void getAttributeXML(StringBuilder sb)
          throws IncompleteCommandException {
    // The name is written before the attributes of the base class.
    appendOptionalAttr(sb, NAME, mName);
    super.getAttributeXML(sb);
  }

  /**
   * Generates the XML body for elements of this class.
   *
   * @param sb  the buffer to append to
   * @throws IncompleteCommandException if required data is missing
   */
  protected void getBodyXML(StringBuilder sb)
          throws IncompleteCommandException {
    // Every entry must be non-null here, because its request tag is read before
    // appendOptionalElem; null padding from the index setter has to be filled first.
    for (DocumentSetConstraint dsc : mConstraints) {
      appendOptionalElem(sb, dsc.getRequestTag(), dsc);
    }
  }

  protected ConstraintsGroup createFromParser(SearchMessageNode pRoot) {
    // The element name itself is the operation and maps through BooleanExpressionType.valueOf,
    // matching getRequestTag.
    setOperation(BooleanExpressionType.valueOf(pRoot.getName()));
    setName(pRoot.getStringAttrVal(NAME));
    for (SearchMessageNode child : pRoot.getChildren()) {
      // If createFromXML yields null for a child, add drops it.
      add(DocumentSetConstraint.createFromXML(child));
    }
    return this;
  }

  public String getRequestTag() {
    // The element tag is the operation's string form, so it must stay the same spelling that
    // createFromParser passes to valueOf.
    return mOperation.toString();
  }
}
