package atg.search.routing.command.search;

import atg.search.routing.MergeException;
import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.RoutingCommandException;
import atg.search.routing.command.SearchEngineResponse;
import atg.search.routing.utils.SearchMessageNode;
import atg.search.routing.utils.SearchMessageParser;

import java.beans.PropertyEditorManager;
import java.util.ArrayList;
import java.util.List;

/**
 * Drives a structured query to the back end search engine: a query made of named statements,
 * each a {@link StructuredStatement} written as a <code>statement</code> element. The answer, a
 * page of results, is parsed into a {@link Response}.
 */
public class StructuredQueryRequest extends PagedSearchRequest {

    // XML tag names
    private static final String STATEMENT = "statement";
    private static final String DOC_SORT = "docSort";
    private static final String DOC_SORT_PROP = "docSortProp";
    private static final String DOC_SORT_ORDER = "docSortOrder";
    private static final String DOC_SET_SORT = "docSetSort";
    private static final String DOCUMENT_SETS = "documentSets";

    public StructuredQueryRequest() {
    }

    /**
     * Gets the statements of the query, in the order they are written.
     */
    public List<StructuredStatement> getStatements() {
        return mStatements;
    }

    public void setStatements(List<StructuredStatement> pStatements) {
        mStatements = pStatements;
    }

    /**
     * Appends a statement to the current list.
     */
    public void addStatement(StructuredStatement pStatement) {
        mStatements.add(pStatement);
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
        appendOptionalAttr(pBuf, DOC_SORT, getDocSort());
        appendOptionalAttr(pBuf, DOC_SORT_PROP, getDocSortProp());
        appendOptionalAttr(pBuf, DOC_SORT_ORDER, getDocSortOrder());
        appendOptionalAttr(pBuf, DOC_SET_SORT, getDocSetSort());
    }

    /**
     * Each statement is written in list order; a query needs at least one.
     */
    protected void getBodyXML(StringBuilder pBuf) throws IncompleteCommandException {
        if (getStatements().isEmpty()) {
            throw new IncompleteCommandException(getRequestTag(), STATEMENT);
        }
        for (StructuredStatement statement : getStatements()) {
            statement.toXML(pBuf);
        }
        if (getDocumentSetConstraints() != null)
            appendComplexXml(pBuf, DOCUMENT_SETS, getDocumentSetConstraints().toXML());
    }

    // private
    /**
     * Starts as an empty list, so addStatement works without a call to setStatements.
     */
    private List<StructuredStatement> mStatements = new ArrayList<StructuredStatement>();
    private DocSortCommon mDocSort;
    private String mDocSortProp;
    private DocSortOrder mDocSortOrder;
    private DocSetSort mDocSetSort;
    private DocumentSetConstraint mDocumentSetConstraints;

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
     * Parses a structured query written by toXML. Null or empty XML returns null. What the XML
     * does not carry, the search environment, logical partitions and keep-XML flag, is taken from
     * the current request when one is given.
     */
    public static StructuredQueryRequest valueOf(String pRequestXml, SearchRequest pCurrent) {
        if (pRequestXml == null || pRequestXml.length() == 0) {
            return null;
        }
        StructuredQueryRequest request = new StructuredQueryRequest();
        SearchMessageNode root = SearchMessageParser.parseMessage(pRequestXml.toCharArray()).getRoot();
        if (root != null) {
            request.fromXml(root);
            request.setDocSort(DocSortCommon.valueOf(root.getStringAttrVal(DOC_SORT)));
            request.setDocSortProp(root.getStringAttrVal(DOC_SORT_PROP));
            request.setDocSortOrder(DocSortOrder.valueOf(root.getStringAttrVal(DOC_SORT_ORDER)));
            request.setDocSetSort(DocSetSort.valueOf(root.getStringAttrVal(DOC_SET_SORT)));
            for (SearchMessageNode statement : root.getChildren(STATEMENT)) {
                request.addStatement(StructuredStatement.fromXmlParser(statement));
            }
            request.setDocumentSetConstraints(DocumentSetConstraint.createFromXML(root.getChild(DOCUMENT_SETS)));
        }
        request.takeTargetsFrom(pCurrent);
        return request;
    }

    /**
     * The answer to a structured query: a page of results.
     */
    public static class Response extends SearchResultsResponse {

        /**
         * Merges the answers of several partitions.
         */
        public Response(StructuredQueryRequest pRequest, List<SearchResponse> pParsedResponses) throws MergeException {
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
        return 2;
    }
}
