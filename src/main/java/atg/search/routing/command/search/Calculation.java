package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;
import atg.search.routing.utils.Diff;
import atg.search.routing.utils.SearchMessageNode;

import java.io.Serializable;

/**
 * How a result's relevance was calculated: the resulting score as the "score" attribute and the
 * formula as the element body.
 */
public class Calculation extends SearchXMLObject implements Serializable {

  private float mScore;
  private String mFormula;

  private static final String CALCULATION = "calculation";
  private static final String SCORE = "score";

  /**
   * Equal when score and formula match.
   * @param pObject a Calculation
   * @return true if the fields are equal
   */
  public boolean equals(Object pObject) {
    Calculation c = (Calculation) pObject;
    return Diff.compare(getScore(), c.getScore()) && Diff.compare(getFormula(), c.getFormula());
  }

  /**
   * Gets the calculated score.
   * @return the score
   */
  public float getScore() {
    return mScore;
  }

  /**
   * Sets the calculated score.
   * @param pScore the score
   */
  public void setScore(float pScore) {
    mScore = pScore;
  }

  /**
   * Gets the formula.
   * @return the formula text
   */
  public String getFormula() {
    return mFormula;
  }

  /**
   * Sets the formula.
   * @param pFormula the formula text
   */
  public void setFormula(String pFormula) {
    mFormula = pFormula;
  }

  /**
   * Reads the calculation child of the given node.
   * @param pXml the relevancy node
   * @return the calculation, or null when there is no calculation child
   */
  protected static Calculation fromXmlParser(SearchMessageNode pXml) {
    Calculation c = null;
    SearchMessageNode idx = pXml.getChild(CALCULATION);
    if (idx != null) {
      c = new Calculation();
      c.setScore(idx.getFloatAttrVal(SCORE));
      c.setFormula(idx.getValue());
    }
    return c;
  }

  /**
   * Gets the tag.
   * @return "calculation"
   */
  public String getRequestTag() {
    return CALCULATION;
  }

  protected void getAttributeXML(StringBuilder pBuf) throws IncompleteCommandException {
    appendOptionalAttr(pBuf, SCORE, getScore());
  }

  protected void getBodyXML(StringBuilder pBuf) throws IncompleteCommandException {
    appendOptionalValue(pBuf, getFormula());
  }
}
