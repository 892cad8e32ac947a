/*
 * Lists the six data types a refinement can have, each a singleton enum value named in lowercase
 * with ordinals 0 to 5. RefinementsParser picks the type by passing an element name to valueOf.
 * Refinements maps the type to a comparison code: INTEGER, BOOLEAN and DATE compare as integers,
 * FLOAT as doubles, and STRING and ENUM as strings.
 */
package atg.search.routing.command.search;

import java.beans.PropertyEditorManager;

/**
 *  Defines the type of the refinement.  This is similar to the data type.
 *
 **/

public class RefinementType extends atg.core.util.Enum {
    
    public static String CLASS_VERSION =
        
    "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/RefinementType.java#2 $$Change: 651448 $";
    
    private RefinementType(String pValue, int pOrdinal) {
        super(pValue,pOrdinal);
    }

    public static final RefinementType ENUM = 
                        new RefinementType("enum", 0);

    public static final RefinementType STRING =
                        new RefinementType("string", 1);

    public static final RefinementType INTEGER =
                        new RefinementType("integer", 2);

    public static final RefinementType FLOAT =
                        new RefinementType("float", 3);

    public static final RefinementType DATE =
                        new RefinementType("date", 4);

    /**
     * Like DATE, BOOLEAN gets the integer comparison code from Refinements.getIntFromType, so its
     * values are parsed with Integer when sorted.
     */
    public static final RefinementType BOOLEAN =
    					new RefinementType("boolean", 5);

    static {
        PropertyEditorManager.registerEditor
        (RefinementType.class,RefinementType.RefinementTypeEditor.class);
    }

    public static class RefinementTypeEditor extends EnumEditor {
        public static final String CLASS_VERSION =
        "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/RefinementType.java#2 $$Change: 651448 $";

        public Class getEnumClass() {
            return RefinementType.class;
        }
    }

    /**
     * An element named "float" in a response resolves to FLOAT here.
     */
    public static RefinementType valueOf(String pName) {
        return (RefinementType) lookup(RefinementType.class,pName);
    }

}
