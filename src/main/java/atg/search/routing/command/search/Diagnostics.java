/*
 * Holds the diagnostic sections of a search response and moves them between XML and Java objects.
 * fromXmlParser reads each optional section from the diagnostics child element, then cross-links
 * trace items with inspect items that share a URL. getBodyXML writes the sections back out in the
 * schema order shown below. merge folds a second Diagnostics into this one, filling sections that
 * are still null and combining summary, query terms, inspect and trace.
 */
package atg.search.routing.command.search;

import atg.search.routing.MergeException;
import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;
import atg.search.routing.utils.Diff;
import atg.search.routing.utils.SearchMessageNode;

import java.io.Serializable;
import java.util.List;

public class Diagnostics extends SearchXMLObject implements Serializable
{
  public static String CLASS_VERSION =
    "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/Diagnostics.java#2 $$Change: 651448 $";
  
  private Summary mSummary;
  /**
   * Starts as an empty string, not null, so merge copies the other object's search input only
   * after this field has been set to null.
   */
  private String mSearchInput = "";
  private QueryTerms mQueryTerms;
  private QueryRule mQueryRule;
  private QueryAction mQueryAction;
  /**
   * Starts as a non-null Inspect, so merge combines inspect data unless this field has been set to
   * null; fromXmlParser replaces it with whatever Inspect.fromXmlParser returns.
   */
  private Inspect mInspect = new Inspect();
  private Trace mTrace;
  
  private static final String SUMMARY = "summary";
  private static final String SEARCH_INPUT = "searchInput";
  private static final String QUERY_TERMS = "queryTerms";
  private static final String QUERY_RULE = "queryRule";
  private static final String QUERY_ACTION = "queryAction";
  private static final String INSPECT = "inspect";
  private static final String TRACE = "trace";
  private static final String DIAGNOSTICS = "diagnostics";

  /**
   * Equal when all seven sections match under Diff.compare; the argument is cast to Diagnostics
   * before any comparison.
   */
  public boolean equals(Object pObject)
  {
    Diagnostics d = (Diagnostics)pObject;
    return Diff.compare(getSummary(), d.getSummary()) &&
           Diff.compare(getSearchInput(), d.getSearchInput()) &&
           Diff.compare(getQueryTerms(), d.getQueryTerms()) &&
           Diff.compare(getQueryRule(), d.getQueryRule()) &&
           Diff.compare(getQueryAction(), d.getQueryAction()) &&
           Diff.compare(getInspect(), d.getInspect()) &&
           Diff.compare(getTrace(), d.getTrace());
  }

  /**
   * Returns the Summary object
   * 
   * @return the mSummary property
   */
  public Summary getSummary()
  {
    return mSummary;
  }
 
  /**
   * 
   * @param pSummary The summary object to set.  This can be <code>null</code>
   * @beaninfo
   * description: Set the summary.  Returns <code>null</code> if summary is not to be returned for diagnostics
   */
  public void setSummary(Summary pSummary)
  {
    mSummary = pSummary;
  }

  public String getSearchInput()
  {
    return mSearchInput;
  }

 
  public void setSearchInput(String pSearchInput)
  {
    mSearchInput = pSearchInput;
  }

  public QueryTerms getQueryTerms()
  {
    return mQueryTerms;
  }

  public void setQueryTerms(QueryTerms pQueryTerms)
  {
    mQueryTerms = pQueryTerms;
  }

  public QueryRule getQueryRule()
  {
    return mQueryRule;
  }

  public void setQueryRule(QueryRule pQueryRule)
  {
    mQueryRule = pQueryRule;
  }

  public QueryAction getQueryAction()
  {
    return mQueryAction;
  }

  public void setQueryAction(QueryAction pQueryAction)
  {
    mQueryAction = pQueryAction;
  }

  public Inspect getInspect()
  {
    return mInspect;
  }

  public void setInspect(Inspect pInspect)
  {
    mInspect = pInspect;
  }

  public Trace getTrace()
  {
    return mTrace;
  }

  /**
   * 
   * @param pTrace The trace object to set.  This can be <code>null</code>
   * @beaninfo
   * description: Set the trace.  Returns <code>null</code> if trace is not to be returned for diagnostics
   */
  public void setTrace(Trace pTrace)
  {
    mTrace = pTrace;
  }
  
  
  /**
   * Returns null when the node has no diagnostics child. Otherwise each section is parsed from
   * that child, and a section absent from the XML gets whatever its own fromXmlParser returns.
   */
  protected static Diagnostics fromXmlParser(SearchMessageNode pXml) {
    Diagnostics diagnostics = null;
    SearchMessageNode root = pXml.getChild(Diagnostics.DIAGNOSTICS);
    if (root != null) {
      diagnostics = new Diagnostics();
      diagnostics.setSummary(Summary.fromXmlParser(root));
      diagnostics.setSearchInput(root.getStringElementVal(SEARCH_INPUT));
      diagnostics.setQueryTerms(QueryTerms.fromXmlParser(root));
      diagnostics.setQueryRule(QueryRule.fromXmlParser(root));
      diagnostics.setQueryAction(QueryAction.fromXmlParser(root));
      diagnostics.setInspect(Inspect.fromXmlParser(root));
      diagnostics.setTrace(Trace.fromXmlParser(root));
      
      //set up linkages
      Trace trace = diagnostics.getTrace();
      // Linking needs both trace and inspect parsed first, with their item lists and URL maps
      // present; if any of these is null, the items stay unlinked.
      Inspect inspect = diagnostics.getInspect();
      if (trace != null && trace.getItems() != null && trace.getUrlToTraceMap() != null &&
        inspect != null && inspect.getItems() != null && inspect.getUrlToInspectMap() != null) 
      {
        List<ItemTrace> traces = trace.getItems();
        for (ItemTrace itemTrace : traces) {
          String url = itemTrace.getUrl();
          // Trace items with a null or empty URL are skipped, as are URLs with no inspect entry.
          // Each match is linked in both directions, so a trace item and an inspect item for the
          // same URL point at each other.
          if (url != null && url.length() > 0) {
            ItemInspect itemInspect = inspect.getUrlToInspectMap().get(url);
            if (itemInspect != null ) { 
              itemTrace.setLinkedItemInspect(itemInspect);
              itemInspect.setLinkedItemTrace(itemTrace);
            }
          }
        }
      }
    }
    return diagnostics;
  }

  /*
  <xs:element name="diagnostics" minOccurs="0" maxOccurs="1">
    <xs:complexType>
      <xs:sequence>
        <xs:element name="summary" type="Summary" minOccurs="0" maxOccurs="1"/>
        <xs:element name="searchInput" type="xs:string" minOccurs="0" maxOccurs="1"/>
        <xs:element name="queryTerms" type="QueryTerms" minOccurs="0" maxOccurs="1"/>
        <xs:element name="queryRule" type="QueryRule" minOccurs="0" maxOccurs="1"/>
        <xs:element name="queryAction" type="QueryAction" minOccurs="0" maxOccurs="1"/>
        <xs:element name="inspect" type="Inspect" minOccurs="0" maxOccurs="1"/>
        <xs:element name="trace" type="Trace" minOccurs="0" maxOccurs="1"/>
      </xs:sequence>
    </xs:complexType>
  </xs:element>
   */  
  public String getRequestTag()
  {
    // Returns the same element name that fromXmlParser looks for.
    return new String(DIAGNOSTICS);
  }
  
  protected void getBodyXML(StringBuilder sb) throws IncompleteCommandException
  {
    // Sections are written in the same order as the schema sequence above, and appendOptionalElem
    // is handed each value whether or not it is null.
    appendOptionalElem(sb, SUMMARY, getSummary());
    appendOptionalElem(sb, SEARCH_INPUT, getSearchInput());
    appendOptionalElem(sb, QUERY_TERMS, getQueryTerms());
    appendOptionalElem(sb, QUERY_RULE, getQueryRule());
    appendOptionalElem(sb, QUERY_ACTION, getQueryAction());
    appendOptionalElem(sb, INSPECT, getInspect());
    appendOptionalElem(sb, TRACE, getTrace());  
  }

  /**
   * A null argument leaves this object unchanged. Sections this object lacks are taken from the
   * argument by reference, not copied.
   */
  void merge(Diagnostics pDiagnostics)
  {
    if (pDiagnostics != null) {
      // summary
      if (mSummary == null) {
        setSummary(pDiagnostics.getSummary());
      }
      else {
        // Summary, query terms, inspect and trace delegate to their own merge when both sides
        // exist. Query rule and query action are never combined, so an existing value wins.
        mSummary.merge(pDiagnostics.getSummary());
      }

      // searchInput
      if (mSearchInput == null)
        setSearchInput(pDiagnostics.getSearchInput());

      // queryTerms
      if (mQueryTerms == null)
        setQueryTerms(pDiagnostics.getQueryTerms());
      else {
        try {
          // A MergeException is printed to standard error, and the remaining sections are still
          // merged.
          mQueryTerms.merge(pDiagnostics.getQueryTerms());
        }
        catch (MergeException e) {
          // queryTerms could not be merged, skipping merge this time
          System.err.println("Skipping QueryTerms merge due to:");
          e.printStackTrace();
        }
      }

      // queryRule (see searchInput)
      if (mQueryRule == null)
        setQueryRule(pDiagnostics.getQueryRule());

      // queryAction (see searchInput)
      if (mQueryAction == null)
        setQueryAction(pDiagnostics.getQueryAction());

      // inspect
      if (mInspect == null)
        setInspect(pDiagnostics.getInspect());
      else
        mInspect.merge(pDiagnostics.getInspect());

      // trace (see inspect)
      if (mTrace == null)
        setTrace(pDiagnostics.getTrace());
      else
        mTrace.merge(pDiagnostics.getTrace());
    }
  }
}
