package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.utils.Diff;
import atg.search.routing.utils.SearchMessageNode;

import java.io.Serializable;

/**
 * One inspected item: an Item (id, idx, content id and properties) with its URL as the "url"
 * attribute. It may be linked to the trace item with the same URL.
 */
public class ItemInspect extends Item implements Serializable {

  private String mUrl;

  /** The trace item with the same URL; not part of equality or of the XML. */
  private ItemTrace mLinkedItemTrace;

  private static final String URL = "url";

  /**
   * Equal when the Item fields and the URL match; the link is not compared.
   * @param pObject an ItemInspect
   * @return true if the fields are equal
   */
  public boolean equals(Object pObject) {
    return super.equals(pObject) && Diff.compare(getUrl(), ((ItemInspect) pObject).getUrl());
  }

  /**
   * Gets the URL of the inspected item.
   * @return the URL
   */
  public String getUrl() {
    return mUrl;
  }

  /**
   * Sets the URL of the inspected item.
   * @param pUrl the URL
   */
  public void setUrl(String pUrl) {
    mUrl = pUrl;
  }

  /**
   * Gets the trace item with the same URL.
   * @return the linked item, or null
   */
  public ItemTrace getLinkedItemTrace() {
    return mLinkedItemTrace;
  }

  /**
   * Links the trace item with the same URL.
   * @param pItemTrace the item
   */
  public void setLinkedItemTrace(ItemTrace pItemTrace) {
    mLinkedItemTrace = pItemTrace;
  }

  /**
   * Reads an item node; repeated properties are not gathered into lists.
   * @param pXml the item node itself
   * @return the item, never null
   */
  public static ItemInspect fromXmlParser(SearchMessageNode pXml) {
    Item item = Item.fromXmlParser(pXml, false);
    ItemInspect ii = new ItemInspect();
    ii.setId(item.getId());
    ii.setIdx(item.getIdx());
    ii.setContentId(item.getContentId());
    ii.setProperties(item.getProperties());
    ii.setUrl(pXml.getStringAttrVal(URL));
    return ii;
  }

  protected void getAttributeXML(StringBuilder pBuf) throws IncompleteCommandException {
    appendOptionalAttr(pBuf, URL, getUrl());
    super.getAttributeXML(pBuf);
  }
}
