package atg.search.routing.command.search;

import java.beans.PropertyEditorManager;

/**
 * <P>Operators of a term.</P>
 *
 * <P>This class cannot be instantiated by a caller. Instead use the provided static
 *    final instances of this class:
 * <UL>
 * <LI>REQUIRED  - required
 * <LI>NEGATIVE - negative
 * <LI>DOC_REQ_DISJ - docreqdisj
 * <LI>DOC_REQUIRED - docrequired
 * <LI>DOC_NEGATIVE - docnegative
 * <LI>NONE - none
 * <LI>STOPWORD - stopword
 * <LI>EXCLUDED - excluded
 * </UL>
 * </P>
 * @see atg.core.util.Enum
 */
public class TermOp extends atg.core.util.Enum {

	/**
	 * Class version string
	 */
	public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/TermOp.java#2 $$Change: 651448 $";
	static
	{
		// The nested editor class shares its simple name with the one in TermLookupOp. Each one
		// registers for its own enclosing enumeration only.
		PropertyEditorManager.registerEditor (TermOp.class, TermOpEditor.class);
	}

	/**
	 * The bubble is required.
	 */
	public static final TermOp REQUIRED = new TermOp("required", 0);

	/**
	 * The bubble is negative.
	 */
	public static final TermOp NEGATIVE = new TermOp("negative", 1);

	/**
	 * The "docreqdisj" operator.
	 */
	public static final TermOp DOC_REQ_DISJ = new TermOp("docreqdisj", 2);

	/**
	 * The "docrequired" operator.
	 */
	public static final TermOp DOC_REQUIRED = new TermOp("docrequired", 3);

	/**
	 * The "docnegative" operator.
	 */
	public static final TermOp DOC_NEGATIVE = new TermOp("docnegative", 4);

	/**
	 * The bubble is neither negative nor required.
	 */
	public static final TermOp NONE = new TermOp("none", 5);

	/**
	 * The term is a stopword.
	 */
	public static final TermOp STOPWORD = new TermOp("stopword", 6);

	/**
	 * The term has been excluded.
	 */
	public static final TermOp EXCLUDED = new TermOp("excluded", 7);

	/**
	 * Constructor
	 * @param enumName the name of the enumeration
	 * @param ordinalVal the value of the constant
	 */
	protected TermOp(String enumName, int ordinalVal)
	{
		// Ordinals run from 0 to 7. The first six match TermLookupOp in both name and ordinal, and
		// STOPWORD and EXCLUDED exist only here.
		super(enumName, ordinalVal);
	}

	/**
	 * The <code>PropertyEditorSupport</code> type for this enumeration.
	 */
	public static class TermOpEditor extends atg.core.util.Enum.EnumEditor {
		
		/**
		 * Class version string
		 */
		public static final String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/TermOp.java#2 $$Change: 651448 $";
		/**
		 * Get the enumeration class
		 * @return The enumeration Class of TermOp
		 */
		public Class getEnumClass() {	return TermOp.class; }
	}

	/**
	 * Factory method to access the value of the
	 * <code>TermOp</code> enumeration.
	 *
	 * @param pName the name of the enumeration constant.
	 * @return the <code>TermOp</code> corresponding to pName.
	 */
	public static TermOp valueOf(String pName)
	{
		// Lookup is by name, e.g. "stopword" yields STOPWORD. The cast relies on lookup returning
		// an instance of the class it is passed.
		return (TermOp) lookup(TermOp.class, pName);
	}
}
