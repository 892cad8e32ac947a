/*
 * Models a numeric property constraint that is written as a numprop element and can be read back
 * from one. getAttributeXML writes the name, repository id, operation and weight, and getBodyXML
 * writes the value or, for range operators, two values joined by a pipe. valueOf parses a string,
 * and createFromParser fills the fields from a parsed node. It reads the operation before the
 * value, because NumOp.isRangeOp decides whether the text holds one number or two.
 */
package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.utils.Diff;
import atg.search.routing.utils.SearchMessageNode;
import atg.search.routing.utils.SearchMessageParser;

/**
 * This is the numeric property constraint.
 *
 * @version $Change: 651448 $$
 * */

public class NumericConstraint extends BaseConstraint
{
  /**
   * This field is resolved by cvs/perforce and is updated to include
   * latest version on check-in.
   */
  public static final String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/NumericConstraint.java#2 $$Change: 651448 $";

  private String   mRepositoryId;
  private String   mName;
  /**
   * First number, or the first bound of a range.
   */
  private Double   mValue1;
  /**
   * Second bound; it is written and parsed only when the operation is a range operator.
   */
  private Double   mValue2;
  private NumOp mOperation;
  private Float    mWeight;
  
  /**
   * Element and attribute names used both for writing and for parsing, so the two sides stay
   * matched.
   */
  private static final String NUMPROP             = "numprop";
  private static final String REPOSITORY_ID       = "repositoryId";
  private static final String NAME                = "name";
  private static final String OP                  = "op";
  private static final String WEIGHT              = "weight";
  
  public static String getTag() {
    return NUMPROP;
  }

  /**
   * Compare the provided object, which is expected to be a
   * NumericConstraint, with this object by comparing their data values.
   * @param pObject
   * @return true if the two objects have the same values
   */
  @Override
  public boolean equals(Object pObject)
  {
    // Compares each of the six data fields with Diff.compare and returns false at the first
    // mismatch.
    NumericConstraint r = (NumericConstraint) pObject;
    if(! Diff.compare(this.getRepositoryId(),r.getRepositoryId())) { return false; }
    if(! Diff.compare(this.getName(),r.getName())) { return false; }
    if(! Diff.compare(this.getValue1(),r.getValue1())) { return false; }
    if(! Diff.compare(this.getValue2(),r.getValue2())) { return false; }
    if(! Diff.compare(this.getOperation(),r.getOperation())) { return false; }
    if(! Diff.compare(this.getWeight(),r.getWeight())) { return false; }
    return true;
  }



  public String getRepositoryId() { return mRepositoryId; }
  public void setRepositoryId(String pRepositoryId) { mRepositoryId = pRepositoryId; }
  
  public Float getWeight() { return mWeight; }
  public void setWeight(Float pWeight) { mWeight = pWeight; }
  
  public NumOp getOperation() { return mOperation; }

  /**
   * Aliases: getValue reads mValue1, and getProperty/setProperty share mName with getName/setName.
   */
  public Double getValue() { return getValue1(); }
  public Double getValue1() { return mValue1; }
  public Double getValue2() { return mValue2; }
  
  public String getProperty() { return mName; }
  public void setProperty(String pProperty) { mName = pProperty; }
  public String getName() { return mName; }
  public void setName(String pName) { mName = pName; }

  public void setValue1(Double pValue1) {mValue1 = pValue1; }
  public void setValue2(Double pValue2) {mValue2 = pValue2; }
  public void setOperation(NumOp pOperation) { mOperation = pOperation; }
  
  @Override
  protected void getBodyXML(StringBuilder sb)throws IncompleteCommandException
  {
    // Example: BETWEEN with 1.5 and 3.0 writes "1.5|3.0"; if mValue2 is null or the operation is
    // EQUAL, only mValue1 is written and mValue2 is dropped.
    if (mValue2!=null && NumOp.isRangeOp(mOperation))
       appendOptionalValue(sb, mValue1 + "|" + mValue2);
       else appendOptionalValue(sb, mValue1);
  }
  
  @Override
  protected void getAttributeXML(StringBuilder sb)
      throws IncompleteCommandException
  {
    // Name is required; the other three attributes are written only as optional ones.
    appendRequiredAttr(sb, NAME, getName());
    appendOptionalAttr(sb, REPOSITORY_ID, getRepositoryId());
    appendOptionalAttr(sb, OP, getOperation());
    appendOptionalAttr(sb, WEIGHT, getWeight());
  }

  /**
   * Returns null when getParser yields no parser; otherwise a new constraint filled from the root
   * node.
   */
  public static NumericConstraint valueOf(String pXml)
  {
    SearchMessageNode rootIdx;
    NumericConstraint  constr=null;
    SearchMessageParser parser = getParser(pXml);
    if (parser != null){
      rootIdx = parser.getRoot();
      constr = new NumericConstraint();
      constr.createFromParser(rootIdx);
    }
    return constr;
  }
  @Override
  protected DocumentSetConstraint createFromParser(SearchMessageNode pXml) 
  {
    setRepositoryId( pXml.getStringAttrVal(REPOSITORY_ID));
    setName( pXml.getStringAttrVal(NAME));
    // The operation must be set before the value is parsed below, since the split depends on it.
    setOperation( NumOp.valueOf(pXml.getStringAttrVal(OP)));
    setWeight( pXml.getNullableFloatAttrVal(WEIGHT));
    int hyphen;
    String value = pXml.getValue();
    if (value!=null) {
      try{
        if (NumOp.isRangeOp(getOperation())) {
          // value is either pipe or hypen separated
           hyphen = value.indexOf("|",1); //don't assume -ve values
           if (hyphen==-1) hyphen = value.indexOf("-",1); //don't assume -ve values
           if( hyphen != -1) {
              setValue1( Double.valueOf( value.substring(0,hyphen) ));
              setValue2( Double.valueOf( value.substring(hyphen+1) ));
           } else {
            // With no separator, only the first value is set, and the second keeps whatever it
            // held before.
            setValue1( Double.valueOf( value ));
          }
        } else {
          setValue1( Double.valueOf( value ));
        } //end if else bounded
      } catch (NumberFormatException e) {
        // On bad input the error is only printed; if the second part fails, the first value has
        // already been set.
        System.err.println("Unable to parse Float or range of Floats in numprop constraint value '" + value + "'");
      }
    }
    return this;
  }

  @Override
  public String getRequestTag()
  {
    return NUMPROP;
  }
}
