/*
 * Builds a Refinements tree from a parsed search response node. getRefinements finds the
 * refinements child, copies its name and mapping, and sorts each child into the select config, the
 * source, or a refinement whose type is the element name. Each refinement's children become
 * RefinementValue objects, recursing into nested refinements. Range values have their
 * pipe-separated text split into start and end bounds, while merging of several results is left to
 * Refinements.
 */
package atg.search.routing.command.search;

import atg.search.routing.utils.SearchMessageNode;

/**
 *  Most of the code that extracts refinement values from search responses is in this
 *  class, but the merging functionality is still in the Refinements bean.
 **/

public class RefinementsParser {
    public static String CLASS_VERSION =
        
    "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/RefinementsParser.java#2 $$Change: 651448 $";
    
    // XML Tag name of the Refinements Object.
    private static final String REFINEMENTS = "refinements";
    // XML Tag name of 'name' attribute in Refinements.
    private static final String NAME = "name";
    private static final String MAPPING = "mapping";
    private static final String SELECT_CONFIG = "selectConfig";
    private static final String SOURCE = "source";
    private static final String SORT = "sort";
    private static final String RANGE = "range";
    private static final String TOTAL = "total";
    private static final String LABEL = "label";
    private static final String ID = "id";
    private static final String TOP = "top";
    private static final String LEVEL = "level";
    private static final String DEBUG = "debug";

    private static final String COUNT = "count";
    private static final String DATA = "data";
    private static final String TEXT = "text";

    /**
     * Returns null when the node has no refinements child; otherwise returns a new Refinements
     * whose refinements and values keep the order of the response's elements.
     */
    public static Refinements getRefinements(SearchMessageNode xml)
        {
            SearchMessageNode refinementsIDX =
                xml.getChild(REFINEMENTS);

            if (refinementsIDX != null) {
                Refinements refinements = new Refinements();

                refinements.setName
                    (refinementsIDX.getStringAttrVal(NAME));

                refinements.setMapping
                    (refinementsIDX.getStringAttrVal(MAPPING));


                // every child other than selectConfig and source is a refinement
                for (SearchMessageNode j : refinementsIDX.getChildren()) {
                    
                    String elemName = j.getName();
                    // selectConfig and source are checked by name first; any other element name is
                    // taken as a RefinementType name, so an element "integer" gives an INTEGER
                    // refinement.
                    if (elemName.equals(SELECT_CONFIG)) {
                        SelectConfig sc = SelectConfig.fromXmlParser(j);
                        refinements.setSelectConfig(sc);
                    }
                    else if (elemName.equals(SOURCE)) {
                        Source src = Source.fromXmlParser(j);
                        refinements.setSource(src);
                    }
                    else {
                        // create sub refinements
                        Refinement refinement =
                            new Refinement();
    
                        // set type
                        refinement.setType(RefinementType.valueOf(elemName));
                        // set name
                        refinement.setName(j.getStringAttrVal(NAME));
                        // The sort attribute text, such as "count", is resolved to a
                        // RefinementSortOrder constant.
                        refinement.setSort(RefinementSortOrder.valueOf(j.getStringAttrVal(SORT)));
                        // Only a range attribute equal to 1 marks the refinement as a range; any
                        // other number leaves it false.
                        refinement.setRange(j.getIntAttrVal(RANGE) == 1);
                        refinement.setTotal(j.getIntAttrVal(TOTAL));
                        refinement.setLabel(j.getStringAttrVal(LABEL));
                        refinement.setId(j.getStringAttrVal(ID));
                        refinement.setTop(j.getIntAttrVal(TOP));
                        refinement.setLevel(j.getIntAttrVal(LEVEL));
                        refinement.setDebug(j.getStringAttrVal(DEBUG));

                        // Each child of a refinement element is read as one value, in document
                        // order.
                        for (SearchMessageNode k : j.getChildren()) {

                            Refinements childRefinements = null;
                            // process child refinements
                            int valueChild = k.getChildCount();
                            // Only the value's first child is passed down, and the recursive call
                            // then looks for a refinements child beneath that node, returning null
                            // when there is none.
                            if ( valueChild > 0 ) {
                                // recurse down to bring back refinements in subrefinements
                                childRefinements =
                                    getRefinements(k.
                                        getChildren().get(0));
                            }

                            String textValue = k.getStringAttrVal(TEXT);
    
                            RefinementValue rv;
                            // The range flag of the enclosing refinement, not the value text,
                            // decides which branch builds the value.
                            if (refinement.isRange()) {
                                String rangeStart = "";
                                String rangeEnd = "";
    
                                int pipe;
                                // Splits at the first pipe: text "10|20" gives start "10", end
                                // "20" and display value "10-20". Text without a pipe, or null
                                // text, keeps both bounds empty and the raw text as value, so that
                                // value's isRange() is false.
                                if (textValue != null &&
                                    (pipe = textValue.indexOf(RefinementValue.RANGE_DIVIDER)) != -1) {
                                    rangeStart = textValue.substring(0, pipe);
                                    rangeEnd = textValue.substring(pipe+1);
                                
                                    textValue = rangeStart + '-' + rangeEnd;
                                }
    
                                rv = new RefinementValue();
                                rv.setCount(k.getIntAttrVal(COUNT));
                                rv.setValue(textValue);
                                rv.setRangeStart(rangeStart);
                                rv.setRangeEnd(rangeEnd);
                                // check for extra data
                                rv.setExtraData(k.getStringAttrVal(DATA));
                                rv.setDebug(k.getStringAttrVal(DEBUG));
                                rv.setRefinements(childRefinements);                                    
                            }
                            else {
                                // Non-range values keep the default empty bounds, so their text
                                // attribute is written back unchanged.
                                rv = new RefinementValue();
    
                                rv.setCount(k.getIntAttrVal(COUNT));
                                rv.setValue(textValue);
                                // check for extra data
                                rv.setExtraData(k.getStringAttrVal(DATA));
                                rv.setDebug(k.getStringAttrVal(DEBUG));
                                rv.setRefinements(childRefinements);
                            }
                            refinement.addRefinementValue(rv);
                        }
                        // The refinement is added only after all its values are read.
                        refinements.addRefinement(refinement);
                    }
                }
                // end for
                return refinements;
            } else {
                return null;
            }
        }


}
