package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;
import atg.search.routing.utils.Diff;

import java.io.Serializable;

/**
 * Phrase contents and relative information.
 *
 **/

public class RelatedPhraseTerm extends SearchXMLObject implements Serializable
{
  public static String CLASS_VERSION =
  "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/RelatedPhraseTerm.java#2 $$Change: 651448 $";

  /**
   * Determine if the input object is equal to this one. The fields 
   * listed below must be identical in order for this method to return true:
   * <ul>
   * <li>term
   * <li>score
   * <li>count
   * <li>freq1
   * <li>freq2
   * </ul>
   * @param pObject the object to be checked for equality.
   * @return true if all fields equal each other.
   **/
  public boolean equals(Object pObject) {
    RelatedPhraseTerm r = (RelatedPhraseTerm)pObject;
    // All five fields must match. Term is compared first, then score, count, freq1 and freq2.
    return ( Diff.compare(getTerm(),r.getTerm()) &&
             Diff.compare(getScore(), r.getScore()) &&
             Diff.compare(getCount(), r.getCount()) &&
             Diff.compare(getFreq1(), r.getFreq1()) &&
             Diff.compare(getFreq2(), r.getFreq2()) );
  }
  
  // Instance Fields (Attributes) -----------------
  private    float   score;
  private    int     count;
  private    int     freq1;
  private    int     freq2;
  private    String  term;

  /**
   * Constructor for RelatedPhraseTerm()
   **/
  public RelatedPhraseTerm( float score, int count, int freq1, int freq2, String term )
  {
    // No argument is checked, so a null term is stored as given.
    this.score = score;
    this.count = count;
    this.freq1 = freq1;
    this.freq2 = freq2;
    this.term  = term;
  }

  // Public Method ----------------------------
  public float getScore()
  {
    return score;
  } // end RelatedPhraseTerm.getScore()
  
  /**
   * Each setter changes a field that equals compares and that the XML output writes.
   */
  public void setScore(float pScore)
  {
    score = pScore;
  }

  public int getCount()
  {
    return count;
  } // end RelatedPhraseTerm.getCount()
  
  public void setCount(int pCount)
  {
    count = pCount;
  } // end RelatedPhraseTerm.setCount()

  public int getFreq1()
  {
    return freq1;
  } // end RelatedPhraseTerm.getFreq1()
  
  public void setFreq1(int pFreq1)
  {
    freq1 = pFreq1;
  } // end RelatedPhraseTerm.setFreq1()
  
  public int getFreq2()
  {
    return freq2;
  } // end RelatedPhraseTerm.getFreq2()
  
  public void setFreq2(int pFreq2)
  {
    freq2 = pFreq2;
  } // end RelatedPhraseTerm.setFreq2()
  
  public String getTerm()
  {
    return term;
  } // end RelatedPhraseTerm.getTerm()

  public void setTerm(String pTerm)
  {
    term = pTerm;
  } // end RelatedPhraseTerm.setTerm()
  
  
  /**
   * The element name is phrase, the same name RelatedPhraseTerms uses when it writes each entry.
   */
  public String getRequestTag() {return(PHRASE);}

  static private final String PHRASE = "phrase";
  static private final String SCORE = "score";
  static private final String COUNT = "count";
  static private final String FREQ1 = "freq1";
  static private final String FREQ2 = "freq2";

  /**
   * Attributes are written in the fixed order score, count, freq1, freq2. The numbers are
   * primitives, so none of them can be null.
   */
  protected void getAttributeXML(StringBuilder sb) throws IncompleteCommandException
  {
    appendOptionalAttr(sb, SCORE,  getScore());
    appendOptionalAttr(sb, COUNT,  getCount());
    appendOptionalAttr(sb, FREQ1,  getFreq1());
    appendOptionalAttr(sb, FREQ2,  getFreq2());
  }

  protected void getBodyXML(StringBuilder sb) throws IncompleteCommandException
  {
    // The term is the element text and goes through the required-value path, unlike the
    // statistics, which are optional attributes.
    appendRequiredValue(sb, getTerm());
  }

} // end class RelatedPhraseTerm
