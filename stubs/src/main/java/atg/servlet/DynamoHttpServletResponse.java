// Stand-in for the host's page response: it records redirects. It runs outside a servlet
// container, so the other members answer as a response that writes nowhere.
package atg.servlet;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collection;
import java.util.Collections;
import java.util.Locale;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;

/**
 * A response that records the target of the last redirect, local or not.
 */
public class DynamoHttpServletResponse implements HttpServletResponse {

  private String mRedirect;

  private StringWriter mBody = new StringWriter();

  private PrintWriter mWriter = new PrintWriter(mBody, true);

  private int mStatus = SC_OK;

  /**
   * @return the target of the last redirect, or null when there was none
   */
  public String getRedirect() {
    return mRedirect;
  }

  /**
   * Redirects to a URL on this server; here that records it.
   */
  public void sendLocalRedirect(String pURL, DynamoHttpServletRequest pRequest) throws IOException {
    sendRedirect(pURL);
  }

  @Override
  public void sendRedirect(String pURL) throws IOException {
    mRedirect = pURL;
    mStatus = SC_FOUND;
  }

  @Override
  public String encodeRedirectURL(String pURL) {
    return pURL;
  }

  @Override
  public String encodeURL(String pURL) {
    return pURL;
  }

  @Override
  public void setStatus(int pStatus) {
    mStatus = pStatus;
  }

  @Override
  public int getStatus() {
    return mStatus;
  }

  @Override
  public void sendError(int pStatus) {
    mStatus = pStatus;
  }

  @Override
  public void sendError(int pStatus, String pMessage) {
    mStatus = pStatus;
  }

  // The members below answer as a response with no headers, cookies or body does.

  @Override @Deprecated public String encodeUrl(String pURL) { return pURL; }
  @Override @Deprecated public String encodeRedirectUrl(String pURL) { return pURL; }
  @Override @Deprecated public void setStatus(int pStatus, String pMessage) { mStatus = pStatus; }
  @Override public void addCookie(Cookie pCookie) { }
  @Override public boolean containsHeader(String pName) { return false; }
  @Override public void setDateHeader(String pName, long pDate) { }
  @Override public void addDateHeader(String pName, long pDate) { }
  @Override public void setHeader(String pName, String pValue) { }
  @Override public void addHeader(String pName, String pValue) { }
  @Override public void setIntHeader(String pName, int pValue) { }
  @Override public void addIntHeader(String pName, int pValue) { }
  @Override public String getHeader(String pName) { return null; }
  @Override public Collection<String> getHeaders(String pName) { return Collections.emptyList(); }
  @Override public Collection<String> getHeaderNames() { return Collections.emptyList(); }
  @Override public String getCharacterEncoding() { return "ISO-8859-1"; }
  @Override public String getContentType() { return null; }
  @Override public ServletOutputStream getOutputStream() { return null; }
  @Override public PrintWriter getWriter() { return mWriter; }

  /**
   * @return the text written to the response
   */
  public String getWrittenText() {
    return mBody.toString();
  }
  @Override public void setCharacterEncoding(String pCharset) { }
  @Override public void setContentLength(int pLength) { }
  @Override public void setContentLengthLong(long pLength) { }
  @Override public void setContentType(String pType) { }
  @Override public void setBufferSize(int pSize) { }
  @Override public int getBufferSize() { return 0; }
  @Override public void flushBuffer() { }
  @Override public void resetBuffer() { }
  @Override public boolean isCommitted() { return false; }
  @Override public void reset() { }
  @Override public void setLocale(Locale pLocale) { }
  @Override public Locale getLocale() { return Locale.getDefault(); }
}
