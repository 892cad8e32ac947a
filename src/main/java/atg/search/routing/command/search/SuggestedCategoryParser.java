/*
 * Collects the suggested categories under a response node's "categories" child, turning each child
 * element of it into a SuggestedCategory in document order.
 */
package atg.search.routing.command.search;

import atg.search.routing.utils.SearchMessageNode;

import java.util.ArrayList;
import java.util.List;

public class SuggestedCategoryParser {
  public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/SuggestedCategoryParser.java#2 $$Change: 651448 $";

  private static final String CATEGORIES = "categories";

  /**
   * Returns null when there is no "categories" child, and an empty list when that child has no
   * children. Each child is parsed without checking its tag name.
   */
  public static List getSuggestedCategories(SearchMessageNode pRoot) {
    ArrayList suggestedCats = null;

    SearchMessageNode catSuggestionsIDX = pRoot.getChild(CATEGORIES);
    if (catSuggestionsIDX != null) {
      suggestedCats = new ArrayList();

      for (SearchMessageNode catCXML : catSuggestionsIDX.getChildren()) {
        SuggestedCategory sc = SuggestedCategory.fromXmlParser(catCXML);
        suggestedCats.add(sc);
      }
    }

    return suggestedCats;
  }
}
