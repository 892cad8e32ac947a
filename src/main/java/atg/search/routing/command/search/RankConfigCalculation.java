/*
 * Models the rank config element of a search message: four scalar attributes (name, denom, total,
 * result) plus ordered lists of property, top and bottom children. The static fromXmlParser reads
 * the rankConfig child of a given node and fills a new instance through the package-private add
 * methods, which create each list on first use. getAttributeXML and getBodyXML go the other way:
 * they write the scalars as attributes and the lists as child elements through the inherited
 * append helpers. A list stays null until something is added or set, so every reader of the lists
 * has to allow for null.
 */
package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;
import atg.search.routing.utils.Diff;
import atg.search.routing.utils.SearchMessageNode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * This class corresponds to the RANK CONFIG CALCULATION tag.
 *
 *
 */
public class RankConfigCalculation extends SearchXMLObject implements Serializable {

  /**
   * Class version string
   */
  public static String CLASS_VERSION =
    "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/RankConfigCalculation.java#2 $$Change: 651448 $";

  /**
   * Scalar values carried as the name, denom, total and result attributes; the floats stay 0 when
   * never set.
   */
  private String mName;
  private float mDenom;
  private float mTotal;
  private float mResult;

  /**
   * The getters return these list objects themselves, so a caller that changes a returned list
   * changes this object too.
   */
  private List<RankProperty> mProperties;
  private List<Top> mTops;
  private List<Bottom> mBottoms;

  private static final String PROPERTY = "property";
  private static final String TOP = "top";
  private static final String BOTTOM = "bottom";

  private static final String RANK_CONFIG = "rankConfig";
  private static final String NAME = "name";
  private static final String DENOM = "denom";
  private static final String TOTAL = "total";
  private static final String RESULT = "result";

  public boolean equals(Object pObject)
  {
    // Compares the seven values one by one with Diff.compare and stops at the first that differs.
    RankConfigCalculation r = (RankConfigCalculation)pObject;
    return  Diff.compare(getName(), r.getName()) &&
            Diff.compare(getDenom(), r.getDenom()) &&
            Diff.compare(getTotal(), r.getTotal()) &&
            Diff.compare(getResult(), r.getResult()) &&
            Diff.compare(getProperties(), r.getProperties()) &&
            Diff.compare(getTops(), r.getTops()) &&
            Diff.compare(getBottoms(), r.getBottoms());
  }

  public String getName()
  {
    return mName;
  }

  public void setName(String pName)
  {
    mName = pName;
  }

  public float getDenom()
  {
    return mDenom;
  }

  public void setDenom(float pDenom)
  {
    mDenom = pDenom;
  }

  public float getTotal()
  {
    return mTotal;
  }

  public void setTotal(float pTotal)
  {
    mTotal = pTotal;
  }

  public float getResult()
  {
    return mResult;
  }

  public void setResult(float pResult)
  {
    mResult = pResult;
  }
  
  public List<RankProperty> getProperties()
  {
    return mProperties;
  }

  public void setProperties(List<RankProperty> pProperties)
  {
    mProperties = pProperties;
  }
  
  void addProperty(RankProperty pProperty) {
    // Because the list is created lazily, a parsed rankConfig with no property children keeps a
    // null list rather than an empty one; the same holds for tops and bottoms.
    if (mProperties == null) {
      mProperties = new ArrayList<RankProperty>();
    }
    mProperties.add(pProperty);
  }

  public List<Top> getTops()
  {
    return mTops;
  }

  void addTop(Top pTop)
  {
    if(mTops == null){
      mTops = new ArrayList<Top>();
    }
    mTops.add(pTop);
  }

  public void setTops(List<Top> pTops)
  {
    mTops = pTops;
  }

  public List<Bottom> getBottoms()
  {
    return mBottoms;
  }

  void addBottom(Bottom pBottom)
  {    
    if(mBottoms == null){
      mBottoms = new ArrayList<Bottom>();
    }
    mBottoms.add(pBottom);
  }

  public void setBottoms(List<Bottom> pBottoms)
  {
    mBottoms = pBottoms;
  }

  //Parser 
  protected static RankConfigCalculation fromXmlParser(SearchMessageNode pRoot)
  {
    RankConfigCalculation rc = null;
    // Only the child named rankConfig is read; without one the method returns null instead of an
    // empty object.
    SearchMessageNode rcIdx = pRoot.getChild(RANK_CONFIG);
    if (rcIdx != null)
    {
      rc = new RankConfigCalculation();
      rc.setName(rcIdx.getStringAttrVal(NAME));
      rc.setDenom(rcIdx.getFloatAttrVal(DENOM));
      rc.setTotal(rcIdx.getFloatAttrVal(TOTAL));
      rc.setResult(rcIdx.getFloatAttrVal(RESULT));
      // Children are added in the order getChildren returns them, and each property is built by
      // RankProperty's static factory.
      for (SearchMessageNode propIdx : rcIdx.getChildren(PROPERTY))
      {
        rc.addProperty(RankProperty.fromXmlParser(propIdx));
      }
      for (SearchMessageNode topIdx : rcIdx.getChildren(TOP))
      {
        // Top and Bottom are filled another way: an empty instance is created first and its own
        // fromXmlParser then populates it.
        Top top = new Top();
        top.fromXmlParser(topIdx);
        rc.addTop(top);
      }
      for (SearchMessageNode botIdx : rcIdx.getChildren(BOTTOM))
      {
        Bottom bot = new Bottom();
        bot.fromXmlParser(botIdx);
        rc.addBottom(bot);
      }
    }
    return rc;
  }

  public String getRequestTag()
  {
    return RANK_CONFIG;
  }

  protected void getAttributeXML(StringBuilder pSB)
    throws IncompleteCommandException
  {
    appendOptionalAttr(pSB, NAME, getName());
    appendOptionalAttr(pSB, DENOM, getDenom());
    appendOptionalAttr(pSB, TOTAL, getTotal());
    appendOptionalAttr(pSB, RESULT, getResult());
  }

  protected void getBodyXML(StringBuilder pSB)
    throws IncompleteCommandException
  {
    // Output order is always properties, then tops, then bottoms, and a null list is skipped.
    if(getProperties() != null)
    {
      for (RankProperty p : getProperties())
      {
        appendOptionalElem(pSB, PROPERTY, p);
      }
    }
    if(getTops() != null)
    {
      for (Top t : getTops())
      {
        appendOptionalElem(pSB, TOP, t);
      }
    }
    if(getBottoms() != null)
    {
      for (Bottom b : getBottoms())
      {
        appendOptionalElem(pSB, BOTTOM, b);
      }
    }
  }


}
