package atg.search.routing.command.search;

import atg.search.routing.MergeException;
import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.RoutingCommandException;
import atg.search.routing.command.SearchEngineResponse;

import java.beans.PropertyEditorManager;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Drives a tree query to the back end search engine: a question whose results come grouped by
 * their document sets, the sets in the docSortOrder order. The answer, a page of results whose
 * documents name their document set, is parsed into a {@link Response}.
 */
public class TreeQueryRequest extends PagedSearchRequest {

    // XML tag names
    private static final String QUESTION = "question";
    private static final String DOC_SORT_ORDER = "docSortOrder";
    private static final String DOCUMENT_SETS = "documentSets";

    public TreeQueryRequest() {
    }

    /**
     * Gets the question asked; required.
     */
    public String getQuestion() {
        return mQuestion;
    }

    public void setQuestion(String pQuestion) {
        mQuestion = pQuestion;
    }

    /**
     * Gets the order of the document sets the results are grouped by.
     */
    public DocSortOrder getDocSortOrder() {
        return mDocSortOrder;
    }

    public void setDocSortOrder(DocSortOrder pDocSortOrder) {
        mDocSortOrder = pDocSortOrder;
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
        appendOptionalAttr(pBuf, DOC_SORT_ORDER, getDocSortOrder());
    }

    /**
     * The question is required.
     */
    protected void getBodyXML(StringBuilder pBuf) throws IncompleteCommandException {
        appendRequiredElem(pBuf, QUESTION, getQuestion());
        if (getDocumentSetConstraints() != null)
            appendComplexXml(pBuf, DOCUMENT_SETS, getDocumentSetConstraints().toXML());
    }

    // private
    private String mQuestion;
    private DocSortOrder mDocSortOrder;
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
     * The answer to a tree query: a page of results, grouped by the document sets of their
     * documents.
     */
    public static class Response extends SearchResultsResponse {

        /**
         * Merges the answers of several partitions.
         */
        public Response(TreeQueryRequest pRequest, List<SearchResponse> pParsedResponses) throws MergeException {
            handleMerge(pRequest, pParsedResponses);
        }

        public Response(SearchEngineResponse pResponse) {
            super(pResponse);
        }

        /**
         * Merges the results into one page in score order, then groups them again by document set,
         * the sets ordered by path as the request's docSortOrder says (ascending unless
         * DESCENDING); within a set the results keep their score order. A result without a
         * document set comes first in ascending order.
         */
        protected void merge(SearchRequest pRequest, List<SearchResponse> pResponses) throws MergeException {
            super.merge(pRequest, pResponses);
            final boolean descending = ((TreeQueryRequest) pRequest).getDocSortOrder() == DocSortOrder.DESCENDING;
            Collections.sort(getResults(), new Comparator() {
                public int compare(Object pFirst, Object pSecond) {
                    int order = docSet((Result) pFirst).compareTo(docSet((Result) pSecond));
                    return descending ? -order : order;
                }
            });
        }

        private static String docSet(Result pResult) {
            Document doc = pResult.getDocument();
            return (doc == null || doc.getDocset() == null) ? "" : doc.getDocset();
        }
    }

    @Override
    protected SearchResponse processSearchResponse(SearchEngineResponse pResponse) throws RoutingCommandException {
        return new Response(pResponse);
    }

    @Override
    public int getRequestId() {
        return 7;
    }
}
