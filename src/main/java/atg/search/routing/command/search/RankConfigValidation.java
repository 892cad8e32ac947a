package atg.search.routing.command.search;

/**
 * This class corresponds to the RANK CONFIG VALIDATION tag.
 *
 * @beaninfo
 */
public class RankConfigValidation extends BaseValidation {

  /**
   * Class version string
   */
  public static String CLASS_VERSION =
    "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/RankConfigValidation.java#2 $$Change: 651448 $";

  /**
   * Uses the same rankConfig tag as RankConfigCalculation. All other behavior comes from
   * BaseValidation.
   */
  public String getRequestTag()
  {
    return "rankConfig";
  }

}  // end of class RankConfigValidation
