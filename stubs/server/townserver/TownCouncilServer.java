/*
 * STAND-IN for the town council's web server, which can't be had here: a small working
 * replacement, written from the app's calls. It listens on 127.0.0.1, port 80 (http) and 443
 * (https, with the certificate the build makes for its https host names in target/server.p12), and
 * the JVM reaches it by the app's own host names through stubs/hosts (-Djdk.net.hosts.file).
 * Feedback reports and residents' profiles are kept in memory for as long as it runs; what's
 * happening and the broadcasts come from the data files beside it.
 */
package townserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class TownCouncilServer {

	/** Fields that a feedback report must have. */
	static final List<String> REPORT_FIELDS = Arrays.asList("Name", "Email", "Contact", "Block", "Street", "Description");

	public static final List<Map<String, String>> reports = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	public static final List<byte[]> photos = Collections.synchronizedList(new ArrayList<byte[]>());
	public static final List<Map<String, String>> profiles = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	/** The data file that whatshappening.php answers with. */
	public static String whatsHappening = "stubs/server/whatshappening.json";
	private static boolean started = false;

	/** Starts the server once for this JVM. */
	public static synchronized void start() throws Exception {
		if (started) {
			return;
		}
		HttpServer http;
		HttpsServer https;
		try {
			http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
			https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		} catch (BindException e) {
			throw new IOException("ports 80 and 443 are taken, or need root", e);
		}
		char[] password = "changeit".toCharArray();
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(System.getProperty("server.keystore", "target/server.p12"))) {
			keyStore.load(in, password);
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keyStore, password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(keyManagers.getKeyManagers(), null, null);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));

		// Reports and profiles carry residents' personal details, so they are taken over https only
		https.createContext("/m/report.php", TownCouncilServer::report);
		https.createContext("/m/ack.php", TownCouncilServer::ack);
		for (HttpServer server : new HttpServer[] { http, https }) {
			server.createContext("/m/reports.php", TownCouncilServer::reports);
			server.createContext("/m/photo.php", TownCouncilServer::photo);
			server.createContext("/m/whatshappening.php", exchange -> answer(exchange, 200, "application/json",
					Files.readAllBytes(Paths.get(whatsHappening))));
			server.createContext("/m/getbroadcast.php", TownCouncilServer::broadcast);
			server.start();
		}
		started = true;
	}

	/** A new feedback report, posted as multipart/form-data; answers status, reportid and message. */
	static void report(HttpExchange exchange) throws IOException {
		String boundary = exchange.getRequestHeaders().getFirst("Content-Type").replaceFirst(".*boundary=", "");
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
		Map<String, String> report = new HashMap<String, String>();
		byte[] photo = null;
		for (String part : body.split(Pattern.quote("--" + boundary))) {
			int split = part.indexOf("\r\n\r\n");
			Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
			if (split < 0 || !name.find() || name.start() > split) {
				continue;
			}
			String value = part.substring(split + 4, part.length() - 2);
			if (name.group(1).equals("uploadedfile")) {
				photo = value.isEmpty() ? null : value.getBytes(StandardCharsets.ISO_8859_1);
			} else {
				report.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
			}
		}
		List<String> missing = new ArrayList<String>();
		for (String field : REPORT_FIELDS) {
			if (report.get(field) == null || report.get(field).trim().isEmpty() || report.get(field).equals("null")) {
				missing.add(field);
			}
		}
		String xml;
		if (missing.isEmpty()) {
			int id;
			synchronized (reports) {
				reports.add(report);
				photos.add(photo);
				id = reports.size();
			}
			report.put("id", String.valueOf(id));
			xml = "<status>SUCCESS</status><reportid>" + id + "</reportid><message>Thank you, your report has been received as case "
					+ id + ".</message>";
		} else {
			xml = "<status>ERROR</status><reportid></reportid><message>The report lacks: " + escape(String.join(", ", missing))
					+ "</message>";
		}
		answer(exchange, 200, "text/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><response>" + xml + "</response>")
				.getBytes(StandardCharsets.UTF_8));
	}

	/** The stored reports as XML records, all of them or with ?id=1,2 only those. */
	static void reports(HttpExchange exchange) throws IOException {
		String ids = query(exchange).get("id");
		List<String> wanted = ids == null ? null : Arrays.asList(ids.split(","));
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><reports>");
		synchronized (reports) {
			for (int i = reports.size(); i >= 1; i--) {
				if (wanted != null && !wanted.contains(String.valueOf(i))) {
					continue;
				}
				Map<String, String> report = reports.get(i - 1);
				String where = report.get("Block") + " " + report.get("Street");
				String html = "<h3>Case " + i + "</h3><p>" + escape(where) + "</p><p>" + escape(report.get("Description"))
						+ "</p><p>Reported by " + escape(report.get("Name")) + " on " + escape(report.get("TimeStamp")) + "</p>";
				xml.append("<report><sectionTitle>").append(escape(String.valueOf(report.get("TimeStamp")).split(" ")[0]))
						.append("</sectionTitle><title>").append(escape(where))
						.append("</title><subtitle>").append(escape(report.get("Description")))
						.append("</subtitle><thumbnail>feedback.example/m/photo.php?id=").append(i)
						.append("</thumbnail><content>").append(escape(html)).append("</content></report>");
			}
		}
		answer(exchange, 200, "text/xml", xml.append("</reports>").toString().getBytes(StandardCharsets.UTF_8));
	}

	/** The photo sent with report ?id=N, as the PNG the app posted. */
	static void photo(HttpExchange exchange) throws IOException {
		String id = query(exchange).get("id");
		byte[] photo = null;
		int index = id != null && id.matches("\\d{1,9}") ? Integer.parseInt(id) - 1 : -1;
		if (index >= 0 && index < photos.size()) {
			photo = photos.get(index);
		}
		if (photo == null) {
			answer(exchange, 404, "text/plain", "No photo".getBytes(StandardCharsets.UTF_8));
		} else {
			answer(exchange, 200, "image/png", photo);
		}
	}

	/** The text of broadcast ?id=N, from broadcasts.properties. */
	static void broadcast(HttpExchange exchange) throws IOException {
		Properties broadcasts = new Properties();
		try (FileReader in = new FileReader("stubs/server/broadcasts.properties", StandardCharsets.UTF_8)) {
			broadcasts.load(in);
		}
		String text = broadcasts.getProperty(String.valueOf(query(exchange).get("id")));
		if (text == null) {
			answer(exchange, 404, "text/plain", "No such broadcast".getBytes(StandardCharsets.UTF_8));
		} else {
			answer(exchange, 200, "text/plain", text.getBytes(StandardCharsets.UTF_8));
		}
	}

	/** A residents' profile, posted as a form; stored, and acknowledged with a message. */
	static void ack(HttpExchange exchange) throws IOException {
		Map<String, String> profile = decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		profiles.add(profile);
		answer(exchange, 200, "text/plain", ("Thank you, " + profile.get("Name") + ". Your profile has been received.")
				.getBytes(StandardCharsets.UTF_8));
	}

	static Map<String, String> query(HttpExchange exchange) {
		return decode(exchange.getRequestURI().getRawQuery());
	}

	static Map<String, String> decode(String form) {
		Map<String, String> values = new HashMap<String, String>();
		if (form != null && !form.isEmpty()) {
			for (String pair : form.split("&")) {
				String[] kv = pair.split("=", 2);
				values.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
						kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		}
		return values;
	}

	static String escape(String text) {
		return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	static void answer(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
