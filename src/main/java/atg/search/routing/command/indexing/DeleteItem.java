package atg.search.routing.command.indexing;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.RoutingCommandException;
import atg.search.routing.command.SearchEngineResponse;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * An indexing command for deleting an item, identified by its item ID.
 */
public class DeleteItem extends IndexingRequest
{

  //-------------------------------------
  // Package Members
  //-------------------------------------
  /**
   * This class's version
   */
  public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/indexing/DeleteItem.java#2 $$Change: 651448 $";
  //-------------------------------------
  // Member Variables
  //-------------------------------------

  /**
   * XML ITEM_ID
   */
  private String mItemId;

  //-------------------------------------
  // XML tokens used for command generation.
  //-------------------------------------

  private static final String ITEM_ID = "ItemId";

  //-------------------------------------
  // Properties
  //-------------------------------------

  // getIndexingLayer
  //-------------------------------------
  public IndexingLayer getIndexingLayer()
  {
    // Deletes are routed to the logical layer, while IndexDocument adds content at the physical
    // layer.
    return IndexingLayer.LOGICAL;
  }

  // getIndexingType
  //-------------------------------------
  public IndexingType getIndexingType()
  {
    // Counted as content indexing, the same type IndexDocument uses for adding documents.
    return IndexingType.CONTENT;
  }

  /**
   * @return A String to use when calculating a hash value for this command so
   * that it is evenly distributed across indexing processors.  Returns the
   * item ID.
   */
  public String getStringForHash()
  {
    // Hashing on the item ID sends every delete for the same item to the same place. A null item
    // ID returns null here.
    return getItemId();
  }

  /**
   * @param itemId Item ID to set
   */
  public void setItemId(String itemId)
  {
    mItemId = itemId;
  }

  /**
   * @return Item ID
   */
  public String getItemId()
  {
    return mItemId;
  }

  //-------------------------------------
  // Cloning related method
  //-------------------------------------

  /**
   * Creates a clone of this indexing command.
   *
   * @return the cloned index command.
   */
  public DeleteItem cloneCommand()
  {
    // The copy takes the item ID and the base request settings. Every value copied is a String,
    // primitive or other value passed by reference.
    DeleteItem c = new DeleteItem();
    c.setItemId(getItemId());
    c.setContentBytes(getContentBytes());
    c.setFiringSearchEvents(isFiringSearchEvents());
    c.setItemDescription(getItemDescription());
    c.setKeepingResponseData(isKeepingResponseData());
    c.setSubscriptionKey(getSubscriptionKey());
    c.setTimeoutMs(getTimeoutMs());
    return c;
  }

  //-------------------------------------
  // Response related classes
  //-------------------------------------

  /**
   * Handles data for DeleteItem Response
   */
  private static class DeleteItemHandler extends DefaultHandler
  {
    //-------------------------------------
    // Class Members
    //-------------------------------------

    /**
     * Class version
     */
    public static final String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/indexing/DeleteItem.java#2 $$Change: 651448 $";

    /**
     * Text gathered for the element currently open. It is reset at each start tag.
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
     * @param hdoc Hash Doc ID to set
     */
    public void setHdoc(int hdoc)
    {
      mHdoc = hdoc;
    }

    public void startElement(String uri, String localName,
                             String qName, Attributes attrs) throws SAXException
    {
      // Clearing here keeps text from an earlier element out of the value read at the next end
      // tag.
      mCurrentElementVal = "";
    }

    public void endElement(String uri, String localName,
                           String qName) throws SAXException
    {
      // The match is exact and case-sensitive on the qualified name, so a prefixed or differently
      // cased tag is ignored. Empty or non-numeric text throws an unchecked NumberFormatException,
      // which the catches in processResponse do not wrap.
      if (qName.equals("hdoc"))
        setHdoc(Integer.parseInt(mCurrentElementVal));
    }

    public void characters(char[] chars, int start, int length) throws
      SAXException
    {
      // A SAX parser may split one text node across several calls, so the pieces are concatenated
      // rather than replaced.
      mCurrentElementVal = mCurrentElementVal + new String(chars, start,
        length);
    }
  }

  //---------------------------------------------------------------------

  /**
   * IndexingResponse to delete item command.
   */
  public static class Response extends IndexingResponse
  {

    /**
     * Class version
     */
    public static final String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/indexing/DeleteItem.java#2 $$Change: 651448 $";

    /**
     * Hash Doc ID associated with deleted item
     */
    private int hdoc = -1;

    //-------------------------------------

    /**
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
      // A null or empty response skips parsing and leaves hdoc at -1. A parsed response with no
      // hdoc element sets it to 0, the handler's default.
      if (response != null && response.getXmlResponseDecoded() != null &&
          response.getXmlResponseDecoded().length() > 0) {
          DeleteItemHandler handler = (DeleteItemHandler)parseResponse(
              new DeleteItemHandler(), response);
          setHdoc(handler.getHdoc());
      }
    }

    //-------------------------------------

    /**
     * @return Hash Doc ID associated with deleted item
     */
    public int getHdoc()
    {
      return hdoc;
    }

    //-------------------------------------

    /**
     * @param hdoc - Hash Doc ID to set
     */
    public void setHdoc(int hdoc)
    {
      this.hdoc = hdoc;
    }
  }

  //-------------------------------------

  /**
   * @return hash
   */
  public long getLongHash()
  {
    // Always 0, whatever the item ID.
    return 0;
  }

  //-------------------------------------
  // SearchMessageConverter interface methods
  //-------------------------------------

  /**
   * @return RequestTagType.DELETE_ITEM
   */
  public RequestTagType getRequestEnum()
  {
    return RequestTagType.DELETE_ITEM;
  }

  //---------------------------------------------------------------------

  /**
   * Convert document command to XML message to be sent to Search Engine Processor.
   *
   * @param cmd - StringBuilder instance to which converted XML data is added.
   *
   * @throws IncompleteCommandException when a required field is missing
   */
  protected void getBodyXML(StringBuilder cmd) throws IncompleteCommandException
  {
    // Throws IncompleteCommandException when the item ID is unset, so a delete is never sent
    // without one.
    appendRequiredElem(cmd, ITEM_ID, getItemId());
  }

  //---------------------------------------------------------------------
  /**
   * Construct a DeleteItem.Response from the search engine response.
   *
   * @throws RoutingCommandException if errors occur building the
   * IndexingResponse.
   */
  public IndexingResponse processResponse(SearchEngineResponse response)
    throws RoutingCommandException
  {
    // The three checked parse failures are each wrapped in RoutingCommandException, the only
    // checked exception this method declares.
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
