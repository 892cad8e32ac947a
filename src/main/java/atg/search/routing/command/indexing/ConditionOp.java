package atg.search.routing.command.indexing;

/**
 * enumerated type for queries
 */
public class ConditionOp extends atg.core.util.Enum {

  /**
   * Class version string
   */
  public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/indexing/ConditionOp.java#2 $$Change: 651448 $";

  /**
   * Private, so these ten operators are the only values. Their int values run 0 to 9 in
   * declaration order.
   */
  private ConditionOp(String pOp, int pOpAsValue) {
    super(pOp, pOpAsValue);
  }

  /**
   * Equal to.
   */
  public final static ConditionOp EQUAL = new ConditionOp("equal", 0);

  /**
   * Greater than.
   */
  public final static ConditionOp GREATER = new ConditionOp("greater", 1);

  /**
   * Greater than or equal to.
   */
  public final static ConditionOp GREATEREQ = new ConditionOp("greatereq", 2);

  /**
   * Less than.
   */
  public final static ConditionOp LESS = new ConditionOp("less", 3);

  /**
   * Less than or equal to.
   */
  public final static ConditionOp LESSEQ = new ConditionOp("lesseq", 4);

  /**
   * Is between a lower and upper bound.
   */
  public final static ConditionOp BETWEEN = new ConditionOp("between", 5);

  /**
   * Is within.
   */
  public final static ConditionOp WITHIN = new ConditionOp("within", 6);

  /**
   * Contains.
   */
  public final static ConditionOp CONTAINS = new ConditionOp("contains", 7);

  /**
   * Starts with.
   */
  public final static ConditionOp STARTS = new ConditionOp("starts", 8);

  /**
   * Ends with.
   */
  public final static ConditionOp ENDS = new ConditionOp("ends", 9);
}
