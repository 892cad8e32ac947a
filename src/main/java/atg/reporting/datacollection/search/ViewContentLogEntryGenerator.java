package atg.reporting.datacollection.search;

import atg.reporting.datacollection.GroupListLogEntryGenerator;
import atg.repository.RepositoryItem;
import atg.search.events.ViewContentMessage;
import atg.search.routing.command.search.ViewDocumentRequest;
import atg.search.routing.utils.Language;
import atg.search.routing.utils.SearchMessageNode;
import atg.search.routing.utils.SearchMessageParser;
import atg.servlet.ServletUtil;

/** This class generates ViewContentLogEntry
 * collectible data items for sending to a listener.
 */
public class ViewContentLogEntryGenerator extends GroupListLogEntryGenerator{

  /**
   * Class version
   */
  public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/reporting/datacollection/search/ViewContentLogEntryGenerator.java#2 $$Change: 651448 $";

    //-------------------------------------
    /**
     * A data item has been recorded and should be sent on to a listener.
     * @param pDataItem the object which to create a log entry for.
     */
    public void addDataItem(Object pDataItem) {

        // When disabled, items are dropped before any type check or logging.
        if (!isEnabled()) {
          return;
        }

        // Make sure dataItem is a ViewContentMessage
        if (!(pDataItem instanceof ViewContentMessage)) {
          if (isLoggingError())
            logError("dataItem: " + pDataItem + " is not a PropertiesChangedEvent object");
          return;
        }

        //generate log entry string
        ViewContentLogEntry logEntry = generateViewContentLogEntry((ViewContentMessage)pDataItem);
        // Null means the message was null or building the entry threw; nothing is sent in either
        // case.
        if (logEntry!= null) {
           sendDataItem(logEntry);
        }
    }

    //-------------------------------------
    /**
     * returns a collectBean for the given pVICMessage object, or null if it
     * could not be created.
     * @param pVICMessage the object which to create a collection bean for.
     */
    protected ViewContentLogEntry generateViewContentLogEntry(ViewContentMessage pVICMessage) {
        if (isLoggingDebug())
            logDebug("Generating ViewContentLogEntry for " + pVICMessage);
        if (pVICMessage == null) {
            if (isLoggingWarning())
                logWarning("ViewContentMessage is null. We will skip this entry for logging");
            return null;
        }
        // Fields are filled one by one; an exception from any getter below drops the whole entry,
        // so a partial entry is never sent.
        ViewContentLogEntry logEntry = new ViewContentLogEntry(null);
        try{
          RepositoryItem profile = pVICMessage.getProfile();
          // With no profile, the profile and repository fields stay unset, but the segment list is
          // still generated with a null profile.
          if (profile != null) {
            logEntry.setProfileId(profile.getRepositoryId());
            logEntry.setRepositoryName(profile.getRepository().getRepositoryName());
          }
          if ( getRepositoryGroupListManager() != null) {
             logEntry.setSegmentList(getRepositoryGroupListManager().generateGroupsString( getRepositoryGroupLists(), profile ));
          }
          logEntry.setSessionId(pVICMessage.getSessionId());
          logEntry.setParentSessionId(pVICMessage.getParentSessionId());
          logEntry.setEnvironmentId(pVICMessage.getSearchEnvironmentId());
          logEntry.setSiteId(pVICMessage.getSite());
          // A null event date throws here, and the entry is skipped through the catch below.
          logEntry.setTimestamp(pVICMessage.getEventDate().getTime());
          // Language, query id, title, URL and type are recorded only when the message carries a
          // query; otherwise the entry holds only session, site and time data.
          if(pVICMessage.getQuery()!=null){
            if(pVICMessage.getRequest().getParserOptions()!=null && pVICMessage.getRequest().getParserOptions().getLanguage()!=null) {
              logEntry.setLanguageCode(Language.getLanguageCode(pVICMessage.getRequest().getParserOptions().getLanguage().toString()));
            }           
            ViewDocumentRequest.Response vResponse = pVICMessage.getResult();
            logEntry.setQueryId(pVICMessage.getQuery().getAssociatedRequestIdentifier());
            // The result must be non-null here, and a document must have a non-null type, or the
            // entry is skipped.
            if(vResponse.getDocument()!=null){
              logEntry.setTitle(vResponse.getDocument().getTitle());
              logEntry.setURL(vResponse.getDocument().getUrl());
              logEntry.setType(vResponse.getDocument().getType().toString());
            }
            // fall back to the requested URL, then to the response URL
            if(logEntry.getURL()==null){
              if(pVICMessage.getRequest().getURL()!=null)
                logEntry.setURL(pVICMessage.getRequest().getURL());
              else
                logEntry.setURL(vResponse.getURL());
            }
          }
        }catch(Exception e){
          // Any failure is logged with its stack trace and yields null, so addDataItem sends
          // nothing.
          if (isLoggingError())
            logError("There was an exception while processing ViewContentMessage. ViewContentMessage = " + 
                pVICMessage + " exception = " + ServletUtil.getStackTrace(e) + "\n We will skip this entry for logging");
          return null;
        }
        return logEntry;
    }

    //-------------------------------------

    /**
     * Parses the given parser options message and returns its language element.
     * 
     * @param parserOptions
     * 
     * @return String
     */
    private String getLanguage(String parserOptions) {
      // parserOptions must be non-null; returns null when the parsed message has no root.
      String language = null;
      SearchMessageParser xml =  SearchMessageParser.parseMessage(parserOptions.toCharArray());
      SearchMessageNode rootIdx =  xml.getRoot();
      if (rootIdx != null) {
        language =rootIdx.getStringElementVal("language");
      }          
      return language;
    }


  }
