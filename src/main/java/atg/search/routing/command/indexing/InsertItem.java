package atg.search.routing.command.indexing;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.RoutingCommandException;
import atg.search.routing.command.SearchEngineResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * InsertItem corresponds to a -I (Insert Item) or -U (update item) request in the search engine it
 * adds (inserts or updates) an item with a specified itemId into the indexed library based upon the
 * XML document.
 * 
 */
public class InsertItem extends IndexingRequest {

    public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/indexing/InsertItem.java#2 $" + "$Change: 651448 $";

    /**
    * itemId is a unique identifier of the document to be indexed.
    */
    private String mItemId;

    /**
     * metadata gives values for fields specific to the document.
     */
    private List<Metadata> mMetadata = new ArrayList<Metadata>();

    /**
    * docContents is the HTML document to be indexed.
    */
    private String mDocContents;

    /** if true, this is an update; otherwise, an insert. */
    private boolean mUpdate = false;

    /** The XML for the docContents child element. */
    private final static String DOC_CONTENTS = "DocContents";

    /** The XML for the itemId child element. */
    private final static String ITEM_ID = "ItemId";
    /**
     * Serialized metadata is placed between these two strings to form the DocContents body.
     */
    private final static String HTML_HEAD_OPEN = "<html><head>";
    private final static String HEAD_HTML_CLOSE = "</head></html>";

    /**
     * Method isUpdate.
     * 
     * @return boolean
     */
    public boolean isUpdate() {
        return mUpdate;
    }

    /**
     * Set to true for an update. Set to false (the default) for an insert.
     * 
     * @param pUpdate
     */
    public void setUpdate(boolean pUpdate) {
        mUpdate = pUpdate;
    }

    /**
     * Inserts always target the physical layer.
     */
    public IndexingLayer getIndexingLayer() {
        return IndexingLayer.PHYSICAL;
    }

  public IndexingType getIndexingType() {
      return IndexingType.CONTENT;
  }

    /**
     * Return itemID, which uniquely identifies the item being added/inserted
     * by this command.
     */
    public String getStringForHash() {
        // The item id replaces the inherited hash string.
        return getItemId();
    }

    public void setItemId(String itemId) {
        mItemId = itemId;
    }

    public String getItemId() {
        return mItemId;
    }

    /**
     * Method getMetadata.
     * 
     * @return List
     */
    public List<Metadata> getMetadata() {
        return mMetadata;
    }

    public void addMetadata(Metadata meta) {
        mMetadata.add(meta);
    }

    public void setMetadata(List<Metadata> metadata) {
        mMetadata = metadata;
    }

    /**
     * @return String docContents.
     */
    public String getDocContents() {
        return mDocContents;
    }

    /**
     * @param docContents
     *            The docContents to set.
     */
    public void setDocContents(String docContents) {
        mDocContents = docContents;
    }

    /**
     * The size is computed lazily and cached through setContentBytes. Because 0 means not yet
     * computed, an item that really measures 0 is recounted on every call. Document contents take
     * priority over metadata. For example, metadata name "title" with content "Hello" adds 5 + 5 =
     * 10.
     */
    public long getContentBytes () {
        long contentBytes = super.getContentBytes();
        if (contentBytes == 0) {
            // If we have a docContents element, use the length of that string
            // which is more or less the same as the serialized representation.

            // If not, we have metadata, and the size is the total of all the
            // names and contents of that metadata.
            if (getDocContents() != null) {
                contentBytes = getDocContents().length();

            }
            else {
                for (Metadata m : getMetadata()) {
                    // length in XML is name and contents + a constant, so
                    // don't sweat the exactness
                    contentBytes += m.getName().length() + m.getContent().length();
                }
            }
            setContentBytes(contentBytes);
        }
        return contentBytes;
    }

    /**
     * cloneCommand creates a duplicate, minus response, of this insert item.
     * 
     * @return a clone of this insert item
     */
    public InsertItem cloneCommand() {
        // The clone shares the same metadata list as the original, so adding metadata to one shows
        // in the other. Calling getContentBytes also caches the size on the original.
        InsertItem c = new InsertItem();
        c.setItemId(getItemId());
        c.setContentBytes(getContentBytes());
        c.setDocContents(getDocContents());
        c.setMetadata(getMetadata());
        c.setFiringSearchEvents(isFiringSearchEvents());
        c.setItemDescription(getItemDescription());
        c.setKeepingResponseData(isKeepingResponseData());
        c.setSubscriptionKey(getSubscriptionKey());
        c.setTimeoutMs(getTimeoutMs());
        return c;
    }

    /**
     * SAX handler that collects the text of each element. When an hdoc element closes, it parses
     * that text as the document handle.
     */
    private static class InsertItemHandler extends DefaultHandler {

        public final static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/indexing/InsertItem.java#2 $$Change: 651448 $";

        /*
         * (non-Javadoc)
         * @see org.xml.sax.helpers.DefaultHandler#startElement(java.lang.String, java.lang.String,
         * java.lang.String, org.xml.sax.Attributes)
         */
        public void startElement(String uri, String localName, String qName, Attributes attrs)
                throws SAXException {
            // The text buffer is reset at each opening tag, so text from an earlier element is
            // never added to hdoc.
            mCurrentElementVal = "";
        }

        public void endElement(String uri, String localName, String qName)
                throws SAXException {
            if (qName.equals("hdoc")) {
                // Non-numeric text here makes parseInt throw a NumberFormatException.
                setHdoc(Integer.parseInt(mCurrentElementVal));
            }
        }

        public void characters(char[] chars, int start, int length)
                throws SAXException {
            // The parser may deliver an element's text in several chunks, so each chunk is
            // appended.
            mCurrentElementVal += new String(chars, start, length);
        }

        public int getHdoc() {
            return mHdoc;
        }

        public void setHdoc(int hdoc) {
            mHdoc = hdoc;
        }

        int mHdoc;
        String mCurrentElementVal = "";
    }

    public static class Response extends IndexingResponse {

        public final static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/indexing/InsertItem.java#2 $$Change: 651448 $";

        /**
         * Constructs an InsertItem command response.
         * 
         * @param response
         *            response from the configuration server
         * @exception IOException
         * @exception ParserConfigurationException
         * @exception SAXException
         */
        public Response(SearchEngineResponse response)
                throws IOException, ParserConfigurationException, SAXException {
            super(response);
            if (response != null) {
              // The response is parsed only when there is non-empty decoded XML. Otherwise hdoc
              // stays 0.
              if (response.getXmlResponseDecoded() != null && response.getXmlResponseDecoded().length() > 0) {
                    InsertItemHandler handler = (InsertItemHandler) parseResponse(new InsertItemHandler(), response);
                    setHdoc(handler.getHdoc());
                }
            }
        }

        /**
         * Method getHdoc.
         * 
         * @return int
         */
        public int getHdoc() {
            return hdoc;
        }

        /**
         * Method setHdoc.
         * 
         * @param hdoc
         *            int
         */
        public void setHdoc(int hdoc) {
            this.hdoc = hdoc;
        }

        private int hdoc;

    }

    /**
     * This always returns 0, so every insert hashes alike whatever its item id.
     */
    public long getLongHash() {
        return 0;
    }

    public RequestTagType getRequestEnum() {
        return RequestTagType.INSERT_ITEM;
    }

    protected void getBodyXML(StringBuilder cmd) throws IncompleteCommandException {
        appendOptionalElem(cmd, ITEM_ID, getItemId());
        // Document contents are sent only when there is no metadata. Once any metadata exists, the
        // document contents are left out and the body is built from the metadata.
        if (getMetadata() == null || getMetadata().isEmpty()) {
            appendComplexXml(cmd, DOC_CONTENTS, getDocContents());
        }
        else {
            StringBuilder subCmd = new StringBuilder();
            subCmd.append (HTML_HEAD_OPEN);
            // This iterates the field directly, which is the same list getMetadata returns.
            for (Metadata metadata : mMetadata) {
                metadata.toXML(subCmd);
            }
            subCmd.append (HEAD_HTML_CLOSE);

            appendComplexXml(cmd, DOC_CONTENTS, subCmd.toString());
        }
    }

    /**
     * Construct a response object from a given <code>SearchEngineResponse</code> and return it.
     * 
     * @param response
     * @return SearchEngineResponse
     */
    public IndexingResponse processResponse(SearchEngineResponse response)
            throws RoutingCommandException {
        // All three parse failures are wrapped in a RoutingCommandException.
        try {
            return new Response(response);
        }
        catch (IOException ioe) {
            throw new RoutingCommandException(ioe);
        }
        catch (ParserConfigurationException pce) {
            throw new RoutingCommandException(pce);
        }
        catch (SAXException se) {
            throw new RoutingCommandException(se);
        }
    }
}
