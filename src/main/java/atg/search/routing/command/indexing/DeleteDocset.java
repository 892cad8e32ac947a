package atg.search.routing.command.indexing;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.RoutingCommandException;
import atg.search.routing.command.SearchEngineResponse;

/**
 * DeleteDocset operation<br>
 */
public class DeleteDocset extends IndexingRequest {

  /**
   * Class version string
   */
  public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/indexing/DeleteDocset.java#2 $$Change: 651448 $";

  private String mDocsetPath;
  /**
   * Tentative is a Boolean, so it has three states: null (unset), true or false.
   */
  private Boolean mTentative;

  private static final String DOCSET_PATH = "DocsetPath";
  private static final String TENTATIVE   = "Tentative";

  @Override
  public RequestTagType getRequestEnum() {
    return RequestTagType.DELETE_DOCSET;
  }

  @Override
  public IndexingLayer getIndexingLayer() {
    // A docset delete is routed at the logical layer, while a single DeleteDocument goes to the
    // physical layer.
    return IndexingLayer.LOGICAL;
  }

  @Override
  public IndexingType getIndexingType() {
    return IndexingType.CONTENT;
  }

  @Override
  protected void getBodyXML(StringBuilder pCmd) throws IncompleteCommandException {
    // The docset path is written through appendRequiredElem and Tentative through
    // appendOptionalElem, in that order.
    appendRequiredElem(pCmd, DOCSET_PATH, getDocsetPath());
    appendOptionalElem(pCmd, TENTATIVE, getTentative());
  }

  /**
   * Sets the path of the docset.
   * 
   * @param pDocsetPath The path of the docset.
   */
  public void setDocsetPath(String pDocsetPath) {
    mDocsetPath = pDocsetPath;
  }

  /**
   * Sets whether to return only the number of documents to delete. Set this to
   * <code>true</code> to just return the number of documents to be deleted. If this command is being
   * used to group a set of delete calls to apply in one change number later,
   * set this to <code>false</code>.
   * 
   * @param pTentative Whether the command returns only the number of documents to delete, or the
   *        command is being used with an ApplyChanges or RemoveChanges.
   */
  public void setTentative(Boolean pTentative) {
    mTentative = pTentative;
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
   * Returns a flag indicating whether to return only the number of documents to delete.
   * 
   * @return Whether the command returns only the number of documents to delete (<code>true</code>),
   *         or the command is being used with an ApplyChanges or RemoveChanges (<code>false</code>).
   */
  public Boolean getTentative() {
    return mTentative;
  }

  /**
   * Wraps a SearchEngineResponse to return elements for fields specific to this command.
   */
  public static class Response extends IndexingResponse {
    /**
     * Class version string
     */
    public static final String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/indexing/DeleteDocset.java#2 $$Change: 651448 $";

    public Response(SearchEngineResponse pResponse) {
      super(pResponse);
    }
  }

  @Override
  public IndexingResponse processResponse(SearchEngineResponse pResponse) throws RoutingCommandException {
    // The response is only wrapped. No document count is parsed out here, even when tentative is
    // true.
    return new Response(pResponse);
  }
}
