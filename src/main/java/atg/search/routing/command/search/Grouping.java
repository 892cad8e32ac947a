package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;
import atg.search.routing.utils.Diff;
import atg.search.routing.utils.SearchMessageNode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Represents the attributes of a grouping specification for documents in a response.
 * 
 * 
 * */
public class Grouping	extends SearchXMLObject implements Serializable
{
  //-------------------------------------
  /** Class version string */
  public static String CLASS_VERSION =
    "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/Grouping.java#2 $$Change: 651448 $";

  //-------------------------------------
  // Properties

  //---------------------------------------------
  /** mode indicates the grouping mode */
  private GroupingMode mMode;
  /** mode indicates the grouping mode */
  public GroupingMode getMode() { return mMode; }
  /** mode indicates the grouping mode */
  public void setMode(GroupingMode pMode) { this.mMode = pMode; }

  //---------------------------------------------
  /** name indicates the name of field or property which is used for that grouping */
  private String mName;
  /** name indicates the name of field or property which is used for that grouping */
  public String getName() { return mName; }
  /** name indicates the name of field or property which is used for that grouping */
  public void setName(String pName) { this.mName = pName; }

  //---------------------------------------------
  /** setting indicates different parameters which have different mean in different modes.
   * depending on mode this parameter has different mean:
   * text = number of lines which should be displayed
   * document = number of documents and i.e. lines which should be displayed
   * field and property = ignored and should be zero.
   */
  private int mSetting;
  /** setting indicates different parameters which have different mean in different modes.
   * depending on mode this parameter has different mean:
   * text = number of lines which should be displayed
   * document = number of documents and i.e. lines which should be displayed
   * field and property = ignored and should be zero.
   */
  public int getSetting() { return mSetting; }
  /** setting indicates different parameters which have different mean in different modes.
   * depending on mode this parameter has different mean:
   * text = number of lines which should be displayed
   * document = number of documents and i.e. lines which should be displayed
   * field and property = ignored and should be zero.
   */
  public void setSetting(int pSetting) { this.mSetting = pSetting; } 

  //---------------------------------------------
  /**
   * Group elements
   */
  private List<Group> mGroups;
  /** groups indicates result per group */
  public List<Group> getGroups() { return mGroups; }
  /**
   * Creates the list on first use, so getGroups stays null until a group is added here or a list
   * is set. Package-private, so groups come from parsing or setGroups.
   */
  void addGroup(Group pGroup)
  {
    if (mGroups == null)
      mGroups = new ArrayList<Group>();
    mGroups.add(pGroup);
  }
  /** groups indicates result per group */
  public void setGroups(List<Group> pGroups) { this.mGroups = pGroups; } 

  //----------------------------------------------------
  public boolean equals(Object pObject)
  {
    // Equality covers mode, name, setting and groups. The int setting is boxed so Diff.compare can
    // take it like the other values.
    if (!(pObject instanceof Grouping))
      return false;
    Grouping r = (Grouping)pObject;
    return (Diff.compare(getMode(), r.getMode()) && 
        Diff.compare(getName(), r.getName()) &&
        Diff.compare(Integer.valueOf(getSetting()), Integer.valueOf(r.getSetting())) &&
        Diff.compare(getGroups(), r.getGroups()));
  }

  //
  // Parsing data to/from xml
  //
  private static final String GROUPING    = "grouping";
  private static final String MODE        = "mode";
  private static final String NAME        = "name";
  private static final String SETTING     = "setting";
  private static final String GROUP       = "group";
  
  /**
   * Looks for a grouping child of pXml rather than treating pXml as the grouping node. Returns
   * null when there is no such child.
   */
  protected static Grouping fromXmlParser( SearchMessageNode pXml)
  {
    Grouping g = null;
    SearchMessageNode idx = pXml.getChild(GROUPING);
    if ( idx != null)
    {
      g = new Grouping();
      // The mode attribute is resolved by name through GroupingMode.valueOf, so it must be one of
      // text, document, field or property.
      g.setMode(GroupingMode.valueOf( idx.getStringAttrVal(MODE)));
      g.setName( idx.getStringAttrVal(NAME));
      g.setSetting(idx.getIntAttrVal(SETTING));

      // Adds groups in document order. With no group children, groups stays null rather than
      // becoming an empty list.
      for (SearchMessageNode gIdx : idx.getChildren(GROUP))
        g.addGroup(Group.fromXmlParser(gIdx));
    }

    return g;
  }

  // SearchXMLObject overrides
  // ------------------------------------

  /**
   * getRequestTag returns top-level xml tag for this command
   */
  public String getRequestTag()
  {
    // Same tag that fromXmlParser looks for, so written output can be parsed back by it.
    return GROUPING;
  }

  /**
   * Creates the XML attributes for this command.  Must be safe to call once with a valid  tag to get attributes.
   * In particular, if it throws an exception it must not have set any elements of the 
   * IndexedItem that were passed in.
   */
  protected void getAttributeXML(StringBuilder buf) throws IncompleteCommandException
  {
    // Attributes are written in the order mode, name, setting.
    appendOptionalAttr(buf, MODE, getMode());
    appendOptionalAttr(buf, NAME, getName());
    appendOptionalAttr(buf, SETTING, getSetting());
  }

  /**
   * Creates the XML body for this command.  Must be safe to call once with a valid tag to get attributes
   * In particular, if it throws an exception it must not have set any elements of the 
   * IndexedItem that were passed in.
   */
  protected void getBodyXML(StringBuilder buf) throws IncompleteCommandException
  {
    // A null group list writes no group elements.
    if (getGroups() != null )
      for (Group g : getGroups())
        appendOptionalElem(buf, GROUP, g);
  }

}
