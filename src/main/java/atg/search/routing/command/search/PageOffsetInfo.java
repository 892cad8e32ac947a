package atg.search.routing.command.search;

import atg.search.routing.utils.Diff;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * This class holds the contentIds and offsets for a given page. It also performs the conversion to/from the string
 * representation of the offset list.
 * 
 * 
 * @version $Change: 651448 $$
 */
public class PageOffsetInfo implements Serializable {
  /**
   * This field is resolved by cvs/perforce and is updated to include
   * latest version on check-in.
   */
  public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/PageOffsetInfo.java#2 $$Change: 651448 $";
  
	/**
	 * Keeps the parsed string so toString returns it exactly as received.
	 */
	private String mPageOffsetString;
  List<Offset> mOffsets = new ArrayList<Offset>();

  public PageOffsetInfo()
  {
  }

  /**
   * Compare the provided object, which is expected to be a
   * PageOffsetInfo, with this object by comparing their data values.
   *
   * @param pObject
   * @return true if the two objects have the same values
   */
  @Override
  public boolean equals(Object pObject)
  {
    PageOffsetInfo r = (PageOffsetInfo) pObject;
    return    (Diff.compare(this.getPageOffsetString(),r.getPageOffsetString()))
           && (Diff.compare(this.getOffsets(),r.getOffsets()));
  }

   /**
    * Both ';' and ':' split tokens, so ids and offsets are read in turn. For example, "a:3;b:7"
    * gives (a,3) and (b,7). A trailing id with no offset gets 0. A non-integer offset throws
    * NumberFormatException. Null or empty input leaves the list empty.
    */
   public PageOffsetInfo(String offsetInfo)
   {
      if(offsetInfo!=null && offsetInfo.length()>0){
      setPageOffsetString(offsetInfo);
     	StringTokenizer tok = new StringTokenizer(offsetInfo,";:");
     	while (tok.hasMoreTokens()) {
        Offset off = new Offset();
        off.mContentId = tok.nextToken();
        if (tok.hasMoreTokens()) {
          off.mOffset = Integer.parseInt(tok.nextToken());
        }
     		addOffset(off);
     	}
      }
  	}


    public String getPageOffsetString() { return mPageOffsetString; }
    public void setPageOffsetString(String pageOffsetString) { mPageOffsetString = pageOffsetString; }


  /**
   * Null or empty input gives null, not an empty instance.
   */
  public static PageOffsetInfo valueOf(String pVal)
  {
    PageOffsetInfo poi = null;
    if (pVal != null && pVal.length()>0) {
      poi = new PageOffsetInfo(pVal);
    }
     return poi;
  }



  public static class Offset implements Serializable
  {
    /**
     * This field is resolved by cvs/perforce and is updated to include
     * latest version on check-in.
     */
    public static final String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/PageOffsetInfo.java#2 $$Change: 651448 $";

    public String mContentId;
    public int mOffset;

    public Offset()
    {
    }

    public Offset(String pContentId, int pOffset)
    {
      mContentId = pContentId;
      mOffset = pOffset;
    }

    /**
     * Compare the provided object, which is expected to be an
     * Offset, with this object by comparing their data values.
     * 
     * @param pObject
     * @return true if the two objects have the same values
     */
    @Override
    public boolean equals(Object pObject)
    {
      Offset r = (Offset) pObject;
      return    Diff.compare(this.getContentId(),r.getContentId())
             && Diff.compare(Integer.valueOf(this.getOffset()),Integer.valueOf(r.getOffset()));
    }
    



    public String getContentId() { return mContentId; }
    public void setContentId(String contentId) { mContentId = contentId; }

    public int getOffset() { return mOffset; }
    public void setOffset(int offset) { mOffset = offset; }

    @Override
    public String toString() {
      // An offset with a null id prints as an empty string.
      return (mContentId!=null)?
             mContentId+":"+mOffset
             :"";
    }

  }

  public void addOffset(Offset offset)
  {
  	mOffsets.add(offset);
  }

  public List<Offset> getOffsets() { return mOffsets; }
  /**
   * Replaces the list but not the stored string, so toString still returns the old string if one
   * was parsed.
   */
  public void setOffsets(List<Offset> offsets) { mOffsets = offsets;  }

  @Override
  public String toString() {
    StringBuilder sb;
    int no;
    // A parsed string wins, so offsets added afterwards do not appear. Otherwise entries are
    // joined with ';', e.g. "a:3;b:7".
    if (getPageOffsetString()!=null) {
      return getPageOffsetString();
    }
    sb = new StringBuilder();
    no = mOffsets.size();
    for(int i =0; i<no; i++) {
      if (i>0) sb.append(';');
      sb.append(mOffsets.get(i));
    }
    return(sb.toString());
  } //end toString

}
