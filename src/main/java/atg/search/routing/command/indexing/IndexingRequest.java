package atg.search.routing.command.indexing;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchEngineRequestImpl;
import atg.search.routing.utils.HashUtil;

import java.io.Serializable;

/**
 * IndexingRequest is the base class of commands that affect the main content index. The commands
 * represented by this class are directly related to the document that is being indexed.
 * 
 */

public abstract class IndexingRequest extends SearchEngineRequestImpl implements Serializable {

    public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/indexing/IndexingRequest.java#2 $" + "$Change: 651448 $";

    /**
    * Used as a unique identifier for an indexing command (if it is the type that has one.)
    */
    private String mSubscriptionKey;

    /**
    * Optional description of the item. Used for queuing/checkpointing. If the item to which this
    * InsertItem request relates is an Asset or some other entity, the itemDescription should be set
    * to the natural key of the item, in the form [itemType] [fieldName]=[fieldValue], such as
    * "Asset assetId=223456"
    */
    private String mItemDescription;

    /**
     * This is used to hold a string to be used for computing the hash key.
     */
    private String mStringForHash = "";

    /** The XML for the Timeout Ms attribute. */
    private static final String TIMEOUT_MS = "TimeoutMs";

    /**
     * Indicates whether or not the send of this request over the wire waits for a response from
     * CAS. Default is <code>false</code>.
     */
    private boolean mSynchronous;


    /**
    * This is the number of milliseconds that the CAS dispatcher should spend waiting for a
    * command, before generating an Abandon event.
    */
    Integer mTimeoutMs;

    /** The length, in bytes, of the content of this command. */
    private long mContentBytes;

    public String getSubscriptionKey() {
        return mSubscriptionKey;
    }

    public void setSubscriptionKey(String subKey) {
        mSubscriptionKey = subKey;
    }

    /**
    * Retrieves the request tag of this <code>SearchEngineRequest</code>.
    *
    * @return the tag identifying the request type of this command.
    */
    public abstract RequestTagType getRequestEnum();

    public String getRequestTag() {
        // The tag and the code both come from getRequestEnum, so a subclass only has to supply the
        // enum.
        return getRequestEnum().toString();
    }

    /**
     * Retrieves the request code of this <code>SearchEngineRequest</code>.
     *
     * @return the code identifying the request type of this command.
     */
    public int getRequestCode() {
        return getRequestEnum().getCode();
    }

    /**
    * Gets the type of indexing that this request affects. Responsible for getting this request to
    * the appropriate cluster.
    */
    public IndexingLayer getIndexingLayer() {
        // Default is the physical layer. Subclasses that route elsewhere override this.
        return IndexingLayer.PHYSICAL;
    }


    /**
    * Gets the type of work associated with this request, in terms of how it affects the indexing
    * process.
    */
    public abstract IndexingType getIndexingType();

    /**
     * Returns the string to be used for computing the hash key.
     *
     * @return the string to be used for computing the hash key or an empty string
     */
    protected String getStringForHash() {
        // A null hash string is treated as empty, so getLongHash can always take its length.
        return mStringForHash == null ? "" : mStringForHash;
    }

    /**
     * Sets the string to be used for computing the hash key.
     *
     * @param pStringForHash the mStringForHash to set
     */
    public void setStringForHash(String pStringForHash) {
        mStringForHash = pStringForHash;
    }

    /**
    * Returns a long representing a 'mostly unique number' based on this command's string used for
    * hash. This can be used for selecting a box in a cluster to process this command.
    * 
    * @return hash value for this command
    */
    public long getLongHash() {
        String hashString = getStringForHash();
        int len = hashString.length();
        
        // Only the last 64 characters are hashed. A 100-character string hashes characters 36 to
        // 99, a string of 64 or fewer is hashed whole, and an empty string hashes "".
        return HashUtil.hash( hashString.substring( len - Math.min( 64, len ))) ;
    }

    /**
    * Returns the number of bytes in the XML (or other representation) of this search engine
    * request.
    */
    public int getSizeInBytes() {
        int size;
        try {
            // This counts the characters of the full command XML. An incomplete command reports 0
            // instead of throwing, so toString still works for it.
            size = toXML().length();
        }
        catch (IncompleteCommandException e) {
            size = 0;
        }
        return size;
    }

    /**
    * Returns the length, in bytes, of the content of this command. What constitutes 'content' is
    * unique to each type of command. In the case of InsertItem, it would be the size of the payload
    * of the document being indexed - in other words, the file content in a category map or the
    * metadata content in a Profile item, or URL document size for a webcrawl-indexed item, etc.
    */
    public long getContentBytes() {
        return mContentBytes;
    }


    /**
     * Method setContentBytes.
     * @param contentBytes The contentBytes to set.
     */
    public void setContentBytes(long contentBytes) {
        mContentBytes = contentBytes;
    }


    /** Method getTimeoutMs. */
    public final Integer getTimeoutMs() {
        // The timeout is boxed, so null means no timeout has been set.
        return mTimeoutMs;
    }

    /**
    * Method setTimeoutMs.
    * 
    * @param timeoutMs The timeoutMs to set.
    */
    public final void setTimeoutMs(Integer timeoutMs) {
        mTimeoutMs = timeoutMs;
    }
    
    /** {@inheritDoc} */
    protected final void getAllAttributeXML(StringBuilder cmd) throws IncompleteCommandException {
        // The timeout attribute is written before the attributes the superclass adds. The method
        // is final, so no subclass can leave it out.
        appendOptionalAttr(cmd, TIMEOUT_MS, getTimeoutMs());
        super.getAllAttributeXML(cmd);
    }

    /**
    * Returns the itemDescription, if one exists. The ItemDescription holds a string identifying the
    * item - typically this would be null, but for DeferredWork, queuing/debugging purposes, this
    * would be the natural key of the item.
    */
    public String getItemDescription() {
        return mItemDescription;
    }

    /**
    * Sets the itemDescription for this indexing request.
    */
    public void setItemDescription(String pItemDescription) {
        mItemDescription = pItemDescription;
    }

    /**
    * IndexRequests should be able to be printed and at least show which request they are.
    * 
    * @return the string representation of the contents of this command
    */
    public String toString() {
        StringBuilder buf = new StringBuilder(this.getClass().getName());
        buf.append("[");
        buf.append("RequestTag=").append(getRequestTag());
        buf.append(", layer=").append(getIndexingLayer());
        buf.append(", itemDesc=").append(getItemDescription());
        // getSizeInBytes builds the whole command XML, so every call to toString costs a full
        // serialization.
        buf.append(", bytes=").append(getSizeInBytes());
        buf.append("]");
        return buf.toString();
    }

	/**
	 * Indicates whether or not the send of this request over the wire waits for a response from
	 * CAS. Default is <code>false</code>.
	 * @return <code>true</code> if the send of this request over the wire waits for a response 
	 * from CAS; <code>false</code> otherwise.
	 */
	public boolean isSynchronous() {
		return mSynchronous;
	}

	/**
	 * Indicates whether or not the send of this request over the wire waits for a response from CAS.
	 * @param pSynchronous Set <code>true</code> if the send of this request over the wire waits
	 * from response from CAS; otherwise set <code>false</code>.
	 */
	public void setSynchronous(boolean pSynchronous) {
		mSynchronous = pSynchronous;
	}
}
