package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.utils.Diff;
import atg.search.routing.utils.SearchMessageNode;

/** <b>PUBLIC API</b>
  * QueryCommandInfo component that provides the detailed information required
  * to identify, prefilter, and rank records and statements for multi-statement
  * retrieval offered by extended Search Query requests.
  *
  */

public class StatementRetrieval extends ItemRetrieval {
/**
 * Version stamp string; nothing in this class reads it.
 */
public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/StatementRetrieval.java#2 $$Change: 651448 $";

  //=====================================================================
  // instance field declarations
  //=====================================================================
  private Candidates mCandidates;

  private static final String STATEMENT_RETRIEVAL = "statementRetrieval";
  private static final String CANDIDATES = "candidates";

  /**
   * Equality comparison
   *
   * @param  pObject  the object to compare to
   * @return true if the fields are equal
   */
  public boolean equals(Object pObject) {
    // Only the candidates are compared. The term lookup, boolean logic and limits set in
    // fromXmlParser are not part of equality.
    StatementRetrieval r = (StatementRetrieval)pObject;
    return Diff.compare(getCandidates(), r.getCandidates());
  }

  //=====================================================================
  // basic property get/set methods
  //=====================================================================


  /**
   * Produces the information required to generate query-specific statement
   * candidates.
   *
   * @return a Candidates value
   */
  public Candidates getCandidates() {
    return mCandidates;
  } // getCandidates()


  /**
   * Specify information required to generate query-specific statement
   * candidates.
   *
   * @param pCandidates a Candidates value
   */
  public void setCandidates(Candidates pCandidates) {
    mCandidates = pCandidates;
  } // setCandidates()


  /**
   * Unserializes this instance from an xml fragment.
   *
   * @param pXml a SearchMessageNode object
   * @return a StatementRetrieval object, or null if the element is absent
   */
  protected static StatementRetrieval fromXmlParser(SearchMessageNode pXml) {
    // pXml is the parent node. The statementRetrieval element is looked up beneath it.
    SearchMessageNode srIdx = pXml.getChild(STATEMENT_RETRIEVAL);
    StatementRetrieval sr = null;

    // When the child is absent the result is null, not an empty instance.
    if (srIdx != null) {
      sr = new StatementRetrieval();

      // Each part parser receives the statementRetrieval node, not pXml, so each one looks for its
      // own child there.
      sr.setTermLookup(TermLookup.fromXmlParser(srIdx));
      sr.setBooleanLogic(BooleanLogic.fromXmlParser(srIdx));
      sr.setLimits(Limits.fromXmlParser(srIdx));
      sr.setCandidates(Candidates.fromXmlParser(srIdx));
    } // if

    return sr;
  } // fromXmlParser()

  public String getRequestTag()
  {
    return STATEMENT_RETRIEVAL;
  }
  @Override
  protected void getBodyXML(StringBuilder sb)
    throws IncompleteCommandException
  {
    // The inherited parts are written first and candidates last. Changing this order changes the
    // element order in the output.
    super.getBodyXML(sb);
    appendOptionalElem(sb,CANDIDATES,getCandidates());
  } // getBodyXML()
  
} // class StatementRetrieval
