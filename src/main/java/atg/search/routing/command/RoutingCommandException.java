package atg.search.routing.command;

import atg.search.routing.RoutingException;

/**
 * The super class of all exceptions thrown by the command routing layer. "Convenience"
 * constructors are provided that separate the encapsulation/rethrow operation, simply
 * via appropriately named constructors that match the super class's constructors.
 * <P>
 * 
 */

public class RoutingCommandException extends RoutingException {
  public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/RoutingCommandException.java#2 $$Change: 651448 $";




  //-----------------------------------
  /**
   * Constructs an <code>RoutingCommandException</code> with the given message.
   */
  public RoutingCommandException (String pMessage)
  {
    // The three constructors mirror the RoutingException ones, so a caught failure can be rethrown
    // as this type with or without a message.
    super(pMessage);
  }

  //-----------------------------------
  /**
   * Constructs an <code>RoutingCommandException</code> with the given
   * encapsulated Throwable.
   */
  public RoutingCommandException (Throwable pThrowable)
  {
    super(pThrowable);
  }


  /**
   * Constructs an <code>RoutingCommandException</code> with the given message,
   * and the encapsulated Throwable.
   */
  public RoutingCommandException (String pMessage, Throwable pThrowable)
  {
    // Use when adding context to a rethrown failure; both the message and the cause go to the
    // superclass.
    super(pMessage, pThrowable);
  }

  
} // end RoutingCommandException
// ============================================================================
