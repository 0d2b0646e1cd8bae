/*
 * Stand-in for the two Wordnik v4 XML calls that DefinitionCheck makes; the real server cannot be
 * reached here. Run it with `java stubs/WordnikStub.java [DATA]` (JDK only): it listens on
 * 127.0.0.1 port 80, and stubs/hosts sends api.wordnik.com there.
 *
 *   /v4/account.xml/apiTokenStatus?api_key=KEY   valid is false: this stand-in knows no key.
 *   /v4/word.xml/WORD/definitions?...&limit=N&sourceDictionaries=DICT
 *       at most N of WORD's entries from DICT in DATA (default stubs/definitions.tsv); none gives
 *       an empty list.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the tab-separated data file once at start, then answers the two Wordnik v4 paths with XML
 * built from it and gives 404 with no body for every other path.
 */
public class WordnikStub {
	private static final String TOKEN = "/v4/account.xml/apiTokenStatus";
	private static final String WORD = "/v4/word.xml/";
	private static final String DEFINITIONS = "/definitions";

	public static void main(String[] args) throws IOException {
		List<String> data = Files.readAllLines(Path.of(args.length > 0 ? args[0] : "stubs/definitions.tsv"));
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", exchange -> answer(exchange, data));
		server.start();
		System.out.println("WordnikStub listening on 127.0.0.1:80");
	}

	private static void answer(HttpExchange exchange, List<String> data) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		if (path.equals(TOKEN)) {
			xml.append("<apiTokenStatus><valid>false</valid><token>")
					.append(escape(query.getOrDefault("api_key", ""))).append("</token></apiTokenStatus>");
		} else if (path.startsWith(WORD) && path.endsWith(DEFINITIONS)) {
			String word = path.substring(WORD.length(), path.length() - DEFINITIONS.length());
			String dictionary = query.getOrDefault("sourceDictionaries", "");
			int limit = Integer.parseInt(query.getOrDefault("limit", "200"));
			xml.append("<definitions>");
			for (String line : data) {
				String[] f = line.split("\t", -1);
				if (limit > 0 && f.length == 5 && f[0].equals(word) && f[1].equals(dictionary)) {
					xml.append("<definition><word>").append(escape(word))
							.append("</word><sourceDictionary>").append(escape(dictionary))
							.append("</sourceDictionary><partOfSpeech>").append(escape(f[2]))
							.append("</partOfSpeech><text>").append(escape(f[3])).append("</text><exampleUses>");
					for (String use : f[4].split("\\|")) {
						if (!use.isEmpty()) {
							xml.append("<exampleUse>").append(escape(use)).append("</exampleUse>");
						}
					}
					xml.append("</exampleUses></definition>");
					limit--;
				}
			}
			xml.append("</definitions>");
		} else {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		byte[] body = xml.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> values = new HashMap<>();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				values.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return values;
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
