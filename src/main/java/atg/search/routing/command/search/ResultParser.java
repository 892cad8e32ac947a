package atg.search.routing.command.search;

import atg.search.routing.utils.SearchMessageNode;

import java.util.ArrayList;
import java.util.List;

/**
 * A class responsible for converting xml search results into the internal
 * representation.
 * 
 * 
 */
public class ResultParser {
  /** Class version string */
  public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/ResultParser.java#2 $$Change: 651448 $";

  /** Whether list properties are allowed. */
  private boolean mAllowListProperties = false;

  /** The listable properties. */
  private List<String> mListableProperties;

  /** The content id. */
  private String mContentId;

  /** The SearchResponse to which the parsed Results are added. */
  private SearchResultsResponse mParentResponse;

  private final static String RESPONSE = "response";
  private final static String TYPE = "type";
  private final static String FIELD = "field";
  private final static String SORTPROP = "sortprop";
  private final static String FEATURES = "features";
  private final static String MOVE_RULE = "moveRule";
  private final static String EXCLUDED = "excluded";
  private final static String ANSWER_GROUP = "answerGroup";
  private final static String ID = "id";
  private final static String CONTENT_ID = "contentID";
  private final static String SCORE = "score";
  private final static String DOCUMENT = "document";
  private final static String DEBUG = "debug";

  /**
   * Gets the content id.
   * 
   * @return the content id
   */
  public String getContentId() {
    return mContentId;
  }

  /**
   * Sets the content id. When set, it is used as the content id of every
   * parsed result.
   * 
   * @param pContentId
   *          the new content id
   */
  public void setContentId(String pContentId) {
    mContentId = pContentId;
  }

  /**
   * Checks if is allow list properties.
   * 
   * @return true, if is allow list properties
   */
  public boolean isAllowListProperties() {
    return mAllowListProperties;
  }

  /**
   * Sets the allow list properties.
   * 
   * @param pAllowListProperties
   *          the new allow list properties
   */
  public void setAllowListProperties(boolean pAllowListProperties) {
    mAllowListProperties = pAllowListProperties;
  }

  /**
   * Gets the listable properties.
   * 
   * @return the listable properties
   */
  public List<String> getListableProperties() {
    return mListableProperties;
  }

  /**
   * Sets the listable properties.
   * 
   * @param pListableProperties
   *          the new listable properties
   */
  public void setListableProperties(List<String> pListableProperties) {
    mListableProperties = pListableProperties;
  }

  /**
   * Creates Result objects from the given xml search response document.
   * 
   * @param pRoot
   *          the search result response document
   * @return the Result objects represented in the document
   */
  public List<Result> getResults(SearchMessageNode pRoot) {
    List<Result> results = new ArrayList<Result>();
    // Decided once before the loop. When a content id is set on this parser, it replaces every
    // response's own contentID attribute.
    boolean getContentIDFromTop = (getContentId() != null);
    // A single DocumentParser serves all responses and carries this parser's list-property
    // settings.
    DocumentParser parser = new DocumentParser();
    parser.setAllowListProperties(isAllowListProperties());
    parser.setListableProperties(getListableProperties());
    // iterate over the responses.
    List<SearchMessageNode> responses = pRoot.getChildren(RESPONSE);
    for (SearchMessageNode currentResponseIDX : responses) {
      Result result = new Result();
      result.setParentResponse(getParentResponse());
      result.setType(currentResponseIDX.getStringAttrVal(TYPE));
      result.setField(currentResponseIDX.getStringAttrVal(FIELD));
      result.setSortProp(currentResponseIDX
          .getStringAttrVal(SORTPROP));
      result.setFeatures(currentResponseIDX.getStringAttrVal(FEATURES));
      result.setMoveRule(currentResponseIDX
          .getStringAttrVal(MOVE_RULE));
      result.setExcluded(currentResponseIDX.getStringAttrVal(EXCLUDED));
      result.setAnswerGroup(currentResponseIDX.getIntAttrVal(ANSWER_GROUP));
      // The parsed answer group is kept separately as well, so the value as received stays
      // available even if the answer group is changed later.
      result.setOriginalAnswerGroup(result.getAnswerGroup());
      result.setId(currentResponseIDX.getIntAttrVal(ID));
      
      // get the content Id if we have one.
      if (getContentIDFromTop) {
        result.setContentId(getContentId());
      } else {
        result.setContentId(currentResponseIDX.getStringAttrVal(CONTENT_ID));
      } 
      result.setScore(currentResponseIDX.getFloatAttrVal(SCORE));

      result.setRankConfig(RankConfigCalculation
          .fromXmlParser(currentResponseIDX));
      
      SearchMessageNode currentDocIDX = currentResponseIDX
      .getChild(DOCUMENT);
      // A response without a document child leaves the result's document unset.
      if (currentDocIDX != null) {
        Document doc = parser.getDocument(currentDocIDX);
        // The document takes its result's content id, so any parser-level override reaches the
        // document too.
        doc.setContentId(result.getContentId());
        result.setDocument(doc);
      }
      // Each "text" child becomes a TextMatch holding its name, score, goto target and text. They
      // are added in document order.
      List<SearchMessageNode> l = currentResponseIDX.getChildren("text");
      for (SearchMessageNode textMatch : l) {
        TextMatch tm = new TextMatch();
        tm.setName(textMatch.getStringAttrVal("name"));
        tm.setScore(textMatch.getFloatAttrVal("score"));
        tm.setGoTo(textMatch.getIntAttrVal("goto"));
        tm.setText(textMatch.getValue());
        result.addTextMatch(tm);
      }
      // The text of the debug element is kept as the result's debug info.
      result.setDebugInfo(currentResponseIDX.getStringElementVal(DEBUG));
      results.add(result);
    } 
    return results;
  }
  
  /**
   * Sets the parent response.
   * 
   * @param pParentResponse
   *          the SearchResultResponse to which the results are added
   */
  public void setParentResponse(SearchResultsResponse pParentResponse) {
    mParentResponse = pParentResponse;
  }

  /**
   * Gets the parent response.
   * 
   * @return the SearchResultsResponse to which the results are added
   */
  public SearchResultsResponse getParentResponse() {
    return mParentResponse;
  }
}
