package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;
import atg.search.routing.utils.Diff;
import atg.search.routing.utils.SearchMessageNode;

import java.io.Serializable;

/**
 * The Threshold class is a part of the response to the diagnostic
 * command.
 * 
 */

public class Threshold extends SearchXMLObject implements Serializable {
	
	/**
	 * Class version string
	 */
	public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/Threshold.java#2 $$Change: 651448 $";
//
// Fields
//

	/**
	 * The diagnostic status.
	 * @bean readonly
	 */
	private DiagnosticStatus mStatus;

	/**
	 * The query search engine setting.
	 *
	 * @bean readonly
	 */
	private float mSetting;

	/**
	 * The comparison operator between setting and value.
	 *
	 * @bean readonly
	 */
	private String mCompare;

	/**
	 * The value compared against the setting.
	 *
	 * @bean readonly
	 */
	private float mValue;

//
// Constants
//

	/**
	 * The threshold tag.
	 */
	private static final String THRESHOLD = "threshold";

	/**
	 * The setting tag.
	 */
	private static final String SETTING = "setting";

	/**
	 * The compare tag.
	 */
	private static final String COMPARE = "compare";

	/**
	 * The value tag.
	 */
	private static final String VALUE = "value";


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
        Threshold r = (Threshold)pObject;

        // All four fields take part in the comparison. Setting and value are compared as floats,
        // with no tolerance.
        return Diff.compare(getStatus(), r.getStatus()) &&
            Diff.compare(getSetting(), r.getSetting()) &&
            Diff.compare(getCompare(), r.getCompare()) &&
            Diff.compare(getValue(), r.getValue());
    }

    /**
     * Gets the status value.
     * @return the status
     */
    public DiagnosticStatus getStatus() {
    	return mStatus;
    }

    /**
     * Sets the status value.
     * @param pStatus a value
     */
    public void setStatus(DiagnosticStatus pStatus) {
    	mStatus = pStatus;
    }

    /**
     * Gets the setting value.
     * @return the setting value
     */
    public float getSetting() {
    	return mSetting;
    }

    /**
     * Sets the setting value.
     * @param pSetting a value
     */
    public void setSetting(float pSetting) {
    	mSetting = pSetting;
    }

    /**
     * Gets the compare value.
     * @return a value
     */
    public String getCompare() {
    	return mCompare;
    }

    /**
     * Sets the compare value.
     * @param pCompare a value
     */
    public void setCompare(String pCompare) {
    	mCompare = pCompare;
    }

    /**
     * Gets the value value.
     * @return a value
     */
    public float getValue() {
    	return mValue;
    }

    /**
     * Sets the value value.
     * @param pValue a value
     */
    public void setValue(float pValue) {
    	mValue = pValue;
    }

	/**
	 * Creates a <code>Threshold</code> object based upon
	 * data extracted for the response xml.
	 * @param pXml the xml node that has been initialized with search response xml data
	 * @return the new <code>Threshold</code> instance, or null if there is no threshold node
	 */
	protected static Threshold fromXmlParser(SearchMessageNode pXml)
	{
		Threshold thresh = null;
    	// If there is no threshold child the result is null, not an empty threshold, so callers
    	// must check for null.
    	SearchMessageNode tIdx = pXml.getChild(THRESHOLD);
    	if (tIdx != null) {
    		thresh = new Threshold();
    		// The status comes from the text content of the element, not from an attribute. This
    		// matches getBodyXML, which writes the status as the body.
    		thresh.setStatus(DiagnosticStatus.valueOf(tIdx.getValue()));
    		// Setting and value are read as float attributes. The compare operator is kept as the
    		// raw string and is never interpreted here.
    		thresh.setSetting(tIdx.getFloatAttrVal(SETTING));
    		thresh.setCompare(tIdx.getStringAttrVal(COMPARE));
    		thresh.setValue(tIdx.getFloatAttrVal(VALUE));
    	}
    	return thresh;
	}

    /* (non-Javadoc)
     * @see atg.search.routing.command.SearchXMLObject#getRequestTag()
     */
    public String getRequestTag()
    {
    	return THRESHOLD;
    }

	/**
	 * Appends xml attribute data to the given string builder.
	 * @param sb the string builder
	 */
	protected void getAttributeXML(StringBuilder sb) throws IncompleteCommandException {
		// Only setting, compare and value are written as attributes. The status is left for
		// getBodyXML.
		appendOptionalAttr(sb, SETTING, getSetting());
		appendOptionalAttr(sb, COMPARE, getCompare());
		appendOptionalAttr(sb, VALUE, getValue());
    }

	/**
     * Appends the required <threshold> status value to the string builder.
     * @param sb the string builder
     */
    protected void getBodyXML(StringBuilder sb) throws IncompleteCommandException {
		// The status is the required element body, mirroring the way fromXmlParser reads it from
		// the element text.
		appendRequiredValue(sb, getStatus());
	}


}
