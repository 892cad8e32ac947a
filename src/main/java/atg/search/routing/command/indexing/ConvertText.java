package atg.search.routing.command.indexing;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.RoutingCommandException;
import atg.search.routing.command.SearchEngineResponse;

/**
 * ConvertText operation - converts content for inclusion in XML.
 * <p>
 * This utility operation converts content either from a file or passed directly via {@link #setText}. The converted configtext can
 * then be included in operations that take XML content, such as {@link AuxiliaryDataLoad}.
 */ 
public class ConvertText extends IndexingRequest implements Optionable {

  /**
   * Class version string
   */
  public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/indexing/ConvertText.java#2 $$Change: 651448 $";

  /**
   * Filename of file to read for content.
   */
  private String mFile;

  /**
   * Do not return converted content, just return length and other statistics.
   */
  private Boolean mSizeonly;

  /**
   * Content to convert to config text.
   */
  private String mText;

  /**
   * Content file or text type.
   */
  private DocType mFiletype;

  /**
   * Character set of the file content.
   */
  private String mCharset;

  /**
   * Load options.
   */
  private Options mOptions;

  /**
   * {@code "<file>"}.
   */
  private static final String FILE = "file";

  /**
   * {@code "<text>"}.
   */
  private static final String TEXT = "text";

  /**
   * {@code "<filetype>"}.
   */
  private static final String FILETYPE = "filetype";

  /**
   * {@code "<charset>"}.
   */
  private static final String CHARSET = "charset";

  /**
   * {@code "<sizeonly>"}.
   */
  private static final String SIZEONLY = "sizeonly";

  /**
   * {@code "<Options>"}.
   */
  private static final String OPTIONS = "Options";

  @Override
  public RequestTagType getRequestEnum() {
    return RequestTagType.CONVERT_TEXT;
  }

  @Override
  protected void getBodyXML(StringBuilder pCmd) throws IncompleteCommandException {
    // Elements are written in the order file, text, filetype, charset, sizeonly, Options. Only
    // file and Options go through appendRequiredElem.
    appendRequiredElem(pCmd, FILE, getFile());
    appendOptionalElem(pCmd, TEXT, getText());
    appendOptionalElem(pCmd, FILETYPE, getFiletype());
    appendOptionalElem(pCmd, CHARSET, getCharset());
    // sizeonly is a Boolean, so it can be left null as well as set true or false.
    appendOptionalElem(pCmd, SIZEONLY, getSizeonly());
    appendRequiredElem(pCmd, OPTIONS, getOptions());
  }

  /**
   * Sets the filename of file to read for content.
   *
   * @param pFile
   *            The filename of the file to read.
   */
  public void setFile(String pFile) {
    mFile = pFile;
  }

  /**
   * Sets whether to return converted content. Set to <code>true</code> to
   * return just the length and other statistics.
   *
   * @param pSizeonly
   *            Whether this command returns only sizes and such.
   */
  public void setSizeonly(Boolean pSizeonly) {
    mSizeonly = pSizeonly;
  }

  /**
   * Sets the content to convert to configtext.
   *
   * @param pText
   *            The content to convert.
   */
  public void setText(String pText) {
    mText = pText;
  }

  /**
   * Sets the content file or text type.
   *
   * @param pFiletype
   *            The content file or text type.
   */
  public void setFiletype(DocType pFiletype) {
    mFiletype = pFiletype;
  }

  /**
   * Sets character set of the file content.
   *
   * @param pCharset
   *            Character set of the file content.
   */
  public void setCharset(String pCharset) {
    mCharset = pCharset;
  }

  @Override
  public void setOptions(Options pOptions) {
    mOptions = pOptions;
  }

  /**
   * Gets the filename of file to read for content.
   *
   * @return The name of the file.
   * @see #setFile
   */
  public String getFile() {
    return mFile;
  }

  /**
   * Gets whether to return converted content. Set to <code>true</code> to
   * return just the length and other statistics.
   *
   * @return Whether this command returns only sizes and such.
   * @see #setSizeonly
   */
  public Boolean getSizeonly() {
    return mSizeonly;
  }

  /**
   * Gets the content to convert to configtext.
   *
   * @return The content to convert.
   * @see #setText
   */
  public String getText() {
    return mText;
  }

  /**
   * Gets the content file or text type.
   *
   * @return The content file or text type.
   * @see #setFiletype
   */
  public DocType getFiletype() {
    return mFiletype;
  }

  /**
   * Gets character set of the file content.
   *
   * @return Character set of the file content.
   * @see #setCharset
   */
  public String getCharset() {
    return mCharset;
  }

  @Override
  public Options getOptions() {
    return mOptions;
  }

  @Override
  public IndexingLayer getIndexingLayer() {
    // This is a utility operation at the physical layer, unlike AddDocset and AuxiliaryDataLoad,
    // which are logical.
    return IndexingLayer.PHYSICAL;
  }

  @Override
  public IndexingType getIndexingType() {
    return IndexingType.UTIL;
  }

  /**
   * Wraps a SearchEngineResponse to return elements for fields specific to this
   * command.
   */
  public static class Response extends IndexingResponse {
    /**
     * Class version string
     */
    public static final String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/indexing/ConvertText.java#2 $$Change: 651448 $";

    public Response(SearchEngineResponse pResponse) {
      super(pResponse);
    }
  }

  @Override
  public IndexingResponse processResponse(SearchEngineResponse pResponse) throws RoutingCommandException {
    // The response is only wrapped; the converted text or statistics are not parsed out here.
    return new Response(pResponse);
  }
}
