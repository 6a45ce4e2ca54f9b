/*
 * Drops a player's nick map entry when they leave, so onDisable does not try to restore players
 * who are offline; the game profile itself is not touched.
 */
package net.teltaza.betternick;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerQuitListener implements Listener {

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        if (BetterNick.isNicked(e.getPlayer().getUniqueId().toString())) {
            BetterNick.nickedPlayers.remove(e.getPlayer().getUniqueId().toString());
        }
    }
}
