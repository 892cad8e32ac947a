package atg.search.routing.command.search;

import java.beans.PropertyEditorManager;

/**
 * <P>Operators of a looked-up term.</P>
 * 
 */
public class TermLookupOp extends atg.core.util.Enum {

	/**
	 * Class version string
	 */
	public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/TermLookupOp.java#2 $$Change: 651448 $";

	/**
	 * Registering the editor lets java.beans property editing convert between text and this type.
	 * Only the editor class is named here, so the constants declared below are not needed yet.
	 */
	static
	{
		PropertyEditorManager.registerEditor (TermLookupOp.class, TermOpEditor.class);
	}

	/**
	 * <P>The bubble is required.</P>
	 */
	public static final TermLookupOp REQUIRED = new TermLookupOp("required", 0);

	/**
	 * <P>The bubble is negative.</P>
	 */
	public static final TermLookupOp NEGATIVE = new TermLookupOp("negative", 1);

	/**
	 * <P>The "docreqdisj" operator.</P>
	 */
	public static final TermLookupOp DOC_REQ_DISJ = new TermLookupOp("docreqdisj", 2);

	/**
	 * <P>The "docrequired" operator.</P>
	 */
	public static final TermLookupOp DOC_REQUIRED = new TermLookupOp("docrequired", 3);

	/**
	 * <P>The "docnegative" operator.</P>
	 */
	public static final TermLookupOp DOC_NEGATIVE = new TermLookupOp("docnegative", 4);

	/**
	 * The bubble is neither negative nor required.
	 */
	public static final TermLookupOp NONE = new TermLookupOp("none", 5);

	/**
	 * <P>This class cannot be instantiated by a caller. Instead use the provided static
	 *    final instances of this class:</P>
	 * <UL>
	 *      <LI>REQUIRED  - required
	 *      <LI>NEGATIVE - negative
	 *     <LI>DOC_REQ_DISJ - docreqdisj
	 *     <LI>DOC_REQUIRED - docrequired
	 *      <LI>DOC_NEGATIVE - docnegative
	 *      <LI>NONE - none
	 * </UL>
	 * @param enumName the name of the enumeration
	 * @param ordinalVal the value of the constant
	 */
	protected TermLookupOp(String enumName, int ordinalVal)
	{
		// The constructor is protected, not private. These six constants have the same names and
		// ordinals, 0 to 5, as the first six constants of TermOp.
		super(enumName, ordinalVal);
	}

	/**
	 * <P>The <code>PropertyEditorSupport</code> type for this enumeration.</P>
	 */
	public static class TermOpEditor extends atg.core.util.Enum.EnumEditor {
		
		/**
		 * Class version string
		 */
		public static final String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/TermLookupOp.java#2 $$Change: 651448 $";
		/**
		 * <P>Get the enumeration class.</P>
		 * @return  The enumeration Class of TermLookupOp
		 */
		public Class getEnumClass() {	return TermLookupOp.class; }
	}

	/**
	 * <P>Factory method to access the value of the
	 * <code>TermLookupOp</code> enumeration.</P>
	 * @param pName the name of the enumeration constant.
	 * @return the <code>TermLookupOp</code> corresponding to pName.
	 */
	public static TermLookupOp valueOf(String pName)
	{
		// Lookup is by name, e.g. "docrequired" yields DOC_REQUIRED. "stopword" and "excluded" are
		// not constants of this class, though TermOp has them.
		return (TermLookupOp) lookup(TermLookupOp.class, pName);
	}
}
