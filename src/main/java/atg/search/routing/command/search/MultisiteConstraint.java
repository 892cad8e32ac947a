package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.utils.Diff;
import atg.search.routing.utils.SearchMessageNode;
import atg.search.routing.utils.SearchMessageParser;

/**
 *  This request type can be set with any (or a mix) of 
 *  <UL>
 *    <LI> incoming constraint</li>
 *    <LI> default constraint</li>
 *    <LI> complex or simple rule constraint</li>
 *  </ul>
 *  and will create an xml object in the form
 *  <pre>
 *  
 *    &lt;siteConstraint>
 *       &lt;and>
 *          &lt;docConstraint >* docset constraints...
 *          &lt;or>    * Typical top level rule constraints
 *             &lt;siteConstraint>*  rule constraints
 *                &lt;and>
 *                     constraint token
 *                &lt;/and>
 *             &lt;/siteConstraint>
 *             &lt;siteConstraint>
 *                &lt;and>
 *                    constraint token
 *                &lt;/and>
 *             &lt;/siteConstraint>
 *          &lt;/or>
 *       &lt;/and>
 *    &lt;/siteConstraint>
 *  </pre>
 *
 * @version $Change: 651448 $$
 * */

public class MultisiteConstraint extends BaseConstraint
{
  public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/MultisiteConstraint.java#2 $$Change: 651448 $";

  private static final String   SITE_CONSTRAINT             = "siteConstraint";

  /**
   * Set by parsing, or rebuilt by getBodyXML whenever both the additional and the site constraints
   * are present.
   */
  private DocumentSetConstraint mAdditionalConstraints;
  private ConstraintsGroup       mSiteConstraints;
  private DocumentSetConstraint mAllConstraints;
  /**
   * Joins the site group with the additional constraints when both are present.
   */
  private BooleanExpressionType mAdditionalConstraintsOperation = BooleanExpressionType.AND;
  /**
   * Joins the constraints inside the site group. It is written onto that group every time the body
   * is built.
   */
  private BooleanExpressionType mSiteConstraintsOperation = BooleanExpressionType.OR;
  /**
   * Compare the provided object with this object by comparing their data
   * values; anything other than a MultisiteConstraint is not equal.
   * 
   * @param pObject
   * @return true if the two objects have the same values
   */
  @Override
  public boolean equals(Object pObject)
  {
    if(! (pObject instanceof MultisiteConstraint)) { return false; }
    MultisiteConstraint r = (MultisiteConstraint) pObject;
    if(! Diff.compare(this.getAdditionalConstraints(),r.getAdditionalConstraints())) { return false; }
    if(! Diff.compare(this.getSiteConstraints(),r.getSiteConstraints())) { return false; }
    if(! Diff.compare(this.getAllConstraints(),r.getAllConstraints())) { return false; }
    if(! Diff.compare(this.getAdditionalConstraintsOperation(),r.getAdditionalConstraintsOperation())) { return false; }
    if(! Diff.compare(this.getSiteConstraintsOperation(),r.getSiteConstraintsOperation())) { return false; }
    return true;
  }
  
  @Override
  public String getRequestTag() { return SITE_CONSTRAINT; }

  public DocumentSetConstraint getAdditionalConstraints() { return mAdditionalConstraints; }
  public void setAdditionalConstraints(DocumentSetConstraint pAdditionalConstraints) { mAdditionalConstraints = pAdditionalConstraints; }

  /**
   * Requires additional constraints to be set. There is no null check.
   */
  public String getAdditionalConstraintsXml() {
    return mAdditionalConstraints.getXml();
  }
  /**
   * The argument must not be null. An empty string, or XML the parser cannot read, leaves the
   * current additional constraints unchanged.
   */
  public void setAdditionalConstraintsXml(String pAdditionalConstraintsXml) {
    if (pAdditionalConstraintsXml.length() > 0) {
      SearchMessageParser parser = DocumentSetConstraint.getParser(pAdditionalConstraintsXml);
      if (parser != null){
	this.mAdditionalConstraints = DocumentSetConstraint.createFromXML(parser.getRoot());
      }
    }
  }

  public BooleanExpressionType getAdditionalConstraintsOperation() { return mAdditionalConstraintsOperation; }
  public void setAdditionalConstraintsOperation(BooleanExpressionType pAdditionalConstraintsOperation) { mAdditionalConstraintsOperation = pAdditionalConstraintsOperation; }

  public ConstraintsGroup getSiteConstraints() { return mSiteConstraints; }
  public void setSiteConstraints(ConstraintsGroup pSiteConstraints) { mSiteConstraints = pSiteConstraints; }
  
  public void setSiteConstraintsOperation(BooleanExpressionType pOperation) { mSiteConstraintsOperation = pOperation; }
  public BooleanExpressionType getSiteConstraintsOperation() { return mSiteConstraintsOperation; }

  public DocumentSetConstraint getAllConstraints() { return mAllConstraints; }
  public void setAllConstraints(DocumentSetConstraint pAllConstraints) { mAllConstraints = pAllConstraints; }

  /**
   * True if any one of the three constraint sources is set.
   */
  public boolean hasConstraints()
  {
    return (getSiteConstraints() != null
         || getAdditionalConstraints() != null
         || getAllConstraints() != null);
  }
  
  /**
   *  if there are incoming/default constraints and complex rule constraints, 
   *    need to create the siteConstraint element with an "and" operator
   **/
  @Override
  protected void getBodyXML(StringBuilder sb) throws IncompleteCommandException
  {
    // When both are present, a new group replaces mAllConstraints on every call. Any parsed or
    // caller-set all-constraints value is discarded. The site group is added before the additional
    // constraints.
    if (getAdditionalConstraints() != null && getSiteConstraints() != null) {
      // combine both additionalConstraints and siteConstraints
      mAllConstraints = new ConstraintsGroup();
      ((ConstraintsGroup)mAllConstraints).setOperation(getAdditionalConstraintsOperation());  // either "and", "or"
      // This changes the operation on the group object the caller supplied, not on a copy.
      getSiteConstraints().setOperation(getSiteConstraintsOperation());  // either "and", "or"
      ((ConstraintsGroup)mAllConstraints).add(getSiteConstraints());
      ((ConstraintsGroup)mAllConstraints).add(getAdditionalConstraints());
      appendOptionalElem(sb, getAllConstraints().getRequestTag(), getAllConstraints());
    } else if (getSiteConstraints() != null) {
      // The site group's own operation is always replaced by mSiteConstraintsOperation before
      // output.
      getSiteConstraints().setOperation(getSiteConstraintsOperation());  // related to either "and", "or"
      appendOptionalElem(sb, getSiteConstraints().getRequestTag(), getSiteConstraints());
    } else if (getAdditionalConstraints() != null) {
      appendOptionalElem(sb, getAdditionalConstraints().getRequestTag(), getAdditionalConstraints());
    } else if (getAllConstraints() != null) {
      appendOptionalElem(sb, getAllConstraints().getRequestTag(), getAllConstraints());
    }
  }
  
  @Override
  protected DocumentSetConstraint createFromParser(SearchMessageNode pRoot) 
  {
    // A null root leaves the current all-constraints unchanged. The method returns this in either
    // case.
    if (pRoot != null) {
      setAllConstraints( DocumentSetConstraint.createFromXML(pRoot) );
    }
    return this;
  }

  /**
   * Only all-constraints is set, so getBodyXML writes the parsed tree as it stands.
   */
  public static MultisiteConstraint createFromXML(SearchMessageNode pXml)
  {
    DocumentSetConstraint dsc = DocumentSetConstraint.createFromXML(pXml);
    MultisiteConstraint msc = new MultisiteConstraint();
    msc.setAllConstraints(dsc);
    return msc;
  }

}
