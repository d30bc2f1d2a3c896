/*
 * Maps a game mode and a starting player to two player numbers and to the name, turn text and win
 * text shown for each. The constructor sets these fields once and the getters only read them
 * afterwards. A turn or win text is chosen by comparing a player number with the stored first and
 * second player numbers. When the computer starts against a human, the computer is recorded as
 * player 1 and the AI-first flag is set.
 */
package tictactoe;

public class Game implements GameType, PlayerType {

	private int gameType;
	private int firstPlayer;
	private int secondPlayer;
	private String player1Name;
	private String player2Name;
	private String player1TurnString;
	private String player2TurnString;
	private String player1WinString;
	private String player2WinString;
	private boolean isAIFirstPlayer;

	/**
	 * startsFirst is kept as the first player number unless it equals COMPUTER, in which case
	 * PLAYER_1 replaces it. For an unlisted game type every text field stays null and secondPlayer
	 * stays 0.
	 */
	public Game(int gameType, int startsFirst) {
		this.gameType = gameType;
		this.firstPlayer = startsFirst;
		switch (gameType) {
		case COMPUTER_VS_HUMAN:
			if (startsFirst == COMPUTER) {
				secondPlayer = PLAYER_2;
				firstPlayer = PLAYER_1;
				isAIFirstPlayer = true;
				player1Name = "Computer";
				player1TurnString = "Computer's Turn";
				player1WinString = "Computer Wins!";

				player2Name = "You";
				player2TurnString = "Your Turn";
				player2WinString = "You Win!";
			} else {
				secondPlayer = PLAYER_2;
				player1Name = "You";
				player1TurnString = "Your Turn";
				player1WinString = "You Win!";

				player2Name = "Computer";
				player2TurnString = "Computer's Turn";
				player2WinString = "Computer Wins!";
			}
			break;
		case MULTIPLAYER_LOCAL:
			secondPlayer = PLAYER_2;
			player1Name = "Player 1";
			player1TurnString = "Player 1's Turn";
			player1WinString = "Player 1 Wins!";

			player2Name = "Player 2";
			player2TurnString = "Player 2's Turn";
			player2WinString = "Player 2 Wins!";
			break;
		case MULTIPLAYER_BLUETOOTH:
			secondPlayer = PLAYER_2;
			player1Name = "You";
			player1TurnString = "Your Turn";
			player1WinString = "You Win!";

			player2Name = "Other Player";
			player2TurnString = "Other Player's Turn";
			player2WinString = "Other Player Wins!";
			break;
		}
	}

	/**
	 * 
	 * @param player
	 *            : number of the player whose turn it is
	 * @return : turn text of that player, or "" if unknown
	 */
	public String getPlayerTurnString(int player) {
		// Turn text is chosen by matching player against the first and second player numbers; any
		// other value gives "".
		if (player == firstPlayer) {
			return player1TurnString;
		} else if (player == secondPlayer) {
			return player2TurnString;
		} else {
			return "";
		}
	}

	/**
	 * Uses the same matching as the turn text: the first player's win text, then the second
	 * player's, otherwise "".
	 */
	public String getPlayerWinString(int player) {
		if (player == firstPlayer) {
			return player1WinString;
		} else if (player == secondPlayer) {
			return player2WinString;
		} else {
			return "";
		}
	}

	int getFirstPlayer() {
		return firstPlayer;
	}

	public boolean isAIFirstPlayer() {
		return isAIFirstPlayer;
	}

	public int getGameType() {
		return gameType;
	}
}
