// Stand-in for the host component framework's base component: logging, its nucleus and path,
// and the start/stop lifecycle.
package atg.nucleus;

import java.io.PrintStream;
import java.text.MessageFormat;

import javax.servlet.Servlet;

/**
 * Base of the components: logging switches, log methods writing to standard out and standard
 * error, the nucleus and path the component is registered under, and start/stop hooks.
 */
public class GenericService {

  private boolean mLoggingDebug = false;

  private boolean mLoggingWarning = true;

  private boolean mLoggingError = true;

  private Nucleus mNucleus;

  private String mAbsoluteName;

  /**
   * Creates a component that is not yet registered.
   */
  public GenericService() {
  }

  /** @return whether debug messages are logged (default false) */
  public boolean isLoggingDebug() {
    return mLoggingDebug;
  }

  /** @return whether warnings are logged (default true) */
  public boolean isLoggingWarning() {
    return mLoggingWarning;
  }

  /** @return whether errors are logged (default true) */
  public boolean isLoggingError() {
    return mLoggingError;
  }

  /** @return the nucleus this component is registered with, or null */
  public Nucleus getNucleus() {
    return mNucleus;
  }

  /** @param pNucleus the nucleus this component is registered with */
  public void setNucleus(Nucleus pNucleus) {
    mNucleus = pNucleus;
  }

  /** @return the path this component is registered under, or null */
  public String getAbsoluteName() {
    return mAbsoluteName;
  }

  /** @param pAbsoluteName the path this component is registered under */
  public void setAbsoluteName(String pAbsoluteName) {
    mAbsoluteName = pAbsoluteName;
  }

  /**
   * Starts the component, once its properties are set, by calling doStartService.
   */
  public void startService() throws ServiceException {
    doStartService();
  }

  /**
   * Hook run when the component starts; does nothing here.
   */
  public void doStartService() throws ServiceException {
  }

  /**
   * Hook run when the component stops; does nothing here.
   */
  public void doStopService() throws ServiceException {
  }

  /**
   * Creates the servlet that shows this component to an administrator; none here.
   */
  protected Servlet createAdminServlet() {
    return null;
  }

  /** Logs a debug message to standard out. */
  public void logDebug(String pMessage) {
    log(System.out, "debug", pMessage, null);
  }

  /** Logs an info message to standard out. */
  public void logInfo(String pMessage) {
    log(System.out, "info", pMessage, null);
  }

  /** Logs a warning to standard error. */
  public void logWarning(String pMessage) {
    log(System.err, "warning", pMessage, null);
  }

  /** Logs a warning and a failure to standard error. */
  public void logWarning(String pMessage, Throwable pThrowable) {
    log(System.err, "warning", pMessage, pThrowable);
  }

  /** Logs an error to standard error. */
  public void logError(String pMessage) {
    log(System.err, "error", pMessage, null);
  }

  /** Logs an error and a failure to standard error. */
  public void logError(String pMessage, Throwable pThrowable) {
    log(System.err, "error", pMessage, pThrowable);
  }

  /** Formats the pattern with the arguments and logs it as debug, when debug is on. */
  public void vlogDebug(String pPattern, Object... pArgs) {
    if (isLoggingDebug()) {
      logDebug(format(pPattern, pArgs));
    }
  }

  /** Formats the pattern with the arguments and logs it as an error, when errors are on. */
  public void vlogError(String pPattern, Object... pArgs) {
    if (isLoggingError()) {
      logError(format(pPattern, pArgs));
    }
  }

  /** Formats the pattern and logs it as an error with the failure, when errors are on. */
  public void vlogError(Throwable pThrowable, String pPattern, Object... pArgs) {
    if (isLoggingError()) {
      logError(format(pPattern, pArgs), pThrowable);
    }
  }

  /** Formats the pattern and logs it as a warning with the failure, when warnings are on. */
  public void vlogWarning(Throwable pThrowable, String pPattern, Object... pArgs) {
    if (isLoggingWarning()) {
      logWarning(format(pPattern, pArgs), pThrowable);
    }
  }

  /**
   * Formats with MessageFormat; a pattern it cannot format is returned as is.
   */
  private static String format(String pPattern, Object[] pArgs) {
    try {
      return MessageFormat.format(pPattern, pArgs);
    } catch (IllegalArgumentException e) {
      return pPattern;
    }
  }

  /**
   * Writes one log line, prefixed by level and component path, then the failure's stack trace.
   */
  private void log(PrintStream pOut, String pLevel, String pMessage, Throwable pThrowable) {
    pOut.println("**** " + pLevel + "\t" + getAbsoluteName() + "\t" + pMessage);
    if (pThrowable != null) {
      pThrowable.printStackTrace(pOut);
    }
  }
}
