/*
 * Defines six named boolean modes (or, and, fullBooleanDoc, fullBooleanStmt, simpleBoolean and
 * implicitItemAnd) as instances of a name-and-number enumeration base class. A static block
 * registers an editor class with PropertyEditorManager, and valueOf resolves a name to its
 * instance.
 */
package atg.search.routing.command.search;

import java.beans.PropertyEditorManager;

public class BooleanMode extends atg.core.util.Enum {
    public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/BooleanMode.java#2 $$Change: 651448 $";

    private BooleanMode(final String name, final int val) {
        super(name, val);
    }

    /**
     * The string names are what valueOf accepts and what BooleanLogic's mode attribute carries,
     * and the numbers run from 0 to 5.
     */
    public static final BooleanMode OR = new BooleanMode("or", 0);
    public static final BooleanMode AND = new BooleanMode("and", 1);
    public static final BooleanMode FULL_BOOLEAN_DOC = new BooleanMode(
            "fullBooleanDoc", 2);
    public static final BooleanMode FULL_BOOLEAN_STMT = new BooleanMode(
            "fullBooleanStmt", 3);
    public static final BooleanMode SIMPLE_BOOLEAN = new BooleanMode(
            "simpleBoolean", 4);
    public static final BooleanMode IMPLICIT_ITEM_AND = new BooleanMode(
            "implicitItemAnd", 5);

    static {
        // register the property editor, which enables lookup by name
        PropertyEditorManager.registerEditor(BooleanMode.class,
                BooleanModeEditor.class);
    }

    // enum editor
    public static class BooleanModeEditor extends EnumEditor {
        public static final String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/BooleanMode.java#2 $$Change: 651448 $";

        /**
         * Ties the editor to BooleanMode so that it handles this class's values.
         */
        @SuppressWarnings("rawtypes")
		public Class getEnumClass() {
            return BooleanMode.class;
        }
    }

    /**
     * We define a handy valueOf() method that enables nice lookup, e.g.
     * BooleanMode bt = BooleanMode.valueOf("and"); will return the correct
     * instance.
     **/
    public static BooleanMode valueOf(final String name) {
        // Uses the inherited lookup keyed by this class and casts the match.
        return (BooleanMode) lookup(BooleanMode.class, name);
    }
}
