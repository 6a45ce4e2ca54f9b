// Plays the host for the plug-in, and calls its API as another plug-in would.
// Arguments: a player's name, another player's name, and the name of the skin's owner.
import mojang.MojangService;

import net.teltaza.betternick.BetterNick;
import net.teltaza.betternick.RandomName;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

public class Example {

	/**
	 * Every argument becomes an account whose texture URL ends in its own name, so the skin owner
	 * in args[2] can be resolved; fewer than three arguments end in an
	 * ArrayIndexOutOfBoundsException.
	 */
	public static void main(String[] args) throws Exception {
		MojangService mojang = new MojangService();
		for (String name : args) {
			mojang.addAccount(name, "http://textures.minecraft.net/texture/" + name);
		}
		// Both lookups go to the local service, and the properties are set before start loads the
		// plug-in.
		System.setProperty("betternick.mojangApi", mojang.getAddress());
		System.setProperty("betternick.sessionServer", mojang.getAddress());

		CraftServer server = new CraftServer();
		CraftPlayer player = server.join(args[0]);
		CraftPlayer other = server.join(args[1]);
		server.start();

		BetterNick.setNick(player, RandomName.get());
		BetterNick.setSkin(player, args[2]);
		// With true, the player's own client is sent the profile too, not only the other player's
		// client.
		BetterNick.refresh(player, true);
		print(player, other);

		server.stop();
		print(player, other);
		mojang.stop();
	}

	private static void print(CraftPlayer player, CraftPlayer other) {
		String id = player.getUniqueId().toString();
		System.out.println("name: " + player.getName() + ", nicked: " + BetterNick.isNicked(id) + ", real name: "
				+ BetterNick.getRealName(id));
		for (CraftPlayer p : new CraftPlayer[] { player, other }) {
			System.out.println(p.getName() + "'s client was sent: " + p.getHandle().playerConnection.sent);
			// Clearing here means the print after stop shows only the packets that disabling the
			// plug-in sent.
			p.getHandle().playerConnection.sent.clear();
		}
	}
}
