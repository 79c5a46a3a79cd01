/*
 * Captures standard output while TestMain.main runs and checks that it printed only "test".
 */
package main;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Assert;
import org.junit.Test;

public class TestMainTest {

	@Test
	public void testMainPrintsTest() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			TestMain.main(new String[0]);
		} finally {
			// Restoring in finally keeps later output on the console even if main throws.
			System.setOut(out);
		}
		Assert.assertEquals("test", buffer.toString().trim());
	}
}
