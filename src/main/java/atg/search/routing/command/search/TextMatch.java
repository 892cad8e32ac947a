package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;
import atg.search.routing.utils.Diff;

import java.io.Serializable;

/**
 * <p>
 * This class represents a match on a particular text. It also
 * contains the score associated with that match.
 * </p>
 *  **/
public class TextMatch extends SearchXMLObject implements Serializable {
	
	/**
	 * The class version string
	 */
	public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/TextMatch.java#2 $$Change: 651448 $";/**
	 * Text that matched.
	 */
	private String mText;

	/**
	 * Score indicates how well the string matched the text element.
	 * @bean editable bindable textArea
	 */
	private float mScore;

	/**
	 * The name of the attribute that was matched.
	 */
	private String mName;

	/**
	 * The offset in the media measured in seconds.
	 */
	private int mGoTo;

	/** Text element */
	static final String TEXT = "text";

	/** Score element */
	static final String SCORE = "score";

	/** Name element */
	static final String NAME = "name";

	/** Offset element */
	static final String GOTO = "goto";

    /**
     * Compares this object against another of the same class to see if they
     * contain the same matching score and text.
     *
     * @param pObject an instance of this class with which to compare.
     * @return boolean TRUE if the values of score, text, and name are equal, FALSE otherwise.
     */
    public boolean equals(Object pObject)
    {
        TextMatch r = (TextMatch)pObject;
        
        // Only text, score and name are compared, so two matches that differ only in their goto
        // offset are equal. Scores are compared as floats, with no tolerance.
        return Diff.compare(getText(), r.getText()) &&
        			Diff.compare(getScore(), r.getScore()) &&
        			Diff.compare(getName(), r.getName());
    }

	/**
	 * Sets the value of the score field.
	 * @param pScore the value of this score
	 */
	public void setScore (float pScore)
	{
		mScore = pScore;
	}

	/**
	 * Gets the value of the text field.
	 * @return String containing the text
	 */
	public String getText()
	{
		return mText;
	}

	/**
	 * Sets the value of the text field.
	 * @param pText the text to be assigned
	 */
	public void setText(String pText)
	{
		mText = pText;
	}

	/**
	 * Gets the value of the name field.
	 * @return String containing the name
	 */
	public String getName()
	{
		return mName;
	}

	/**
	 * Sets the value of the name field.
	 * @param pName the name to be assigned
	 */
	public void setName (String pName)
	{
		mName = pName;
	}

	/**
	 * Gets the value of the score field.
	 * @return the score
	 */
	public float getScore()
	{
		return mScore;
	}

	/**
	 * Gets the offset in the media measured in seconds
	 * @return offset
	 */
	public int getGoTo() {
		return mGoTo;
	}

	/**
	 * Sets the offset in the media measured in seconds
	 * @param pGoTo the offset
	 */
	public void setGoTo(int pGoTo) {
		mGoTo = pGoTo;
	}

	/* (non-Javadoc)
     * @see atg.search.routing.command.SearchXMLObject#getRequestTag()
     */
    public String getRequestTag()
    {
    	// The element is named "text". The matched text itself is written as the element body, not
    	// as an attribute.
    	return TEXT;
    }

	/* (non-Javadoc)
     * @see atg.search.routing.command.SearchXMLObject#getAttributeXML()
     */
    protected void getAttributeXML(StringBuilder sb) throws IncompleteCommandException 
    {
    	// Score, name and goto are written as attributes, in that order. The text is left for
    	// getBodyXML.
    	appendOptionalAttr(sb, SCORE, getScore());
    	appendOptionalAttr(sb, NAME, getName());
    	appendOptionalAttr(sb, GOTO, getGoTo());
    }    
    
    /**
     * The text is the required element body. Any IncompleteCommandException from
     * appendRequiredValue passes on to the caller.
     */
    protected void getBodyXML(StringBuilder sb) throws IncompleteCommandException {
		appendRequiredValue(sb, getText());
	}
}
