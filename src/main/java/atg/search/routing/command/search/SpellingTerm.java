package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;
import atg.search.routing.utils.Diff;
import atg.search.routing.utils.SearchMessageNode;

import java.util.ArrayList;
import java.util.List;

/** <b>PUBLIC API</b>
  * QuerySpellingInfo component that provides a spelling term and its suggested 
  * spellings, if they exist.
  *
  */


public class SpellingTerm extends SearchXMLObject {
public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/SpellingTerm.java#2 $$Change: 651448 $";

  /**
   * Flag values that can appear as a suggestion in place of a real spelling. isFlag treats any
   * underscore prefix as a flag.
   */
  private static final String UNKNOWN = "_unk_";
  private static final String UNSEARCHABLE = "_null_";
  private static final String ALTERNATE_TERM_USED = "_nulx_";

  //=====================================================================
  // instance field declarations
  //=====================================================================
  protected int mOffset = 0;
  protected int mLength = 0;
  /**
   * Starts as an empty list so fromXmlParser and merge can add to it directly.
   */
  protected List<Suggestion> mSuggestions = new ArrayList<Suggestion>();
  protected String mText;

  private static final String TERM = "term";
  private static final String TEXT = "text";
  private static final String OFFSET = "offset";
  private static final String LENGTH = "length";
  private static final String SUGGESTION = "suggestion";

  /**
   * Equality comparison
   *
   * @param  pObject  the object to compare to
   * @return true if the fields are equal
   */
  public boolean equals(Object pObject) {
    if (!(pObject instanceof SpellingTerm))
      return false;
    SpellingTerm r = (SpellingTerm)pObject;
    // Compares offset, length, the suggestion lists and text. Suggestion order therefore affects
    // equality when Diff.compare compares lists in order.
    return Diff.compare(getOffset(), r.getOffset())
      &&   Diff.compare(getLength(), r.getLength())
      &&   Diff.compare(getSuggestions(), r.getSuggestions())
      &&   Diff.compare(getText(), r.getText());
  }

  /**
  * Protected static function determines if the term provided
  * is a search engine default term - one of _NULL_,
  * _UNK_ or _NULX_
  *
  * return a boolean
  */
  protected static boolean isFlag(String pSuggestion) {
    // Any value beginning with '_' counts as a flag, not only the three constants. For example,
    // "_abc" gives true, while "" and null give false.
    return (
            (pSuggestion != null)
            &&
            (pSuggestion.length() > 0)
            &&
            (pSuggestion.charAt(0) == '_')
            );
  }

  /**
  * Static function determines if the term provided is the
  * _UNK_ flag.
  *
  * return a boolean
  */
  public static boolean isUnknown(String pSuggestion)
  {
    return ((pSuggestion != null) && pSuggestion.equals(UNKNOWN));
  }

  /**
  * Static function determines if the term provided is the
  * _NULL_ flag.
  *
  * return a boolean
  */
  public static boolean isUnsearchable(String pSuggestion)
  {
    return ((pSuggestion != null) && pSuggestion.equals(UNSEARCHABLE));
  }

  /**
  * Static function determines if the term provided is the
  * _NULX_ flag.
  *
  * return a boolean
  */
  public static boolean isAlternateTermUsed(String pSuggestion)
  {
    return ((pSuggestion != null) &&  pSuggestion.equals(ALTERNATE_TERM_USED));
  }

  /**
  * returns the list of the suggestions for this entity.  This includes
  * the highest weighted suggesiton, and any additional suggestions that
  * reach a language specific threshold.
  *
  * return a list of suggestions
  */
  public List<Suggestion> getSuggestions() {
    // Returns the live list, not a copy. SpellingTerms.merge changes this list in place.
    return this.mSuggestions;
  }

  /**
  * getter method used to access the text field of this entity
  */
  public String getText() {
    return this.mText;
  }

  /**
  * getter method access to the offset of the word within the query.
  * This is zero based.
  *
  * return the 0 based offset
  */
  public int getOffset() {
    return this.mOffset;
  }

  /**
  * getter method used to access the length of this term
  *
  * return the length of the term
  */
  public int getLength() {
    return this.mLength;
  }

  /**
   * Specify the offset within the query of this term
   *
   * @param pOffset the offset
   */
  public void setOffset(int pOffset)  {
    this.mOffset = pOffset;
  }

  /**
   * Specify the length of this term
   *
   * @param pLength the length of the term
   */
  public void setLength(int pLength)  {
    this.mLength = pLength;
  }

  /**
   * Specify a list of suggesitons for this term
   *
   * @param pSuggestions the suggestions of spellings for this term
   */
  public void setSuggestions(List<Suggestion> pSuggestions) {
    // Stores the given list itself. It must not be null, because getBodyXML and merge iterate over
    // it.
    this.mSuggestions = pSuggestions;
  }

  /**
   * Specify the text that this term represents
   *
   * @param pText the text of the term
   */
  public void setText(String pText) {
    this.mText = pText;
  }

  public String getRequestTag()
  {
    return TERM;
  }

  @Override
  protected void getAttributeXML(StringBuilder sb)
      throws IncompleteCommandException
    {
      appendOptionalAttr(sb, TEXT, getText());
      // Offset and length are ints that default to 0, so they always carry a value here.
      appendOptionalAttr(sb, OFFSET, getOffset());
      appendOptionalAttr(sb, LENGTH, getLength());
    } // getAttributeXML()

  @Override
  protected void getBodyXML(StringBuilder sb)
    throws IncompleteCommandException
  {
    for(Suggestion s : getSuggestions()) {
      // Each suggestion is written as its own suggestion element, in list order.
      appendOptionalElem(sb,SUGGESTION,s);
    }
  } // getBodyXML()

  /**
   * Unserializes a term and its suggestions from an xml fragment.
   */
  static SpellingTerm fromXmlParser (SearchMessageNode cxml) {
    SpellingTerm st             = new SpellingTerm();
    // Offset and length are read as ints; text is read as a string.
    int currentTermOffset       = cxml.getIntAttrVal (OFFSET);
    int currentTermLength       = cxml.getIntAttrVal (LENGTH);
    String currentTermText      = cxml.getStringAttrVal (TEXT);

    for (SearchMessageNode stIDX : cxml.getChildren(SUGGESTION)) {
      // Suggestions are appended in document order. The first one is what SpellingTerms.merge
      // checks for a flag.
      st.mSuggestions.add (Suggestion.fromXmlParser(stIDX));
    }

    st.setLength (currentTermLength);
    st.setOffset (currentTermOffset);
    st.setText (currentTermText);

    return st;
  }
}
