/*
 * Holds one related document set as a path with a score and a count, all set by the constructor
 * and changeable through setters. It is written as a path element carrying score and count
 * attributes, with the path as its required body text. Two instances are equal when path, score
 * and count all match under Diff.compare.
 */
package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;
import atg.search.routing.utils.Diff;

import java.io.Serializable;

public class RelatedDocumentSet extends SearchXMLObject implements Serializable {
	public static String CLASS_VERSION =
			"$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/RelatedDocumentSet.java#2 $$Change: 651448 $";

	private int score;
	private int count;
	private String path;
	
	private static final String PATH = "path";
	private static final String SCORE = "score";
	private static final String COUNT = "count";


	/**
	 * The only constructor, so every instance starts with all three fields supplied; a null path
	 * is stored as given.
	 */
	public RelatedDocumentSet(int score, int count, String path) {
		this.score = score;
		this.count = count;
		this.path = path;
	}
	
	@Override
	public boolean equals(Object pObject) {
		RelatedDocumentSet r = (RelatedDocumentSet) pObject;
		return Diff.compare(getPath(), r.getPath())
				&& Diff.compare(getScore(), r.getScore())
				&& Diff.compare(getCount(), r.getCount());
	}

	public int getScore() {
		return score;
	}
	public void setScore(int score) {
		this.score = score;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	
	@Override
	public String getRequestTag() {
		return PATH;
	}

	@Override
	protected void getAttributeXML(StringBuilder sb) throws IncompleteCommandException {
		appendOptionalAttr(sb, SCORE, getScore());
		appendOptionalAttr(sb, COUNT, getCount());		
	}

	/**
	 * The path becomes the element text through appendRequiredValue, unlike score and count, which
	 * go through the optional-attribute helper.
	 */
	@Override
	protected void getBodyXML(StringBuilder sb) throws IncompleteCommandException {
		appendRequiredValue(sb, getPath());
	}


}
