package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;

import java.io.Serializable;

/**
 * The parts of a retrieval diagnostic that every kind of retrieval has: the term lookup, the
 * boolean logic and the limits, written as child elements in that order.
 */
public abstract class ItemRetrieval extends SearchXMLObject implements Serializable {

  private TermLookup mTermLookup;
  private BooleanLogic mBooleanLogic;
  private Limits mLimits;

  private static final String TERM_LOOKUP = "termLookup";
  private static final String BOOLEAN_LOGIC = "booleanLogic";
  private static final String LIMITS = "limits";

  /**
   * Gets the term lookup.
   * @return the term lookup
   */
  public TermLookup getTermLookup() {
    return mTermLookup;
  }

  /**
   * Sets the term lookup.
   * @param pTermLookup the term lookup
   */
  public void setTermLookup(TermLookup pTermLookup) {
    mTermLookup = pTermLookup;
  }

  /**
   * Gets the boolean logic.
   * @return the boolean logic
   */
  public BooleanLogic getBooleanLogic() {
    return mBooleanLogic;
  }

  /**
   * Sets the boolean logic.
   * @param pBooleanLogic the boolean logic
   */
  public void setBooleanLogic(BooleanLogic pBooleanLogic) {
    mBooleanLogic = pBooleanLogic;
  }

  /**
   * Gets the limits.
   * @return the limits
   */
  public Limits getLimits() {
    return mLimits;
  }

  /**
   * Sets the limits.
   * @param pLimits the limits
   */
  public void setLimits(Limits pLimits) {
    mLimits = pLimits;
  }

  protected void getBodyXML(StringBuilder pBuf) throws IncompleteCommandException {
    appendOptionalElem(pBuf, TERM_LOOKUP, getTermLookup());
    appendOptionalElem(pBuf, BOOLEAN_LOGIC, getBooleanLogic());
    appendOptionalElem(pBuf, LIMITS, getLimits());
  }
}
