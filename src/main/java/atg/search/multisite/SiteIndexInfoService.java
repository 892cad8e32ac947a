package atg.search.multisite;

import atg.multisite.SiteManager;
import atg.nucleus.GenericService;
import atg.repository.Query;
import atg.repository.QueryBuilder;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryView;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Nucleus component that knows how to contact the Site Manager and return information
 * about a specific content ID.
 */
public class SiteIndexInfoService extends GenericService {
    public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/multisite/SiteIndexInfoService.java#2 $$Change: 651448 $";

    /**
     * Returned in place of a null query result so callers can iterate without a null check. A
     * zero-length array has no elements to change, so one instance serves every caller.
     */
    private static final RepositoryItem[] EMPTY_REPOSITORY_ITEM_ARRAY = new RepositoryItem[0];
    
    private SiteManager mSiteManager;
    
    /**
     * These names are used directly in repository queries and must match the property and item
     * descriptor names the site repository defines.
     */
    private String mSearchContentIdPropertyName = "contentId";
    private String mSearchSiteConfigurationPropertyName = "siteConfiguration";
    private String mSearchContentLabelPropertyName = "contentLabel";
    private String mSiteNamePropertyName = "name";
    private String mSearchContentItemDescriptorName = "searchContent";

    /**
     * An expiry of 0 makes the first getCachedActiveSiteIds call load the cache.
     */
    private long mNextUpdateOfActiveSiteIdCache = 0L;
    /**
     * 1 * 60 * 1000 = 60,000 ms.
     */
    private long mSiteIdCacheTTL = 1 * 60 * 1000L; // 1 minute cache
    /**
     * This set is also the lock for cache updates, so it must not be reassigned.
     */
    private Collection<String> mActiveSiteIdCache = new HashSet<String>();

    public SiteIndexInfoService() {
    }
   
    /**
     * Takes effect at the next refresh, because the expiry is computed when the cache is reloaded.
     * A value of 0 or less makes every lookup reload.
     */
    public void setSiteIdCacheTTLMsecs(long pMsecs) {
        mSiteIdCacheTTL = pMsecs;
    }
    
    public long getSiteIdCacheTTLMsecs() {
        return mSiteIdCacheTTL;
    }
    
    public String getSearchContentItemDescriptorName() {
        return mSearchContentItemDescriptorName;
    }
    

    public void setSearchContentItemDescriptorName(String pName) {
        mSearchContentItemDescriptorName = pName;
    }

    /**
     * Returns the property name containing the Content ID in the searchContent item descriptor,
     * defaulting to contentId.
     */
    public String getSearchContentIdPropertyName() {
        return mSearchContentIdPropertyName;
    }

    public void setSearchContentIdPropertyName(String pName) {
        mSearchContentIdPropertyName = pName;
    }

    /**
     * Returns the property name containing the Content Label in the searchContent item descriptor,
     * defaulting to contentLabel.
     */
    public String getSearchContentLabelPropertyName() {
        return mSearchContentLabelPropertyName;
    }

    public void setSearchContentLabelPropertyName(String pName) {
        mSearchContentLabelPropertyName = pName;
    }
    
    /**
     * Returns the property name containing the Site name 
     */
    public String getSiteNamePropertyName() {
        return mSiteNamePropertyName;
    }

    public void setSiteNamePropertyName(String pSiteNamePropertyName) {
        mSiteNamePropertyName = pSiteNamePropertyName;
    }
    
    /**
     * Returns the property name containing the Site Configuration in the searchContent item descriptor,
     * defaulting to siteConfiguration.
     */
    public String getSearchSiteConfigurationPropertyName() {
        return mSearchSiteConfigurationPropertyName;
    }

    public void setSearchSiteConfigurationPropertyName(String pName) {
        mSearchSiteConfigurationPropertyName = pName;
    }

    
    /**
     * Returns a reference to the nucleus SiteManager component
     */
    public SiteManager getSiteManager() {
        return mSiteManager;
    }

    public void setSiteManager(SiteManager pSiteManager) {
        mSiteManager = pSiteManager;
    }

    /**
     * Determines the Sites associated with the content ID passed in.
     * 
     * @throws RepositoryException
     */
    public void populateSiteIndexInfo(SiteIndexInfo pSiteIndexInfo) throws RepositoryException {
        // The flag is set first because site ids are only collected when it is true. Ids already
        // in the set are kept, since addAll merges.
        pSiteIndexInfo.setMultisite(isMultisite(pSiteIndexInfo));
        
        vlogDebug("populateSiteIndexInfo() {0}", pSiteIndexInfo);

        if (pSiteIndexInfo.isMultisite()) {
            // The single content id is turned into searchContent items, then de-duplicated sites,
            // then sites passed through filterSitesForIndexing, then site ids.
            pSiteIndexInfo.getSiteIDs().addAll(repositoryItemToId(filterSitesForIndexing(pSiteIndexInfo,getSitesAssociatedWithContentIds(Arrays.asList(pSiteIndexInfo.getContentId())))));   
        }

        vlogDebug("  SiteIndexInfo populated is {0}", pSiteIndexInfo);
    }


    /**
     * Subclasses can override if desired, to filter sites in a content set 
     * during reindexing.  By default includes all sites.
     */
    public Collection<RepositoryItem> filterSitesForIndexing(SiteIndexInfo pSiteIndexInfo,
            Collection<RepositoryItem> pSites) {
        // Returns the given collection unchanged.
        return pSites;
    }
    
    /**
     * Returns the set of site IDs that are currently active
     */
    public Collection<String> getActiveSiteIds() {
        // Returns an empty set when multisite is off or no SiteManager is set. Repository errors
        // are logged, and an empty set is returned for them too.
        if (isMultisite(null)) {
            try {
                return repositoryItemToId(getActiveSites());
            } catch (RepositoryException re) {
                vlogError(re, "Error getting active site IDs");
            }
        }
        return new HashSet<String>();
    }
    
    /**
     * Returns the set of all site IDs for existing sites.
     */
        public Collection<String> getAllSiteIds() {
                if (isMultisite(null)) {
                        try {
                                return repositoryItemToId(getAllSites());
                        } catch (RepositoryException re) {
                                vlogError(re, "Error getting all site IDs");
                        }
                }
                return new HashSet<String>();
        }

    /**
     * Returns a Collection of contentIds from a Collection of siteIds and contentLabels.
     * @param pSiteIds a Collection of site stable ids.
     * @param pContentLabels a Collection of labels.
     */
    public Collection<String> getContentIdsFor(Collection<String> pSiteIds, Collection<String> pContentLabels) throws RepositoryException {
       Set<String> ids= new HashSet<String>();
        // If either collection is empty, no query runs and the result is empty. A null argument
        // throws a NullPointerException here.
        if (pSiteIds.size() > 0 && pContentLabels.size() > 0) {
            for (RepositoryItem contentItem : getSearchContentItemsFor(pSiteIds, pContentLabels)) {
                // Several items with the same content id collapse into one entry.
                ids.add((String)contentItem.getPropertyValue(getSearchContentIdPropertyName()));   
            }
        }
        return ids;
    }       
    
    protected Collection<RepositoryItem> uniqueSitesFromSearchContentItems(RepositoryItem[] pSearchContentItems) throws RepositoryException {
        // A null query result is treated as no items.
        if (pSearchContentItems == null) {
            return new HashSet<RepositoryItem>();
        }
        // Keyed by repository id, so a site referenced by several items appears once. For example,
        // items pointing at sites A, A and B give two sites. Items with no site are skipped.
        Map<String, RepositoryItem> combiner = new HashMap<String, RepositoryItem>();
        for (RepositoryItem ri : pSearchContentItems) {
            RepositoryItem site = (RepositoryItem)ri.getPropertyValue(getSearchSiteConfigurationPropertyName());
            if (site != null) {
                combiner.put(site.getRepositoryId(), site);               
            }
        }
        // Iteration order is not defined.
        return combiner.values();
    }

    /**
    * Returns a Collection of repository ids as Strings from repositories item.
    * @param pItems a Collection of RepositoryItem 
    */
    public Collection<String> repositoryItemToId(Collection<RepositoryItem> pItems) throws RepositoryException {
        // Delegates to the array overload. A null collection throws a NullPointerException at
        // pItems.size().
        return repositoryItemToId(pItems.toArray(new RepositoryItem[pItems.size()])); 
    }
    
    /**
    * Returns a Collection of repository ids as Strings from repositories item.
    * @param pItems an array of RepositoryItem 
    */
    protected Collection<String> repositoryItemToId(RepositoryItem[] pItems) throws RepositoryException {
        Set<String> res = new HashSet<String>();
        // A null array gives an empty set.
        if (pItems != null) {
            for (RepositoryItem ri : pItems) {
                res.add(ri.getRepositoryId());
            }
        }
        return res;
    }
    
    /**
     * Returns a Collection of site IDs that are associated with this content ID.
     * @param pContentIds Content ids.
     */
    public Collection<String> getSiteIdsAssociatedWithContentIds(Collection<String> pContentIds) throws RepositoryException {
        return repositoryItemToId(getSitesAssociatedWithContentIds(pContentIds));
    }
    
    /**
     * Returns a Collection of sites that are associated with this content Id.
     * @param pContentIds Content ids.
     */
    public Collection<RepositoryItem> getSitesAssociatedWithContentIds(Collection<String> pContentIds) throws RepositoryException {
        return getSitesAssociatedWith(pContentIds, getSearchContentIdPropertyName(), getSearchContentItemDescriptorName());
    }
    
    /**
     * Returns a Collection of site IDs that are associated with this content Label.
     * @param pContentLabels Content labels.
     */
    public Collection<String> getSiteIdsAssociatedWithContentLabels(
            Collection<String> pContentLabels) throws RepositoryException {
        return repositoryItemToId(getSitesAssociatedWithContentLabels(pContentLabels));
    }

    /**
     * Returns a Collection of sites that are associated with this content Label.
     * @param pContentLabels Content labels.
     */
    public Collection<RepositoryItem> getSitesAssociatedWithContentLabels(
                    Collection<String> pContentLabels) throws RepositoryException {
        return getSitesAssociatedWith(pContentLabels, getSearchContentLabelPropertyName(), getSearchContentItemDescriptorName());
    }
    
    
    /**
     * Returns a Collection of sites that are associated with content ids or labels.
     * @param pContentItems a list of content items.
     * @param pPropertyName a property name of the content.
     * @param pItemDescriptorName a item descriptor name of the content.
     */
    public Collection<RepositoryItem> getSitesAssociatedWith(Collection<String> pContentItems, String pPropertyName, String pItemDescriptorName) throws RepositoryException {
        // Requires a SiteManager. The query matches items whose pPropertyName value is one of
        // pContentItems.
        Repository repository = getSiteManager().getSiteRepository();
        RepositoryView view = repository.getView(pItemDescriptorName);
        QueryBuilder qb = view.getQueryBuilder();
        
        return uniqueSitesFromSearchContentItems(view.executeQuery(
                        qb.createIncludesQuery(
                                        qb.createConstantQueryExpression(pContentItems), 
                                        qb.createPropertyQueryExpression(pPropertyName))));
    }
    
    /**
     * Returns a Collection of sites that are associated with both content ids and labels.
     * @param pContentIds a collection of content ids.
     * @param pContentLabels a collection of content labels.
     */
    public Collection<RepositoryItem> getSitesAssociatedWithContentIdsAndLabels(Collection<String> pContentIds, Collection<String> pContentLabels) throws RepositoryException {
        Repository repository = getSiteManager().getSiteRepository();
        RepositoryView view = repository.getView(getSearchContentItemDescriptorName());
        QueryBuilder qb = view.getQueryBuilder();
        // An item must match both a listed label and a listed content id.
        return uniqueSitesFromSearchContentItems(view.executeQuery(
                qb.createAndQuery(new Query[] {
                        qb.createIncludesQuery(
                                        qb.createConstantQueryExpression(pContentLabels), 
                                        qb.createPropertyQueryExpression(getSearchContentLabelPropertyName())),
                        qb.createIncludesQuery(
                                qb.createConstantQueryExpression(pContentIds), 
                                qb.createPropertyQueryExpression(getSearchContentIdPropertyName()))
                })));
    }
    
    /**
     * Returns an array of searchContent items that are associated with both the sites and content label
     * @param pSiteIds a collection of site ids.
     * @param pContentLabels the content labels for the sites.
     */
    public RepositoryItem[] getSearchContentItemsFor(Collection<String> pSiteIds, Collection<String> pContentLabels) throws RepositoryException {
        Repository repository = getSiteManager().getSiteRepository();
        RepositoryView view = repository.getView(getSearchContentItemDescriptorName());
        QueryBuilder qb = view.getQueryBuilder();
        RepositoryItem[] res = view.executeQuery(
                qb.createAndQuery(new Query[] {
                        qb.createIncludesQuery(
                                        qb.createConstantQueryExpression(pContentLabels), 
                                        qb.createPropertyQueryExpression(getSearchContentLabelPropertyName())),
                        qb.createIncludesQuery(
                                qb.createConstantQueryExpression(pSiteIds), 
                                qb.createPropertyQueryExpression(getSiteManager().getSiteConfigurationItemDescriptorName()))
                }));   
        // A null result is mapped to the shared empty array.
        return ((res == null)? EMPTY_REPOSITORY_ITEM_ARRAY : res);
    }
    
    /**
     * Returns an array of searchContent items that are associated with the site
     * @param pSiteId a site id.
     */
    public RepositoryItem[] getSearchContentItemsFor(String pSiteId) throws RepositoryException {
        Repository repository = getSiteManager().getSiteRepository();
        RepositoryView view = repository.getView(getSearchContentItemDescriptorName());
        QueryBuilder qb = view.getQueryBuilder();
        // Matches items whose property equals pSiteId exactly.
        RepositoryItem[] res = view.executeQuery( 
                qb.createComparisonQuery (qb.createConstantQueryExpression(pSiteId),
                                                qb.createPropertyQueryExpression(getSiteManager().getSiteConfigurationItemDescriptorName()), QueryBuilder.EQUALS)); 
        return ((res == null)? EMPTY_REPOSITORY_ITEM_ARRAY : res);
    }

    /**
     * Returns an array of repository items for those sites that are currently active.
     */
    public RepositoryItem[] getActiveSites() {
        // If no SiteManager is set, or the repository fails, the error is logged and an empty
        // array is returned.
        RepositoryItem[] res = null;
        try {
            if (getSiteManager() != null) {
                res = getSiteManager().getActiveSites();
            }
        } catch (RepositoryException re) {
            vlogError(re, "Unable to fetch active sites");
        }
        return ((res == null)? EMPTY_REPOSITORY_ITEM_ARRAY : res);
    }
    
    /**
     * Returns an array of repository items for all sites, regardless of whether any of them are active.
     */
        public RepositoryItem[] getAllSites() {
                RepositoryItem[] res = null;
        try {
            if (getSiteManager() != null) {
                res = getSiteManager().getAllSites();
            }
        } catch (RepositoryException re) {
            vlogError(re, "Unable to fetch active sites");
        }
        return ((res == null)? EMPTY_REPOSITORY_ITEM_ARRAY : res);
        }
    
    /**
     * Returns false if this sites set contains any reference to an inactive site.
     */
    public boolean containsInactiveSiteIds(Collection<String> pSiteIds) {
        return getInactiveSiteIds(pSiteIds).size() == 0;
    }
    
    /**
     * Returns inactive siteIds subset of input set
     */
    public Collection<String> getInactiveSiteIds(Collection<String> pSiteIds) {
        // Works on a copy so the caller's collection is not changed. For example, {a, b, c} with
        // active ids {a} gives {b, c}. This may trigger a cache reload.
        HashSet<String> inactive = new HashSet<String>(pSiteIds);
        inactive.removeAll(getCachedActiveSiteIds());
        return inactive;
    }

    /**
     * Returns the list of inactive sites
     */
    public RepositoryItem[] getInactiveSites() {
        SiteManager sm = getSiteManager();
        if (sm != null) {
            try {
                return sm.getInactiveSites();
            } catch(RepositoryException re) {
                vlogError(re, "Unable to get list of inactive sites from SiteManager");               
            }
        }
        return EMPTY_REPOSITORY_ITEM_ARRAY;
    }
    
    public void clearActiveSiteIdCache() {
        // Resetting the expiry to 0 makes the next getCachedActiveSiteIds call reload the cache.
        synchronized(mActiveSiteIdCache) {
            mNextUpdateOfActiveSiteIdCache = 0L;
            mActiveSiteIdCache.clear();
        }
    }
    
    /**
     * Returns a copy of the currently active site ID set, with a reasonable cache TTL.
     */
    public Collection<String> getCachedActiveSiteIds() {
        synchronized(mActiveSiteIdCache) {
            // Reloads once the current time reaches the stored expiry.
            if (System.currentTimeMillis() >= mNextUpdateOfActiveSiteIdCache) {
                // Runs while this thread already holds the same monitor. Java monitors are
                // reentrant, so the nested synchronized block does not block.
                clearActiveSiteIdCache();
                mActiveSiteIdCache.addAll(getActiveSiteIds());
                // The expiry is measured from the end of the reload. A reload finishing at
                // 1,000,000 ms with the default TTL next refreshes at 1,060,000 ms.
                mNextUpdateOfActiveSiteIdCache = System.currentTimeMillis() + getSiteIdCacheTTLMsecs();
            }
            return new HashSet<String>(mActiveSiteIdCache);
        }
    }
    

    public RepositoryItem getSite(String pSiteId) {
    	try {
			// A repository error is logged as a warning and null is returned.
			return getSiteManager().getSite(pSiteId);
		} catch (RepositoryException re) {
			// Log the exception and return null
			vlogWarning(re, "Unable to get site {0}", pSiteId);
		}
    	return null;
    }

    /**
     * Determines if this content set is multisite, by the merit of whether
     * Multisite has been enabled in the SiteManager.
     */
    protected boolean isMultisite(SiteIndexInfo pSiteIndexInfo) {
        // The argument is not consulted; callers here pass null. The result depends only on the
        // SiteManager, and with no manager it is false.
        SiteManager sm = getSiteManager();
        if (sm != null) {
            return sm.isMultisiteEnabled();
        }
        return false;
    }

    
    public String getSiteId(RepositoryItem pSite) {
        return pSite.getRepositoryId();
    }
    
    public String getSiteName(RepositoryItem pSite) {
        // The site must have a non-null value for the name property, otherwise toString throws a
        // NullPointerException.
        return pSite.getPropertyValue(getSiteNamePropertyName()).toString();
    }

}
