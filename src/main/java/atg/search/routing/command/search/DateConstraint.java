package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.utils.Diff;
import atg.search.routing.utils.SearchMessageNode;
import atg.search.routing.utils.SearchMessageParser;

/**
 * This class defines a query date constraint, which limits the results
 * by a date or a range of two dates.
 */
public class DateConstraint extends BaseConstraint {
  /**
   * The version of this class.
   */
  public final static String CLASS_VERSION =
          "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/DateConstraint.java#2 $$Change: 651448 $";

  /**
   * The first (or only) date of this constraint.
   */
  private String mDate1;

  /**
   * The second date, used for a range.
   */
  private String mDate2;

  /**
   * The weight of this constraint.
   */
  private Float mWeight;

  /**
   * The comparison operation of this constraint.
   */
  private NumOp mOperation;


  /**
   * The request tag for the &lt;date&gt; tag.
   */
  public static final String TAG = "date";

  /**
   * Get the tag name for this object
   *
   * @return the String tag
   */
  public static String getTag() {
    return TAG;
  }

  /**
   * The attribute name for the date weight attribute.
   */
  private static final String WEIGHT = "weight";

  /**
   * The attribute name for the date op attribute.
   */
  private static final String OP = "op";

  /**
   * Determines whether two DateConstraint objects are equivalent.
   * @param pObject  the other DateConstraint object.
   * @return  true if all properties of both objects are the same.
   */
  public boolean equals(Object pObject) {
    // Callers must pass a DateConstraint; any other type fails the cast. Operation, both dates and
    // weight are all compared.
    DateConstraint r = (DateConstraint) pObject;
    if (!Diff.compare(getOperation(), r.getOperation()))
      return false;
    if (!Diff.compare(getDate1(), r.getDate1()))
      return false;
    if (!Diff.compare(getDate2(), r.getDate2()))
      return false;
    if (!Diff.compare(getWeight(), r.getWeight()))
      return false;
    return true;
  }

  /**
   * Set the weight of this constraint.
   * @param pWeight a float
   */
  public void setWeight(Float pWeight) {
    mWeight = pWeight;
  }

  /**
   * The weight of this constraint.
   *
   * @return a float
   */
  public Float getWeight() {
    return mWeight;
  }

  /**
   * Set the comparison operation.
   * @param pOperation  the comparison operation
   */
  public void setOperation(NumOp pOperation) {
    mOperation = pOperation;
  }

  /**
   * Get the comparison operation.
   * @return  the comparison operation
   */
  public NumOp getOperation() {
    return mOperation;
  }

  /**
    * Get the first (or only) date of this constraint.
    *
    * @return date string
    */
  public String getDate1() {
    return mDate1;
  }

  /**
     * Set the first (or only) date of this constraint.
     * @param pDate1 date string
     */
  public void setDate1(final String pDate1) {
    mDate1 = pDate1;
  }

  /**
   * Get the second date of a range.
   * @return date string
   */
  public String getDate2() {
    return mDate2;
  }

  /**
   * Set the second date of a range.
   * @param pDate2 date string
   */
  public void setDate2(final String pDate2) {
    mDate2 = pDate2;
  }


  /**
   * Generates the XML body for elements of this class.
   *
   * @param sb a <code>StringBuilder</code> value
   * @throws IncompleteCommandException if required data is missing
   */
  protected void getBodyXML(StringBuilder sb)
          throws IncompleteCommandException {
    // An empty date2 counts the same as a null one. A range is written as both dates joined by a
    // hyphen, so dates d1 and d2 become "d1-d2", which createFromParser splits again.
    if (getDate2() != null && getDate2().length() > 0) {
      appendRequiredValue(sb,
                          getDate1() + "-" + getDate2());
    } else {
      appendRequiredValue(sb, getDate1());
    }
  }

  /**
   * Generates the XML attribute string for objects of this class.
   *
   * @param sb a <code>StringBuilder</code> value
   * @throws IncompleteCommandException if required data is missing
   */
  protected void getAttributeXML(StringBuilder sb)
          throws IncompleteCommandException {
    // The op attribute is required and the weight attribute is optional.
    appendRequiredAttr(sb, OP, getOperation());
    appendOptionalAttr(sb, WEIGHT, getWeight());
  }

  /**
   * Create a DateConstraint object from an XML tag.
   * @param pXml  XML tag.
   * @return  DateConstraint
   */
  public static DateConstraint valueOf(String pXml) {
    // Returns null when getParser yields no parser, so callers must check the result.
    DateConstraint constr = null;
    SearchMessageParser parser = getParser(pXml);
    if (parser != null) {
      final SearchMessageNode rootIdx = parser.getRoot();
      constr = new DateConstraint();
      constr.createFromParser(rootIdx);
    }
    return constr;
  }

  /**
   * Generate the constraint definition from a parser.
   *
   * @param pXml starting at the constraint node
   * @return   pointer to the the constraint
   */
  protected DocumentSetConstraint createFromParser(SearchMessageNode pXml) {
    // The nullable read keeps an absent weight as null rather than a number, matching the optional
    // attribute on output.
    setWeight(pXml.getNullableFloatAttrVal(WEIGHT));
    // The op attribute text is converted with NumOp.valueOf, so the values it accepts decide what
    // parses.
    setOperation(NumOp.valueOf(pXml.getStringAttrVal(OP)));
    String value = pXml.getValue();
    // With no element text, both dates stay null.
    if (value != null) {
      final int neg = value.indexOf("-");
      // The split happens at the first hyphen only, and a hyphen at position 0 is not a split. For
      // example, "a-b-c" gives date1 "a" and date2 "b-c", so date1 must not itself contain a
      // hyphen to survive a round trip.
      if (neg > 0) {
        setDate1(value.substring(0, neg));
        setDate2(value.substring(neg + 1));
      } else {
        setDate1(value);
      }
    }
    return this;
  }

  public String getRequestTag() {
    return TAG;
  }
}
