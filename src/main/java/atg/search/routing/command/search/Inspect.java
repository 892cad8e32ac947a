package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;
import atg.search.routing.utils.Diff;
import atg.search.routing.utils.SearchMessageNode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * InspectCommand
 * 
 * 
 **/
@SuppressWarnings("unchecked")
public class Inspect  extends SearchXMLObject
  implements Serializable
{
  //-------------------------------------
  /** Class version string */
  public static String CLASS_VERSION =
    "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/Inspect.java#2 $$Change: 651448 $";

  //-------------------------------------
  // Properties

  //---------------------------------------------
  /** items property */
  private List<ItemInspect> mItems;
  /**
   * Index over mItems keyed by URL, kept in step by setItems and addItem. Items with a null or
   * empty URL are in the list but not in this map. When two items share a URL, the later one
   * replaces the earlier in the map while both stay in the list.
   */
  private HashMap<String,ItemInspect> mUrlToInspectMap;

  //----------------------------------------------------
  public boolean equals(Object pObject)
  {
    // Equality compares only the URL map. List order and items without a URL do not affect it.
    return Diff.compare(getUrlToInspectMap(), ((Inspect)pObject).getUrlToInspectMap());
  }

  //----------------------------------------------------
  
  /** Returns the items property */
  public List<ItemInspect> getItems()
  { 
    return mItems;
  }

  /** Sets the items property */
  @SuppressWarnings("unchecked")
  public void setItems(List<ItemInspect> pItems)
  { 
    mItems = pItems;
    if  ( pItems != null )
    {
      // The map is rebuilt from scratch, so entries from any earlier list are dropped.
      mUrlToInspectMap = new HashMap<String, ItemInspect>();
      for ( ItemInspect item: pItems )
      {
        if  ( item.getUrl() != null && item.getUrl().length() > 0 )
          mUrlToInspectMap.put( item.getUrl(), item);
      }
    }
    else
      mUrlToInspectMap = null;
  }
  
  /**
   * The first add creates the list and the map together, so the map exists whenever the list was
   * created here.
   */
  void addItem(ItemInspect pItem)
  {
    if ( mItems == null )
    {
      mItems = new ArrayList<ItemInspect>();
      mUrlToInspectMap = new HashMap<String, ItemInspect>();
    }
    mItems.add( pItem);
    
    if  ( pItem.getUrl() != null && pItem.getUrl().length() > 0 )
      mUrlToInspectMap.put( pItem.getUrl(), pItem);
  }
  
  //
  // Lookup by URL
  //
  protected HashMap<String,ItemInspect> getUrlToInspectMap()
  {
    return mUrlToInspectMap;
  }
  
  // ----------------------------------
  // Constants
  // ----------------------------------

  private static final String INSPECT = "inspect";
  private static final String ITEM = "item";

  // ----------------------------------
  // Parsing XML from the response
  // ----------------------------------
  protected static Inspect fromXmlParser(SearchMessageNode pXml)
  {
    // Returns null when pXml has no inspect child.
    Inspect inspect = null;
    SearchMessageNode inspectRoot = pXml.getChild(INSPECT);
    if ( inspectRoot != null)
    {
      inspect = new Inspect();
      for (SearchMessageNode itemIdx : inspectRoot.getChildren(ITEM))
        inspect.addItem(ItemInspect.fromXmlParser(itemIdx));
    }
    return inspect;
  }
  
  // SearchXMLObject overrides
  // ------------------------------------

  /**
   * getRequestTag returns top-level xml tag for this command
   */
  public String getRequestTag()
  {
    // Returns a new String that equals INSPECT.
    return new String( INSPECT);
  }

  /**
   * Creates the XML body for this command. Must be safe to call once with a valid root node
   * In particular, if it throws an exception it must not have set any elements of the root that were passed in.
   */
  protected void getBodyXML(StringBuilder buf) throws IncompleteCommandException
  {
    if  ( getItems() != null )
      for ( ItemInspect t: getItems() )
        appendOptionalElem( buf, ITEM, t);
  }
  
  /**
   * Takes all inspect item structures and adds them to this one
   * @param pInspect
   */
  void merge(Inspect pInspect)
  {
    // pInspect must have a non-null item list, since it is iterated directly. Going through
    // addItem keeps the URL map in step.
    for ( ItemInspect i : pInspect.getItems() )
      addItem( i);
  }
}
