/*
 * Describes one relevance ranking expression: a relevancy string, a required RelevanceType and an
 * optional StringOp, handed to RankingExpressionGroupBasic through the three overridden hooks
 * below.
 */
package atg.search.routing.command.search;

public class RankingExpressionGroupRelevance extends RankingExpressionGroupBasic {
	public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/RankingExpressionGroupRelevance.java#2 $$Change: 651448 $";

	private RelevanceType type;
	private String relevancy;
	private StringOp op;

	public RankingExpressionGroupRelevance(String relevancy, RelevanceType type){
		this.relevancy = relevancy;
		this.type = type;
	}
	
	public RankingExpressionGroupRelevance(String relevancy, RelevanceType type, StringOp op){
		this.relevancy = relevancy;
		this.type = type;
		this.op = op;
	}
	
	public StringOp getOp() {
		return op;
	}

	public void setOp(StringOp op) {
		this.op = op;
	}
	
	public String getRelevancy() {
		return relevancy;
	}

	public void setRelevancy(String val) {
		this.relevancy = val;
	}

	public RelevanceType getType() {
		return type;
	}

	public void setType(RelevanceType type) {
		this.type = type;
	}

	@Override
	protected String getExpressionName() {
		return "relevance";
	}

	@Override
	protected String getAttributesXML() {
		// Type is written first and without a null check, so it must be set before this runs. Op
		// is appended only when non-null, so with no op the result is just the type attribute.
		// Each attribute starts with its own space.
		return " type='" + getType().toString() + "'"+
	           (getOp() != null ? " op='" + getOp().toString() + "'" : "");
	}

	@Override
	protected String getValue() {
		// The relevancy string becomes the expression's value unchanged.
		return getRelevancy();
	}
}
