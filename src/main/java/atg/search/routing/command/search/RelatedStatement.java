/*
 * Holds one matched statement from a search response: its text, a count and a score. Plain getters
 * and setters give direct field access. For output, getRequestTag names the element
 * "relatedStatement", getAttributeXML writes count and score as attributes, and getBodyXML writes
 * the text as the element body.
 */
package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;
import atg.search.routing.utils.Diff;

/**
 * Interface to a statement result.
 *
 **/

public class RelatedStatement extends SearchXMLObject
{
  public static String CLASS_VERSION =
  "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/RelatedStatement.java#2 $$Change: 651448 $";

  /**
   * Equality test for this class
   * @param pObj the object for equality comparison.
   * @return true if objects are equal, false otherwise
   **/
  public boolean equals(Object pObj) {

    // The cast assumes the argument is a RelatedStatement; count, score and text must all match
    // through Diff.compare.
    RelatedStatement r = (RelatedStatement)pObj;
    return (Diff.compare(getCount(),r.getCount()) &&
            Diff.compare(getScore(), r.getScore()) &&
            Diff.compare(getText(), r.getText()));
  }

  private int mCount;
  private float mScore;
  private String mText;

  // Public Methods --------------------------
  public String getText()
  {
    return mText;
  }

  public void setText(String pText)
  {
    mText = pText;
  }
  
  public int getCount()
  {
    return mCount;
  }

  public void setCount(int pCount)
  {
    mCount = pCount;
  }

  public float getScore()
  {
    return mScore;
  }

  public void setScore(float pScore)
  {
    mScore = pScore;
  }
  
  public String        getRequestTag()  {return(RELATED_STATEMENT);}
  
  static private final String RELATED_STATEMENT = "relatedStatement";
  static private final String SCORE = "score";
  static private final String COUNT = "count";

  /**
   * Attributes are appended in a fixed order, count before score, through the optional-attribute
   * helper.
   */
  protected void    getAttributeXML(StringBuilder sb) throws IncompleteCommandException
  {
    appendOptionalAttr(sb, COUNT,      getCount());
    appendOptionalAttr(sb, SCORE,      getScore());
  }

  /**
   * Only the text is passed to appendRequiredValue, so it is handled as required, unlike the
   * optional count and score attributes.
   */
  protected void    getBodyXML(StringBuilder sb) throws IncompleteCommandException
  {
    appendRequiredValue(sb, getText());
  }


} // end class RelatedStatement
