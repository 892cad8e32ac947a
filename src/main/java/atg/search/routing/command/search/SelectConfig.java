package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;
import atg.search.routing.utils.Diff;
import atg.search.routing.utils.SearchMessageNode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The select configuration of a refinement set: the number of items selected as the "total"
 * attribute and the property mappings it selected by, one "mapping" child each.
 */
public class SelectConfig extends SearchXMLObject implements Serializable {

  private int mTotal;
  private List<String> mMappings = new ArrayList<String>();

  private static final String SELECT_CONFIG = "selectConfig";
  private static final String TOTAL = "total";
  private static final String MAPPING = "mapping";

  /**
   * Equal when total and mappings match.
   * @param pObject a SelectConfig
   * @return true if the fields are equal
   */
  public boolean equals(Object pObject) {
    SelectConfig s = (SelectConfig) pObject;
    return Diff.compare(getTotal(), s.getTotal()) && Diff.compare(getMappings(), s.getMappings());
  }

  /**
   * Gets the number of items selected.
   * @return the total
   */
  public int getTotal() {
    return mTotal;
  }

  /**
   * Sets the number of items selected.
   * @param pTotal the total
   */
  public void setTotal(int pTotal) {
    mTotal = pTotal;
  }

  /**
   * Gets the mappings; the live list, which merging appends to.
   * @return the mappings; empty when there are none
   */
  public List<String> getMappings() {
    return mMappings;
  }

  /**
   * Reads a selectConfig node.
   * @param pXml the selectConfig node itself
   * @return the select configuration, never null
   */
  static SelectConfig fromXmlParser(SearchMessageNode pXml) {
    SelectConfig sc = new SelectConfig();
    sc.setTotal(pXml.getIntAttrVal(TOTAL));
    for (SearchMessageNode mapIdx : pXml.getChildren(MAPPING)) {
      sc.getMappings().add(mapIdx.getValue());
    }
    return sc;
  }

  /**
   * Gets the tag.
   * @return "selectConfig"
   */
  public String getRequestTag() {
    return SELECT_CONFIG;
  }

  protected void getAttributeXML(StringBuilder pBuf) throws IncompleteCommandException {
    appendOptionalAttr(pBuf, TOTAL, getTotal());
  }

  protected void getBodyXML(StringBuilder pBuf) throws IncompleteCommandException {
    for (String mapping : getMappings()) {
      appendOptionalElem(pBuf, MAPPING, mapping);
    }
  }
}
