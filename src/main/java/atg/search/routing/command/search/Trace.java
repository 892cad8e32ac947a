package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;
import atg.search.routing.utils.Diff;
import atg.search.routing.utils.SearchMessageNode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The trace part of the diagnostics: one "item" child per traced item, indexed by URL as Inspect
 * indexes its items.
 */
public class Trace extends SearchXMLObject implements Serializable {

  private List<ItemTrace> mItems;

  /**
   * Index over mItems keyed by URL, kept in step by addItem. Items with a null or empty URL are
   * in the list but not in this map; a later item with the same URL replaces the earlier one.
   */
  private HashMap<String, ItemTrace> mUrlToTraceMap;

  private static final String TRACE = "trace";
  private static final String ITEM = "item";

  /**
   * Equal when the items match, in order.
   * @param pObject a Trace
   * @return true if the items are equal
   */
  public boolean equals(Object pObject) {
    return Diff.compare(getItems(), ((Trace) pObject).getItems());
  }

  /**
   * Gets the traced items.
   * @return the items, or null when there are none
   */
  public List<ItemTrace> getItems() {
    return mItems;
  }

  /**
   * Adds an item; the first add creates the list and the URL map together.
   */
  void addItem(ItemTrace pItem) {
    if (mItems == null) {
      mItems = new ArrayList<ItemTrace>();
      mUrlToTraceMap = new HashMap<String, ItemTrace>();
    }
    mItems.add(pItem);
    if (pItem.getUrl() != null && pItem.getUrl().length() > 0) {
      mUrlToTraceMap.put(pItem.getUrl(), pItem);
    }
  }

  /**
   * Gets the items by URL.
   * @return the map, or null when there are no items
   */
  protected HashMap<String, ItemTrace> getUrlToTraceMap() {
    return mUrlToTraceMap;
  }

  /**
   * Reads the trace child of the given node.
   * @param pXml the parent node
   * @return the trace, or null when there is no trace child
   */
  protected static Trace fromXmlParser(SearchMessageNode pXml) {
    Trace trace = null;
    SearchMessageNode idx = pXml.getChild(TRACE);
    if (idx != null) {
      trace = new Trace();
      for (SearchMessageNode itemIdx : idx.getChildren(ITEM)) {
        trace.addItem(ItemTrace.fromXmlParser(itemIdx));
      }
    }
    return trace;
  }

  /**
   * Adds all items of another trace to this one; a null trace or one without items changes
   * nothing.
   * @param pTrace the other trace
   */
  void merge(Trace pTrace) {
    if (pTrace != null && pTrace.getItems() != null) {
      for (ItemTrace item : pTrace.getItems()) {
        addItem(item);
      }
    }
  }

  /**
   * Gets the tag.
   * @return "trace"
   */
  public String getRequestTag() {
    return TRACE;
  }

  protected void getBodyXML(StringBuilder pBuf) throws IncompleteCommandException {
    if (getItems() != null) {
      for (ItemTrace item : getItems()) {
        appendOptionalElem(pBuf, ITEM, item);
      }
    }
  }
}
