/*
 * A validation entry read and written under the activeSolutionZones element; its fields, parsing
 * and XML output are all inherited from BaseValidation.
 */
package atg.search.routing.command.search;

public class ActiveSolutionZoneValidation extends BaseValidation {
    public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/ActiveSolutionZoneValidation.java#2 $$Change: 651448 $";

    @Override
    public String getRequestTag() {
        return "activeSolutionZones";
    }
}
