package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;
import atg.search.routing.utils.Diff;
import atg.search.routing.utils.SearchMessageNode;

import java.io.Serializable;

/** <b>PUBLIC API</b>
  * Serializable object containing results of a statement candidate retrieval.
  *
  */

public class StatementCandidate extends SearchXMLObject implements Serializable {
/**
 * Version stamp string; nothing in this class reads it.
 */
public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/StatementCandidate.java#2 $$Change: 651448 $";

  //=====================================================================
  // basic property fields
  //=====================================================================

  private String mStatement;
  private int mIndex;
  private String mField;
  /**
   * A plain float defaulting to 0, so a missing relevance cannot be told apart from a score of 0.
   */
  private float mRelevance;

  private static final String STATEMENT = "statement";
  private static final String INDEX = "index";
  private static final String FIELD = "field";
  private static final String RELEVANCE = "relevance";

  /**
   * Equality comparison
   *
   * @param  pObject  the object to compare to
   * @return true if the fields are equal
   */
  public boolean equals(Object pObject) {
    // Equal only when statement, index, field and relevance all match. Relevance is compared as a
    // float value.
    StatementCandidate r = (StatementCandidate)pObject;
    return
      Diff.compare(getStatement(), r.getStatement())
      && Diff.compare(getIndex(), r.getIndex())
      && Diff.compare(getField(), r.getField())
      && Diff.compare(getRelevance(), r.getRelevance());
  }

//=====================================================================
  // basic property get/set methods
  //=====================================================================


  /**
   * Produces the statement yielded by the statement generator.
   *
   * @return a String value
   */
  public String getStatement() {
    return mStatement;
  } // getStatement()


  /**
   * Specify statement containing an instance of keyword.
   *
   * @param pStatement a String value
   */
  public void setStatement(String pStatement) {
    mStatement = pStatement;
  } // setStatement()


  /**
   * Produces an index identifying the position of the keyword in the statement
   *
   * @return an int value
   */
  public int getIndex() {
    return mIndex;
  } // getIndex()


  /**
   * Specify an index identifying the position of the keyword in the statement
   *
   * @param pIndex an int value
   */
  public void setIndex(int pIndex) {
    mIndex = pIndex;
  } // setIndex()


  /**
   * Produces the field in the record containing the statement.
   *
   * @return a String value
   */
  public String getField() {
    return mField;
  } // getField()


  /**
   * Specify field in the record containing the statement.
   *
   * @param pField a String value
   */
  public void setField(String pField) {
    mField = pField;
  } // setField()


  /**
   * Produces score indicating relevance of statement
   *
   * @return a float value
   */
  public float getRelevance() {
    return mRelevance;
  } // getRelevance()


  /**
   * Specify score indicating relevance of statement
   *
   * @param  pRelevance a float value
   */
  public void setRelevance(float pRelevance) {
    mRelevance = pRelevance;
  } // setRelevance()


  /**
   * Unserializes this instance from an xml fragment.
   *
   * @param pXml a SearchMessageNode object
   * @return a StatementCandidate object
   */
  protected static StatementCandidate fromXmlParser(SearchMessageNode pXml) {

    StatementCandidate sc = new StatementCandidate();
    // The statement comes from the element text. Index, field and relevance come from attributes.
    sc.setStatement(pXml.getValue());
    sc.setIndex(pXml.getIntAttrVal(INDEX));
    sc.setField(pXml.getStringAttrVal(FIELD));
    sc.setRelevance(pXml.getFloatAttrVal(RELEVANCE));

    return sc;
  } // fromXmlParser()

  /**
   * Gets the request tag for this object.
   * @return the statement tag
   */
  public String getRequestTag()
  {
    return STATEMENT;
  }
  
  @Override
  protected void getAttributeXML(StringBuilder sb)
      throws IncompleteCommandException
    {
      // All three attributes are optional. Index and relevance are primitives, so they always
      // carry a value.
      appendOptionalAttr(sb,INDEX,getIndex());
      appendOptionalAttr(sb,FIELD,getField());
      appendOptionalAttr(sb,RELEVANCE,getRelevance());
    } // getAttributeXML()

  
  /**
   * Serializes the statement as the body of this instance's xml fragment.
   */
  protected void getBodyXML(StringBuilder sb)
    throws IncompleteCommandException
  {
    // The statement is the required body, mirroring how fromXmlParser reads it from the element
    // text.
    appendRequiredValue(sb,getStatement());
  } // getBodyXML()
  
  
} // class StatementCandidate
