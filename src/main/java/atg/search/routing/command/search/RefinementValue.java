/*
 * Holds one refinement value: its count, display value, optional extra data and debug text,
 * optional range bounds, and an optional nested Refinements tree. RefinementsParser fills it from
 * a response, and Refinements sorts and merges it. getAttributeXML and getBodyXML write it back as
 * a value element whose text attribute is either the plain value or the range bounds joined by a
 * pipe.
 */
package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;
import atg.search.routing.utils.Diff;

import java.io.Serializable;

/**
 *  Stores a one value for one refinement field within the search result.
 *
 **/

public class RefinementValue extends SearchXMLObject implements Serializable{
    public static String CLASS_VERSION =
        "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/RefinementValue.java#2 $$Change: 651448 $";

    public int mCount;
    public String mValue;
    public String mExtraData;
    public Refinements mRefinements;
    /**
     * Both bounds start empty, so a value stays non-range unless the parser or a caller sets both
     * to non-empty strings.
     */
    public String mRangeStart = "";
    public String mRangeEnd = "";
    private String mDebug;

    /**
     * Separates range start and end in the text attribute; the parser splits on its first
     * occurrence.
     */
    public static final String RANGE_DIVIDER = "|";

    // XML stuff
    private static final String VALUE = "value";
    private static final String COUNT = "count";
    private static final String TEXT = "text";
    private static final String DATA = "data";
    private static final String DEBUG = "debug";
    // XML Tag name of sub-refinements.
    private static final String REFINEMENTS = "refinements";

    /**
     * Equal only when all seven properties match under Diff.compare, including the nested
     * refinements tree.
     */
    @Override
    public boolean equals(Object pObject)
    {
        RefinementValue rv = (RefinementValue)pObject;
        return Diff.compare(getCount(), rv.getCount())            &&
            Diff.compare(getValue(), rv.getValue())              &&
            Diff.compare(getExtraData(), rv.getExtraData())      &&
            Diff.compare(getRefinements(), rv.getRefinements())  &&
            Diff.compare(getRangeStart(), rv.getRangeStart())    &&
            Diff.compare(getRangeEnd(), rv.getRangeEnd())        &&
            Diff.compare(getDebug(), rv.getDebug());
    }

    /**
     * Getter for property debug.
     * @return Value of property debug.
     */
    public String getDebug() {
        return this.mDebug;
    }
    
    /**
     * Setter for property debug.
     * @param pDebug New value of property debug.
     */
    public void setDebug(String pDebug) {
        this.mDebug = pDebug;
    }
    
    public Refinements getRefinements()
    {
        return this.mRefinements;
    }

    public void setRefinements(Refinements refinements)
    {
        this.mRefinements = refinements;
    }

    public int getCount()
    {
        return mCount;
    }

    public String getValue()
    {
        return mValue;
    }

    public String getRangeStart()
    {
        return mRangeStart;
    }

    public String getRangeEnd()
    {
        return mRangeEnd;
    }
    
    public void setRangeEnd(String pRangeEnd)
    {
        mRangeEnd = pRangeEnd;
    }
    
    public void setRangeStart(String pRangeStart)
    {
        mRangeStart = pRangeStart;
    }

    public void setCount(int pCount)
    {
        mCount = pCount;
    }

    public void setValue(String pValue)
    {
        mValue = pValue;
    }

    public String getExtraData()
    {
        return mExtraData;
    }

    public void setExtraData(String extraData)
    {
        this.mExtraData = extraData;
    }

    @Override
    public String getRequestTag()
    {
        return new String(VALUE);
    }

    /**
     * Requires both bounds to be non-null and non-empty; one bound alone, for example start "10"
     * with end "", is not a range.
     */
    boolean isRange()
    {
       return (getRangeStart() != null) && (getRangeStart().length() > 0) &&
              (getRangeEnd() != null)   && (getRangeEnd().length() > 0);
    }

    @Override
    protected void getAttributeXML
    (StringBuilder pAttrOut) throws IncompleteCommandException {
        appendOptionalAttr(pAttrOut, COUNT, getCount());
        // For a range the stored value is ignored: start "10" and end "20" emit text "10|20", the
        // form the parser splits back into the same bounds, even though it stored the value as
        // "10-20".
        if (isRange()) {
            appendOptionalAttr(pAttrOut, TEXT, getRangeStart() + RANGE_DIVIDER + getRangeEnd());
        }
        else {
            appendOptionalAttr(pAttrOut, TEXT, getValue());
        }
        appendOptionalAttr(pAttrOut, DATA, getExtraData());
        appendOptionalAttr(pAttrOut, DEBUG, getDebug());
    }

    /**
     * Writes the nested Refinements tree as a child element named refinements inside the value
     * element.
     */
    @Override
    protected void getBodyXML
    (StringBuilder pValueOut) throws IncompleteCommandException
    {
        appendOptionalElem(pValueOut, REFINEMENTS, getRefinements());
    }
}
