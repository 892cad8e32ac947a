/*
 * Defines a two-value enumeration on atg.core.util.Enum, group and item, and registers a property
 * editor so that java.beans tooling can convert text into these constants.
 */
package atg.search.routing.command.search;

import java.beans.PropertyEditorManager;

public class RefineCountType extends atg.core.util.Enum{
    public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/RefineCountType.java#2 $$Change: 651448 $";

    protected RefineCountType (String name, int ordinal){
        super(name, ordinal);
    }

    /**
     * These constants are declared before the static block, so they already exist when the editor
     * is registered.
     */
    public static final RefineCountType GROUP = new RefineCountType("group", 0);
    public static final RefineCountType ITEM = new RefineCountType("item", 1);

    public static class RefineCountTypeEditor extends atg.core.util.Enum.EnumEditor {
        public static final String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/RefineCountType.java#2 $$Change: 651448 $";
        public Class getEnumClass() {
            return RefineCountType.class;
        }
    }
    
    static {
        // Registration with PropertyEditorManager lets java.beans code find RefineCountTypeEditor
        // for this type.
        PropertyEditorManager.registerEditor(RefineCountType.class, RefineCountTypeEditor.class);
    }
    
    public static RefineCountType valueOf(String pName){
        // Finds the constant whose name matches, such as "item", and casts the result to this
        // type.
        return (RefineCountType)atg.core.util.Enum.lookup(RefineCountType.class, pName);
    }
}
