package atg.search.routing.command.search;

import atg.search.routing.MergeException;
import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.RoutingCommandException;
import atg.search.routing.command.SearchEngineResponse;
import atg.search.routing.utils.SearchMessageNode;
import atg.search.routing.utils.SearchMessageParser;

import java.beans.PropertyEditorManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Drives a browse request to the back end search engine: it lists a page of the documents of a
 * document set, with the document sets below it. The answer is parsed into a {@link Response}.
 */
public class BrowseRequest extends PagedSearchRequest {

    // XML tag names
    private static final String DOCSET = "docset";
    private static final String SORTING = "sorting";
    private static final String SORT_PROP = "sortProp";
    private static final String DOC_SORT_ORDER = "docSortOrder";
    private static final String SET_SORT = "setSort";
    private static final String RECURSE_DOCUMENTS = "recurseDocuments";
    private static final String ANCESTRY = "ancestry";

    public BrowseRequest() {
    }

    /**
     * Gets the path of the document set browsed, such as "/books/fiction".
     */
    public String getDocSetPath() {
        return mDocSetPath;
    }

    public void setDocSetPath(String pDocSetPath) {
        mDocSetPath = pDocSetPath;
    }

    /**
     * Gets whether the documents are listed in document order or by the sort property.
     */
    public Sorting getSorting() {
        return mSorting;
    }

    public void setSorting(Sorting pSorting) {
        mSorting = pSorting;
    }

    /**
     * Gets the property the documents are sorted by when sorting is PROPERTY.
     */
    public String getSortProp() {
        return mSortProp;
    }

    public void setSortProp(String pSortProp) {
        mSortProp = pSortProp;
    }

    public DocSortOrder getDocSortOrder() {
        return mDocSortOrder;
    }

    public void setDocSortOrder(DocSortOrder pDocSortOrder) {
        mDocSortOrder = pDocSortOrder;
    }

    /**
     * Gets the order of the document sets listed.
     */
    public SetSort getSetSort() {
        return mSetSort;
    }

    public void setSetSort(SetSort pSetSort) {
        mSetSort = pSetSort;
    }

    /**
     * Gets whether the documents of the sets below the browsed set are listed too.
     */
    public RecurseDocumentsType getRecurseDocuments() {
        return mRecurseDocuments;
    }

    public void setRecurseDocuments(RecurseDocumentsType pRecurseDocuments) {
        mRecurseDocuments = pRecurseDocuments;
    }

    /**
     * Gets which of the sets below the browsed set are listed.
     */
    public AncestryType getAncestry() {
        return mAncestry;
    }

    public void setAncestry(AncestryType pAncestry) {
        mAncestry = pAncestry;
    }

    protected void getAttributeXML(StringBuilder pBuf) throws IncompleteCommandException {
        super.getAttributeXML(pBuf);
        appendOptionalAttr(pBuf, SORTING, getSorting());
        appendOptionalAttr(pBuf, SORT_PROP, getSortProp());
        appendOptionalAttr(pBuf, DOC_SORT_ORDER, getDocSortOrder());
        appendOptionalAttr(pBuf, SET_SORT, getSetSort());
        appendOptionalAttr(pBuf, RECURSE_DOCUMENTS, getRecurseDocuments());
        appendOptionalAttr(pBuf, ANCESTRY, getAncestry());
    }

    /**
     * The browsed set is required.
     */
    protected void getBodyXML(StringBuilder pBuf) throws IncompleteCommandException {
        appendRequiredElem(pBuf, DOCSET, getDocSetPath());
    }

    // private
    private String mDocSetPath;
    private Sorting mSorting;
    private String mSortProp;
    private DocSortOrder mDocSortOrder;
    private SetSort mSetSort;
    private RecurseDocumentsType mRecurseDocuments;
    private AncestryType mAncestry;

    /**
     * Values of the sorting attribute: the documents in document order, or by the sort property.
     */
    public static class Sorting extends SortingCommon {

        private Sorting(String pName, int pOrdinal) {
            super(pName, pOrdinal);
        }

        public static final Sorting DOCUMENT = new Sorting("document", 0);
        public static final Sorting PROPERTY = new Sorting("property", 1);

        public static Sorting valueOf(String pName) {
            return (Sorting) lookup(Sorting.class, pName);
        }

        public static class SortingEditor extends atg.core.util.Enum.EnumEditor {
            public Class getEnumClass() {
                return Sorting.class;
            }
        }

        static {
            PropertyEditorManager.registerEditor(Sorting.class, SortingEditor.class);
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
     * Values of the setSort attribute: the sets listed by path, or by their number of documents,
     * most first.
     */
    public static class SetSort extends atg.core.util.Enum {

        private SetSort(String pName, int pOrdinal) {
            super(pName, pOrdinal);
        }

        public static final SetSort ALPHA = new SetSort("alpha", 0);
        public static final SetSort COUNT = new SetSort("count", 1);

        public static SetSort valueOf(String pName) {
            return (SetSort) lookup(SetSort.class, pName);
        }

        public static class SetSortEditor extends atg.core.util.Enum.EnumEditor {
            public Class getEnumClass() {
                return SetSort.class;
            }
        }

        static {
            PropertyEditorManager.registerEditor(SetSort.class, SetSortEditor.class);
        }
    }

    /**
     * Values of the recurseDocuments attribute: the documents of the sets below are never listed,
     * listed only when the browsed set holds none of its own, or always listed.
     */
    public static class RecurseDocumentsType extends atg.core.util.Enum {

        private RecurseDocumentsType(String pName, int pOrdinal) {
            super(pName, pOrdinal);
        }

        public static final RecurseDocumentsType NONE = new RecurseDocumentsType("none", 0);
        public static final RecurseDocumentsType EMPTY = new RecurseDocumentsType("empty", 1);
        public static final RecurseDocumentsType ALL = new RecurseDocumentsType("all", 2);

        public static RecurseDocumentsType valueOf(String pName) {
            return (RecurseDocumentsType) lookup(RecurseDocumentsType.class, pName);
        }

        public static class RecurseDocumentsTypeEditor extends atg.core.util.Enum.EnumEditor {
            public Class getEnumClass() {
                return RecurseDocumentsType.class;
            }
        }

        static {
            PropertyEditorManager.registerEditor(RecurseDocumentsType.class, RecurseDocumentsTypeEditor.class);
        }
    }

    /**
     * Values of the ancestry attribute: only the sets directly below the browsed set are listed,
     * or all the sets below it.
     */
    public static class AncestryType extends atg.core.util.Enum {

        private AncestryType(String pName, int pOrdinal) {
            super(pName, pOrdinal);
        }

        public static final AncestryType DIRECT = new AncestryType("direct", 0);
        public static final AncestryType ALL = new AncestryType("all", 1);

        public static AncestryType valueOf(String pName) {
            return (AncestryType) lookup(AncestryType.class, pName);
        }

        public static class AncestryTypeEditor extends atg.core.util.Enum.EnumEditor {
            public Class getEnumClass() {
                return AncestryType.class;
            }
        }

        static {
            PropertyEditorManager.registerEditor(AncestryType.class, AncestryTypeEditor.class);
        }
    }

    /**
     * Parses a browse request written by toXML. Null or empty XML returns null. What the XML does
     * not carry, the search environment, logical partitions and keep-XML flag, is taken from the
     * current request when one is given.
     */
    public static BrowseRequest valueOf(String pRequestXml, SearchRequest pCurrent) {
        if (pRequestXml == null || pRequestXml.length() == 0) {
            return null;
        }
        BrowseRequest request = new BrowseRequest();
        SearchMessageNode root = SearchMessageParser.parseMessage(pRequestXml.toCharArray()).getRoot();
        if (root != null) {
            request.fromXml(root);
            request.setSorting(Sorting.valueOf(root.getStringAttrVal(SORTING)));
            request.setSortProp(root.getStringAttrVal(SORT_PROP));
            request.setDocSortOrder(DocSortOrder.valueOf(root.getStringAttrVal(DOC_SORT_ORDER)));
            request.setSetSort(SetSort.valueOf(root.getStringAttrVal(SET_SORT)));
            request.setRecurseDocuments(RecurseDocumentsType.valueOf(root.getStringAttrVal(RECURSE_DOCUMENTS)));
            request.setAncestry(AncestryType.valueOf(root.getStringAttrVal(ANCESTRY)));
            request.setDocSetPath(root.getStringElementVal(DOCSET));
        }
        request.takeTargetsFrom(pCurrent);
        return request;
    }

    /**
     * The answer to a browse request: a page of results, and the document sets listed below the
     * browsed set, each a <code>set</code> element of a <code>docsets</code> element of the answer.
     */
    public static class Response extends SearchResultsResponse {

        private static final String DOCSETS = "docsets";
        private static final String SET = "set";

        private List<RelatedDocset> mDocSets = new ArrayList<RelatedDocset>();

        /**
         * Merges the answers of several partitions.
         */
        public Response(BrowseRequest pRequest, List<SearchResponse> pParsedResponses) throws MergeException {
            handleMerge(pRequest, pParsedResponses);
        }

        public Response(SearchEngineResponse pResponse) {
            super(pResponse);
            SearchMessageNode root = getNonSAXParser().getRoot();
            SearchMessageNode sets = (root == null) ? null : root.getChild(DOCSETS);
            if (sets != null) {
                for (SearchMessageNode setNode : sets.getChildren(SET)) {
                    mDocSets.add(DocumentParser.getDocset(setNode));
                }
            }
        }

        /**
         * Merges the results, then the listed sets: a set listed by several partitions is listed
         * once with their document counts added up, and the sets are ordered again by the request's
         * set sort (by path for ALPHA, most documents first for COUNT; as first listed otherwise).
         */
        protected void merge(SearchRequest pRequest, List<SearchResponse> pResponses) throws MergeException {
            super.merge(pRequest, pResponses);
            Map<String, RelatedDocset> byPath = new LinkedHashMap<String, RelatedDocset>();
            for (SearchResponse response : pResponses) {
                for (RelatedDocset set : ((Response) response).getDocSets()) {
                    RelatedDocset known = byPath.get(set.getPath());
                    if (known == null) {
                        byPath.put(set.getPath(), set);
                    } else {
                        known.setNumResultsInSet(known.getNumResultsInSet() + set.getNumResultsInSet());
                    }
                }
            }
            List<RelatedDocset> sets = new ArrayList<RelatedDocset>(byPath.values());
            final SetSort sort = ((BrowseRequest) pRequest).getSetSort();
            if (sort != null) {
                Collections.sort(sets, new Comparator<RelatedDocset>() {
                    public int compare(RelatedDocset pFirst, RelatedDocset pSecond) {
                        return (sort == SetSort.ALPHA) ? pFirst.getPath().compareTo(pSecond.getPath())
                            : pSecond.getNumResultsInSet() - pFirst.getNumResultsInSet();
                    }
                });
            }
            setDocSets(sets);
        }

        /**
         * Gets the sets listed below the browsed set; the type of each tells how it is related to
         * the browsed set.
         */
        public List<RelatedDocset> getDocSets() {
            return mDocSets;
        }

        public void setDocSets(List<RelatedDocset> pDocSets) {
            mDocSets = pDocSets;
        }
    }

    @Override
    protected SearchResponse processSearchResponse(SearchEngineResponse pResponse) throws RoutingCommandException {
        return new Response(pResponse);
    }

    @Override
    public int getRequestId() {
        return 1;
    }
}
