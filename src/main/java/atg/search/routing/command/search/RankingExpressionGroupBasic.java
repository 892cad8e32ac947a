/*
 * Template for leaf ranking expressions: toXML puts getValue between tags named by
 * getExpressionName and adds getAttributesXML after a space. For example, name field, no
 * attributes and value title give "<field >title</field>".
 */
package atg.search.routing.command.search;

import java.io.Serializable;

/**
 *  RankingExpressionGroupBasic
 *
 *
 */
public abstract class RankingExpressionGroupBasic implements Serializable, RankingExpressionGroup {

     /**
     * Class version string
     */
    public static String CLASS_VERSION =
      "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/RankingExpressionGroupBasic.java#2 $$Change: 651448 $";

    protected abstract String getExpressionName();
    protected abstract String getAttributesXML();
    protected abstract String getValue();

    public String toXML() {
      return "<" + this.getExpressionName() + " " + this.getAttributesXML() + ">" + this.getValue() + "</" + this.getExpressionName() + ">";
    }
}
