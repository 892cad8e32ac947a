/*
 * Defines three named values, or, and and not, as instances of a name-and-number enumeration base
 * class. A static block registers an editor class with PropertyEditorManager, and valueOf returns
 * the instance registered under a given name.
 */
package atg.search.routing.command.search;

import java.beans.PropertyEditorManager;

public class BooleanExpressionType extends atg.core.util.Enum {
    public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/BooleanExpressionType.java#2 $$Change: 651448 $";

    private BooleanExpressionType(final String name, final int val) {
        super(name, val);
    }

    /**
     * The names are the lowercase strings that valueOf accepts, and the numbers run from 0 to 2.
     */
    public static final BooleanExpressionType OR = new BooleanExpressionType(
            "or", 0);
    public static final BooleanExpressionType AND = new BooleanExpressionType(
            "and", 1);
    public static final BooleanExpressionType NOT = new BooleanExpressionType(
            "not", 2);

    static {
        // register the property editor, which enables lookup by name
        PropertyEditorManager.registerEditor(BooleanExpressionType.class,
                BooleanExpressionTypeEditor.class);
    }

    // enum editor
    public static class BooleanExpressionTypeEditor extends EnumEditor {
        public static final String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/BooleanExpressionType.java#2 $$Change: 651448 $";

        /**
         * Tells the editor which enumeration class its values belong to.
         */
        @SuppressWarnings("rawtypes")
		public Class getEnumClass() {
            return BooleanExpressionType.class;
        }
    }

    /**
     * We define a handy valueOf() method that enables nice lookup, e.g.
     * BooleanExpressionType bt = BooleanExpressionType.valueOf("and"); will
     * return the correct instance.
     **/
    public static BooleanExpressionType valueOf(final String name) {
        // Delegates to the inherited lookup and casts the result to this class.
        return (BooleanExpressionType) lookup(BooleanExpressionType.class, name);
    }
}
