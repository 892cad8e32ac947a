// Stand-in for the host component framework's checked exception of service start and stop.
package atg.nucleus;

/**
 * Thrown when a component cannot start or stop.
 */
public class ServiceException extends Exception {

  private static final long serialVersionUID = 1L;
}
