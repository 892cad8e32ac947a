package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;
import atg.search.routing.utils.Diff;

/**
 * Sentence contents and relative information.
 *
 **/

public class RelatedSentenceTerm extends SearchXMLObject
{
  public static String CLASS_VERSION =
  "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/RelatedSentenceTerm.java#2 $$Change: 651448 $";

  /**
   * Equality test for this class
   * @param pObject the object for equality comparison.
   * @return true if objects are equal, false otherwise
   **/
  public boolean equals(Object pObject) {
    RelatedSentenceTerm r = (RelatedSentenceTerm)pObject;
    // All four fields must match. Term is compared first, then score, count and freq.
    return ( Diff.compare(getTerm(),r.getTerm()) &&
             Diff.compare(getScore(), r.getScore()) &&
             Diff.compare(getCount(), r.getCount()) &&
             Diff.compare(getFreq(), r.getFreq()) );
  }

  // Instance Fields (Attributes) -----------------
  private    float   score;
  private    int     count;
  private    int     freq;
  private    String  term;

  /**
   * Sentence term relevancy relative to the document includes various stats
   * relevant to the query.
    * @param score
    * @param count
    * @param freq
    * @param term
   **/
  public RelatedSentenceTerm( float score, int count, int freq, String term )
  {
    // No argument is checked, so a null term is stored as given.
    this.score = score;
    this.count = count;
    this.freq  = freq;
    this.term  = term;
  }

  // Public Method ----------------------------
  public float getScore()
  {
    return score;
  } // end RelatedSentenceTerm.getScore()

  /**
   * Each setter changes a field that equals compares and that the XML output writes.
   */
  public void setScore(float pScore)
  {
    score = pScore;
  } // end RelatedSentenceTerm.setScore()

  public int getCount()
  {
    return count;
  } // end RelatedSentenceTerm.getCount()

  public void setCount(int pCount)
  {
    count = pCount;
  } // end RelatedSentenceTerm.setCount()

  public int getFreq()
  {
    return freq;
  } // end RelatedSentenceTerm.getFreq()

  public void setFreq(int pFreq)
  {
    freq = pFreq;
  } // end RelatedSentenceTerm.setFreq()

  public String getTerm()
  {
    return term;
  } // end RelatedSentenceTerm.getTerm()

  public void setTerm(String pTerm)
  {
    term = pTerm;
  } // end RelatedSentenceTerm.setTerm()

  
  static private final String TERM = "term";
  static private final String SCORE = "score";
  static private final String COUNT = "count";
  static private final String FREQ = "freq";

  /**
   * The element name is term, the same name RelatedSentenceTerms uses when it writes each entry.
   */
  public String getRequestTag() {return(TERM);}

  protected void getAttributeXML(StringBuilder sb) throws IncompleteCommandException
  {
    // Attributes are written in the fixed order score, count, freq. Unlike RelatedPhraseTerm,
    // there is a single frequency.
    appendOptionalAttr(sb, SCORE,  getScore());
    appendOptionalAttr(sb, COUNT,  getCount());
    appendOptionalAttr(sb, FREQ,  getFreq());
  }

  protected void getBodyXML(StringBuilder sb) throws IncompleteCommandException
  {
    // The term is the element text and goes through the required-value path, unlike the optional
    // statistics.
    appendRequiredValue(sb, getTerm());
  }


} // end class RelatedSentenceTerm
