/*
 * Checks that a generator listening to search events turns a document view that follows a query
 * into one log entry, and logs nothing when disabled. The view helper indexes one document into an
 * in-memory routing server and wires events from the client through SearchMessageTools to the
 * generator. The generator passes its entries to a listener that collects them in mEntries. The
 * helper then runs a query and a view of the found document.
 */
package atg.reporting.datacollection.search;

import static org.junit.jupiter.api.Assertions.*;

import atg.search.client.RemoteSearchClient;
import atg.search.events.SearchMessageTools;
import atg.search.routing.SearchRoutingServer;
import atg.search.routing.command.indexing.IndexDocument;
import atg.search.routing.command.indexing.Options;
import atg.search.routing.command.search.ParserOptions;
import atg.search.routing.command.search.QueryRequest;
import atg.search.routing.command.search.ViewDocumentRequest;
import atg.search.routing.utils.Language;
import atg.service.datacollection.DataListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

public class ViewContentLogEntryGeneratorTest {

  /**
   * Filled by the inner listener; a test reads it only after view returns.
   */
  final List<Object> mEntries = new ArrayList<Object>();

  /**
   * Returns the query's response so that the caller can compare the entry's environment id and
   * query id with it.
   */
  QueryRequest.Response view(boolean pEnabled) throws Exception {
    RemoteSearchClient client = new RemoteSearchClient(new SearchRoutingServer("books"));
    IndexDocument doc = new IndexDocument();
    doc.setOptions(new Options());
    doc.setWebsiteUrl("/drinks/tea.html");
    doc.setDocsetPath("/drinks");
    doc.setDocUrl("/drinks/tea.html");
    doc.setDocTitle("Tea");
    doc.setDocText("green tea");
    // The document must be indexed before the query runs so that the question "tea" can find it.
    client.index(doc, "books", "main");

    ViewContentLogEntryGenerator generator = new ViewContentLogEntryGenerator();
    generator.setEnabled(pEnabled);
    generator.setDataListeners(new DataListener[] { new DataListener() {
      public void addDataItem(Object pDataItem) {
        mEntries.add(pDataItem);
      }
    } });
    SearchMessageTools tools = new SearchMessageTools();
    tools.setDataListeners(new DataListener[] { generator });
    client.setSearchMessageService(tools);
    // Events are switched on at the client here and on the view request at 807, so the view
    // reaches the generator.
    client.setFiringSearchEvents(true);

    QueryRequest query = new QueryRequest();
    query.setQuestion("tea");
    QueryRequest.Response found = client.search(query, client.beginSession());
    ViewDocumentRequest request = new ViewDocumentRequest();
    request.setFiringSearchEvents(true);
    // The chain token ties the view to the query; the first test expects this same token as the
    // entry's query id.
    request.setRequestChainToken(found.getRequestChainToken());
    request.setURL("/drinks/tea.html");
    request.setReturn(ViewDocumentRequest.Return.DOCUMENT);
    ParserOptions options = new ParserOptions();
    // English parser options; the entry's language code "en" is the code Language.ENGLISH carries.
    options.setLanguage(Language.ENGLISH);
    request.setParserOptions(options);
    client.search(request, client.beginSession());
    return found;
  }

  @Test
  public void viewingADocumentLogsOneEntry() throws Exception {
    QueryRequest.Response found = view(true);
    assertEquals(1, mEntries.size());
    ViewContentLogEntry entry = (ViewContentLogEntry) mEntries.get(0);
    assertEquals("/drinks/tea.html", entry.getURL());
    assertEquals("Tea", entry.getTitle());
    assertEquals("HTML", entry.getType());
    assertEquals(found.getSearchTargetNames().getSearchEnvironmentId(), entry.getEnvironmentId());
    // Without this check, two null environment ids would still pass the equality above.
    assertNotNull(entry.getEnvironmentId());
    assertEquals("en", entry.getLanguageCode());
    assertEquals(found.getRequestChainToken(), entry.getQueryId());
  }

  @Test
  public void disabledGeneratorLogsNothing() throws Exception {
    view(false);
    // The view still runs and fires events, but a disabled generator hands nothing to the
    // listener.
    assertTrue(mEntries.isEmpty());
  }
}
