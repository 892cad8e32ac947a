/*
 * Leaf expression for a named numeric property: it writes a numprop element with a name attribute,
 * an op attribute when one is set, and the numeric value as text.
 */
package atg.search.routing.command.search;

/**
 *  RankingExpressionGroupNumProp
 *
 *
 */

public class RankingExpressionGroupNumProp extends RankingExpressionGroupBasic {

    /**
     * Class version string
     */
    public static String CLASS_VERSION =
      "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/RankingExpressionGroupNumProp.java#2 $$Change: 651448 $";

    private String propertyName;
    private String numericValue;
    private NumOp op;

    /**
     * The constructors take their arguments in different orders: this one takes the value first
     * and the name second, while the two-argument one takes them the other way round.
     */
    public RankingExpressionGroupNumProp(String numericValue, String propertyName, NumOp op) {
      this.numericValue = numericValue;
      this.op = op;
      this.propertyName = propertyName;
    }

    public RankingExpressionGroupNumProp(String propertyName, String numericValue) {
      this.propertyName = propertyName;
      this.numericValue = numericValue;
    }

    public String getNumericValue() {
      return numericValue;
    }

    public void setNumericValue(String numericValue) {
      this.numericValue = numericValue;
    }

    public NumOp getOp() {
      return op;
    }

    public void setOp(NumOp op) {
      this.op = op;
    }

    public String getPropertyName() {
      return propertyName;
    }

    public void setPropertyName(String propertyName) {
      this.propertyName = propertyName;
    }

    protected String getExpressionName() {
      return "numprop";
    }

    protected String getAttributesXML() {
      StringBuilder buf = new StringBuilder(100);
      // Name p, an op printing as X and value 5 give "<numprop name='p'  op='X' >5</numprop>"; the
      // double space comes from the trailing space after name plus the leading space before op.
      // With no op the result is "<numprop name='p' >5</numprop>".
      buf.append("name='").append(this.getPropertyName()).append("' ");
      if (this.getOp() != null) {
        buf.append(" op='").append(this.getOp().toString()).append("' ");
      }

      return buf.toString();
    }

    protected String getValue() {
      return this.getNumericValue();
    }
}
