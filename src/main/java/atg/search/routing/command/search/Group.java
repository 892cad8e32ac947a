package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;
import atg.search.routing.utils.Diff;
import atg.search.routing.utils.SearchMessageNode;

import java.io.Serializable;

/**
 * One group of a grouping: the value the results share as the "name" attribute and the number of
 * results in it as the "count" attribute.
 */
public class Group extends SearchXMLObject implements Serializable {

  private String mName;
  private int mCount;

  private static final String GROUP = "group";
  private static final String NAME = "name";
  private static final String COUNT = "count";

  /**
   * Equal when name and count match.
   * @param pObject a Group
   * @return true if the fields are equal
   */
  public boolean equals(Object pObject) {
    Group g = (Group) pObject;
    return Diff.compare(getName(), g.getName()) && Diff.compare(getCount(), g.getCount());
  }

  /**
   * Gets the value the group's results share.
   * @return the name
   */
  public String getName() {
    return mName;
  }

  /**
   * Sets the value the group's results share.
   * @param pName the name
   */
  public void setName(String pName) {
    mName = pName;
  }

  /**
   * Gets the number of results in the group.
   * @return the count
   */
  public int getCount() {
    return mCount;
  }

  /**
   * Sets the number of results in the group.
   * @param pCount the count
   */
  public void setCount(int pCount) {
    mCount = pCount;
  }

  /**
   * Reads a group node.
   * @param pXml the group node itself
   * @return the group, never null
   */
  protected static Group fromXmlParser(SearchMessageNode pXml) {
    Group g = new Group();
    g.setName(pXml.getStringAttrVal(NAME));
    g.setCount(pXml.getIntAttrVal(COUNT));
    return g;
  }

  /**
   * Gets the tag.
   * @return "group"
   */
  public String getRequestTag() {
    return GROUP;
  }

  protected void getAttributeXML(StringBuilder pBuf) throws IncompleteCommandException {
    appendOptionalAttr(pBuf, NAME, getName());
    appendOptionalAttr(pBuf, COUNT, getCount());
  }
}
