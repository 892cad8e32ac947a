// Stand-in for the host's page request: parameters, headers, attributes, name resolution
// through the nucleus, and a record of the open parameters rendered. It runs outside a
// servlet container, so the members below the state ones answer as an empty request does.
package atg.servlet;

import atg.nucleus.Nucleus;
import atg.nucleus.naming.ParameterName;

import java.io.BufferedReader;
import java.io.IOException;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.AsyncContext;
import javax.servlet.DispatcherType;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpUpgradeHandler;
import javax.servlet.http.Part;

/**
 * A request holding its parameters (any object), headers and attributes.
 */
public class DynamoHttpServletRequest implements HttpServletRequest {

  private final Map<String, Object> mParameters = new HashMap<String, Object>();

  private final Map<String, String> mHeaders = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);

  private final Map<String, Object> mAttributes = new HashMap<String, Object>();

  private final List<String> mRenderedParameters = new ArrayList<String>();

  private Nucleus mNucleus;

  private DynamoHttpServletResponse mResponse;

  /**
   * Sets a parameter, which an open parameter rendered later can read.
   */
  public void setParameter(String pName, Object pValue) {
    mParameters.put(pName, pValue);
  }

  /**
   * @return the parameter's value, or null when it is absent or the name is null
   */
  public Object getObjectParameter(ParameterName pName) {
    return pName == null ? null : mParameters.get(pName.getName());
  }

  /**
   * Sets a header; header names ignore case.
   */
  public void setHeader(String pName, String pValue) {
    mHeaders.put(pName, pValue);
  }

  /**
   * @param pNucleus the nucleus that resolves names; when null the global nucleus does
   */
  public void setNucleus(Nucleus pNucleus) {
    mNucleus = pNucleus;
  }

  /**
   * @return the component registered under the path, or null
   */
  public Object resolveName(String pPath) {
    return resolveName(pPath, true);
  }

  /**
   * @return the component registered under the path, or null
   */
  public Object resolveName(String pPath, boolean pCreate) {
    Nucleus nucleus = mNucleus != null ? mNucleus : Nucleus.getGlobalNucleus();
    return nucleus == null ? null : nucleus.resolveName(pPath, pCreate);
  }

  /**
   * @return the response that goes with this request
   */
  public DynamoHttpServletResponse getResponse() {
    return mResponse;
  }

  /**
   * @param pResponse the response that goes with this request
   */
  public void setResponse(DynamoHttpServletResponse pResponse) {
    mResponse = pResponse;
  }

  /**
   * Renders an open parameter of the page; here that records its name.
   *
   * @return true, the parameter was rendered
   */
  public boolean serviceLocalParameter(ParameterName pName, ServletRequest pRequest, ServletResponse pResponse)
    throws ServletException, IOException {
    // Unlike the host's request, which renders the open parameter into the response and reports
    // false when the page has no such parameter, this stub ignores both request and response
    // arguments, writes nothing, only records the name and always returns true; a null name throws
    // here.
    mRenderedParameters.add(pName.getName());
    return true;
  }

  /**
   * @return the names of the open parameters rendered, in order
   */
  public List<String> getRenderedParameters() {
    return mRenderedParameters;
  }

  @Override
  public String getParameter(String pName) {
    Object value = mParameters.get(pName);
    return value == null ? null : value.toString();
  }

  @Override
  public Enumeration<String> getParameterNames() {
    return Collections.enumeration(mParameters.keySet());
  }

  @Override
  public String[] getParameterValues(String pName) {
    String value = getParameter(pName);
    return value == null ? null : new String[] { value };
  }

  @Override
  public Map<String, String[]> getParameterMap() {
    Map<String, String[]> map = new HashMap<String, String[]>();
    for (String name : mParameters.keySet()) {
      map.put(name, getParameterValues(name));
    }
    return map;
  }

  @Override
  public String getHeader(String pName) {
    return mHeaders.get(pName);
  }

  @Override
  public Enumeration<String> getHeaders(String pName) {
    String value = mHeaders.get(pName);
    // The servlet API returns every value sent under a header name, but this stub keeps one value
    // per name, so the enumeration holds at most one.
    return Collections.enumeration(value == null ? Collections.<String>emptyList() : Collections.singletonList(value));
  }

  @Override
  public Enumeration<String> getHeaderNames() {
    return Collections.enumeration(mHeaders.keySet());
  }

  @Override
  public int getIntHeader(String pName) {
    String value = mHeaders.get(pName);
    return value == null ? -1 : Integer.parseInt(value);
  }

  @Override
  public Object getAttribute(String pName) {
    return mAttributes.get(pName);
  }

  @Override
  public Enumeration<String> getAttributeNames() {
    return Collections.enumeration(mAttributes.keySet());
  }

  @Override
  public void setAttribute(String pName, Object pValue) {
    mAttributes.put(pName, pValue);
  }

  @Override
  public void removeAttribute(String pName) {
    mAttributes.remove(pName);
  }

  // The members below answer as a request with no body, session, user or connection does.

  @Override public long getDateHeader(String pName) { return -1; }
  @Override public String getAuthType() { return null; }
  @Override public Cookie[] getCookies() { return null; }
  @Override public String getMethod() { return "GET"; }
  @Override public String getPathInfo() { return null; }
  @Override public String getPathTranslated() { return null; }
  @Override public String getContextPath() { return ""; }
  @Override public String getQueryString() { return null; }
  @Override public String getRemoteUser() { return null; }
  @Override public boolean isUserInRole(String pRole) { return false; }
  @Override public Principal getUserPrincipal() { return null; }
  @Override public String getRequestedSessionId() { return null; }
  @Override public String getRequestURI() { return ""; }
  @Override public StringBuffer getRequestURL() { return new StringBuffer(); }
  @Override public String getServletPath() { return ""; }
  /**
   * The servlet API creates a session here when pCreate is true; this stub returns null either
   * way.
   */
  @Override public HttpSession getSession(boolean pCreate) { return null; }
  /**
   * The servlet API's no-argument getSession creates a session when none exists, so it never gives
   * null; this stub always gives null.
   */
  @Override public HttpSession getSession() { return null; }
  @Override public String changeSessionId() { throw new IllegalStateException("No session"); }
  @Override public boolean isRequestedSessionIdValid() { return false; }
  @Override public boolean isRequestedSessionIdFromCookie() { return false; }
  @Override public boolean isRequestedSessionIdFromURL() { return false; }
  @Override @Deprecated public boolean isRequestedSessionIdFromUrl() { return false; }
  @Override public boolean authenticate(HttpServletResponse pResponse) { return false; }
  @Override public void login(String pUser, String pPassword) throws ServletException { throw new ServletException("No login"); }
  @Override public void logout() { }
  @Override public Collection<Part> getParts() { return Collections.emptyList(); }
  @Override public Part getPart(String pName) { return null; }
  @Override public <T extends HttpUpgradeHandler> T upgrade(Class<T> pClass) throws ServletException { throw new ServletException("No upgrade"); }
  @Override public String getCharacterEncoding() { return null; }
  @Override public void setCharacterEncoding(String pEncoding) { }
  @Override public int getContentLength() { return -1; }
  @Override public long getContentLengthLong() { return -1; }
  @Override public String getContentType() { return null; }
  @Override public ServletInputStream getInputStream() { return null; }
  @Override public String getProtocol() { return "HTTP/1.1"; }
  @Override public String getScheme() { return "http"; }
  @Override public String getServerName() { return "localhost"; }
  @Override public int getServerPort() { return 80; }
  @Override public BufferedReader getReader() { return null; }
  @Override public String getRemoteAddr() { return null; }
  @Override public String getRemoteHost() { return null; }
  @Override public Locale getLocale() { return Locale.getDefault(); }
  @Override public Enumeration<Locale> getLocales() { return Collections.enumeration(Collections.singletonList(Locale.getDefault())); }
  @Override public boolean isSecure() { return false; }
  @Override public RequestDispatcher getRequestDispatcher(String pPath) { return null; }
  @Override @Deprecated public String getRealPath(String pPath) { return null; }
  @Override public int getRemotePort() { return -1; }
  @Override public String getLocalName() { return null; }
  @Override public String getLocalAddr() { return null; }
  @Override public int getLocalPort() { return -1; }
  @Override public ServletContext getServletContext() { return null; }
  @Override public AsyncContext startAsync() { throw new IllegalStateException("No async"); }
  @Override public AsyncContext startAsync(ServletRequest pRequest, ServletResponse pResponse) { throw new IllegalStateException("No async"); }
  @Override public boolean isAsyncStarted() { return false; }
  @Override public boolean isAsyncSupported() { return false; }
  @Override public AsyncContext getAsyncContext() { throw new IllegalStateException("No async"); }
  @Override public DispatcherType getDispatcherType() { return DispatcherType.REQUEST; }
}
