/*
 * Builds outgoing HTTP requests. It first checks connectivity, then appends URL-encoded query
 * parameters, sets the method, the If-Modified-Since value and any extra headers, and finally
 * writes any body. The returned connection has not had its response read; the caller reads it and
 * can judge the status with isHttpSuccessful.
 */
package com.talbetec.kundenfibel.utils;

import com.talbetec.kundenfibel.debug.log.DpsLog;
import com.talbetec.kundenfibel.debug.log.DpsLogCategory;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.http.Header;
import org.apache.http.NameValuePair;

@Singleton
public class HttpUtils {

	private final NetworkUtils _networkUtils;

	@Inject
	public HttpUtils(NetworkUtils networkUtils) {
		_networkUtils = networkUtils;
	}

	/**
	 * Opens a connection; the parameters go into the query string, a body is written with the
	 * content type. An ifModifiedSince of 0 sends no such header.
	 *
	 * @return the connection, or null when there is no network
	 */
	public HttpURLConnection createConnection(String url, List<NameValuePair> params, String body,
			List<Header> headers, String contentType, String method, long ifModifiedSince) throws IOException {
		// Without a network no connection is opened at all, so every caller must handle a null
		// result.
		if (!_networkUtils.isNetworkAvailable()) {
			DpsLog.w(DpsLogCategory.LIBRARY, "No network for %s", url);
			return null;
		}
		StringBuilder address = new StringBuilder(url);
		if (params != null) {
			char separator = url.contains("?") ? '&' : '?';
			for (NameValuePair param : params) {
				address.append(separator).append(encode(param.getName())).append('=').append(encode(param.getValue()));
				separator = '&';
			}
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(address.toString()).openConnection();
		connection.setRequestMethod(method);
		connection.setIfModifiedSince(ifModifiedSince);
		// Headers and the content type must be set before getOutputStream, which connects; setting
		// request properties after that throws.
		if (headers != null) {
			for (Header header : headers) {
				connection.setRequestProperty(header.getName(), header.getValue());
			}
		}
		if (body != null) {
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", contentType);
			try (OutputStream stream = connection.getOutputStream()) {
				stream.write(body.getBytes(StandardCharsets.UTF_8));
			}
		}
		return connection;
	}

	private static String encode(String value) {
		// A null name or value is sent as empty, so a with a null value becomes "a="; a space is
		// encoded as +.
		return value == null ? "" : URLEncoder.encode(value, StandardCharsets.UTF_8);
	}

	public static boolean isHttpSuccessful(int httpResponseCode) {
		// Only 2xx codes count; 304 Not Modified, for example, returns false.
		return httpResponseCode >= 200 && httpResponseCode < 300;
	}
}
