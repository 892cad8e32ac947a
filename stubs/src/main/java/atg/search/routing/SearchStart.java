/*
 * The start: a short example that does the host framework's part. It registers and configures the
 * search components as configuration would, starts them, indexes text files, submits a question
 * through the query form handler as a page's search form would, prints each result with its
 * click-through id, views the top result as its link would and prints the view's log entry.
 */
package atg.search.routing;

import atg.nucleus.GenericService;
import atg.nucleus.Nucleus;
import atg.reporting.datacollection.search.ViewContentLogEntry;
import atg.reporting.datacollection.search.ViewContentLogEntryGenerator;
import atg.repository.search.testing.SearchAssetTools;
import atg.search.cache.SearchDocumentCache;
import atg.search.cache.SearchQueryCache;
import atg.search.cache.SearchQueryCacheLogger;
import atg.search.cache.droplet.GetClickThroughId;
import atg.search.client.SearchClientService;
import atg.search.client.ServerConnectionFactory;
import atg.search.events.SearchMessageTools;
import atg.search.formhandlers.QueryFormHandler;
import atg.search.formhandlers.SearchContext;
import atg.search.routing.command.indexing.IndexDocument;
import atg.search.routing.command.indexing.Options;
import atg.search.routing.command.search.QueryRequest;
import atg.search.routing.command.search.Result;
import atg.search.routing.command.search.SearchResultsResponse;
import atg.search.routing.command.search.ViewDocumentRequest;
import atg.search.routing.utils.FileUtils;
import atg.service.datacollection.DataListener;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.ServletUtil;

import java.io.File;
import java.util.List;

/**
 * Runs the search client: <code>SearchStart [rmi://host:port/name] file... question</code>.
 * Without an rmi URL a search server stand-in runs in process.
 */
public class SearchStart {

  public static void main(String[] pArgs) throws Exception {
    boolean remote = pArgs.length > 0 && pArgs[0].startsWith("rmi:");
    String question = pArgs[pArgs.length - 1];
    Nucleus nucleus = new Nucleus();
    Nucleus.setGlobalNucleus(nucleus);
    String connection = remote ? pArgs[0] : "local";
    if (!remote) {
      nucleus.addComponent("/atg/search/routing/SearchRoutingServer", new SearchRoutingServer("main"));
      ServerConnectionFactory factory = new ServerConnectionFactory();
      factory.setLocalAppServerPath("/atg/search/routing/SearchRoutingServer");
      nucleus.addComponent("/atg/search/client/ServerConnectionFactory", factory);
    }

    SearchDocumentCache documents = new SearchDocumentCache();
    SearchQueryCache queries = new SearchQueryCache();
    queries.setDocumentCache(documents);
    SearchQueryCacheLogger logger = new SearchQueryCacheLogger();
    logger.setEnabled(true);
    logger.setSearchQueryCacheComponentName("/atg/search/cache/SearchQueryCache");
    ViewContentLogEntryGenerator viewLog = new ViewContentLogEntryGenerator();
    viewLog.setDataListeners(new DataListener[] { new DataListener() {
      public void addDataItem(Object pDataItem) {
        ViewContentLogEntry entry = (ViewContentLogEntry) pDataItem;
        System.out.println("Logged view: " + entry.getURL() + "  " + entry.getTitle() + "  " + entry.getType()
          + "  query " + entry.getQueryId());
      }
    } });
    SearchMessageTools messages = new SearchMessageTools();
    messages.setQueryListeners(new DataListener[] { logger });
    messages.setViewContentListeners(new DataListener[] { viewLog });
    SearchClientService client = new SearchClientService();
    client.setPrimaryConnection(connection);
    client.setFiringSearchEvents(true);
    client.setSearchMessageService(messages);
    SearchContext context = new SearchContext();
    context.setPrimaryConnection(connection);
    context.setFiringSearchEvents(true);
    context.setSearchMessageService(messages);
    QueryRequest request = new QueryRequest();
    request.setFiringSearchEvents(true);
    QueryFormHandler form = new QueryFormHandler();
    form.setSearchContext(context);
    form.setSearchRequest(request);
    form.setSuccessURL("results.jsp");
    form.setErrorURL("error.jsp");
    GetClickThroughId clickIds = new GetClickThroughId();
    clickIds.setSearchQueryCachePath("/atg/search/cache/SearchQueryCache");

    register(nucleus, "/atg/search/cache/SearchDocumentCache", documents);
    register(nucleus, "/atg/search/cache/SearchQueryCache", queries);
    register(nucleus, "/atg/search/cache/SearchQueryCacheLogger", logger);
    register(nucleus, "/atg/reporting/datacollection/search/ViewContentLogEntryGenerator", viewLog);
    register(nucleus, "/atg/search/events/SearchMessageService", messages);
    register(nucleus, "/atg/search/client/SearchClientService", client);
    register(nucleus, "/atg/repository/search/testing/SearchAssetTools", new SearchAssetTools());
    register(nucleus, "/atg/search/formhandlers/SearchContext", context);
    register(nucleus, "/atg/search/formhandlers/QueryFormHandler", form);
    register(nucleus, "/atg/search/cache/droplet/GetClickThroughId", clickIds);

    for (int i = remote ? 1 : 0; i < pArgs.length - 1; i++) {
      File file = new File(pArgs[i]);
      IndexDocument doc = new IndexDocument();
      doc.setOptions(new Options());
      doc.setWebsiteUrl(file.getPath());
      doc.setDocUrl(file.toURI().toString());
      doc.setDocsetPath("/files");
      doc.setDocTitle(file.getName());
      doc.setDocText(FileUtils.fileToString(pArgs[i], "UTF-8"));
      client.index(doc, null, null);
    }

    DynamoHttpServletRequest page = new DynamoHttpServletRequest();
    DynamoHttpServletResponse response = new DynamoHttpServletResponse();
    page.setResponse(response);
    ServletUtil.setCurrentRequest(page);
    request.setQuestion(question);
    form.handleSearch(page, response);
    if (form.getSearchResponse() == null) {
      System.out.println("Search failed: " + form.getFormExceptions());
      return;
    }
    List results = ((SearchResultsResponse) form.getSearchResponse()).getResults();
    for (Object item : results) {
      Result result = (Result) item;
      page.setParameter("result", result);
      page.setParameter("searchClickId", null);
      clickIds.service(page, response);
      System.out.println(result.getScore() + "  " + result.getDocument().getTitle() + "  " + result.getDocument().getUrl()
        + "  click id " + page.getParameter("searchClickId"));
    }
    if (!results.isEmpty()) {
      ViewDocumentRequest view = new ViewDocumentRequest();
      view.setSearchEnvironmentName(form.getSearchResponse().getSearchTargetNames().getSearchEnvironmentName());
      view.setRequestChainToken(form.getSearchResponse().getRequestChainToken());
      view.setURL(((Result) results.get(0)).getDocument().getUrl());
      view.setInput(question);
      view.setReturn(ViewDocumentRequest.Return.DOCUMENT);
      view.setFiringSearchEvents(true);
      ViewDocumentRequest.Response viewed = client.search(view, client.beginSession());
      String text = viewed.getDocumentText();
      System.out.println("Viewed " + viewed.getDocument().getTitle() + ": " + text.substring(0, Math.min(200, text.length())));
    }
  }

  /**
   * Registers a component and starts it, as the host does.
   */
  private static void register(Nucleus pNucleus, String pPath, GenericService pComponent) throws Exception {
    pNucleus.addComponent(pPath, pComponent);
    pComponent.startService();
  }
}
