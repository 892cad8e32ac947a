/*
 * Holds a ranking either as stored XML text or as a list of RankingGroup objects. valueOf and
 * fromXmlParser only wrap text. toXML prefers that text and builds "<ranking>" from the groups,
 * each group's toXML in list order, only when no text is stored.
 */
package atg.search.routing.command.search;

import atg.search.routing.utils.SearchMessageNode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Ranking implements Serializable {
  /**
   * Class version string
   */
  public static String CLASS_VERSION =
    "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/Ranking.java#2 $$Change: 651448 $";

  private List rankingGroups = new ArrayList();

	private static final String RANKING = "<ranking>";
	private static final String RANKING_CLOSE = "</ranking>";
	private String mXml;

	public Ranking ()
	{
	}

	/**
	 * Keeps the caller's list itself, so later adds go into that list.
	 */
	public Ranking(List pRankingGroups)
	{
		rankingGroups = pRankingGroups;
	}
		
	public String getXml()
	{
		return mXml;
	}

	public void setXml(String xml)
	{
		this.mXml = xml;
	}
	public void addRankingGroup(RankingGroup group) {
		this.rankingGroups.add(group);
	}

	public List<RankingGroup> getRankingGroups() {
		return rankingGroups;
	}

	public void setRankingGroups(List<RankingGroup> rankingGroups) {
		this.rankingGroups = rankingGroups;
	}
		
	protected static Ranking fromXmlParser(SearchMessageNode pXml)
	{
		if (pXml != null)
		{
			return valueOf(pXml.getXML());
		}
		else
		{
			return null;
		}
	}

	public static Ranking valueOf(String pXml)
	{
		Ranking ranking = null;
		// Null or empty text yields null rather than an empty Ranking.
		if (pXml != null && pXml.length() > 0)
		{
			ranking = new Ranking();
			ranking.setXml(pXml);
		}
		return ranking;
	}

	public String toXML() {
		// Example: after valueOf("<ranking/>"), groups added later never appear in the output.
		if (this.getXml() != null && this.getXml().length() > 0) {
			return this.getXml();
		}

		StringBuilder buf = new StringBuilder(500);
		buf.append("<ranking>");
		Iterator it = this.getRankingGroups().iterator();
		while (it.hasNext()) {
			buf.append(((RankingGroup)it.next()).toXML());
		}
		return buf.append("</ranking>").toString();
	}

	public String toString() {
		// Returns only the stored text, so a ranking built from groups prints as null.
		return this.getXml();
	}
}
