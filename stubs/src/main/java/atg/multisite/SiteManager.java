// Stand-in for the host's manager of sites, reading site items from a repository.
package atg.multisite;

import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryView;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the sites, items of the site configuration item descriptor, from the site repository.
 * A site is active when its "enabled" property is Boolean.TRUE.
 */
public class SiteManager {

  /** The property telling whether a site is active. */
  public static final String ENABLED_PROPERTY = "enabled";

  private Repository mSiteRepository;

  private String mSiteConfigurationItemDescriptorName = "siteConfiguration";

  private boolean mMultisiteEnabled;

  /** @return the repository holding the sites */
  public Repository getSiteRepository() {
    return mSiteRepository;
  }

  /** @param pSiteRepository the repository holding the sites */
  public void setSiteRepository(Repository pSiteRepository) {
    mSiteRepository = pSiteRepository;
  }

  /** @return the item descriptor of the sites (default "siteConfiguration") */
  public String getSiteConfigurationItemDescriptorName() {
    return mSiteConfigurationItemDescriptorName;
  }

  /** @return whether more than one site is served (default false) */
  public boolean isMultisiteEnabled() {
    return mMultisiteEnabled;
  }

  /** @param pMultisiteEnabled whether more than one site is served */
  public void setMultisiteEnabled(boolean pMultisiteEnabled) {
    mMultisiteEnabled = pMultisiteEnabled;
  }

  /**
   * @return every site
   */
  public RepositoryItem[] getAllSites() throws RepositoryException {
    RepositoryView view = getSiteRepository().getView(getSiteConfigurationItemDescriptorName());
    RepositoryItem[] sites = view.executeQuery(view.getQueryBuilder().createUnconstrainedQuery());
    return sites == null ? new RepositoryItem[0] : sites;
  }

  /**
   * @return the sites that are active
   */
  public RepositoryItem[] getActiveSites() throws RepositoryException {
    return getSites(true);
  }

  /**
   * @return the sites that are not active
   */
  public RepositoryItem[] getInactiveSites() throws RepositoryException {
    return getSites(false);
  }

  /**
   * @return the site with the id, or null
   */
  public RepositoryItem getSite(String pSiteId) throws RepositoryException {
    return getSiteRepository().getItem(pSiteId, getSiteConfigurationItemDescriptorName());
  }

  /**
   * @return the sites that are active, or those that are not
   */
  private RepositoryItem[] getSites(boolean pActive) throws RepositoryException {
    List<RepositoryItem> sites = new ArrayList<RepositoryItem>();
    for (RepositoryItem site : getAllSites()) {
      if (Boolean.TRUE.equals(site.getPropertyValue(ENABLED_PROPERTY)) == pActive) {
        sites.add(site);
      }
    }
    return sites.toArray(new RepositoryItem[sites.size()]);
  }
}
