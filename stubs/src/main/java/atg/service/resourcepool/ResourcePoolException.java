// Stand-in for the host resource pool's checked exception.
package atg.service.resourcepool;

/**
 * A failure to create, check out or check in a pooled resource.
 */
public class ResourcePoolException extends Exception {

  private static final long serialVersionUID = 1L;

  /**
   * @param pMessage what went wrong
   */
  public ResourcePoolException(String pMessage) {
    super(pMessage);
  }
}
