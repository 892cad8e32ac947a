/*
 * Pins the exact message text that ObjectException and LanguageNotFoundException build from their
 * arguments.
 */
package atg.search.exception;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

public class ExceptionMessagesTest {

  @Test
  public void messagesNameTheObjectAndLanguage() {
    assertEquals("save failed. id=7, item-desciptor=doc", new ObjectException("save failed", null, "7", "doc").getMessage());
    // A blank message falls back to "Object not found", and the missing id and descriptor print as
    // null.
    assertEquals("Object not found. id=null, item-desciptor=null", new ObjectException(" ").getMessage());
    // With no message the text names the language; with a message, the language is appended as
    // languageName.
    assertEquals("Language 'fr' not found", new LanguageNotFoundException(null, null, "fr").getMessage());
    assertEquals("lookup failed. languageName=fr", new LanguageNotFoundException("lookup failed", null, "fr").getMessage());
  }
}
