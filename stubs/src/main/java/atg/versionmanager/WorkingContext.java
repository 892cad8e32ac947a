// Stand-in for the host's per-thread working context of versioned assets.
package atg.versionmanager;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * A stack, per thread, of the development lines asset lookups work on; the top one is current.
 */
public class WorkingContext {

  private static final ThreadLocal<Deque<DevelopmentLine>> sLines = new ThreadLocal<Deque<DevelopmentLine>>() {
    @Override
    protected Deque<DevelopmentLine> initialValue() {
      return new ArrayDeque<DevelopmentLine>();
    }
  };

  /**
   * Makes the line current for this thread until it is popped.
   */
  public static void pushDevelopmentLine(DevelopmentLine pLine) {
    sLines.get().push(pLine);
  }

  /**
   * Removes the current line, so the one pushed before it is current again.
   *
   * @return the line removed, or null when none was pushed
   */
  public static DevelopmentLine popDevelopmentLine() {
    return sLines.get().poll();
  }

  /**
   * @return the line on top of this thread's stack, or null
   */
  public static DevelopmentLine getCurrentDevelopmentLine() {
    return sLines.get().peek();
  }
}
