// Stand-in for Mojang's web services: the two endpoints that MojangApiUtils calls, served on 127.0.0.1
// at a free port from the accounts added to it. Textures are signed with a key pair made at start.
package mojang;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.security.GeneralSecurityException;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class MojangService {

	/** Lower-case name to { id, name, skin URL }. */
	private final Map<String, String[]> accounts = new ConcurrentHashMap<String, String[]>();
	private final PrivateKey key;
	private final HttpServer server;

	public MojangService() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);
		key = generator.generateKeyPair().getPrivate();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/users/profiles/minecraft/", exchange -> {
			String[] account = accounts.get(last(exchange).toLowerCase());
			answer(exchange, account == null ? null : profile(account));
		});
		// The query string is ignored, so the signature is always sent; Mojang's session server
		// adds it only when asked with unsigned=false.
		server.createContext("/session/minecraft/profile/", exchange -> {
			JsonObject body = null;
			for (String[] account : accounts.values()) {
				if (account[0].equals(last(exchange))) {
					body = profile(account);
					body.add("properties", textures(account));
				}
			}
			answer(exchange, body);
		});
		server.start();
	}

	public String getAddress() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void addAccount(String name, String skinUrl) {
		String id = UUID.randomUUID().toString().replace("-", "");
		accounts.put(name.toLowerCase(), new String[] { id, name, skinUrl });
	}

	public void stop() {
		server.stop(0);
	}

	private static String last(HttpExchange exchange) {
		String path = exchange.getRequestURI().getPath();
		return path.substring(path.lastIndexOf('/') + 1);
	}

	private static JsonObject profile(String[] account) {
		JsonObject profile = new JsonObject();
		profile.addProperty("id", account[0]);
		profile.addProperty("name", account[1]);
		return profile;
	}

	private JsonArray textures(String[] account) throws IOException {
		JsonObject url = new JsonObject();
		url.addProperty("url", account[2]);
		JsonObject skin = new JsonObject();
		skin.add("SKIN", url);
		JsonObject textures = new JsonObject();
		// No timestamp is put in the textures value, unlike Mojang's, which carries one.
		textures.addProperty("profileId", account[0]);
		textures.addProperty("profileName", account[1]);
		textures.add("textures", skin);
		String value = Base64.getEncoder().encodeToString(textures.toString().getBytes("UTF-8"));
		JsonObject property = new JsonObject();
		property.addProperty("name", "textures");
		property.addProperty("value", value);
		try {
			Signature signature = Signature.getInstance("SHA1withRSA");
			signature.initSign(key);
			signature.update(value.getBytes("UTF-8"));
			property.addProperty("signature", Base64.getEncoder().encodeToString(signature.sign()));
		} catch (GeneralSecurityException e) {
			throw new IOException(e);
		}
		JsonArray properties = new JsonArray();
		properties.add(property);
		return properties;
	}

	private static void answer(HttpExchange exchange, JsonObject body) throws IOException {
		if (body == null) {
			exchange.sendResponseHeaders(204, -1);
		} else {
			byte[] bytes = body.toString().getBytes("UTF-8");
			exchange.sendResponseHeaders(200, bytes.length);
			exchange.getResponseBody().write(bytes);
		}
		exchange.close();
	}
}
