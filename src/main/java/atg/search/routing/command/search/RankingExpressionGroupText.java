/*
 * Describes a text ranking expression whose value is the given text. Operator and case attributes
 * are written only when non-null, and the one-argument constructor leaves both null.
 */
package atg.search.routing.command.search;

public class RankingExpressionGroupText extends RankingExpressionGroupBasic {
	public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/RankingExpressionGroupText.java#2 $$Change: 651448 $";
	private StringOp op;
	private String text;
	private Boolean caseSensitive;
	
	public RankingExpressionGroupText(String text){
		this.text = text;
	}
	
	public RankingExpressionGroupText(String text, StringOp op, Boolean caseSensitive){
		this.text = text;
		this.op = op;
		this.caseSensitive = caseSensitive;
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
	 * @return the text
	 */
	public String getText() {
		return text;
	}
	/**
	 * @param text the text to set
	 */
	public void setText(String text) {
		this.text = text;
	}
	
	@Override
	protected String getExpressionName() {
		return "text";
	}


	@Override
	protected String getAttributesXML() {
		// With both fields null the result is empty. With an op set and caseSensitive TRUE the
		// result is "op='…' case='true'": op comes first with no leading space, and its text comes
		// from StringOp.toString.
		return (getOp() != null ? "op='" + getOp().toString() + "'" : "") +
		       (isCaseSensitive() != null ? " case='" + isCaseSensitive() + "'" : "");
	}
	@Override
	protected String getValue() {
		return this.getText();
	}
}
