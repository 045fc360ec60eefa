/*
 * Starts a console server around the plugin for each test and types the lines a user would: joins,
 * ticks and commands. It then checks the exact text each sender gets back and the bell sounds each
 * player hears. Every test begins with no towers.ser, no config.yml and an emptied BellTowerList,
 * so the plugin has to write a fresh config.yml on enable. type, heard and chimes turn the printed
 * output into strings and lists that can be compared. Restarts go through stop and startServer, so
 * the plugin is disabled and enabled again from the same classes folder.
 */
package com.milator.belltower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.milator.belltower.objects.Tower;
import com.milator.belltower.runnables.BellTowerEvent;
import com.milator.belltower.util.BellTowerList;
import com.milator.belltower.util.TimerUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.ConsoleServer;

/**
 * Drives the plugin through the stand-in server, typing console lines as a user does.
 */
public class BellTowerTest {
	/**
	 * This has to be the folder ConsoleServer gives the plugin: plugins/ plus the plugin.yml name,
	 * relative to the working directory.
	 */
	private static final File DATA = new File("plugins/BellTower");
	/**
	 * This is the bundled config.yml text, unchanged; configOnDiskAtStartIsUsed rewrites the
	 * NoPermission entry to show that the file on disk is what gets read. The trailing newline
	 * comes from each message being printed as a line of its own.
	 */
	private static final String NO_PERMISSION = "You don't have permission to do that!\n";
	private static final String CREDITS = "§bPlugin Developed By Quillmark.";

	/**
	 * Collects everything the server prints, including sounds from tasks that run during a tick
	 * line.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private ConsoleServer server;

	@Before
	public void start() throws Exception {
		// delete returns false when the file is absent, so a first run needs no setup.
		new File(DATA, "towers.ser").delete();
		new File(DATA, "config.yml").delete();
		// The list is static and is not reset by a new server, so the previous test's towers would
		// otherwise still be there.
		BellTowerList.setTowerList(new ArrayList<Tower>());
		startServer();
	}

	// Op and Guest are 0 and 10 blocks from the world's origin, Helper 50; Admin is in the nether.
	private void startServer() throws Exception {
		// The plugin loads from the test's own classes folder through a loader that asks its
		// parent first, so the test and the plugin share the same BellTowerList and TimerUtil.
		File classes = new File(BellTowerMain.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		server = new ConsoleServer(classes, new PrintStream(out, true, StandardCharsets.UTF_8));
		// The words after the coordinates are permissions; "op" grants every permission in
		// ConsoleServer, and Guest has none.
		type("join Op world 0 64 0 op", "join Helper world 30 64 40 belltower.help",
				"join Admin nether 3 64 4 belltower.admin", "join Guest world 6 64 8");
	}

	@After
	public void stop() {
		server.stop();
	}

	private String type(String... lines) {
		out.reset();
		for (String line : lines) {
			server.handle(line);
		}
		// Covers only the given lines, because the buffer was reset before they ran.
		return out.toString(StandardCharsets.UTF_8);
	}

	// What the player heard: "<location>, volume <v>, pitch <p>, tick <t>" a chime
	private static List<String> heard(String output, String player) {
		List<String> heard = new ArrayList<String>();
		for (String line : output.split("\n")) {
			if (line.startsWith("[" + player + "] hears BLOCK_BELL_USE at ")) {
				// Skips the 4 characters of " at ", so "[Op] hears BLOCK_BELL_USE at world 0.0
				// 64.0 0.0, volume 5.0, pitch 0.2, tick 1" becomes "world 0.0 64.0 0.0, volume
				// 5.0, pitch 0.2, tick 1".
				heard.add(line.substring(line.indexOf(" at ") + 4));
			}
		}
		return heard;
	}

	private static List<String> chimes(String location, String volume, int count, long firstTick) {
		List<String> chimes = new ArrayList<String>();
		for (int i = 0; i < count; i++) {
			// Chimes are expected 50 ticks apart at pitch 0.2, so a count of 3 from tick 1 gives
			// ticks 1, 51 and 101.
			chimes.add(location + ", volume " + volume + ", pitch 0.2, tick " + (firstTick + 50 * i));
		}
		return chimes;
	}

	private static void assertTower(Tower tower, String name, int range, String where) {
		assertEquals(name, tower.getName());
		assertEquals(range, tower.getRange());
		// Compared with the stub Location's "world x y z" text.
		assertEquals(where, tower.getLocation().toString());
	}

	@Test
	public void enablesWithBothCommandsAndConfig() {
		assertTrue(new File(DATA, "config.yml").isFile());
		// The console holds "op", so the bare command reaches the credits under both labels.
		assertTrue(type("/belltower").contains(CREDITS));
		assertTrue(type("/bt").contains(CREDITS));
	}

	@Test
	public void bareAndUnknownSubcommandNeedAdmin() {
		assertTrue(type("Admin /bt").contains("[Admin] " + CREDITS));
		assertTrue(type("Admin /bt fly").contains("[Admin] §bUnknown Command. Type §3§l/belltower help§b!"));
		// An exact match also shows the executor returned true, since a false return would add a
		// "/bt" line after the message.
		assertEquals("[Helper] " + NO_PERMISSION, type("Helper /bt"));
		assertEquals("[Helper] " + NO_PERMISSION, type("Helper /bt fly"));
	}

	@Test
	public void createPlacesTowerAtPlayerOrGivenBlock() {
		assertEquals("[Op] §aCreated a bell tower \"town\" of range 50\n", type("Op /bt create town 50"));
		// The tower takes the sender's world, nether, together with the given coordinates.
		type("Admin /belltower create keep 20 7 70 -9");
		assertEquals(2, BellTowerList.getTowerList().size());
		// Towers keep the order in which they were created.
		assertTower(BellTowerList.getTowerList().get(0), "town", 50, "world 0.0 64.0 0.0");
		assertTower(BellTowerList.getTowerList().get(1), "keep", 20, "nether 7.0 70.0 -9.0");
	}

	@Test
	public void createRefusesConsoleArgumentsPermissionNumbersAndDuplicates() {
		assertEquals("[console] You can't do that from the console!\n", type("/bt create town 50"));
		// Guest lacks the permission but still gets the usage line, so the argument count is
		// checked before permission.
		assertEquals("[Guest] Usage: /belltower create <name> <range> [x y z]\n", type("Guest /bt create town"));
		assertEquals("[Guest] " + NO_PERMISSION, type("Guest /bt create town 50"));
		String notANumber = "[Op] The range and coordinates must be whole numbers!\n";
		assertEquals(notANumber, type("Op /bt create town far"));
		assertEquals(notANumber, type("Op /bt create town 50 1 x 3"));
		type("Op /bt create town 50");
		// The duplicate check ignores case, and the message repeats the name as typed.
		assertEquals("[Op] §cA bell tower named \"TOWN\" already exists\n", type("Op /bt create TOWN 10"));
		assertEquals(1, BellTowerList.getTowerList().size());
	}

	@Test
	public void removeDeletesTowerIgnoringCase() {
		type("Op /bt create town 50", "Op /bt create keep 20");
		assertEquals("[Admin] §aSuccessfully removed bell tower \"TOWN\"\n", type("Admin /bt remove TOWN"));
		assertEquals(1, BellTowerList.getTowerList().size());
		assertEquals("keep", BellTowerList.getTowerList().get(0).getName());
	}

	@Test
	public void removeRefusesUnknownNameArgumentsAndPermission() {
		type("Op /bt create town 50");
		assertEquals("[Op] §cNo bell tower named \"keep\" exists\n", type("Op /bt remove keep"));
		assertEquals("[Op] Usage: /belltower remove <name>\n", type("Op /bt remove"));
		assertEquals("[Helper] " + NO_PERMISSION, type("Helper /bt remove town"));
		assertEquals(1, BellTowerList.getTowerList().size());
	}

	@Test
	public void listNeedsHelpPermission() {
		assertEquals("[Helper] §cNo towers currently exist!\n", type("Helper /bt list"));
		type("Op /bt create town 50", "Op /bt create keep 20");
		assertEquals("[Helper] §aAll existing towers:\n[Helper] §a- town\n[Helper] §a- keep\n", type("Helper /bt list"));
		// belltower.admin does not include belltower.help.
		assertEquals("[Admin] " + NO_PERMISSION, type("Admin /bt list"));
	}

	@Test
	public void helpNeedsHelpPermission() {
		String help = type("Helper /bt help");
		// The header plus five more lines.
		assertEquals(6, help.split("\n").length);
		assertTrue(help.contains("[Helper] §bBellTower Commands:\n"));
		assertEquals("[Admin] " + NO_PERMISSION, type("Admin /bt help"));
	}

	@Test
	public void testChimesNamedTowerOrAll() {
		type("Op /bt create town 50", "Admin /bt create keep 20 0 64 0");
		// Read beforehand, so the expected chime count matches whatever TimerUtil gives at this
		// hour.
		int count = TimerUtil.getChimes();
		assertEquals("[Admin] §aSuccessfully tested bell tower \"KEEP\"\n", type("Admin /bt test KEEP"));
		// runTask fires on tick 1. If the count is at most 12, the last chime falls on tick 1 + 50
		// × 11 = 551, inside the 600 ticks.
		String chimed = type("tick 600");
		// The expected volumes fit (range − distance) / 10: keep has range 20 and Admin stands 5
		// blocks away, so 1.5; town at 0 and 10 blocks gives 5.0 and 4.0.
		assertEquals(chimes("nether 0.0 64.0 0.0", "1.5", count, 1), heard(chimed, "Admin"));
		// Op shares keep's coordinates but is in the other world.
		assertEquals(0, heard(chimed, "Op").size());
		assertEquals("[console] §aSuccessfully tested all bell towers\n", type("/bt test"));
		chimed = type("tick 600");
		// The clock carries on from tick 600, so this round starts on tick 601.
		assertEquals(chimes("world 0.0 64.0 0.0", "5.0", count, 601), heard(chimed, "Op"));
		assertEquals(chimes("nether 0.0 64.0 0.0", "1.5", count, 601), heard(chimed, "Admin"));
	}

	@Test
	public void testRefusesUnknownNameArgumentsAndPermission() {
		type("Op /bt create town 50");
		assertEquals("[Op] §cNo bell tower named \"keep\" exists\n", type("Op /bt test keep"));
		assertEquals("[Op] Usage: /belltower test [name]\n", type("Op /bt test town keep"));
		assertEquals("[Helper] " + NO_PERMISSION, type("Helper /bt test"));
		// Refused tests schedule nothing, so a tick line prints nothing.
		assertEquals("", type("tick 600"));
	}

	@Test
	public void chimeRulesCountSpacingRangeWorldVolumeAndCap() {
		type("Op /bt create town 50");
		Plugin plugin = Bukkit.getPluginManager().getPlugin("BellTower");
		// The event is asked for 14 chimes, yet 12 are expected below.
		new BellTowerEvent(plugin, BellTowerList.getTowerList().get(0), 14).runTask(plugin);
		String chimed = type("tick 1000");
		assertEquals(chimes("world 0.0 64.0 0.0", "5.0", 12, 1), heard(chimed, "Op"));
		assertEquals(chimes("world 0.0 64.0 0.0", "4.0", 12, 1), heard(chimed, "Guest"));
		// Helper stands at the range, Admin at those coordinates in another world
		assertEquals(0, heard(chimed, "Helper").size());
		assertEquals(0, heard(chimed, "Admin").size());
	}

	@Test
	public void timerChimesEveryHourFromEnable() {
		type("Op /bt create town 50");
		long now = 0;
		for (int hour = 0; hour < 2; hour++) {
			long due = TimerUtil.getTicksUntilHour();
			List<String> heard = heard(type("tick " + (due + 640)), "Op");
			assertEquals(TimerUtil.getChimes(), heard.size());
			long first = Long.parseLong(heard.get(0).replaceAll(".* ", ""));
			// first is the last word of the line, the tick: the greedy ".* " strips everything up
			// to the last space.
			assertTrue(Math.abs(first - now - due) < 100);
			// The next hour's timer is scheduled 6000 ticks after this one
			type("tick 5400");
			// now is the server tick when the next pass begins: due + 640 + 5400 were typed during
			// this one.
			now += due + 6040;
		}
	}

	@Test
	public void towersLastAcrossRestart() throws Exception {
		type("Op /bt create town 50", "Admin /bt create keep 20 7 70 -9");
		server.stop();
		BellTowerList.setTowerList(new ArrayList<Tower>());
		// Towers can only come back from towers.ser, written when the plugin was disabled; worlds
		// are found again by name.
		startServer();
		assertTower(BellTowerList.getTowerList().get(0), "town", 50, "world 0.0 64.0 0.0");
		assertTower(BellTowerList.getTowerList().get(1), "keep", 20, "nether 7.0 70.0 -9.0");
		// One tick is enough, since the test chime runs on the next tick.
		assertTrue(type("/bt test town", "tick 1").contains("[Op] hears BLOCK_BELL_USE at world 0.0 64.0 0.0, volume 5.0"));
	}

	@Test
	public void configOnDiskAtStartIsUsed() throws Exception {
		server.stop();
		Path config = new File(DATA, "config.yml").toPath();
		// "." stops at a line break, so only the rest of the NoPermission line is replaced.
		Files.writeString(config, Files.readString(config).replaceFirst("NoPermission: .*", "NoPermission: Admins only")
				.replace("TimeZone: UTC", "TimeZone: Asia/Kathmandu"));
		startServer();
		assertEquals("[Guest] Admins only\n", type("Guest /bt list"));
		int hour = LocalDateTime.now(ZoneId.of("Asia/Kathmandu")).getHour() % 12;
		// Uses a 12-hour clock: 13:xx gives 1, while 0:xx and 12:xx give 12.
		assertEquals(hour == 0 ? 12 : hour, TimerUtil.getChimes());
	}
}
