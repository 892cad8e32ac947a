package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.utils.Diff;
import atg.search.routing.utils.SearchMessageNode;
import atg.search.routing.utils.SearchMessageParser;

public class ItemFormatConstraint extends BaseConstraint
{
  //-------------------------------------
  /** Class version string */
  public static final String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/ItemFormatConstraint.java#2 $$Change: 651448 $";

  // -------------------------------------
  // Static Finals
  // -------------------------------------
  public static final String HTML            = "HTML";
  /**
   * Names of document formats. setType accepts any string, and the shown code never checks it
   * against these.
   */
  public static final String TEXT            = "Text";
  public static final String PDF             = "PDF";
  public static final String XHTML           = "XHTML";
  public static final String OTHER           = "Other";
  public static final String ALL             = "All";
  
  private String mType;
  /**
   * Nullable, so a constraint can carry no weight at all.
   */
  private Float mWeight;
  
  /**
   * Both getTag and getRequestTag return this value.
   */
  public static final String TAG = "format";
  private static final String WEIGHT = "weight";
	
  
  /**
   * Gets the tag 
   */
  public static String getTag()
  {
    return TAG;
  }
  
  // -------------------------------------
  // Overrides for Object
  // -------------------------------------
  public boolean equals(Object pObject)
  {
    // Equality compares only type and weight.
    if ( !(pObject instanceof ItemFormatConstraint) )
      return false;
    ItemFormatConstraint r = (ItemFormatConstraint)pObject;
    if ( !(Diff.compare(getType(), r.getType())) )
      return false;

    if ( !(Diff.compare(getWeight(), r.getWeight())) )
      return false;

    return true;
	}
	
	// -------------------------------------
	// Getters and Setters
	// -------------------------------------
	
	/**
	 * Returns the type property
	 */
	public String getType() { return mType; }
	
	/**
	 * Sets the type property
	 */
	public void setType( String pType) { mType = pType; }
	
  /**
   * Returns the weight property
   */
  public Float getWeight() { return mWeight; }
  
  /**
   * Sets the weight property
   */
  public void setWeight( Float pWeight) { mWeight = pWeight; }
  
  
  // -------------------------------------
  // Creating a requests
  // -------------------------------------
  /**
   * Creates the XML body for this command. Must be safe to call once with
   * a valid root node.  In particular, if it throws an exception it
   * must not have set any elements of the root that were passed in.
   */
  protected void getBodyXML(StringBuilder buf) throws IncompleteCommandException
  {
    // The type is written as the element's body text.
    appendRequiredValue(buf, getType());
  }
  
  /**
   * Create the XML attributes for this command. Must be safe to call once with
   * a valid root node.  In particular, if it throws an exception it
   * must not have set any elements of the root that were passed in.
   */
  protected void getAttributeXML( StringBuilder buf) throws IncompleteCommandException
  {
    // The weight is the only attribute written.
    appendOptionalAttr(buf, WEIGHT, getWeight());
  }
  
  // Parsing from XML
  // ------------------------------------
  
  public static ItemFormatConstraint valueOf(String pXml)
  {
    // Parses a whole XML string whose root is the format element. Returns null when no parser is
    // obtained.
    ItemFormatConstraint constr = null;
    SearchMessageParser parser = getParser(pXml);
    if ( parser != null )
    {
      SearchMessageNode rootIdx = parser.getRoot();
      constr = new ItemFormatConstraint();
      constr.createFromParser( rootIdx);
    }
    return constr;
  }
  
  protected DocumentSetConstraint createFromParser(SearchMessageNode pXml)
  {
    // The weight is read as a nullable float, so a missing attribute keeps it null. The body text
    // becomes the type. Returns this to match the DocumentSetConstraint return type.
    setWeight(pXml.getNullableFloatAttrVal(WEIGHT));
    setType(pXml.getValue());
    return this;
  }
  
  /**
   * getRequestTag returns top-level xml tag for this command
   */
  public String getRequestTag()
  {
    return TAG;
  }
}
