package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;
import atg.search.routing.utils.Diff;
import atg.search.routing.utils.SearchMessageNode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The report data of a query: whether the engine logs the query for reports, and the data logged
 * with it, the query terms with their context (<code>CustomData</code> elements) and the topics
 * chosen (<code>TopicData</code> elements). Written as a <code>reportData</code> element with an
 * <code>enabled</code> attribute, for example
 * <code>&lt;reportData enabled='true'&gt;&lt;CustomData context='color'&gt;red&lt;/CustomData&gt;&lt;/reportData&gt;</code>.
 */
public class ReportDataControl extends SearchXMLObject implements Serializable {

  private static final String REPORT_DATA = "reportData";
  private static final String ENABLED = "enabled";
  private static final String CUSTOM_DATA = "CustomData";
  private static final String CONTEXT = "context";
  private static final String TOPIC_DATA = "TopicData";
  private static final String ID = "id";

  private boolean mEnabled = true;
  private List<CustomReportData> mCustomData = new ArrayList<CustomReportData>();
  private List<Topic> mTopics = new ArrayList<Topic>();

  /**
   * Equal when the flag, the custom data and the topics match.
   * @param pObject a ReportDataControl
   * @return true if the fields are equal
   */
  public boolean equals(Object pObject) {
    ReportDataControl r = (ReportDataControl) pObject;
    return Diff.compare(isEnabled(), r.isEnabled()) && Diff.compare(getCustomData(), r.getCustomData())
        && Diff.compare(getTopics(), r.getTopics());
  }

  /**
   * Whether the engine logs report data for the query; true unless disabled, as the client does
   * for every page after the first.
   * @return the flag
   */
  public boolean isEnabled() {
    return mEnabled;
  }

  public void setEnabled(boolean pEnabled) {
    mEnabled = pEnabled;
  }

  /**
   * Gets the query terms logged with their context.
   * @return the live list
   */
  public List<CustomReportData> getCustomData() {
    return mCustomData;
  }

  public void setCustomData(List<CustomReportData> pCustomData) {
    mCustomData = pCustomData;
  }

  /**
   * Gets the topics logged.
   * @return the live list
   */
  public List<Topic> getTopics() {
    return mTopics;
  }

  public void setTopics(List<Topic> pTopics) {
    mTopics = pTopics;
  }

  public String getRequestTag() {
    return REPORT_DATA;
  }

  protected void getAttributeXML(StringBuilder pBuf) throws IncompleteCommandException {
    appendOptionalAttr(pBuf, ENABLED, isEnabled());
  }

  protected void getBodyXML(StringBuilder pBuf) throws IncompleteCommandException {
    for (CustomReportData data : getCustomData()) {
      data.toXML(pBuf);
    }
    for (Topic topic : getTopics()) {
      topic.toXML(pBuf);
    }
  }

  /**
   * Reads the reportData child of the given node.
   * @param pXml the parent node
   * @return the control, or null when there is no reportData child
   */
  protected static ReportDataControl fromXmlParser(SearchMessageNode pXml) {
    SearchMessageNode node = pXml.getChild(REPORT_DATA);
    if (node == null) {
      return null;
    }
    ReportDataControl control = new ReportDataControl();
    control.setEnabled(node.getBoolAttrVal(ENABLED, true));
    for (SearchMessageNode dataNode : node.getChildren(CUSTOM_DATA)) {
      CustomReportData data = new CustomReportData();
      data.setContext(dataNode.getStringAttrVal(CONTEXT));
      data.setTerm(dataNode.getValue());
      control.getCustomData().add(data);
    }
    for (SearchMessageNode topicNode : node.getChildren(TOPIC_DATA)) {
      Topic topic = new Topic();
      topic.setId(topicNode.getStringAttrVal(ID));
      topic.setPath(topicNode.getValue());
      control.getTopics().add(topic);
    }
    return control;
  }
}
