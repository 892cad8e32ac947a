package atg.search.routing.command.search;

import java.beans.PropertyEditorManager;

/**
 * <P>An enumerated class representing a term count type.
 * </P>
 *
 * <P>This class cannot be instantiated by a caller.  Instead use the provided static
 * final instances of this class:
 * <UL>
 * <LI>ANY - any
 * <LI>CONTENT - content
 * <LI>WEIGHTED - weighted
 * </UL>
 * </P>
 *
 * 
 * @see atg.core.util.Enum
 */
public class TermCountType extends atg.core.util.Enum {
	
	/**
	 * Class version string
	 */
	public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/TermCountType.java#2 $$Change: 651448 $";

//
// Constructors
//
    private TermCountType(String enumName, int ordinalVal)
    {
        // The constructor is private, so ANY, CONTENT and WEIGHTED, with ordinals 0 to 2, are the
        // only instances.
        super(enumName, ordinalVal);
    }

//
// Constants
//
	/**
	 * The 'any' term count type.
	 */
	public static final TermCountType ANY = new TermCountType("any", 0);

	/**
	 * The 'content' term count type.
	 */
	public static final TermCountType CONTENT = new TermCountType("content", 1);

	/**
	 * The 'weighted' term count type.
	 */
	public static final TermCountType WEIGHTED = new TermCountType("weighted", 2);

    /**
     * Registering the editor lets java.beans property editing convert between text and this type.
     * The registration runs once, when the class is initialized.
     */
    static 
    {
        PropertyEditorManager.registerEditor (TermCountType.class, TermCountTypeEditor.class);
    }

	/**
 	 * The <code>PropertyEditorSupport</code> type for this enumeration.
 	 */
	public static class TermCountTypeEditor extends atg.core.util.Enum.EnumEditor {
		
		/**
		 * Class version string
		 */
		public static final String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/TermCountType.java#2 $$Change: 651448 $";
		
    	/**
    	 * Get the enumeration class
    	 * @return The enumeration Class
    	 */
    	public Class getEnumClass() {	return TermCountType.class; }
	}

//
// Methods
//
	/**
	 * Factory method to access the value of the 
	 * <code>TermCountType</code> enumeration.
	 *
	 * @param pName the name of the enumeration constant.
	 * @return the <code>TermCountType</code> enumeration.
	 */
	public static TermCountType valueOf(String pName)
	{
		// Lookup is by the name string given to the constructor, e.g. "content" yields CONTENT.
		// The cast relies on lookup returning an instance of the class it is passed.
		return (TermCountType) lookup(TermCountType.class, pName);
	}
}
