// Stand-in for the host repository's checked exception.
package atg.repository;

/**
 * A repository failure, such as an unknown item descriptor.
 */
public class RepositoryException extends Exception {

  private static final long serialVersionUID = 1L;

  /**
   * @param pMessage what went wrong
   */
  public RepositoryException(String pMessage) {
    super(pMessage);
  }
}
