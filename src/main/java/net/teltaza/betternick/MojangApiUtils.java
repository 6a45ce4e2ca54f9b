/*
 * Makes blocking HTTP GET requests to the Mojang profile and session endpoints and parses the JSON
 * replies with Gson. The base addresses can be overridden with the system properties
 * betternick.mojangApi and betternick.sessionServer. Each method reads the whole body into one
 * string before parsing. Any I/O or parse error is passed on to Fetcher, which turns it into null.
 */
package net.teltaza.betternick;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.properties.Property;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

public class MojangApiUtils {

	protected static String getUuid(String name) throws Exception {

		URL url = new URL(System.getProperty("betternick.mojangApi", "https://api.mojang.com") + "/users/profiles/minecraft/" + name);

		BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream()));
		String currentLine = null;

		StringBuilder content = new StringBuilder();
		while ((currentLine = reader.readLine()) != null) {
			content.append(currentLine);
		}
		reader.close();

		JsonElement element = new JsonParser().parse(content.toString());

		JsonObject obj = element.getAsJsonObject();

		// If the body has no id field, get returns null and the next call throws, which the caller
		// sees as a failed lookup.
		JsonElement uuidElement = obj.get("id");

		return uuidElement.getAsString();
	}

	protected static Property getProperty(String uuid) throws Exception {

		// unsigned=false requests the signature along with the textures value, because the
		// Property built below takes both.
		URL url = new URL(System.getProperty("betternick.sessionServer", "https://sessionserver.mojang.com") + "/session/minecraft/profile/" + uuid + "?unsigned=false");

		BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream()));
		String currentLine = null;

		StringBuilder content = new StringBuilder();
		while ((currentLine = reader.readLine()) != null) {
			content.append(currentLine);
		}
		reader.close();

		JsonElement element = new JsonParser().parse(content.toString());

		JsonObject obj = element.getAsJsonObject();

		JsonArray array = obj.get("properties").getAsJsonArray();

		// The loop returns on its first element, so only the first property is used and it is
		// stored as textures without checking its name; an empty array falls through to null.
		for (int i = 0; i < array.size(); i++) {
			JsonElement e = array.get(i);
			JsonObject o = e.getAsJsonObject();
			return new Property("textures", o.get("value").getAsString(), o.get("signature").getAsString());

		}

		return null;
	}
}
