package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;
import atg.search.routing.utils.Diff;
import atg.search.routing.utils.SearchMessageNode;

/**
 * <p>This class represents the attributes that will appear in &lt;match&gt; tags
 * of category rule results.</p>
 */
public class CategoryRuleMatch extends SearchXMLObject {
  /**
   * The version of this class.
   */
  public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/CategoryRuleMatch.java#2 $$Change: 651448 $";

  /** The primary key of this match. */
  private String mId;

  /** The start position of the matched term in the query. */
  private int mStart;

  /** The end position of the matched term in the query. */
  private int mEnd;

  /** The weight of this match. */
  private int mWeight;

  /** The pattern of this result. */
  private String mPattern;

  /** The match value of this result. */
  private String mValue;

  /**
   * The request tag for the &lt;match&gt; tag.
   */
  private static final String MATCH = "match";

  /**
   * The attribute name for the match _id attribute.
   */
  private static final String _ID = "_id";

  /**
   * The attribute name for the match cWeight attribute.
   */
  private static final String C_WEIGHT = "cWeight";

  /**
   * The attribute name for the match bPattern attribute.
   */
  private static final String B_PATTERN = "bPattern";

  /**
   * The attribute name for the match bEnd attribute.
   */
  private static final String B_END = "bEnd";

  /**
   * The attribute name for the match bStart attribute.
   */
  private static final String B_START = "bStart";

  /**
   * Determines whether two CategoryRuleMatch objects are equivalent.
   * @param pObj	the other CategoryRuleMatch object.
   * @return	true if all properties of both objects are the same.
   */
  public boolean equals(Object pObj) {
    // Callers must pass a CategoryRuleMatch; any other type fails the cast with
    // ClassCastException, and a null argument fails on the first getter with NullPointerException.
    CategoryRuleMatch r = (CategoryRuleMatch) pObj;
    // Every field takes part, weight included, so two matches that differ only in weight are
    // unequal; merge is where weights are reconciled.
    return Diff.compare(getId(), r.getId()) && Diff.compare(getStart(), r.getStart()) && Diff.compare(getEnd(), r.getEnd()) && Diff.compare(getWeight(), r.getWeight()) && Diff.compare(getPattern(), r.getPattern()) && Diff.compare(getValue(), r.getValue());
  }

  /**
   * The match value.
   * @return  the match value.
   */
  public String getValue() {
    return mValue;
  }

  /**
   * Set the match value.
   * @param pValue  the match value.
   */
  public void setValue(String pValue) {
    mValue = pValue;
  }

  /**
   * Get primary key of this match.
   *
   * @return  the match id value.
   */
  public String getId() {
    return mId;
  }

  /**
   * Set the unique id of this match.
   *
   * @param id  the id of this match
   */
  public void setId(String id) {
    mId = id;
  }

  /**
   * This is the start position of the matched term in the query.
   *
   * @return  the start position in the query.
   */
  public int getStart() {
    return mStart;
  }

  /**
   * Set the start position of the term in the query.
   * @param start  start position in query
   */
  public void setStart(int start) {
    mStart = start;
  }


  /**
   * This is the end position of the matched term in the query.
   * @return  the end position in the query.
   */
  public int getEnd() {
    return mEnd;
  }

  /**
   * Set the end position of the term in the query.
   * @param end  end position in query
   */
  public void setEnd(int end) {
    mEnd = end;
  }

  /**
   * Get the weight of this match.
   * @return result weight
   */
  public int getWeight() {
    return mWeight;
  }

  /**
   * Set the weight of this match.
   * @param weight  result match weight.
   */
  public void setWeight(int weight) {
    mWeight = weight;
  }

  /**
   * Get the pattern that represents this match.
   * @return  result match pattern
   */
  public String getPattern() {
    return mPattern;
  }

  /**
   * Set the pattern that represents this match.
   * @param pattern  result match pattern
   */
  public void setPattern(String pattern) {
    mPattern = pattern;
  }

  /**
   * Keep the higher of this match's weight and the given match's weight.
   * @param  pRuleMatch CategoryRuleMatch to compare.
   */
  void merge(CategoryRuleMatch pRuleMatch) {
    // Only the weight can change; id, positions, pattern and value of this match are kept. For
    // example, weights 3 and 7 give 7, and equal weights leave this match untouched.
    if (pRuleMatch.getWeight() > getWeight())
      setWeight(pRuleMatch.getWeight());
  }

  /**
   * Generates the XML attribute string for objects of this class.
   * @param sb  the buffer to append to
   * @throws IncompleteCommandException if required data is missing
   */
  protected void getAttributeXML(StringBuilder sb)
          throws IncompleteCommandException {
    // All five attributes are required and are written in this order. The int fields always carry
    // a value, which is 0 if never set, so per the method contract only a missing id or pattern
    // can raise IncompleteCommandException.
    appendRequiredAttr(sb, _ID, getId());
    appendRequiredAttr(sb, B_START, getStart());
    appendRequiredAttr(sb, B_END, getEnd());
    appendRequiredAttr(sb, B_PATTERN, getPattern());
    appendRequiredAttr(sb, C_WEIGHT, getWeight());
  }

  /**
   * Generates the XML body for elements of this class.
   * @param sb  the buffer to append to
   * @throws IncompleteCommandException if required data is missing
   */
  protected void getBodyXML(StringBuilder sb)
          throws IncompleteCommandException {
    // The match value is the element text, not an attribute, and it is required.
    appendRequiredValue(sb, getValue());
  }


  /**
   * Get the request tag associated with this object.
   * @return  &lt;match&gt;.
   */
  public String getRequestTag() {
    return MATCH;
  }

  /**
   * Create a CategoryRuleMatch object from an XML tag.
   * @param cxml  XML tag.
   * @return  CategoryRuleMatch
   */
  static CategoryRuleMatch fromXmlParser(SearchMessageNode cxml) {
    // The attribute names read here are the ones getAttributeXML writes, so serializing and
    // parsing a match gives an equal object. The setters are independent, so their order does not
    // matter.
    CategoryRuleMatch sc = new CategoryRuleMatch();
    sc.setWeight(cxml.getIntAttrVal(C_WEIGHT));
    sc.setPattern(cxml.getStringAttrVal(B_PATTERN));
    sc.setEnd(cxml.getIntAttrVal(B_END));
    sc.setStart(cxml.getIntAttrVal(B_START));
    sc.setId(cxml.getStringAttrVal(_ID));
    // The element text becomes the value, mirroring getBodyXML.
    sc.setValue(cxml.getValue());
    return sc;
  }

}
