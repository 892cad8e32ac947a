package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;
import atg.search.routing.utils.Diff;
import atg.search.routing.utils.Language;
import atg.search.routing.utils.SearchMessageNode;

import java.io.Serializable;

/**
 * How the engine parses the input of a request: <code>&lt;parserOptions&gt;</code> with the
 * language as a <code>&lt;language&gt;</code> child.
 */
public class ParserOptions extends SearchXMLObject implements Serializable {

  private static final String PARSER_OPTIONS = "parserOptions";
  private static final String LANGUAGE = "language";

  private Language mLanguage;

  /**
   * Equal when the languages are.
   */
  public boolean equals(Object pObject) {
    return Diff.compare(getLanguage(), ((ParserOptions) pObject).getLanguage());
  }

  /**
   * Gets the language of the input.
   * @return the language, or null
   */
  public Language getLanguage() {
    return mLanguage;
  }

  public void setLanguage(Language pLanguage) {
    mLanguage = pLanguage;
  }

  public String getRequestTag() {
    return PARSER_OPTIONS;
  }

  protected void getBodyXML(StringBuilder pBuf) throws IncompleteCommandException {
    appendOptionalElem(pBuf, LANGUAGE, getLanguage());
  }

  /**
   * Reads the parserOptions child of a request or response element.
   * @param pParent the element holding the options
   * @return the options, or null when there is no parserOptions child
   */
  protected static ParserOptions fromXmlParser(SearchMessageNode pParent) {
    SearchMessageNode node = pParent.getChild(PARSER_OPTIONS);
    if (node == null) {
      return null;
    }
    ParserOptions options = new ParserOptions();
    options.setLanguage(Language.valueOf(node.getStringElementVal(LANGUAGE)));
    return options;
  }
}
