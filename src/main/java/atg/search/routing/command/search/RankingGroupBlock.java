/*
 * Builds a container ranking element that wraps child RankingGroup objects and writes them in list
 * order inside one tag. Subclasses such as RankingGroupLoop change only the tag name and
 * attributes, through getType and getAttributesXML.
 */
package atg.search.routing.command.search;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class represents <em>block</em> element of the ranking.
 */
public class RankingGroupBlock implements Serializable, RankingGroup {

	public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/RankingGroupBlock.java#2 $$Change: 651448 $";

	/**
	 * Raw list; every element must be a RankingGroup, because toXML casts each one.
	 */
	private List rankingGroups = new ArrayList();
	
	public RankingGroupBlock() {}
	
	/**
	 * @param rankingGroups
	 */
	public RankingGroupBlock(List rankingGroups) {
		// The caller's list is stored by reference, so later changes to it show up in the output.
		this.rankingGroups = rankingGroups;
	}
	
	public void addRankingGroup(RankingGroup group){
		rankingGroups.add(group);
	}
	
	/**
	 * @return the rankingGroups
	 */
	public List getRankingGroups() {
		return rankingGroups;
	}
	
	/**
	 * @param rankingGroups the rankingGroups to set
	 */
	public void setRankingGroups(List rankingGroups) {
		this.rankingGroups = rankingGroups;
	}

	protected String getType(){
		return "block";
	}

	protected String getAttributesXML(){
		return "";
	}
	
	@Override
	public String toXML() {
		StringBuilder buf = new StringBuilder(500);
		// A space separates tag and attributes even when there are none, so an empty block gives
		// "<block ></block>".
		buf.append("<").append(getType()).append(" ").append(getAttributesXML()).append(">");
		Iterator i = rankingGroups.iterator();
		while (i.hasNext()) {
			buf.append(((RankingGroup) i.next()).toXML());
		}
		buf.append("</").append(getType()).append(">");
		return buf.toString();
	}
}
