/*
 * Checks that RandomName.get never returns a name a joined player has in any case, and that main
 * prints fifty names of at most sixteen characters, each followed by a blank line.
 */
package net.teltaza.betternick;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.junit.jupiter.api.Test;

class RandomNameTest {

	@Test
	void getSkipsNamesInUseInAnyCase() {
		new CraftServer().join("alice");
		RandomName.set(Arrays.asList("ALICE", "Bob"));
		for (int i = 0; i < 20; i++) {
			assertEquals("Bob", RandomName.get());
		}
	}

	@Test
	void mainPrintsFiftyNamesThatKeepTheRules() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		RandomName.main(new String[0]);
		System.setOut(out);
		// The -1 limit keeps the trailing empty string, so fifty names and fifty blank lines give
		// 101 parts.
		String[] lines = printed.toString().split("\n", -1);
		assertEquals(101, lines.length);
		for (int i = 0; i < 100; i += 2) {
			assertTrue(lines[i].length() <= 16, lines[i]);
			// Rejects names like ab12cd34: non-digits, then digits, then letters, then digits at
			// the end.
			assertFalse(lines[i].matches("\\D*\\d+[a-zA-Z]+\\d+"), lines[i]);
			assertEquals("", lines[i + 1]);
		}
	}
}
