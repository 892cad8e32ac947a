package atg.search.routing.command.search;

/**
 * Runs a validation check on a document for the <code>oNsNfN</code> request tag.
 */
public class oNsNfNValidation extends BaseValidation {
    public static String CLASS_VERSION =
        "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/oNsNfNValidation.java#2 $$Change: 651448 $";

    /**
     * Returns the XML request tag.
     * 
     * @return <code>oNsNfN</code>
     */
    public String getRequestTag() {
        return "oNsNfN";
    }

}
