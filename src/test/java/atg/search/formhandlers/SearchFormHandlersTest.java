/*
 * Tests search form handlers as a page drives them. Each test builds a handler through handler,
 * which gives it a SearchContext, a request, an asset-tools object and success and error URLs. It
 * then calls a handle method with the shared request and response and checks the redirect, the
 * form errors and the response. The static Nucleus holds the server that indexDocuments fills with
 * five tea documents and one coffee document in partition fiction. Before each test, page links
 * the response to the request and points the local connection path at that server.
 */
package atg.search.formhandlers;

import static org.junit.jupiter.api.Assertions.*;

import atg.nucleus.Nucleus;
import atg.repository.RepositoryItem;
import atg.repository.search.testing.SearchAssetTools;
import atg.search.client.RemoteSearchClient;
import atg.search.client.SearchClient;
import atg.search.client.ServerConnectionFactory;
import atg.search.routing.SearchEnvironmentTarget;
import atg.search.routing.SearchRoutingServer;
import atg.search.routing.command.indexing.IndexDocument;
import atg.search.routing.command.indexing.Options;
import atg.search.routing.command.search.BrowseRequest;
import atg.search.routing.command.search.CategorizeRequest;
import atg.search.routing.command.search.QueryRequest;
import atg.search.routing.command.search.Result;
import atg.search.routing.command.search.SearchRequest;
import atg.search.routing.command.search.SearchResponse;
import atg.search.routing.command.search.SearchResultsResponse;
import atg.search.routing.command.search.SimilarDocsRequest;
import atg.search.routing.command.search.StructuredQueryRequest;
import atg.search.routing.command.search.StructuredStatement;
import atg.search.routing.command.search.SuggestedCategory;
import atg.service.collections.filter.CachedCollectionFilter;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The form handlers as a page drives them, against an in-process search server reached through
 * the "local" connection.
 */
class SearchFormHandlersTest {

  /**
   * Static so that indexDocuments can register the server before any test, and handlers with a
   * null connection find it through this Nucleus.
   */
  private static final Nucleus NUCLEUS = new Nucleus();

  /**
   * JUnit makes a new test instance per test method, so each test starts with a fresh request and
   * response.
   */
  private DynamoHttpServletRequest mRequest = new DynamoHttpServletRequest();
  private DynamoHttpServletResponse mResponse = new DynamoHttpServletResponse();

  @BeforeAll
  static void indexDocuments() throws Exception {
    SearchRoutingServer server = new SearchRoutingServer("books:fiction,science");
    NUCLEUS.addComponent("/test/SearchServer", server);
    SearchClient client = new RemoteSearchClient(server);
    // tea/n says "tea" n times, so a query for tea ranks tea/5 first
    String tea = "";
    for (int i = 1; i <= 5; i++) {
      tea += "tea ";
      index(client, "http://tea/" + i, "Tea " + i, tea + "green", "/drinks/tea");
    }
    index(client, "http://coffee/1", "Coffee", "coffee black strong", "/drinks/coffee");
  }

  @BeforeEach
  void page() {
    mRequest.setResponse(mResponse);
    // Set before each test because the local path is shared state that other code can clear.
    new ServerConnectionFactory().setLocalAppServerPath("/test/SearchServer");
  }

  private static void index(SearchClient pClient, String pUrl, String pTitle, String pText, String pDocset)
    throws Exception {
    IndexDocument doc = new IndexDocument();
    doc.setOptions(new Options());
    doc.setWebsiteUrl(pUrl);
    doc.setDocsetPath(pDocset);
    doc.setDocUrl(pUrl);
    doc.setDocTitle(pTitle);
    doc.setDocText(pText);
    pClient.index(doc, "books", "fiction");
  }

  /** A handler as configuration sets it up; a null connection means the local server. */
  private static <T extends BaseSearchFormHandler> T handler(T pHandler, SearchRequest pRequest, String pConnection) {
    SearchContext context = new SearchContext();
    // Without a connection string the context resolves the server through the Nucleus, i.e. the
    // local path set in page.
    if (pConnection == null) context.setNucleus(NUCLEUS);
    else context.setPrimaryConnection(pConnection);
    pHandler.setSearchContext(context);
    pHandler.setSearchRequest(pRequest);
    pHandler.setSearchAssetTools(new SearchAssetTools());
    pHandler.setSuccessURL("results.jsp");
    pHandler.setErrorURL("error.jsp");
    return pHandler;
  }

  private static QueryFormHandler queryHandler(String pQuestion) {
    return handler(new QueryFormHandler(), query(pQuestion), null);
  }

  /**
   * Page 0 of size 2, so the five tea matches span three pages.
   */
  private static QueryRequest query(String pQuestion) {
    QueryRequest query = new QueryRequest();
    query.setQuestion(pQuestion);
    query.setSearchEnvironmentName("books");
    query.setLogicalPartitionNames(Arrays.asList("fiction"));
    query.setPageNum(0);
    query.setPageSize(2);
    return query;
  }

  private static List<String> urls(SearchResponse pResponse) {
    List<String> urls = new ArrayList<String>();
    // Only results responses can be read this way; the categorize response is read through its own
    // type.
    for (Object result : ((SearchResultsResponse) pResponse).getResults()) {
      urls.add(((Result) result).getDocument().getUrl());
    }
    return urls;
  }

  @Test
  void searchAnswersOnSuccessAndFailsOnError() throws Exception {
    QueryFormHandler form = queryHandler("tea");
    // false means the handler sent a redirect, here to the success URL.
    assertFalse(form.handleSearch(mRequest, mResponse));
    assertEquals("results.jsp", mResponse.getRedirect());
    // The first page holds the two highest-ranked tea documents.
    assertEquals(Arrays.asList("http://tea/5", "http://tea/4"), urls(form.getSearchResponse()));
    SearchEnvironmentTarget target = (SearchEnvironmentTarget) form.getEnvironmentTargets().iterator().next();
    assertEquals("books", target.getEnvironmentName());
    // The partition names come from the connected environment, not from the request, which names
    // only fiction.
    assertEquals(Arrays.asList("fiction", "science"), new ArrayList<Object>(form.getLogicalPartitionNames()));
    // With no request the handler lists no partitions.
    assertTrue(handler(new QueryFormHandler(), null, null).getLogicalPartitionNames().isEmpty());

    // The socket is closed at once, so nothing listens on the port and the RMI connection fails.
    ServerSocket socket = new ServerSocket(0);
    socket.close();
    QueryFormHandler down = handler(new QueryFormHandler(), query("tea"),
                                    "rmi://localhost:" + socket.getLocalPort() + "/Nothing");
    assertFalse(down.handleSearch(mRequest, mResponse));
    assertEquals("error.jsp", mResponse.getRedirect());
    assertEquals(1, down.getFormExceptions().size());
    // A failed search leaves no response, one form exception and a redirect to the error URL.
    assertNull(down.getSearchResponse());

    QueryRequest attic = query("tea");
    attic.setSearchEnvironmentName("attic");
    QueryFormHandler unknown = handler(new QueryFormHandler(), attic, null);
    // Clearing the earlier redirect makes the next assertion see only what this handler sends.
    mResponse.sendLocalRedirect(null, mRequest);
    assertFalse(unknown.handleSearch(mRequest, mResponse));
    assertEquals("error.jsp", mResponse.getRedirect());
    assertEquals(1, unknown.getFormExceptions().size());

    // with no error page the page stays, showing the error, and is not sent to the success page
    QueryFormHandler noErrorPage = handler(new QueryFormHandler(), attic, null);
    noErrorPage.setErrorURL(null);
    mResponse.sendLocalRedirect(null, mRequest);
    // Without an error URL, handleSearch returns true and sends no redirect, so the page renders
    // the error itself.
    assertTrue(noErrorPage.handleSearch(mRequest, mResponse));
    assertNull(mResponse.getRedirect());
    assertEquals(1, noErrorPage.getFormExceptions().size());
  }

  @Test
  void goToPageSearchesTheSavedRequestAgain() throws Exception {
    QueryFormHandler form = queryHandler("tea");
    // The request is saved so handleGoToPage can run it again.
    form.getSearchRequest().setSaveRequest(true);
    form.handleSearch(mRequest, mResponse);
    // Five matches at two per page give 3 pages.
    assertEquals(3, form.getPagesAvailable());
    form.setGoToPage(2);
    form.handleGoToPage(mRequest, mResponse);
    // Ranks run tea/5, tea/4 | tea/3, tea/2 | tea/1, so page 2 is the second pair, and page
    // numbers here count from 1.
    assertEquals(Arrays.asList("http://tea/3", "http://tea/2"), urls(form.getSearchResponse()));
    assertEquals(Integer.valueOf(2), form.getGoToPage());
  }

  @Test
  void loadSearchConnectAndClear(@TempDir File pDir) throws Exception {
    File file = new File(pDir, "request.xml");
    Files.write(file.toPath(), query("coffee").toXML().getBytes("UTF-8"));
    // Parsed without the current request, so the handler itself must carry the environment and
    // the keep-XML flag over to the loaded request.
    QueryFormHandler form = handler(new QueryFormHandler() {
        @Override
        protected SearchRequest stringToRequest(String pString) {
          return QueryRequest.valueOf(pString, null);
        }
      }, query("tea"), null);
    form.setRequestFile(file.getPath());
    form.setShowXml(true);
    // The loaded coffee request replaces the tea request and is searched at once; false because it
    // redirects.
    assertFalse(form.handleLoadAndSearch(mRequest, mResponse));
    QueryRequest loaded = (QueryRequest) form.getSearchRequest();
    assertEquals("coffee", loaded.getQuestion());
    assertEquals("books", loaded.getSearchEnvironmentName());
    assertTrue(loaded.isKeepingXml());
    assertEquals(Arrays.asList("http://coffee/1"), urls(form.getSearchResponse()));

    // handleLoad reads the file again into a new request object and returns true, since it does
    // not redirect.
    assertTrue(form.handleLoad(mRequest, mResponse));
    assertNotSame(loaded, form.getSearchRequest());
    assertEquals("coffee", ((QueryRequest) form.getSearchRequest()).getQuestion());

    SearchClient client = form.getSearchClient();
    // Connecting builds a new client in place of the old one.
    assertTrue(form.handleConnect(mRequest, mResponse));
    assertNotSame(client, form.getSearchClient());

    form.setClearFormURL("search.jsp");
    // Clearing redirects to the clear URL and drops the request, response, file and the context's
    // session.
    assertFalse(form.handleClearForm(mRequest, mResponse));
    assertEquals("search.jsp", mResponse.getRedirect());
    assertNull(form.getSearchRequest());
    assertNull(form.getSearchResponse());
    assertNull(form.getRequestFile());
    assertNull(form.getSearchContext().getSearchSession(null));
  }

  @Test
  void otherHandlersSearchWithTheirRequests() throws Exception {
    BrowseRequest browse = new BrowseRequest();
    // Browsing returns the documents under the given docset path; only coffee/1 lies under
    // /drinks/coffee.
    browse.setDocSetPath("/drinks/coffee");
    BrowseFormHandler browser = handler(new BrowseFormHandler(), browse, null);
    browser.handleSearch(mRequest, mResponse);
    assertEquals(Arrays.asList("http://coffee/1"), urls(browser.getSearchResponse()));

    StructuredStatement statement = new StructuredStatement();
    statement.setName("s1");
    statement.setQueryText("coffee");
    StructuredQueryRequest structured = new StructuredQueryRequest();
    structured.addStatement(statement);
    StructuredQueryFormHandler structuredForm = handler(new StructuredQueryFormHandler(), structured, null);
    structuredForm.handleSearch(mRequest, mResponse);
    assertEquals(Arrays.asList("http://coffee/1"), urls(structuredForm.getSearchResponse()));

    SimilarDocsRequest similar = new SimilarDocsRequest();
    // TEXT mode compares the input text with indexed documents, and coffee/1 should come first.
    similar.setMode(SimilarDocsRequest.Mode.TEXT);
    similar.setInput("strong black coffee");
    SimilarDocsFormHandler similarForm = handler(new SimilarDocsFormHandler(), similar, null);
    similarForm.handleSearch(mRequest, mResponse);
    assertEquals("http://coffee/1", urls(similarForm.getSearchResponse()).get(0));

    CategorizeRequest categorize = new CategorizeRequest();
    categorize.setInputMode(CategorizeRequest.CategorizeInputMode.TEXT);
    categorize.setInput("black coffee");
    CategorizeFormHandler categorizer = handler(new CategorizeFormHandler(), categorize, null);
    categorizer.handleSearch(mRequest, mResponse);
    List<SuggestedCategory> categories = ((CategorizeRequest.Response) categorizer.getSearchResponse()).getCategories();
    // The first suggested category is the docset path of the coffee document.
    assertEquals("/drinks/coffee", categories.get(0).getPath());
  }

  @Test
  void multipleSubmitHelperAsksEveryHandler() throws Exception {
    QueryFormHandler[] forms = { queryHandler("tea"), queryHandler("green") };
    MultipleSubmitHelper helper = new MultipleSubmitHelper();
    helper.setQueryFormHandlers(forms);
    helper.setQuestion("coffee");
    // handleQuestion puts the same question into every handler's request, so both tea and green
    // handlers now search for coffee.
    assertTrue(helper.handleQuestion(mRequest, mResponse));
    for (QueryFormHandler form : forms) {
      form.handleSearch(mRequest, mResponse);
      assertEquals(Arrays.asList("http://coffee/1"), urls(form.getSearchResponse()));
    }
  }

  @Test
  void processorsSeeTheRequestTheResponseAndRedirect() throws Exception {
    final List<SearchResponse> seen = new ArrayList<SearchResponse>();
    QueryFormHandler form = queryHandler("tea");
    form.setSearchRequestProcessors(new SearchRequestProcessor[] { new SearchRequestProcessor() {
        public SearchRequest processSearchRequest(SearchRequest pInRequest, DynamoHttpServletRequest pRequest, Object pForm) {
          // The request processor swaps the tea query for a coffee query before it is sent.
          return query("coffee");
        }
      } });
    form.setSearchResponseProcessors(new SearchResponseProcessor[] { new SearchResponseProcessor() {
        public SearchResponse processSearchResponse(SearchResponse pInResponse, DynamoHttpServletRequest pRequest, Object pForm) {
          seen.add(pInResponse);
          return pInResponse;
        }
      } });
    form.setSearchRedirectProcessors(new SearchRedirectProcessor[] { new SearchRedirectProcessor() {
        public boolean handleAutoRedirect(SearchResponse pResponse, DynamoHttpServletRequest pRequest, Object pArg) {
          // The redirect fires only when coffee/1 is among the results.
          return urls(pResponse).contains("http://coffee/1");
        }
        public String getRedirect(SearchResponse pResponse) {
          return "/coffee.jsp";
        }
      } });
    form.handleSearch(mRequest, mResponse);
    assertEquals(Arrays.asList("http://coffee/1"), urls(form.getSearchResponse()));
    assertEquals(Arrays.asList(form.getSearchResponse()), seen);
    assertEquals("/coffee.jsp", mResponse.getRedirect());
    // With redirects on, the handler follows the processor's URL and keeps no list of redirects.
    assertNull(form.getRedirects());

    // With redirects disabled the page gets the URL to offer instead.
    form.setRedirectEnabled(false);
    assertFalse(form.handleSearch(mRequest, mResponse));
    assertEquals("results.jsp", mResponse.getRedirect());
    // With redirects off, the handler goes to the success page and lists the URL for the page to
    // offer.
    assertEquals(Arrays.asList("/coffee.jsp"), form.getRedirects());
  }

  @Test
  void filterFetchingFillsThePageWithResultsThatPass() throws Exception {
    CollectionFilterFetchingProxy fetcher = new CollectionFilterFetchingProxy();
    fetcher.setFilter(new CachedCollectionFilter() {
        protected boolean accept(Object pItem, RepositoryItem pProfile) {
          // odd-numbered tea documents only
          return ((Result) pItem).getDocument().getUrl().matches(".*[13579]");
        }
      });
    QueryFormHandler form = queryHandler("tea");
    form.setResultsFetcher(fetcher);
    form.handleSearch(mRequest, mResponse);
    // page 0 holds tea/5 and tea/4, so tea/3 comes from page 1
    SearchResultsResponse response = (SearchResultsResponse) form.getSearchResponse();
    // tea/4 fails the filter, so its place is filled with tea/3 from the next page; two results
    // are returned.
    assertEquals(Arrays.asList("http://tea/5", "http://tea/3"), urls(response));
    assertEquals(2, response.getResponseCount());
    QueryRequest request = (QueryRequest) form.getSearchRequest();
    // Page number and size read back as 0 and 2 after fetching beyond the first page.
    assertEquals(Integer.valueOf(0), request.getPageNum());
    assertEquals(Integer.valueOf(2), request.getPageSize());

    // page 1 starts at tea/3 also when more than a page is fetched
    fetcher.setFetchFactor(2);
    request.setPageNum(1);
    form.handleSearch(mRequest, mResponse);
    // Page 1 holds tea/3 and tea/2; tea/2 fails, so tea/1 from the page after fills the second
    // slot.
    assertEquals(Arrays.asList("http://tea/3", "http://tea/1"), urls(form.getSearchResponse()));
  }
}
