package atg.search.routing.command.indexing;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.RoutingCommandException;
import atg.search.routing.command.SearchEngineResponse;

/**
 * AddDocset operation<br>
 */
public class AddDocset extends IndexingRequest {

  /**
   * Class version string
   */
  public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/indexing/AddDocset.java#2 $$Change: 651448 $";

  /**
   * The docset path is required in the request, while the label may stay null.
   */
  private String mDocsetPath;
  private String mDocsetLabel;

  private static final String DOCSET_PATH  = "DocsetPath";
  private static final String DOCSET_LABEL = "DocsetLabel";


  @Override
  public RequestTagType getRequestEnum() {
    return RequestTagType.ADD_DOCSET;
  }

  @Override
  public IndexingLayer getIndexingLayer() {
    // The command is routed at the logical partition layer as a content change.
    return IndexingLayer.LOGICAL;
  }

  @Override
  public IndexingType getIndexingType() {
    return IndexingType.CONTENT;
  }

  @Override
  protected void getBodyXML(StringBuilder pBuf) throws IncompleteCommandException
  {
    // The path goes through appendRequiredElem and the label through appendOptionalElem, because
    // the label is allowed to be null. The path element always comes before the label.
    appendRequiredElem(pBuf, DOCSET_PATH, getDocsetPath());
    appendOptionalElem(pBuf, DOCSET_LABEL, getDocsetLabel());
  }

  /**
   * The path of the docset.
   * 
   * @param pDocsetPath The path for the docset.
   */
  public void setDocsetPath(String pDocsetPath) {
    mDocsetPath = pDocsetPath;
  }

  /**
   * The label for the docset.
   * 
   * @param pDocsetLabel The label for the docset.
   */
  public void setDocsetLabel(String pDocsetLabel) {
    mDocsetLabel = pDocsetLabel;
  }

  /**
   * Returns the path of the docset.
   * 
   * @return The path of the docset.
   */
  public String getDocsetPath() {
    return mDocsetPath;
  }

  /**
   * Returns the label for the docset, which may be <code>null</code>.
   * 
   * @return The label for the docset, which may be <code>null</code>.
   */
  public String getDocsetLabel() {
    return mDocsetLabel;
  }

  /**
   * Wraps a SearchEngineResponse to return elements for fields specific to this command.
   */
  public static class Response extends IndexingResponse {
    /**
     * Class version string
     */
    public static final String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/indexing/AddDocset.java#2 $$Change: 651448 $";

    public Response(SearchEngineResponse pResponse) {
      super(pResponse);
    }
  }

  @Override
  public IndexingResponse processResponse(SearchEngineResponse pResponse) throws RoutingCommandException {
    // The response is only wrapped; no fields specific to this command are parsed.
    return new Response(pResponse);
  }
}
