package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;
import atg.search.routing.utils.Diff;

/**
 * Related query count information for response objects
 *
 **/

public abstract class RelatedResponseObjects extends SearchXMLObject
{
  public static String CLASS_VERSION =
  "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/RelatedResponseObjects.java#2 $$Change: 651448 $";

  
  /**
   * Equality test for this class
   * @param pObject the object for equality comparison.
   * @return true if objects are equal, false otherwise
   **/
  public boolean equals(Object pObject) {
    // Compares only the two counts. Subclasses call this first and then compare their own lists.
    RelatedResponseObjects rro = (RelatedResponseObjects)pObject;
    return (Diff.compare(getCandidates(),rro.getCandidates())
            &&  Diff.compare(getTotal(),rro.getTotal()));
  }


  // Instance Fields (Attributes) -----------------
  private int         candidates;
  private int         total;

  /**
   * Constructor for RelatedResponseObjects
   * @param candidates number of candidate matching XML documents
   * @param total total number of matching XML documents
   **/
  protected RelatedResponseObjects( int candidates, int total )
  {
    // There is no range check. Negative counts, or a candidate count above the total, are stored
    // as given.
    this.candidates = candidates;
    this.total = total;
  }

  // Public Method ----------------------------
  public int getCandidates()
  {
    return candidates;
  } // end RelatedResponseObjects.getCandidates()
  
  public void setCandidates(int pCandidates)
  {
    candidates = pCandidates;
  } // end RelatedResponseObjects.setCandidates()
  
  public int getTotal()
  {
    return total;
  } // end RelatedResponseObjects.getTotal()

  public void setTotal(int pTotal)
  {
    total = pTotal;
  } // end RelatedResponseObjects.setTotal()
  

  static private final String CANDIDATES = "candidates";
  static private final String TOTAL = "total";
  
  /**
   * Every subclass here inherits this method. Each list element therefore carries candidates and
   * then total as attributes, with its entries in the body.
   */
  protected void getAttributeXML(StringBuilder sb) throws IncompleteCommandException
  {
    appendOptionalAttr(sb, CANDIDATES,  getCandidates());
    appendOptionalAttr(sb, TOTAL,       getTotal());
  }


} // end class RelatedResponseObjects
