// Stand-in for the host's base of form handlers: form exceptions and the redirect after a
// submit.
package atg.droplet;

import atg.nucleus.GenericService;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;

import java.io.IOException;
import java.util.Vector;

import javax.servlet.ServletException;

/**
 * Collects the exceptions of a form submission and redirects to a success or a failure page.
 */
public class GenericFormHandler extends GenericService {

  private final Vector<DropletException> mFormExceptions = new Vector<DropletException>();

  /**
   * Records a failure of the current submission.
   */
  public void addFormException(DropletException pException) {
    mFormExceptions.add(pException);
  }

  /**
   * @return the failures recorded
   */
  public Vector getFormExceptions() {
    return mFormExceptions;
  }

  /**
   * @return whether any failure was recorded
   */
  public boolean getFormError() {
    return !mFormExceptions.isEmpty();
  }

  /**
   * Redirects to the failure URL when failures were recorded and it is set; otherwise to the
   * success URL when that is set.
   *
   * @return false when it redirected, so the page stops; true otherwise
   */
  public boolean checkFormRedirect(String pSuccessURL, String pFailureURL, DynamoHttpServletRequest pRequest,
                                   DynamoHttpServletResponse pResponse)
    throws ServletException, IOException {
    String url = (getFormError() && pFailureURL != null) ? pFailureURL : pSuccessURL;
    if (url == null) {
      return true;
    }
    pResponse.sendLocalRedirect(url, pRequest);
    return false;
  }

  /**
   * Sends the request on to a URL on this server, through the local redirect.
   */
  public void redirectOrForward(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse, String pURL)
    throws ServletException, IOException {
    pResponse.sendLocalRedirect(pURL, pRequest);
  }

  /**
   * Runs after the submitted values are set; nothing to do here.
   *
   * @return true, the page goes on
   */
  public boolean afterSet(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws DropletFormException {
    return true;
  }
}
