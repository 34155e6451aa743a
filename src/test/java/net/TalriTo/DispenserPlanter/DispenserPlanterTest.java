/*
 * Runs the stub server's main with a temporary plugins folder and scripted standard input, and
 * compares what it prints. An input line "x y z TYPE" places a block; adding a facing, an item
 * with optional data value and a count makes a dispenser; "dispense x y z" fires one. Each test
 * starts from a fresh folder whose metrics file opts out, so a report goes out only in the test
 * that overwrites that file.
 */
package net.TalriTo.DispenserPlanter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Scanner;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

public class DispenserPlanterTest {
	private Path plugins;

	/**
	 * Without this opt-out, every run would start the metrics timer posting to the default
	 * address.
	 */
	@Before
	public void optOut() throws Exception {
		plugins = Files.createTempDirectory("plugins");
		write("PluginMetrics/metrics.properties", "opt-out=true");
	}

	private Path write(String name, String text) throws Exception {
		Files.createDirectories(plugins.resolve(name).getParent());
		return Files.write(plugins.resolve(name), text.getBytes());
	}

	/**
	 * Standard output is put back in finally, so a failing main still leaves later output visible.
	 */
	private String run(String input) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(input.getBytes()));
		System.setOut(new PrintStream(printed));
		try {
			Server.main(new String[]{plugins.toString()});
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}

	@Test
	public void cropsGoOnFirstFreeFarmlandElseAreThrownOut() throws Exception {
		// Facing east, the dirt at x 1 is passed over and the two farmland blocks at x 2 and 4 get
		// crops; the third seed finds no free farmland and is thrown out, and the fourth dispense
		// finds the dispenser empty and prints nothing. Farmland above a dispenser facing up also
		// gets nothing.
		assertEquals("2 64 0 is now CROPS:0\n4 64 0 is now CROPS:0\nthrows out SEEDS\nthrows out SEEDS\n",
			run("0 64 0 DISPENSER EAST SEEDS 3\n1 63 0 DIRT\n2 63 0 SOIL\n4 63 0 SOIL\ndispense 0 64 0\ndispense 0 64 0\ndispense 0 64 0\ndispense 0 64 0\n"
			+ "0 64 5 DISPENSER UP SEEDS 1\n0 65 5 SOIL\ndispense 0 64 5"));
	}

	@Test
	public void netherWartGoesOnSoulSandOnly() throws Exception {
		// Facing north, the farmland at z -1 is skipped and the wart goes on the soul sand at z
		// -2.
		assertEquals("0 64 -2 is now NETHER_WARTS:0\n", run("0 64 0 DISPENSER NORTH NETHER_STALK 1\n0 63 -1 SOIL\n0 63 -2 SOUL_SAND\ndispense 0 64 0"));
	}

	@Test
	public void plantsAreSpacedOnTheirGround() throws Exception {
		// The sapling keeps its data value 2, and in both cases the nearer ground block is passed
		// over.
		assertEquals("-3 64 0 is now SAPLING:2\n0 64 -2 is now CACTUS:0\n", run("0 64 0 DISPENSER WEST SAPLING:2 1\n-1 63 0 DIRT\n"
			+ "-3 63 0 GRASS\ndispense 0 64 0\n0 64 0 DISPENSER NORTH CACTUS 1\n0 63 -1 SAND\n0 63 -2 SAND\ndispense 0 64 0"));
	}

	@Test
	public void ownersConfigIsObeyedAndCompleted() throws Exception {
		// SEEDS may only reach distance 1, so the farmland at distance 2 is out of reach; gap 0
		// lets the sapling sit right beside the dispenser; the non-number for CACTUS reads as 0
		// and the cactus is thrown out.
		Path config = write("DispenserPlanter/config.yml", "Distance:\n  SEEDS: 1\n  CACTUS: many\nGap:\n  SAPLING: 0\n");
		assertEquals("throws out SEEDS\n1 64 5 is now SAPLING:0\nthrows out CACTUS\n", run("0 64 0 DISPENSER EAST SEEDS 1\n"
			+ "2 63 0 SOIL\ndispense 0 64 0\n0 64 5 DISPENSER EAST SAPLING 1\n1 63 5 GRASS\ndispense 0 64 5\n"
			+ "0 64 9 DISPENSER EAST CACTUS 1\n2 63 9 SAND\ndispense 0 64 9"));
		// The owner's lines stay first and unchanged, even the non-number, and missing keys are
		// added after them.
		assertTrue(new String(Files.readAllBytes(config)).matches("(?s)Distance:\n  SEEDS: 1\n  CACTUS: many\n.*  SAPLING: 0\n  CACTUS: 1\n  SUGAR_CANE: 0\n"));
	}

	@Test(timeout = 10000)
	public void metricsArePosted() throws Exception {
		// Port 0 picks a free port; a backlog of 1 is enough for the single post awaited here.
		try (ServerSocket receiver = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())){
			// Overwriting the file drops opt-out=true, so it falls back to false and the timer
			// posts at once.
			write("PluginMetrics/metrics.properties", "url=http://127.0.0.1:" + receiver.getLocalPort() + "/plugin/");
			run("");
			// accept blocks until the post arrives, and the test's timeout stops it if none does.
			assertEquals("POST /plugin/DispenserPlanter HTTP/1.1", new Scanner(receiver.accept().getInputStream()).nextLine());
		}
	}
}
