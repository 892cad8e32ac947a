/*
 * Checks that useDeployedAssets(true) pushes the version manager's main branch onto the
 * WorkingContext's development lines, and that useDeployedAssets(false) takes only that branch off
 * again. A workspace line pushed earlier stays in place. Without a version manager, the call
 * returns false and the context stays empty.
 */
package atg.repository.search.testing;

import static org.junit.jupiter.api.Assertions.*;

import atg.versionmanager.DevelopmentLine;
import atg.versionmanager.VersionManager;
import atg.versionmanager.WorkingContext;

import org.junit.jupiter.api.Test;

class SearchAssetToolsTest {

  @Test
  void deployedAssetsPutTheMainBranchOnTheWorkingContext() {
    SearchAssetTools tools = new SearchAssetTools();
    VersionManager versionManager = new VersionManager();
    tools.setVersionManager(versionManager);
    DevelopmentLine workspace = new DevelopmentLine();
    // The workspace sits underneath, so the test can see where taking off the main branch stops.
    WorkingContext.pushDevelopmentLine(workspace);

    assertTrue(tools.useDeployedAssets(true));
    assertSame(versionManager.getMainBranch(), WorkingContext.getCurrentDevelopmentLine());
    assertTrue(tools.useDeployedAssets(false));
    assertSame(workspace, WorkingContext.getCurrentDevelopmentLine());
    // only the main branch is taken off
    assertTrue(tools.useDeployedAssets(false));
    assertSame(workspace, WorkingContext.getCurrentDevelopmentLine());
    // Leaves the thread's context empty again; the other test expects no current development line.
    WorkingContext.popDevelopmentLine();
  }

  @Test
  void withoutVersionManagerNothingChanges() {
    assertFalse(new SearchAssetTools().useDeployedAssets(true));
    assertNull(WorkingContext.getCurrentDevelopmentLine());
  }
}
