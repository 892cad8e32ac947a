/*
 * Builds an <if> element from a test expression, an if-branch and an else-branch, each of which
 * may be null. The three parts are written in that fixed order with no labelling tags of their
 * own, so their meaning comes only from position. Any RankingGroup can be a branch, including a
 * block or another if-else, which lets conditions nest.
 */
package atg.search.routing.command.search;

import java.io.Serializable;

/**
 * This class represents Ranking If-Else statement.
 *
 */
public class RankingGroupIfElse implements Serializable, RankingGroup {
    public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/RankingGroupIfElse.java#2 $$Change: 651448 $";

    private RankingExpressionGroup rankingExpressionForTest;
    private RankingGroup rankingGroupOnIf;
    private RankingGroup rankingGroupOnElse;
    
    /**
     * Ranking if-else constructor.
     */
    public RankingGroupIfElse(RankingExpressionGroup rankingExpressionForTest, RankingGroup rankingGroupOnIf, RankingGroup rankingGroupOnElse){
        this.rankingExpressionForTest = rankingExpressionForTest;
        this.rankingGroupOnIf = rankingGroupOnIf;
        this.rankingGroupOnElse = rankingGroupOnElse; 
    }
    
    /**
     * @return Returns the rankingExpressionForTest.
     */
    public RankingExpressionGroup getRankingExpressionForTest() {
        return rankingExpressionForTest;
    }

    /**
     * @param rankingExpressionForTest The rankingExpressionForTest to set.
     */
    public void setRankingExpressionForTest(RankingExpressionGroup rankingExpressionForTest) {
        this.rankingExpressionForTest = rankingExpressionForTest;
    }

    public RankingGroup getRankingGroupOnElse() {
        return rankingGroupOnElse;
    }

    public void setRankingGroupOnElse(RankingGroup rankingGroupOnElse) {
        this.rankingGroupOnElse = rankingGroupOnElse;
    }

    public RankingGroup getRankingGroupOnIf() {
        return rankingGroupOnIf;
    }

    public void setRankingGroupOnIf(RankingGroup rankingGroupOnIf) {
        this.rankingGroupOnIf = rankingGroupOnIf;
    }
    
    @Override
    public String toXML(){
        // Each null part is skipped, so with all three null the result is "<if></if>". Because
        // positions are not labelled, setting only the test and the else-branch makes the else XML
        // the second child.
        return "<if>" + 
        (getRankingExpressionForTest() != null ? getRankingExpressionForTest().toXML() : "") +
        (getRankingGroupOnIf() != null ? getRankingGroupOnIf().toXML() : "") +
        (getRankingGroupOnElse() != null ? getRankingGroupOnElse().toXML() : "") +
        "</if>";

    }

}
