package net.teltaza.betternick;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import com.mojang.authlib.properties.Property;

import mojang.MojangService;
import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerInfo;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BetterNickTest {

	static MojangService mojang;
	static List<String> log = new ArrayList<String>();
	CraftServer server;
	CraftPlayer alice, bob;

	@BeforeAll
	static void startMojang() throws Exception {
		mojang = new MojangService();
		// Bob has no account; the last name is the account whose skin removeSkin gives, as
		// removeSkinGivesTheDefaultAccountsSkin checks.
		for (String name : new String[] { "Alice", "Notch", "0000000000_00000" }) {
			mojang.addAccount(name, "skin/" + name);
		}
		System.setProperty("betternick.mojangApi", mojang.getAddress());
		System.setProperty("betternick.sessionServer", mojang.getAddress());
		// CraftServer logs to this same "Minecraft" logger, and the static list is never cleared.
		Logger.getLogger("Minecraft").addHandler(new Handler() {
			public void publish(LogRecord record) {
				log.add(record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		});
	}

	@AfterAll
	static void stopMojang() {
		mojang.stop();
	}

	@BeforeEach
	void start() throws Exception {
		server = new CraftServer();
		alice = server.join("Alice");
		bob = server.join("Bob");
		assertTrue(server.start() instanceof Main);
	}

	@AfterEach
	void forget() {
		// A nick left in the static map would break the isEmpty check in
		// removeRestoresNameAndSkin.
		BetterNick.nickedPlayers.clear();
	}

	String id() {
		return alice.getUniqueId().toString();
	}

	static String skin(CraftPlayer p) {
		Collection<Property> textures = p.getHandle().getProfile().getProperties().get("textures");
		assertEquals(1, textures.size());
		// The value is Base64 text; for the service's skins it decodes to JSON holding the skin
		// URL, such as skin/Notch.
		return new String(Base64.getDecoder().decode(textures.iterator().next().getValue()));
	}

	static String sent(CraftPlayer p) {
		String sent = p.getHandle().playerConnection.sent.toString();
		p.getHandle().playerConnection.sent.clear();
		return sent;
	}

	@Test
	void startLogsEnabling() {
		assertTrue(log.contains("Enabling BetterNick API"));
	}

	@Test
	void quitForgetsTheNickBeforeTheStop() throws Exception {
		BetterNick.setNick(alice, "Zed");
		// Quitting hands the event to the plug-in's listener, so the nick is gone before stop
		// runs.
		server.quit(alice);
		assertFalse(BetterNick.isNicked(id()));
		server.stop();
	}

	@Test
	void nickChangesTheNamesAndKeepsTheFirstRealName() {
		BetterNick.setNick(alice, "Zed");
		BetterNick.setNick(alice, "Max");
		assertEquals("Max", alice.getName());
		assertEquals("Max", alice.getDisplayName());
		assertTrue(BetterNick.isNicked(id()));
		// The second nick does not overwrite the stored real name with Zed.
		assertEquals("Alice", BetterNick.getRealName(id()));
	}

	@Test
	void skinByNameReplacesTheTextures() throws Exception {
		BetterNick.setSkin(alice, "Notch");
		BetterNick.setSkin(alice, "Notch");
		assertTrue(skin(alice).contains("skin/Notch"));
		// The service answers 204 for an unknown name, and the old textures are removed rather
		// than kept.
		BetterNick.setSkin(alice, "Nobody");
		assertTrue(alice.getHandle().getProfile().getProperties().get("textures").isEmpty());
	}

	@Test
	void removeSkinGivesTheDefaultAccountsSkin() throws Exception {
		BetterNick.removeSkin(alice);
		assertTrue(skin(alice).contains("skin/0000000000_00000"));
	}

	@Test
	void skinByProperty() throws Exception {
		BetterNick.setSkin(alice, new Property("textures", Base64.getEncoder().encodeToString("mine".getBytes()), "s"));
		assertEquals("mine", skin(alice));
	}

	@Test
	void removeRestoresNameAndSkin() throws Exception {
		BetterNick.setNick(alice, "Zed");
		BetterNick.setSkin(alice, "Notch");
		BetterNick.remove(alice);
		assertEquals("Alice", alice.getName());
		assertTrue(skin(alice).contains("skin/Alice"));
		assertFalse(BetterNick.isNicked(id()));
		BetterNick.remove(bob);
		assertTrue(BetterNick.nickedPlayers.isEmpty());
	}

	@Test
	void refreshSendsTheNewProfileAndRestoresTheState() {
		ItemStack[] items = { new ItemStack(), null };
		alice.getInventory().setContents(items);
		alice.setLevel(5);
		alice.setExp(0.5f);
		alice.setFoodLevel(7);
		alice.setHealth(3);
		alice.setGameMode(GameMode.CREATIVE);
		alice.teleport(new Location(1, 2, 3));
		alice.setFlying(true);
		BetterNick.setNick(alice, "Zed");

		BetterNick.refresh(alice, false);
		assertEquals("[]", sent(alice));
		// Bob sees Alice removed and then added under Zed; the textures are empty because she has
		// no skin set.
		assertEquals("[REMOVE_PLAYER [Zed []], ADD_PLAYER [Zed []]]", sent(bob));

		BetterNick.refresh(alice, true);
		// With true, Alice's own client gets the same pair, and every value set above must come
		// back unchanged.
		assertEquals("[REMOVE_PLAYER [Zed []], ADD_PLAYER [Zed []]]", sent(alice));
		assertArrayEquals(items, alice.getInventory().getContents());
		assertEquals(5, alice.getLevel());
		assertEquals(0.5f, alice.getExp());
		assertEquals(7, alice.getFoodLevel());
		assertEquals(3, alice.getHealth());
		assertEquals(GameMode.CREATIVE, alice.getGameMode());
		assertEquals(new Location(1, 2, 3), alice.getLocation());
		assertTrue(alice.isFlying());
	}

	@Test
	void stopRestoresAndRefreshesNickedPlayers() throws Exception {
		BetterNick.setNick(alice, "Zed");
		BetterNick.setSkin(alice, "Notch");
		server.stop();
		assertEquals("Alice", alice.getName());
		assertFalse(BetterNick.isNicked(id()));
		// Both clients see Alice under her real name again, carrying her own account's textures.
		assertTrue(sent(bob).matches("\\[REMOVE_PLAYER \\[Alice \\[textures=.*\\]\\], ADD_PLAYER .*"));
		assertTrue(sent(alice).matches("\\[REMOVE_PLAYER \\[Alice \\[textures=.*\\]\\], ADD_PLAYER .*"));
		assertTrue(skin(alice).contains("skin/Alice"));
	}

	@Test
	void fetcherCachesGoodLookupsByNameAndRetriesFailedOnes() {
		assertNull(Fetcher.fetchUuid(""));
		assertNull(Fetcher.fetchUuid("Carol"));
		mojang.addAccount("Carol", "skin/Carol");
		String id = Fetcher.fetchUuid("Carol");
		Property skin = Fetcher.fetchProperty(id);
		assertNotNull(skin);
		// Re-adding Carol gives the service a new id and skin, but the cached id and property are
		// still returned.
		mojang.addAccount("Carol", "skin/Carol2");
		assertEquals(id, Fetcher.fetchUuid("Carol"));
		assertSame(skin, Fetcher.fetchProperty(id));
		// The service matches names in any case and now holds Carol's new id, and CAROL is not
		// served from Carol's cached entry, so it gets that new id.
		assertNotEquals(id, Fetcher.fetchUuid("CAROL"));
		assertNull(Fetcher.fetchProperty("00000000000000000000000000000000"));
	}
}
