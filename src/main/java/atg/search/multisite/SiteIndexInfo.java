package atg.search.multisite;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * This class contains regional or multisite (and other site-related)
 * information relevant to the index process.
 */
public  class SiteIndexInfo implements Serializable  {
    public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/multisite/SiteIndexInfo.java#2 $$Change: 651448 $";

    /**
     * Stores content set to reindex
     */
    private String mContentSetName;
    
    /**
     * Stores currently reindexing content id
     */
    private String mContentId;

    /**
     * Stores reindex target type (index or process)
     */
    private String mTargetType;
    
    /**
     * Stores the content label
     */
    private String mContentLabel;

    
    /**
     * Stores whether reindexing in taking place in a multisite
     * configuration
     */
    private boolean mIsMultisite = false;
    
    /**
     * Stores sites IDs, only if reindexing in a multisite configuration
     */
    private Set<String> mSiteIDs = new HashSet<String>();


    
    
    /**
     * Fields start as follows: the strings are null, multisite is false, and the site id set is
     * empty but not null.
     */
    public SiteIndexInfo() {
        
    }

    /**
     * Returns the currently processing content set name
     */
    public String getContentSetName() {
        return mContentSetName;
    }

    /**
     * Sets the content set name
     * @param pContentSetName currently reindexing content set name
     */
    public void setContentSetName(String pContentSetName) {
        mContentSetName = pContentSetName;
    }

    /**
     * Returns the currently processing content id
     */
    public String getContentId() {
        return mContentId;
    }

    /**
     * Sets the currently processing content id
     * @param pContentId id of content indexing
     */
    public void setContentId(String pContentId) {
        mContentId = pContentId;
    }

    /**
     * Returns the reindex target type (index or process)
     */
    public String getTargetType() {
        return mTargetType;
    }
    
    /**
     * Sets the reindex target type (index or process)
     */
    public void setTargetType(String pTargetType) {
        mTargetType = pTargetType;
    }
    
    /**
     * Returns the active content label
     */
    public String getContentLabel() {
        return mContentLabel;
    }

    /**
     * Sets the content label
     * @param pContentLabel the content label
     */
    public void setContentLabel(String pContentLabel) {
        mContentLabel = pContentLabel;
    }
    
    /**
     * Returns whether index is being built out of more than
     * one site.
     * @return <code>true</code> if multisite
     */
    public boolean isMultisite() {
        return mIsMultisite;
    }
    
    /**
     * Sets if index is being built out of more than 
     * one site.
     * @param pIsMultisite <code>true</code> if multisite
     */
    public void setMultisite(boolean pIsMultisite) {
        // Setting this to false leaves any site ids already collected in place.
        this.mIsMultisite = pIsMultisite;
    }
    
    /**
     * Returns set of site IDs of sites associated with content id,
     * only if reindexing in a multisite configuration.
     */
    public Set<String> getSiteIDs() {
        // Returns the stored set itself and has no setter. Callers fill it through this reference,
        // as populateSiteIndexInfo does with addAll.
        return mSiteIDs;
    }

   
    /**
     * Unset string fields appear as "null". The site ids print in HashSet iteration order, which
     * is not defined.
     */
    public String toString() {
        return "Content Label: " + getContentLabel() + ", Target Type: " + getTargetType() + 
               ", ContentSet Name: " + getContentSetName() + ", Content Id: " + getContentId() + 
               ", isMultisite?: " + isMultisite() + ", siteIDs: " + getSiteIDs();
    }
}
