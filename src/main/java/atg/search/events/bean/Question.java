/*
 * Holds the question part of a search request event as a serializable bean: the raw and normalized
 * question text, its question types, a word count and number terms. The accessors only store and
 * return these values, and toString joins all five into one line for logging.
 */
package atg.search.events.bean;

import java.io.Serializable;
import java.util.List;

// Question Bean which is Added as part of SearchRequest Message for NG Events
public class Question implements Serializable{

	public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/events/bean/Question.java#2 $$Change: 651448 $";

	//-------------------------------------
	/**
	 * toString method
	 */
	public String toString() {
		// Fields are appended in a fixed order. A null string or list prints as the text null, and
		// an unset word count prints as 0.
		StringBuffer buf = new StringBuffer();
		buf.append(" Question value is :"+mQuestion+", ");
		buf.append(" NormalizedQuestion value is :"+mNormalizedQuestion+", ");
		buf.append(" Question Types value is :"+mQuestionTypes+", ");
		buf.append(" Word Count value is :"+mWordCount);
		buf.append(" NumberTerms value is :"+mNumberTerms);
		return buf.toString();
	}

	private String mQuestion; 
	private String mNormalizedQuestion;
	/**
	 * Raw list: its element type is not fixed here, so callers must agree on what it holds, and
	 * the same holds for mNumberTerms.
	 */
	private List mQuestionTypes;
	private int mWordCount ;
	private List mNumberTerms;


	public String getNormalizedQuestion() {
		return mNormalizedQuestion;
	}
	public void setNormalizedQuestion(String pNormalizedQuestion) {
		mNormalizedQuestion = pNormalizedQuestion;
	}
	public String getQuestion() {
		return mQuestion;
	}
	public void setQuestion(String pQuestion) {
		mQuestion = pQuestion;
	}
	public List getQuestionTypes() {
		return mQuestionTypes;
	}

	public void setQuestionTypes(List pQuestionTypes) {
		mQuestionTypes = pQuestionTypes;
	}

	public int getWordCount() {
		return mWordCount;
	}

	public void setWordCount(int pWordCount) {
		mWordCount = pWordCount;
	}

	public List getNumberTerms() {
		return mNumberTerms;
	}
	public void setNumberTerms(List pNumberTerms) {
		mNumberTerms = pNumberTerms;
	}

}
