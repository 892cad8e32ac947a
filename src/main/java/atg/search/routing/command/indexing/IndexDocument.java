package atg.search.routing.command.indexing;

import atg.core.util.StringUtils;
import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.RoutingCommandException;
import atg.search.routing.command.SearchEngineResponse;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * An indexing command for adding a document to the search engine.
 */
public class IndexDocument extends IndexingRequest implements DocumentCommandProperties,
                                                              Optionable
{
  //-------------------------------------
  // Package Members
  //-------------------------------------
  /**
   * This class's version
   */
  public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/indexing/IndexDocument.java#2 $$Change: 651448 $";

  //-------------------------------------
  // Member Variables
  //-------------------------------------

  private Options mOptions;
  /**
   * Required in the request. It also serves as the hash string when none is set explicitly.
   */
  private String mWebsiteUrl;
  private String mDocsetPath;
  private DocType mDocType;
  private String mCharSet;

  //-------------------------------------

  /**
   * URL of the document's original location.
   */
  private String mDocUrl;
  private String mDocTitle;
  private String mDocText;
  private String mRichOutputDirectory;
  private String mRichUrlPrefix;
  private String mTimestamp;
  /**
   * Integer and Boolean wrappers allow null, which leaves the element out.
   */
  private Integer mChecksum;
  private Boolean mTentative;

  //-------------------------------------

  /**
   * Document contents to be indexed for searching.
   */
  private String mDocContents;

  //-------------------------------------

  /**
   * List of metadata items and values that will be added to this document.
   */
  private Collection mMetadata = new ArrayList();

  //-------------------------------------
  // XML tokens used for command generation.
  //-------------------------------------
  private static final String TENTATIVE       = "Tentative";
  private static final String DOC_CONTENTS    = "DocContents";
  private static final String OPTIONS         = "Options";
  private static final String WEBSITE_URL     = "WebsiteUrl";
  private static final String DOCSET_PATH     = "DocsetPath";
  private static final String DOC_TYPE        = "DocType";
  private static final String CHAR_SET        = "CharSet";
  private static final String DOC_URL         = "DocUrl";
  private static final String DOC_TITLE       = "DocTitle";
  private static final String DOC_TEXT        = "DocText";
  private static final String RICH_OUTPUT_DIRECTORY = "RichOutputDirectory";
  private static final String RICH_URL_PREFIX = "RichUrlPrefix";
  private static final String CHECKSUM        = "Checksum";

  /**
   * Literal tags appended as is to enclose the metadata entries.
   */
  private static final String META_DATA       = "<MetaData>";
  private static final String META_DATA_CLOSE = "</MetaData>";

  //-------------------------------------
  // Properties
  //-------------------------------------

  // getIndexingLayer
  //-------------------------------------

  public IndexingLayer getIndexingLayer()
  {
    return IndexingLayer.PHYSICAL;
  }

  // getIndexingType
  //-------------------------------------

  public IndexingType getIndexingType()
  {
    return IndexingType.CONTENT;
  }

  //-------------------------------------

  /**
   * @return a String to use when calculating a hash value for this command so
   * that it is evenly distributed across indexing processors.If the
   * StringForHash property of this instance was explicitly set, returns that
   * value.  Otherwise, returns the websiteUrl property.
   */
  public String getStringForHash()
  {
    // An explicitly set hash string wins unless it is blank. Otherwise the website URL is used,
    // which may be null.
    String sfh = super.getStringForHash();
    if(!StringUtils.isBlank(sfh)){
      return sfh;
    }
    else{
      return getWebsiteUrl();
    }
  }
  // docUrl
  //-------------------------------------

  public void setDocUrl(String docUrl)
  {
    mDocUrl = docUrl;
  }

  //-------------------------------------

  public String getDocUrl()
  {
    return mDocUrl;
  }

  // metadata
  //-------------------------------------

  public Collection getMetadata()
  {
    return mMetadata;
  }

  //-------------------------------------

  public void addMetadata(Metadata meta)
  {
    // The default list is created at construction, so this works without a prior setMetadata call.
    // After setMetadata(null) it throws NullPointerException.
    mMetadata.add(meta);
  }

  //-------------------------------------

  public void setMetadata(Collection metadata)
  {
    // The collection is stored by reference. cloneCommand needs it to be non-null.
    mMetadata = metadata;
  }

  //-------------------------------------
  public void setOptions(Options options)
  {
    mOptions = options;
  }

  //-------------------------------------

  public Options getOptions()
  {
    return mOptions;
  }

  //-------------------------------------
  public void setWebsiteUrl(String websiteUrl)
  {
    mWebsiteUrl = websiteUrl;
  }

  //-------------------------------------

  public String getWebsiteUrl()
  {
    return mWebsiteUrl;
  }

  //-------------------------------------
  public void setDocsetPath(String docsetPath)
  {
    mDocsetPath = docsetPath;
  }

  //-------------------------------------

  public String getDocsetPath()
  {
    return mDocsetPath;
  }

  //-------------------------------------
  public void setDocType(DocType docType)
  {
    mDocType = docType;
  }

  //-------------------------------------

  public DocType getDocType()
  {
    return mDocType;
  }

  //-------------------------------------

  public String getCharSet()
  {
    return mCharSet;
  }

  //-------------------------------------

  public void setCharSet(String charSet)
  {
    mCharSet = charSet;
  }

  //-------------------------------------
  public String getDocTitle()
  {
    return mDocTitle;
  }

  //-------------------------------------

  public void setDocTitle(String docTitle)
  {
    mDocTitle = docTitle;
  }

  //-------------------------------------
  public String getDocText()
  {
    return mDocText;
  }

  //-------------------------------------

  public void setDocText(String docText)
  {
    mDocText = docText;
  }
  //-------------------------------------
  public String getDocContents()
  {
    return mDocContents;
  }

  //-------------------------------------

  public void setDocContents(String docContents)
  {
    mDocContents = docContents;
  }
  //-------------------------------------

  public String getRichOutputDirectory()
  {
    return mRichOutputDirectory;
  }

  //-------------------------------------

  public void setRichOutputDirectory(String richOutputDirectory)
  {
    mRichOutputDirectory = richOutputDirectory;
  }

  //-------------------------------------
  public String getRichUrlPrefix()
  {
    return mRichUrlPrefix;
  }

  //-------------------------------------

  public void setRichUrlPrefix(String richUrlPrefix)
  {
    mRichUrlPrefix = richUrlPrefix;
  }

  //-------------------------------------
  public String getTimestamp()
  {
    return mTimestamp;
  }

  //-------------------------------------

  public void setTimestamp(String timestamp)
  {
    mTimestamp = timestamp;
  }

  //-------------------------------------

  public Integer getChecksum()
  {
    return mChecksum;
  }

  //-------------------------------------

  public void setChecksum(Integer checksum)
  {
    mChecksum = checksum;
  }

  //-------------------------------------

  public Boolean getTentative()
  {
    return mTentative;
  }

  //-------------------------------------

  public void setTentative(Boolean tentative)
  {
    mTentative = tentative;
  }

  //-------------------------------------

  /**
   * Returns the number of content bytes that will be sent to the indexing
   * engine when sending this command.  If not explicitly set, attempts to
   * determine the size from either the contents or docUrl.  If that fails
   * the size defaults to 0.
   */
  public long getContentBytes()
  {
    long contentBytes = super.getContentBytes();
    // Zero means unset. A derived value of 0 is recomputed on every call.
    if (contentBytes == 0) {
      if (getDocContents() != null) {
        // This is the String's character count, not a count of encoded bytes.
        contentBytes = getDocContents().length();
      } else if (getDocUrl() != null) {
        // The URL is treated as a local file path. A path that does not exist gives 0 from
        // File.length().
        contentBytes = new File(getDocUrl()).length();
      }
      // The result is cached so later calls skip the file lookup.
      setContentBytes(contentBytes);
    }

    return contentBytes;
  }

  //-------------------------------------
  // Cloning related method
  //-------------------------------------

  /**
   * Creates a clone of this indexing command.
   *
   * @return the cloned index command.
   */
  public IndexDocument cloneCommand()
  {
    IndexDocument c = new IndexDocument();
    c.setDocUrl(getDocUrl());
    c.setWebsiteUrl(getWebsiteUrl());
    c.setCharSet(getCharSet());
    c.setChecksum(getChecksum());
    // Reading the size may compute and cache it on this original before it is copied.
    c.setContentBytes(getContentBytes());
    c.setDocContents(getDocContents());
    c.setDocsetPath(getDocsetPath());
    c.setDocText(getDocText());
    c.setDocTitle(getDocTitle());
    c.setDocType(getDocType());
    c.setFiringSearchEvents(isFiringSearchEvents());
    c.setItemDescription(getItemDescription());
    c.setKeepingResponseData(isKeepingResponseData());
    // The new list is separate, but the Metadata objects are shared. A null collection throws
    // here.
    c.setMetadata(new ArrayList(getMetadata()));
    // Options are cloned, so changing the copy's Options leaves this command untouched.
    c.setOptions(getOptions() != null ? getOptions().cloneOptions() : null);
    c.setRichOutputDirectory(getRichOutputDirectory());
    c.setRichUrlPrefix(getRichUrlPrefix());
    c.setSubscriptionKey(getSubscriptionKey());
    c.setTentative(getTentative());
    c.setTimeoutMs(getTimeoutMs());
    c.setTimestamp(getTimestamp());
    return c;
  }

  //-------------------------------------
  // Response related classes
  //-------------------------------------

  /**
   * Handles data for IndexDocument Response.
   */
  private static class IndexDocumentHandler extends DefaultHandler
  {
    //-------------------------------------
    // Class Members
    //-------------------------------------

    /**
     * Class version
     */
    public static final String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/indexing/IndexDocument.java#2 $$Change: 651448 $";

    /**
     * Same parsing rules as DeleteItem's handler: text accumulates per element and is reset at
     * each start tag.
     */
    String mCurrentElementVal = "";

    /**
     * Hash Doc ID
     */
    int mHdoc;

    //---------------------------------
    /**
     * @return Hash Doc ID
     */
    public int getHdoc()
    {
      return mHdoc;
    }

    //---------------------------------
    /**
     * @param hdoc Hash Doc to set
     */
    public void setHdoc(int hdoc)
    {
      mHdoc = hdoc;
    }

    public void startElement(String uri, String localName,
                             String qName, Attributes attrs) throws SAXException
    {
      mCurrentElementVal = "";
    }

    public void endElement(String uri, String localName,
                           String qName) throws SAXException
    {
      // Empty or non-numeric hdoc text throws NumberFormatException, which processResponse does
      // not wrap.
      if (qName.equals("hdoc"))
        setHdoc(Integer.parseInt(mCurrentElementVal));
    }

    public void characters(char[] chars, int start, int length) throws
      SAXException
    {
      mCurrentElementVal = mCurrentElementVal + new String(chars, start,
        length);
    }
  }

  //---------------------------------------------------------------------

  /**
   * IndexingResponse to document command.
   */
  public static class Response extends IndexingResponse
  {
    /**
     * Class version
     */
    public static final String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/indexing/IndexDocument.java#2 $$Change: 651448 $";

    /**
     * Hash Doc ID associated with indexed document
     */
    private int hdoc;

    //-------------------------------------

    /**
     * Constructor
     *
     * @param response SearchEngineResponse instance
     *
     * @throws IOException                  if XML response cannot be decoded
     * @throws ParserConfigurationException if SAX parsing fails
     * @throws SAXException                 if SAX parsing fails
     */
    public Response(SearchEngineResponse response) throws
      IOException, ParserConfigurationException, SAXException
    {
      super(response);
      // A null or empty response leaves hdoc at 0, the same value a response with no hdoc element
      // gives.
      if (response != null && response.getXmlResponseDecoded() != null &&
          response.getXmlResponseDecoded().length() > 0) {
        IndexDocumentHandler handler = (IndexDocumentHandler)parseResponse(
            new IndexDocumentHandler(), response);
        setHdoc(handler.getHdoc());
      }
    }

    //-------------------------------------

    /**
     * @return Hash Doc ID associated with indexed document
     */
    public int getHdoc()
    {
      return hdoc;
    }

    //-------------------------------------

    /**
     * @param hdoc Hash Doc ID to set
     */
    public void setHdoc(int hdoc)
    {
      this.hdoc = hdoc;
    }
  }

  //-------------------------------------
  // Interface SearchMessageConverter
  //-------------------------------------

  /**
   * @return RequestTagType instance
   */
  public RequestTagType getRequestEnum()
  {
    return RequestTagType.INDEX_DOCUMENT;
  }

  //---------------------------------------------------------------------

  /**
   * Convert the document command to XML message to be sent to Search Engine Processor.
   *
   * @param cmd - StringBuilder instance to which XML data is added
   * @throws IncompleteCommandException If a required part of the command has
   * not been set.
   */
  protected void getBodyXML(StringBuilder cmd) throws IncompleteCommandException
  {
    // Elements are written in call order, and that order is the order in the outgoing message.
    appendOptionalElem(cmd, TENTATIVE, getTentative());

    // Only add DocContents if there is one.
    appendOptionalElem(cmd, DOC_CONTENTS, getDocContents());

    // Each required element throws IncompleteCommandException when null, which stops the body
    // part-way through.
    appendRequiredElem(cmd, OPTIONS, getOptions());
    appendRequiredElem(cmd, WEBSITE_URL, getWebsiteUrl());
    appendRequiredElem(cmd, DOCSET_PATH, getDocsetPath());
    // The type is sent as its ordinal. For example, PDFDOC goes as "4", and a null type leaves the
    // element out.
    appendOptionalElem(cmd, DOC_TYPE, (getDocType() == null)?null:getDocType().getOrdinalString());
    appendOptionalElem(cmd, CHAR_SET, getCharSet());
    appendRequiredElem(cmd, DOC_URL, getDocUrl());
    appendOptionalElem(cmd, DOC_TITLE, getDocTitle());
    appendOptionalElem(cmd, DOC_TEXT, getDocText());
    appendOptionalElem(cmd, RICH_OUTPUT_DIRECTORY, getRichOutputDirectory());
    appendOptionalElem(cmd, RICH_URL_PREFIX, getRichUrlPrefix());
    appendOptionalElem(cmd, CHECKSUM, getChecksum());

    // When metadata is null or empty the MetaData wrapper is left out entirely, not sent empty.
    if (getMetadata() != null && !getMetadata().isEmpty()) {
      cmd.append(META_DATA);
      for (Iterator iterator = mMetadata.iterator(); iterator.hasNext();) {
        Metadata metadata = (Metadata)iterator.next();
        // Each entry supplies its own tag name, so different metadata kinds can share the block.
        appendOptionalElem(cmd, metadata.getRequestTag(), metadata);
      }
      cmd.append(META_DATA_CLOSE);
    }
  }

  //---------------------------------------------------------------------
  /**
   * Construct an IndexDocument.Response from the search engine response.
   * @see IndexingRequest#processResponse(SearchEngineResponse)
   */
  public IndexingResponse processResponse(SearchEngineResponse response)
    throws RoutingCommandException
  {
    // Checked parse failures are wrapped in RoutingCommandException.
    try {
      return new Response(response);
    } catch (IOException e) {
      throw new RoutingCommandException(e);
    } catch (ParserConfigurationException e) {
      throw new RoutingCommandException(e);
    } catch (SAXException e) {
      throw new RoutingCommandException(e);
    }
  }
}
