package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.utils.Diff;

import java.util.ArrayList;
import java.util.List;

/**
 * A document of a categorize answer: a Document with its score as a <code>score</code> attribute
 * and the category rules it matched as <code>&lt;match&gt;</code> children.
 */
public class CategoryDocument extends Document implements Groupable {

  private static final String SCORE = "score";
  private static final String MATCH = "match";

  private float mScore;
  private List<CategoryRuleMatch> mMatches = new ArrayList<CategoryRuleMatch>();

  /**
   * Equal when the documents, scores and matches are.
   */
  public boolean equals(Object pObject) {
    CategoryDocument d = (CategoryDocument) pObject;
    return super.equals(pObject) &&
           Diff.compare(getScore(), d.getScore()) &&
           Diff.compare(getMatches(), d.getMatches());
  }

  public float getScore() {
    return mScore;
  }

  public void setScore(float pScore) {
    mScore = pScore;
  }

  /**
   * Gets the matched category rules.
   * @return the matches; never null unless set so
   */
  public List<CategoryRuleMatch> getMatches() {
    return mMatches;
  }

  public void setMatches(List<CategoryRuleMatch> pMatches) {
    mMatches = pMatches;
  }

  protected void getAttributeXML(StringBuilder pBuf) throws IncompleteCommandException {
    super.getAttributeXML(pBuf);
    appendOptionalAttr(pBuf, SCORE, getScore());
  }

  protected void getBodyXML(StringBuilder pBuf) throws IncompleteCommandException {
    super.getBodyXML(pBuf);
    if (getMatches() != null) {
      for (CategoryRuleMatch match : getMatches()) {
        appendOptionalElem(pBuf, MATCH, match);
      }
    }
  }
}
