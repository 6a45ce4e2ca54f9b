// Stand-in for the host server's API (Bukkit 1.8).
package org.bukkit.event;

public abstract class Event {
}
