package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;
import atg.search.routing.utils.Diff;
import atg.search.routing.utils.SearchMessageNode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The property multipliers applied to a result's relevance, one "property" child each.
 */
public class Multipliers extends SearchXMLObject implements Serializable {

  private List<RankProperty> mProperties = new ArrayList<RankProperty>();

  private static final String MULTIPLIERS = "multipliers";
  private static final String PROPERTY = "property";

  /**
   * Equal when the properties match, in order.
   * @param pObject a Multipliers
   * @return true if the properties are equal
   */
  public boolean equals(Object pObject) {
    return Diff.compare(getProperties(), ((Multipliers) pObject).getProperties());
  }

  /**
   * Gets the multiplying properties.
   * @return the properties; empty when there are none
   */
  public List<RankProperty> getProperties() {
    return mProperties;
  }

  /**
   * Reads the multipliers child of the given node.
   * @param pXml the relevancy node
   * @return the multipliers, or null when there is no multipliers child
   */
  protected static Multipliers fromXmlParser(SearchMessageNode pXml) {
    Multipliers m = null;
    SearchMessageNode idx = pXml.getChild(MULTIPLIERS);
    if (idx != null) {
      m = new Multipliers();
      for (SearchMessageNode propIdx : idx.getChildren(PROPERTY)) {
        m.getProperties().add(RankProperty.fromXmlParser(propIdx));
      }
    }
    return m;
  }

  /**
   * Gets the tag.
   * @return "multipliers"
   */
  public String getRequestTag() {
    return MULTIPLIERS;
  }

  protected void getBodyXML(StringBuilder pBuf) throws IncompleteCommandException {
    for (RankProperty p : getProperties()) {
      appendOptionalElem(pBuf, PROPERTY, p);
    }
  }
}
