package atg.search.events;

import atg.repository.RepositoryItem;
import atg.search.routing.command.search.SearchRequest;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.ServletUtil;

import java.io.Serializable;
import java.util.Date;
import javax.servlet.http.HttpSession;

/**
 * The base of the search event messages. A message records when it was made, the profile and
 * session of the page request it was made on, the search environment and the site of the search.
 */
public class BaseSearchMessage implements Serializable {

  private Date mEventDate;
  private transient RepositoryItem mProfile;
  private String mSessionId;
  private String mParentSessionId;
  private String mSearchEnvironmentId;
  private String mSite;

  /**
   * Constructor: takes the profile and session of the current page request, if any.
   */
  public BaseSearchMessage() {
    mEventDate = new Date();
    mProfile = ServletUtil.getCurrentUserProfile();
    DynamoHttpServletRequest request = ServletUtil.getCurrentRequest();
    HttpSession session = (request == null) ? null : request.getSession(false);
    if (session != null) {
      mSessionId = session.getId();
    }
  }

  /**
   * Takes the site of the search from the request's targets.
   * @param pRequest the request, or null
   */
  public void setSiteInformation(SearchRequest pRequest) {
    mSite = (pRequest == null) ? null : pRequest.getSearchTargetNames().getSiteId();
  }

  public Date getEventDate() {
    return mEventDate;
  }

  public RepositoryItem getProfile() {
    return mProfile;
  }

  public String getSessionId() {
    return mSessionId;
  }

  public String getParentSessionId() {
    return mParentSessionId;
  }

  public String getSearchEnvironmentId() {
    return mSearchEnvironmentId;
  }

  public void setSearchEnvironmentId(String pSearchEnvironmentId) {
    mSearchEnvironmentId = pSearchEnvironmentId;
  }

  public String getSite() {
    return mSite;
  }

  public String toString() {
    return getClass().getName() + ": Event Date: " + mEventDate + ", Session Id: " + mSessionId
      + ", Search Environment Id: " + mSearchEnvironmentId + ", Site: " + mSite;
  }
}
