package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;
import atg.search.routing.utils.Diff;
import atg.search.routing.utils.SearchMessageNode;

import java.io.Serializable;

/**
 * The limits a retrieval ran under: the most items as the "items" attribute and the most
 * statements as the "statements" attribute.
 */
public class Limits extends SearchXMLObject implements Serializable {

  private int mItems;
  private int mStatements;

  private static final String LIMITS = "limits";
  private static final String ITEMS = "items";
  private static final String STATEMENTS = "statements";

  /**
   * Equal when both limits match.
   * @param pObject a Limits
   * @return true if the fields are equal
   */
  public boolean equals(Object pObject) {
    Limits l = (Limits) pObject;
    return Diff.compare(getItems(), l.getItems()) && Diff.compare(getStatements(), l.getStatements());
  }

  /**
   * Gets the item limit.
   * @return the most items retrieved
   */
  public int getItems() {
    return mItems;
  }

  /**
   * Sets the item limit.
   * @param pItems the most items retrieved
   */
  public void setItems(int pItems) {
    mItems = pItems;
  }

  /**
   * Gets the statement limit.
   * @return the most statements retrieved
   */
  public int getStatements() {
    return mStatements;
  }

  /**
   * Sets the statement limit.
   * @param pStatements the most statements retrieved
   */
  public void setStatements(int pStatements) {
    mStatements = pStatements;
  }

  /**
   * Reads the limits child of the given node.
   * @param pXml the retrieval node
   * @return the limits, or null when there is no limits child
   */
  protected static Limits fromXmlParser(SearchMessageNode pXml) {
    Limits l = null;
    SearchMessageNode idx = pXml.getChild(LIMITS);
    if (idx != null) {
      l = new Limits();
      l.setItems(idx.getIntAttrVal(ITEMS));
      l.setStatements(idx.getIntAttrVal(STATEMENTS));
    }
    return l;
  }

  /**
   * Gets the tag.
   * @return "limits"
   */
  public String getRequestTag() {
    return LIMITS;
  }

  protected void getAttributeXML(StringBuilder pBuf) throws IncompleteCommandException {
    appendOptionalAttr(pBuf, ITEMS, getItems());
    appendOptionalAttr(pBuf, STATEMENTS, getStatements());
  }
}
