/*
 * Leaf expression that writes a document format string as the body of a format element with no
 * attributes: f gives "<format >f</format>".
 */
package atg.search.routing.command.search;

/**
 *  RankingExpressionGroupFormat
 *
 *
 */
public class RankingExpressionGroupFormat extends RankingExpressionGroupBasic {

    /**
     * Class version string
     */
    public static String CLASS_VERSION =
      "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/RankingExpressionGroupFormat.java#2 $$Change: 651448 $";

    /**
     * Read afresh on each toXML call, so setDocFormat changes later output; a null value is
     * written as the text null.
     */
    private String docFormat;

    public RankingExpressionGroupFormat(String docFormat) {
      this.docFormat = docFormat;
    }

    public String getDocFormat() {
      return docFormat;
    }

    public void setDocFormat(String docFormat) {
      this.docFormat = docFormat;
    }

    protected String getExpressionName() {
      return "format";
    }

    protected String getAttributesXML() {
      return "";
    }

    protected String getValue() {
      return this.getDocFormat();
    }
}
