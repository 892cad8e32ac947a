/*
 * Serializable bean that records which topic was selected for a search request event and by what
 * selection method, both kept as plain strings.
 */
package atg.search.events.bean;

import java.io.Serializable;

// TopicSelection Bean which is Added as part of SearchRequest Message for NG Events
public class TopicSelection  implements Serializable{

	public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/events/bean/TopicSelection.java#2 $$Change: 651448 $";

	//-------------------------------------
	/**
	 * toString method
	 */
	public String toString() {
		// An unset topic id or selection method shows as null in the output rather than being left
		// out.
		StringBuffer buf = new StringBuffer();
		buf.append(" Topic Id value is :"+mTopicId+", ");
		buf.append(" Topic Selection Method value is :"+mTopicSelectionMethod);
		return buf.toString();
	}

	private String mTopicId;
	private String mTopicSelectionMethod;

	public String getTopicId() {
		return mTopicId;
	}
	public void setTopicId(String pTopicId) {
		mTopicId = pTopicId;
	}
	public String getTopicSelectionMethod() {
		return mTopicSelectionMethod;
	}
	public void setTopicSelectionMethod(String pTopicSelectionMethod) {
		mTopicSelectionMethod = pTopicSelectionMethod;
	}

}
