/*
 * Answer group whose score and document both come from a single CategoryDocument representative.
 */
package atg.search.routing.command.search;

class DocumentAnswerGroup extends InternalAnswerGroup
{
  public static String CLASS_VERSION =
    "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/DocumentAnswerGroup.java#2 $$Change: 651448 $";

  CategoryDocument mRepresentative;  // The representative for this group
  
  public float getScore() {
    return mRepresentative.getScore();
  }

   public Document getDocument()
   {
     return mRepresentative;
   }
  
  public Groupable getRepresentative()
  {
    return mRepresentative;
  }
  
  public void setRepresentative(Groupable pRep)
  {
    // Casts to CategoryDocument, so any other Groupable throws ClassCastException; getScore needs
    // this set first.
    mRepresentative = (CategoryDocument)pRep;
  }
  
}
