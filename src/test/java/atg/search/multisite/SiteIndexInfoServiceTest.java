/*
 * Tests SiteIndexInfoService and FindSiteAssociationsDroplet over an in-memory site repository.
 * JUnit gives each test a new repository and service, and setUp fills the repository with site
 * shop (enabled), site outlet (disabled) and three searchContent items. Those items link content
 * ids and labels to sites: books/Books to shop, and books/Books and music/Music to outlet. A
 * SiteManager with multisite turned on connects the service to the repository. The tests check the
 * service's lookups by content id, label and active state, and what the droplet returns and
 * renders.
 */
package atg.search.multisite;

import static org.junit.jupiter.api.Assertions.*;

import atg.multisite.SiteManager;
import atg.nucleus.naming.ParameterName;
import atg.repository.MemoryRepository;
import atg.repository.MemoryRepositoryItem;
import atg.search.index.IndexInfo;
import atg.search.multisite.droplets.FindSiteAssociationsDroplet;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class SiteIndexInfoServiceTest {

  MemoryRepository mRepository = new MemoryRepository("sites");
  SiteIndexInfoService mService = new SiteIndexInfoService();

  /**
   * Creates a siteConfiguration item whose enabled property decides whether it counts as active.
   */
  MemoryRepositoryItem site(String pId, boolean pEnabled) {
    MemoryRepositoryItem site = mRepository.createItem("siteConfiguration", pId);
    site.setPropertyValue(SiteManager.ENABLED_PROPERTY, pEnabled);
    return site;
  }

  /**
   * Creates a searchContent item that ties a content id and label to one site.
   */
  void content(String pId, String pContentId, String pLabel, MemoryRepositoryItem pSite) {
    MemoryRepositoryItem item = mRepository.createItem("searchContent", pId);
    item.setPropertyValue("contentId", pContentId);
    item.setPropertyValue("contentLabel", pLabel);
    item.setPropertyValue("siteConfiguration", pSite);
  }

  @BeforeEach
  public void setUp() {
    MemoryRepositoryItem shop = site("shop", true);
    MemoryRepositoryItem outlet = site("outlet", false);
    content("c1", "books", "Books", shop);
    content("c2", "books", "Books", outlet);
    content("c3", "music", "Music", outlet);
    SiteManager manager = new SiteManager();
    manager.setSiteRepository(mRepository);
    manager.setMultisiteEnabled(true);
    mService.setSiteManager(manager);
  }

  @Test
  public void populateAddsTheSitesOfTheContentId() throws Exception {
    // The legacy instance maps the default content id to "Default".
    IndexInfo legacy = new IndexInfo().createLegacyInstance();
    assertEquals("Default", legacy.getContentSetMap().get(IndexInfo.DEFAULT_CONTENT_ID));
    SiteIndexInfo info = legacy.getSiteIndexInfo();
    info.setContentId("books");
    // Both sites holding books content are added, whether or not they are enabled.
    mService.populateSiteIndexInfo(info);
    assertTrue(info.isMultisite());
    assertEquals(new HashSet<String>(Arrays.asList("shop", "outlet")), info.getSiteIDs());
  }

  @Test
  public void siteLookups() throws Exception {
    Collection<String> active = mService.getCachedActiveSiteIds();
    // Only shop is enabled, so only shop is active.
    assertEquals(new HashSet<String>(Arrays.asList("shop")), active);
    // a caller's set stays whole while the cache is cleared and reloaded
    mService.clearActiveSiteIdCache();
    assertEquals(new HashSet<String>(Arrays.asList("shop")), active);
    // Of the ids given, outlet is the disabled one.
    assertEquals(new HashSet<String>(Arrays.asList("outlet")),
                 mService.getInactiveSiteIds(Arrays.asList("shop", "outlet")));
    // Only c3 has the Music label, and it points at outlet.
    assertEquals(new HashSet<String>(Arrays.asList("outlet")),
                 mService.getSiteIdsAssociatedWithContentLabels(Arrays.asList("Music")));
    // outlet holds c2 (books, Books) and c3 (music, Music), so both content ids come back.
    assertEquals(new HashSet<String>(Arrays.asList("books", "music")),
                 mService.getContentIdsFor(Arrays.asList("outlet"), Arrays.asList("Books", "Music")));
    assertEquals("outlet", mService.getSite("outlet").getRepositoryId());
  }

  static Collection<?> sites(DynamoHttpServletRequest pRequest) {
    // Reads the collection the droplet stores under its SITES output parameter.
    return (Collection<?>) pRequest.getObjectParameter(ParameterName.getParameterName(FindSiteAssociationsDroplet.SITES));
  }

  @Test
  public void dropletSetsTheSitesOfIdsAndLabels() throws Exception {
    FindSiteAssociationsDroplet droplet = new FindSiteAssociationsDroplet();
    droplet.setSiteIndexInfoService(mService);
    DynamoHttpServletRequest request = new DynamoHttpServletRequest();
    request.setParameter("contentIds", "books, music");
    request.setParameter("contentLabels", new String[] { "Music" });
    // contentIds is one string that the droplet splits on the given regex.
    request.setParameter("splitRegex", ",");
    droplet.service(request, new DynamoHttpServletResponse());
    // The result is a single site item, outlet, and output is the only parameter rendered.
    assertEquals(Collections.singleton(mRepository.getItem("outlet", "siteConfiguration")), sites(request));
    assertEquals(Arrays.asList("output"), request.getRenderedParameters());
  }

  @Test
  public void dropletRendersOutputWhenTheLookupFails() throws Exception {
    // An item descriptor that does not exist makes the service's repository lookup fail.
    mService.setSearchContentItemDescriptorName("missing");
    FindSiteAssociationsDroplet droplet = new FindSiteAssociationsDroplet();
    droplet.setSiteIndexInfoService(mService);
    DynamoHttpServletRequest request = new DynamoHttpServletRequest();
    request.setParameter("contentIds", "books");
    droplet.service(request, new DynamoHttpServletResponse());
    // Even then the droplet sets an empty collection and still renders output.
    assertTrue(sites(request).isEmpty());
    assertEquals(Arrays.asList("output"), request.getRenderedParameters());
  }
}
