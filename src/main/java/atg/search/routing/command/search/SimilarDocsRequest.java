package atg.search.routing.command.search;

import atg.search.routing.MergeException;
import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.RoutingCommandException;
import atg.search.routing.command.SearchEngineResponse;
import atg.search.routing.utils.SearchMessageNode;
import atg.search.routing.utils.SearchMessageParser;

import java.beans.PropertyEditorManager;
import java.util.List;

/**
 * Drives a similar documents request to the back end search engine: it finds the documents most
 * like a given one, named by its hdoc number or url, or given as text. The answer, a page of
 * results, is parsed into a {@link Response}.
 */
public class SimilarDocsRequest extends PagedSearchRequest {

    // XML tag names
    private static final String MODE = "mode";
    private static final String HDOC = "hdoc";
    private static final String CONTENT_ID = "contentID";
    private static final String INPUT = "input";
    private static final String DOC_SORT = "docSort";
    private static final String DOC_SORT_PROP = "docSortProp";
    private static final String DOC_SORT_ORDER = "docSortOrder";
    private static final String DOC_SET_SORT = "docSetSort";
    private static final String DOCUMENT_SETS = "documentSets";

    public SimilarDocsRequest() {
    }

    /**
     * Gets how the given document is named: by hdoc, url or text.
     */
    public Mode getMode() {
        return mMode;
    }

    public void setMode(Mode pMode) {
        mMode = pMode;
    }

    /**
     * Gets the number of the given document, for the HDOC mode.
     */
    public HDoc getHDoc() {
        return mHDoc;
    }

    public void setHDoc(HDoc pHDoc) {
        mHDoc = pHDoc;
    }

    /**
     * Gets the url of the given document for the URL mode, or its text for the TEXT mode.
     */
    public String getInput() {
        return mInput;
    }

    public void setInput(String pInput) {
        mInput = pInput;
    }

    /**
     * Gets what the results are sorted by; relevance when unset.
     */
    public DocSortCommon getDocSort() {
        return mDocSort;
    }

    public void setDocSort(DocSortCommon pDocSort) {
        mDocSort = pDocSort;
    }

    /**
     * Gets the property the results are sorted by, for the property sorts of docSort.
     */
    public String getDocSortProp() {
        return mDocSortProp;
    }

    public void setDocSortProp(String pDocSortProp) {
        mDocSortProp = pDocSortProp;
    }

    public DocSortOrder getDocSortOrder() {
        return mDocSortOrder;
    }

    public void setDocSortOrder(DocSortOrder pDocSortOrder) {
        mDocSortOrder = pDocSortOrder;
    }

    /**
     * Gets how the results are ordered by their document sets before docSort.
     */
    public DocSetSort getDocSetSort() {
        return mDocSetSort;
    }

    public void setDocSetSort(DocSetSort pDocSetSort) {
        mDocSetSort = pDocSetSort;
    }

    /**
     * Gets the constraint on the document sets searched.
     */
    public DocumentSetConstraint getDocumentSetConstraints() {
        return mDocumentSetConstraints;
    }

    public void setDocumentSetConstraints(DocumentSetConstraint pDocumentSetConstraints) {
        mDocumentSetConstraints = pDocumentSetConstraints;
    }

    protected void getAttributeXML(StringBuilder pBuf) throws IncompleteCommandException {
        super.getAttributeXML(pBuf);
        appendRequiredAttr(pBuf, MODE, getMode());
        appendOptionalAttr(pBuf, DOC_SORT, getDocSort());
        appendOptionalAttr(pBuf, DOC_SORT_PROP, getDocSortProp());
        appendOptionalAttr(pBuf, DOC_SORT_ORDER, getDocSortOrder());
        appendOptionalAttr(pBuf, DOC_SET_SORT, getDocSetSort());
    }

    /**
     * The HDOC mode writes the hdoc element, the others the input element.
     */
    protected void getBodyXML(StringBuilder pBuf) throws IncompleteCommandException {
        if (getMode() == Mode.HDOC) {
            if (getHDoc() == null) {
                throw new IncompleteCommandException(getRequestTag(), HDOC);
            }
            getHDoc().toXML(pBuf);
        } else {
            appendRequiredElem(pBuf, INPUT, getInput());
        }
        if (getDocumentSetConstraints() != null)
            appendComplexXml(pBuf, DOCUMENT_SETS, getDocumentSetConstraints().toXML());
    }

    // private
    private Mode mMode;
    private HDoc mHDoc;
    private String mInput;
    private DocSortCommon mDocSort;
    private String mDocSortProp;
    private DocSortOrder mDocSortOrder;
    private DocSetSort mDocSetSort;
    private DocumentSetConstraint mDocumentSetConstraints;

    /**
     * Values of the mode attribute: the given document is named by its hdoc number or its url, or
     * given as text.
     */
    public static class Mode extends atg.core.util.Enum {

        private Mode(String pName, int pOrdinal) {
            super(pName, pOrdinal);
        }

        public static final Mode HDOC = new Mode("hdoc", 0);
        public static final Mode URL = new Mode("url", 1);
        public static final Mode TEXT = new Mode("text", 2);

        public static Mode valueOf(String pName) {
            return (Mode) lookup(Mode.class, pName);
        }

        public static class ModeEditor extends atg.core.util.Enum.EnumEditor {
            public Class getEnumClass() {
                return Mode.class;
            }
        }

        static {
            PropertyEditorManager.registerEditor(Mode.class, ModeEditor.class);
        }
    }

    /**
     * Values of the docSortOrder attribute.
     */
    public static class DocSortOrder extends DocSortOrderCommon {

        private DocSortOrder(String pName, int pOrdinal) {
            super(pName, pOrdinal);
        }

        public static final DocSortOrder ASCENDING = new DocSortOrder("ascending", 0);
        public static final DocSortOrder DESCENDING = new DocSortOrder("descending", 1);

        public static DocSortOrder valueOf(String pName) {
            return (DocSortOrder) lookup(DocSortOrder.class, pName);
        }

        public static class DocSortOrderEditor extends atg.core.util.Enum.EnumEditor {
            public Class getEnumClass() {
                return DocSortOrder.class;
            }
        }

        static {
            PropertyEditorManager.registerEditor(DocSortOrder.class, DocSortOrderEditor.class);
        }
    }

    /**
     * Values of the docSetSort attribute: the results ordered by the whole path of their document
     * set, or by its last part only.
     */
    public static class DocSetSort extends atg.core.util.Enum {

        private DocSetSort(String pName, int pOrdinal) {
            super(pName, pOrdinal);
        }

        public static final DocSetSort FULLTREE = new DocSetSort("fulltree", 0);
        public static final DocSetSort LEAF = new DocSetSort("leaf", 1);

        public static DocSetSort valueOf(String pName) {
            return (DocSetSort) lookup(DocSetSort.class, pName);
        }

        public static class DocSetSortEditor extends atg.core.util.Enum.EnumEditor {
            public Class getEnumClass() {
                return DocSetSort.class;
            }
        }

        static {
            PropertyEditorManager.registerEditor(DocSetSort.class, DocSetSortEditor.class);
        }
    }

    /**
     * Parses a similar documents request written by toXML. Null or empty XML returns null. What
     * the XML does not carry, the search environment, logical partitions and keep-XML flag, is
     * taken from the current request when one is given.
     */
    public static SimilarDocsRequest valueOf(String pRequestXml, SearchRequest pCurrent) {
        if (pRequestXml == null || pRequestXml.length() == 0) {
            return null;
        }
        SimilarDocsRequest request = new SimilarDocsRequest();
        SearchMessageNode root = SearchMessageParser.parseMessage(pRequestXml.toCharArray()).getRoot();
        if (root != null) {
            request.fromXml(root);
            request.setMode(Mode.valueOf(root.getStringAttrVal(MODE)));
            request.setDocSort(DocSortCommon.valueOf(root.getStringAttrVal(DOC_SORT)));
            request.setDocSortProp(root.getStringAttrVal(DOC_SORT_PROP));
            request.setDocSortOrder(DocSortOrder.valueOf(root.getStringAttrVal(DOC_SORT_ORDER)));
            request.setDocSetSort(DocSetSort.valueOf(root.getStringAttrVal(DOC_SET_SORT)));
            SearchMessageNode hdocNode = root.getChild(HDOC);
            if (hdocNode != null) {
                HDoc hdoc = new HDoc();
                hdoc.setContentId(hdocNode.getStringAttrVal(CONTENT_ID));
                hdoc.setHDoc(Integer.parseInt(hdocNode.getValue().trim()));
                request.setHDoc(hdoc);
            }
            request.setInput(root.getStringElementVal(INPUT));
            request.setDocumentSetConstraints(DocumentSetConstraint.createFromXML(root.getChild(DOCUMENT_SETS)));
        }
        request.takeTargetsFrom(pCurrent);
        return request;
    }

    /**
     * The answer to a similar documents request: a page of results.
     */
    public static class Response extends SearchResultsResponse {

        /**
         * Merges the answers of several partitions.
         */
        public Response(SimilarDocsRequest pRequest, List<SearchResponse> pParsedResponses) throws MergeException {
            handleMerge(pRequest, pParsedResponses);
        }

        public Response(SearchEngineResponse pResponse) {
            super(pResponse);
        }
    }

    @Override
    protected SearchResponse processSearchResponse(SearchEngineResponse pResponse) throws RoutingCommandException {
        return new Response(pResponse);
    }

    @Override
    public int getRequestId() {
        return 4;
    }
}
