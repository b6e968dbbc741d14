/*
 * Sign-in answers with HTTP 200 whether or not the credentials match, putting 200 or 401 into the
 * XML result's httpResponseCode; only an unreadable POST body gets a 400. start is synchronized
 * and returns at once when a server exists.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

/**
 * Stand-in for the app's two servers, on localhost: the direct-entitlement sign-in service
 * (/entitlement/SignInWithCredentials, version 1 credentials as query parameters, version 2 as an
 * XML body; accounts from stubs/accounts.properties) and the library catalog server
 * (/library.xml, the file stubs/library.xml). Run from the project's root.
 */
public class StubServer {

	public static final int PORT = 18765;

	private static HttpServer _server;

	/**
	 * Starts the server once per process.
	 */
	public static synchronized void start() throws IOException {
		if (_server != null) {
			return;
		}
		Properties accounts = new Properties();
		try (InputStream stream = new FileInputStream("stubs/accounts.properties")) {
			accounts.load(stream);
		}
		_server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
		_server.createContext("/library.xml", exchange -> send(exchange, 200, "application/xml",
				Files.readAllBytes(new File("stubs/library.xml").toPath())));
		_server.createContext("/entitlement/SignInWithCredentials", exchange -> signIn(exchange, accounts));
		_server.start();
	}

	private static void signIn(HttpExchange exchange, Properties accounts) throws IOException {
		Map<String, String> query = new HashMap<String, String>();
		String rawQuery = exchange.getRequestURI().getRawQuery();
		for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
			String[] parts = pair.split("=", 2);
			query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
					parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
		}
		String email = query.get("emailAddress");
		String password = query.get("password");
		if ("POST".equals(exchange.getRequestMethod())) {
			try (InputStream body = exchange.getRequestBody()) {
				Document credentials = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(body);
				email = credentials.getElementsByTagName("emailAddress").item(0).getTextContent();
				password = credentials.getElementsByTagName("password").item(0).getTextContent();
			}
			catch (Exception e) {
				send(exchange, 400, "text/plain", "Bad credentials body".getBytes(StandardCharsets.UTF_8));
				return;
			}
		}
		String result = password != null && password.equals(accounts.getProperty(email))
				? "<result httpResponseCode=\"200\"><authToken>" + UUID.randomUUID() + "</authToken></result>"
				: "<result httpResponseCode=\"401\" errorCode=\"InvalidCredentials\"/>";
		send(exchange, 200, "application/xml", result.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream stream = exchange.getResponseBody()) {
			stream.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		start();
		System.out.println("Stub server on http://localhost:" + PORT + " (Ctrl-C stops it)");
	}
}
