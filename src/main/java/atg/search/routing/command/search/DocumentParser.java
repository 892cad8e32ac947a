package atg.search.routing.command.search;

import atg.search.routing.utils.Language;
import atg.search.routing.utils.SearchMessageNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a <code>&lt;document&gt;</code> element into a Document, the reverse of
 * Document.getAttributeXML and getBodyXML. Subclasses make another kind of document through
 * getDocument() and read more attributes in getExtraAttributes.
 */
public class DocumentParser {

  private static final String CONTEXT_ID = "contextID";
  private static final String CONTENT_ID = "contentID";
  private static final String GOTO = "goto";
  private static final String HDOC = "hdoc";
  private static final String SIZE = "size";
  private static final String DOCSET = "docset";
  private static final String TYPE = "type";
  private static final String LANG = "lang";
  private static final String TITLE = "title";
  private static final String SUMMARY = "summary";
  private static final String URL = "_url";
  private static final String TIMESTAMP = "timestamp";
  private static final String QUESTION = "question";
  private static final String ANSWER = "answer";
  private static final String DOCUMENT_SETS = "documentSets";
  private static final String SET = "set";
  private static final String ID = "id";
  private static final String RELEVANCE = "relevance";
  private static final String COUNT = "count";

  private boolean mAllowListProperties;
  private List<String> mListableProperties;

  /**
   * Whether a property may be read as a list of values (see DocumentPropertiesParser).
   * @return the flag
   */
  public boolean isAllowListProperties() {
    return mAllowListProperties;
  }

  public void setAllowListProperties(boolean pAllowListProperties) {
    mAllowListProperties = pAllowListProperties;
  }

  /**
   * Gets the names of the properties that are always read as lists when lists are allowed.
   * @return the names, or null
   */
  public List<String> getListableProperties() {
    return mListableProperties;
  }

  public void setListableProperties(List<String> pListableProperties) {
    mListableProperties = pListableProperties;
  }

  /**
   * Reads a document element.
   * @param pDocNode the document element
   * @return the document
   */
  public Document getDocument(SearchMessageNode pDocNode) {
    Document doc = getDocument();
    doc.setContextInfo(pDocNode.getStringAttrVal(CONTEXT_ID));
    doc.setContentId(pDocNode.getStringAttrVal(CONTENT_ID));
    doc.setGoto(pDocNode.getIntAttrVal(GOTO));
    doc.setHdoc(pDocNode.getIntAttrVal(HDOC));
    doc.setSizeBytes(toLong(pDocNode.getStringAttrVal(SIZE)));
    doc.setDocset(pDocNode.getStringAttrVal(DOCSET));
    doc.setType(DocumentFormat.valueOf(pDocNode.getStringAttrVal(TYPE)));
    doc.setLanguage(Language.valueOf(pDocNode.getStringAttrVal(LANG)));
    doc.setTitle(pDocNode.getStringElementVal(TITLE));
    doc.setSummary(pDocNode.getStringElementVal(SUMMARY));
    doc.setUrl(pDocNode.getStringElementVal(URL));
    doc.setTimestamp(toLong(pDocNode.getStringElementVal(TIMESTAMP)));
    doc.setPaQuestionText(pDocNode.getStringElementVal(QUESTION));
    doc.setPaAnswerText(pDocNode.getStringElementVal(ANSWER));

    DocumentPropertiesParser propertiesParser = new DocumentPropertiesParser();
    propertiesParser.setAllowListProperties(isAllowListProperties());
    propertiesParser.setListableProperties(getListableProperties());
    doc.setProperties(propertiesParser.getPropertiesMap(pDocNode));

    // Without a documentSets element the related docsets stay null, as on a new Document.
    SearchMessageNode setsNode = pDocNode.getChild(DOCUMENT_SETS);
    if (setsNode != null) {
      List<RelatedDocset> sets = new ArrayList<RelatedDocset>();
      for (SearchMessageNode setNode : setsNode.getChildren(SET)) {
        sets.add(getDocset(setNode));
      }
      doc.setRelatedDocsets(sets);
    }
    doc.setListPropertiesAllowed(isAllowListProperties());
    getExtraAttributes(pDocNode, doc);
    return doc;
  }

  /**
   * Reads a <code>set</code> element: its id, relevance, count and type attributes and its path.
   * @param pSetNode the set element
   * @return the document set
   */
  static RelatedDocset getDocset(SearchMessageNode pSetNode) {
    RelatedDocset set = new RelatedDocset();
    set.setId(pSetNode.getIntAttrVal(ID));
    set.setRelevance(pSetNode.getIntAttrVal(RELEVANCE));
    set.setNumResultsInSet(pSetNode.getIntAttrVal(COUNT));
    set.setType(pSetNode.getStringAttrVal(TYPE));
    set.setPath(pSetNode.getValue());
    return set;
  }

  /**
   * Makes the document that getDocument(SearchMessageNode) fills.
   * @return a new Document
   */
  protected Document getDocument() {
    return new Document();
  }

  /**
   * Reads what a subclass's kind of document adds; nothing here.
   * @param pDocNode the document element
   * @param pDoc the document read so far
   */
  protected void getExtraAttributes(SearchMessageNode pDocNode, Document pDoc) {
  }

  /**
   * A number written by Document, or 0 when absent.
   */
  private static long toLong(String pValue) {
    return pValue == null ? 0L : Long.parseLong(pValue.trim());
  }
}
