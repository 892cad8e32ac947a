package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;
import atg.search.routing.utils.SearchMessageNode;
import atg.search.routing.utils.SearchMessageParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The root of the document set constraints that limit a search. createFromXML builds the
 * constraint an element describes: prop, strprop, numprop, date, set, collection and format are
 * the leaves, and/or/not a ConstraintsGroup, siteConstraint a MultisiteConstraint over its child,
 * and any other element an XmlDocumentSetConstraint holding it as it is.
 */
public abstract class DocumentSetConstraint extends SearchXMLObject implements Serializable {

  private static final String SITE_CONSTRAINT = "siteConstraint";
  /** The wrappers a request writes around its constraint. */
  private static final String DOCUMENT_SETS = "documentSets";
  private static final String REFINE_CONSTRAINT = "refineConstraint";

  /**
   * Sets this constraint from its XML.
   * @param pXml the XML
   */
  public abstract void setXml(String pXml);

  /**
   * Gets this constraint's XML.
   * @return the XML
   */
  public abstract String getXml();

  /**
   * Reads this constraint from its element.
   * @param pRoot the constraint element
   * @return the constraint read
   */
  protected abstract DocumentSetConstraint createFromParser(SearchMessageNode pRoot);

  /**
   * Parses constraint XML.
   * @param pXml the XML
   * @return the parser, or null when the XML is null or unreadable
   */
  protected static SearchMessageParser getParser(String pXml) {
    if (pXml == null) {
      return null;
    }
    SearchMessageParser parser = SearchMessageParser.parseMessage(pXml.toCharArray());
    return parser.getRoot() == null ? null : parser;
  }

  /**
   * Builds the constraint an element describes. A documentSets or refineConstraint wrapper gives
   * the constraint of its first child.
   * @param pNode the element, or null
   * @return the constraint, or null for a null element or an empty wrapper
   */
  public static DocumentSetConstraint createFromXML(SearchMessageNode pNode) {
    if (pNode == null) {
      return null;
    }
    String name = pNode.getName();
    DocumentSetConstraint constraint;
    if (DOCUMENT_SETS.equals(name) || REFINE_CONSTRAINT.equals(name)) {
      return createFromXML(firstChild(pNode));
    }
    else if (SITE_CONSTRAINT.equals(name)) {
      // The site constraint reads the element it wraps, never its own, which would come back here.
      return MultisiteConstraint.createFromXML(firstChild(pNode));
    }
    else if (PropConstraint.getTag().equals(name)) {
      constraint = new PropConstraint();
    }
    else if (StringConstraint.getTag().equals(name)) {
      constraint = new StringConstraint();
    }
    else if (NumericConstraint.getTag().equals(name)) {
      constraint = new NumericConstraint();
    }
    else if (DateConstraint.getTag().equals(name)) {
      constraint = new DateConstraint();
    }
    else if (SetConstraint.getTag().equals(name)) {
      constraint = new SetConstraint();
    }
    else if (CollectionConstraint.getTag().equals(name)) {
      constraint = new CollectionConstraint();
    }
    else if (ItemFormatConstraint.getTag().equals(name)) {
      constraint = new ItemFormatConstraint();
    }
    else if (BooleanExpressionType.valueOf(name) != null) {
      constraint = new ConstraintsGroup();
    }
    else {
      return new XmlDocumentSetConstraint(pNode.getXML());
    }
    return constraint.createFromParser(pNode);
  }

  private static SearchMessageNode firstChild(SearchMessageNode pNode) {
    List<SearchMessageNode> children = pNode.getChildren();
    return children.isEmpty() ? null : children.get(0);
  }

  /**
   * Gets the property constraints within this constraint.
   * @return an empty list unless a constraint type holds some
   */
  public List<PropConstraint> getPropConstraints() {
    return new ArrayList<PropConstraint>();
  }

  /**
   * Gets the first value the constraint compares with.
   * @return null unless a constraint type has a value
   */
  public Object getValue1() {
    return null;
  }

  /**
   * The constraint's XML.
   * @return the XML, or null when a required part is missing
   */
  public String toString() {
    try {
      return toXML();
    }
    catch (IncompleteCommandException e) {
      return null;
    }
  }
}
