/*
 * Models how relevancy was worked out for a search result, as five parts: calculation, rank
 * config, multipliers, threshold and movements. fromXmlParser builds an instance from a response
 * node by finding its "relevancy" child and handing that same child to each part's own
 * fromXmlParser. getBodyXML writes the parts back out as child elements of the "relevancy"
 * element. The getters and setters only read and write the fields, and equals looks at just two of
 * the five parts.
 */
package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;
import atg.search.routing.utils.Diff;
import atg.search.routing.utils.SearchMessageNode;

import java.io.Serializable;

/*
 * Contains information about the calculation of relevancy within the result.
 *
 */

public class Relevancy extends SearchXMLObject implements Serializable
{
  public static String CLASS_VERSION =
  "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/Relevancy.java#2 $$Change: 651448 $";

  /**
   * Equality test for this class
   * @param pObject the object for equality comparison.
   * @return true if objects are equal, false otherwise
   **/
  public boolean equals(Object pObject) {
    Relevancy r = (Relevancy)pObject;
    // Only calculation and rank config take part in equality, so two instances that differ only in
    // multipliers, threshold or movements compare equal.
    return (Diff.compare(getCalculation(),r.getCalculation()) && Diff.compare(getRankConfig(),r.getRankConfig()));
  }

  //--------------------------------------------
  // Instance Variables
  //--------------------------------------------
  private Calculation mCalculation;
  private RankConfigCalculation mRankConfig;
  private Multipliers     mMultipliers;
  private Threshold       mThreshold;
  private Movements       mMovements;

  // Public Methods ---------------------------
  public Calculation getCalculation()
  {
    return mCalculation;
  }

  public void setCalculation(Calculation pCalc)
  {
    mCalculation = pCalc;
  }

  public RankConfigCalculation getRankConfig()
  {
    return mRankConfig;
  }

  public void setRankConfig(RankConfigCalculation pConfig)
  {
    mRankConfig=pConfig;
  }

  public Multipliers getMultipliers()
  {
    return mMultipliers;
  }

  public void setMultipliers(Multipliers pMultipliers)
  {
    mMultipliers = pMultipliers;
  }
  
  public Threshold getThreshold()
  {
    return mThreshold;
  }

  public void setThreshold(Threshold pThreshold)
  {
    mThreshold = pThreshold;
  }

  public Movements getMovements()
  {
    return mMovements;
  }
  public void setMovements(Movements pMovements)
  {
    mMovements = pMovements;
  }

  /**
   * Returns null when pXml has no "relevancy" child, so callers must handle a null result.
   * Otherwise a new instance is filled by parsing all five parts from that one child node.
   */
  protected static Relevancy fromXmlParser(SearchMessageNode pXml)
  {
    Relevancy rel = null;
    // The lookup uses RELEVANCY, the same tag that getRequestTag reports for output.
    SearchMessageNode relIdx = pXml.getChild(RELEVANCY);
    if (relIdx != null)
    {
      rel = new Relevancy();
      rel.setCalculation(Calculation.fromXmlParser(relIdx));
      rel.setRankConfig( RankConfigCalculation.fromXmlParser(relIdx));
      rel.setMultipliers(Multipliers.fromXmlParser(relIdx));
      rel.setThreshold(Threshold.fromXmlParser(relIdx));
      rel.setMovements( Movements.fromXmlParser( relIdx));
    }
    return rel;
  }


  static private final String RELEVANCY = "relevancy";
  static private final String CALCULATION = "calculation";
  static private final String  RANK_CONFIG = "rankConfig";
  static private final String MULTIPLIERS = "multipliers";
  static private final String THRESHOLD = "threshold";
  static private final String MOVEMENTS = "movements";

  public String getRequestTag() {return(RELEVANCY);}

  /**
   * All five parts go through appendOptionalElem in a fixed order: calculation, rankConfig,
   * multipliers, threshold, movements. Each uses the element name from the constants above.
   */
  protected void getBodyXML(StringBuilder sb)
     throws IncompleteCommandException
  {
    appendOptionalElem(sb, CALCULATION, getCalculation());
    appendOptionalElem(sb, RANK_CONFIG, getRankConfig());
    appendOptionalElem(sb, MULTIPLIERS, getMultipliers());
    appendOptionalElem(sb, THRESHOLD, getThreshold());
    appendOptionalElem(sb, MOVEMENTS, getMovements());
  }
  
} // end class Relevancy
