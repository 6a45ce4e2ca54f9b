/*
 * Caches Mojang lookups in memory, one map from names to UUIDs and one from UUIDs to texture
 * properties, so each value is requested from the network at most once while the class is loaded.
 */
package net.teltaza.betternick;

import com.mojang.authlib.properties.Property;

import java.util.HashMap;

public class Fetcher {

	private static HashMap<String, Property> skins = new HashMap<String, Property>();

	private static HashMap<String, String> uuids = new HashMap<String, String>();

	public static String fetchUuid(String name) {
		if (name == null || name.isEmpty()) {
			return null;
		}
		if (uuids.containsKey(name)) {
			return uuids.get(name);
		}
		String uuid = null;
		// A failed request returns null without caching anything, so a later call tries again.
		try {
			uuid = MojangApiUtils.getUuid(name);
		} catch (Exception e) {
			return null;
		}
		uuids.put(name, uuid);
		return uuid;
	}

	public static Property fetchProperty(String uuid) {
		if (uuid == null || uuid.isEmpty()) {
			return null;
		}
		if (skins.containsKey(uuid)) {
			return skins.get(uuid);
		}
		Property prop = null;
		try {
			prop = MojangApiUtils.getProperty(uuid);
		} catch (Exception e) {
			return null;
		}
		// A null property, from an empty properties array, is cached too, so that UUID is not
		// requested again.
		skins.put(uuid, prop);
		return prop;
	}

}
