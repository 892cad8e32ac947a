package atg.search.routing.command.search;

/**
 * This class corresponds to the RANK FORMULA VALIDATION tag.
 *
 * @beaninfo
 */
public class RankFormulaValidation extends BaseValidation {

  /**
   * Class version string
   */
  public static String CLASS_VERSION =
    "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/RankFormulaValidation.java#2 $$Change: 651448 $";


  /**
   * Only the tag name differs from RankConfigValidation. Everything else is inherited from
   * BaseValidation.
   */
  public String getRequestTag()
  {
    return "rankFormula";
  }

}  // end of class RankFormulaValidation
