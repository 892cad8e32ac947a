package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.utils.Diff;

import java.util.ArrayList;
import java.util.List;

/**
 * Relevance of terms involved in the match within a phrase.
 *
 **/

public class RelatedPhraseTerms extends RelatedResponseObjects
{
  public static String CLASS_VERSION =
  "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/RelatedPhraseTerms.java#2 $$Change: 651448 $";

  /**
   * Equality test for this class
   * @param pObject the object for equality comparison.
   * @return true if objects are equal, false otherwise
   **/
  public boolean equals(Object pObject) {
    // Equal only when the candidate and total counts match and the term lists compare equal
    // through Diff.compare.
    return super.equals(pObject)  && Diff.compare(getTerms(),((RelatedPhraseTerms)pObject).getTerms());
  }
  private List<RelatedPhraseTerm> terms = new ArrayList<RelatedPhraseTerm>();

  /**
   * Constructor for RelatedPhraseTerms().
   * @param candidates number of candidate matching XML documents
   * @param total total number of matching XML documents
   **/
  public RelatedPhraseTerms( int candidates, int total )
  {
    super(candidates,total);
  }

  /**
   * Add a phrase term object to the list of related phrase terms.
   * @param term RelatedPhraseTerm object to be added
   **/
  void addTerm( RelatedPhraseTerm term )
  {
    // Package-private, so only this package adds terms. Terms keep insertion order in the XML.
    terms.add( term );
  }

  /**
   * Get a list of terms.
   *
   * @return List of RelatedPhraseTerm objects.
   **/
  public List<RelatedPhraseTerm> getTerms()
  {
    // Returns the live list, not a copy.
    return terms;
  } // end RelatedPhraseTerms.getTerms()
  
  
  static private final String RELATED_PHRASE_TERMS = "relatedPhraseTerms";
  static private final String     PHRASE           = "phrase";


  public String getRequestTag() { return( RELATED_PHRASE_TERMS );}

  protected void getBodyXML(StringBuilder sb) throws IncompleteCommandException
  {
    for ( RelatedPhraseTerm t : getTerms())
    {
      // Each term is wrapped in a phrase element, matching the tag RelatedPhraseTerm reports as
      // its own.
      appendOptionalElem(sb, PHRASE, t);
    }
  }

} // end class RelatedPhraseTerms
