/*
 * Checks how SearchMessageTools fans out messages. General data listeners get every message in
 * send order, query listeners get simple search messages, and view-content listeners get view
 * messages. Recorder collects what each listener receives. The assertions also check that a
 * message keeps the request and response it was built from, takes its site from the request and
 * gets an event date.
 */
package atg.search.events;

import static org.junit.jupiter.api.Assertions.*;

import atg.search.routing.SearchTargetNames;
import atg.search.routing.command.search.QueryRequest;
import atg.search.routing.command.search.ViewDocumentRequest;
import atg.service.datacollection.DataListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

public class SearchMessageToolsTest {

  /**
   * Keeps every item it receives, in arrival order.
   */
  static class Recorder implements DataListener {
    List<Object> mItems = new ArrayList<Object>();
    public void addDataItem(Object pDataItem) {
      mItems.add(pDataItem);
    }
  }

  @Test
  public void messagesReachTheirListeners() {
    Recorder first = new Recorder();
    Recorder queries = new Recorder();
    Recorder views = new Recorder();
    SearchMessageTools tools = new SearchMessageTools();
    tools.setDataListeners(new DataListener[] { first });
    tools.setQueryListeners(new DataListener[] { queries });
    tools.setViewContentListeners(new DataListener[] { views });

    QueryRequest query = new QueryRequest();
    query.getSearchTargetNames().setSiteId("books");
    QueryRequest.Response response = new QueryRequest.Response(null);
    SearchTargetNames targets = new SearchTargetNames();
    tools.sendSimpleSearchMessage(new SimpleSearchMessage(query, targets, response));
    ViewDocumentRequest view = new ViewDocumentRequest();
    tools.sendViewContentMessage(new ViewContentMessage(view, targets, null));

    // Sublists of the general listener's items show the same objects reach the specific listeners,
    // and in send order.
    assertEquals(first.mItems.subList(0, 1), queries.mItems);
    assertEquals(first.mItems.subList(1, 2), views.mItems);
    SimpleSearchMessage simple = (SimpleSearchMessage) first.mItems.get(0);
    assertSame(query, simple.getRequest());
    assertSame(response, simple.getResponse());
    // The site comes from the request's target names; the separate targets object passed in has no
    // site set.
    assertEquals("books", simple.getSite());
    assertNotNull(simple.getEventDate());
    assertSame(view, ((ViewContentMessage) first.mItems.get(1)).getRequest());
  }
}
