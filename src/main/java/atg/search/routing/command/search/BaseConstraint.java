/*
 * Base for document-set constraints whose XML form is read through a parser and written back via
 * toString.
 */
package atg.search.routing.command.search;

import atg.search.routing.utils.SearchMessageParser;

public abstract class BaseConstraint extends DocumentSetConstraint {
	public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/BaseConstraint.java#2 $$Change: 651448 $";

	protected BaseConstraint() {
	}

	@Override
	public void setXml(final String pXml) {
		final SearchMessageParser parser = getParser(pXml);

		// When getParser returns null, setXml leaves the object unchanged.
		if (parser != null)
			createFromParser(parser.getRoot());
	}

	@Override
	public String getXml() {
		return toString();
	}
}
