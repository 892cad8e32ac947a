/*
 * Describes a string-property ranking expression that matches a named property against a string
 * value, with an optional operator and case flag. The two-argument constructor leaves op and
 * caseSensitive null, so only the name attribute is produced. The four-argument constructor sets
 * both. The string is supplied through getValue and the attribute text through getAttributesXML,
 * both overriding hooks of RankingExpressionGroupBasic.
 */
package atg.search.routing.command.search;

public class RankingExpressionGroupStrProp extends RankingExpressionGroupBasic {
	public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/RankingExpressionGroupStrProp.java#2 $$Change: 651448 $";

	private StringOp op;
    private String propertyName;
    /**
     * Boolean rather than boolean so that null means the case attribute is left out.
     */
    private Boolean caseSensitive;
    private String stringValue;

    public RankingExpressionGroupStrProp(String propertyName, String stringValue){
    	this.propertyName = propertyName;
    	this.stringValue = stringValue;
    }
    public RankingExpressionGroupStrProp(String propertyName, String stringValue, StringOp op, Boolean caseSensitive){
    	this.propertyName = propertyName;
    	this.stringValue = stringValue;
    	this.caseSensitive = caseSensitive;
    	this.op = op;
    }
    

    /**
     * @return the stringValue
     */
    public String getStringValue() {
        return stringValue;
    }
    /**
     * @param stringValue the stringValue to set
     */
    public void setStringValue(String stringValue) {
        this.stringValue = stringValue;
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
	
	@Override
	protected String getExpressionName() {
		return "strprop";
	}


	@Override
	protected String getAttributesXML() {
		StringBuilder buf = new StringBuilder(100);
    	// Name is always written, and a null name appends the text null. Each fragment ends with a
    	// space, and the optional ones also start with one. Worked example: name "color", op null
    	// and caseSensitive FALSE give "name='color'  case='false' ".
    	buf.append("name='").append(getPropertyName()).append("' ");
    	if(getOp() != null)
    	    buf.append(" op='").append(getOp().toString()).append("' ");
    	if(isCaseSensitive() != null)
    	    buf.append(" case='").append(isCaseSensitive()).append("' ");
    	return buf.toString();
	}
	@Override
	protected String getValue() {
		return this.getStringValue();
	}
}
