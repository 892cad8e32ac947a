// Stand-in for the host's checked base exception of container failures.
package atg.core.exception;

/**
 * A checked exception whose message is only the one given (null when none was given).
 */
public class ContainerException extends Exception {

  private static final long serialVersionUID = 1L;

  /**
   * @param pMessage what went wrong
   */
  public ContainerException(String pMessage) {
    super(pMessage);
  }

  /**
   * @param pCause the underlying failure; it does not become the message
   */
  public ContainerException(Throwable pCause) {
    super(null, pCause);
  }

  /**
   * @param pMessage what went wrong
   * @param pCause the underlying failure
   */
  public ContainerException(String pMessage, Throwable pCause) {
    super(pMessage, pCause);
  }
}
