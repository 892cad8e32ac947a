/*
 * Checks that SearchQueryCache keeps the responses of event-firing queries, keyed by request
 * identifier, along with their documents. It also checks that the cache drops the oldest query
 * once it is full and that the GetClickThroughId droplet builds a click id from it. setUp indexes
 * two documents into an in-memory server and registers the cache in a Nucleus under CACHE_PATH. It
 * binds a request holding that Nucleus as the current request and lets a logger listening to
 * client search events fill the cache.
 */
package atg.search.cache;

import static org.junit.jupiter.api.Assertions.*;

import atg.nucleus.Nucleus;
import atg.search.cache.droplet.GetClickThroughId;
import atg.search.client.RemoteSearchClient;
import atg.search.events.SearchMessageTools;
import atg.search.routing.SearchRoutingServer;
import atg.search.routing.command.indexing.IndexDocument;
import atg.search.routing.command.indexing.Options;
import atg.search.routing.command.search.Document;
import atg.search.routing.command.search.QueryRequest;
import atg.search.routing.command.search.Result;
import atg.service.datacollection.DataListener;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.ServletUtil;

import java.util.Arrays;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class SearchQueryCacheTest {

  /**
   * The only link the logger and the droplet have to the cache; both are given this path, not the
   * cache object.
   */
  static final String CACHE_PATH = "/test/SearchQueryCache";

  RemoteSearchClient mClient;
  SearchQueryCache mCache;
  DynamoHttpServletRequest mRequest;

  @BeforeEach
  public void setUp() throws Exception {
    mClient = new RemoteSearchClient(new SearchRoutingServer("books"));
    for (String name : new String[] { "tea", "coffee" }) {
      IndexDocument doc = new IndexDocument();
      doc.setOptions(new Options());
      doc.setWebsiteUrl("/drinks/" + name + ".html");
      doc.setDocsetPath("/drinks");
      doc.setDocUrl("/drinks/" + name + ".html");
      doc.setDocTitle(name);
      doc.setDocText("hot " + name);
      mClient.index(doc, "books", "main");
    }
    mCache = new SearchQueryCache();
    // A size of two: after three searches only the last two stay, as
    // oldestQueryIsDroppedPastTheSize checks.
    mCache.setQueryCount(2);
    mCache.setDocumentCache(new SearchDocumentCache());
    mCache.doStartService();
    Nucleus nucleus = new Nucleus();
    nucleus.addComponent(CACHE_PATH, mCache);
    mRequest = new DynamoHttpServletRequest();
    mRequest.setNucleus(nucleus);
    // The logger and droplet get only CACHE_PATH, so the cache is reached through the Nucleus of
    // this current request.
    ServletUtil.setCurrentRequest(mRequest);

    SearchQueryCacheLogger logger = new SearchQueryCacheLogger();
    logger.setEnabled(true);
    logger.setSearchQueryCacheComponentName(CACHE_PATH);
    SearchMessageTools tools = new SearchMessageTools();
    tools.setDataListeners(new DataListener[] { logger });
    mClient.setSearchMessageService(tools);
    mClient.setFiringSearchEvents(true);
  }

  @AfterEach
  public void tearDown() {
    // Clears the current request so that it does not carry over into later tests.
    ServletUtil.setCurrentRequest(null);
  }

  /**
   * pEvents decides whether the query fires search events, and so whether the logger puts it into
   * the cache.
   */
  QueryRequest.Response search(String pQuestion, boolean pEvents) throws Exception {
    QueryRequest query = new QueryRequest();
    query.setQuestion(pQuestion);
    query.setFiringSearchEvents(pEvents);
    return mClient.search(query, mClient.beginSession());
  }

  @Test
  public void searchIsCachedAndItsDocumentsFound() throws Exception {
    QueryRequest.Response response = search("tea", true);
    CacheElement element = mCache.get(response.getRequestIdentifier());
    // assertSame shows the cache keeps the response object itself.
    assertSame(response, element.getResponse());
    assertEquals("tea", element.getRequest().getQuestion());

    Document doc = ((Result) response.getResults().get(0)).getDocument();
    // The returned id is a second key for the document; the URL is the first.
    String id = mCache.putDocument(response.getRequestIdentifier(), doc);
    assertSame(doc, mCache.getDocument("/drinks/tea.html"));
    assertSame(doc, mCache.getDocumentById(id));
  }

  @Test
  public void oldestQueryIsDroppedPastTheSize() throws Exception {
    // Trace with a size of two: tea is stored first, then coffee, and hot (which matches both
    // documents) pushes tea out.
    String first = search("tea", true).getRequestIdentifier();
    search("coffee", true);
    search("hot", true);
    assertNull(mCache.get(first));
    // Once a query has left the cache, putDocument gives no id for it.
    assertNull(mCache.putDocument(first, null));
  }

  @Test
  public void clickThroughIdJoinsTokenAndDocumentId() throws Exception {
    GetClickThroughId droplet = new GetClickThroughId();
    droplet.setSearchQueryCachePath(CACHE_PATH);
    QueryRequest.Response response = search("tea", true);
    Result result = (Result) response.getResults().get(0);
    mRequest.setParameter("result", result);
    droplet.service(mRequest, new DynamoHttpServletResponse());
    String id = mCache.getDocumentCache().getId("/drinks/tea.html");
    // The click id is the query's chain token, a comma, then the document cache's id for the
    // result's URL.
    assertEquals(response.getRequestChainToken() + "," + id, mRequest.getParameter("searchClickId"));
    // The droplet renders its output parameter exactly once.
    assertEquals(Arrays.asList("output"), mRequest.getRenderedParameters());
  }

  @Test
  public void clickThroughIdIsNotSetForAnUncachedQuery() throws Exception {
    GetClickThroughId droplet = new GetClickThroughId();
    droplet.setSearchQueryCachePath(CACHE_PATH);
    // With events off, the logger never caches this query, so the droplet finds nothing to build
    // an id from.
    mRequest.setParameter("result", search("tea", false).getResults().get(0));
    droplet.service(mRequest, new DynamoHttpServletResponse());
    assertNull(mRequest.getParameter("searchClickId"));
    // Output is still rendered once even when no click id is set.
    assertEquals(Arrays.asList("output"), mRequest.getRenderedParameters());
  }
}
