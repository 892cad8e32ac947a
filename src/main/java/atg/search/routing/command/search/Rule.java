package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;
import atg.search.routing.utils.Diff;
import atg.search.routing.utils.SearchMessageNode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * This represents a rule and list of excluded docs.
 * The document fragments are unchecked, and should instead
 * be checked upon access.
 * 
 * 
 */
public class Rule extends SearchXMLObject implements Serializable {

  public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/Rule.java#2 $$Change: 651448 $";

  /** The name. */
  private String mName;

  /** The id. */
  private int mId;

  /** The total. */
  private int mTotal;

  /** The documents - unchecked. */
  private List<ExcludedDocument> mDocuments;

  /**
   * Equals.
   * 
   * @param pObject
   *          the object
   * @return true, if successful
   */
  @Override
  public boolean equals(Object pObject) {
    // Equal when name, id, total and the document list all match under Diff.compare.
    if (!(pObject instanceof Rule))
      return false;
    Rule r = (Rule) pObject;
    return (Diff.compare(getName(), r.getName())
        && Diff.compare(getId(), r.getId())
        && Diff.compare(getTotal(), r.getTotal()) && Diff
        .compare(getDocuments(), r.getDocuments()));
  }

  /** The Constant DOCUMENT. */
  private static final String DOCUMENT = "document";

  /** The Constant RULE. */
  private static final String RULE = "rule";

  /** The Constant NAME. */
  private static final String NAME = "name";

  /** The Constant ID. */
  private static final String ID = "id";

  /** The Constant TOTAL. */
  private static final String TOTAL = "total";

  /**
   * Gets the name.
   * 
   * @return the name
   */
  public String getName() {
    return mName;
  }

  /**
   * Sets the name.
   * 
   * @param pName
   *          the name
   */
  public void setName(String pName) {
    mName = pName;
  }

  /**
   * Gets the id.
   * 
   * @return the id
   */
  public int getId() {
    return mId;
  }

  /**
   * Sets the id.
   * 
   * @param pId
   *          the id
   */
  public void setId(int pId) {
    mId = pId;
  }

  /**
   * Gets the total.
   * 
   * @return the total
   */
  public int getTotal() {
    return mTotal;
  }

  /**
   * Sets the total.
   * 
   * @param pTotal
   *          the total
   */
  public void setTotal(int pTotal) {
    mTotal = pTotal;
  }

  /**
   * Gets the documents.
   * 
   * @return the documents
   */
  public List<ExcludedDocument> getDocuments() {
    return mDocuments;
  }

  /**
   * Sets the documents.
   * 
   * @param pDocuments
   *          the documents
   */
  public void setDocuments(List<ExcludedDocument> pDocuments) {
    mDocuments = pDocuments;
  }

  /**
   * Adds the document.
   * 
   * @param pDocument
   *          the document
   */
  void addDocument(ExcludedDocument pDocument) {
    // The list is created only on the first add, so a rule with no documents keeps a null list.
    if (mDocuments == null)
      mDocuments = new ArrayList<ExcludedDocument>();
    mDocuments.add(pDocument);
  }

  /**
   * Convert an xml object to a rule object, without checking the
   * document list.
   * 
   * @param pXml
   *          the xml
   * @return the rule
   */
  protected static Rule fromXmlParser(SearchMessageNode pXml) {
    // Unlike the container parsers, this is given the rule node itself and always returns a new
    // Rule, never null. Document fragments are not checked here; per the class comment, they are
    // checked on access.
    Rule r = new Rule();
    r.setName(pXml.getStringAttrVal(NAME));
    r.setId(pXml.getIntAttrVal(ID));
    r.setTotal(pXml.getIntAttrVal(TOTAL));

    List<SearchMessageNode> kids = pXml.getChildren(DOCUMENT);
    for (SearchMessageNode docIdx : kids) {
      // Each document child becomes an ExcludedDocument, in document order.
      r.addDocument(ExcludedDocument.fromXmlParser(docIdx));
    }

    return r;
  }

  /* (non-Javadoc)
   * @see atg.search.routing.command.SearchXMLObject#getRequestTag()
   */
  @Override
  public String getRequestTag() {
    return RULE;
  }

  /* (non-Javadoc)
   * @see atg.search.routing.command.SearchXMLObject#getAttributeXML(java.lang.StringBuilder)
   */
  @Override
  protected void getAttributeXML(StringBuilder pKids)
      throws IncompleteCommandException {
    // Writes the same attribute names that fromXmlParser reads, so name, id and total survive a
    // write and re-read.
    appendOptionalAttr(pKids, NAME, getName());
    appendOptionalAttr(pKids, ID, getId());
    appendOptionalAttr(pKids, TOTAL, getTotal());
  }

  /* (non-Javadoc)
   * @see atg.search.routing.command.SearchXMLObject#getBodyXML(java.lang.StringBuilder)
   */
  @Override
  protected void getBodyXML(StringBuilder pKids)
      throws IncompleteCommandException {
    // The document list may be null when nothing was added. In that case the rule is written
    // without a body.
    if (getDocuments() != null) {
      for (ExcludedDocument e : getDocuments()) {
        appendOptionalElem(pKids, DOCUMENT, e);
      }
    }
  }
}
