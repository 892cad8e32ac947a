package atg.search.routing.utils;

import java.util.Arrays;

/**
 * Null-safe value comparison used by the equals methods of the XML parts.
 */
public class Diff {

	/**
	 * Compares two values with equals. Two nulls are equal; a null and a non-null are not.
	 * Primitives arrive boxed; lists compare in order.
	 * @param pFirst a value
	 * @param pSecond another value
	 * @return true if the values are equal
	 */
	public static boolean compare(Object pFirst, Object pSecond) {
		if (pFirst == null || pSecond == null) {
			return pFirst == pSecond;
		}
		return pFirst.equals(pSecond);
	}

	/**
	 * Compares two arrays element by element.
	 * @param pFirst an array
	 * @param pSecond another array
	 * @return true if both are null, or both hold equal elements in the same order
	 */
	public static boolean compare(Object[] pFirst, Object[] pSecond) {
		return Arrays.equals(pFirst, pSecond);
	}
}
