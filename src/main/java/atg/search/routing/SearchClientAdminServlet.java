package atg.search.routing;

import atg.nucleus.Nucleus;
import atg.search.client.SearchClientException;
import atg.search.client.SearchClientService;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Arrays;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The admin page of a search client component: its connection settings and the search
 * environments of the server it is connected to.
 */
public class SearchClientAdminServlet extends HttpServlet {

  private SearchClientService mService;

  /**
   * Constructor.
   * @param pService the search client component
   * @param pNucleus the nucleus the component lives in; the page reads only the component
   */
  public SearchClientAdminServlet(SearchClientService pService, Nucleus pNucleus) {
    mService = pService;
  }

  protected void doGet(HttpServletRequest pRequest, HttpServletResponse pResponse) throws IOException {
    pResponse.setContentType("text/html");
    PrintWriter out = pResponse.getWriter();
    out.println("<h2>" + mService.getAbsoluteName() + "</h2>");
    out.println("<p>Primary connection: " + mService.getPrimaryConnection() + "</p>");
    out.println("<p>Failover connections: " + Arrays.toString(mService.getFailoverConnections()) + "</p>");
    out.println("<p>Attempts before failover: " + mService.getMaxAttemptsBeforeFailover() + "</p>");
    try {
      out.println("<p>Search environments: " + mService.getSearchEnvironmentTargets() + "</p>");
    }
    catch (SearchClientException e) {
      out.println("<p>Search is not available: " + e.getMessage() + "</p>");
    }
  }
}
