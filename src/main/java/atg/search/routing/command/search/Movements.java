package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;
import atg.search.routing.utils.Diff;
import atg.search.routing.utils.SearchMessageNode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The rule moves applied to a result: "top" children for moves up and "bottom" children for
 * moves down.
 */
public class Movements extends SearchXMLObject implements Serializable {

  private List<Top> mTops = new ArrayList<Top>();
  private List<Bottom> mBottoms = new ArrayList<Bottom>();

  private static final String MOVEMENTS = "movements";
  private static final String TOP = "top";
  private static final String BOTTOM = "bottom";

  /**
   * Equal when the tops and the bottoms match, in order.
   * @param pObject a Movements
   * @return true if the moves are equal
   */
  public boolean equals(Object pObject) {
    Movements m = (Movements) pObject;
    return Diff.compare(getTops(), m.getTops()) && Diff.compare(getBottoms(), m.getBottoms());
  }

  /**
   * Gets the moves to the top.
   * @return the moves; empty when there are none
   */
  public List<Top> getTops() {
    return mTops;
  }

  /**
   * Gets the moves to the bottom.
   * @return the moves; empty when there are none
   */
  public List<Bottom> getBottoms() {
    return mBottoms;
  }

  /**
   * Reads the movements child of the given node.
   * @param pXml the relevancy node
   * @return the movements, or null when there is no movements child
   */
  protected static Movements fromXmlParser(SearchMessageNode pXml) {
    Movements m = null;
    SearchMessageNode idx = pXml.getChild(MOVEMENTS);
    if (idx != null) {
      m = new Movements();
      for (SearchMessageNode topIdx : idx.getChildren(TOP)) {
        Top top = new Top();
        top.fromXmlParser(topIdx);
        m.getTops().add(top);
      }
      for (SearchMessageNode botIdx : idx.getChildren(BOTTOM)) {
        Bottom bot = new Bottom();
        bot.fromXmlParser(botIdx);
        m.getBottoms().add(bot);
      }
    }
    return m;
  }

  /**
   * Gets the tag.
   * @return "movements"
   */
  public String getRequestTag() {
    return MOVEMENTS;
  }

  protected void getBodyXML(StringBuilder pBuf) throws IncompleteCommandException {
    for (Top t : getTops()) {
      appendOptionalElem(pBuf, TOP, t);
    }
    for (Bottom b : getBottoms()) {
      appendOptionalElem(pBuf, BOTTOM, b);
    }
  }
}
