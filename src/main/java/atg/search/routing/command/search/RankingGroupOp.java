package atg.search.routing.command.search;

import java.io.Serializable;

/**
 * This class represents Ranking Operation statement.
 *
 */
public class RankingGroupOp implements Serializable, RankingGroup {
    public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/RankingGroupOp.java#2 $$Change: 651448 $";

    private String value;
    private OpType opType;
    
    /**
     * 
     * @param pOpType
     * @param pValue
     */
    public RankingGroupOp(OpType pOpType, String pValue){
        opType = pOpType;
        value = pValue;
    }
    
    /**
     * Both fields stay null. opType must be set before toXML.
     */
    public RankingGroupOp(){}
    
    /**
     * @return Returns the opType.
     */
    public OpType getOpType() {
        return opType;
    }

    /**
     * @param pOpType The opType to set.
     */
    public void setOpType(OpType pOpType) {
        opType = pOpType;
    }

    /**
     * @return Returns the value.
     */
    public String getValue() {
        return value;
    }

    /**
     * @param pValue The value to set.
     */
    public void setValue(String pValue) {
        value = pValue;
    }
    
    @Override
    public String toXML(){
        // opType names both the opening and the closing tag, so it must be set. A null value is
        // written as null. Example: opType text X, value 2 gives <X>2</X>.
        return "<" + getOpType().toString() + ">" + getValue() + "</" + getOpType().toString()+ ">";
    }
}
