/*
 * Wraps a single ranking expression in a contains element: toXML writes "<contains>", then the
 * wrapped expression's own toXML, then "</contains>".
 */
package atg.search.routing.command.search;

import java.io.Serializable;

/**
 *  RankingExpressionGroupContains
 *
 *
 */
public class RankingExpressionGroupContains implements Serializable, RankingExpressionGroup {
    /**
     * Class version string
     */
    public static String CLASS_VERSION =
      "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/RankingExpressionGroupContains.java#2 $$Change: 651448 $";

    private RankingExpressionGroup rankingExprGroup;


    public RankingExpressionGroupContains(RankingExpressionGroup rankingExprGroup) {
      this.rankingExprGroup = rankingExprGroup;
    }

    public RankingExpressionGroup getRankingExprGroup() {
      return rankingExprGroup;
    }

    public void setRankingExprGroup(RankingExpressionGroup rankingExprGroup) {
      this.rankingExprGroup = rankingExprGroup;
    }

    public String toXML() {
      StringBuilder buf = new StringBuilder(500);
      // The wrapped expression is rendered at call time, so one swapped in through
      // setRankingExprGroup shows in later output; it may itself be another contains.
      buf.append("<contains>").append(rankingExprGroup.toXML()).append("</contains>");
      return buf.toString();
    }
}
