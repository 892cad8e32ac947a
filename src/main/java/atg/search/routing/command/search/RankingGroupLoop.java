package atg.search.routing.command.search;

import java.util.List;

/**
 * This class represents Ranking Loop statement.
 */
public class RankingGroupLoop extends RankingGroupBlock{
   
    public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/RankingGroupLoop.java#2 $$Change: 651448 $";

    private Integer initVal;
    private Integer finalVal;

    /**
     * 
     * @param rankingGroups
     * @param init
     * @param finalv
     */
    public RankingGroupLoop(List rankingGroups, Integer init, Integer finalv){
        // The list is stored as given by the block. It is not copied.
        super(rankingGroups);
        this.finalVal = finalv;
        this.initVal = init;
    }

    /**
     * Both bounds stay null, so neither attribute is written and the list starts empty.
     */
    public RankingGroupLoop(){}

    /**
     * @return Returns the finalVal.
     */
    public Integer getFinalVal() {
        return finalVal;
    }

    /**
     * @param finalv The finalVal to set.
     */
    public void setFinalVal(Integer finalv) {
        this.finalVal = finalv;
    }

    /**
     * @return Returns the initVal.
     */
    public Integer getInitVal() {
        return initVal;
    }

    /**
     * @param init The initVal to set.
     */
    public void setInitVal(Integer init) {
        this.initVal = init;
    }

    @Override
    protected String getType(){
        return "loop";
    }

    @Override
    protected String getAttributesXML(){
        // Each attribute has its own leading space. Combined with the space the block adds after
        // the tag name, init 1 and final 5 give <loop  init='1' final='5'>.
        StringBuilder buf = new StringBuilder(100);
        if(initVal != null)
            buf.append(" init='").append(initVal).append("'");
        if(finalVal != null)
            buf.append(" final='").append(finalVal).append("'");
        return buf.toString();
    }
}
