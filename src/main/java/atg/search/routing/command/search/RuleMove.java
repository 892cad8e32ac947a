package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;
import atg.search.routing.utils.Diff;
import atg.search.routing.utils.SearchMessageNode;

import java.io.Serializable;

/**
 * This represents a description of a move where it is moving into place
 * based on a rule. An example is promotions, which moves results to the top
 * based on a promo at a given score.
 * 
 * Examples are promos, wall paper and boost.
 * 
 * 
 */
public abstract class RuleMove extends SearchXMLObject implements Serializable {
 
  public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/RuleMove.java#2 $$Change: 651448 $";

  /** The score. */
  private float mScore;

  /** The rule. */
  private String mRule;

  /**
   * Equals.
   * 
   * @param pObject
   *          the object
   * @return true, if successful
   */
  @Override
  public boolean equals(Object pObject) {
    RuleMove r = (RuleMove) pObject;
    // Equal when score and rule text both match under Diff.compare.
    return (Diff.compare(getScore(), r.getScore()) && Diff
        .compare(getRule(), r.getRule()));
  }

  /** The Constant SCORE. */
  private static final String SCORE = "score";

  /**
   * Gets the score.
   * 
   * @return the score
   */
  public float getScore() {
    return mScore;
  }

  /**
   * Sets the score.
   * 
   * @param pScore
   *          the score
   */
  public void setScore(float pScore) {
    mScore = pScore;
  }

  /**
   * Gets the rule.
   * 
   * @return the rule
   */
  public String getRule() {
    return mRule;
  }

  /**
   * Sets the rule.
   * 
   * @param pRule
   *          the rule
   */
  public void setRule(String pRule) {
    mRule = pRule;
  }

  /**
   * From XML parser.
   * 
   * @param pRoot
   *          the root
   */
  protected void fromXmlParser(SearchMessageNode pRoot) {
    // This is an instance method, so a subclass fills in an object it has already created. The
    // rule comes from the element's text and the score from its attribute.
    setRule(pRoot.getValue());
    setScore(pRoot.getFloatAttrVal(SCORE));
  }

  /* (non-Javadoc)
   * @see atg.search.routing.command.SearchXMLObject#getBodyXML(java.lang.StringBuilder)
   */
  @Override
  protected void getBodyXML(StringBuilder pKids)
      throws IncompleteCommandException {
    // The rule text is written as the element's body, and the score as its attribute, mirroring
    // fromXmlParser. The element tag itself is left to subclasses.
    appendRequiredValue(pKids, getRule());
  }

  /* (non-Javadoc)
   * @see atg.search.routing.command.SearchXMLObject#getAttributeXML(java.lang.StringBuilder)
   */
  @Override
  protected void getAttributeXML(StringBuilder pKids)
      throws IncompleteCommandException {
    appendOptionalAttr(pKids, SCORE, getScore());
  }

}
