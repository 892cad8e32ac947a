/*
 * Tests a remote search client against an in-process SearchRoutingServer that is bound over RMI on
 * a free local port. startServer runs once before every test. It indexes four documents and one
 * metadata item into the fiction and science partitions of environment "books", then stores the
 * server, URL, port and client in static fields that most tests reuse. The helpers index, query
 * and urls build requests and turn results into URL lists, so assertions compare ranked order.
 * Some tests build a separate "shop" server and hand the client the server object directly instead
 * of an RMI URL.
 */
package atg.search.client;

import static org.junit.jupiter.api.Assertions.*;

import atg.nucleus.Nucleus;
import atg.search.events.SearchMessageTools;
import atg.search.events.SimpleSearchMessage;
import atg.search.events.ViewContentMessage;
import atg.search.routing.SearchEnvironmentTarget;
import atg.search.routing.SearchRoutingServer;
import atg.search.routing.DeferredWork;
import atg.search.routing.command.indexing.DeleteItem;
import atg.search.routing.command.indexing.IndexingRequestDeferredWork;
import atg.search.routing.command.indexing.IndexDocument;
import atg.search.routing.command.indexing.InsertItem;
import atg.search.routing.command.indexing.Metadata;
import atg.search.routing.command.indexing.Options;
import atg.search.routing.command.inspect.InspectRequest;
import atg.search.routing.command.search.QueryRequest;
import atg.search.routing.command.search.Result;
import atg.search.routing.command.search.TreeQueryRequest;
import atg.search.routing.command.search.TypeAheadRequest;
import atg.search.routing.command.search.ViewDocumentRequest;
import atg.service.datacollection.DataListener;
import atg.service.resourcepool.ResourcePoolException;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

public class SearchClientTest {

  /**
   * Shared by every test that uses the "books" server; a test that adds a document to it must
   * remove it again, or later result lists change.
   */
  static SearchRoutingServer sServer;
  static String sUrl;
  static int sPort;
  static RemoteSearchClient sClient;

  /**
   * Port 0 lets the operating system pick any free port; the socket is closed so the caller can
   * bind that number itself.
   */
  static int freePort() throws Exception {
    ServerSocket socket = new ServerSocket(0);
    int port = socket.getLocalPort();
    socket.close();
    return port;
  }

  /**
   * The same value goes in as website URL and document URL, and urls later reads
   * getDocument().getUrl(), so results are identified by pUrl; the environment is always "books".
   */
  static void index(SearchClient pClient, String pPartition, String pUrl, String pSet, String pTitle, String pText) throws Exception {
    IndexDocument doc = new IndexDocument();
    doc.setOptions(new Options());
    doc.setWebsiteUrl(pUrl);
    doc.setDocUrl(pUrl);
    doc.setDocsetPath(pSet);
    doc.setDocTitle(pTitle);
    doc.setDocText(pText);
    pClient.index(doc, "books", pPartition);
  }

  /**
   * Keeps result order, so list assertions check ranking, and casts each entry to Result.
   */
  static List<String> urls(List pResults) {
    List<String> urls = new ArrayList<String>();
    for (Object result : pResults) {
      urls.add(((Result) result).getDocument().getUrl());
    }
    return urls;
  }

  @BeforeAll
  public static void startServer() throws Exception {
    // Two environment specs give two targets: "books" with partitions fiction and science, and
    // "news"; the pooled test below expects size 2.
    sServer = new SearchRoutingServer("books:fiction,science", "news");
    sPort = freePort();
    // bind returns the RMI URL that clients connect to; the pooled test also uses it as the
    // working failover address.
    sUrl = sServer.bind(sPort, "Search");
    sClient = new RemoteSearchClient(sUrl, null);
    // The scores quoted in twoPartitionsAnswerAsOne match a count of query words over title plus
    // text, e.g. for "green milk tea", a has green 3 times and tea 3 times, so 6.
    index(sClient, "fiction", "a", "/tea", "Green tea", "green tea and more green tea");
    index(sClient, "fiction", "b", "/tea/black", "Black tea", "black tea with milk");
    index(sClient, "fiction", "c", "/coffee", "Coffee", "coffee with milk");
    index(sClient, "science", "s", "/tea", "Tea chemistry", "the chemistry of tea");
    // item-1 and its author metadata are what the inspect request in everyRequestTypeIsAnswered
    // looks up.
    InsertItem item = new InsertItem();
    item.setItemId("item-1");
    Metadata author = new Metadata();
    author.setName("author");
    author.setContent("Okakura");
    item.addMetadata(author);
    sClient.index(item, "books", "fiction");
  }

  QueryRequest query(String pQuestion, String pPartition) {
    QueryRequest query = new QueryRequest();
    query.setQuestion(pQuestion);
    query.setSearchEnvironmentName("books");
    // Arrays.asList has a fixed size, so the partition list is copied into a modifiable ArrayList.
    query.setLogicalPartitionNames(new ArrayList(Arrays.asList(pPartition)));
    return query;
  }

  @Test
  public void serviceConnectsOnceTheServerIsThere() throws Exception {
    // The primary address names a free port where nothing is bound yet, so the first lookup has to
    // fail.
    SearchClientService service = new SearchClientService();
    int port = freePort();
    service.setPrimaryConnection("rmi://localhost:" + port + "/Late");
    service.doStartService();
    assertThrows(SearchClientException.class, () -> service.getSearchEnvironmentTargets());

    // The server is bound only after the failed call, and the same service then succeeds without a
    // restart, so a failed connect is not final.
    SearchRoutingServer late = new SearchRoutingServer("books:fiction,science");
    late.bind(port, "Late");
    SearchEnvironmentTarget target = (SearchEnvironmentTarget) service.getSearchEnvironmentTargets().iterator().next();
    assertEquals("books", target.getEnvironmentName());
    assertEquals(Arrays.asList("fiction", "science"), target.getLogicalPartitionNameList());
    DynamoHttpServletResponse page = new DynamoHttpServletResponse();
    service.createAdminServlet().service(new DynamoHttpServletRequest(), page);
    // The admin page prints each environment with its partitions in brackets.
    assertTrue(page.getWrittenText().contains("Search environments: [books[fiction, science]]"), page.getWrittenText());
    // Unbinding frees the name and port for the rest of the run.
    late.unbind();
  }

  @Test
  public void pooledConnectionFailsOverAndLocalModeResolvesTheServer() throws Exception {
    Nucleus nucleus = new Nucleus();
    // A one-element array lets the anonymous pool subclass count createResource calls while the
    // captured variable stays final.
    final int[] created = new int[1];
    nucleus.addComponent("/pool", new ServerConnectionPool() {
        public Object createResource() throws ResourcePoolException {
          created[0]++;
          return super.createResource();
        }
      });
    nucleus.addComponent("/local", sServer);
    // create is static yet reads the pool and local path set on this instance, so these settings
    // are shared; they are cleared at the end so other tests don't inherit them.
    ServerConnectionFactory factory = new ServerConnectionFactory();
    factory.setConnectionPool("/pool");
    factory.setLocalAppServerPath("/local");
    // Same port as the live server but an unbound name, so the primary fails and the call falls
    // over to sUrl.
    String unbound = "rmi://localhost:" + sPort + "/Nothing";
    RMIRoutingSearchService pooled = (RMIRoutingSearchService) ServerConnectionFactory.create(unbound, new String[] { sUrl }, 1, nucleus);
    assertEquals(2, pooled.getSearchEnvironmentTargets().size());
    // After the failover the working address is reported as the primary connection.
    assertEquals(sUrl, pooled.getPrimaryConnection());

    // Primary and failover are both unbound, so the exception message must mention failover.
    ServerConnection dead = ServerConnectionFactory.create(unbound, new String[] { unbound + "2" }, 0, nucleus);
    SearchClientException e = assertThrows(SearchClientException.class, () -> dead.getSearchEnvironmentTargets());
    assertTrue(e.getMessage().contains("failover"), e.getMessage());
    // now the primary is marked bad, checkout itself fails over and throws, and the resource
    // still goes back, so one resource serves every call
    assertThrows(SearchClientException.class, () -> dead.getSearchEnvironmentTargets());
    assertThrows(SearchClientException.class, () -> dead.getSearchEnvironmentTargets());
    assertEquals(1, created[0]);

    // The "local" connection string returns the Nucleus component at the local path itself, not a
    // remote proxy.
    assertSame(sServer, ServerConnectionFactory.create("local", null, 0, nucleus));
    factory.setConnectionPool(null);
    factory.setLocalAppServerPath(null);
  }

  @Test
  public void queriesMatchScorePageAndForget() throws Exception {
    SearchSession session = sClient.beginSession();
    // The default mode matches any word: a has green, and b and c have milk.
    QueryRequest any = query("green milk", "fiction");
    assertEquals(Arrays.asList("a", "b", "c"), urls(sClient.search(any, session).getResults()));
    QueryRequest all = query("tea milk", "fiction");
    // AND mode needs every word; only b holds both tea and milk.
    all.setMode(QueryRequest.Mode.AND);
    assertEquals(Arrays.asList("b"), urls(sClient.search(all, session).getResults()));

    // In fiction only a and b contain tea, so with one result per page there are 2 groups and page
    // 0 has more results.
    QueryRequest paged = query("tea", "fiction");
    paged.setPageSize(1);
    paged.setFastPaging(Boolean.TRUE);
    paged.setPageNum(0);
    QueryRequest.Response first = sClient.search(paged, session);
    assertEquals(2, first.getGroupCount());
    assertTrue(first.getHasMoreResults());
    paged.setPageNum(1);
    QueryRequest.Response second = sClient.search(paged, session);
    // With fast paging, the request records where the page it asked for started; page 1 of size 1
    // starts at offset 1.
    assertEquals(1, paged.getPageOffsetInfo().getOffsets().get(0).getOffset());
    assertEquals(Arrays.asList("b"), urls(second.getResults()));
    assertFalse(second.getHasMoreResults());

    // Indexed and deleted again in the same test, so the shared server keeps the four documents
    // the other tests count on.
    index(sClient, "fiction", "d", "/tea", "Temporary tea", "tea");
    DeleteItem delete = new DeleteItem();
    delete.setItemId("d");
    assertTrue(((DeleteItem.Response) sClient.index(delete, "books", "fiction")).getHdoc() > 0);
    assertFalse(urls(sClient.search(query("temporary", "fiction"), session).getResults()).contains("d"));
  }

  @Test
  public void everyRequestTypeIsAnswered() throws Exception {
    SearchSession session = sClient.beginSession();
    // Environment and partitions set on the session apply to every request below, which names
    // neither.
    session.setSearchEnvironmentName("books");
    session.setLogicalPartitionNames(new ArrayList(Arrays.asList("fiction")));

    TreeQueryRequest tree = new TreeQueryRequest();
    tree.setQuestion("tea milk");
    tree.setDocSortOrder(TreeQueryRequest.DocSortOrder.DESCENDING);
    assertEquals(Arrays.asList("b", "a", "c"), urls(sClient.search(tree, session).getResults()));

    TypeAheadRequest typeAhead = new TypeAheadRequest();
    typeAhead.setPrefix("gr");
    assertEquals("green", sClient.search(typeAhead, session).getSuggestions().get(0).getValue());

    ViewDocumentRequest view = new ViewDocumentRequest();
    view.setURL("b");
    view.setInput("milk");
    assertEquals("black tea with <b>milk</b>", sClient.search(view, session).getDocumentText());

    InspectRequest inspect = new InspectRequest();
    inspect.getUrls().add("item-1");
    // The cast picks the search overload that takes a SearchRequest.
    InspectRequest.Response inspected = (InspectRequest.Response) sClient.search((atg.search.routing.command.search.SearchRequest) inspect, session);
    assertEquals("item-1", inspected.getItems().get(0).getUrl());
  }

  @Test
  public void deferredIndexingWorkIsReplayed() throws Exception {
    // A server with one environment and no partitions, which the client calls directly without
    // RMI.
    SearchRoutingServer server = new SearchRoutingServer("shop");
    RemoteSearchClient client = new RemoteSearchClient(server);
    InsertItem item = new InsertItem();
    item.setItemId("i9");
    item.setDocContents("<p>iced tea</p>");
    DeferredWork work = new DeferredWork();
    // The deferred work carries the insert's XML, request code and indexing type; indexing it
    // replays the insert.
    work.setCommand(item.toXML());
    work.setRequestCode(item.getRequestCode());
    work.setIndexingType(item.getIndexingType());
    client.index(new IndexingRequestDeferredWork(work), "shop", null);
    QueryRequest query = new QueryRequest();
    query.setQuestion("iced");
    // The query names no environment and still finds i9 on this single-environment server.
    assertEquals(Arrays.asList("i9"), urls(client.search(query, client.beginSession()).getResults()));
  }

  @Test
  public void twoPartitionsAnswerAsOne() throws Exception {
    QueryRequest query = query("tea", "fiction");
    query.setLogicalPartitionNames(new ArrayList(Arrays.asList("fiction", "science")));
    QueryRequest.Response response = sClient.search(query, sClient.beginSession());
    assertTrue(response.isMultiPartitionSearch());
    // Results from both partitions come back as one ranked list; c is missing because it has no
    // "tea".
    assertEquals(Arrays.asList("a", "b", "s"), urls(response.getResults()));
    // scores: a 6, b 3, s 2, c 1; the second page holds ranks 3 and 4 of both partitions
    QueryRequest paged = query("green milk tea", "fiction");
    paged.setLogicalPartitionNames(query.getLogicalPartitionNames());
    paged.setPageSize(2);
    paged.setPageNum(1);
    QueryRequest.Response second = sClient.search(paged, sClient.beginSession());
    // With scores 6, 3, 2, 1 across both partitions, page 1 of size 2 holds ranks 3 and 4, s and
    // c, out of 4 groups in all.
    assertEquals(Arrays.asList("s", "c"), urls(second.getResults()));
    assertEquals(4, second.getGroupCount());
    assertEquals(1, second.getPageNum());
    assertFalse(second.getHasMoreResults());
  }

  @Test
  public void liveFlagsBulkIndexingAndUnknownEnvironments() throws Exception {
    SearchRoutingServer server = new SearchRoutingServer("shop");
    RemoteSearchClient client = new RemoteSearchClient(server);
    client.setLiveIndexingSupported("shop", false);
    assertFalse(client.isLiveIndexingSupported("shop"));
    IndexDocument doc = new IndexDocument();
    doc.setOptions(new Options());
    doc.setWebsiteUrl("y");
    doc.setDocUrl("y");
    doc.setDocsetPath("/");
    doc.setDocText("yellow");
    // With live indexing off, a plain index call is refused.
    assertThrows(SearchClientException.class, () -> client.index(doc, "shop", null));
    assertNotNull(client.prepareBulkIndexing("shop"));
    // After prepareBulkIndexing the same call is accepted, but the document stays out of search
    // results until finishBulkIndexing.
    client.index(doc, "shop", null);
    QueryRequest query = new QueryRequest();
    query.setQuestion("yellow");
    assertTrue(client.search(query, client.beginSession()).getResults().isEmpty());
    client.finishBulkIndexing("shop");
    assertEquals(1, client.search(query, client.beginSession()).getResults().size());

    // With live searching off, searches on this client fail.
    client.setLiveSearchingSupported("shop", false);
    assertThrows(SearchClientException.class, () -> client.search(query, client.beginSession()));
    query.setSearchEnvironmentName("nowhere");
    // An unknown environment name fails on the shared client, whose live flags were never changed.
    assertThrows(SearchClientException.class, () -> sClient.search(query, sClient.beginSession()));
  }

  @Test
  public void searchesSendTheirMessages() throws Exception {
    final List<Object> received = new ArrayList<Object>();
    SearchMessageTools tools = new SearchMessageTools();
    tools.setDataListeners(new DataListener[] { new DataListener() {
      public void addDataItem(Object pDataItem) {
        received.add(pDataItem);
      }
    } });
    RemoteSearchClient client = new RemoteSearchClient(sUrl, null);
    client.setSearchMessageService(tools);
    // Events are enabled both on the client and on each request below.
    client.setFiringSearchEvents(true);
    QueryRequest query = query("tea", "fiction");
    query.setFiringSearchEvents(true);
    client.search(query, client.beginSession());
    ViewDocumentRequest view = new ViewDocumentRequest();
    view.setSearchEnvironmentName("books");
    view.setURL("a");
    view.setReturn(ViewDocumentRequest.Return.DOCUMENT);
    view.setFiringSearchEvents(true);
    client.search(view, client.beginSession());
    // One message for the query and one for the document view, in that order.
    assertEquals(2, received.size());
    assertEquals("env0", ((SimpleSearchMessage) received.get(0)).getSearchEnvironmentId());
    // The view message's result carries the title indexed for document a in startServer.
    assertEquals("Green tea", ((ViewContentMessage) received.get(1)).getResult().getDocument().getTitle());
  }
}
