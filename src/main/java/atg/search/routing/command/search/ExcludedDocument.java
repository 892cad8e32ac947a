package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;
import atg.search.routing.utils.Diff;
import atg.search.routing.utils.SearchMessageNode;

import java.io.Serializable;

/**
 * A document a rule excluded. The "document" fragment is kept as received and only parsed into a
 * Document when the document is first asked for, by getDocument, equals or the XML writers.
 */
public class ExcludedDocument extends SearchXMLObject implements Serializable {

  /** The fragment as received; null once parsed. */
  private SearchMessageNode mXml;

  private Document mDocument;

  private static final String DOCUMENT = "document";

  /**
   * Equal when the parsed documents match.
   * @param pObject an ExcludedDocument
   * @return true if the documents are equal
   */
  public boolean equals(Object pObject) {
    return Diff.compare(getDocument(), ((ExcludedDocument) pObject).getDocument());
  }

  /**
   * Gets the excluded document, parsing the fragment on first access.
   * @return the document, or null when there is none
   */
  public Document getDocument() {
    if (mXml != null) {
      mDocument = new DocumentParser().getDocument(mXml);
      mXml = null;
    }
    return mDocument;
  }

  /**
   * Keeps a document node unparsed.
   * @param pXml the document node itself
   * @return the excluded document, never null
   */
  protected static ExcludedDocument fromXmlParser(SearchMessageNode pXml) {
    ExcludedDocument d = new ExcludedDocument();
    d.mXml = pXml;
    return d;
  }

  /**
   * Gets the tag.
   * @return "document"
   */
  public String getRequestTag() {
    return DOCUMENT;
  }

  protected void getAttributeXML(StringBuilder pBuf) throws IncompleteCommandException {
    if (getDocument() != null) {
      getDocument().getAttributeXML(pBuf);
    }
  }

  protected void getBodyXML(StringBuilder pBuf) throws IncompleteCommandException {
    if (getDocument() != null) {
      getDocument().getBodyXML(pBuf);
    }
  }
}
