package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;
import atg.search.routing.utils.Diff;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Encapsulates a list of Refinement objects for a particular search result.
 *
 **/

public class Refinements extends SearchXMLObject implements Serializable {
    public static String CLASS_VERSION =
        
    "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/Refinements.java#2 $$Change: 651448 $";
    
    /** The list of {@link Refinement} objects. */
    private ArrayList<Refinement> mRefinements = new ArrayList<Refinement>();

    /** Debugging string. */
    private String debugString;

    private String  mName;
    private String  mMapping;

    private SelectConfig mSelectConfig;
    private Source       mSource;

    // Used when merging refinements from multiple responses from the search engine.
    // Keys are made of the name and type of the refinement.
    private HashMap<String, Integer> mMergedRefinementMap;
    
    // XML Tag name of the Refinements Object.
    private static final String REFINEMENTS = "refinements";
    // XML Tag name of 'name' attribute in Refinements.
    private static final String NAME = "name";
    private static final String MAPPING = "mapping";
    private static final String SOURCE = "source";
    private static final String SELECT_CONFIG = "selectConfig";
    // XML Tag name of sub-refinements.
    private static final String REFINEMENT = "refinement";

    @Override
    public boolean equals(Object pObject)
    {
        Refinements ref = (Refinements)pObject;
        return Diff.compare(getName(), ref.getName())        &&
            Diff.compare(getMapping(), ref.getMapping())     &&
            Diff.compare(getDebugString(), ref.getDebugString()) &&
            Diff.compare(getRefinementsList(), ref.getRefinementsList()) &&
            Diff.compare(getSelectConfig(), ref.getSelectConfig())       &&
            Diff.compare(getSource(), ref.getSource());
    }

    public int getSize()
    {
        return mRefinements.size();
    }

    /**
     * Returns a new array, so changing it does not change this object.
     */
    public Refinement[] getRefinements()
    {
        return mRefinements.toArray(new Refinement[mRefinements.size()]);
    }

    /**
     * Appends to the refinements already held rather than replacing them; a null array throws
     * NullPointerException.
     */
    public void setRefinements(Refinement[] refinements)
    {
        for (int i = 0; i < refinements.length; i++) {
            mRefinements.add(refinements[i]);
        }
    }

    /**
     * Does not touch the merge key map; mergeRefinements records the index itself for refinements
     * it adds.
     */
    void addRefinement(Refinement refinement)
    {
        mRefinements.add(refinement);
    }
    
    public Refinement getRefinement(int index)
        throws IndexOutOfBoundsException
    {
        return mRefinements.get(index);
    }

    /**
     * Returns the live list, not a copy; changes through it change this object.
     */
    public ArrayList<Refinement> getRefinementsList()
    {
        return mRefinements;
    }

    /**
     * Stores the caller's list itself, so later changes on either side are shared.
     */
    public void setRefinementsList(ArrayList<Refinement> refinementList)
    {
        this.mRefinements = refinementList;
    }
    
    @Override
    public String getRequestTag()
    {
        return new String(REFINEMENTS);
    }

    @Override
    protected void getAttributeXML
    (StringBuilder pAttrOut) throws IncompleteCommandException
    {
        appendOptionalAttr(pAttrOut, NAME, getName());
        appendOptionalAttr(pAttrOut, MAPPING, getMapping());
    }

    @Override
    protected void getBodyXML
    (StringBuilder pValueOut) throws IncompleteCommandException
    {
        appendOptionalElem(pValueOut, SOURCE, getSource());
        appendOptionalElem(pValueOut, SELECT_CONFIG, getSelectConfig());

        // Refinements are written in list order, after the source and select config elements.
        for (Refinement r : getRefinementsList()) {
            appendOptionalElem(pValueOut, REFINEMENT, r);
        }
    }

    /**
     * The sum of the refinements' hashes, so it does not depend on their order; name, mapping and
     * the other fields do not contribute.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        Refinement r;

        Iterator it = mRefinements.iterator();
        while (it.hasNext()) {
            r = (Refinement)it.next();
            hash += r.hashCode();
        }

        return hash;
    }

    public String getDebugString() {
        return debugString;
    }

    public void setDebugString(String ds) {
        debugString = ds;
    }

    /**
     * Sets the mapping to this refinement set.
     **/
    public void setMapping(String mapping)
    {
       mMapping = mapping;
	}
    public String getMapping()
    {
        return mMapping;
	 }
    public void setName(String pName)
    {
       mName = pName;
	}
    public String getName()
    {
        return mName;
	 }

    /** sets the select configuration object for this refinement set */
    public void setSelectConfig(SelectConfig pSelectConfig)
    {
        mSelectConfig = pSelectConfig;
    }

    /** returns the select configuration object for this refinement set */
    public SelectConfig getSelectConfig()
    {
        return mSelectConfig;
    }

    /** sets the component source for this refinement set */
    public void setSource(Source pSource)
    {
        mSource = pSource;
    }

    /** returns the component source for this refinement set */
    public Source getSource()
    {
        return mSource;
    }
    
    /** returns the comparison type code for a refinement type, shifted for ranges */
    protected static int getIntFromType(RefinementType pType, boolean pIsRange) {
        // Codes: 1 compares as integers, 2 as doubles, 3 as strings; any other or null type falls
        // back to 3.
        int ret = 3;    // String
        if (pType == RefinementType.INTEGER) {
            ret = 1;
        } else if (pType == RefinementType.STRING) {
            ret = 3;
        } else if (pType == RefinementType.FLOAT) {
            ret = 2;
        } else if (pType == RefinementType.ENUM) {
            ret = 3;
        } else if (pType == RefinementType.BOOLEAN) {
            ret = 1;
        } else if (pType == RefinementType.DATE) {
        	// Dates are compared as integers
            ret = 1;
        }
        // Range codes 4 to 6 compare range starts instead of values, e.g. a FLOAT range gives 5.
        if (pIsRange) {
            ret+=3; // Taking the priority from 1, 2, or 3 to 4, 5, or 6
        }
        return ret;
    }
    
    /** Returns a positive value if left > right, negative if left < right, or 0 if left = right */
    protected static int compareValueTo(int pType, RefinementValue pLeft,
            RefinementValue pRight) {
        // Codes 1, 2, 4 and 5 parse the strings, so values that are not numbers throw
        // NumberFormatException.
        switch (pType) {
            case 1:
                return new Integer(pLeft.getValue()).
                        compareTo(Integer.valueOf(pRight.getValue()));
            case 2:
                return new Double(pLeft.getValue()).
                        compareTo(Double.valueOf(pRight.getValue()));
            case 3:
                return pLeft.getValue().
                        compareTo(pRight.getValue());
            // Only range starts are compared, so "10|20" and "10|50" count as equal here.
            case 4:
                return new Integer(pLeft.getRangeStart()).
                        compareTo(Integer.valueOf(pRight.getRangeStart()));
            case 5:
                return new Double(pLeft.getRangeStart()).
                        compareTo(Double.valueOf(pRight.getRangeStart()));
            case 6:
                return pLeft.getRangeStart().
                        compareTo(pRight.getRangeStart());
        }
        // Unknown type code: treat the values as equal.
        return 0;
    }
    
    /** Orders by descending count, then by value */
    static class RefinementValueCountCompare implements Comparator<RefinementValue> {
        int mType;
        public RefinementValueCountCompare(RefinementType pType,
                boolean pIsRange) {
            mType = getIntFromType(pType,pIsRange);
        }
        @Override
        public int compare(RefinementValue pLeft, RefinementValue pRight) {
            int ret;
            // Arguments are swapped so higher counts come first, e.g. count 7 before 3; equal
            // counts fall back to the type's value order.
            if ((ret = new Integer(pRight.getCount()).
                    compareTo(Integer.valueOf(pLeft.getCount()))) == 0) {
                ret = compareValueTo(mType, pLeft, pRight);
            }
            return ret;
        }
    }
    
    /**
     * Compares pLeft.value < pRight.value using string or natural
     * ordering based on type
     */
    static class RefinementValueValueCompare implements Comparator<RefinementValue> {
        int mType;
        public RefinementValueValueCompare(RefinementType pType,
                boolean pIsRange) {
            mType = getIntFromType(pType,pIsRange);
        }
        @Override
        public int compare(RefinementValue pLeft, RefinementValue pRight) {
            return compareValueTo(mType, pLeft, pRight);
        }
    }

    /** Compares the values as strings */
    static class RefinementValueOrderCompare implements Comparator<RefinementValue> {
        @Override
        public int compare(RefinementValue pLeft, RefinementValue pRight) {
            // Ignores the type and compares plain strings, so "10" sorts before "9".
            return pLeft.getValue().compareTo(pRight.getValue());
        }
    }
    
    /**
     * Builds the lookup key of a refinement from its name and type
     * @param pRef the refinement
     * @return String HashMap lookup key
     */
    private String getRefinementKey(Refinement pRef) {
        // Name and type are joined without a separator; the same name under two types gives two
        // keys.
        return pRef.getName()+pRef.getType();
    }
    
    /**
     * Merges the specified refinements into this one.
     * @param pRefinements Related portion of the refinements to be merged
     * @param pRefineMin Minimum count number to be included in the result
     * @param pRefineTop Max number of refinement values for each refinement
     * 					 to be included in the results.
     */
    protected void mergeRefinements(Refinements pRefinements, 
    		int pRefineMin, int pRefineTop) {
		// A null argument leaves this object unchanged.
		if (pRefinements != null) {

    	// Merges the source of the refinement set
		if (this.getSource() == null && pRefinements.getSource()!= null) {
			// The first non-null source is kept; sources from later responses are ignored.
			this.setSource(pRefinements.getSource());	
		}
    			    	
    	// Merges the select config of the refinement set
		if (this.getSelectConfig() == null && pRefinements.getSelectConfig() != null) {
			// The first select config is adopted by reference, so later merges change that object:
			// totals add up, e.g. 40 and 25 give 65, and their mappings are appended.
			this.setSelectConfig(pRefinements.getSelectConfig());
		} else if (pRefinements.getSelectConfig() != null) {
			this.getSelectConfig().setTotal(this.getSelectConfig().getTotal() +
					pRefinements.getSelectConfig().getTotal());
			this.getSelectConfig().getMappings().addAll(
					pRefinements.getSelectConfig().getMappings()); 
		}
		
    	
    	int i, len;
		Refinement ref;

		// The refinements present at the first merge are used as the
		//   base refinements and all other results are merged with them.
        if (mMergedRefinementMap == null) {
			// Built lazily on the first merge, mapping each key to the refinement's position in
			// the list; positions stay valid because merging only appends.
			mMergedRefinementMap = new HashMap<String, Integer>();
            // Build the map for the refinements we already have
            len = mRefinements.size();
            for (i = 0; i < len; i++) {
                ref = mRefinements.get(i);
                mMergedRefinementMap.put(getRefinementKey(ref), Integer.valueOf(i));
            }
        }
        // Merge the newRefinements into the existing merged record
		len = pRefinements.getRefinementsList().size();
		String newRefinementKey;
		Integer existingRefinementIndex;
		Refinement newRefinement, existingRefinement;
        for (i=0; i < len; i++) {
            // Lookup new refinement in existing
            newRefinement = pRefinements.
                    getRefinementsList().get(i);
            newRefinementKey = getRefinementKey(newRefinement);
            existingRefinementIndex = mMergedRefinementMap.get(newRefinementKey);
            // Refinements seen for the first time are added whole; pRefineMin and pRefineTop apply
            // only when values are merged into a matched refinement. A new refinement is appended,
            // so its index is size minus one.
            if (existingRefinementIndex == null) {
                // This is a new record, just add it
                addRefinement(newRefinement);
                // Record the index of the new refinement under its key
                mMergedRefinementMap.put(
                		newRefinementKey,
                		Integer.valueOf(mRefinements.size()-1));
            } else {
                // Merge current refinement into existing one
                existingRefinement = mRefinements.
                        get(existingRefinementIndex.intValue());

                // merge value, count, etc...
                existingRefinement.mergeRefinementValues(
                    newRefinement.getRefinementValues(), pRefineMin, pRefineTop);
            }
        }
        }
    }


}
