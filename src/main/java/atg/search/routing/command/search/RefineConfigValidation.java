/*
 * Ties BaseValidation to the refineConfig request by returning that name as its request tag.
 */
package atg.search.routing.command.search;

/**
 * 
 * Request validation class for RefineConfig command
 * 
 *
 */
public class RefineConfigValidation extends BaseValidation {
    public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/RefineConfigValidation.java#2 $$Change: 651448 $";

    @Override
    public String getRequestTag() {
        return "refineConfig";
    }

}
