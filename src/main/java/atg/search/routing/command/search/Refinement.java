package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;
import atg.search.routing.utils.Diff;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This class represents a refinement <b>refinement</b> 
 * in the <a href="SearchResponse.html">search response</a>. 
 * 
 *
 */
public class Refinement extends SearchXMLObject implements Serializable {
    public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/Refinement.java#2 $$Change: 651448 $";

    private String mName;
    private RefinementType mType;
    private boolean mRange;
    private int mTotal;
    private String mId;
    private String mLabel;

    private int mTop;
    private RefinementSortOrder mSort;
    /**
     * Starts empty rather than null, so adds and merges can append straight away.
     */
    private List<RefinementValue> mValues = new ArrayList<RefinementValue>();
    private int mLevel;
    private String mDebug;
    /**
     * Maps each value key to its index in mValues. It stays null until the first merge.
     */
    private HashMap<String, Integer> mMergedValueMap;
    

    private static final String NAME="name";
    private static final String LABEL="label";
    private static final String ID="id";
    private static final String LEVEL="level";
    private static final String DEBUG="debug";
    private static final String SORT="sort";
    private static final String RANGE="range";
    private static final String TOP="top";
    private static final String TOTAL="total";
    private static final String VALUE="value";  

    /**
     * Compares the values of two refinements.
     * @param pObject Object to compare
     * @return true if the two refinements represent the same thing
     */
    @Override
    public boolean equals(Object pObject) {
        if (!(pObject instanceof Refinement))
            return false;
        Refinement ref = (Refinement)pObject;
        
        // Fields are compared in this order through Diff.compare, with primitives boxed first.
        // mMergedValueMap is not compared.
        return Diff.compare(getName(), ref.getName()) &&
            Diff.compare(getType(), ref.getType()) && 
            Diff.compare(Boolean.valueOf(isRange()), Boolean.valueOf(ref.isRange())) &&
            Diff.compare(Integer.valueOf(getTotal()), Integer.valueOf(ref.getTotal())) &&
            Diff.compare(getId(), ref.getId()) &&
            Diff.compare(getLabel(), ref.getLabel()) &&
            Diff.compare(Integer.valueOf(getTop()), Integer.valueOf(ref.getTop())) &&
            Diff.compare(getSort(), ref.getSort()) &&
            Diff.compare(getRefinementValues(), ref.getRefinementValues()) &&
            Diff.compare(Integer.valueOf(getLevel()), Integer.valueOf(ref.getLevel())) &&
            Diff.compare(getDebug(), ref.getDebug());
    }

    /**
     * Sets the name of a refinement
     * @param pName Name
     */
    public void setName (String pName){
        mName = pName;
    }

    /**
     * Gets debug information. This information should be used for debugging only.
     * @return the String representation of the debug info.
     */
    public String getDebug (){
        return mDebug;
    }

    /**
     * Sets debug information for this refinement.
     * This information should be used for debugging only.
     * @param pDebug debug information to set 
     */
    public void setDebug (String pDebug){
        mDebug = pDebug;
    }

    /**
     * Sets type of refinement
     * @param pType refinement type
     */
    public void setType (RefinementType pType){
        mType = pType;
    }

    /**
     * Sets values for this refinement
     * @param pValues
     */
    public void setValues (ArrayList<RefinementValue> pValues){
        // Set values before any merge. The merge index is built once from mValues and is not
        // rebuilt here.
        mValues = pValues;
    }

    /**
     * Gets sort order for this refinement.
     * @return refinement sort order.
     */

    public RefinementSortOrder getSort (){
        return mSort;
    }

    public void setSort (RefinementSortOrder pSort){
        mSort = pSort;
    }

    /**
     * Appends without touching the merge index.
     */
    void addRefinementValue (RefinementValue pValue){
        mValues.add(pValue);
    }

    public List<RefinementValue> getRefinementValues (){
        return mValues;
    }

    public RefinementType getType (){
        return mType;
    }

    public String getName (){
        return mName;
    }

    public boolean isRange (){
        return mRange;
    }

    public void setRange (boolean pRange){
        mRange = pRange;
    }

    public int getTotal (){
        return mTotal;
    }

    public void setTotal (int pTotal){
        mTotal = pTotal;
    }

    public String getLabel (){
        return mLabel;
    }

    public void setLabel (String pLabel){
        mLabel = pLabel;
    }

    public String getId (){
        return mId;
    }

    public void setId (String pId){
        mId = pId;
    }

    public int getTop (){
        return mTop;
    }

    public void setTop (int pTop){
        mTop = pTop;
    }

    /**
     * Sets depth of the refinement.
     * 
     * @param pLevel depth of this refinement.
     */
    public void setLevel (int pLevel){
        mLevel = pLevel;
    }

    /**
     * Gets depth of this refinement.
     * @return depth of this refinement.
     */
    public int getLevel (){
        return mLevel;
    }


    /**
     * Merges two lists of refinement values.
     * If the refinement values intersect their counts are merged
     * and their sub-refinements are merged.
     * 
     * @param pValues list of new Refinement Values to be merged in.
     * @param pRefineMin minimum count to extract refinements
     * @param pRefineTop maximum number of refinements to extract
     */
    protected void mergeRefinementValues (List<RefinementValue> pValues, int pRefineMin, int pRefineTop){

        // Built once, from the values present at the first merge. Later merges keep it current
        // themselves.
        if (null == mMergedValueMap) {
            mMergedValueMap = new HashMap<String, Integer>();
            int len = mValues.size();
            for (int i = 0; i < len; i++) {
                RefinementValue ref = mValues.get(i);
                // If two existing values share a key, the later index wins, so merges go into the
                // last one.
                mMergedValueMap.put(getRefinementValueKey(ref), i);
            }
        }

        // pRefineMin and pRefineTop are only passed on to nested merges. This level does not
        // filter or trim.
        int len = pValues.size();
        for (int i = 0; i < len; i++) {
            RefinementValue newValue = pValues.get(i);
            String newKey = getRefinementValueKey(newValue);
            Integer existingIndex = mMergedValueMap.get(newKey);

            if (null == existingIndex) {
                addRefinementValue(newValue);
                // After the add, the new value sits at the last position.
                mMergedValueMap.put(newKey, (mValues.size() - 1));
            } else {
                RefinementValue existingValue = mValues.get(existingIndex.intValue());
                // Matching keys add counts, e.g. 3 and 4 give 7. Nested refinements are merged, or
                // adopted as they are when the existing value has none.
                existingValue.setCount(existingValue.getCount() + newValue.getCount());

                if (newValue.getRefinements() != null) {
                    if (existingValue.getRefinements() != null) {
                        existingValue.getRefinements().mergeRefinements(newValue.getRefinements(), pRefineMin, pRefineTop);
                    } else {
                        existingValue.setRefinements(newValue.getRefinements());
                    }
                }
            }
            // Every incoming count raises the total, matched or new. Example: merging counts 3 and
            // 4 into total 10 gives 17.
            setTotal(getTotal() + newValue.getCount());
        }
    }

    private String getRefinementValueKey (RefinementValue pRef){
        // Values match by their value string alone.
        return pRef.getValue();
    }
    
    @Override
    public String getRequestTag () {
        // The element name comes from the type, so mType must be set before rendering.
        return getType().toString();
    }

    @Override
    protected void getAttributeXML (StringBuilder sb) throws IncompleteCommandException {
        appendOptionalAttr(sb, NAME, getName());
        appendOptionalAttr(sb, LABEL, getLabel());
        appendOptionalAttr(sb, ID, getId());
        // level, top and total are primitives and default to 0 rather than null.
        appendOptionalAttr(sb, LEVEL, getLevel());
        appendOptionalAttr(sb, DEBUG, getDebug());
        appendOptionalAttr(sb, SORT, getSort());
        // range is written as 1 or 0, not true or false.
        appendOptionalAttr(sb, RANGE, isRange() ? "1" : "0");
        appendOptionalAttr(sb, TOP, getTop());
        appendOptionalAttr(sb, TOTAL, getTotal());
    }



    @Override
    protected void getBodyXML (StringBuilder sb) throws IncompleteCommandException {
        // One value element per entry, in list order, which is insertion and merge order.
        for (RefinementValue r : getRefinementValues()) {
            appendOptionalElem(sb, VALUE, r);
        }

    }
}
