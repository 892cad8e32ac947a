/*
 * Combines child ranking expressions under one element named by the boolean type's toString. toXML
 * writes the opening tag, then each child's toXML in list order, then the closing tag. Children
 * may themselves be boolean groups, so the output nests recursively.
 */
package atg.search.routing.command.search;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 *  RankingExpressionGroupBoolean
 *
 *
 */
public class RankingExpressionGroupBoolean implements RankingExpressionGroup {
    /**
     * Class version string
     */
    public static String CLASS_VERSION =
      "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/RankingExpressionGroupBoolean.java#2 $$Change: 651448 $";

    /**
     * The OR default is replaced by whatever the only constructor receives.
     */
    BooleanExpressionType booleanExprType = BooleanExpressionType.OR;

    /**
     * Raw list: any object can be added, but toXML casts each element to RankingExpressionGroup.
     */
    List rankingExprGroups = new ArrayList();

    public RankingExpressionGroupBoolean(BooleanExpressionType booleanExprType, List rankingExprGroups) {
      this.booleanExprType = booleanExprType;
      this.rankingExprGroups = rankingExprGroups;
    }

    public BooleanExpressionType getBooleanExprType() {
      return booleanExprType;
    }

    public void setBooleanExprType(BooleanExpressionType booleanExprType) {
      this.booleanExprType = booleanExprType;
    }

    public List<RankingExpressionGroup> getRankingExprGroups() {
      return rankingExprGroups;
    }

    public void setRankingExprGroups(List<RankingExpressionGroup> rankingExprGroups) {
      this.rankingExprGroups = rankingExprGroups;
    }

    public void addRankingExprGroup(RankingExpressionGroup exprGroup) {
      this.rankingExprGroups.add(exprGroup);
    }

    public String toXML() {

      StringBuilder buf = new StringBuilder(500);

      // A space always comes before '>', and an empty child list still gives a pair of opening and
      // closing tags.
      buf.append("<").append(this.getBooleanExprType().toString()).append(" ").append(">");

      Iterator i = rankingExprGroups.iterator();
      while (i.hasNext()) {
        buf.append(((RankingExpressionGroup)i.next()).toXML());
      }

      buf.append("</").append(this.getBooleanExprType().toString()).append(">");

      return buf.toString();
    }
}
