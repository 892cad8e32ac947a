package atg.search.routing.command.search;

/**
 * Runs a validation check on a document for the <code>tN</code> request tag.
 */
public class tNValidation extends BaseValidation {
    public static String CLASS_VERSION =
        "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/tNValidation.java#2 $$Change: 651448 $";

    /**
     * Returns the XML request tag.
     * 
     * @return <code>tN</code>
     */
    public String getRequestTag() {
        return "tN";
    }

}
