package atg.search.routing.command.search;

import java.beans.PropertyEditorManager;

/**
 * Defines the relationship between matched statements or items and query.
 *
 **/

public class RelevanceType extends atg.core.util.Enum
{
  public static String CLASS_VERSION =
  "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/RelevanceType.java#2 $$Change: 651448 $";

  /**
   * Private, so STATEMENT and ITEM are the only instances. Their names are what valueOf matches.
   */
  private RelevanceType( String enumName, int ordinalVal )
  {
    super( enumName, ordinalVal );
  } // end RelevanceType( String, int )

  /**
   * Defines the relationship between matched statement and specific query
   */
  public static final RelevanceType STATEMENT =
  new RelevanceType("statement", 0);

  /**
   * Defines the relationship between matched items and specific query
   */
  public static final RelevanceType ITEM =
  new RelevanceType("item", 1);

  static
  {
    // Runs when the class is first initialized, after both constants exist, so JavaBeans property
    // conversion finds RelevanceTypeEditor for this type.
    PropertyEditorManager.registerEditor (RelevanceType.class,
                                       RelevanceType.RelevanceTypeEditor.class);
  } // end static

  /**
   *
   * Defines RelevanceTypeEditor.
   *
   **/
  public static class RelevanceTypeEditor
  extends atg.core.util.Enum.EnumEditor
  {
    public static final String CLASS_VERSION =
     "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/RelevanceType.java#2 $$Change: 651448 $";

    /**
     * Returns the class of the associated Enum type
     **/
    public Class getEnumClass()
    {
      // Tells the shared enum editor which class to look names up in.
      return RelevanceType.class;
    } // end RelevanceTypeEditor.getEnumClass
  } // end class RelevanceType.RelevanceTypeEditor
  
  /**
   * Gets RelevanceType associated with label
   *
   * @param pName Name of the RelevanceType enum.
   *
   * @return RelevanceType enum.
   **/
  public static RelevanceType valueOf( String pName )
  {
    // Looks up by enum name, such as statement or item, within this class.
    return (RelevanceType)lookup( RelevanceType.class, pName );
  } // end RelevanceType.valueOf()

} // end class RelevanceType
