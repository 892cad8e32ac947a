/*
 * Defines a closed set of four refinement sort orders, each a singleton with a lowercase name and
 * ordinal 0 to 3, built on the library enum base class. A static block registers a bean property
 * editor for the type, and valueOf resolves a name string back to the shared instance through the
 * inherited lookup.
 */
package atg.search.routing.command.search;

import java.beans.PropertyEditorManager;

/**
 *  Whether to sort Refinement Values by their count, by the Value itself, or by the Value Order.
 *
 **/

public class RefinementSortOrder extends atg.core.util.Enum {
    
    public static String CLASS_VERSION =
        
    "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/RefinementSortOrder.java#2 $$Change: 651448 $";
    
    /**
     * Private, so the four constants below are the only instances and identity comparison against
     * them is meaningful.
     */
    private RefinementSortOrder(String pValue, int pOrdinal) {
        super(pValue,pOrdinal);
    }

    public static final RefinementSortOrder COUNT = 
                        new RefinementSortOrder("count", 0);

    public static final RefinementSortOrder VALUE =
                        new RefinementSortOrder("value", 1);

    public static final RefinementSortOrder ORDER =
                        new RefinementSortOrder("order", 2);

    public static final RefinementSortOrder NONE =
                        new RefinementSortOrder("none", 3);


    static {
        // Runs after the constants are built, since static initializers execute in textual order,
        // so the editor is registered for a fully populated type.
        PropertyEditorManager.registerEditor
        (RefinementSortOrder.class,RefinementSortOrder.RefinementSortOrderEditor.class);
    }

    public static class RefinementSortOrderEditor extends EnumEditor {
        public static final String CLASS_VERSION =
        "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/RefinementSortOrder.java#2 $$Change: 651448 $";

        public Class getEnumClass() {
            return RefinementSortOrder.class;
        }
    }

    /**
     * RefinementsParser passes the sort attribute here, so an attribute of "value" yields the
     * VALUE constant.
     */
    public static RefinementSortOrder valueOf(String pName) {
        return (RefinementSortOrder) lookup(RefinementSortOrder.class,pName);
    }

}
