package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;
import atg.search.routing.utils.Diff;
import atg.search.routing.utils.SearchMessageNode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This represents the result list controls that can be embedded in a search
 * request.
 * 
 * 
 */
public class ResultListControls extends SearchXMLObject implements Serializable {

  public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/ResultListControls.java#2 $$Change: 651448 $";
  
  /** The result list controls. */
  private Map<String, Control> mResultListControls;

  /** The result list types. */
  private List<Control> mResultListTypes;

  /**
   * Equals.
   * 
   * @param pObject
   *          the object
   * @return true, if successful
   */
  @Override
  public boolean equals(Object pObject) {
    // Equal when both the control map and the type list match under Diff.compare.
    if (!(pObject instanceof ResultListControls))
      return false;
    ResultListControls r = (ResultListControls) pObject;
    return (Diff.compare(getResultListControls(),
        r.getResultListControls()) && Diff.compare(
        getResultListTypes(), r.getResultListTypes()));
  }

  /** The Constant RESULT_LIST_CONTROLS. */
  private static final String RESULT_LIST_CONTROLS = "resultListControls";

  /** The Constant TYPE. */
  private static final String TYPE = "type";

  /** The Constant CONTROL. */
  private static final String CONTROL = "control";

  /**
   * Gets the result list controls.
   * 
   * @return the result list controls
   */
  public Map<String, Control> getResultListControls() {
    return mResultListControls;
  }

  /**
   * Sets the result list controls.
   * 
   * @param pResultListControls
   *          the result list controls
   */
  public void setResultListControls(
      Map<String, Control> pResultListControls) {
    mResultListControls = pResultListControls;
  }

  /**
   * Adds the result list control.
   * 
   * @param pControl
   *          the control
   */
  void addResultListControl(Control pControl) {
    // The map is created only on the first add, so getResultListControls stays null until a
    // control is added or set.
    if (mResultListControls == null)
      mResultListControls = new HashMap<String, Control>();
    // Controls are keyed by name, so a later control with the same name replaces the earlier one.
    mResultListControls.put(pControl.getName(), pControl);
  }

  /**
   * Get the result list types.
   * 
   * @return the result list types
   */
  public List<Control> getResultListTypes() {
    return mResultListTypes;
  }

  /**
   * Sets the result list types.
   * 
   * @param pResultListTypes
   *          the result list types
   */
  public void setResultListTypes(List<Control> pResultListTypes) {
    mResultListTypes = pResultListTypes;
  }

  /**
   * Adds the result list type.
   * 
   * @param pType
   *          the type
   */
  void addResultListType(Control pType) {
    // Types are kept in insertion order, and duplicates are kept.
    if (mResultListTypes == null)
      mResultListTypes = new ArrayList<Control>();
    mResultListTypes.add(pType);
  }

  /**
   * Convert an xml doc to a result list controls object.
   * 
   * @param pXml
   *          the xml
   * @return the result list controls
   */
  protected static ResultListControls fromXmlParser(SearchMessageNode pXml) {
    // Returns null when there is no resultListControls child. Otherwise it returns an object even
    // if no control or type children exist; in that case both collections stay null.
    ResultListControls rlc = null;
    SearchMessageNode idx = pXml
        .getChild(RESULT_LIST_CONTROLS);
    if (idx != null) {
      rlc = new ResultListControls();
      List<SearchMessageNode> l = idx.getChildren(CONTROL);
      for (SearchMessageNode controlIdx : l) {
        rlc.addResultListControl(Control.fromXmlParser(controlIdx));
      }
      l = idx.getChildren(TYPE);
      for (SearchMessageNode typeIdx : l) {
        // Type.fromXmlParser's result is stored in a List of Control, so the types are handled as
        // Controls from here on.
        rlc.addResultListType(Type.fromXmlParser(typeIdx));
      }
    }
    return rlc;
  }

  /* (non-Javadoc)
   * @see atg.search.routing.command.SearchXMLObject#getRequestTag()
   */
  @Override
  public String getRequestTag() {
    return RESULT_LIST_CONTROLS;
  }

  /* (non-Javadoc)
   * @see atg.search.routing.command.SearchXMLObject#getBodyXML(java.lang.StringBuilder)
   */
  @Override
  protected void getBodyXML(StringBuilder pKids)
      throws IncompleteCommandException {
    // Types are written before controls. Both collections may be null because they are created
    // lazily.
    if (getResultListTypes() != null) {
      for (Control t : getResultListTypes()) {
        appendOptionalElem(pKids, TYPE, t);
      }
    }
    if (getResultListControls() != null) {
      // Controls come out in HashMap iteration order, which need not match the order in which they
      // were read.
      for (Control t : getResultListControls().values()) {
        appendOptionalElem(pKids, CONTROL, t);
      }
    }
  }
}
