// Stand-in for the host's exception about a form's submitted values.
package atg.droplet;

/**
 * A failure in processing the values submitted with a form.
 */
public class DropletFormException extends DropletException {

  private static final long serialVersionUID = 1L;

  /**
   * @param pMessage what went wrong
   */
  public DropletFormException(String pMessage) {
    super(pMessage);
  }
}
