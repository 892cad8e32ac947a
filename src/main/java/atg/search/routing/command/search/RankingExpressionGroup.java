/*
 * Common type for ranking expression nodes; each renders itself as an XML fragment, so groups can
 * nest others.
 */
package atg.search.routing.command.search;

/**
 *  RankingExpressionGroup
 *
 *
 */
public interface RankingExpressionGroup {
  /**
   * Class version string
   */
  public static String CLASS_VERSION =
    "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/RankingExpressionGroup.java#2 $$Change: 651448 $";

  String toXML();
}
