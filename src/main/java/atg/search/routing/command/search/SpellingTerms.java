package atg.search.routing.command.search;

import atg.search.routing.MergeException;

import java.util.List;

/** <b>PUBLIC API</b>
  * Provides functionality to merge multiple SpellingTerm objects.
  *
  */
  class SpellingTerms
{
  public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/SpellingTerms.java#2 $$Change: 651448 $";

  /**
   * Static function to properly merge two lists of SpellingTerms
   * into one by combining data when possible and accepting the term
   * with the most relevant suggestions/freq when the data isn't
   * combinable.
   *
   * @param pExistingSpellingTerms the list of registered spelling terms,
   *  note this list we be overwritten in the case of a term collision and
   *  therefore it should not be used after this function has been called
   * @param pSpellingTerms the newly given spelling terms
   *
   * @exception MergeException declared for callers; lists of different
   *  sizes are left unmerged
   */
  public static void merge(List<SpellingTerm> pExistingSpellingTerms,
                           List<SpellingTerm> pSpellingTerms)
      throws MergeException
  {
    // Terms are paired by index, so both lists must describe the same query split into terms in
    // the same order.
    int numTerms = pExistingSpellingTerms.size();

    // Collection sizes must be equal
    if(numTerms != pSpellingTerms.size()){
	// Lists of different sizes are left as they are without any error. The declared MergeException
	// is never thrown here.
	return;
    }

    // For every current spelling term index
    for(int i = 0; i < numTerms; i++){
      SpellingTerm thisSt = pExistingSpellingTerms.get(i);
      SpellingTerm thatSt = pSpellingTerms.get(i);

      // When the existing term has no suggestions, neither branch below runs, so it stays empty.
      int numThisSuggs = thisSt.mSuggestions.size();
      int numThatSuggs = thatSt.mSuggestions.size();

      if(numThisSuggs > 0 && numThatSuggs == 0){
        // Clear suggestions because the incoming size is zero
        // which must represent an _NULX_ flag
        thisSt.mSuggestions.clear();
      } else if(numThisSuggs != 0 && numThatSuggs > 0){
        /* Can't merge empty set
        *  this           |            that
        *  _NULL_         |          _NULL_  ,(diff)           Take most surely correct
        *  _UNK_          |          _UNK_   , _UNK_ <_NULL_   Take most surely correct
        *  _NULL_/_UNK_   |        non-flags , _UNK_ <_NULL_   Use non-flags
        *  non-flags      |          non-flags                 Merge
        */
        Suggestion firstCurrentSugg = thisSt.mSuggestions.get(0);
        Suggestion firstNewSugg = thatSt.mSuggestions.get(0);

        boolean isCurrentFlag = false;
        boolean isNewFlag     = false;

        // When isFlag is true the value is non-null, so the equals call below cannot meet a null.
        isCurrentFlag = SpellingTerm.isFlag(firstCurrentSugg.getValue());
        isNewFlag     = SpellingTerm.isFlag(firstNewSugg.getValue());

        // Both current and new contain a flag
        if (isCurrentFlag && isNewFlag) {
          // Both are different
          if (!firstCurrentSugg.getValue().equals(firstNewSugg.getValue())) {
            // An existing _unk_ is replaced by the new term's first flag alone.
            if (SpellingTerm.isUnknown(firstCurrentSugg.getValue())) {
              thisSt.mSuggestions.clear();
              thisSt.mSuggestions.add(firstNewSugg);
            }
            else if (!SpellingTerm.isUnknown(firstNewSugg.getValue())) {
              // An existing _null_ gives way to any other flag that is not _unk_.
              if (SpellingTerm.isUnsearchable(firstCurrentSugg.getValue())) {
                thisSt.mSuggestions.clear();
                thisSt.mSuggestions.add(firstNewSugg);
              }
              else if (!SpellingTerm.isUnsearchable(firstNewSugg.getValue())) {
                // Neither flag is _UNK_ or _NULL_, keep both
                thisSt.mSuggestions.addAll(thatSt.mSuggestions);
              }
            }
          }
        } // if(isCurrentFlag && isNewFlag)

        // Current is a flag but the new one isn't
        else if (isCurrentFlag) {
          // Real suggestions replace a flag outright.
          thisSt.mSuggestions.clear();
          thisSt.mSuggestions.addAll(thatSt.mSuggestions);
        }

        // New is a flag but the current one isn't
        else if (isNewFlag) {
          // Do nothing
        }

        // Neither are flags
        else {
          boolean found = false;
          // Matching is by exact value. For example, existing color(3) merged with incoming
          // color(2) and colour(1) gives color(5) and colour(1).
          for(Suggestion thatS : thatSt.mSuggestions){
            for(Suggestion thisS : thisSt.mSuggestions){
              if(thisS.getValue().equals(thatS.getValue())){
                //Suggestion is already filled, add frequency
                thisS.setFreq(thisS.getFreq() + thatS.getFreq());
                found = true;
                break;
              }
            }

            //Suggestion not found to merge, add to list
            if (!found) {
              // The incoming Suggestion object is added itself, not a copy. A later duplicate
              // value in the same incoming list then adds its freq to that shared object.
              thisSt.mSuggestions.add(thatS);
            } else {
              // Reset the found flag
              found = false;
            }
          } // thatSt.mSuggestions iterator
        } // else(thisSt),(that)St != flag
      } // else if(numThisSuggs != 0 && numThatSuggs > 0)
    } // for(int i = 0; i < numTerms; i++)
  } // merge()
}
