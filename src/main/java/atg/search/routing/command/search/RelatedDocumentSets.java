package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.utils.Diff;

import java.util.ArrayList;
import java.util.List;

/**
 * Relevance of matched   statements with multiple documents.
 *
 **/

public class RelatedDocumentSets extends RelatedResponseObjects
{
  public static String CLASS_VERSION =
  "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/RelatedDocumentSets.java#2 $$Change: 651448 $";

  /**
   * Equality test for this class
   * @param pObject the object for equality comparison.
   * @return true if objects are equal, false otherwise
   **/
  public boolean equals(Object pObject) {
    // Equal only when the candidate and total counts match and the set lists compare equal through
    // Diff.compare.
    return super.equals(pObject)  && Diff.compare(getSets(),((RelatedDocumentSets)pObject).getSets());
  }

  // Instance Fields --------------------------
  private List<RelatedDocumentSet> sets = new ArrayList<RelatedDocumentSet>();
  
  /**
   * Constructor for RelatedDocumentSets
   * @param candidates number of candidate matching XML documents
   * @param total total number of matching XML documents
   **/
  public RelatedDocumentSets( int candidates, int total ) {
    super( candidates, total );
  }

  /**
   * Add a document set to the collection of document sets.
   * @param set document set to be added
   **/
  void addSet( RelatedDocumentSet set )
  {
    // Package-private, so only classes in this package fill the list. Sets keep the order they
    // were added.
    sets.add( set );
  } // end RelatedDocumentSets.addSet()

  // Public Methods ---------------------------

  /**
   * Get a list of document sets.
   *
   * @return List of document sets.
   **/
  public List<RelatedDocumentSet> getSets()
  {
    // Returns the live list, not a copy. Changes made through it show up in later equality tests
    // and in the XML output.
    return sets;
  } // end RelatedDocumentSets.getSets()
  
  public String       getRequestTag() {return(RELATED_DOCUMENT_SETS);}
  static private final String  PATH = "path";
  static private final String  RELATED_DOCUMENT_SETS = "relatedDocumentSets";

  protected void
  getBodyXML(StringBuilder sb) throws IncompleteCommandException
  {
    for(RelatedDocumentSet t: getSets())
    {
      // Each set is written as its own path element, in list order.
      appendOptionalElem(sb, PATH, t);
    }
  }


} // end class RelatedDocumentSets
