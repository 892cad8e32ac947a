package atg.search.routing.command.indexing;

/**
 * IndexingType identifies the different types of indexing work available to be done.
 */
public class IndexingType extends atg.core.util.Enum {

	public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/indexing/IndexingType.java#2 $" + "$Change: 651448 $";

  /**
   * Creates a new IndexingType with the given name and ordinal value.
   * @param typeName It's name
   * @param ordinalValue It's ordinal value in this enumerated data type.
   */
  private IndexingType(String typeName, int ordinalValue) {
    // The ordinal doubles as the code that lookupType accepts.
    super(typeName, ordinalValue);
  }

  public static final IndexingType PRE = new IndexingType("pre", 0);

  public static final IndexingType CONTENT = new IndexingType("content", 1);

  public static final IndexingType POST = new IndexingType("post", 2);

  public static final IndexingType UTIL = new IndexingType("util", 3);

  public static final IndexingType NONE = new IndexingType("none", 4);

  /**
   * This is a count marker, not a real type. Its ordinal 5 equals the number of types before it,
   * so a new type belongs before it with this value raised by one.
   */
  public static final IndexingType NUM_TYPES = new IndexingType("numtypes", 5);

  /**
* getCode returns this Enum's value (which can be used with lookupType)
* 
* @return int
*/
  public int getCode() {
    return getOrdinal();
  }

  /**
   * Method lookupType.
   * @param code type code
   * @return IndexingType
   */
  public static IndexingType lookupType(int code) {
    return (IndexingType) lookup(IndexingType.class, code);
  }

}
