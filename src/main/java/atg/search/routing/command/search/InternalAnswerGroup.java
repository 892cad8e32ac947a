/*
 * Abstract group of answers: subclasses supply the score, document and representative item, while
 * this base holds comparison values and a list of member indexes.
 */
package atg.search.routing.command.search;

import java.util.ArrayList;
import java.util.List;

public abstract class InternalAnswerGroup
{
  //-------------------------------------
  /** Class version string */
  public static String CLASS_VERSION =
    "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/InternalAnswerGroup.java#2 $$Change: 651448 $";

  //-------------------------------------
  public abstract float getScore();
  public abstract Document getDocument();
  
  //--------------------------------------
  // Representative and member item handling
  public abstract Groupable getRepresentative();
  public abstract void setRepresentative(Groupable pRepresentative);
   
  /**
   * Returns the field itself, so changes made by callers alter this group's member list.
   */
  public ArrayList<Integer> getMemberIndexes() { return mMemberIndexes; }
  
  public List<Comparable> mCompareValues = new ArrayList<Comparable>();
  public Comparable mCompareValue;
  /**
   * Starts as an empty list rather than null.
   */
  ArrayList<Integer> mMemberIndexes = new ArrayList<Integer>();
  
}
