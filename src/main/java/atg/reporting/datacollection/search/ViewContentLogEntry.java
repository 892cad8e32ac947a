package atg.reporting.datacollection.search;

import java.io.Serializable;

/**
 * A log entry recording that a user viewed a document found by a search. The
 * ViewContentLogEntryGenerator fills one from a ViewContentMessage and sends it to its data
 * listeners.
 */
public class ViewContentLogEntry implements Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * Creates an entry for the viewed content.
   * @param pURL the URL of the content, or null when it is set later
   */
  public ViewContentLogEntry(String pURL) {
    mURL = pURL;
  }

  /**
   * The repository id of the user's profile
   */
  private String mProfileId;
  public String getProfileId() { return mProfileId; }
  public void setProfileId(String pProfileId) { mProfileId = pProfileId; }

  /**
   * The name of the repository holding the profile
   */
  private String mRepositoryName;
  public String getRepositoryName() { return mRepositoryName; }
  public void setRepositoryName(String pRepositoryName) { mRepositoryName = pRepositoryName; }

  /**
   * The profile's groups, comma separated
   */
  private String mSegmentList;
  public String getSegmentList() { return mSegmentList; }
  public void setSegmentList(String pSegmentList) { mSegmentList = pSegmentList; }

  /**
   * The session id of the page request
   */
  private String mSessionId;
  public String getSessionId() { return mSessionId; }
  public void setSessionId(String pSessionId) { mSessionId = pSessionId; }

  /**
   * The parent session id of the page request
   */
  private String mParentSessionId;
  public String getParentSessionId() { return mParentSessionId; }
  public void setParentSessionId(String pParentSessionId) { mParentSessionId = pParentSessionId; }

  /**
   * The search environment id
   */
  private String mEnvironmentId;
  public String getEnvironmentId() { return mEnvironmentId; }
  public void setEnvironmentId(String pEnvironmentId) { mEnvironmentId = pEnvironmentId; }

  /**
   * The site id
   */
  private String mSiteId;
  public String getSiteId() { return mSiteId; }
  public void setSiteId(String pSiteId) { mSiteId = pSiteId; }

  /**
   * When the content was viewed, in milliseconds since the epoch
   */
  private long mTimestamp;
  public long getTimestamp() { return mTimestamp; }
  public void setTimestamp(long pTimestamp) { mTimestamp = pTimestamp; }

  /**
   * The two-letter code of the query's language
   */
  private String mLanguageCode;
  public String getLanguageCode() { return mLanguageCode; }
  public void setLanguageCode(String pLanguageCode) { mLanguageCode = pLanguageCode; }

  /**
   * The request identifier of the query that found the content
   */
  private String mQueryId;
  public String getQueryId() { return mQueryId; }
  public void setQueryId(String pQueryId) { mQueryId = pQueryId; }

  /**
   * The title of the content
   */
  private String mTitle;
  public String getTitle() { return mTitle; }
  public void setTitle(String pTitle) { mTitle = pTitle; }

  /**
   * The URL of the content
   */
  private String mURL;
  public String getURL() { return mURL; }
  public void setURL(String pURL) { mURL = pURL; }

  /**
   * The type (format) of the content
   */
  private String mType;
  public String getType() { return mType; }
  public void setType(String pType) { mType = pType; }

  /**
   * Lists every field; unset ones print as null.
   */
  public String toString() {
    return "ViewContentLogEntry: URL: " + mURL + ", Title: " + mTitle + ", Type: " + mType
      + ", Query Id: " + mQueryId + ", Language Code: " + mLanguageCode + ", Environment Id: " + mEnvironmentId
      + ", Site Id: " + mSiteId + ", Timestamp: " + mTimestamp + ", Profile Id: " + mProfileId
      + ", Repository Name: " + mRepositoryName + ", Segment List: " + mSegmentList
      + ", Session Id: " + mSessionId + ", Parent Session Id: " + mParentSessionId;
  }
}
