package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;
import atg.search.routing.utils.Diff;
import atg.search.routing.utils.SearchMessageNode;

import java.io.Serializable;

/**
 * The summary part of a diagnostic response. The summary object gives counts
 * of the retrieved and considered items.
 *
 */
public class Summary extends SearchXMLObject implements Serializable {

    /**
     * Class version string
     */
    public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/Summary.java#2 $$Change: 651448 $";

    /**
     * The total count
     */
    private int mTotalCount;

    /**
     * The retrieval count
     */
    private int mRetrievalCount;

    /**
     * The constraint count
     * @bean bindable
     */
    private int mConstraintCount;

    /**
     * The item count
     * @bean bindable
     */
    private int mItemCount;

    /**
     * The statement count
     * @bean bindable
     */
    private int mStatementCount;

    /**
     * The relevant count
     * @bean bindable
     */
    private int mRelevantCount;

    /**
     * The count of all index objects returned in the result
     */
    private int mResultCount;

//
// Constants
//

    /**
     * The summary tag.
     */
    private static final String SUMMARY = "summary";

    /**
     * The total count tag.
     */
    private static final String TOTAL_COUNT = "totalCount";

    /**
     * The retrieval count tag.
     */
    private static final String RETRIEVAL_COUNT = "retrievalCount";

    /**
     * The constraint count tag.
     */
    private static final String CONSTRAINT_COUNT = "constraintCount";

    /**
     * The item count tag.
     */
    private static final String ITEM_COUNT = "itemCount";

    /**
     * The statement count tag.
     */
    private static final String STATEMENT_COUNT = "statementCount";

    /**
     * The relevant count tag.
     */
    private static final String RELEVANT_COUNT = "relevantCount";

    /**
     * The result count tag.
     */
    private static final String RESULT_COUNT = "resultCount";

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
        Summary s = (Summary)pObject;

        // All seven counts take part in the comparison. A count field added later must also be
        // added here, or two summaries that differ only in that count would compare equal.
        return Diff.compare(getTotalCount(), s.getTotalCount()) &&
            Diff.compare(getRetrievalCount(), s.getRetrievalCount()) &&
            Diff.compare(getConstraintCount(), s.getConstraintCount()) &&
            Diff.compare(getItemCount(), s.getItemCount()) &&
            Diff.compare(getStatementCount(), s.getStatementCount()) &&
            Diff.compare(getRelevantCount(), s.getRelevantCount()) &&
            Diff.compare(getResultCount(), s.getResultCount());
    }

    /**
     * Gets the value of the total count.
     * @return the totalCount
     */
    public int getTotalCount()
    {
        return mTotalCount;
    }

    /**
     * Sets the value of the total count.
     * @param pTotalCount the totalCount value
     */
    public void setTotalCount(int pTotalCount)
    {
        mTotalCount = pTotalCount;
    }

    /**
     * Gets the value of the retrieval count.
     * @return the retrievalCount
     */
    public int getRetrievalCount() {
    	return mRetrievalCount;
    }

    /**
     * Sets the value of the retrieval count.
     * @param pRetrievalCount the retrievalCount value
     */
    public void setRetrievalCount(int pRetrievalCount) {
    	mRetrievalCount = pRetrievalCount;
    }

    /**
     * Get the constraint count value
     * @return the constraintCount
     */
    public int getConstraintCount()
    {
        return mConstraintCount;
    }

    /**
     * Set the constraint count value
     * @param pConstraintCount the constraintCount value
     */
    public void setConstraintCount(int pConstraintCount)
    {
        mConstraintCount = pConstraintCount;
    }

    /**
     * Get the item count value
     * @return the itemCount
     */
    public int getItemCount()
    {
        return mItemCount;
    }

    /**
     * Set the item count value
     * @param pItemCount the itemCount value
     */
    public void setItemCount(int pItemCount)
    {
        mItemCount = pItemCount;
    }


    /**
     * Gets the  value of the statement count.
     * @return the statementCount
     */
    public int getStatementCount() {
    	return mStatementCount;
    }

    /**
     * Sets the value of the statement count.
     * @param pStatementCount the statementCount value
     */
    public void setStatementCount(int pStatementCount) {
    	mStatementCount = pStatementCount;
    }

    /**
     * Gets the value of the relevant count.
     * @return the relevantCount
     */
    public int getRelevantCount() {
    	return mRelevantCount;
    }

    /**
     * Sets the value of the relevant count.
     * @param pRelevantCount the relevantCount value
     */
    public void setRelevantCount(int pRelevantCount) {
    	mRelevantCount = pRelevantCount;
    }

    /**
     * Gets the value of the result count.
     * @return the resultCount
     */
    public int getResultCount() {
    	return mResultCount;
    }

    /**
     * Sets the value of the result count.
     * @param pResultCount the resultCount value
     */
    public void setResultCount(int pResultCount) {
    	mResultCount = pResultCount;
    }

    /**
     * Handles parsing of summary xml data.
     * If the xml node contains a 'summary' node, this method returns a new instance of this class that has
     * been initialized from the xml data.
     * @param pXml the xml node that has been initialized with search response xml data
     * @return the new Summary object, if a summary node is present, null otherwise
     */
    /* package */ static Summary fromXmlParser(SearchMessageNode pXml)
    {
    	Summary summary = null;
    	// Only a direct child named "summary" is read. If it is absent the result is null rather
    	// than a summary of zeros, so callers must check for null before use.
    	SearchMessageNode sumRoot = pXml.getChild(SUMMARY);
    	if (sumRoot != null) {
    		summary =  new Summary();
    		// These attribute names are the same constants that getAttributeXML writes, so a
    		// summary that is written out and parsed again keeps all seven counts.
    		summary.setTotalCount(sumRoot.getIntAttrVal(TOTAL_COUNT));
    		summary.setRetrievalCount(sumRoot.getIntAttrVal(RETRIEVAL_COUNT));
    		summary.setConstraintCount(sumRoot.getIntAttrVal(CONSTRAINT_COUNT));
    		summary.setItemCount(sumRoot.getIntAttrVal(ITEM_COUNT));
    		summary.setStatementCount(sumRoot.getIntAttrVal(STATEMENT_COUNT));
    		summary.setRelevantCount(sumRoot.getIntAttrVal(RELEVANT_COUNT));
    		summary.setResultCount(sumRoot.getIntAttrVal(RESULT_COUNT));
    	}
    	return summary;
    }

    /* (non-Javadoc)
     * @see atg.search.routing.command.SearchXMLObject#getRequestTag()
     */
    public String getRequestTag() {
    	// This is the same tag that fromXmlParser looks up, which lets the element this object
    	// writes be read back by the parser.
    	return SUMMARY;
    }

    /* (non-Javadoc)
     * @see atg.search.routing.command.SearchXMLObject#getAttributeXML()
     */
    protected void getAttributeXML(StringBuilder sb) throws IncompleteCommandException {
    	// Attributes are appended in this order. All seven counts go through appendOptionalAttr,
    	// which decides how each value is rendered.
    	appendOptionalAttr(sb, TOTAL_COUNT, getTotalCount());
    	appendOptionalAttr(sb, RETRIEVAL_COUNT, getRetrievalCount());
    	appendOptionalAttr(sb, CONSTRAINT_COUNT, getConstraintCount());
    	appendOptionalAttr(sb, ITEM_COUNT, getItemCount());
    	appendOptionalAttr(sb, STATEMENT_COUNT, getStatementCount());
    	appendOptionalAttr(sb, RELEVANT_COUNT, getRelevantCount());
    	appendOptionalAttr(sb, RESULT_COUNT, getResultCount());
    }

    /**
     * Merges the contents of another summary into this one. This is done by simply adding the count values.
     * @param pSummary the other summary
     */
    void merge(Summary pSummary) {
    	// Merging adds the counts field by field, e.g. totals of 10 and 5 give 15. The argument is
    	// left unchanged and must not be null. Merging a summary into itself doubles every count.
    	// Sums past Integer.MAX_VALUE wrap to negative values.
    	mTotalCount += pSummary.getTotalCount();
    	mRetrievalCount += pSummary.getRetrievalCount();
    	mConstraintCount += pSummary.getConstraintCount();
    	mItemCount += pSummary.getItemCount();
    	mStatementCount += pSummary.getStatementCount();
    	mRelevantCount += pSummary.getRelevantCount();
    	mResultCount += pSummary.getResultCount();
    }

}
