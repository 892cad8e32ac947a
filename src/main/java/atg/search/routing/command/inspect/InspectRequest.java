package atg.search.routing.command.inspect;

import atg.search.routing.MergeException;
import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.RoutingCommandException;
import atg.search.routing.command.SearchEngineResponse;
import atg.search.routing.command.search.ItemInspect;
import atg.search.routing.command.search.SearchRequest;
import atg.search.routing.command.search.SearchResponse;
import atg.search.routing.utils.SearchMessageNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the engine for the indexed items with the given URLs:
 * <code>&lt;inspect&gt;&lt;url&gt;...&lt;/url&gt;...&lt;/inspect&gt;</code>. The engine answers
 * with one <code>&lt;item url='...'&gt;</code> per item found, as the inspect part of the
 * diagnostics writes it, under the answer's root element.
 */
public class InspectRequest extends SearchRequest {

  private static final String URL = "url";

  private List<String> mUrls = new ArrayList<String>();

  /**
   * Gets the URLs of the items to inspect.
   * @return the URLs
   */
  public List<String> getUrls() {
    return mUrls;
  }

  public void setUrls(List<String> pUrls) {
    mUrls = pUrls;
  }

  protected void getBodyXML(StringBuilder pBuf) throws IncompleteCommandException {
    for (String url : getUrls()) {
      appendOptionalElem(pBuf, URL, url);
    }
  }

  @Override
  protected SearchResponse processSearchResponse(SearchEngineResponse pResponse) throws RoutingCommandException {
    return new Response(pResponse);
  }

  @Override
  public int getRequestId() {
    return 6;
  }

  /**
   * The inspected items of an inspect answer.
   */
  public static class Response extends SearchResponse {

    private static final String ITEM = "item";

    private List<ItemInspect> mItems = new ArrayList<ItemInspect>();

    /**
     * Merges the answers of several partitions: the items of all of them, in order.
     * @param pRequest the request
     * @param pResponses the partitions' responses
     * @throws MergeException if there is nothing to merge
     */
    public Response(InspectRequest pRequest, List<SearchResponse> pResponses) throws MergeException {
      handleMerge(pRequest, pResponses);
    }

    /**
     * Reads the item children of the answer's root.
     * @param pResponse the engine's answer
     */
    public Response(SearchEngineResponse pResponse) {
      super(pResponse);
      SearchMessageNode root = getNonSAXParser().getRoot();
      if (root != null) {
        for (SearchMessageNode item : root.getChildren(ITEM)) {
          mItems.add(ItemInspect.fromXmlParser(item));
        }
      }
    }

    protected void merge(SearchRequest pRequest, List<SearchResponse> pResponses) throws MergeException {
      for (SearchResponse response : pResponses) {
        mItems.addAll(((Response) response).getItems());
      }
    }

    /**
     * Gets the inspected items.
     * @return the items; never null
     */
    public List<ItemInspect> getItems() {
      return mItems;
    }
  }
}
