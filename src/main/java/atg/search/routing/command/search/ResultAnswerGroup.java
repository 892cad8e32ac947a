/*
 * Makes a Result the representative of an answer group, so the group's score and document are read
 * straight from that Result.
 */
package atg.search.routing.command.search;

/**
 * An <code>InternalAnswerGroup</code> whose representative is a
 * <code>Result</code>.
 * 
 */
class ResultAnswerGroup extends InternalAnswerGroup {
  
  public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/ResultAnswerGroup.java#2 $$Change: 651448 $";

  /**
   * Stays null until setRepresentative runs, so getScore and getDocument throw
   * NullPointerException if called first.
   */
  Result mRepresentative = null;

  @Override
  public float getScore() {
    return mRepresentative.getScore();
  }

  @Override
  public Document getDocument() {
    return mRepresentative.getDocument();
  }

  @Override
  public Groupable getRepresentative() {
    return mRepresentative;
  }

  @Override
  public void setRepresentative(Groupable pRep) {
    // Any Groupable that is not a Result fails here with ClassCastException.
    mRepresentative = (Result)pRep;
  }
}
