package atg.search.routing.command.search;

import atg.search.routing.MergeException;
import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;
import atg.search.routing.utils.Diff;
import atg.search.routing.utils.SearchMessageNode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The query terms part of the diagnostics: the boolean mode the query was read in, as the "mode"
 * attribute, and the query's terms, as "term" children.
 */
public class QueryTerms extends SearchXMLObject implements Serializable {

  private QueryTermsMode mMode;

  /** Created on the first added term, so it stays null when there are none. */
  private List<Term> mTerms;

  private static final String QUERY_TERMS = "queryTerms";
  private static final String MODE = "mode";
  private static final String TERM = "term";

  /**
   * Equal when the mode and the terms match.
   * @param pObject a QueryTerms
   * @return true if all fields are equal
   */
  public boolean equals(Object pObject) {
    QueryTerms q = (QueryTerms) pObject;
    return Diff.compare(getMode(), q.getMode()) && Diff.compare(getTerms(), q.getTerms());
  }

  /**
   * Gets the mode the query was read in.
   * @return the mode
   */
  public QueryTermsMode getMode() {
    return mMode;
  }

  /**
   * Sets the mode the query was read in.
   * @param pMode the mode
   */
  public void setMode(QueryTermsMode pMode) {
    mMode = pMode;
  }

  /**
   * Gets the terms.
   * @return the terms, or null when there are none
   */
  public List<Term> getTerms() {
    return mTerms;
  }

  /**
   * Sets the terms.
   * @param pTerms the terms
   */
  public void setTerms(List<Term> pTerms) {
    mTerms = pTerms;
  }

  void addTerm(Term pTerm) {
    if (mTerms == null) {
      mTerms = new ArrayList<Term>();
    }
    mTerms.add(pTerm);
  }

  /**
   * Reads the queryTerms child of the given node.
   * @param pXml the parent node
   * @return the query terms, or null when there is no queryTerms child
   */
  protected static QueryTerms fromXmlParser(SearchMessageNode pXml) {
    QueryTerms qt = null;
    SearchMessageNode idx = pXml.getChild(QUERY_TERMS);
    if (idx != null) {
      qt = new QueryTerms();
      qt.setMode(QueryTermsMode.valueOf(idx.getStringAttrVal(MODE)));
      for (SearchMessageNode termIdx : idx.getChildren(TERM)) {
        qt.addTerm(Term.fromXmlParser(termIdx));
      }
    }
    return qt;
  }

  /**
   * Merges another partition's query terms into these. Both must hold the same query: the same
   * mode and the same term labels in the same order, otherwise nothing changes and a
   * MergeException is thrown. The stem frequencies of each term add up, matched by stem string;
   * a stem only the other side has is added. A null argument changes nothing.
   * @param pQueryTerms the other partition's query terms
   * @throws MergeException if the two do not hold the same query
   */
  void merge(QueryTerms pQueryTerms) throws MergeException {
    if (pQueryTerms == null) {
      return;
    }
    List<Term> mine = getTerms() == null ? new ArrayList<Term>() : getTerms();
    List<Term> theirs = pQueryTerms.getTerms() == null ? new ArrayList<Term>() : pQueryTerms.getTerms();
    boolean same = Diff.compare(getMode(), pQueryTerms.getMode()) && mine.size() == theirs.size();
    for (int i = 0; same && i < mine.size(); i++) {
      same = Diff.compare(mine.get(i).getLabel(), theirs.get(i).getLabel());
    }
    if (!same) {
      throw new MergeException("Query terms differ between partitions");
    }
    for (int i = 0; i < mine.size(); i++) {
      if (theirs.get(i).getStems() != null) {
        for (StemLookup stem : theirs.get(i).getStems()) {
          StemLookup match = findStem(mine.get(i), stem.getString());
          if (match == null) {
            mine.get(i).addStem(stem);
          }
          else {
            match.setFreq(match.getFreq() + stem.getFreq());
          }
        }
      }
    }
  }

  private static StemLookup findStem(Term pTerm, String pString) {
    if (pTerm.getStems() != null) {
      for (StemLookup stem : pTerm.getStems()) {
        if (Diff.compare(stem.getString(), pString)) {
          return stem;
        }
      }
    }
    return null;
  }

  /**
   * Gets the tag.
   * @return "queryTerms"
   */
  public String getRequestTag() {
    return QUERY_TERMS;
  }

  protected void getAttributeXML(StringBuilder pBuf) throws IncompleteCommandException {
    appendOptionalAttr(pBuf, MODE, getMode());
  }

  protected void getBodyXML(StringBuilder pBuf) throws IncompleteCommandException {
    if (getTerms() != null) {
      for (Term t : getTerms()) {
        appendOptionalElem(pBuf, TERM, t);
      }
    }
  }
}
