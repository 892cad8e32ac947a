package atg.search.routing.command.indexing;

/**
 * Enumeration to define an indexing layer.
 */
public class IndexingLayer extends atg.core.util.Enum
{

  //-------------------------------------
  // Package Members
  //-------------------------------------

  /**
   * This class's version
   */
  public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/indexing/IndexingLayer.java#2 $$Change: 651448 $";

  //-------------------------------------
  // Constructor
  //-------------------------------------

  /**
   * Creates a new Layer instance with the ordinal and enum name.
   * Instances of this class defined as constants
   * @param pEnumName the enum name.
   * @param pOrdinal the enum ordinal.
   */
  private IndexingLayer(String pEnumName, int pOrdinal)
  {
    // Ordinals are 0 and 1. Commands choose a layer by returning one of these constants.
    super (pEnumName, pOrdinal);
  }

  //-------------------------------------
  // Constants
  //-------------------------------------

  public static final IndexingLayer LOGICAL  = new IndexingLayer("logical", 0);
  /**
   * IndexDocument and GeneratePhysicalPartitionGUID use this layer. DeleteItem and the FAQ
   * commands use LOGICAL.
   */
  public static final IndexingLayer PHYSICAL = new IndexingLayer("physical", 1);
}
