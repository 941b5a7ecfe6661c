/*
 * Runs the plug-in inside StandInServer and checks what it leaves in plugins/badbooks, in captured
 * standard output and in the static lists of events. Each test gets an empty folder and redirected
 * output from clean(), then calls start(). start() may write config.yml, clears those lists and
 * builds a new server, whose constructor enables the plug-in. Book edits and commands then go
 * through server.handle or server.dispatchCommand.
 */
package de.meltatec.badbooks;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

import server.StandInServer;

public class BadBooksTest {
	private static final long DAY = 86_400_000L;
	/**
	 * Keys 0 and 1 are YAML integers, which the stub configuration finds through their string
	 * form. Tests change one setting by replace, so each replaced text must occur here exactly.
	 */
	private static final String CONFIG = "bad:\n  0: foo\ncmd:\n  0: kick %player% &cbye\n"
			+ "deleteBooks: true\nLogAllBooks: false\nCleanerOn: false\nCleanerDays: 90\n";
	private final File folder = new File("plugins/badbooks");
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private StandInServer server;

	@Before
	public void clean() {
		System.setOut(new PrintStream(out, true));
		folder.mkdirs();
		// Emptied so that no config.yml or .txt file from an earlier test is seen by the plug-in.
		for (File file : folder.listFiles()) {
			file.delete();
		}
	}

	private void start(String config) throws Exception {
		if (config != null) {
			write("config.yml", config);
		}
		// The lists are static, so clearing them keeps a previous server's entries out of the next
		// assertions.
		events.badWords.clear();
		events.commandos.clear();
		server = new StandInServer();
	}

	private File write(String name, String text) throws IOException {
		return Files.write(new File(folder, name).toPath(), text.getBytes()).toFile();
	}

	private String read(String name) throws IOException {
		return new String(Files.readAllBytes(new File(folder, name).toPath()));
	}

	private boolean printed(String text) {
		return out.toString().contains(text);
	}

	@Test
	public void startCopiesConfigOnceAndReadsIt() throws Exception {
		// With no config written, the bundled default is copied to disk and gives the words
		// badword and idiot and one command.
		start(null);
		assertSame(server.plugin, main.getPlugin());
		assertTrue(read("config.yml").contains("CleanerOn: false\nCleanerDays: 90"));
		assertEquals(Arrays.asList("badword", "idiot"), events.badWords);
		assertEquals(1, events.commandos.size());
		File old = write("old.txt", "");
		old.setLastModified(System.currentTimeMillis() - 2 * DAY);
		// The test's config.yml is kept, so its word replaces the defaults. With CleanerOn true
		// and one day, the two-day-old file is deleted during start.
		start(CONFIG.replace("CleanerOn: false\nCleanerDays: 90", "CleanerOn: true\nCleanerDays: 1"));
		assertEquals(Arrays.asList("foo"), events.badWords);
		assertFalse(old.exists());
	}

	@Test
	public void reloadReadsEditedConfigWithoutDoubling() throws Exception {
		start(CONFIG);
		write("config.yml", CONFIG.replace("0: foo", "0: bar\n  1: baz"));
		assertTrue(server.dispatchCommand(server, "bb reload"));
		assertEquals(Arrays.asList("bar", "baz"), events.badWords);
		assertEquals(1, events.commandos.size());
	}

	@Test
	public void cleanupDeletesOnlyOldTxtFiles() throws Exception {
		start(CONFIG);
		File old = write("old.txt", ""), fresh = write("fresh.txt", ""), config = new File(folder, "config.yml");
		// With CleanerDays 90, a file 91 days old is past the limit and one 89 days old is not.
		// config.yml is backdated too but must survive, since only .txt files qualify.
		old.setLastModified(System.currentTimeMillis() - 91 * DAY);
		fresh.setLastModified(System.currentTimeMillis() - 89 * DAY);
		config.setLastModified(System.currentTimeMillis() - 91 * DAY);
		assertTrue(server.dispatchCommand(server, "bb cleanup"));
		assertFalse(old.exists());
		assertTrue(fresh.exists() && config.exists());
	}

	@Test
	public void badPageIsLoggedPunishedAndDeleted() throws Exception {
		start(CONFIG);
		// Format: book, player, then title and pages joined by |, where an empty first part means
		// no title.
		server.handle("book Alex Clean|nothing here");
		assertFalse(new File(folder, "log.txt").exists());
		server.handle("book Steve Title|hello|a foo b");
		assertTrue(read("log.txt").contains("[BadBooks] TEXT: a foo b"));
		assertTrue(printed("Alex holds WRITABLE_BOOK"));
		assertTrue(printed("Unknown command: kick Steve \u00a7cbye"));
		assertTrue(printed("Steve holds AIR"));
	}

	@Test
	public void badTitleIsHandledAndBookStaysWithoutDeleteBooks() throws Exception {
		start(CONFIG.replace("deleteBooks: true", "deleteBooks: false"));
		server.handle("book Steve foo|hello");
		assertTrue(read("log.txt").contains("[BadBooks] TEXT: foo"));
		assertTrue(printed("Unknown command: kick Steve \u00a7cbye"));
		assertTrue(printed("Steve holds WRITABLE_BOOK"));
	}

	@Test
	public void logAllBooksWritesDailyPlayerFile() throws Exception {
		start(CONFIG.replace("LogAllBooks: false", "LogAllBooks: true"));
		server.handle("book Alex Clean|one|two");
		LocalDate today = LocalDate.now();
		String log = read(today.getYear() + "-" + today.getMonthValue() + "-" + today.getDayOfMonth() + "_Alex.txt");
		for (String line : new String[] { "Name :Alex", "UUID: " + server.player("Alex").getUniqueId(), "Titel: Clean",
				"Page1: one", "Page2: two" }) {
			assertTrue(line, log.contains(line));
		}
	}

	@Test
	public void refusalsShowUsage() throws Exception {
		start(CONFIG);
		assertFalse(server.dispatchCommand(server, "bb"));
		assertFalse(server.dispatchCommand(server, "bb foo"));
		assertFalse(server.dispatchCommand(server.player("Steve"), "bb reload"));
		// Each of the three refusals prints the usage once. split with -1 keeps a trailing empty
		// part, so pieces minus one gives 3, and | is escaped because split takes a regex.
		assertEquals(3, out.toString().split("/bb <reload\\|cleanup>", -1).length - 1);
	}

	@Test
	public void testerHitsSubstringOrCaseInsensitiveWholeWord() {
		events.badWords.clear();
		assertFalse(events.tester("foo"));
		events.badWords.add("foo");
		assertTrue(events.tester("xfoox"));
		assertTrue(events.tester("Foo!"));
		// Food has no lower-case foo and foo is not a whole word there, so neither check hits.
		assertFalse(events.tester("Food"));
		events.badWords.add("[x");
		assertTrue(events.tester("a [x b"));
	}

	@Test
	public void titeltesterIsCaseSensitiveSubstringOnly() {
		events.badWords.clear();
		events.badWords.add("foo");
		assertTrue(events.titeltester("xfoox"));
		assertFalse(events.titeltester("Foo!"));
	}
}
