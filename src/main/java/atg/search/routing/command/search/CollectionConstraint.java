package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.utils.Diff;
import atg.search.routing.utils.SearchMessageNode;
import atg.search.routing.utils.SearchMessageParser;

/**
 * <p>This class defines a query collection constraint, which identifies a
 * collection by its path.</p>
 */
public class CollectionConstraint extends BaseConstraint {
  /**
   * The version of this class.
   */
  public final static String CLASS_VERSION =
      "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/CollectionConstraint.java#2 $$Change: 651448 $";

  /** The collection path. */
  private String mPath;


  /**
    * The weight of this constraint.
    */
  private Float mWeight;
  /**
   * The request tag for the &lt;collection&gt; tag.
   */
  public static final String TAG = "collection";

  /**
   * Get the tag name of this constraint
   * @return  tag name.
   */
  public static String getTag() {
    return TAG;
  }


  /**
   * The attribute name for the collection weight attribute.
   */
  private static final String WEIGHT = "weight";

  /**
   * Determines whether two CollectionConstraint objects are equivalent.
   * @param pObject  the other CollectionConstraint object.
   * @return  true if path and weight of both objects are the same.
   */
  public boolean equals(Object pObject) {
    // Null and any other type are not equal.
    if (!(pObject instanceof CollectionConstraint))
      return false;
    CollectionConstraint r = (CollectionConstraint) pObject;
    // Only path and weight are compared.
    if (!Diff.compare(getPath(), r.getPath()))
      return false;
    if (!Diff.compare(getWeight(), r.getWeight()))
      return false;

    return true;
  }

  /**
   * Set the path of the collection.
   * @param pPath the collection path
   */
  public void setPath(String pPath) {
    mPath = pPath;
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
   * Set the weight of this constraint.
   *
   * @param weight a float
   */
  public void setWeight(Float weight) {
    mWeight = weight;
  }

  /**
   * The collection path.
   *
   * @return a collection path
   */
  public String getPath() {
    return mPath;
  }

  /**
   * Generates the XML body for elements of this class.
   * @param sb the buffer to append to
   * @throws IncompleteCommandException if required data is missing
   */
  protected void getBodyXML(StringBuilder sb)
          throws IncompleteCommandException {
    // The path is the element text and is required, while the weight attribute is optional, so a
    // null weight is accepted here but a missing path is not.
    appendRequiredValue(sb, getPath());
  }

  /**
   * Generates the XML attribute string for objects of this class.
   * @param sb the buffer to append to
   * @throws IncompleteCommandException if required data is missing
   */
  protected void getAttributeXML(StringBuilder sb)
          throws IncompleteCommandException {
    appendOptionalAttr(sb, WEIGHT, getWeight());
  }

  /**
   * Create a CollectionConstraint object from an XML tag.
   * @param pXml  XML tag.
   * @return  CollectionConstraint
   */
  public static CollectionConstraint valueOf(String pXml) {
    // Returns null when getParser yields no parser, so callers must check the result before use.
    CollectionConstraint constr = null;
    SearchMessageParser parser = getParser(pXml);
    if (parser != null) {
      final SearchMessageNode rootIdx = parser.getRoot();
      constr = new CollectionConstraint();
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
    setPath(pXml.getValue());
    // Returns this so the caller gets the filled-in constraint back.
    return this;
  }

  public String getRequestTag() {
    return TAG;
  }
}
