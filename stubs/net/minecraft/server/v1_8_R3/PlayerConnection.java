// Stand-in for the 1.8 server's internals: a player's connection. It keeps what it was sent, in order,
// as the client would see it.
package net.minecraft.server.v1_8_R3;

import java.util.ArrayList;
import java.util.List;

public class PlayerConnection {

	public final List<Packet> sent = new ArrayList<Packet>();

	public void sendPacket(Packet packet) {
		sent.add(packet);
	}
}
