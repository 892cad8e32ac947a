package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;
import atg.search.routing.utils.Diff;
import atg.search.routing.utils.SearchMessageNode;

import java.io.Serializable;

/**
 * This represents a result collection that can be embedded in a search
 * request.
 * 
 * 
 */
public class ResultCollection extends SearchXMLObject implements Serializable {
 
  public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/ResultCollection.java#2 $$Change: 651448 $";

  /** The page size. */
  private int mPageSize;

  /** The pool. */
  private Pool mPool;

  /** The result list controls. */
  private ResultListControls mResultListControls;

  /** The grouping. */
  private Grouping mGrouping;
  
  /**
   * Equals.
   * 
   * @param pObject
   *          the object
   * @return true, if successful
   */
  @Override
  public boolean equals(Object pObject) {
    // Two collections are equal when page size, pool, result list controls and grouping all match
    // under Diff.compare.
    ResultCollection r = (ResultCollection) pObject;
    return (Diff.compare(getPageSize(),
        r.getPageSize()) && Diff.compare(getPool(), r.getPool())
        && Diff.compare(getResultListControls(),
            r.getResultListControls()) && Diff.compare(getGrouping(),
        r.getGrouping()));
  }

  /** The Constant RESULT_COLLECTION. */
  private static final String RESULT_COLLECTION = "resultCollection";

  /** The Constant PAGE_SIZE. */
  private static final String PAGE_SIZE = "pageSize";

  /** The Constant POOL. */
  private static final String POOL = "pool";

  /** The Constant RESULT_LIST_CONTROLS. */
  private static final String RESULT_LIST_CONTROLS = "resultListControls";

  /** The Constant GROUPING. */
  private static final String GROUPING = "grouping";

  /**
   * Get the page size. This is only applicable when the ResultRange type is
   * "page".
   * 
   * @return the page size
   */
  public int getPageSize() {
    return mPageSize;
  }

  /**
   * Set the page size.
   * 
   * @param pPageSize
   *          the page size
   */
  public void setPageSize(int pPageSize) {
    mPageSize = pPageSize;
  }

  /**
   * Get the pool.
   * 
   * @return the pool
   */
  public Pool getPool() {
    return mPool;
  }

  /**
   * Set the pool.
   * 
   * @param pPool
   *          the pool
   */
  public void setPool(Pool pPool) {
    mPool = pPool;
  }

  /**
   * Get the result list controls.
   * 
   * @return the result list controls
   */
  public ResultListControls getResultListControls() {
    return mResultListControls;
  }

  /**
   * Set the result list controls.
   * 
   * @param pResultListControls
   *          the result list controls
   */
  public void setResultListControls(ResultListControls pResultListControls) {
    mResultListControls = pResultListControls;
  }

  /**
   * Get the grouping.
   * 
   * @return the grouping
   */
  public Grouping getGrouping() {
    return mGrouping;
  }

  /**
   * Set the grouping.
   * 
   * @param pGrouping
   *          the grouping
   */
  public void setGrouping(Grouping pGrouping) {
    mGrouping = pGrouping;
  }

  /**
   * Convert an xml object to a ResultCollection object.
   * 
   * @param pRoot
   *          the root
   * @return the objectified result collection
   */
  protected static ResultCollection fromXmlParser(SearchMessageNode pRoot) {
    // Returns null when the given node has no resultCollection child, so callers must allow for an
    // absent collection.
    ResultCollection rc = null;
    SearchMessageNode idx = pRoot
        .getChild(RESULT_COLLECTION);
    if (idx != null) {
      rc = new ResultCollection();
      // Page size comes from an attribute of the resultCollection node. The other three parts are
      // looked up as children of that same node. ResultListControls comes back null when its
      // element is missing.
      rc.setPageSize(idx.getIntAttrVal(PAGE_SIZE));
      rc.setPool(Pool.fromXmlParser(idx));
      rc.setResultListControls(ResultListControls
          .fromXmlParser(idx));
      rc.setGrouping(Grouping.fromXmlParser(idx));
    }
    return rc;
  }

  /* (non-Javadoc)
   * @see atg.search.routing.command.SearchXMLObject#getRequestTag()
   */
  @Override
  public String getRequestTag() {
    // The tag written here is the same name fromXmlParser looks for, so a written collection can
    // be read back.
    return RESULT_COLLECTION;
  }

  /* (non-Javadoc)
   * @see atg.search.routing.command.SearchXMLObject#getAttributeXML(java.lang.StringBuilder)
   */
  @Override
  protected void getAttributeXML(StringBuilder pKids)
      throws IncompleteCommandException {
    // Page size is the only attribute. Pool, result list controls and grouping are all written as
    // child elements in getBodyXML.
    appendOptionalAttr(pKids, PAGE_SIZE, getPageSize());
  }

  /* (non-Javadoc)
   * @see atg.search.routing.command.SearchXMLObject#getBodyXML(java.lang.StringBuilder)
   */
  @Override
  protected void getBodyXML(StringBuilder pKids)
      throws IncompleteCommandException {
    // Children are written in the order pool, result list controls, grouping. fromXmlParser finds
    // each one by name, so this order does not matter when reading.
    appendOptionalElem(pKids, POOL, getPool());
    appendOptionalElem(pKids, RESULT_LIST_CONTROLS,
        getResultListControls());
    appendOptionalElem(pKids, GROUPING, getGrouping());
  }
}
