// Stand-in for the host's base of page components (droplets).
package atg.servlet;

import atg.nucleus.GenericService;

import java.io.IOException;

import javax.servlet.ServletException;

/**
 * A component a page calls to render part of itself.
 */
public abstract class DynamoServlet extends GenericService {

  /**
   * Renders this component's part of the page.
   */
  public abstract void service(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws ServletException, IOException;
}
