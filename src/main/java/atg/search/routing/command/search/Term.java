package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;
import atg.search.routing.utils.Diff;
import atg.search.routing.utils.SearchMessageNode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Container for the data associated with each term or operator 
 * in a query. 
 * 
 */
public class Term extends SearchXMLObject implements Serializable {
	
	/**
	 * Class version string
	 */
	public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/Term.java#2 $$Change: 651448 $";/**
	 * This is the symbolic identifier for this term.
	 */
	private int mId;

	/**
	 * This is a textual label of the term.
	 */
	private String mLabel;

	/**
	 * QL operator for the bubble. This can be one of the following
	 * values: required, negative, docreqdisj, docrequired, docnegative, 
	 * or none.
	 */
	private TermLookupOp mOp;

	/**
	 * Status value represented by one of the <code>DiagnosticStatus</code> enumerations. 
	 * This contains the result of term diagnostics.
	 */
	private DiagnosticStatus mStatus;

	/**
	 * The <code>StemLookup</code> instances for this term.
	 */
	private List<StemLookup> mStems;

	/**
	 * Flag to notify that term has been "exactly" matched.
	 */
	private boolean mExact;

//
// Constants
//

	/**
	 * The term tag.
	 */
	private static final String TERM = "term";

	/**
	 * The id tag.
	 */
	private static final String ID = "id";

	/**
	 * The label tag.
	 */
	private static final String LABEL = "label";

	/**
	 * The operator tag.
	 */
	private static final String OP = "op";

	/**
	 * The status tag.
	 */
	private static final String STATUS = "status";

	/**
	 * The exact tag.
	 */
	private static final String EXACT = "exact";

	/**
	 * The stem tag.
	 */
	private static final String STEM = "stem";
	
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
        Term r = (Term)pObject;
        
        // Every field takes part in the comparison, including the stem list and the exact flag.
        return Diff.compare(getId(), r.getId()) &&
            Diff.compare(getLabel(), r.getLabel()) &&
            Diff.compare(getOp(), r.getOp()) &&
            Diff.compare(getStatus(), r.getStatus()) &&
            Diff.compare(getStems(), r.getStems()) &&
            Diff.compare(isExact(), r.isExact());
    }

    /**
     * Gets the id value.
     * @return the id
     */
    public int getId() {
    	return mId;
    }
    
    /**
     * Sets the id value.
     * @param pId a value
     */
    public void setId(int pId) {
    	mId = pId;
    }
    
    /**
     * Gets the label value.
     * @return the label
     */
    public String getLabel() {
    	return mLabel;
    }
    
    /**
     * Sets the label value.
     * @param pLabel a value
     */
    public void setLabel(String pLabel) {
    	mLabel = pLabel;
    }
    
    /**
     * Gets the diagnostic status value.
     * @return the status
     */
    public DiagnosticStatus getStatus() {
    	return mStatus;
    }
    
    /**
     * Sets the diagnostic status value.
     * @param pStatus a value
     */
    public void setStatus(DiagnosticStatus pStatus) {
    	mStatus = pStatus;
    }

    /**
     * Adds a stem lookup to the list of such items.
     * @param pStem a stem
     */
    /* package */ void addStem(StemLookup pStem) {
    	// The list is created on the first stem. A term parsed with no stem children therefore
    	// keeps a null stem list, and getStems can return null.
    	if (null == mStems) {
    		mStems = new ArrayList<StemLookup>();
    	}
    	mStems.add(pStem);
    }
    
    /**
     * Gets the flag for the 'exact' attribute.
     * @return exact the flag value
     */
    public boolean isExact() {
    	return mExact;
    }

    /**
     * Sets the flag for the 'exact' attribute.
     * @param pExact the flag value
     */
    public void setExact(boolean pExact) {
    	mExact = pExact;
    }
    
    /**
     * Gets the operator value.
     * @return the operator
     */
    public TermLookupOp getOp() {
		return mOp;
	}

    /**
     * Sets the operator value.
     * @param pOp a value.
     */
	public void setOp(TermLookupOp pOp) {
		mOp = pOp;
	}

	/**
	 * Gets the stem lookups value.
	 * @return List<StemLookup>
	 */
	public List<StemLookup> getStems() {
		// The field itself is returned, not a copy, so changes made by the caller alter this term.
		return mStems;
	}

	/**
	 * Sets the stem lookups value.
	 * @param pStems the stem lookups
	 */
	public void setStems(List<StemLookup> pStems) {
		// The given list is stored as is. Later addStem calls append to the caller's list.
		mStems = pStems;
	}

	/**
	 * Creates a <code>Term</code> object based upon 
	 * data extracted for the response xml.
	 * @param pXml the xml node that has been initialized with search response xml data
	 * @return the new <code>Term</code> instance
	 */
	protected static Term fromXmlParser(SearchMessageNode pXml)
	{
		Term term = new Term();
		
		term.setId(pXml.getIntAttrVal(ID));
		term.setLabel(pXml.getStringAttrVal(LABEL));
		// The raw attribute text is passed to valueOf, so the names of status and op in the
		// response must match the constant names of those enumerations.
		term.setStatus(DiagnosticStatus.valueOf(pXml.getStringAttrVal(STATUS)));
		// The op is parsed as TermLookupOp, not TermOp. "stopword" and "excluded" are constants
		// only of TermOp.
		term.setOp(TermLookupOp.valueOf(pXml.getStringAttrVal(OP)));
		term.setExact(pXml.getBoolAttrVal(EXACT));

		// Add the list of stem lookups
    	for (SearchMessageNode stemIdx : pXml.getChildren(STEM)) {
			term.addStem(StemLookup.fromXmlParser(stemIdx));
    	}

		return term;
	}
    
    /* (non-Javadoc)
     * @see atg.search.routing.command.SearchXMLObject#getRequestTag()
     */
    public String getRequestTag()
    {
    	return TERM;
    }

	/**
	 * Appends xml attribute data to the given string builder.
	 * @param sb the string builder
	 */
	protected void getAttributeXML(StringBuilder sb) throws IncompleteCommandException {
		// Stems are not attributes. getBodyXML writes them as child stem elements, mirroring how
		// they are parsed.
		appendOptionalAttr(sb, ID, getId());
		appendOptionalAttr(sb, LABEL, getLabel());
		appendOptionalAttr(sb, OP, getOp());
		appendOptionalAttr(sb, STATUS, getStatus());
		appendOptionalAttr(sb, EXACT, isExact());
    }
	
	/**
     * Appends an xml body tag to the string builder.
     * @param sb the string builder
     */
    protected void getBodyXML(StringBuilder sb) throws IncompleteCommandException {
		// This null check is needed because the stem list exists only after the first addStem or a
		// setStems call.
		if (null != getStems()) {
			for (StemLookup s : getStems()) {
				appendOptionalElem(sb, STEM, s);
			}
		}
	}
}
