package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;
import atg.search.routing.utils.Diff;
import atg.search.routing.utils.SearchMessageNode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The statement candidates of a statement retrieval, one "statement" child each.
 */
public class Candidates extends SearchXMLObject implements Serializable {

  private List<StatementCandidate> mStatements = new ArrayList<StatementCandidate>();

  private static final String CANDIDATES = "candidates";
  private static final String STATEMENT = "statement";

  /**
   * Equal when the statements match, in order.
   * @param pObject a Candidates
   * @return true if the statements are equal
   */
  public boolean equals(Object pObject) {
    return Diff.compare(getStatements(), ((Candidates) pObject).getStatements());
  }

  /**
   * Gets the statement candidates.
   * @return the candidates; empty when there are none
   */
  public List<StatementCandidate> getStatements() {
    return mStatements;
  }

  /**
   * Reads the candidates child of the given node.
   * @param pXml the statementRetrieval node
   * @return the candidates, or null when there is no candidates child
   */
  protected static Candidates fromXmlParser(SearchMessageNode pXml) {
    Candidates c = null;
    SearchMessageNode idx = pXml.getChild(CANDIDATES);
    if (idx != null) {
      c = new Candidates();
      for (SearchMessageNode stmtIdx : idx.getChildren(STATEMENT)) {
        c.getStatements().add(StatementCandidate.fromXmlParser(stmtIdx));
      }
    }
    return c;
  }

  /**
   * Gets the tag.
   * @return "candidates"
   */
  public String getRequestTag() {
    return CANDIDATES;
  }

  protected void getBodyXML(StringBuilder pBuf) throws IncompleteCommandException {
    for (StatementCandidate s : getStatements()) {
      appendOptionalElem(pBuf, STATEMENT, s);
    }
  }
}
