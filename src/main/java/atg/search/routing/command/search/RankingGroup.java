package atg.search.routing.command.search;

/**
 * This interface indentifies everything that could be under 'ranking'.
 */
public interface RankingGroup {
	public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/RankingGroup.java#2 $$Change: 651448 $";

	/**
	 * Returns the markup for this node and everything nested under it.
	 */
	public String toXML();
}
