package atg.search.routing;

import atg.search.routing.command.indexing.IndexingType;

import java.io.Serializable;

/**
 * This class contains information for a specific resource that
 * needs to be acted on.
 */
public class DeferredWork implements Serializable
{

  public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/DeferredWork.java#2 $$Change: 651448 $";


  //--------------------
  // Member variables
  //--------------------

  private String mCommand;

  /**
   * The class is Serializable, so every field type, IndexingType included, must also be
   * serializable or writing an instance fails.
   */
  private IndexingType mIndexingType;

  /**
   * This stays 0 until set, so a zero hash cannot be told apart from one that was never assigned.
   */
  private long mHash;

  /**
   * This defaults to 0 when never set.
   */
  private int mRequestCode;

  private String mItemDescription;

  private String mSubscriptionKey;

  /**
   * This holds a long value, not the content itself, and is 0 when never set.
   */
  private long mContentBytes;
  
  //--------------------
  // Constructor
  //--------------------
  public DeferredWork () {
    // empty constructor.
  }

  //-----------------------------------
  /**
   * Get the bytes associated with the content
   * @return a long representing the bytes.
   */
  public long getContentBytes() {

	  return mContentBytes;
  }
  
  //-----------------------------------
  /**
   * Set the bytes associated with the content.
   * @param pContentBytes the bytes for the content.
   */
  public void setContentBytes(long pContentBytes) {
	  
     mContentBytes = pContentBytes;
  }
  
  //-----------------------------------
  /**
   * Get the command.
   * @return the command.
   */
  public String getCommand () {
    return mCommand;
  }

  //-----------------------------------
  /**
   * Set the command
   * @param pCommand   The command to set.
   */
  public void setCommand (String pCommand) {
    mCommand = pCommand;
  }

  //-----------------------------------
  /**
   * Get the hash.
   * @return the hash.
   */
  public long getHash () {
    return mHash;
  }

  //-----------------------------------
  /**
   * Set the hash
   * @param pHash   The hash to set.
   */
  public void setHash (long pHash) {
    mHash = pHash;
  }

  //-----------------------------------
  /**
   * Get the type of indexing.
   * @return the indexing type.
   */
  public IndexingType getIndexingType () {
    return mIndexingType;
  }

  //-----------------------------------
  /**
   * Set the type of indexing.
   * @param pIndexingType   The indexing type to set.
   */
  public void setIndexingType (IndexingType pIndexingType) {
    mIndexingType = pIndexingType;
  }

  //-----------------------------------
  /**
   * Test for empty. If command string is blank, then there is no action
   * to take on this resource.
   */
  public boolean isEmpty ()
  {
    // Only the command decides emptiness: null or "" means no action. A whitespace-only command
    // counts as non-empty, and the other fields are ignored.
    return ( (mCommand==null) || (mCommand.length ()==0) );
  }

  //-----------------------------------
  /**
   * Get the request code.
   * @return  the request code.
   */
  public int getRequestCode()
  {
    return mRequestCode;
  }

  //-----------------------------------
  /**
   * Set the request code.
   * @param pRequestCode  The request code to set.
   */
  public void setRequestCode(int pRequestCode)
  {
    mRequestCode = pRequestCode;
  }

  //-----------------------------------
  /**
   * Set string describing the item.
   * @param pItemDescription Item Description string.
   */
  public void setItemDescription(String pItemDescription)
  {
    mItemDescription = pItemDescription;
  }

  //-----------------------------------
  /**
   * Get string describing the item.
   * @return  Item description string.
   */
  public String getItemDescription()
  {
    return mItemDescription;
  }

  //-----------------------------------
  /**
   * Get the Subscription Key 
   * @return the subscription key.
   */
  public String getSubscriptionKey() {
	  
	  return mSubscriptionKey;
  }

  //-----------------------------------
  /**
   * Set the Subscription Key
   * @param subcriptionKey the subscription key.
   */
  public void setSubscriptionKey(String subcriptionKey) {
	  
	  mSubscriptionKey = subcriptionKey;
  }
  
}
