package atg.search.routing.utils;

/**
 * Computes hash values that are the same on every JVM, so that a command hashed by one process
 * picks the same box of a cluster as in any other.
 */
public class HashUtil {

	private static final long FNV_OFFSET_BASIS = 0xcbf29ce484222325L;
	private static final long FNV_PRIME = 0x100000001b3L;

	/**
	 * Hashes the characters of a string with the 64-bit FNV-1a function.
	 * @param pString the string; null hashes like the empty string
	 * @return the hash
	 */
	public static long hash(String pString) {
		long hash = FNV_OFFSET_BASIS;
		if (pString != null) {
			for (int i = 0; i < pString.length(); i++) {
				char c = pString.charAt(i);
				hash = (hash ^ (c & 0xff)) * FNV_PRIME;
				hash = (hash ^ (c >>> 8)) * FNV_PRIME;
			}
		}
		return hash;
	}
}
