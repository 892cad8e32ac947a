/*
 * Leaf expression that writes its URL string as the body of a doc element with no attributes: url
 * u gives "<doc >u</doc>", and the space before '>' comes from the base class.
 */
package atg.search.routing.command.search;

/**
 *  RankingExpressionGroupDocUrl
 *
 *
 */
public class RankingExpressionGroupDocUrl extends RankingExpressionGroupBasic {

    /**
     * Class version string
     */
    public static String CLASS_VERSION =
      "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/RankingExpressionGroupDocUrl.java#2 $$Change: 651448 $";

    /**
     * This is also the value getValue writes, so setDocUrl changes the next toXML result.
     */
    private String docUrl;

    public String getDocUrl() {
      return docUrl;
    }

    public void setDocUrl(String docUrl) {
      this.docUrl = docUrl;
    }


    public RankingExpressionGroupDocUrl(String docUrl) {
      this.docUrl = docUrl;
    }

    protected String getExpressionName() {
      return "doc";
    }

    protected String getAttributesXML() {
      return "";
    }

    protected String getValue() {
      return this.getDocUrl();
    }
}
