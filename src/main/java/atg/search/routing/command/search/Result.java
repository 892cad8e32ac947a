package atg.search.routing.command.search;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One hit of a search answer, read from a <code>&lt;response&gt;</code> element by ResultParser:
 * its attributes, the matched document, the text matches and the rank calculation. It keeps the
 * response it belongs to, whose chain token identifies the search.
 */
public class Result implements Groupable, Serializable {

  private SearchResultsResponse mParentResponse;
  private String mType;
  private String mField;
  private String mSortProp;
  private String mFeatures;
  private String mMoveRule;
  private String mExcluded;
  private int mAnswerGroup;
  private int mOriginalAnswerGroup;
  private int mId;
  private String mContentId;
  private float mScore;
  private RankConfigCalculation mRankConfig;
  private Document mDocument;
  private List<TextMatch> mTextMatches = new ArrayList<TextMatch>();
  private String mDebugInfo;

  /**
   * Gets the response this result belongs to.
   * @return the response, or null
   */
  public SearchResultsResponse getParentResponse() { return mParentResponse; }
  public void setParentResponse(SearchResultsResponse pParentResponse) { mParentResponse = pParentResponse; }

  public String getType() { return mType; }
  public void setType(String pType) { mType = pType; }

  public String getField() { return mField; }
  public void setField(String pField) { mField = pField; }

  public String getSortProp() { return mSortProp; }
  public void setSortProp(String pSortProp) { mSortProp = pSortProp; }

  public String getFeatures() { return mFeatures; }
  public void setFeatures(String pFeatures) { mFeatures = pFeatures; }

  public String getMoveRule() { return mMoveRule; }
  public void setMoveRule(String pMoveRule) { mMoveRule = pMoveRule; }

  public String getExcluded() { return mExcluded; }
  public void setExcluded(String pExcluded) { mExcluded = pExcluded; }

  /**
   * Gets the answer group number; adjacent results with the same number form one group.
   * @return the number
   */
  public int getAnswerGroup() { return mAnswerGroup; }
  public void setAnswerGroup(int pAnswerGroup) { mAnswerGroup = pAnswerGroup; }

  /**
   * Gets the answer group number as the engine sent it.
   * @return the number
   */
  public int getOriginalAnswerGroup() { return mOriginalAnswerGroup; }
  public void setOriginalAnswerGroup(int pOriginalAnswerGroup) { mOriginalAnswerGroup = pOriginalAnswerGroup; }

  public int getId() { return mId; }
  public void setId(int pId) { mId = pId; }

  public String getContentId() { return mContentId; }
  public void setContentId(String pContentId) { mContentId = pContentId; }

  public float getScore() { return mScore; }
  public void setScore(float pScore) { mScore = pScore; }

  public RankConfigCalculation getRankConfig() { return mRankConfig; }
  public void setRankConfig(RankConfigCalculation pRankConfig) { mRankConfig = pRankConfig; }

  public Document getDocument() { return mDocument; }
  public void setDocument(Document pDocument) { mDocument = pDocument; }

  /**
   * Gets the text matches, in the order they were added.
   * @return the matches; never null
   */
  public List<TextMatch> getTextMatches() { return mTextMatches; }
  public void addTextMatch(TextMatch pTextMatch) { mTextMatches.add(pTextMatch); }

  public String getDebugInfo() { return mDebugInfo; }
  public void setDebugInfo(String pDebugInfo) { mDebugInfo = pDebugInfo; }
}
