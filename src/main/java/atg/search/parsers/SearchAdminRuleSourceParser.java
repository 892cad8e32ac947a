package atg.search.parsers;

import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Simple SAX parser to pull pattern and action content out of a
 * rule source xml document.
 */
public class SearchAdminRuleSourceParser extends DefaultHandler {

	public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/parsers/SearchAdminRuleSourceParser.java#2 $$Change: 651448 $";

	/**
	 * The caller supplies both lists and the parser only appends to them, so they must be non-null
	 * and modifiable.
	 */
	private List<String> mPatterns;
	private List<String> mActions;
	private String mCurrentElement;
	private StringBuilder mCharacters;

	/*
	 * Constructor
	 */
	public SearchAdminRuleSourceParser(List<String> pPatterns, List<String> pActions) {
		
		super();
		
		mPatterns = pPatterns;
		mActions = pActions;
		
	}

	/*
	 * Returns the list of patterns preserving the order in which they appear in
	 * the xml.
	 */
	public List<String> getPatterns() {
		return mPatterns;
	}

	/*
	 * Set the patterns for the parser. List should contain any patterns that
	 * already exist in the list before parsing.
	 */
	public void setPatterns(List<String> pPatterns) {
		mPatterns = pPatterns;
	}

	/*
	 * Returns the list of actions preserving the order in which they appear in
	 * the xml.
	 */
	public List<String> getActions() {
		return mActions;
	}

	/*
	 * Set the actions for the parser. List should contain any actions that
	 * already exist in the list before parsing.
	 */
	public void setActions(List<String> pActions) {
		mActions = pActions;
	}

	/*
	 * @see org.xml.sax.helpers.DefaultHandler#startElement(java.lang.String,
	 * java.lang.String, java.lang.String, org.xml.sax.Attributes)
	 */
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		
		// Text is reset at every start tag, so only character data after the most recent opening
		// tag is collected.
		mCharacters = null;
		mCurrentElement = localName;
		
	}

	/*
	 * @see org.xml.sax.helpers.DefaultHandler#characters(char[], int, int)
	 */
	@Override
	public void characters(char[] pCh, int pStart, int pLength) throws SAXException {
		
		if (mCurrentElement != null) {
			
			if (mCharacters == null) {
				
				// SAX may deliver one element's text in several chunks, so the chunks are
				// accumulated here.
				mCharacters = new StringBuilder(pLength);
				
			}
			
			mCharacters.append(pCh, pStart, pLength);
			
		}
		
	}
	
	/*
	 * @see org.xml.sax.helpers.DefaultHandler#endElement(java.lang.String,
	 * java.lang.String, java.lang.String)
	 */
	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		
		// An element with no text, such as <pattern/>, adds nothing. Matching uses localName,
		// which SAX fills only when the parser is namespace-aware.
		if (mCharacters != null) {
			
			if ("pattern".equals(localName)) {
				
				mPatterns.add(mCharacters.toString());
				
			} else if ("action".equals(localName)) {
				
				mActions.add(mCharacters.toString());
			}
		}
		
		// Clearing this stops whitespace between elements from being collected as text.
		mCurrentElement = null;
		
	}

}
