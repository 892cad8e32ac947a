package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;
import atg.search.routing.utils.Diff;
import atg.search.routing.utils.SearchMessageNode;

import java.io.Serializable;

/**
 * One traced item: its URL as the "url" attribute and the trace text as the element body. It may
 * be linked to the inspected item with the same URL.
 */
public class ItemTrace extends SearchXMLObject implements Serializable {

  private String mUrl;
  private String mTrace;

  /** The inspect item with the same URL; not part of equality or of the XML. */
  private ItemInspect mLinkedItemInspect;

  private static final String ITEM = "item";
  private static final String URL = "url";

  /**
   * Equal when URL and trace text match; the link is not compared.
   * @param pObject an ItemTrace
   * @return true if the fields are equal
   */
  public boolean equals(Object pObject) {
    ItemTrace t = (ItemTrace) pObject;
    return Diff.compare(getUrl(), t.getUrl()) && Diff.compare(getTrace(), t.getTrace());
  }

  /**
   * Gets the URL of the traced item.
   * @return the URL
   */
  public String getUrl() {
    return mUrl;
  }

  /**
   * Sets the URL of the traced item.
   * @param pUrl the URL
   */
  public void setUrl(String pUrl) {
    mUrl = pUrl;
  }

  /**
   * Gets the trace text.
   * @return the text
   */
  public String getTrace() {
    return mTrace;
  }

  /**
   * Sets the trace text.
   * @param pTrace the text
   */
  public void setTrace(String pTrace) {
    mTrace = pTrace;
  }

  /**
   * Gets the inspect item with the same URL.
   * @return the linked item, or null
   */
  public ItemInspect getLinkedItemInspect() {
    return mLinkedItemInspect;
  }

  /**
   * Links the inspect item with the same URL.
   * @param pItemInspect the item
   */
  public void setLinkedItemInspect(ItemInspect pItemInspect) {
    mLinkedItemInspect = pItemInspect;
  }

  /**
   * Reads an item node.
   * @param pXml the item node itself
   * @return the item, never null
   */
  protected static ItemTrace fromXmlParser(SearchMessageNode pXml) {
    ItemTrace t = new ItemTrace();
    t.setUrl(pXml.getStringAttrVal(URL));
    t.setTrace(pXml.getValue());
    return t;
  }

  /**
   * Gets the tag.
   * @return "item"
   */
  public String getRequestTag() {
    return ITEM;
  }

  protected void getAttributeXML(StringBuilder pBuf) throws IncompleteCommandException {
    appendOptionalAttr(pBuf, URL, getUrl());
  }

  protected void getBodyXML(StringBuilder pBuf) throws IncompleteCommandException {
    appendOptionalValue(pBuf, getTrace());
  }
}
