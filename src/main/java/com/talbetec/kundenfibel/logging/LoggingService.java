/*
 * Builds client-event records field by field and writes each one as a single warning line in the
 * ANALYTICS log category. createLogBuilder hands out a fresh LogBuilder for each event, and the
 * setters return the builder so calls can chain.
 */
package com.talbetec.kundenfibel.logging;

import com.talbetec.kundenfibel.debug.log.DpsLog;
import com.talbetec.kundenfibel.debug.log.DpsLogCategory;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Client events; send() writes one to the app's log.
 */
@Singleton
public class LoggingService {

	public enum ClientEvent {
		VIEWER_ARTICLE_ERROR
	}

	public enum ClientEventErrorType {
		MISSING_DATA,
		XML_PARSE
	}

	public enum ClientEventUnderlyingReason {
		CANNOT_LOAD_ARTICLE
	}

	@Inject
	public LoggingService() {
	}

	public LogBuilder createLogBuilder() {
		return new LogBuilder();
	}

	/**
	 * The fields are plain and send does not clear them, so a builder used again after send keeps
	 * its earlier values.
	 */
	public static class LogBuilder {

		private String _issueId;
		private ClientEvent _clientEvent;
		private ClientEventErrorType _clientEventErrorType;
		private String _articleId;
		private ClientEventUnderlyingReason _clientEventUnderlyingReason;

		public LogBuilder setIssueId(String issueId) {
			_issueId = issueId;
			return this;
		}

		public LogBuilder setClientEvent(ClientEvent clientEvent) {
			_clientEvent = clientEvent;
			return this;
		}

		public LogBuilder setClientEventErrorType(ClientEventErrorType clientEventErrorType) {
			_clientEventErrorType = clientEventErrorType;
			return this;
		}

		public LogBuilder setArticleId(String articleId) {
			_articleId = articleId;
			return this;
		}

		public LogBuilder setClientEventUnderlyingReason(ClientEventUnderlyingReason clientEventUnderlyingReason) {
			_clientEventUnderlyingReason = clientEventUnderlyingReason;
			return this;
		}

		public void send() {
			// Fields that were never set print as "null". For example, setting only
			// VIEWER_ARTICLE_ERROR logs "VIEWER_ARTICLE_ERROR null (null): issue null, article
			// null".
			DpsLog.w(DpsLogCategory.ANALYTICS, "%s %s (%s): issue %s, article %s", _clientEvent,
					_clientEventErrorType, _clientEventUnderlyingReason, _issueId, _articleId);
		}
	}
}
