package atg.search.routing.command.search;

/**
 * Runs a validation check on a document for the <code>fN</code> request tag.
 */
public class fNValidation extends BaseValidation {
    public static String CLASS_VERSION =
        "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/fNValidation.java#2 $$Change: 651448 $";

    /**
     * Returns the XML request tag.
     * 
     * @return <code>fN</code>
     */
    public String getRequestTag() {
        return "fN";
    }

}
