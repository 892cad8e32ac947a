package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;
import atg.search.routing.utils.Diff;

import java.io.Serializable;

/**
 * A simple ad hoc class for encapsulating a path to a docset and the count of results in the set.
 */
public class RelatedDocset extends SearchXMLObject implements Serializable {
	public static String CLASS_VERSION =
			"$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/RelatedDocset.java#2 $$Change: 651448 $";


	//The location of the docset.
	private String mPath;

	//The id of the docset.
	private int mId;

	//The relevance of the docset.
	private int mRelevance;

	//The number of results that contain this docset as one of its related docsets.
	private int mNumResultsInSet;

	//The type of relation(s) this docset has to the source docset.
	private String mType;

	/*
	 * XML Strings
	 */
	private static final String ID = "id";
	private static final String RELEVANCE = "relevance";
	private static final String COUNT = "count";
	private static final String TYPE = "type";
	/**
	 * Tag name used for both parsing and writing this element.
	 */
	private static final String SET = "set";


	@Override
	public boolean equals(Object pObject) {
		// Equal only when path, id, relevance, result count and relation type all match.
		RelatedDocset r = (RelatedDocset) pObject;
		return Diff.compare(getPath(), r.getPath())
				&& Diff.compare(getId(), r.getId())
				&& Diff.compare(getRelevance(), r.getRelevance())
				&& Diff.compare(getNumResultsInSet(), r.getNumResultsInSet())
				&& Diff.compare(getType(), r.getType());
	}

	/**
	 * Getter for property path.
	 * @return Value of property path.
	 */
	public String getPath() {
		return mPath;
	}

	/**
	 * Setter for property path.
	 * @param path New value of property path.
	 */
	public void setPath(String path) {
		mPath = path;
	}

	/**
	 * Getter for property id.
	 * @return Value of property id.
	 */
	public int getId() {
		return mId;
	}

	/**
	 * Setter for property id.
	 * @param id New value of property id.
	 */
	public void setId(int id) {
		mId = id;
	}

	/**
	 * Getter for property relevance.
	 * @return Value of property relevance.
	 */
	public int getRelevance() {
		return mRelevance;
	}

	/**
	 * Setter for property relevance.
	 * @param relevance New value of property relevance.
	 */
	public void setRelevance(int relevance) {
		mRelevance = relevance;
	}

	/**
	 * Getter for property numResultsInSet.
	 * @return Value of property numResultsInSet.
	 */
	public int getNumResultsInSet() {
		return mNumResultsInSet;
	}

	/**
	 * Setter for property numResultsInSet.
	 * @param numResultsInSet New value of property numResultsInSet.
	 */
	public void setNumResultsInSet(int numResultsInSet) {
		mNumResultsInSet = numResultsInSet;
	}

	/**
	 * Getter for property type.
	 * @return Value of property type.
	 */
	public String getType() {
		return mType;
	}

	/**
	 * Setter for property type.
	 * @param type New value of property type.
	 */
	public void setType(String type) {
		mType = type;
	}

	@Override
	public String getRequestTag() {
		// Written as a "set" element.
		return SET;
	}

	/**
	 * Numbers and type go in attributes; the result count is written under "count".
	 */
	@Override
	protected void getAttributeXML(StringBuilder sb) throws IncompleteCommandException {
		appendOptionalAttr(sb, ID, getId());
		appendOptionalAttr(sb, RELEVANCE, getRelevance());
		appendOptionalAttr(sb, COUNT, getNumResultsInSet());
		appendOptionalAttr(sb, TYPE, getType());
	}

	@Override
	protected void getBodyXML(StringBuilder sb) throws IncompleteCommandException {
		// The path is the element's text, written as a required value.
		appendRequiredValue(sb, getPath());
	}

}
