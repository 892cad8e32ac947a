package atg.search.routing.command.search;

import atg.search.routing.utils.SearchMessageNode;

/**
 * A result list type: a Control written under the "type" tag.
 */
public class Type extends Control {

  private static final String TYPE = "type";

  /**
   * Reads a type node, with the attributes and body of a control.
   * @param pXml the type node itself
   * @return the type, never null
   */
  protected static Type fromXmlParser(SearchMessageNode pXml) {
    Control c = Control.fromXmlParser(pXml);
    Type t = new Type();
    t.setStatus(c.getStatus());
    t.setName(c.getName());
    t.setSetting(c.getSetting());
    t.setCompare(c.getCompare());
    t.setValue(c.getValue());
    return t;
  }

  /**
   * Gets the tag.
   * @return "type"
   */
  public String getRequestTag() {
    return TYPE;
  }
}
