/*
 * Describes a document-set ranking expression: the docset name is the value, and an optional
 * subdirs flag is the only attribute.
 */
package atg.search.routing.command.search;

public class RankingExpressionGroupSet extends RankingExpressionGroupBasic {
	public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/RankingExpressionGroupSet.java#2 $$Change: 651448 $";

	/**
	 * Boxed so that null can mean "not given"; the docset-only constructor leaves it null.
	 */
	private Boolean subdirs;
	private String docset;
	
	public RankingExpressionGroupSet(String docset, Boolean subdirs){
		this.docset = docset;
		this.subdirs = subdirs;
	}
	
	public RankingExpressionGroupSet(String docset){
		this.docset = docset;
	}
	
	/**
	 * @return the docset
	 */
	public String getDocset() {
		return docset;
	}
	/**
	 * @param docset the docset to set
	 */
	public void setDocset(String docset) {
		this.docset = docset;
	}
	/**
	 * @return the subdirs
	 */
	public Boolean isSubdirs() {
		return subdirs;
	}
	/**
	 * @param subdirs the subdirs to set
	 */
	public void setSubdirs(Boolean subdirs) {
		this.subdirs = subdirs;
	}
	

	
	@Override
	protected String getExpressionName() {
		return "set";
	}

	@Override
	protected String getAttributesXML() {
		// A null flag gives an empty string, so no attribute is written. Boolean.TRUE yields
		// subdirs='true', with no leading space.
		return isSubdirs() != null ? "subdirs='" + isSubdirs() + "'" : "";
	}
	@Override
	protected String getValue() {
		return getDocset();
	}

}
