/*
 * Runs WordnikStub in a separate JVM for the whole class, waits until it accepts connections on
 * port 80, and stops it afterwards. Each test builds a DefinitionCheck and reads hasDef, getDef or
 * getError. The server always reports the API token invalid. The constructor's check therefore
 * leaves hasDef false, yet getDefinitions still fetches entries for the dictionary it is given.
 */
package com.ralnolor.WordCheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.Socket;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** DefinitionCheck against stubs/WordnikStub.java, which stubs/hosts puts behind api.wordnik.com. */
@RunWith(RobolectricTestRunner.class)
public class DefinitionCheckTest {
	private static Process stub;

	@BeforeClass
	public static void startStub() throws Exception {
		// Uses the same JVM that runs the tests, so no java on the PATH is needed.
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		// Single-file source launch; inheritIO puts the server's output in the test log.
		stub = new ProcessBuilder(java, "stubs/WordnikStub.java").inheritIO().start();
		// Polls up to 300 times at 100 ms, about 30 seconds, until a connection on port 80
		// succeeds.
		for (int i = 0; i < 300; i++) {
			try (Socket s = new Socket("127.0.0.1", 80)) {
				return;
			} catch (java.io.IOException e) {
				Thread.sleep(100);
			}
		}
		throw new AssertionError("the Wordnik stand-in did not start");
	}

	@AfterClass
	public static void stopStub() throws Exception {
		stub.destroy();
		stub.waitFor();
	}

	@Test
	public void invalidTokenKeepsTheGateClosed() {
		DefinitionCheck check = new DefinitionCheck("Cat ");
		assertFalse(check.hasDef());
		assertEquals("This feature is only advalible in Word Checker Pro", check.getError());
	}

	@Test
	public void behindTheGateEachDictionaryGivesItsOwnEntries() {
		// The padded, capitalised "Cat " still finds cat's entries, so DefinitionCheck has to trim
		// and lower-case the word before asking.
		DefinitionCheck check = new DefinitionCheck("Cat ");
		check.getDefinitions("wordnet");
		assertTrue(check.hasDef());
		String def = check.getDef();
		assertTrue(def, def.contains("Definition for the word <i>cat</i>"));
		assertTrue(def, def.contains("noun: </b>a small furry animal with whiskers"));
		assertTrue(def, def.contains("verb: </b>to raise an anchor"));
		assertTrue(def, def.contains("Example Uses: </b> <br>the cat slept on the warm step <br>she fed the cat twice a day"));
		// "cool cat" belongs to the wiktionary entries below, so its absence shows that only the
		// named dictionary was asked.
		assertFalse(def, def.contains("cool cat"));

		check.getDefinitions("wiktionary");
		assertTrue(check.hasDef());
		def = check.getDef();
		assertTrue(def, def.contains("a domestic animal of the feline family</small><br>"));
		assertTrue(def, def.contains("<br>he is a cool cat"));
		assertFalse(def, def.contains("whiskers"));
	}

	@Test
	public void unknownWordHasNoDefinition() {
		DefinitionCheck check = new DefinitionCheck("zebu");
		check.getDefinitions("wordnet");
		assertFalse(check.hasDef());
		assertEquals("No definition found for zebu", check.getError());
	}

	@Test
	public void noServerMeansNoConnection() throws Exception {
		// Stops the server inside the test and restarts it in finally, so later tests find it
		// running whatever the assertions do.
		stopStub();
		try {
			DefinitionCheck check = new DefinitionCheck("cat");
			assertEquals("There is no connection to the internet", check.getError());
			check.getDefinitions("wordnet");
			assertFalse(check.hasDef());
			assertEquals("There is no connection to the internet", check.getError());
		} finally {
			startStub();
		}
	}
}
