/*
 * Holds one suggested category from a search response: path, id, score and label, carried as
 * attributes of a "category" element with no body. fromXmlParser reads them from a node's
 * attributes. getAttributeXML writes them back under the same names, "_path", "id", "bLabel" and
 * "cScore", so the two must stay in step.
 */
package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;
import atg.search.routing.utils.Diff;
import atg.search.routing.utils.SearchMessageNode;

public class SuggestedCategory
  extends SearchXMLObject
{
  public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/SuggestedCategory.java#2 $$Change: 651448 $";

  private String mPath;

  private int mId;

  private int mScore;

  private String mLabel;

  private static final String PATH = "_path";
  private static final String B_LABEL = "bLabel";
  private static final String C_SCORE = "cScore";
  private static final String ID = "id";
  private static final String CATEGORY = "category";

  /**
   * Two categories are equal when path, id, score and label all match. Id and score are boxed so
   * they go through Diff.compare like the strings.
   */
  public boolean equals(Object pObject)
  {
    SuggestedCategory r = (SuggestedCategory) pObject;
    return (Diff.compare(getPath(), r.getPath()) &&
            Diff.compare(Integer.valueOf(getId()), Integer.valueOf(r.getId())) &&
            Diff.compare(Integer.valueOf(getScore()), Integer.valueOf(r.getScore())) &&
            Diff.compare(getLabel(), r.getLabel()));
  }

  public String getPath() {
    return mPath;
  }

  public void setPath(String pPath) {
    mPath = pPath;
  }

  public int getId() {
    return mId;
  }

  public void setId(int pId) {
    mId = pId;
  }

  public int getScore() {
    return mScore;
  }

  public void setScore(int pScore) {
    mScore = pScore;
  }

  public String getLabel() {
    return mLabel;
  }

  public void setLabel(String pLabel) {
    mLabel = pLabel;
  }

  protected void getAttributeXML(StringBuilder sb)
    throws IncompleteCommandException
  {
    appendOptionalAttr(sb, PATH, getPath());
    appendOptionalAttr(sb, ID, getId());
    appendOptionalAttr(sb, B_LABEL, getLabel());
    appendOptionalAttr(sb, C_SCORE, getScore());
  }

  public String getRequestTag()
  {
    return CATEGORY;
  }

  /**
   * Package-private so SuggestedCategoryParser can build one entry per child node. Id and score
   * are read as primitive ints, and each attribute is read by name, so their order in the node
   * does not matter.
   */
  static SuggestedCategory fromXmlParser(SearchMessageNode pRoot)
  {
    SuggestedCategory sc = new SuggestedCategory();

    sc.setPath(pRoot.getStringAttrVal(PATH));
    sc.setLabel(pRoot.getStringAttrVal(B_LABEL));
    sc.setScore(pRoot.getIntAttrVal(C_SCORE));
    sc.setId(pRoot.getIntAttrVal(ID));

    return sc;
  }
}
