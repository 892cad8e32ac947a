package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.utils.Diff;
import atg.search.routing.utils.ListUtils;
import atg.search.routing.utils.SearchMessageNode;
import atg.search.routing.utils.SearchMessageParser;

import java.util.List;

/**
 * Describes a simple (single-property) constraint.
 *
 */
public class PropConstraint extends BaseConstraint {
  /** Class version string */
  public static String CLASS_VERSION =
    "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/PropConstraint.java#2 $$Change: 651448 $";

  private String mRepositoryId;
  private String mValue;
  private String mValue2;
  private String mName;
  private StringOp mOperation;
  private PropType mType;
  private Boolean mCaseSensitive;
  private Float mWeight;

  /** XML tag for single property comparison */
  public static final String TAG = "prop";

  // XML tag attributes
  private static final String REPOSITORY_ID = "repositoryId";
  private static final String WEIGHT = "weight";
  private static final String CASE = "case";
  private static final String OP = "op";
  private static final String TYPE = "type";
  private static final String NAME = "name";

  public static String getTag() {
    return TAG;
  }
  
  /**
   * Equal to another PropConstraint with the same name and other values; anything else is not
   * equal.
   */
  public
  boolean equals(Object pObject) {
    if (!(pObject instanceof PropConstraint))
      return false;
    PropConstraint r = (PropConstraint)pObject;
    if (! Diff.compare(getName(), r.getName())) {
      return false;
    }
    if (! Diff.compare(getOperation(), r.getOperation())) {
      return false;
    }
    if (! Diff.compare(getRepositoryId(), r.getRepositoryId())) {
      return false;
    }
    if (! Diff.compare(getValue1(), r.getValue1())) {
      return false;
    }
    if (! Diff.compare(getValue2(), r.getValue2())) {
      return false;
    }
    if (! Diff.compare(getType(), r.getType())) {
      return false;
    }
    if (! Diff.compare(isCaseSensitive(), r.isCaseSensitive())) {
      return false;
    }
    if (! Diff.compare(getWeight(), r.getWeight())) {
      return false;
    }
    return true;
  }

  /** Hashes the name and the values, which equals compares. */
  public int hashCode() {
    return java.util.Objects.hash(getName(), getValue1(), getValue2());
  }

  /**
   * Wraps this constraint in a one-element list.
   */
  public List<PropConstraint> getPropConstraints() {
    return ListUtils.makeList(this);
  }

  /**
   * Sets repository id.
   * 
   * @param pRepositoryId repository id
   */
  public String getRepositoryId () {
    return mRepositoryId;
  }
  public void   setRepositoryId (final String pRepositoryId) {
    mRepositoryId = pRepositoryId;
  }

  /**
   * Toggle case sensitivity.
   * 
   * @param pCaseSensitive <code>true</code> comparison is case sensitive.
   */
  public Boolean isCaseSensitive() {
    return mCaseSensitive;
  }
  public void setCaseSensitive(Boolean pCaseSensitive) {
    mCaseSensitive = pCaseSensitive;
  }

  /**
   * Sets the string operation.
   * 
   * @param pOperation comparison operator
   * 
   */
  public StringOp getOperation() {
    return mOperation;
  }
  public void   setOperation(StringOp pOperation) {
    mOperation = pOperation;
  }


  /**
   * Sets the property name.
   * 
   * @param pProperty the property name.
   */
  public String getPropertyName() {
    return mName;
  }
  /**
   * setPropertyName and setName write the same field, so the two accessor pairs are
   * interchangeable.
   */
  public void setPropertyName(String pProperty) {
    this.mName = pProperty;
  }

  /**
   * Sets the property name.
   * 
   * @param pName the property name.
   */
  public String getName() {
    return mName;
  }
  public void setName(String pName) {
    this.mName = pName;
  }

  /**
   * Set the data type of property value.
   * 
   * @param pType data type of property value
   */
  public PropType getType() {
    return mType;
  }
  public void setType(PropType pType) {
    mType = pType;
  }

  /**
   * Set the single property value.
   * 
   * @param pValue matching value
   */
  public String getValue() {
    return mValue;
   }
   public void   setValue(String pValue) {
     mValue = pValue;
   }

  /**
   * Set the property weight.
   * 
   * @param pWeight matching weight
   */
  public Float getWeight () {
    return mWeight;
  }  
  public void setWeight (Float pWeight) {
    mWeight = pWeight;
  }

  /* (non-Javadoc)
   * @see atg.search.routing.command.SearchXMLObject#getBodyXML(java.lang.StringBuilder)
   */
  @Override
  protected void getBodyXML(StringBuilder sb) 
      throws IncompleteCommandException {
    // Only a range operation that has a second value is written as "low|high", e.g. "10|20".
    // Otherwise just mValue is written and mValue2 is left out.
    if (mValue2 != null && 
        StringOp.isRangeOp(mOperation))
      appendRequiredValue(sb, mValue + "|" + mValue2);
    else
      appendOptionalValue(sb, mValue);
  }

  /* (non-Javadoc)
   * @see atg.search.routing.command.SearchXMLObject#getAttributeXML(java.lang.StringBuilder)
   */
  @Override
  protected void getAttributeXML(StringBuilder sb) 
      throws IncompleteCommandException {
    // The name is the only required attribute. The others are left out when null.
    appendRequiredAttr(sb, NAME, getName());
    
    appendOptionalAttr(sb, REPOSITORY_ID, getRepositoryId());
    appendOptionalAttr(sb, OP, getOperation());
    appendOptionalAttr(sb, CASE, isCaseSensitive());
    appendOptionalAttr(sb, TYPE, getType());
    appendOptionalAttr(sb, WEIGHT, getWeight());    
  }


  /**
   * Returns null when no parser can be built from the XML.
   */
  public static PropConstraint valueOf(String pXml) {
    PropConstraint constr = null;
    SearchMessageParser parser = getParser(pXml);
    
    if (parser != null) {
      SearchMessageNode rootIdx = parser.getRoot();
      constr = new PropConstraint();
      constr.createFromParser (rootIdx);
    }
    return constr;
  }

  /**
   * Attributes are read before the body because the operation decides whether and how the value is
   * split.
   */
  protected DocumentSetConstraint createFromParser(SearchMessageNode pXml) {
    setRepositoryId (pXml.getStringAttrVal(REPOSITORY_ID));
    setWeight (pXml.getNullableFloatAttrVal(WEIGHT));
    setCaseSensitive(pXml.getBooleanAttrVal(CASE));
    setOperation(StringOp.valueOf(pXml.getStringAttrVal(OP)));
    setType(PropType.valueOf(pXml.getStringAttrVal(TYPE)));
    setName(pXml.getStringAttrVal(NAME));
    
    String value = pXml.getValue();
    if (value != null) {
      if (StringOp.isRangeOp(getOperation())) {
        //TODO: what happens when the start of the range is a negative number?
        int hyphen = value.indexOf("|", 1);
        if (hyphen == -1)
          hyphen = value.indexOf("-", 1);
        if (hyphen != -1) {
          setValue(value.substring(0, hyphen));
          setValue2(value.substring(hyphen+1));
        }
        else {
          // With no separator the whole text becomes the first value, and value 2 is not touched.
          setValue(value);
        }
      }
      else {
        setValue(value);
      }
    }
   
    // Returns this same instance.
    return this;
  }

  /*
   * (non-Javadoc)
   * @see atg.search.routing.command.search.BaseConstraint#getValue1()
   */
  @Override
  public String getValue1() {
    // Value 1 is the same field as getValue().
    return getValue();
  }

  public void setValue2(String pValue2) {
    mValue2 = pValue2;
  }

  public String getValue2() {
    return mValue2;
  }

  @Override
  public
  String getRequestTag () {
    return TAG;
  }


}
