package atg.search.routing.command.search;

/**
 * Expression group for a property test. It is rendered from a property type, a property name, an
 * optional op, an optional case flag, and the property value.
 */
public class RankingExpressionGroupProp extends RankingExpressionGroupBasic {
	public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/RankingExpressionGroupProp.java#2 $$Change: 651448 $";

	private StringOp op;
	private String propertyName;
	private Boolean caseSensitive;
	private String propValue;
	private String propType;
	
	/**
	 * op and caseSensitive may be null. getAttributesXML then leaves out the op and case
	 * attributes.
	 */
	public RankingExpressionGroupProp(String propertyName, String propType, String propValue, StringOp op, Boolean caseSensitive){
		this.propertyName = propertyName;
		this.propType = propType;
		this.propValue = propValue;
		this.op = op;
		this.caseSensitive = caseSensitive;
	}
	
	/**
	 * Leaves op and caseSensitive null, so only the type and name attributes are written.
	 */
	public RankingExpressionGroupProp(String propertyName, String propType, String propValue){
		this.propertyName = propertyName;
		this.propType = propType;
		this.propValue = propValue;
	}
	
	/**
	 * @return the caseSensitive
	 */
	public Boolean isCaseSensitive() {
		return caseSensitive;
	}
	/**
	 * @param caseSensitive the caseSensitive to set
	 */
	public void setCaseSensitive(Boolean caseSensitive) {
		this.caseSensitive = caseSensitive;
	}
	/**
	 * @return the op
	 */
	public StringOp getOp() {
		return op;
	}
	/**
	 * @param op the op to set
	 */
	public void setOp(StringOp op) {
		this.op = op;
	}
	/**
	 * @return the propertyName
	 */
	public String getPropertyName() {
		return propertyName;
	}
	/**
	 * @param propertyName the propertyName to set
	 */
	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}
	/**
	 * @return the propType
	 */
	public String getPropType() {
		return propType;
	}
	/**
	 * @param propType the propType to set
	 */
	public void setPropType(String propType) {
		this.propType = propType;
	}
	/**
	 * @return the propValue
	 */
	public String getPropValue() {
		return propValue;
	}
	/**
	 * @param propValue the propValue to set
	 */
	public void setPropValue(String propValue) {
		this.propValue = propValue;
	}

	@Override
	protected String getExpressionName() {
		return "prop";
	}

	@Override
	protected String getAttributesXML() {
		// Every attribute starts with a space. type and name are always written, and a null value
		// for either is concatenated as null. Example: no op, caseSensitive true gives "
		// type='string' name='color' case='true'".
		return  (getOp() != null ? " op='" + getOp().toString() + "'" : "") +
		        " type='" + getPropType() + "' name='" + getPropertyName() + "'" +
		       (isCaseSensitive() != null ? " case='" + isCaseSensitive() + "'" : "");
	}

	@Override
	protected String getValue() {
		return getPropValue();
	}
}
