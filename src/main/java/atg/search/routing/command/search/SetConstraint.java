package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.utils.Diff;
import atg.search.routing.utils.SearchMessageNode;
import atg.search.routing.utils.SearchMessageParser;

/**
 * This class encapsulates data and provides functionality of special type of metadata constraint and 
 * search-by-path predicate.
 */
public class SetConstraint extends BaseConstraint {
  /**
   * Version stamp string; nothing in this class reads it.
   */
  public static final String CLASS_VERSION =
      "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/SetConstraint.java#2 $$Change: 651448 $";


  //---------------------------------------------------------------------
  // property fields and constant declarations
  //---------------------------------------------------------------------
  private Boolean mRecurse;
  private String mPath;
  private Float mWeight;

  /**
   * Element name for both writing and validation. SetValidation reuses this constant, so renaming
   * it changes both.
   */
  public static final String TAG = "set";
  private static final String SUBDIRS = "subdirs";
  private static final String WEIGHT = "weight";

  /**
   * Static counterpart of getRequestTag, for callers that have no instance.
   */
  public static String getTag() {
    return TAG;
  } // getTag()

  /**
   * Equality comparison
   *
   * @param  pObject  the object to compare to
   * @return true if the fields are equal
   */
  public boolean equals(Object pObject) {
    // Equal only when path, recurse flag and weight all match under Diff.compare. Any field added
    // later must be compared here too.
    SetConstraint r = (SetConstraint)pObject;
    if (!Diff.compare(getPath(), r.getPath())) {
      return false;
    } // if

    if (!Diff.compare(isRecurse(), r.isRecurse())) {
      return false;
    } // if

    if (!Diff.compare(getWeight(), r.getWeight())) {
      return false;
    } // if

    return true;
  } // equals()


  //---------------------------------------------------------------------
  // property: Recurse
  //---------------------------------------------------------------------
  /**
   * Produces boolean indicating whether or not set recursively
   *
   * @return a Boolean value
   */
  public Boolean getRecurse() {
    return mRecurse;
  } // getRecurse()


  /**
   * Specify boolean indicating whether or not set recursively
   *
   * @param pRecurse a Boolean value
   */
  public void setRecurse(Boolean pRecurse) {
    mRecurse = pRecurse;
  } // setRecurse()


  //---------------------------------------------------------------------
  // property: Path
  //---------------------------------------------------------------------
  /**
   * Specify path string
   *
   * @param pPath a String value
   */
  public void setPath(String pPath) {
    mPath = pPath;
  } // setPath()


  //---------------------------------------------------------------------
  // property: Weight
  //---------------------------------------------------------------------
  /**
   * Weight multiplier for documents containing the property in search results.
   * 
   *
   * @return a Float value
   */
  public Float getWeight() {
    return mWeight;
  } // getWeight()


  /**
   * Weight multiplier for documents containing the property in search results.
   * 
   *
   * @param weight a Float value
   */
  public void setWeight(Float weight) {
    mWeight = weight;
  } // setWeight()


  /**
   * Produces string path.
   *
   * @return a String value
   */
  public String getPath() {
    return mPath;
  } // getPath()


  /**
   * Produces boolean indicating whether or not set recursively
   *
   * @return a Boolean value
   */
  public Boolean isRecurse() {
    // Returns the Boolean object itself, so the result may be null when subdirs was never set.
    return getRecurse();
  } // isRecurse()


  /**
   * Writes the path as the element body of the following XML fragment:
   *
   * <code>
   *   &lt;set
   *      weight="float"
   *      subdirs="boolean"&gt;path&lt;/set&gt;
   * </code>
   * 
   */
//---------------------------------------------------------------------
  protected void getBodyXML(StringBuilder sb)
    throws IncompleteCommandException
  {
    // The path is the only body content and is required. It is written between the opening and
    // closing set tags.
    appendRequiredValue(sb, getPath());
  } // getBodyXML()
  
  protected void getAttributeXML(StringBuilder sb)
      throws IncompleteCommandException
    {
      // subdirs is required and weight optional, matching how createFromParser reads them back.
      appendRequiredAttr(sb,SUBDIRS,isRecurse());
      appendOptionalAttr(sb, WEIGHT, getWeight());
    } // getAttributeXML()

  //---------------------------------------------------------------------
  /**
   * Factory method for SetConstraint that extracts SetConstraint properties from an XML fragment
   * in string form. 
   * This fragment is expected to have this format:
   * <code>
   *   &lt;set
   *      weight="float"
   *      subdirs="boolean"&gt;path&lt;/set&gt;
   * </code>
   *
   * @param pXml xml string presumed to contain a valid &lt;set&gt; element.
   *
   * @return a SetConstraint, or null if the string could not be parsed
   */
  public static SetConstraint valueOf(String pXml) {
    // Stays null when getParser yields no parser. Callers must check the result before use.
    SetConstraint constr = null;
    SearchMessageParser parser = getParser(pXml);
    if (parser != null) {
      SearchMessageNode rootIdx = parser.getRoot();
      constr = new SetConstraint();
      // Reads from the parser's root node, so pXml must hold the set element as its root.
      constr.createFromParser(rootIdx);
    } // if

    return constr;
  } // valueOf()

  /**
   * Unserializes this instance from an xml fragment.
   *
   * @param pXml a SearchMessageNode object
   * @return this object
   */
  protected DocumentSetConstraint createFromParser(SearchMessageNode pXml) {

    setRecurse(pXml.getBooleanAttrVal(SUBDIRS));
    // Weight is read with the nullable getter, which fits it being optional when written.
    setWeight(pXml.getNullableFloatAttrVal(WEIGHT));
    setPath(pXml.getValue());
    return this;
  } // createFromParser()
  
  public String getRequestTag(){
    return TAG;
  }
  
}
