// Stand-in for the host component framework's checked exception of service start and stop.
package atg.nucleus;

/**
 * Thrown when a component cannot start or stop.
 */
public class ServiceException extends Exception {

  private static final long serialVersionUID = 1L;

  /**
   * @param pMessage what went wrong
   */
  public ServiceException(String pMessage) {
    super(pMessage);
  }

  /**
   * @param pMessage what went wrong
   * @param pCause the underlying failure
   */
  public ServiceException(String pMessage, Throwable pCause) {
    super(pMessage, pCause);
  }
}
