/*
 * Drives the real MIDlet end to end. Each test boots it in MicroEmulator's headless phone, steers
 * it through menu entries, soft-key commands and key presses, then checks GamePlay's board and
 * turn or the colour of the status text above the board. The helpers open, choose and press inject
 * events and then call settle, which blocks until the event thread has handled them, so the
 * assertions see their effect. The Bluetooth test runs a second emulated stack in the same process
 * as the other phone.
 */
package tictactoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;
import javax.microedition.io.StreamConnectionNotifier;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;

import org.junit.Before;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import com.intel.bluetooth.BlueCoveImpl;
import com.intel.bluetooth.EmulatorTestsHelper;

/**
 * Runs the MIDlet in MicroEmulator's headless phone and uses it through its menu, soft keys and
 * keypad.
 */
public class TicTacToeTest {

	/**
	 * The tests expect RED on player 1's turn, BLUE on player 2's, GREEN after a win and YELLOW
	 * after a tie.
	 */
	private static final int RED = 0xff0000, BLUE = 0x0000ff, GREEN = 0x00ff00,
			YELLOW = 0xffff00;

	private TicTacToe midlet;
	private Display display;
	private DisplayAccess phone;
	private Displayable firstScreen;

	@Before
	public void startMIDlet() throws Exception {
		Headless.main(new String[] { "--usesystemclassloader", "tictactoe.TicTacToe" });
		midlet = (TicTacToe) MIDletBridge.getCurrentMIDlet();
		display = midlet.getDisplay();
		phone = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
		// firstScreen is captured as soon as any screen is current, before the splash timer
		// switches away, and setup returns only once the menu list shows.
		waitUntil(() -> display.getCurrent() != null);
		firstScreen = display.getCurrent();
		waitUntil(() -> display.getCurrent() == midlet.getList());
	}

	@Test
	public void startShowsTheSplashThenTheMenu() {
		assertTrue(firstScreen instanceof SplashScreen);
		assertSame(midlet.getList(), display.getCurrent());
		assertEquals("Multiplayer (Bluetooth)", midlet.getList().getString(2));
	}

	@Test
	public void aboutShowsTheDeveloperAndBackReturnsToTheMenu() throws Exception {
		Form about = (Form) choose("About");
		assertEquals("Developed By:\n", ((StringItem) about.get(0)).getLabel());
		assertSame(midlet.getList(), choose("Back"));
	}

	@Test
	public void exitEndsTheMIDlet() throws Exception {
		choose("Exit");
		assertNull(MIDletBridge.getMIDletContext(midlet));
	}

	@Test
	public void backFromThePlayerOrderReturnsToTheMenu() throws Exception {
		assertSame(midlet.getPlayerOrder(), open(0));
		assertSame(midlet.getList(), choose("Back"));
	}

	@Test
	public void computerFirstOpensAt5AndAgainAfterRestart() throws Exception {
		open(0);
		// Index 1 of the order choice makes the computer player 1, so its opening mark is already
		// in the centre when the game screen appears.
		midlet.getChoiceGroup().setSelectedIndex(1, true);
		GamePlay gamePlay = ((GameCanvas) choose("OK")).gamePlay;
		assertEquals(1, gamePlay.board[1][1]);
		assertEquals(2, gamePlay.getCurrentPlayerTurn());
		// The human's mark 2 lands top-left and the computer answers at once, so three marks
		// stand.
		press("1");
		assertEquals(2, gamePlay.board[0][0]);
		assertEquals(3, marks(gamePlay));

		choose("Restart");
		assertEquals(1, gamePlay.board[1][1]);
		assertEquals(1, marks(gamePlay));
		assertEquals(2, gamePlay.getCurrentPlayerTurn());
	}

	@Test
	public void localGameIgnoresTakenCellsAndZeroThenRestartsAndGoesToTheMenu()
			throws Exception {
		GamePlay gamePlay = ((GameCanvas) open(1)).gamePlay;
		assertTrue(textShows(RED));
		press("1");
		// This is '1' then '0': the first key hits a taken cell and '0' is outside 1 to 9, so
		// neither adds a mark.
		press("10");
		assertEquals(1, marks(gamePlay));
		assertEquals(2, gamePlay.getCurrentPlayerTurn());
		assertTrue(textShows(BLUE));
		// player 1 fills the top row; after the win no key places a mark
		press("42539");
		// The marks placed are 1, 4, 2, 5 and 3, so the ignored 9 leaves five, and the turn stays
		// with the winner.
		assertEquals(5, marks(gamePlay));
		assertEquals(1, gamePlay.getCurrentPlayerTurn());
		assertTrue(textShows(GREEN));

		choose("Restart");
		assertEquals(0, marks(gamePlay));
		assertEquals(1, gamePlay.getCurrentPlayerTurn());
		assertTrue(textShows(RED));
		assertSame(midlet.getList(), choose("Menu"));
	}

	@Test
	public void aFullBoardIsATieUnlessItsLastMarkWins() throws Exception {
		open(1);
		// Player 1 ends with 1, 3, 4, 8 and 9, and player 2 with 2, 5, 6 and 7; neither has a
		// line, so the ninth mark gives a tie.
		press("123546879");
		assertTrue(textShows(YELLOW));

		choose("Restart");
		// the last mark completes the diagonal 1-5-9
		press("126384579");
		assertTrue(textShows(GREEN));
		// The ninth mark both fills the board and wins, and the win is what shows, with the turn
		// left at player 1.
		assertEquals(1, ((GameCanvas) display.getCurrent()).gamePlay
				.getCurrentPlayerTurn());
	}

	@Test
	public void humanFirstThenTheComputerAnswersBlocksAndWins() throws Exception {
		open(0);
		GamePlay gamePlay = ((GameCanvas) choose("OK")).gamePlay;
		press("1");
		assertEquals(2, gamePlay.board[1][1]);
		assertEquals(1, gamePlay.getCurrentPlayerTurn());
		// With the human on 1 and 2, the computer blocks the top row at cell 3; after 9 it
		// completes the 3-5-7 diagonal and keeps the turn as the winner.
		press("2");
		assertEquals(2, gamePlay.board[0][2]);
		press("9");
		assertEquals(2, gamePlay.board[2][0]);
		assertEquals(2, gamePlay.getCurrentPlayerTurn());
		assertTrue(textShows(GREEN));
	}

	@Test
	public void computerTakesAFreeCornerBeforeTheOneItPicked() throws Exception {
		open(0);
		GamePlay gamePlay = ((GameCanvas) choose("OK")).gamePlay;
		// human 5, computer a corner, human the opposite corner: the computer must take one of
		// the two corners left, whichever it picks at random
		for (int round = 0; round < 100; round++) {
			press("5");
			// Finds the corner holding the computer's mark; 10 minus a corner number gives the
			// opposite corner, for example 1 to 9 or 3 to 7.
			int corner = gamePlay.board[0][0] == 2 ? 1 : gamePlay.board[0][2] == 2 ? 3
					: gamePlay.board[2][0] == 2 ? 7 : 9;
			press(String.valueOf(10 - corner));
			// The human's two marks plus the computer's two make four in each of the 100 rounds.
			assertEquals(4, marks(gamePlay));
			choose("Restart");
		}
	}

	@Test
	public void bluetoothGameConnectsAndMovesAndRestartsCrossEachWay() throws Exception {
		// BlueCove's emulator runs with an in-process server, and the test thread's stack becomes
		// the default, so the GamePlay thread started later uses the same device.
		EmulatorTestsHelper.startInProcessServer();
		EmulatorTestsHelper.useThreadLocalEmulator();
		// the GamePlay thread uses this device; the other phone is a second one
		BlueCoveImpl.setDefaultThreadBluetoothStackID(BlueCoveImpl
				.getThreadBluetoothStackID());
		final StreamConnection[] otherPhone = new StreamConnection[1];
		// A second emulator stack offers the game's service and waits, so GamePlay's search finds
		// it and connects as the phone that did not wait.
		EmulatorTestsHelper.runNewEmulatorStack(() -> {
			try {
				otherPhone[0] = ((StreamConnectionNotifier) Connector
						.open("btspp://localhost:7a3c1e5d9b2f4e6a8c0d1f3b5a7e9c21;name=TicTacToe"))
						.acceptAndOpen();
			} catch (Exception e) {
				e.printStackTrace();
			}
		});

		GamePlay gamePlay = ((GameCanvas) open(2)).gamePlay;
		waitUntil(() -> otherPhone[0] != null);
		OutputStream toGame = otherPhone[0].openOutputStream();
		InputStream fromGame = otherPhone[0].openInputStream();
		// the other phone waited, so it moves first
		press("1");
		// The key is ignored while the turn belongs to the other phone, so nothing is marked or
		// sent.
		assertEquals(0, marks(gamePlay));
		// Byte 5 is a cell number; it is handled on GamePlay's reading thread, so the test polls
		// instead of settling.
		toGame.write(5);
		waitUntil(() -> gamePlay.board[1][1] == 2);
		assertEquals(1, gamePlay.getCurrentPlayerTurn());
		press("1");
		// The local move crosses the link as its cell number.
		assertEquals(1, fromGame.read());
		assertEquals(1, gamePlay.board[0][0]);

		// a Restart on either phone starts the next round on both
		toGame.write(0);
		waitUntil(() -> marks(gamePlay) == 0);
		// After the restart the turn goes back to the other phone, which moved first.
		assertEquals(2, gamePlay.getCurrentPlayerTurn());
		choose("Restart");
		// A Restart chosen on this phone sends 0 to the other one.
		assertEquals(0, fromGame.read());
	}

	/**
	 * Selects a menu entry and returns the screen it shows.
	 */
	private Displayable open(int index) throws Exception {
		// Selecting the entry alone changes nothing; the list's SELECT_COMMAND is fired, as the
		// phone does when an entry is activated.
		midlet.getList().setSelectedIndex(index, true);
		phone.commandAction(List.SELECT_COMMAND, midlet.getList());
		return settle();
	}

	/**
	 * Chooses the command with this label on the current screen, as its soft key does, and
	 * returns the screen shown then.
	 */
	private Displayable choose(String label) throws Exception {
		Displayable screen = display.getCurrent();
		// getCommands is looked up as a declared method and made accessible, then called
		// reflectively.
		Method getCommands = Displayable.class.getDeclaredMethod("getCommands");
		getCommands.setAccessible(true);
		// Every command with a matching label fires; if none matches, nothing fires and the
		// current screen is returned.
		for (Object command : (Vector<?>) getCommands.invoke(screen)) {
			if (((Command) command).getLabel().equals(label)) {
				phone.commandAction((Command) command, screen);
			}
		}
		return settle();
	}

	private void press(String keys) throws Exception {
		for (int i = 0; i < keys.length(); i++) {
			// Each character goes in as its key code, and for a digit that is the code GamePlay
			// turns into a cell by subtracting '0'.
			phone.keyPressed(keys.charAt(i));
		}
		settle();
	}

	/**
	 * Waits until the phone's event thread has done what it was asked so far.
	 */
	private Displayable settle() throws InterruptedException {
		// callSerially runs after the events already queued, so the count-down marks them done;
		// await gives up after five seconds without failing the test.
		CountDownLatch done = new CountDownLatch(1);
		display.callSerially(done::countDown);
		done.await(5, TimeUnit.SECONDS);
		return display.getCurrent();
	}

	private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		// Polls every 50 ms for at most 600 tries, about 30 seconds, then asserts, so a condition
		// that never holds fails the test.
		for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
		assertTrue(condition.getAsBoolean());
	}

	private static int marks(GamePlay gamePlay) {
		int marks = 0;
		// Cell i of the 3 by 3 board is row i/3, column i%3, and any non-zero cell counts as a
		// mark.
		for (int i = 0; i < 9; i++) {
			marks += gamePlay.board[i / 3][i % 3] == 0 ? 0 : 1;
		}
		return marks;
	}

	/**
	 * Whether the text above the board is painted in this colour. It is painted on the event
	 * thread, as the canvas keeps the Graphics of the paint under way.
	 */
	private boolean textShows(int color) throws InterruptedException {
		GameCanvas canvas = (GameCanvas) display.getCurrent();
		int width = canvas.getWidth();
		Image image = Image.createImage(width, canvas.getHeight());
		display.callSerially(() -> canvas.paint(image.getGraphics()));
		settle();
		// Only the top 30 pixel rows are scanned, and alpha is masked off before comparing.
		int[] pixels = new int[width * 30];
		image.getRGB(pixels, 0, width, 0, 0, width, 30);
		for (int i = 0; i < pixels.length; i++) {
			if ((pixels[i] & 0xffffff) == color) {
				return true;
			}
		}
		return false;
	}
}
