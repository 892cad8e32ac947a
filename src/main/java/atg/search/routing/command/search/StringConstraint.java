/*
 * Represents a string-property constraint, the "strprop" element of a search request, and converts
 * it to and from XML. valueOf parses a string through getParser and hands the root node to
 * createFromParser, which fills the fields. getAttributeXML and getBodyXML write the fields back
 * out. Range operations carry two values in one body: they are joined by "|" on output and split
 * again on input, and mValue and mValue2 hold the two halves.
 */
package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.utils.Diff;
import atg.search.routing.utils.SearchMessageNode;
import atg.search.routing.utils.SearchMessageParser;

public class StringConstraint extends BaseConstraint
{
  public static final String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/StringConstraint.java#2 $$Change: 651448 $";

  private String mRepositoryId;
  private String mName;
  private String mValue;
  private String mValue2;
  private StringOp mOperation;
  private Boolean mCaseSensitive;
  private Float mWeight;

  public final static String TAG = "strprop";

  private static final String REPOSITORY_ID = "repositoryId";
  private static final String WEIGHT = "weight";
  private static final String CASE = "case";
  private static final String OP = "op";
  private static final String NAME = "name";

  public static String getTag() {
    return TAG;
  }

  public boolean equals(Object pObject)
  {
    if (!(pObject instanceof StringConstraint))
      return false;
    StringConstraint r = (StringConstraint) pObject;

    if (!Diff.compare(getName(), r.getName()))
      return false;

    if (!Diff.compare(getOperation(), r.getOperation()))
      return false;

    if (!Diff.compare(getWeight(), r.getWeight()))
      return false;

    if (!Diff.compare(getRepositoryId(), r.getRepositoryId()))
      return false;

    if (!Diff.compare(getValue1(), r.getValue1()))
      return false;

    if (!Diff.compare(getValue2(), r.getValue2()))
      return false;

    if (!Diff.compare(isCaseSensitive(), r.isCaseSensitive()))
      return false;

    return true;
  }

  /**
   * Property and name are two accessors for the same mName field, so setting either one changes
   * both.
   */
  public String getProperty() {
    return mName;
  }

  public void setProperty(String pProperty) {
    mName = pProperty;
  }

  public String getName() {
    return mName;
  }

  public void setName(String pName) {
    mName = pName;
  }

  public String getRepositoryId() {
    return mRepositoryId;
  }

  public void setRepositoryId(String pRepositoryId) {
    mRepositoryId = pRepositoryId;
  }

  public void setValue(String pValue) {
    mValue = pValue;
  }

  public void setOperation(StringOp pOperation) {
    mOperation = pOperation;
  }

  public Boolean isCaseSensitive() {
    return mCaseSensitive;
  }

  public void setCaseSensitive(Boolean pCaseSensitive) {
    mCaseSensitive = pCaseSensitive;
  }

  public StringOp getOperation()
  {
    return mOperation;
  }

  public String getValue()
  {
    return mValue;
  }
  public Float getWeight() {
    return mWeight;
  }

  public void setWeight(Float pWeight) {
    mWeight = pWeight;
  }

  /**
   * A second value is written only for a range operation, as "first|second". Otherwise only the
   * first value is written, and it is optional. For example, BETWEEN with "a" and "m" writes
   * "a|m", while EQUAL with "a" writes "a" even if a second value is set.
   */
  protected void getBodyXML(StringBuilder sb) throws IncompleteCommandException {
    if ((mValue2 != null) && (StringOp.isRangeOp(mOperation)))
      appendRequiredValue(sb, mValue + "|" + mValue2);
    else
      appendOptionalValue(sb, mValue);
  }

  protected void getAttributeXML(StringBuilder sb) throws IncompleteCommandException
  {
    appendRequiredAttr(sb, NAME, getName());
    appendOptionalAttr(sb, REPOSITORY_ID, getRepositoryId());
    appendOptionalAttr(sb, OP, getOperation());
    appendOptionalAttr(sb, CASE, isCaseSensitive());
    appendOptionalAttr(sb, WEIGHT, getWeight());
  }

  /**
   * Returns null when getParser yields no parser for the input. Otherwise it returns a new
   * constraint filled from the root node.
   */
  public static StringConstraint valueOf(String pXml)
  {
    StringConstraint constr = null;

    SearchMessageParser parser = getParser(pXml);
    if (parser != null) {
      SearchMessageNode rootIdx = parser.getRoot();
      constr = new StringConstraint();

      constr.createFromParser(rootIdx);
    }

    return constr;
  }

  /**
   * Fills this object from the node's attributes and text, then returns it. For a range operation
   * the text is split at the first "|" found at position 1 or later, falling back to the first "-"
   * when there is no "|". So "a-b|c" gives "a-b" and "c", and "-5-10" gives "-5" and "10".
   * Starting the search at position 1 keeps a leading "-" or "|" in the first value. Text with no
   * separator becomes the first value only. Text for a non-range operation is never split.
   */
  protected DocumentSetConstraint createFromParser(SearchMessageNode pXml)
  {
    setRepositoryId(pXml.getStringAttrVal(REPOSITORY_ID));
    setWeight(pXml.getNullableFloatAttrVal(WEIGHT));
    setCaseSensitive(pXml.getBooleanAttrVal(CASE));
    setOperation(StringOp.valueOf(pXml.getStringAttrVal(OP)));
    setName(pXml.getStringAttrVal(NAME));
    String value = pXml.getValue();
    if (value != null)
    {
      if (StringOp.isRangeOp(getOperation()))
      {
        int hyphen = value.indexOf("|", 1);
        if (hyphen == -1)
          hyphen = value.indexOf("-", 1);
        if (hyphen != -1)
        {
          setValue(value.substring(0, hyphen));
          setValue2(value.substring(hyphen + 1));
        }
        else {
          setValue(value);
        }
      }
      else {
        setValue(value);
      }
    }

    return this;
  }

  public String getValue1() {
    return getValue();
  }

  public void setValue2(String pValue2) {
    mValue2 = pValue2;
  }

  public String getValue2() {
    return mValue2;
  }

  public String getRequestTag()
  {
    return TAG;
  }
}
