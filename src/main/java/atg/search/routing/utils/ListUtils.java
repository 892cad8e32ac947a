package atg.search.routing.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * List helpers.
 */
public class ListUtils {

	/**
	 * Makes a modifiable list holding the one given element.
	 * @param pElement the element
	 * @return the list
	 */
	public static <T> List<T> makeList(T pElement) {
		List<T> list = new ArrayList<T>(1);
		list.add(pElement);
		return list;
	}
}
