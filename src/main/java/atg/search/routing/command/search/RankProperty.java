/*
 * Models one property entry inside a rank config: a score carried as the element's text plus ten
 * attributes (name, exists, type, weight, value, selected, mapping, rank, max, maxrank).
 * fromXmlParser builds a new instance from a property node by reading each of these in turn.
 * getAttributeXML and getBodyXML write them back, attributes first and then the score as the body.
 * equals compares all eleven values, so two entries match only when both the text and every
 * attribute agree.
 */
package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;
import atg.search.routing.utils.Diff;
import atg.search.routing.utils.SearchMessageNode;

import java.io.Serializable;

/**
 *  This class corresponds to the PROPERTY tag.
 *
 *
 */
public class RankProperty extends SearchXMLObject implements Serializable {
  /**
   * Class version string
   */
  public static String CLASS_VERSION =
    "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/RankProperty.java#2 $$Change: 651448 $";

  /**
   * The only value written as element content rather than as an attribute.
   */
  private float mScore;
  private String mName;
  /**
   * Starts true, matching the true passed to getBoolAttrVal in fromXmlParser, so a fresh object
   * and one parsed from a node without an exists attribute agree.
   */
  private boolean mExists = true;
  private PropType mType;
  private float mWeight;
  private String mValue;
  private float mMapping;
  private float mMax;
  /**
   * Unlike the float fields, these integer fields are read through getIntAttrVal and compared as
   * ints in equals.
   */
  private int mMaxRank;
  private int mRank;
  private String mSelected;



  private static final String NAME = "name";
  private static final String EXISTS = "exists";
  private static final String TYPE = "type";
  private static final String WEIGHT = "weight";
  private static final String VALUE = "value";
  private static final String SELECTED = "selected";
  private static final String MAPPING = "mapping";
  private static final String RANK = "rank";
  private static final String MAX = "max";
  private static final String MAXRANK = "maxrank";
  private static final String PROPERTY = "property";

  public boolean equals(Object pObject)
  {
    // Rejects null and any object of another type before the cast.
    if (!(pObject instanceof RankProperty))
      return false;
    RankProperty r = (RankProperty)pObject;
    return  Diff.compare(getScore(), r.getScore()) &&
            Diff.compare(getName(), r.getName()) &&
            Diff.compare(isExists(), r.isExists()) &&
            Diff.compare(getType(), r.getType()) &&
            Diff.compare(getWeight(), r.getWeight()) &&
            Diff.compare(getValue(), r.getValue()) &&
            Diff.compare(getMapping(), r.getMapping()) &&
            Diff.compare(getMax(), r.getMax()) &&
            Diff.compare(getMaxRank(), r.getMaxRank()) &&
            Diff.compare(getRank(), r.getRank()) &&
            Diff.compare(getSelected(), r.getSelected());

  }

  public float getScore()
  {
    return mScore;
  }

  public void setScore(float pScore)
  {
    mScore = pScore;
  }

  public String getName()
  {
    return mName;
  }

  public void setName(String pName)
  {
    mName = pName;
  }

  public boolean isExists()
  {
    return mExists;
  }

  public void setExists(boolean pExists)
  {
    mExists = pExists;
  }

  public PropType getType()
  {
    return mType;
  }

  public void setType(PropType pType)
  {
    mType = pType;
  }

  public float getWeight()
  {
    return mWeight;
  }

  public void setWeight(float pWeight)
  {
    mWeight = pWeight;
  }

  public String getValue()
  {
    return mValue;
  }

  public void setValue(String pValue)
  {
    mValue = pValue;
  }

  public int getMaxRank()
  {
    return mMaxRank;
  }

  public void setMaxRank(int pMaxRank)
  {
    mMaxRank = pMaxRank;
  }

  public int getRank()
  {
    return mRank;
  }

  public void setRank(int pRank)
  {
    mRank = pRank;
  }

  public String getSelected()
  {
    return mSelected;
  }

  public void setSelected(String pSelected)
  {
    mSelected = pSelected;
  }

  public float getMapping()
  {
    return mMapping;
  }

  public void setMapping(float pMapping)
  {
    mMapping = pMapping;
  }

  public float getMax()
  {
    return mMax;
  }

  public void setMax(float pMax)
  {
    mMax = pMax;
  }

  //Populates a RankProperty from its property XML node
  protected static RankProperty fromXmlParser(SearchMessageNode pXml)
  {
    // Always returns a new object; the node is not checked to be a property element.
    RankProperty rp = new RankProperty();
    // The score comes from the node's element value, not from an attribute.
    rp.setScore(pXml.getFloatElementVal());
    rp.setName(pXml.getStringAttrVal(NAME));
    rp.setExists(pXml.getBoolAttrVal(EXISTS, true));
    // PropType.valueOf looks the name up among its constants and gives null for a missing or
    // unknown name.
    rp.setType(PropType.valueOf(pXml.getStringAttrVal(TYPE)));
    rp.setWeight(pXml.getFloatAttrVal(WEIGHT));
    rp.setValue(pXml.getStringAttrVal(VALUE));
    rp.setMapping(pXml.getFloatAttrVal(MAPPING));
    rp.setMax(pXml.getFloatAttrVal(MAX));
    rp.setMaxRank(pXml.getIntAttrVal(MAXRANK));
    rp.setRank(pXml.getIntAttrVal(RANK));
    rp.setSelected(pXml.getStringAttrVal(SELECTED));
    return rp;
  }

  public String getRequestTag()
  {
    return PROPERTY;
  }

  protected void getAttributeXML(StringBuilder pSB)
    throws IncompleteCommandException
  {
    // Attributes are written in a different order from the one the parser reads them in: here rank
    // comes before max and maxrank.
    appendOptionalAttr(pSB, NAME, getName());
    // Boolean, numeric and type values go through appendOptionalAttr overloads, the same as the
    // strings; whether a value is left out depends on those helpers.
    appendOptionalAttr(pSB, EXISTS, isExists());
    appendOptionalAttr(pSB, TYPE, getType());
    appendOptionalAttr(pSB, WEIGHT, getWeight());
    appendOptionalAttr(pSB, VALUE, getValue());
    appendOptionalAttr(pSB, SELECTED, getSelected());
    appendOptionalAttr(pSB, MAPPING, getMapping());
    appendOptionalAttr(pSB, RANK, getRank());
    appendOptionalAttr(pSB, MAX, getMax());
    appendOptionalAttr(pSB, MAXRANK, getMaxRank());
  }

  protected void getBodyXML(StringBuilder pSB)
    throws IncompleteCommandException
  {
    // The score goes through the required-value helper, while every attribute goes through an
    // optional one.
    appendRequiredValue(pSB, getScore());
  }
}
