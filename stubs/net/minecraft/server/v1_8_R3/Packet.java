// Stand-in for the 1.8 server's internals: a packet sent to a client.
package net.minecraft.server.v1_8_R3;

public interface Packet {
}
