/*
 * Leaf expression that writes a language string as the body of a language element with no
 * attributes: l gives "<language >l</language>".
 */
package atg.search.routing.command.search;

/**
 *  RankingExpressionGroupLanguage
 *
 *
 */
public class RankingExpressionGroupLanguage extends RankingExpressionGroupBasic {

    /**
     * Class version string
     */
    public static String CLASS_VERSION =
      "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/RankingExpressionGroupLanguage.java#2 $$Change: 651448 $";

    /**
     * Read afresh on each toXML call, so setLanguage changes later output; a null value is written
     * as the text null.
     */
    private String language;

    public RankingExpressionGroupLanguage(String language) {
      this.language = language;
    }

    public String getLanguage() {
      return language;
    }

    public void setLanguage(String language) {
      this.language = language;
    }

    protected String getExpressionName() {
      return "language";
    }

    protected String getAttributesXML() {
      return "";
    }

    protected String getValue() {
      return this.getLanguage();
    }
}
