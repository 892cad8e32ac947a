package atg.search.routing.command.search;

import java.io.Serializable;

/**
 * <p> Maps hdoc tag found in XML documents
 *
 
 *
 **/
public class HDoc
  implements Serializable
{

  //-------------------------------------
  /** Class version string */
  public static String CLASS_VERSION =
    "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/HDoc.java#2 $$Change: 651448 $";

  //-------------------------------------
  // Properties

  //---------------------------------------------
  /** HDoc property */
  private int mHDoc;
  /** Returns the HDoc property */
  public int getHDoc() { return mHDoc; }
  /** Sets the HDoc property */
  public void setHDoc(int pHDoc) { mHDoc = pHDoc; }

  //---------------------------------------------
  /** ContentId property */
  private String mContentId;
  /** Returns the ContentId property */
  public String getContentId() { return mContentId; }
  /** Sets the ContentId property */
  public void setContentId(String pContentId) { mContentId = pContentId; }

  //----------------------------------------------------
  private static final String HDOC = "<hdoc";
  private static final String CONTENT_ID = " contentID='";
  private static final String HDOC_CLOSE = "</hdoc>";

  /**
   * Writes the hdoc tag with the number as its body. For example, contentId "abc" and hdoc 7 give
   * <hdoc contentID='abc'>7</hdoc>.
   */
  public void toXML(StringBuilder buf)
  {
    buf.append(HDOC);
    // The contentID attribute is left out when the id is null or empty.
    if  ( getContentId() != null && mContentId.length() > 0 )
      buf.append(CONTENT_ID).append(getContentId()).append('\'');
    buf.append('>');
    buf.append(getHDoc());
    buf.append(HDOC_CLOSE);
  }
 
}
