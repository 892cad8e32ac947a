package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;
import atg.search.routing.utils.Diff;

import java.io.Serializable;

/**
 * <p>This class contains a query term and its context for custom report
 * data.</p>
 */
public class CustomReportData extends SearchXMLObject
    implements Serializable {
  /**
   * The version of this class.
   */
  public static String CLASS_VERSION =
      "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/CustomReportData.java#2 $$Change: 651448 $";


  /** The query term. */
  private String mTerm;

  /** The context of the query term. */
  private String mContext;

  /**
   * The request tag for the &lt;CustomData&gt; tag.
   */
  private static final String CUSTOM_DATA = "CustomData";

  /**
   * The name of the attribute in the substructure context attribute.
   */
  private static final String CONTEXT = "context";

  /**
   * Determines whether two CustomReportData objects are equivalent.
   * @param pObject  the other CustomReportData object.
   * @return  true if term and context of both objects are the same.
   */
  public boolean equals(Object pObject) {
    // Callers must pass a CustomReportData; any other type fails the cast. Only term and context
    // are compared.
    CustomReportData crd = (CustomReportData) pObject;
    return Diff.compare(getTerm(), crd.getTerm()) &&
           Diff.compare(getContext(), crd.getContext());
  }

  /**
   * The query term.
   * @return  query term name
   */
  public String getTerm() {
    return mTerm;
  }

  /**
   * The query term.
   * @param term  query term name
   */
  public void setTerm(String term) {
    mTerm = term;
  }


  /**
   * The query context.
   * @return  query context
   */
  public String getContext() {
    return mContext;
  }

  /**
   * The query context.
   * @param context  query context
   */
  public void setContext(String context) {
    mContext = context;
  }

  /**
   * Get the request tag associated with this object.
   * @return  &lt;CustomData&gt;.
   */
  public String getRequestTag() {
    // The tag is capitalized, unlike the other tags here, and XML names are case-sensitive, so it
    // must be spelled exactly.
    return CUSTOM_DATA;
  }


  /**
   * Generates the XML attribute string for objects of this class.
   * @param sb  the buffer to append to
   * @throws IncompleteCommandException if required data is missing
   */
  protected void getAttributeXML(StringBuilder sb)
          throws IncompleteCommandException {
    // The context is optional, while the term below is the required element text.
    appendOptionalAttr(sb, CONTEXT, getContext());
  }

  /**
   * Generates the XML body for elements of this class.
   * @param sb  the buffer to append to
   * @throws IncompleteCommandException if required data is missing
   */
  protected void getBodyXML(StringBuilder sb)
          throws IncompleteCommandException {
    appendRequiredValue(sb, getTerm());
  }

}
