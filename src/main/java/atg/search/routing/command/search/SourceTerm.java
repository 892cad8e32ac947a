package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;
import atg.search.routing.utils.Diff;

import java.io.Serializable;

/** <b>PUBLIC API</b>
 * A serializable object representing a search term entity.
 */
public class SourceTerm extends SearchXMLObject implements Serializable {

  public static String CLASS_VERSION =
      "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/SourceTerm.java#2 $$Change: 651448 $";

  /**
   * The body text of the from element.
   */
  private String     from;
  private ExpansionType type;

  private static final String FROM  = "from";

  /**
   * Equality comparison
   *
   * @param  pObject  the object to compare to
   * @return true if the fields are equal
   */
  public boolean equals(Object pObject) {
    // Equal when the from text and the expansion type both match.
    SourceTerm s = (SourceTerm)pObject;
    return  Diff.compare(getFrom(),   s.getFrom())
        &&  Diff.compare(getType(),   s.getType());
  }

  /**
   * Returns the from field of this source term
   * @return from
   */
  public String getFrom() {
    return from;
  }

  /**
   * Sets the from value
   * @param from from
   */
  public void setFrom(String from) {
    this.from = from;
  }

  /**
   * Gets the expansion type of this term
   * @return expansionType
   */
  public ExpansionType getType() {
    return type;
  }

  /**
   * Sets the expansion type of this term
   * @param type the type of expansion for this term
   */
  public void setType(ExpansionType type) {
    this.type = type;
  }

  @Override
  public String getRequestTag()   {
    // The element is named "from", after the text it carries, not after the class.
    return FROM;
  }

  @Override
  protected void getAttributeXML(StringBuilder cmd)
      throws IncompleteCommandException
  {
    // Type is optional. When set, it is written from the ExpansionType value.
    appendOptionalAttr(cmd, "type", getType());
  } // getAttributeXML()

  @Override
  protected void getBodyXML(StringBuilder cmd)
      throws IncompleteCommandException
  {
    // The from text is required because it forms the element body.
    appendRequiredValue(cmd, this.getFrom());
  } // getBodyXML()
}
