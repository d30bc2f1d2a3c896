package tictactoe;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.bluetooth.LocalDevice;
import javax.bluetooth.ServiceRecord;
import javax.bluetooth.UUID;
import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;
import javax.microedition.io.StreamConnectionNotifier;

/**
 * Holds the board and the turn, and plays the moves: the keys '1' to '9' name cells 1 to 9 row by
 * row. In Computer vs Human the computer answers at once; in Multiplayer (Bluetooth) the other
 * player's moves come from the other phone, over a link set up in a thread of its own.
 */
public class GamePlay implements Runnable, GameType, PlayerType {

	/**
	 * The game's own service: one phone offers it, the other finds it and connects.
	 */
	private final UUID SERVICE_UUID = new UUID(
			"7a3c1e5d9b2f4e6a8c0d1f3b5a7e9c21", false);
	/**
	 * Sent to the other phone in place of a cell number when a new round starts.
	 */
	private final int RESTART = 0;

	// 0 empty, 1 the first player's mark, 2 the second player's
	int[][] board = new int[3][3];
	AI ai;

	private GameCanvas canvas;
	private int currentPlayerTurn;
	private int firstPlayerTurn;
	private int moveCount = 0;
	private Thread link;
	private OutputStream out;

	public GamePlay(GameCanvas canvas, Game game) {
		this.canvas = canvas;
		firstPlayerTurn = game.getFirstPlayer();
		if (game.getGameType() == COMPUTER_VS_HUMAN) {
			ai = new AI(this, game.isAIFirstPlayer());
		} else if (game.getGameType() == MULTIPLAYER_BLUETOOTH) {
			// The other player holds the turn until the phones are connected.
			firstPlayerTurn = PLAYER_2;
			link = new Thread(this);
		}
		currentPlayerTurn = firstPlayerTurn;
		if (link != null) {
			link.start();
		}
	}

	public void movePerformed(int keyCode) {
		// A key code less '0' gives the cell, so '5' is cell 5; '0' gives 0 and any other key
		// falls outside 1 to 9.
		int cellNo = keyCode - '0';
		// Keys other than '1' to '9', and taken cells, are ignored.
		if (cellNo < 1 || cellNo > 9
				|| board[(cellNo - 1) / 3][(cellNo - 1) % 3] != 0) {
			return;
		}
		if (link != null) {
			// Keys place only this phone's marks, and each one goes to the other phone.
			if (currentPlayerTurn != PLAYER_1) {
				return;
			}
			send(cellNo);
		}
		markCell(cellNo);
	}

	private void markCell(int cellNo) {
		// Cell n is row (n-1)/3, column (n-1)%3; cell 6 is board[1][2].
		board[(cellNo - 1) / 3][(cellNo - 1) % 3] = currentPlayerTurn;
		moveCount++;
		if (isLineOf(currentPlayerTurn)) {
			// The turn stays with the winner, whom GameCanvas shows.
			canvas.notifyGameOver(false);
		} else if (moveCount == 9) {
			canvas.notifyGameOver(true);
		} else {
			// Only a move that neither wins nor fills the board passes the turn.
			currentPlayerTurn = (currentPlayerTurn == PLAYER_1) ? PLAYER_2
					: PLAYER_1;
			// the computer answers at once
			if (ai != null
					&& currentPlayerTurn == (ai.isAIFirstPlayer() ? PLAYER_1
							: PLAYER_2)) {
				// The computer's cell goes straight to markCell, without movePerformed's range and
				// taken-cell checks. The turn has just passed to the computer, so this nested call
				// passes it back to the human.
				markCell(ai.getMove());
			}
		}
		canvas.repaint();
	}

	private boolean isLineOf(int player) {
		for (int i = 0; i < 3; i++) {
			// row i or column i
			if ((board[i][0] == player && board[i][1] == player && board[i][2] == player)
					|| (board[0][i] == player && board[1][i] == player
							&& board[2][i] == player)) {
				return true;
			}
		}
		// the diagonals
		return board[1][1] == player
				&& ((board[0][0] == player && board[2][2] == player)
						|| (board[0][2] == player && board[2][0] == player));
	}

	public int getCurrentPlayerTurn() {
		return currentPlayerTurn;
	}

	public void restartGame() {
		// A restart made on this phone goes to the other one; one that came from it is not sent
		// back.
		if (out != null && Thread.currentThread() != link) {
			send(RESTART);
		}
		board = new int[3][3];
		moveCount = 0;
		// On the phone that waited for the link, run() has set firstPlayerTurn to PLAYER_1 by now.
		currentPlayerTurn = firstPlayerTurn;
		if (ai != null) {
			ai.restart();
			if (ai.isAIFirstPlayer()) {
				// Adding '0' makes the cell a key code again, so the opening move goes through the
				// checks in movePerformed.
				movePerformed(ai.getMove() + '0');
			}
		}
		canvas.repaint();
	}

	/**
	 * Links the two phones, then places the other phone's moves until the link closes.
	 */
	public void run() {
		try {
			StreamConnection connection;
			// selectService gives null when no phone in range offers the service.
			String url = LocalDevice.getLocalDevice().getDiscoveryAgent()
					.selectService(SERVICE_UUID,
							ServiceRecord.NOAUTHENTICATE_NOENCRYPT, false);
			if (url != null) {
				connection = (StreamConnection) Connector.open(url);
			} else {
				// No phone offers the game yet: offer it and wait for one.
				StreamConnectionNotifier notifier = (StreamConnectionNotifier) Connector
						.open("btspp://localhost:" + SERVICE_UUID
								+ ";name=TicTacToe");
				connection = notifier.acceptAndOpen();
				// Closing the notifier after one connection lets no third phone join.
				notifier.close();
				// the phone that waited moves first
				firstPlayerTurn = PLAYER_1;
			}
			InputStream in = connection.openInputStream();
			out = connection.openOutputStream();
			// firstPlayerTurn may have just changed, and a move is possible only from here on.
			currentPlayerTurn = firstPlayerTurn;
			canvas.repaint();

			int cellNo;
			// Each message is one byte: 0 for RESTART, 1 to 9 for a cell; -1 means the link has
			// closed.
			while ((cellNo = in.read()) != -1) {
				if (cellNo == RESTART) {
					// This goes through the canvas's Restart command, the same path as the soft
					// key. restartGame then runs on this thread, so nothing is sent back.
					canvas.commandAction(canvas.restartGameCommand, canvas);
				} else {
					markCell(cellNo);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void send(int message) {
		try {
			// Only the low byte of the int is written, which is enough for 0 to 9.
			out.write(message);
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
