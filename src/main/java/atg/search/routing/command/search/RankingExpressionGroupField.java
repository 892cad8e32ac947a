/*
 * Leaf expression that writes a field string as the body of a field element with no attributes:
 * field f gives "<field >f</field>".
 */
package atg.search.routing.command.search;

/**
 *  RankingExpressionGroupField
 *
 *
 */
public class RankingExpressionGroupField extends RankingExpressionGroupBasic {

    /**
     * Class version string
     */
    public static String CLASS_VERSION =
      "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/RankingExpressionGroupField.java#2 $$Change: 651448 $";

    /**
     * Read afresh on each toXML call, so setField changes later output; a null value is written as
     * the text null.
     */
    private String field;

    public RankingExpressionGroupField(String field) {
      this.field = field;
    }

    public String getField() {
      return field;
    }

    public void setField(String field) {
      this.field = field;
    }

    protected String getExpressionName() {
      return "field";
    }

    protected String getAttributesXML() {
      return "";
    }

    protected String getValue() {
      return this.getField();
    }
}
