package atg.search.routing.command.search;

/**
 * <P>A <code>RuleMove</code> using the "top" request tag.</P>
 * 
 */
public class Top extends RuleMove {
	/**
	 * Class version string
	 */
	public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/Top.java#2 $$Change: 651448 $";/**
	 * <P>Gets the value of the request tag.</P>
	 * 
	 * @see atg.search.routing.command.SearchXMLObject#getRequestTag()
	 */
	public String getRequestTag()
	{
		// Only the element name differs. All data and other behaviour come from RuleMove.
		return "top";
	}
}
