package atg.search.routing.command.deploy;

import atg.search.routing.command.RoutingCommandException;
import atg.search.routing.command.SearchEngineCommandResponse;
import atg.search.routing.command.SearchEngineResponse;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 
 * Dynamo search engine search engine command BackupStatus.
 * 
 * <h1>Request Format:</h1>
 * 
 * <pre>
 * &lt;BackupStatus /&gt;
 * </pre>
 * 
 * <h1>Response Format:</h1>
 * 
 * <pre>
 * status message progress
 * </pre>
 * 
 * Where:
 * <ul>
 * <li>status is mapped to a {@link StatusType}</li>
 * <li>message is the message from the search engine</li>
 * <li>progress is the percentage complete, parsed as an integer</li>
 * </ul>
 * 
 * <h1>XML Format Details:</h1>
 * 
 * <pre>
 * &lt;backup message="The copy is in progress." progress='10'/&gt;
 * 
 * &lt;status&gt;Done&lt;status/&gt;
 * or
 * &lt;status&gt;Error&lt;status/&gt;
 * </pre>
 */
public class BackupStatus extends SearchEngineDeployRequest {

	/**
	 * Class version string
	 */
	public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/deploy/BackupStatus.java#2 $$Change: 651448 $";

	/**
	 * Command tag for this class.
	 */
	private static final String COMMAND_NAME = "BackupStatus";

	/**
	 * Enumerates the various backup status types we expect to get from the
	 * response.
	 */
	public static class StatusType extends atg.core.util.Enum {
		/**
		 * Class version string
		 */
		public static final String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/deploy/BackupStatus.java#2 $$Change: 651448 $";

		/**
		 * Private, so the four constants below are the only status values. getStatusTypeForName
		 * resolves the engine's text to one of them by name.
		 */
		private StatusType(String pStatus, int pStatusAsValue) {
			super(pStatus, pStatusAsValue);
		}

		/**
		 * Default "nothing is happening at the moment" status type.
		 */
		public static final StatusType NONE = new StatusType("None", 0);

		/**
		 * The indication that the copy data is currently being copied
		 * asynchronously.
		 */
		public static final StatusType COPYING = new StatusType("Copying", 1);

		/**
		 * This is what the response comes back as when the backup is done.
		 */
		public static final StatusType DONE = new StatusType("Done", 2);

		/**
		 * This is what the response comes back as when the backup is in an
		 * error state.
		 */
		public static final StatusType ERROR = new StatusType("Error", 3);

		/**
		 * Return a StatusType for a given String value, or null if not found.
		 *
		 * @param pName
		 *            the String version of the status type
		 * @return the StatusType corresponding to the String, or null
		 */
		public static StatusType getStatusTypeForName(final String pName) {
			// Returns null for text that matches none of the constants. Callers of
			// Response.getStatus see NONE in that case.
			return (StatusType) lookup(StatusType.class, pName);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getRequestTag() {
		return COMMAND_NAME;
	}

	/**
	 * Wraps a {@link SearchEngineResponse} to return elements for fields
	 * specific to this {@link BackupStatus} command.
	 */
	public static class Response extends SearchEngineCommandResponse {
		public static final String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/deploy/BackupStatus.java#2 $$Change: 651448 $";

		/**
		 * The current backup status.
		 */
		StatusType mStatus;

		/**
		 * A more descriptive message from the search engine.
		 */
		private String mMessage;

		/**
		 * The percentage complete for the backup process.
		 */
		private int mProgress = -1;

		/**
		 * Getter for target status.
		 * 
		 * @return backup status
		 */
		public StatusType getStatus() {
			// A null status becomes NONE, so callers never receive null here.
			return (mStatus == null) ? StatusType.NONE : mStatus;
		}

		/**
		 * Setter for target status.
		 * 
		 * @param pStatus
		 *            backup status
		 */
		public void setStatus(StatusType pStatus) {
			mStatus = pStatus;
		}

		/**
		 * Getter for the progress.
		 * 
		 * @return the progress
		 */
		public int getProgress() {
			return mProgress;
		}

		/**
		 * Setter for the progress.
		 * 
		 * @param pProgress
		 *            the progress to set
		 */
		public void setProgress(int pProgress) {
			mProgress = pProgress;
		}

		/**
		 * Creates a new BackupStatus.Response from a SearchEngineResponse.
		 * 
		 * @param pResponse
		 *            The SearchEngineResponse to wrap.
		 */
		public Response(SearchEngineResponse pResponse) throws SAXException, IOException, ParserConfigurationException {
			super(pResponse);
			// The handler collects status, message and progress during parsing, and they are
			// copied onto this response afterwards.
			final BackupStatusHandler handler = (BackupStatusHandler) parseResponse(new BackupStatusHandler(), pResponse);
			setStatus(handler.getStatus());
			setMessage(handler.getMessage());
			// Progress stays -1 when the engine sent no usable progress attribute and the status
			// was not Done.
			setProgress(handler.getProgress());
		}

		/**
		 * Setter for the message from the search engine.
		 * 
		 * @param pMessage
		 *            the message to set
		 */
		public void setMessage(String pMessage) {
			mMessage = pMessage;
		}

		/**
		 * Getter for the message from the search engine.
		 * 
		 * @return the message
		 */
		public String getMessage() {
			return mMessage;
		}
	}

	/**
	 * Handles parsing the results of this request: the 'message' and
	 * 'progress' attributes and the text of the &lt;status&gt; element.
	 */
	private static class BackupStatusHandler extends DefaultHandler {

		/**
		 * Class version string
		 */
		public static final String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/deploy/BackupStatus.java#2 $$Change: 651448 $";

		/**
		 * A place to hold XML element values temporarily.
		 */
		String mCurrentElementVal = "";

		/**
		 * The current backup status.
		 */
		StatusType mStatus;

		/**
		 * Response attribute 'message'.
		 */
		String mMessage;

		/**
		 * Response attribute 'progress', from 0 to 100.
		 */
		int mProgress = -1;

		/**
		 * Getter for target status.
		 * 
		 * @return backup status
		 */
		public StatusType getStatus() {
			return mStatus;
		}

		/**
		 * Setter for target status.
		 * 
		 * @param pStatus
		 *            backup status
		 */
		public void setStatus(StatusType pStatus) {
			mStatus = pStatus;
		}
		
		/**
		 * Gets the backup progress (0 to 100) percentage.
		 * 
		 * @return the backup progress
		 */
		public int getProgress() {
		  return mProgress;
		}
		
		/**
		 * Sets the backup progress (0 to 100) percentage.
		 * 
		 * @param pProgress the backup progress percentage to set
		 */
		public void setProgress(int pProgress) {
		  mProgress = pProgress;
		}
		
		/**
		 * Gets the backup message.
		 * 
		 * @return the message
		 */
		public String getMessage() {
		  return mMessage;
		}
		
		/**
		 * Sets the backup message.
		 * 
		 * @param pMessage the backup message to set
		 */
		public void setMessage(String pMessage) {
		  mMessage = pMessage;
		}
		
		/* (non-Javadoc)
		 * @see org.xml.sax.helpers.DefaultHandler#startElement(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes)
		 */
		@Override
		public void startElement(String pNamespaceUri, String pLocalName, String pQName, Attributes pAttributes) throws SAXException {

			/* Read the message and progress attributes of the element. */
			String lMessage = pAttributes.getValue("message");
			// Only an element with a "message" attribute replaces the message, so an earlier one
			// survives elements that lack it. The value kept comes from the last such element.
			if (lMessage != null) {
			  setMessage(lMessage);
			}
			String lProgress = pAttributes.getValue("progress");
			// Progress is only touched when the attribute is present and non-empty, so an earlier
			// value survives elements that lack it.
			if (lProgress != null && !lProgress.isEmpty()) {
			  try {
			    setProgress(Integer.parseInt(lProgress));
			  } catch (NumberFormatException pNfe) {
			    // Unparsable text such as "10%" resets progress to -1, the same value as never
			    // having received one.
			    setProgress(-1);
			  }
			}
			
			/* Start collecting the text of the new element. */
			mCurrentElementVal = "";
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.xml.sax.helpers.DefaultHandler#endElement(java.lang.String,
		 * java.lang.String, java.lang.String)
		 */
		@Override
		public void endElement(String pNamespaceUri, String pLocalName, String pQName) throws SAXException {

			// Only the status element is acted on, matched by qualified name. The text of other
			// elements is collected and then dropped.
			if (pQName.equals("status")) {
				// Map the string to the enum.
				setStatus(StatusType.getStatusTypeForName(mCurrentElementVal));
				/* If the response contains DONE, it may not have a progress attribute.
				 * If this is the case set it to 100%.
				 */
				if (mStatus != null && mStatus == StatusType.DONE) {
					// A Done response may omit progress, so it is forced to 100. This runs after
					// the attributes were read, so it overrides any smaller progress value sent.
					setProgress(100);
				}
			}

		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.xml.sax.helpers.DefaultHandler#characters(char[], int, int)
		 */
		@Override
		public void characters(char[] pCh, int pStart, int pLength) throws SAXException {
			// The parser may deliver one element's text in several chunks, so the pieces are
			// appended rather than assigned. The buffer is reset at each start tag.
			mCurrentElementVal += new String(pCh, pStart, pLength);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see atg.search.routing.command.SearchEngineRequest#processResponse(atg.search.routing.command.SearchEngineResponse)
	 */
	@Override
	public SearchEngineCommandResponse processResponse(SearchEngineResponse pResponse) throws RoutingCommandException {
		// The three parsing exceptions from the constructor are each rethrown as
		// RoutingCommandException, the only checked exception this method declares.
		try {
			return new Response(pResponse);
		} catch (IOException pIoException) {
			throw new RoutingCommandException(pIoException);
		} catch (ParserConfigurationException pParserConfigurationException) {
			throw new RoutingCommandException(pParserConfigurationException);
		} catch (SAXException pSAXException) {
			throw new RoutingCommandException(pSAXException);
		}
	}

}
