// Stand-in for the host version manager's line of development (a branch or a workspace).
package atg.versionmanager;

/**
 * A named line of development.
 */
public class DevelopmentLine {

  private final String mName;

  /**
   * @param pName the name, such as "main"
   */
  public DevelopmentLine(String pName) {
    mName = pName;
  }

  /** @return the name */
  public String getName() {
    return mName;
  }
}
