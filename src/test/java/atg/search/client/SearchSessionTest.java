/*
 * Checks how SearchSession stores page offset info by page number: info put under page n serves
 * page n+1, null stands for page 0, a repeated key keeps the first value, and a key past the end
 * is not stored.
 */
package atg.search.client;

import static org.junit.jupiter.api.Assertions.*;

import atg.search.routing.command.search.PageOffsetInfo;

import org.junit.jupiter.api.Test;

public class SearchSessionTest {

  @Test
  public void offsetsStoredUnderAPageServeTheNextPage() {
    SearchSession session = new SearchSession();
    PageOffsetInfo a = new PageOffsetInfo("d1:3");
    PageOffsetInfo b = new PageOffsetInfo("d2:7");
    // Trace: null stores a for page 1, 1 stores b for page 2, the second put under 1 leaves b in
    // place, and the put under 5 leaves the count at 2, so pages 0 and 3 give null.
    session.putPageOffsetInfo(null, a);
    session.putPageOffsetInfo(1, b);
    session.putPageOffsetInfo(1, new PageOffsetInfo("d3:1"));
    session.putPageOffsetInfo(5, new PageOffsetInfo("d4:1"));
    assertEquals(2, session.getPageCount());
    assertNull(session.getPageOffsetInfo(0));
    assertSame(a, session.getPageOffsetInfo(1));
    assertSame(b, session.getPageOffsetInfo(2));
    assertNull(session.getPageOffsetInfo(3));
  }
}
