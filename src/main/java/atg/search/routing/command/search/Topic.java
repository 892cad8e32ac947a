package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;
import atg.search.routing.utils.Diff;

import java.io.Serializable;

/**
 * Topic data, written as a TopicData element with an id attribute
 * and the path as its body.
 * 
 */

public class Topic extends SearchXMLObject implements Serializable {
	
	/**
	 * Class version string
	 */
	public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/Topic.java#2 $$Change: 651448 $";/**
	 * The identifier of the topic.
	 */
	private String mId;

	/**
	 * The path of the topic.
	 */
	private String mPath;

//
// Constants
//

	/**
	 * The topic data tag.
	 */
	private static final String TOPIC_DATA = "TopicData";

	/**
	 * The id tag.
	 */
	private static final String ID = "id";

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
        Topic t = (Topic)pObject;

        // Both id and path take part in the comparison.
        return Diff.compare(getId(), t.getId()) &&
            Diff.compare(getPath(), t.getPath());
    }

	/**
	 * Gets the id value.
	 * @return the id value
	 */
	public String getId() {
		return mId;
	}

	/**
	 * Sets the id value.
	 * @param pId a value
	 */
	public void setId(String pId) {
		mId = pId;
	}

	/**
	 * Gets the path value.
	 * @return the path
	 */
    public String getPath() {
    	return mPath;
    }

    /**
     * Sets the path value.
     * @param pPath a value
     */
    public void setPath(String pPath) {
    	mPath = pPath;
    }

    /* (non-Javadoc)
     * @see atg.search.routing.command.SearchXMLObject#getRequestTag()
     */
    public String getRequestTag()
    {
    	// The element name "TopicData" is mixed case, unlike the other tags here. It is written
    	// exactly as spelled.
    	return TOPIC_DATA;
    }

	/**
	 * Appends xml attribute data to the given string builder.
	 * @param sb the string builder
	 */
	protected void getAttributeXML(StringBuilder sb) throws IncompleteCommandException {
		// The id is the only attribute. The path is written separately, by getBodyXML.
		appendOptionalAttr(sb, ID, getId());
    }

	/**
     * Appends the required path value to the string builder.
     * @param sb the string builder
     */
    protected void getBodyXML(StringBuilder sb) throws IncompleteCommandException {
		// The path is the required element body. Any IncompleteCommandException from
		// appendRequiredValue passes on to the caller.
		appendRequiredValue(sb, getPath());
	}
}
