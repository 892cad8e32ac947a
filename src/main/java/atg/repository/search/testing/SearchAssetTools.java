package atg.repository.search.testing;

import atg.nucleus.GenericService;
import atg.nucleus.Nucleus;
import atg.versionmanager.VersionManager;
import atg.versionmanager.WorkingContext;

/**
 * Switches the working context to the Main development line.
 *
 */
public class SearchAssetTools extends GenericService {
    public static String CLASS_VERSION =
        "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/repository/search/testing/SearchAssetTools.java#2 $$Change: 651448 $";
    
    private VersionManager mVersionManager = null;
    
    /**
     * Get the version manager.
     * @return the versionManager to know about branches.
     */
    public VersionManager getVersionManager() {
        // Resolved lazily; if resolution fails or throws, the field stays null and the lookup is
        // retried on the next call.
        if (mVersionManager == null)
            try {
                mVersionManager = (VersionManager)Nucleus.getGlobalNucleus().
                    resolveName("/atg/epub/version/VersionManagerService");
            } catch (Throwable e) {
                mVersionManager = null;
            }
        return mVersionManager;
    }
    
    /**
     * Set the version manager.
     * @param pVersionManager the versionManager to know about branches.
     */
    public void setVersionManager(VersionManager pVersionManager) {
        mVersionManager = pVersionManager;
    }
    
    /**
     * Push or pop the Main branch context depending on the boolean parameter.
     *
     * @param pEnable the boolean value to enable this.
     * @return <code>true</code> on success, and <code>false</code>
     *         otherwise.
     */
    public boolean useDeployedAssets(boolean pEnable) {
        boolean success = true;
        
        VersionManager vm = getVersionManager();
        
        if (vm == null) {
            if (isLoggingDebug())
                logDebug("No version manager running so exiting.");
            
            // No context change is made without a version manager.
            return false;
        }
        
        try {
            // Every enable pushes a new entry, so each enable call needs a matching disable call.
            if (pEnable) {
                if (isLoggingDebug())
                    logDebug("Pushing Main development line on the working context.");
                
                WorkingContext.pushDevelopmentLine(vm.getMainBranch());
            } else if (WorkingContext.getCurrentDevelopmentLine() ==
                       vm.getMainBranch()) {
                if (isLoggingDebug())
                    logDebug("Popping Main development line off the working context.");
                
                // Pops only when the main branch is on top, so a disable without an earlier enable
                // leaves the context unchanged.
                WorkingContext.popDevelopmentLine();
            }
        } catch (Exception e) {
            if (isLoggingError())
                logError("Failure in useDeployedAssets(" + pEnable + ")", e);
            
            success = false;
        }
        
        return success;
    }
}
