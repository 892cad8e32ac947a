/*
 * Leaf expression that writes a date string as the body of a date element, with an op attribute
 * only when a NumOp is set; the one-argument constructor leaves op null.
 */
package atg.search.routing.command.search;

/**
 *  RankingExpressionGroupDate
 *
 *
 */
public class RankingExpressionGroupDate extends RankingExpressionGroupBasic {

     /**
     * Class version string
     */
    public static String CLASS_VERSION =
      "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/RankingExpressionGroupDate.java#2 $$Change: 651448 $";

    private NumOp op;
    private String date;

    public RankingExpressionGroupDate(String date) {
      this.date = date;
    }

    public RankingExpressionGroupDate(String date, NumOp op) {
      this.date = date;
      this.op = op;
    }

    public String getDate() {
      return date;
    }

    public void setDate(String date) {
      this.date = date;
    }

    public NumOp getOp() {
      return op;
    }

    public void setOp(NumOp op) {
      this.op = op;
    }

    protected String getExpressionName() {
      return "date";
    }

    protected String getAttributesXML() {
      // Example: an op printing as X and a date d give "<date op='X'>d</date>"; without an op the
      // result is "<date >d</date>".
      return (this.getOp() != null)? "op='" + this.getOp().toString() + "'" : "";
    }

    protected String getValue() {
      return this.getDate();
    }
}
