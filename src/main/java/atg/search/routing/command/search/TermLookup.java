package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;
import atg.search.routing.utils.Diff;
import atg.search.routing.utils.SearchMessageNode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The term lookup part of a diagnostic response, holding the
 * looked-up fields and the list of <code>Term</code> instances.
 * 
 */
public class TermLookup extends SearchXMLObject implements Serializable {

	/**
	 * Class version string
	 */
	public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/TermLookup.java#2 $$Change: 651448 $";/**
	 * The fields specification.
	 */
	private String mFields;

	/**
	 * The container for a list of <code>Term</code> instances.
	 */
	private List<Term> mTerms;

//
// Constants
//

	/**
	 * The term lookup tag.
	 */
	private static final String TERM_LOOKUP = "termLookup";

	/**
	 * The fields tag.
	 */
	private static final String FIELDS = "fields";

	/**
	 * The term tag.
	 */
	private static final String TERM = "term";

//
// Methods
//

    /**
     * Compares this object against another of the same class to see 
     * if they contain the same values.
     *
     * @param pObject an instance of this class with which to 
	 * compare.
     * @return boolean TRUE if the values of all fields are equal, 
	 * FALSE otherwise.
     */
    public boolean equals(Object pObject)
    {
        TermLookup t = (TermLookup)pObject;
        
        // Two lookups are equal only when both the fields specification and the term list compare
        // equal.
        return Diff.compare(getFields(), t.getFields()) && Diff.compare(getTerms(), t.getTerms());

    }

    /* (non-Javadoc)
     * @see atg.search.routing.command.SearchXMLObject#getRequestTag()
     */
    public String getRequestTag() {
    	return TERM_LOOKUP;
    }

	/**
	 * Creates a <code>TermLookup</code> object based upon 
	 * data extracted for the response xml.
	 * @param pXml the xml node that has been initialized with search response xml data
	 * @return the new <code>TermLookup</code> instance, or null if there is no termLookup node
	 */
	protected static TermLookup fromXmlParser(SearchMessageNode pXml)
	{
		TermLookup tl = null;
    	// If there is no termLookup child the result is null, not an empty lookup, so callers must
    	// check for null.
    	SearchMessageNode tlidx = pXml.getChild(TERM_LOOKUP);
    	if (tlidx != null) {
    		tl = new TermLookup();
    		tl.setFields(tlidx.getStringAttrVal(FIELDS));
    		// Terms are added in document order. With no term children the term list stays null.
    		for (SearchMessageNode termIdx : tlidx.getChildren(TERM)) {
    			tl.addTerm(Term.fromXmlParser(termIdx));
    		}
    	}
    	return tl;
	}

    /* (non-Javadoc)
     * @see atg.search.routing.command.SearchXMLObject#getAttributeXML()
     */
    protected void getAttributeXML(StringBuilder sb) throws IncompleteCommandException 
    {
    	appendOptionalAttr(sb, FIELDS, getFields());
    }    
    
    /**
	 * Appends all <term> tags to the string builder.
	 * @param sb the string builder
	 */
	protected void getBodyXML(StringBuilder sb) throws IncompleteCommandException {
		// This null check is needed because the term list exists only after the first addTerm or a
		// setTerms call.
		if (getTerms() != null) {
			for (Term t : getTerms()) {
				appendOptionalElem(sb, TERM, t);
			}
		}
	}

	/**
	 * Gets the <code>String</code> fields specification.
	 * @return the kinds of fields
	 */
	public String getFields() {
		return mFields;
	}

	/**
	 * Sets the <code>String</code> fields specification.
	 * @param pFields a fields specification
	 */
	public void setFields(String pFields) {
		mFields = pFields;
	}

	/**
	 * Adds a query term to the existing list of terms or instantiate the list and add the term if none exists.
	 * @param pTerm the term
	 */
	/* package */ void addTerm(Term pTerm) {
    	if (null == mTerms) {
    		mTerms = new ArrayList<Term>();
    	}
    	mTerms.add(pTerm);
	}
	
	/**
	 * Gets the term list.
	 * @return the list of terms
	 */
	public List<Term> getTerms() {
		// The field itself is returned, not a copy, so changes made by the caller alter this
		// lookup.
		return mTerms;
	}

	/**
	 * The given list is stored as is. It replaces any parsed terms, and later addTerm calls append
	 * to the caller's list.
	 */
	public void setTerms(List<Term> pTerms) {
		mTerms = pTerms;
	}

}
