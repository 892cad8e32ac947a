// Stand-in for the host's exception reported to a page form.
package atg.droplet;

import javax.servlet.ServletException;

/**
 * A failure reported to the user of a form.
 */
public class DropletException extends ServletException {

  private static final long serialVersionUID = 1L;

  /**
   * @param pMessage what went wrong
   */
  public DropletException(String pMessage) {
    super(pMessage);
  }

  /**
   * @param pMessage what went wrong
   * @param pCause the underlying failure
   */
  public DropletException(String pMessage, Throwable pCause) {
    super(pMessage, pCause);
  }
}
