// Stand-in for the host's servlet helpers: the request and user profile of the current thread.
package atg.servlet;

import atg.repository.RepositoryItem;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Request-thread state and stack trace text.
 */
public class ServletUtil {

  private static final ThreadLocal<DynamoHttpServletRequest> sCurrentRequest = new ThreadLocal<DynamoHttpServletRequest>();

  private static final ThreadLocal<RepositoryItem> sCurrentUserProfile = new ThreadLocal<RepositoryItem>();

  /**
   * @return the request this thread is serving, or null
   */
  public static DynamoHttpServletRequest getCurrentRequest() {
    return sCurrentRequest.get();
  }

  /**
   * @param pRequest the request this thread serves, or null when it is done
   */
  public static void setCurrentRequest(DynamoHttpServletRequest pRequest) {
    sCurrentRequest.set(pRequest);
  }

  /**
   * @return the profile of the user this thread serves, or null
   */
  public static RepositoryItem getCurrentUserProfile() {
    return sCurrentUserProfile.get();
  }

  /**
   * @param pProfile the profile of the user this thread serves, or null
   */
  public static void setCurrentUserProfile(RepositoryItem pProfile) {
    sCurrentUserProfile.set(pProfile);
  }

  /**
   * @return the stack trace as printStackTrace prints it
   */
  public static String getStackTrace(Throwable pThrowable) {
    StringWriter out = new StringWriter();
    pThrowable.printStackTrace(new PrintWriter(out));
    return out.toString();
  }
}
