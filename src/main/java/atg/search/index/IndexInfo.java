package atg.search.index;

import atg.search.multisite.SiteIndexInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Defines a generic class to contain various index information.<p>
 * 
 */
public class IndexInfo implements Serializable {
	/**
	 * Class version string
	 */
	public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/index/IndexInfo.java#2 $$Change: 651448 $"; 

	/**
	 * Initial content id of every new IndexInfo, and the only content-set key that
	 * createLegacyInstance adds. isDefaultContentId compares against it.
	 */
	public static final String DEFAULT_CONTENT_ID = "DEFAULT";
	
	/**
	 * Stores Multisite-specific data for this reindexing request.
	 */
	private SiteIndexInfo mSiteIndexInfo;

	/**
	 * Defines supported incremental state adjustment
	 * operations.
	 */
	public enum IncrementalStateAdjustment {
		/**
		 * A new IndexInfo starts with this value.
		 */
		DEFAULT,
		/**
		 * Sets the incremental state of an index to in-progress
		 * upon completion of a reindex.<p>
		 */
		ADD,
		/**
		 * Sets the incremental state of an index to incomplete
		 * upon completion of a reindex.<p>
		 */
		REMOVE,
		/**
		 * Leaves the incremental state of an index unchanged
		 * upon completion of a reindex.<p>
		 */
		NOOP };

	/**
	 * Stores the incremental state adjustment to make.<p>
	 */
	private IncrementalStateAdjustment mIncrementalStateAdjustment;

	/**
	 * Stores the id of the content set to reindex.<p>
	 */
	private String mContentId;

	/**
	 * Stores a map of all the content sets compatible with this index.<p>
	 */
	private Map<String, Serializable> mContentSetMap;

	/**
	 * Creates a new {@link IndexInfo} object.
	 */
	public IndexInfo() {
		// The map starts empty rather than null, so getContentSetMap can be filled directly after
		// construction.
		this.mContentSetMap = new HashMap<String, Serializable>();
		this.mContentId = DEFAULT_CONTENT_ID;
		this.mIncrementalStateAdjustment = IncrementalStateAdjustment.DEFAULT;
	}

	/**
	 * Returns the Multisite-specific data relevant to this reindexing request.<p>
	 */
	public SiteIndexInfo getSiteIndexInfo() {
	    return this.mSiteIndexInfo;
	}

	/**
	 * Sets the Multisite-specific data relevant to this reindexing request.<p>
	 */
	public void setSiteIndexInfo(SiteIndexInfo pSiteIndexInfo) {
	    this.mSiteIndexInfo = pSiteIndexInfo;
	}
	
	/**
	 * Sets the {@link IncrementalStateAdjustment} to make.
	 */
	public void setIncrementalStateAdjustment(IncrementalStateAdjustment pAdj) {
		this.mIncrementalStateAdjustment = pAdj;
	}

	/**
	 * Gets the currently configured {@link IncrementalStateAdjustment}
	 */
	public IncrementalStateAdjustment getIncrementalStateAdjustment() {
		return this.mIncrementalStateAdjustment;
	}	
	
	/**
	 * Sets the content id to reindex.<p>
	 */
	public void setContentId(String pContentId) {
		this.mContentId = pContentId;
	}

	/**
	 * Returns the content id to reindex.<p>
	 */
	public String getContentId() {
		return this.mContentId;
	}

	/**
	 * This is a convenience method to determine if this IndexInfo represents the default content id value.
	 */
	public boolean isDefaultContentId() {
		// The constant is the receiver, so a content id set to null yields false instead of a
		// NullPointerException.
		return DEFAULT_CONTENT_ID.equals(this.getContentId());
	}
	
	/**
	 * Returns the map of available content types for this index.<p>
	 */
	public Map<String, Serializable> getContentSetMap() {
		// Returns the stored map itself. Changes made through it alter this object, and
		// createLegacyInstance relies on that to add its entry.
		return this.mContentSetMap;
	}

	/**
	 * Sets the content sets associated with this index.<p>
	 * 
	 * @param pContentSetMap the new map of content sets
	 */
	public void setContentSetMap(Map<String, Serializable> pContentSetMap) {
		this.mContentSetMap = pContentSetMap;
	}

	/**
	 * Creates a new IndexInfo instance configured to be compatible with the legacy
	 * behavior, holding only the default content set.
	 */
	public IndexInfo createLegacyInstance() {
		// The result does not depend on this instance's state. It holds one entry, DEFAULT ->
		// "Default", and a new, empty SiteIndexInfo.
		IndexInfo ii = new IndexInfo();
		ii.getContentSetMap().put(DEFAULT_CONTENT_ID, "Default");
		ii.setSiteIndexInfo(new SiteIndexInfo());
		return ii;
	}

	public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("contentId=").append(getContentId());
        sb.append(", incrementalStateAdjustment=").append(getIncrementalStateAdjustment());
        sb.append(", contentSetMap=").append(getContentSetMap());
        sb.append(", siteIndexInfo=").append(getSiteIndexInfo());
        sb.append("}");
        return sb.toString();
    }
}
