package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;
import atg.search.routing.utils.Diff;
import atg.search.routing.utils.SearchMessageNode;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * <p> Represents the attributes of an item from a search response.
 * 
 * 
 **/
public class Item	extends SearchXMLObject implements Serializable
{
  //-------------------------------------
  /** Class version string */
  public static String CLASS_VERSION =
    "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/Item.java#2 $$Change: 651448 $";

  //-------------------------------------
  // - Properties -

  //---------------------------------------------
  private String mId;
  public String getId() { return mId; }
  public void setId(String pId) { this.mId = pId; }

  //---------------------------------------------
  private int mIdx;
  public int getIdx() { return mIdx; }
  public void setIdx(int pIdx) { this.mIdx = pIdx; }

  //---------------------------------------------
  private String mContentId;
  public String getContentId() { return mContentId; }
  public void setContentId(String pContentId) { this.mContentId = pContentId; }

  //---------------------------------------------
  private long mPhysicalPartitionId;
  
  //---------------------------------------------
  private Map mProperties = new HashMap();

  //----------------------------------------------------
  public boolean equals(Object pObject)
  {
    // Equality covers id, idx and contentId only. Properties and the physical partition id do not
    // take part.
    Item i = (Item)pObject;
    return (Diff.compare(getId(), i.getId()) &&
        Diff.compare(Integer.valueOf(getIdx()), Integer.valueOf(i.getIdx())) &&
        Diff.compare(getContentId(), i.getContentId()));
  }

  //
  // Parsing data to/from xml
  //
  private static final String ITEM        = "item";
  private static final String ID          = "id";
  private static final String IDX         = "idx";
  private static final String CONTENT_ID  = "contentID";
  private static final String PROPERTIES  = "properties";
  
  /**
   * Parses the item node itself. pAllowListProperties is passed to the properties parser.
   */
  protected static Item fromXmlParser( SearchMessageNode pXml, boolean pAllowListProperties)
  {
    Item it = new Item();
    it.setId(pXml.getStringAttrVal(ID));
    it.setIdx(pXml.getIntAttrVal(IDX));
    it.setContentId(pXml.getStringAttrVal(CONTENT_ID));
    DocumentPropertiesParser dp = new DocumentPropertiesParser();
    dp.setAllowListProperties( pAllowListProperties);
    // Replaces the default empty map with the parsed one.
    it.setProperties( dp.getPropertiesMap(pXml) );
    
    return it;
  }

  // SearchXMLObject overrides
  // ------------------------------------

  /**
   * getRequestTag returns top-level xml tag for this command
   */
  public String getRequestTag()
  {
    return ITEM;
  }

  /**
   * Creates the XML attributes for this command.  Must be safe to call once with a valid  tag to get attributes.
   * In particular, if it throws an exception it must not have set any elements of the 
   * IndexedItem that were passed in.
   */
  protected void getAttributeXML(StringBuilder sb) throws IncompleteCommandException
  {
    // Only id and idx are written as attributes. contentId is read by fromXmlParser but not
    // written back here.
    appendOptionalAttr(sb, ID, getId());
    appendOptionalAttr(sb, IDX, getIdx());
  }

  /**
   * Creates the XML body for this command.  Must be safe to call once with a valid tag to get attributes
   * In particular, if it throws an exception it must not have set any elements of the 
   * IndexedItem that were passed in.
   */
  protected void getBodyXML(StringBuilder buf) throws IncompleteCommandException
  {
    // Wraps the current property map on each call so it can be written as a properties element.
    DocumentProperties p = new DocumentProperties();
    p.setProperties( getProperties());
    appendOptionalElem(buf, PROPERTIES, p);
  }

  /**
   * The partition id is neither parsed nor written here. It has to be set separately.
   */
  public void setPhysicalPartitionId(long pPhysicalPartitionId) { mPhysicalPartitionId = pPhysicalPartitionId; }
  public long getPhysicalPartitionId() { return mPhysicalPartitionId; }
  
  /**
   * Returns the live map, empty by default until setProperties replaces it.
   */
  public Map getProperties() { return mProperties; }
  
  public void setProperties( Map properties )
  {
    mProperties = properties;
  }
}
