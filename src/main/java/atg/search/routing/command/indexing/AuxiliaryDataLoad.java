package atg.search.routing.command.indexing;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.RoutingCommandException;
import atg.search.routing.command.SearchEngineResponse;

/**
 * AuxiliaryDataLoad operation<br>
 */
public class AuxiliaryDataLoad extends IndexingRequestWithFileContent implements Optionable {

  /**
   * Class version string
   */
  public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/indexing/AuxiliaryDataLoad.java#2 $$Change: 651448 $";

  /**
   * The preIndex flag is a Boolean so it can be left unset (null) as well as true or false.
   */
  private Options mOptions;
  private Boolean mPreIndex;

  private static final String OPTIONS = "Options";
  private static final String FILE_PATH = "FilePath";
  private static final String PRE_INDEX = "PreIndex";


  @Override
  public IndexingLayer getIndexingLayer() {
    return IndexingLayer.LOGICAL;
  }

  @Override
  public IndexingType getIndexingType() {
    // This is a post-indexing operation at the logical layer, unlike the content operations.
    return IndexingType.POST;
  }

  @Override
  public RequestTagType getRequestEnum() {
    return RequestTagType.AUXILIARY_DATA_LOAD;
  }

  @Override
  protected void getBodyXML(StringBuilder pCmd) throws IncompleteCommandException {
    appendRequiredElem(pCmd, OPTIONS, getOptions());
    // At least one of FileContent or FilePath must be set. Both may be set, and then both are
    // sent.
    if ((getFileContent() == null) && (getFilePath() == null)) {
      throw new IncompleteCommandException(getRequestTag(), "Missing one of FileContent or FilePath");
    }
    appendOptionalElem(pCmd, FILE_PATH, getFilePath());
    if (getFileContent() != null) {
      // The content is appended as is, with no escaping, so it must already be valid XML content,
      // such as the output of ConvertText.
      pCmd.append("<FileContent>").append(getFileContent()).append("</FileContent>");
    }
    // Element order is Options, FilePath, FileContent, PreIndex.
    appendOptionalElem(pCmd, PRE_INDEX, getPreIndex());
  }

  @Override
  public Options getOptions() {
    return mOptions;
  }

  @Override
  public void setOptions(Options pOptions) {
    mOptions = pOptions;
  }

  /**
   * Returns whether the loaded data will be present in the newly generated index.
   * 
   * @return Whether the loaded data will be present in the newly generated index.
   */
  public Boolean getPreIndex() {
    return mPreIndex;
  }

  /**
   * Sets whether the loaded data will be present in the newly generated index.
   * 
   * @param pPreIndex Whether the loaded data will be present in the newly generated index.
   */
  public void setPreIndex(Boolean pPreIndex) {
    mPreIndex = pPreIndex;
  }


  /**
   * Wraps a SearchEngineResponse to return elements for fields specific to this command.
   */
  public static class Response extends IndexingResponse {
    /**
     * Class version string
     */
    public static final String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/indexing/AuxiliaryDataLoad.java#2 $$Change: 651448 $";

    public Response(SearchEngineResponse pResponse) {
      super(pResponse);
    }
  }

  @Override
  public IndexingResponse processResponse(SearchEngineResponse pResponse) throws RoutingCommandException {
    return new Response(pResponse);
  }
}
