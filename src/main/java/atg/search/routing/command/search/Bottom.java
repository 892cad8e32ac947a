/*
 * A RuleMove whose request tag is bottom; everything else comes from RuleMove.
 */
package atg.search.routing.command.search;

public class Bottom extends RuleMove {
    public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/Bottom.java#2 $$Change: 651448 $";

    @Override
    public String getRequestTag() {
        return "bottom";
    }
}
