package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.utils.Diff;

import java.util.ArrayList;
import java.util.List;

/**
 * Relevance of terms involved in the match within sentences.
 *
 **/

public class RelatedSentenceTerms extends RelatedResponseObjects
{
  public static String CLASS_VERSION =
  "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/RelatedSentenceTerms.java#2 $$Change: 651448 $";

  /**
   * Equality test for this class
   * @param pObject the object for equality comparison.
   * @return true if objects are equal, false otherwise
   **/
  public boolean equals(Object pObject) {
    // Equal only when the candidate and total counts match and the term lists compare equal
    // through Diff.compare.
    return super.equals(pObject)  && Diff.compare(getTerms(),((RelatedSentenceTerms)pObject).getTerms());
  }

  private List<RelatedSentenceTerm> terms = new ArrayList<RelatedSentenceTerm>();

  /**
   * Constructor for RelatedSentenceTerms
   * @param candidates number of candidate matching XML documents
   * @param total total number of matching XML documents
   **/
  public RelatedSentenceTerms( int candidates, int total )
  {
    super( candidates, total );
  }

  /**
   * Add a term to the object.
   * @param term Object to be added
   **/
  void addTerm( RelatedSentenceTerm term )
  {
    // Adds to whatever list is current, including one passed to setTerms.
    terms.add( term );
  }

  // Public Methods ---------------------------

  /**
   * Get a list of terms.
   *
   * @return List of RelatedSentenceTerm objects
   **/
  public List<RelatedSentenceTerm> getTerms()
  {
    return terms;
  } // end RelatedSentenceTerms.getTerms()

  public void setTerms(List<RelatedSentenceTerm> pTerms)
  {
    // Replaces the list reference without copying it, so the caller's list and this object share
    // later changes.
    terms = pTerms;
  }
  
  static private final String RELATED_SENTENCE_TERMS = "relatedSentenceTerms";
  static private final String     TERM               = "term";
  
  public String getRequestTag() { return( RELATED_SENTENCE_TERMS );}

  protected void getBodyXML(StringBuilder sb) throws IncompleteCommandException
  {
    for ( RelatedSentenceTerm t : getTerms())
    {
      // Each term is wrapped in a term element, in list order.
      appendOptionalElem(sb, TERM, t);
    }
  }


} // end class RelatedSentenceTerms
