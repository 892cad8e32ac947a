package atg.search.routing.command.indexing;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;
import atg.search.routing.utils.Diff;

import java.io.Serializable;

/**
 * A named value that describes a document, written as an HTML <code>meta</code> element.
 */
public class Metadata extends SearchXMLObject implements Serializable {

  private static final String META = "meta";
  private static final String NAME = "name";
  private static final String CONTENT = "content";

  private String mName;
  private String mContent;

  /**
   * Constructor.
   */
  public Metadata() {
  }

  public boolean equals(Object pObject) {
    Metadata m = (Metadata) pObject;
    return Diff.compare(getName(), m.getName()) && Diff.compare(getContent(), m.getContent());
  }

  /**
   * Gets the name.
   * @return the name
   */
  public String getName() {
    return mName;
  }

  /**
   * Sets the name.
   * @param pName the name
   */
  public void setName(String pName) {
    mName = pName;
  }

  /**
   * Gets the value.
   * @return the value
   */
  public String getContent() {
    return mContent;
  }

  /**
   * Sets the value.
   * @param pContent the value
   */
  public void setContent(String pContent) {
    mContent = pContent;
  }

  public String getRequestTag() {
    return META;
  }

  protected void getAttributeXML(StringBuilder pBuf) throws IncompleteCommandException {
    appendRequiredAttr(pBuf, NAME, getName());
    appendRequiredAttr(pBuf, CONTENT, getContent());
  }
}
