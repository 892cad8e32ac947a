package atg.search.routing.command.indexing;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.RoutingCommandException;
import atg.search.routing.command.SearchEngineResponse;
import atg.search.routing.utils.SearchMessageNode;
import atg.search.routing.utils.SearchMessageParser;

/**
 * An indexing command for obtaining a (possibly new) GUID for a physical
 * partition.  The request is delegated to an inner MemMapInfo command.
 */
public class GeneratePhysicalPartitionGUID extends IndexingRequest
{
  //-------------------------------------
  // Package Members
  //-------------------------------------

  /**
   * This class's version
   */
  public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/indexing/GeneratePhysicalPartitionGUID.java#2 $$Change: 651448 $";

  //-------------------------------------
  // Member variables
  //-------------------------------------

  private MemMapInfo mMemMapInfoCommand;
  /**
   * Read only once, when the inner MemMapInfo command is first built.
   */
  private String mExistingGUID;

  //-------------------------------------
  // Properties
  //-------------------------------------

  private synchronized MemMapInfo getMemMapInfoCommand ()
  {
    // The inner command is created once, under this object's lock, so concurrent callers share one
    // instance. The existing GUID is captured at that moment, and setExistingGUID has no effect on
    // the request after the first call.
    if (mMemMapInfoCommand == null) {
      mMemMapInfoCommand = new MemMapInfo ();
      mMemMapInfoCommand.setCommand(MemMapInfo.CommandType.GENERATE_ID);
      // A null existing GUID is passed through unchanged.
      mMemMapInfoCommand.setArguments(getExistingGUID ());
    }
    return mMemMapInfoCommand;
  }

  //-------------------------------------

  /**
   * @return IndexingLayer.PHYSICAL
   */
  public IndexingLayer getIndexingLayer()
  {
    return IndexingLayer.PHYSICAL;
  }

  //-------------------------------------

  /**
   * @return IndexingType.UTIL
   */
  public IndexingType getIndexingType()
  {
    return IndexingType.UTIL;
  }

  //-------------------------------------

  /**
   * @return ExistingGUID
   */
  public String getExistingGUID ()
  {
    return mExistingGUID;
  }

  //-------------------------------------

  /**
   * @param pExistingGUID - set existing GUID
   */
  public void setExistingGUID (String pExistingGUID)
  {
    mExistingGUID = pExistingGUID;
  }

  //---------------------------------------------------------------------
  // IndexingReponse classes
  //---------------------------------------------------------------------
  /**
   * IndexingResponse class for GeneratePhysicalPartitionGUID
   */
  public static class Response extends IndexingResponse
  {
    public static final String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/indexing/GeneratePhysicalPartitionGUID.java#2 $$Change: 651448 $";
    /**
     * Set only by processResponse after it confirms a non-empty ContentGUID.
     */
    String mGuid;

    public Response(SearchEngineResponse response) {
      super(response);
    }

    public String getGuid() {
      return mGuid;
    }

    public void setGuid(String guid) {
      mGuid = guid;
    }
  }

  //-------------------------------------

  /**
   * Get the Request enum for this command.  In this case, it's taken from the
   * inner MemMapInfo command.
   *
   * @return RequestTagType instance to indicate XML handling to be used for
   * command
   */
  public RequestTagType getRequestEnum()
  {
    // Calling this builds the inner command, which fixes the existing GUID to whatever is set at
    // this point.
    return getMemMapInfoCommand().getRequestEnum();
  }

  //-------------------------------------

  /**
   * Return a new GeneratePhysicalPartitionGUID.Response instance.
   *
   * @see IndexingRequest#processResponse(SearchEngineResponse)
   */
  public IndexingResponse processResponse(SearchEngineResponse response)
      throws RoutingCommandException
  {
    // Uses the raw XML, not the decoded form. A null response or null XML throws
    // NullPointerException.
    String memmapInfo = response.getXmlResponse();
    SearchMessageParser quickParse =
      SearchMessageParser.parseMessage(memmapInfo.toCharArray());
    // Built before the check below, but returned only when a GUID is found.
    Response guidResponse = new Response(response);
    String guidStr = null;
    SearchMessageNode elem = quickParse.getRoot();
    if (elem != null) {
      guidStr = elem.getStringElementVal("ContentGUID");
    }
    // A missing root, a missing ContentGUID or an empty one fails, and the whole XML goes into the
    // message.
    if (guidStr == null || guidStr.length() == 0)
      throw new RoutingCommandException("no memmap guid in xml: " +
                                                         memmapInfo);
    guidResponse.setGuid(guidStr);
    return guidResponse;
  }

  //---------------------------------------------------------------------
  // Convert the command into XML for the Search Engine
  //---------------------------------------------------------------------

  /**
   * Get the XML that handles the GeneratePhysicalPartitionGUID requests.
   * We delegate to the inner MemMapInfo command.
   */
  protected void getBodyXML(StringBuilder buf) throws IncompleteCommandException
  {
    // The inner command's body is used unchanged, so this request is the same as a GENERATE_ID
    // MemMapInfo request.
    getMemMapInfoCommand().getBodyXML(buf);
  }
}
