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
 * Drives a free-text query to the back end search engine: the question, how it is matched, how the
 * results are sorted and paged, the document sets searched, the refinements asked for, a ranking
 * formula and the report data. The answer, a page of results with its refinements, spelling
 * suggestions, related terms, rule effects and diagnostics, is parsed into a {@link Response}.
 */
public class QueryRequest extends PagedSearchRequest {

    // XML tag names
    private static final String QUESTION = "question";
    private static final String STRATEGY = "strategy";
    private static final String MODE = "mode";
    private static final String SORTING = "sorting";
    private static final String SORT_PROP = "sortProp";
    private static final String RULE_MODE = "ruleMode";
    private static final String REQUEST_MODE = "requestMode";
    private static final String DOC_SORT = "docSort";
    private static final String DOC_SORT_PROP = "docSortProp";
    private static final String DOC_SORT_ORDER = "docSortOrder";
    private static final String DOC_SET_SORT = "docSetSort";
    private static final String REFINE_CONFIG = "refineConfig";
    private static final String DOCUMENT_SETS = "documentSets";
    private static final String REFINE_CONSTRAINT = "refineConstraint";
    private static final String RANKING = "ranking";

    public QueryRequest() {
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
     * Gets how far the question's words are expanded when matched.
     */
    public Strategy getStrategy() {
        return mStrategy;
    }

    public void setStrategy(Strategy pStrategy) {
        mStrategy = pStrategy;
    }

    /**
     * Gets how the question is read: in natural language, as a boolean expression, or as words of
     * which any or all must match.
     */
    public Mode getMode() {
        return mMode;
    }

    public void setMode(Mode pMode) {
        mMode = pMode;
    }

    /**
     * Gets whether the results are sorted as documents or by the sort property.
     */
    public Sorting getSorting() {
        return mSorting;
    }

    public void setSorting(Sorting pSorting) {
        mSorting = pSorting;
    }

    /**
     * Gets the property the results are sorted by when sorting is PROPERTY.
     */
    public String getSortProp() {
        return mSortProp;
    }

    public void setSortProp(String pSortProp) {
        mSortProp = pSortProp;
    }

    /**
     * Gets how the search rules act on the results.
     */
    public RuleMode getRuleMode() {
        return mRuleMode;
    }

    public void setRuleMode(RuleMode pRuleMode) {
        mRuleMode = pRuleMode;
    }

    /**
     * Gets whether the query is searched, searched with diagnostics, or only validated.
     */
    public RequestMode getRequestMode() {
        return mRequestMode;
    }

    public void setRequestMode(RequestMode pRequestMode) {
        mRequestMode = pRequestMode;
    }

    /**
     * Gets what documents are sorted by; relevance when unset.
     */
    public DocSortCommon getDocSort() {
        return mDocSort;
    }

    public void setDocSort(DocSortCommon pDocSort) {
        mDocSort = pDocSort;
    }

    /**
     * Gets the property documents are sorted by, for the property sorts of docSort.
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
     * Gets the name of the refinement configuration whose refinements the answer carries; none are
     * asked for when unset.
     */
    public String getRefineConfig() {
        return mRefineConfig;
    }

    public void setRefineConfig(String pRefineConfig) {
        mRefineConfig = pRefineConfig;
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

    /**
     * Gets the constraint of the refinements chosen so far.
     */
    public DocumentSetConstraint getRefineConstraints() {
        return mRefineConstraints;
    }

    public void setRefineConstraints(DocumentSetConstraint pRefineConstraints) {
        mRefineConstraints = pRefineConstraints;
    }

    /**
     * Gets the ranking formula the results are scored by instead of the engine's own.
     */
    public Ranking getRanking() {
        return mRanking;
    }

    public void setRanking(Ranking pRanking) {
        mRanking = pRanking;
    }

    /**
     * Gets the report data of the query; an enabled control with no data unless set.
     */
    public ReportDataControl getReportDataControl() {
        return mReportDataControl;
    }

    public void setReportDataControl(ReportDataControl pReportDataControl) {
        mReportDataControl = pReportDataControl;
    }

    /**
     * Whether the query navigates a category, which the client reports as a category navigation
     * instead of a plain search. Not written in the XML.
     */
    public boolean isCatNavRequest() {
        return mCatNavRequest;
    }

    public void setCatNavRequest(boolean pCatNavRequest) {
        mCatNavRequest = pCatNavRequest;
    }

    /**
     * Whether the query only picks a refinement of the previous query, which the query form then
     * searches again with this request's chain token. Not written in the XML.
     */
    public boolean isFacetSearchRequest() {
        return mFacetSearchRequest;
    }

    public void setFacetSearchRequest(boolean pFacetSearchRequest) {
        mFacetSearchRequest = pFacetSearchRequest;
    }

    protected void getAttributeXML(StringBuilder pBuf) throws IncompleteCommandException {
        super.getAttributeXML(pBuf);
        appendOptionalAttr(pBuf, STRATEGY, getStrategy());
        appendOptionalAttr(pBuf, MODE, getMode());
        appendOptionalAttr(pBuf, SORTING, getSorting());
        appendOptionalAttr(pBuf, SORT_PROP, getSortProp());
        appendOptionalAttr(pBuf, RULE_MODE, getRuleMode());
        appendOptionalAttr(pBuf, REQUEST_MODE, getRequestMode());
        appendOptionalAttr(pBuf, DOC_SORT, getDocSort());
        appendOptionalAttr(pBuf, DOC_SORT_PROP, getDocSortProp());
        appendOptionalAttr(pBuf, DOC_SORT_ORDER, getDocSortOrder());
        appendOptionalAttr(pBuf, DOC_SET_SORT, getDocSetSort());
    }

    /**
     * The question is required. The ranking is written as its own ranking element.
     */
    protected void getBodyXML(StringBuilder pBuf) throws IncompleteCommandException {
        appendRequiredElem(pBuf, QUESTION, getQuestion());
        appendOptionalElem(pBuf, REFINE_CONFIG, getRefineConfig());
        if (getDocumentSetConstraints() != null)
            appendComplexXml(pBuf, DOCUMENT_SETS, getDocumentSetConstraints().toXML());
        if (getRefineConstraints() != null)
            appendComplexXml(pBuf, REFINE_CONSTRAINT, getRefineConstraints().toXML());
        if (getRanking() != null)
            appendComplexXml(pBuf, null, getRanking().toXML());
        if (getReportDataControl() != null)
            getReportDataControl().toXML(pBuf);
    }

    // private
    private String mQuestion;
    private Strategy mStrategy;
    private Mode mMode;
    private Sorting mSorting;
    private String mSortProp;
    private RuleMode mRuleMode;
    private RequestMode mRequestMode;
    private DocSortCommon mDocSort;
    private String mDocSortProp;
    private DocSortOrder mDocSortOrder;
    private DocSetSort mDocSetSort;
    private String mRefineConfig;
    private DocumentSetConstraint mDocumentSetConstraints;
    private DocumentSetConstraint mRefineConstraints;
    private Ranking mRanking;
    private ReportDataControl mReportDataControl = new ReportDataControl();
    private boolean mCatNavRequest;
    private boolean mFacetSearchRequest;

    /**
     * Values of the strategy attribute: the words as asked, expanded to related words, expanded to
     * everything related, restricted, or exactly as typed.
     */
    public static class Strategy extends atg.core.util.Enum {

        private Strategy(String pName, int pOrdinal) {
            super(pName, pOrdinal);
        }

        public static final Strategy NORMAL = new Strategy("normal", 0);
        public static final Strategy EXPAND = new Strategy("expand", 1);
        public static final Strategy EVERYTHING = new Strategy("everything", 2);
        public static final Strategy RESTRICT = new Strategy("restrict", 3);
        public static final Strategy EXACT = new Strategy("exact", 4);

        public static Strategy valueOf(String pName) {
            return (Strategy) lookup(Strategy.class, pName);
        }

        public static class StrategyEditor extends atg.core.util.Enum.EnumEditor {
            public Class getEnumClass() {
                return Strategy.class;
            }
        }

        static {
            PropertyEditorManager.registerEditor(Strategy.class, StrategyEditor.class);
        }
    }

    /**
     * Values of the mode attribute: natural language, a boolean expression, any of the words
     * (keyword) or all of the words (and).
     */
    public static class Mode extends atg.core.util.Enum {

        private Mode(String pName, int pOrdinal) {
            super(pName, pOrdinal);
        }

        public static final Mode NLP = new Mode("nlp", 0);
        public static final Mode BOOLEAN = new Mode("boolean", 1);
        public static final Mode KEYWORD = new Mode("keyword", 2);
        public static final Mode AND = new Mode("and", 3);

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
     * Values of the sorting attribute: the results sorted as documents, or by the sort property.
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
     * Values of the ruleMode attribute: the search rules are not applied, applied, or applied with
     * what they did reported in the answer (rule exclusions, positioning and appendix).
     */
    public static class RuleMode extends atg.core.util.Enum {

        private RuleMode(String pName, int pOrdinal) {
            super(pName, pOrdinal);
        }

        public static final RuleMode NONE = new RuleMode("none", 0);
        public static final RuleMode APPLY = new RuleMode("apply", 1);
        public static final RuleMode DISPLAY = new RuleMode("display", 2);

        public static RuleMode valueOf(String pName) {
            return (RuleMode) lookup(RuleMode.class, pName);
        }

        public static class RuleModeEditor extends atg.core.util.Enum.EnumEditor {
            public Class getEnumClass() {
                return RuleMode.class;
            }
        }

        static {
            PropertyEditorManager.registerEditor(RuleMode.class, RuleModeEditor.class);
        }
    }

    /**
     * Values of the requestMode attribute: the query is searched, searched with diagnostics in the
     * answer, or only validated, its settings checked and reported in the answer.
     */
    public static class RequestMode extends atg.core.util.Enum {

        private RequestMode(String pName, int pOrdinal) {
            super(pName, pOrdinal);
        }

        public static final RequestMode NORMAL = new RequestMode("normal", 0);
        public static final RequestMode DEBUG = new RequestMode("debug", 1);
        public static final RequestMode VALIDATE = new RequestMode("validate", 2);

        public static RequestMode valueOf(String pName) {
            return (RequestMode) lookup(RequestMode.class, pName);
        }

        public static class RequestModeEditor extends atg.core.util.Enum.EnumEditor {
            public Class getEnumClass() {
                return RequestMode.class;
            }
        }

        static {
            PropertyEditorManager.registerEditor(RequestMode.class, RequestModeEditor.class);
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
     * Parses a query written by toXML. Null or empty XML returns null. A request with no
     * reportData element has no report data control. What the XML does not carry, the search
     * environment, logical partitions and keep-XML flag, is taken from the current request when
     * one is given.
     */
    public static QueryRequest valueOf(String pRequestXml, SearchRequest pCurrent) {
        if (pRequestXml == null || pRequestXml.length() == 0) {
            return null;
        }
        QueryRequest request = new QueryRequest();
        SearchMessageNode root = SearchMessageParser.parseMessage(pRequestXml.toCharArray()).getRoot();
        if (root != null) {
            request.fromXml(root);
            request.setStrategy(Strategy.valueOf(root.getStringAttrVal(STRATEGY)));
            request.setMode(Mode.valueOf(root.getStringAttrVal(MODE)));
            request.setSorting(Sorting.valueOf(root.getStringAttrVal(SORTING)));
            request.setSortProp(root.getStringAttrVal(SORT_PROP));
            request.setRuleMode(RuleMode.valueOf(root.getStringAttrVal(RULE_MODE)));
            request.setRequestMode(RequestMode.valueOf(root.getStringAttrVal(REQUEST_MODE)));
            request.setDocSort(DocSortCommon.valueOf(root.getStringAttrVal(DOC_SORT)));
            request.setDocSortProp(root.getStringAttrVal(DOC_SORT_PROP));
            request.setDocSortOrder(DocSortOrder.valueOf(root.getStringAttrVal(DOC_SORT_ORDER)));
            request.setDocSetSort(DocSetSort.valueOf(root.getStringAttrVal(DOC_SET_SORT)));
            request.setQuestion(root.getStringElementVal(QUESTION));
            request.setRefineConfig(root.getStringElementVal(REFINE_CONFIG));
            request.setDocumentSetConstraints(DocumentSetConstraint.createFromXML(root.getChild(DOCUMENT_SETS)));
            request.setRefineConstraints(DocumentSetConstraint.createFromXML(root.getChild(REFINE_CONSTRAINT)));
            request.setRanking(Ranking.fromXmlParser(root.getChild(RANKING)));
            request.setReportDataControl(ReportDataControl.fromXmlParser(root));
        }
        request.takeTargetsFrom(pCurrent);
        return request;
    }

    /**
     * The answer to a query: a page of results and, each read from its own child of the answer's
     * root when present, the refinements (<code>refinements</code>), the spelling suggestions
     * (<code>spelling</code>, one <code>term</code> each), the related phrases, sentence terms
     * and document sets (<code>relatedPhraseTerms</code>, <code>relatedSentenceTerms</code>,
     * <code>relatedDocumentSets</code>), the alternative queries (<code>andFeedback</code>), what
     * the rules did (<code>ruleExclusions</code>, <code>rulePositioning</code>,
     * <code>ruleAppendix</code>), and the diagnostics (<code>diagnostics</code>,
     * <code>constraints</code>, <code>relevancy</code>, <code>resultCollection</code>, and the
     * checked settings of a validated query, each under its own tag in <code>validation</code>).
     */
    public static class Response extends SearchResultsResponse {

        private static final String SPELLING = "spelling";
        private static final String TERM = "term";
        private static final String RELATED_PHRASE_TERMS = "relatedPhraseTerms";
        private static final String PHRASE = "phrase";
        private static final String RELATED_SENTENCE_TERMS = "relatedSentenceTerms";
        private static final String RELATED_DOCUMENT_SETS = "relatedDocumentSets";
        private static final String PATH = "path";
        private static final String VALIDATION = "validation";
        private static final String CANDIDATES = "candidates";
        private static final String TOTAL = "total";
        private static final String SCORE = "score";
        private static final String COUNT = "count";
        private static final String FREQ = "freq";
        private static final String FREQ1 = "freq1";
        private static final String FREQ2 = "freq2";

        private Refinements mRefinements;
        private List<SpellingTerm> mSpellingTerms;
        private RelatedPhraseTerms mRelatedPhraseTerms;
        private RelatedSentenceTerms mRelatedSentenceTerms;
        private RelatedDocumentSets mRelatedDocumentSets;
        private AndFeedback mAndFeedback;
        private RuleExclusions mRuleExclusions;
        private RulePositioning mRulePositioning;
        private RuleAppendix mRuleAppendix;
        private Diagnostics mDiagnostics;
        private ConstraintDiagnostics mConstraintDiagnostics;
        private Relevancy mRelevancy;
        private ResultCollection mResultCollection;
        private List<BaseValidation> mValidations;

        /**
         * Merges the answers of several partitions.
         */
        public Response(QueryRequest pRequest, List<SearchResponse> pParsedResponses) throws MergeException {
            handleMerge(pRequest, pParsedResponses);
        }

        public Response(SearchEngineResponse pResponse) {
            super(pResponse);
            SearchMessageNode root = getNonSAXParser().getRoot();
            if (root != null) {
                mRefinements = RefinementsParser.getRefinements(root);
                SearchMessageNode spelling = root.getChild(SPELLING);
                if (spelling != null) {
                    mSpellingTerms = new ArrayList<SpellingTerm>();
                    for (SearchMessageNode term : spelling.getChildren(TERM)) {
                        mSpellingTerms.add(SpellingTerm.fromXmlParser(term));
                    }
                }
                SearchMessageNode node = root.getChild(RELATED_PHRASE_TERMS);
                if (node != null) {
                    mRelatedPhraseTerms = new RelatedPhraseTerms(node.getIntAttrVal(CANDIDATES), node.getIntAttrVal(TOTAL));
                    for (SearchMessageNode p : node.getChildren(PHRASE)) {
                        mRelatedPhraseTerms.addTerm(new RelatedPhraseTerm(p.getFloatAttrVal(SCORE), p.getIntAttrVal(COUNT),
                            p.getIntAttrVal(FREQ1), p.getIntAttrVal(FREQ2), p.getValue()));
                    }
                }
                node = root.getChild(RELATED_SENTENCE_TERMS);
                if (node != null) {
                    mRelatedSentenceTerms = new RelatedSentenceTerms(node.getIntAttrVal(CANDIDATES), node.getIntAttrVal(TOTAL));
                    for (SearchMessageNode t : node.getChildren(TERM)) {
                        mRelatedSentenceTerms.addTerm(new RelatedSentenceTerm(t.getFloatAttrVal(SCORE), t.getIntAttrVal(COUNT),
                            t.getIntAttrVal(FREQ), t.getValue()));
                    }
                }
                node = root.getChild(RELATED_DOCUMENT_SETS);
                if (node != null) {
                    mRelatedDocumentSets = new RelatedDocumentSets(node.getIntAttrVal(CANDIDATES), node.getIntAttrVal(TOTAL));
                    for (SearchMessageNode s : node.getChildren(PATH)) {
                        mRelatedDocumentSets.addSet(new RelatedDocumentSet(s.getIntAttrVal(SCORE), s.getIntAttrVal(COUNT), s.getValue()));
                    }
                }
                mAndFeedback = AndFeedback.fromXmlParser(root);
                mRuleExclusions = RuleExclusions.fromXmlParser(root);
                mRulePositioning = RulePositioning.fromXmlParser(root);
                mRuleAppendix = RuleAppendix.fromXmlParser(root);
                mDiagnostics = Diagnostics.fromXmlParser(root);
                mConstraintDiagnostics = ConstraintDiagnostics.fromXmlParser(root);
                mRelevancy = Relevancy.fromXmlParser(root);
                mResultCollection = ResultCollection.fromXmlParser(root);
                node = root.getChild(VALIDATION);
                if (node != null) {
                    mValidations = new ArrayList<BaseValidation>();
                    for (SearchMessageNode checked : node.getChildren()) {
                        for (BaseValidation validation : newValidations()) {
                            if (validation.getRequestTag().equals(checked.getName())) {
                                validation.fromXmlParser(checked);
                                mValidations.add(validation);
                                break;
                            }
                        }
                    }
                }
            }
        }

        /**
         * One validation of each kind; a checked setting is read into the one whose tag it has.
         */
        private static BaseValidation[] newValidations() {
            return new BaseValidation[] { new ActiveSentenceZoneValidation(), new ActiveSolutionZoneValidation(),
                new ContextValidation(), new DocSortPropValidation(), new PropValidation(), new RankConfigValidation(),
                new RankFormulaValidation(), new RefineConfigValidation(), new RefineElementValidation(),
                new RuleModeValidation(), new SetValidation(), new SortPropValidation(), new TargetLanguageValidation(),
                new fNValidation(), new oNValidation(), new oNsNfNValidation(), new sNValidation(), new tNValidation() };
        }

        /**
         * Merges the results, then each part in partition order: the refinements with
         * Refinements.mergeRefinements (no minimum count, no top limit), so counts of the same value
         * add up; the spelling terms with SpellingTerms.merge; the alternative queries, rules and
         * diagnostics with their own merge methods. The parts that have no merge (related terms
         * and document sets, constraint diagnostics, relevancy, result collection, validations)
         * are taken from the first partition that has them. The first partition's parts are
         * adopted by reference and merged into.
         */
        protected void merge(SearchRequest pRequest, List<SearchResponse> pResponses) throws MergeException {
            super.merge(pRequest, pResponses);
            for (SearchResponse response : pResponses) {
                Response part = (Response) response;
                if (mRefinements == null)
                    mRefinements = part.getRefinements();
                else if (part.getRefinements() != null)
                    mRefinements.mergeRefinements(part.getRefinements(), 0, 0);
                if (mSpellingTerms == null)
                    mSpellingTerms = part.getSpellingTerms();
                else if (part.getSpellingTerms() != null)
                    SpellingTerms.merge(mSpellingTerms, part.getSpellingTerms());
                // AndFeedback.merge needs the alternative queries of both sides.
                AndFeedback feedback = part.getAndFeedback();
                if (mAndFeedback == null || mAndFeedback.getAltQueries() == null) {
                    if (feedback != null)
                        mAndFeedback = feedback;
                } else if (feedback != null && feedback.getAltQueries() != null)
                    mAndFeedback.merge(feedback);
                if (mRuleExclusions == null)
                    mRuleExclusions = part.getRuleExclusions();
                else
                    mRuleExclusions.merge(part.getRuleExclusions());
                if (mRulePositioning == null)
                    mRulePositioning = part.getRulePositioning();
                else
                    mRulePositioning.merge(part.getRulePositioning());
                if (mRuleAppendix == null)
                    mRuleAppendix = part.getRuleAppendix();
                else
                    mRuleAppendix.merge(part.getRuleAppendix());
                if (mDiagnostics == null)
                    mDiagnostics = part.getDiagnostics();
                else
                    mDiagnostics.merge(part.getDiagnostics());
                if (mRelatedPhraseTerms == null)
                    mRelatedPhraseTerms = part.getRelatedPhraseTerms();
                if (mRelatedSentenceTerms == null)
                    mRelatedSentenceTerms = part.getRelatedSentenceTerms();
                if (mRelatedDocumentSets == null)
                    mRelatedDocumentSets = part.getRelatedDocumentSets();
                if (mConstraintDiagnostics == null)
                    mConstraintDiagnostics = part.getConstraintDiagnostics();
                if (mRelevancy == null)
                    mRelevancy = part.getRelevancy();
                if (mResultCollection == null)
                    mResultCollection = part.getResultCollection();
                if (mValidations == null)
                    mValidations = part.getValidations();
            }
        }

        /**
         * Gets the results in groups of adjacent results with the same answer group.
         */
        public List<AnswerGroup> getAnswerGroups() {
            return AnswerGroup.group(getResults());
        }

        /**
         * Gets the refinements, or null when none were asked for.
         */
        public Refinements getRefinements() {
            return mRefinements;
        }

        /**
         * Gets the spelling terms of the question, each with its suggestions, or null.
         */
        public List<SpellingTerm> getSpellingTerms() {
            return mSpellingTerms;
        }

        public RelatedPhraseTerms getRelatedPhraseTerms() {
            return mRelatedPhraseTerms;
        }

        public RelatedSentenceTerms getRelatedSentenceTerms() {
            return mRelatedSentenceTerms;
        }

        public RelatedDocumentSets getRelatedDocumentSets() {
            return mRelatedDocumentSets;
        }

        /**
         * Gets the alternative queries suggested, or null.
         */
        public AndFeedback getAndFeedback() {
            return mAndFeedback;
        }

        /**
         * Gets the rules that excluded documents from the results, or null.
         */
        public RuleExclusions getRuleExclusions() {
            return mRuleExclusions;
        }

        /**
         * Gets the rules that positioned documents that are not in the results, or null.
         */
        public RulePositioning getRulePositioning() {
            return mRulePositioning;
        }

        /**
         * Gets the rules that appended documents to the results, or null.
         */
        public RuleAppendix getRuleAppendix() {
            return mRuleAppendix;
        }

        public Diagnostics getDiagnostics() {
            return mDiagnostics;
        }

        /**
         * Gets the diagnostics of the query's constraints, or null.
         */
        public ConstraintDiagnostics getConstraintDiagnostics() {
            return mConstraintDiagnostics;
        }

        public Relevancy getRelevancy() {
            return mRelevancy;
        }

        public ResultCollection getResultCollection() {
            return mResultCollection;
        }

        /**
         * Gets the checked settings of a validated query, or null.
         */
        public List<BaseValidation> getValidations() {
            return mValidations;
        }
    }

    @Override
    protected SearchResponse processSearchResponse(SearchEngineResponse pResponse) throws RoutingCommandException {
        return new Response(pResponse);
    }

    @Override
    public int getRequestId() {
        return 0;
    }
}
