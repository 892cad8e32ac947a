// Stand-in for the host's manager of versioned assets, reduced to its main branch.
package atg.versionmanager;

/**
 * Knows the main line of development; the same object is returned every time.
 */
public class VersionManager {

  private final DevelopmentLine mMainBranch = new DevelopmentLine();

  /**
   * @return the main branch
   */
  public DevelopmentLine getMainBranch() {
    return mMainBranch;
  }
}
