/*
 * Describes a title ranking expression in which the title is the value and the operator and case
 * settings are attributes. Unlike the text form, the operator starts as StringOp.EQUAL.
 */
package atg.search.routing.command.search;

public class RankingExpressionGroupTitle extends RankingExpressionGroupBasic {
	public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/RankingExpressionGroupTitle.java#2 $$Change: 651448 $";

	/**
	 * This default means the one-argument constructor still produces an op attribute. The
	 * three-argument constructor overwrites it, so passing null there drops the attribute.
	 */
	private StringOp op = StringOp.EQUAL;
	private String title;
	private Boolean caseSensitive;

	public RankingExpressionGroupTitle(String title){
		this.title = title;
	}
	
	public RankingExpressionGroupTitle(String title, StringOp op, Boolean caseSensitive){
		this.title = title;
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
	 * @return the title
	 */
	public String getTitle() {
		return this.title;
	}
	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	
	@Override
	protected String getExpressionName() {
		return "title";
	}


	@Override
	protected String getAttributesXML() {
		// A title built from a string alone gives only the EQUAL op attribute, because
		// caseSensitive stays null. Case follows op with a leading space.
		return (getOp() != null ? "op='" + getOp().toString() + "'" : "") +
		       (isCaseSensitive() != null ? " case='" + isCaseSensitive() + "'" : "");
	}

	@Override
	protected String getValue() {
		return getTitle();
	}
}
