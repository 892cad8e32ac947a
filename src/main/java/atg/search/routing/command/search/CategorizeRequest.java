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
 * Drives a categorize request to the back end search engine: it finds the categories a document
 * or a text belongs to. The answer is parsed into a {@link Response}.
 */
public class CategorizeRequest extends SearchRequest {

    // XML tag names
    private static final String INPUT_MODE = "inputMode";
    private static final String INPUT = "input";

    public CategorizeRequest() {
    }

    /**
     * Gets how the input is taken: as the url of an indexed document, or as text.
     */
    public CategorizeInputMode getInputMode() {
        return mInputMode;
    }

    public void setInputMode(CategorizeInputMode pInputMode) {
        mInputMode = pInputMode;
    }

    /**
     * Gets the url of the document to categorize for the DOCUMENT mode, or the text for the TEXT
     * mode.
     */
    public String getInput() {
        return mInput;
    }

    public void setInput(String pInput) {
        mInput = pInput;
    }

    protected void getAttributeXML(StringBuilder pBuf) throws IncompleteCommandException {
        appendOptionalAttr(pBuf, INPUT_MODE, getInputMode());
    }

    /**
     * The input is required.
     */
    protected void getBodyXML(StringBuilder pBuf) throws IncompleteCommandException {
        appendRequiredElem(pBuf, INPUT, getInput());
    }

    // private
    private CategorizeInputMode mInputMode;
    private String mInput;

    /**
     * Values of the inputMode attribute: the input names an indexed document by its url, or is the
     * text itself.
     */
    public static class CategorizeInputMode extends atg.core.util.Enum {

        private CategorizeInputMode(String pName, int pOrdinal) {
            super(pName, pOrdinal);
        }

        public static final CategorizeInputMode DOCUMENT = new CategorizeInputMode("document", 0);
        public static final CategorizeInputMode TEXT = new CategorizeInputMode("text", 1);

        public static CategorizeInputMode valueOf(String pName) {
            return (CategorizeInputMode) lookup(CategorizeInputMode.class, pName);
        }

        public static class CategorizeInputModeEditor extends atg.core.util.Enum.EnumEditor {
            public Class getEnumClass() {
                return CategorizeInputMode.class;
            }
        }

        static {
            PropertyEditorManager.registerEditor(CategorizeInputMode.class, CategorizeInputModeEditor.class);
        }
    }

    /**
     * Parses a categorize request written by toXML. Null or empty XML returns null. What the XML
     * does not carry, the search environment, logical partitions and keep-XML flag, is taken from
     * the current request when one is given.
     */
    public static CategorizeRequest valueOf(String pRequestXml, SearchRequest pCurrent) {
        if (pRequestXml == null || pRequestXml.length() == 0) {
            return null;
        }
        CategorizeRequest request = new CategorizeRequest();
        SearchMessageNode root = SearchMessageParser.parseMessage(pRequestXml.toCharArray()).getRoot();
        if (root != null) {
            request.fromXml(root);
            request.setInputMode(CategorizeInputMode.valueOf(root.getStringAttrVal(INPUT_MODE)));
            request.setInput(root.getStringElementVal(INPUT));
        }
        request.takeTargetsFrom(pCurrent);
        return request;
    }

    /**
     * The answer to a categorize request: the suggested categories, from the
     * <code>categories</code> element of the answer, and the category documents that matched,
     * each a <code>document</code> element with a <code>score</code> attribute and the category
     * rules it matched as <code>match</code> children.
     */
    public static class Response extends SearchResponse {

        private static final String DOCUMENT = "document";
        private static final String SCORE = "score";
        private static final String MATCH = "match";

        private List<SuggestedCategory> mCategories = new ArrayList<SuggestedCategory>();
        private List<CategoryDocument> mDocuments = new ArrayList<CategoryDocument>();

        /**
         * Merges the answers of several partitions.
         */
        public Response(CategorizeRequest pRequest, List<SearchResponse> pParsedResponses) throws MergeException {
            handleMerge(pRequest, pParsedResponses);
        }

        public Response(SearchEngineResponse pResponse) {
            super(pResponse);
            SearchMessageNode root = getNonSAXParser().getRoot();
            if (root != null) {
                List categories = SuggestedCategoryParser.getSuggestedCategories(root);
                if (categories != null) {
                    setCategories(categories);
                }
                DocumentParser parser = new DocumentParser() {
                    protected Document getDocument() {
                        return new CategoryDocument();
                    }

                    protected void getExtraAttributes(SearchMessageNode pDocNode, Document pDoc) {
                        CategoryDocument doc = (CategoryDocument) pDoc;
                        doc.setScore(pDocNode.getFloatAttrVal(SCORE));
                        for (SearchMessageNode match : pDocNode.getChildren(MATCH)) {
                            doc.getMatches().add(CategoryRuleMatch.fromXmlParser(match));
                        }
                    }
                };
                parser.setAllowListProperties(isAllowListProperties());
                for (SearchMessageNode docNode : root.getChildren(DOCUMENT)) {
                    mDocuments.add((CategoryDocument) parser.getDocument(docNode));
                }
            }
        }

        /**
         * A category suggested by several partitions keeps its highest score, and the categories
         * are ordered by score, highest first. The documents of the partitions are grouped by url
         * in DocumentAnswerGroups: the one with the highest score represents its group and takes
         * the rule matches of the others, a rule matched more than once keeping its highest
         * weight. The representatives are ordered by score, highest first.
         */
        protected void merge(SearchRequest pRequest, List<SearchResponse> pResponses) throws MergeException {
            Map<String, SuggestedCategory> categories = new LinkedHashMap<String, SuggestedCategory>();
            Map<String, DocumentAnswerGroup> groups = new LinkedHashMap<String, DocumentAnswerGroup>();
            List<CategoryDocument> all = new ArrayList<CategoryDocument>();
            for (SearchResponse response : pResponses) {
                for (SuggestedCategory category : ((Response) response).getCategories()) {
                    SuggestedCategory known = categories.get(category.getPath());
                    if (known == null || known.getScore() < category.getScore()) {
                        categories.put(category.getPath(), category);
                    }
                }
                for (CategoryDocument doc : ((Response) response).getDocuments()) {
                    DocumentAnswerGroup group = groups.get(doc.getUrl());
                    if (group == null) {
                        group = new DocumentAnswerGroup();
                        groups.put(doc.getUrl(), group);
                    }
                    if (group.getRepresentative() == null || group.getScore() < doc.getScore()) {
                        group.setRepresentative(doc);
                    }
                    group.getMemberIndexes().add(Integer.valueOf(all.size()));
                    all.add(doc);
                }
            }
            List<SuggestedCategory> mergedCategories = new ArrayList<SuggestedCategory>(categories.values());
            Collections.sort(mergedCategories, new Comparator<SuggestedCategory>() {
                public int compare(SuggestedCategory pFirst, SuggestedCategory pSecond) {
                    return pSecond.getScore() - pFirst.getScore();
                }
            });
            List<DocumentAnswerGroup> sorted = new ArrayList<DocumentAnswerGroup>(groups.values());
            Collections.sort(sorted, new Comparator<DocumentAnswerGroup>() {
                public int compare(DocumentAnswerGroup pFirst, DocumentAnswerGroup pSecond) {
                    return Float.compare(pSecond.getScore(), pFirst.getScore());
                }
            });
            List<CategoryDocument> documents = new ArrayList<CategoryDocument>();
            for (DocumentAnswerGroup group : sorted) {
                CategoryDocument rep = (CategoryDocument) group.getRepresentative();
                for (Integer index : group.getMemberIndexes()) {
                    if (all.get(index.intValue()) != rep) {
                        mergeMatches(rep, all.get(index.intValue()));
                    }
                }
                documents.add(rep);
            }
            setCategories(mergedCategories);
            setDocuments(documents);
        }

        /**
         * Adds the other document's rule matches to the representative's: a rule it matched too
         * keeps the higher weight.
         */
        private static void mergeMatches(CategoryDocument pRep, CategoryDocument pOther) {
            for (CategoryRuleMatch match : pOther.getMatches()) {
                CategoryRuleMatch known = null;
                for (CategoryRuleMatch own : pRep.getMatches()) {
                    if (own.getId() != null && own.getId().equals(match.getId())) {
                        known = own;
                    }
                }
                if (known == null) {
                    pRep.getMatches().add(match);
                } else {
                    known.merge(match);
                }
            }
        }

        /**
         * Gets the suggested categories.
         */
        public List<SuggestedCategory> getCategories() {
            return mCategories;
        }

        public void setCategories(List<SuggestedCategory> pCategories) {
            mCategories = pCategories;
        }

        /**
         * Gets the category documents that matched, with their rule matches.
         */
        public List<CategoryDocument> getDocuments() {
            return mDocuments;
        }

        public void setDocuments(List<CategoryDocument> pDocuments) {
            mDocuments = pDocuments;
        }
    }

    @Override
    protected SearchResponse processSearchResponse(SearchEngineResponse pResponse) throws RoutingCommandException {
        return new Response(pResponse);
    }

    @Override
    public int getRequestId() {
        return 5;
    }
}
