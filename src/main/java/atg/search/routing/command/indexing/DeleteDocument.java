package atg.search.routing.command.indexing;

import atg.core.util.StringUtils;
import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.RoutingCommandException;
import atg.search.routing.command.SearchEngineResponse;

/**
 * DeleteDocument operation<br>
 */
public class DeleteDocument extends IndexingRequest {

  /**
   * Class version string
   */
  public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/indexing/DeleteDocument.java#2 $$Change: 651448 $";

  private String mWebsiteUrl;
  private Boolean mTentative;

  private static final String WEBSITE_URL = "WebsiteUrl";
  private static final String TENTATIVE   = "Tentative";

  @Override
  public RequestTagType getRequestEnum() {
    return RequestTagType.DELETE_DOCUMENT;
  }

  /**
   * Uses the inherited hash string, falling back to the website URL when that is blank.
   */
  @Override
  public String getStringForHash() {
    // Example: with a blank inherited value and a website URL of "doc-7", the hash string is
    // "doc-7". If both are unset the result is null.
    String stringForHash = super.getStringForHash();
    if (!StringUtils.isBlank(stringForHash)) {
      return stringForHash;
    }
    return getWebsiteUrl();
  }

  @Override
  public IndexingLayer getIndexingLayer() {
    // This is routed at the physical layer as a content change. The hash fallback to the URL feeds
    // whatever routing uses getStringForHash.
    return IndexingLayer.PHYSICAL;
  }

  @Override
  public IndexingType getIndexingType() {
    return IndexingType.CONTENT;
  }

  @Override
  protected void getBodyXML(StringBuilder pCmd) throws IncompleteCommandException {
    // The website URL is written through appendRequiredElem and Tentative through
    // appendOptionalElem.
    appendRequiredElem(pCmd, WEBSITE_URL, getWebsiteUrl());
    appendOptionalElem(pCmd, TENTATIVE, getTentative());
  }

  /**
   * Sets the website_url of the document to delete.
   * 
   * @param pWebsiteUrl The website_url of the document to delete.
   */
  public void setWebsiteUrl(String pWebsiteUrl) {
    mWebsiteUrl = pWebsiteUrl;
  }

  /**
   * Sets whether to return only the number of documents to delete. Set this to
   * <code>true</code> to just return the number of documents to be deleted. If this command is being
   * used to group a set of delete calls to apply in one change, set this to <code>false</code>.
   * 
   * @param pTentative Whether the command returns only the number of documents to delete, or the
   *        command is being used with an ApplyChanges or RemoveChanges call.
   */
  public void setTentative(Boolean pTentative) {
    mTentative = pTentative;
  }

  /**
   * Returns the website_url of the document to delete.
   * 
   * @return The website_url of the document to delete.
   */
  public String getWebsiteUrl() {
    return mWebsiteUrl;
  }

  /**
   * Returns a flag indicating whether to return only the number of documents to delete.
   * 
   * @return Whether the command returns only the number of documents to delete (<code>true</code>),
   *         or the command is being used with an ApplyChanges or RemoveChanges call (<code>false</code>).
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
    public static final String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/indexing/DeleteDocument.java#2 $$Change: 651448 $";

    public Response(SearchEngineResponse pResponse) {
      super(pResponse);
    }
  }

  @Override
  public IndexingResponse processResponse(SearchEngineResponse pResponse) throws RoutingCommandException {
    return new Response(pResponse);
  }
}
