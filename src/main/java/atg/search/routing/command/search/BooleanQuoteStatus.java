/*
 * Defines four quote statuses (none, ignore, fail and succeed) as instances of a name-and-number
 * enumeration base class; these are read and written as BooleanLogic's quoted attribute. A static
 * block registers an editor class with PropertyEditorManager, and valueOf maps a name to its
 * instance.
 */
package atg.search.routing.command.search;

import java.beans.PropertyEditorManager;

/** @enum */
public class BooleanQuoteStatus extends atg.core.util.Enum {
    public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/BooleanQuoteStatus.java#2 $$Change: 651448 $";

    private BooleanQuoteStatus(final String name, final int val) {
        super(name, val);
    }

    /**
     * Numbered 0 to 3; the lowercase names are the strings that the quoted attribute carries.
     */
    public static final BooleanQuoteStatus NONE = new BooleanQuoteStatus(
            "none", 0);
    public static final BooleanQuoteStatus IGNORE = new BooleanQuoteStatus(
            "ignore", 1);
    public static final BooleanQuoteStatus FAIL = new BooleanQuoteStatus("fail",
            2);
    public static final BooleanQuoteStatus SUCCEED = new BooleanQuoteStatus(
            "succeed", 3);

    static {
        // register the property editor, which enables lookup by name
        PropertyEditorManager.registerEditor(BooleanQuoteStatus.class,
                BooleanQuoteStatusEditor.class);
    }

    // enum editor
    public static class BooleanQuoteStatusEditor extends EnumEditor {
        public static final String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/BooleanQuoteStatus.java#2 $$Change: 651448 $";

        /**
         * Ties the editor to BooleanQuoteStatus.
         */
        @SuppressWarnings("rawtypes")
		public Class getEnumClass() {
            return BooleanQuoteStatus.class;
        }
    }

    /**
     * We define a handy valueOf() method that enables nice lookup:
     * BooleanQuoteStatus bt = BooleanQuoteStatus.valueOf("none"); will
     * return the correct instance.
     **/
    public static BooleanQuoteStatus valueOf(final String name) {
        // Casts the result of the inherited lookup, keyed by this class, back to
        // BooleanQuoteStatus.
        return (BooleanQuoteStatus) lookup(BooleanQuoteStatus.class, name);
    }
}
