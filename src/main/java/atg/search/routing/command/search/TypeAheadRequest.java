package atg.search.routing.command.search;

import atg.search.routing.MergeException;
import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.RoutingCommandException;
import atg.search.routing.command.SearchEngineResponse;
import atg.search.routing.utils.SearchMessageNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Drives a type-ahead request to the back end search engine: the indexed words that start with
 * what the user has typed so far, sorted alphabetically or most frequent first. The answer is
 * parsed into a {@link Response}. Type-ahead requests are not paged.
 */
public class TypeAheadRequest extends SearchRequest {

    // XML tag names
    private static final String PREFIX = "prefix";
    private static final String SORT = "sort";

    public TypeAheadRequest() {
    }

    /**
     * Gets the text typed so far; required.
     */
    public String getPrefix() {
        return mPrefix;
    }

    public void setPrefix(String pPrefix) {
        mPrefix = pPrefix;
    }

    /**
     * Gets the order of the suggested words.
     */
    public TypeAheadSortType getSortType() {
        return mSortType;
    }

    public void setSortType(TypeAheadSortType pSortType) {
        mSortType = pSortType;
    }

    protected void getAttributeXML(StringBuilder pBuf) throws IncompleteCommandException {
        appendOptionalAttr(pBuf, SORT, getSortType());
    }

    /**
     * The prefix is required.
     */
    protected void getBodyXML(StringBuilder pBuf) throws IncompleteCommandException {
        appendRequiredElem(pBuf, PREFIX, getPrefix());
    }

    // private
    private String mPrefix;
    private TypeAheadSortType mSortType;

    /**
     * The answer to a type-ahead request: the suggested words, each a <code>suggestion</code>
     * element of the answer's root with the word as its text and the number of times it occurs as
     * its <code>freq</code> attribute, in the order the engine sorted them.
     */
    public static class Response extends SearchResponse {

        private static final String SUGGESTION = "suggestion";

        private List<Suggestion> mSuggestions = new ArrayList<Suggestion>();

        /**
         * Merges the answers of several partitions.
         */
        public Response(TypeAheadRequest pRequest, List<SearchResponse> pParsedResponses) throws MergeException {
            handleMerge(pRequest, pParsedResponses);
        }

        public Response(SearchEngineResponse pResponse) {
            super(pResponse);
            SearchMessageNode root = getNonSAXParser().getRoot();
            if (root != null) {
                for (SearchMessageNode node : root.getChildren(SUGGESTION)) {
                    mSuggestions.add(Suggestion.fromXmlParser(node));
                }
            }
        }

        /**
         * A word suggested by several partitions is suggested once, with their frequencies added
         * up; the words are then sorted again by the request's sort type (alphabetically for
         * ALPHA, most frequent first for FREQUENCY; as first suggested otherwise).
         */
        protected void merge(SearchRequest pRequest, List<SearchResponse> pResponses) throws MergeException {
            Map<String, Suggestion> byWord = new LinkedHashMap<String, Suggestion>();
            for (SearchResponse response : pResponses) {
                for (Suggestion suggestion : ((Response) response).getSuggestions()) {
                    Suggestion known = byWord.get(suggestion.getValue());
                    if (known == null) {
                        byWord.put(suggestion.getValue(), suggestion);
                    } else {
                        known.setFreq(known.getFreq() + suggestion.getFreq());
                    }
                }
            }
            List<Suggestion> suggestions = new ArrayList<Suggestion>(byWord.values());
            final TypeAheadSortType sort = ((TypeAheadRequest) pRequest).getSortType();
            if (sort != null) {
                Collections.sort(suggestions, new Comparator<Suggestion>() {
                    public int compare(Suggestion pFirst, Suggestion pSecond) {
                        return (sort == TypeAheadSortType.ALPHA) ? pFirst.getValue().compareTo(pSecond.getValue())
                            : pSecond.getFreq() - pFirst.getFreq();
                    }
                });
            }
            setSuggestions(suggestions);
        }

        /**
         * Gets the suggested words.
         */
        public List<Suggestion> getSuggestions() {
            return mSuggestions;
        }

        public void setSuggestions(List<Suggestion> pSuggestions) {
            mSuggestions = pSuggestions;
        }
    }

    @Override
    protected SearchResponse processSearchResponse(SearchEngineResponse pResponse) throws RoutingCommandException {
        return new Response(pResponse);
    }

    @Override
    public int getRequestId() {
        return 8;
    }
}
