package tictactoe;

import java.util.Random;

/**
 * Rule-based tic-tac-toe opponent that reads the shared board of gamePlay; cell numbers it returns
 * run 1 to 9 row by row, so cell n is board[(n-1)/3][(n-1)%3].
 */
public class AI {
	private GamePlay gamePlay;
	/**
	 * Counts the moves this instance has made, not the moves on the board; restart() must reset it
	 * or the opening rules are skipped.
	 */
	private int moveNo = 0;
	private int otherPlayer;
	private int computer;
	private boolean isAIFirstPlayer;

	public AI(GamePlay gamePlay, boolean isAIFirstPlayer) {
		this.gamePlay = gamePlay;
		this.isAIFirstPlayer = isAIFirstPlayer;
		// Board marks are 1 for the first player and 2 for the second, so the computer takes 1
		// only when it moves first.
		if (isAIFirstPlayer) {
			otherPlayer = 2;
			computer = 1;
		} else {
			otherPlayer = 1;
			computer = 2;
		}
	}

	public int getMove() {
		// board
		// [1][2][3]
		// [4][5][6]
		// [7][8][9]
		moveNo++;
		// moveNo was just incremented, so case 0 is the computer's first move and case 1 its
		// second.
		switch (moveNo - 1) {
		case 0:
			// move 1
			if (gamePlay.board[1][1] == 0) {
				// box 5 is available. choose it
				return 5;
			} else {
				// choose a corner
				return getRandomCorner();
			}
		// On its second move the computer only blocks; it cannot yet have two in a line, so
		// winning is not checked here.
		case 1:
			// move 2
			int blockingCellNo = blockUserFromWinning();
			// Only if no block is needed does the opening strategy apply.
			if (blockingCellNo == -1) {
				// If the other player holds the centre, a corner is the reply.
				if (gamePlay.board[1][1] == otherPlayer) {
					// other has opted for the middle box, choose a corner
					return getRandomCorner();
				} else {
					// middle box is with computer

					if (gamePlay.board[0][1] == 0 && gamePlay.board[1][0] == 0
							&& gamePlay.board[1][2] == 0
							&& gamePlay.board[2][1] == 0) {
						// top , left, bottom , right are all 0
						int randomCellNo = new Random().nextInt(4);// generate
																	// 0 to 3
						// 0 will translate to 2
						// 1 will translate to 4
						// 2 will translate to 6
						// 3 will translate to 8
						switch (randomCellNo) {
						case 0:
							return 2;
						case 1:
							return 4;
						case 2:
							return 6;
						default:
							return 8;
						}
					}

					// Edge cells adjacent to the centre are preferred, taking a random free pair
					// so that the middle row or column stays open.
					if (gamePlay.board[1][0] == 0 && gamePlay.board[1][2] == 0) {
						// left and right are all 0
						int randomCellNo = new Random().nextInt(2);// generate 0
																	// to 1
						// 0 will translate to 4
						// 1 will translate to 6
						switch (randomCellNo) {
						case 0:
							return 4;
						default:
							return 6;

						}
					}

					if (gamePlay.board[0][1] == 0 && gamePlay.board[2][1] == 0) {
						// top and bottom are all 0
						int randomCellNo = new Random().nextInt(2);// generate 0
																	// to 1
						// 0 will translate to 2
						// 1 will translate to 8
						switch (randomCellNo) {
						case 0:
							return 2;
						default:
							return 8;

						}
					}

					// All edge pairs are partly taken; fall back to a corner.
					return getRandomCorner();
				}
			} else
				return blockingCellNo;
		// From the third move on, winning comes before blocking, so a win is never skipped to
		// block.
		default:
			// move 3 onwards
			int cellNo = optForWinning();
			if (cellNo == -1) {
				// Game is yet not won by the computer
				int anotherCellNo = blockUserFromWinning();
				if (anotherCellNo == -1) {
					// No win or block exists: take the first free cell in reading order.
					if (gamePlay.board[0][0] == 0) {
						return 1;
					}
					if (gamePlay.board[0][1] == 0) {
						return 2;
					}
					if (gamePlay.board[0][2] == 0) {
						return 3;
					}
					if (gamePlay.board[1][0] == 0) {
						return 4;
					}
					if (gamePlay.board[1][1] == 0) {
						return 5;
					}
					if (gamePlay.board[1][2] == 0) {
						return 6;
					}
					if (gamePlay.board[2][0] == 0) {
						return 7;
					}
					if (gamePlay.board[2][1] == 0) {
						return 8;
					}
					if (gamePlay.board[2][2] == 0) {
						return 9;
					}
				} else
					return anotherCellNo;
			} else
				return cellNo;
			// no free cell left
			return -1;
		}
	}

	/**
	 * Returns a random free corner: the picked one, else the next free one after it, else the
	 * first free one; -1 only when no corner is free.
	 */
	private int getRandomCorner() {

		int randomCellNo = new Random().nextInt(4);// generate 0 to 3
		// 0 will translate to 1
		// 1 will translate to 3
		// 2 will translate to 7
		// 3 will translate to 9
		// an occupied corner falls through to the next one
		switch (randomCellNo) {
		case 0:
			if (gamePlay.board[0][0] == 0)
				return 1;
		case 1:
			if (gamePlay.board[0][2] == 0)
				return 3;
		case 2:
			if (gamePlay.board[2][0] == 0)
				return 7;
		case 3:
			if (gamePlay.board[2][2] == 0)
				return 9;
		}
		// no free corner after the picked one: take the first free one
		for (int row = 0; row < 3; row += 2)
			for (int col = 0; col < 3; col += 2)
				if (gamePlay.board[row][col] == 0)
					return row * 3 + col + 1;
		return -1;
	}

	private int blockUserFromWinning() {
		// Looks for a cell that would complete a line for the other player.
		return check(true);
	}

	private int optForWinning() {
		// Looks for a cell that would complete a line for the computer.
		return check(false);
	}

	/**
	 * 
	 * @param blockUser
	 *            : if true, check if other player can win. else check if
	 *            computer can win
	 * @return : possible move to stop a player from winning or for computer to
	 *         win(depending on first parameter). If no move is possible to win,
	 *         -1 is returned
	 */
	private int check(boolean blockUser) {
		// Returns the first match in scan order: rows and columns per index, then diagonals; e.g.
		// board row 1 with cells 4 and 5 held and 6 free gives 3 + 1*3 = 6.
		int player;
		if (blockUser) {
			player = otherPlayer;
		} else {
			player = computer;
		}

		// board
		// [1][2][3]
		// [4][5][6]
		// [7][8][9]
		int[][] board = gamePlay.board;
		// check rows and columns for a free cell completing a line of player
		for (int i = 0; i < 3; i++) {
			// Each test needs two equal cells holding player plus the third cell empty (0).
			if ((board[i][0] == board[i][1]) && (board[i][0] == player)
					&& (board[i][2] == 0)) {
				// possible move
				return 3 + i * 3;
			}
			if ((board[i][0] == board[i][2]) && (board[i][0] == player)
					&& (board[i][1] == 0)) {
				// possible move
				return 2 + i * 3;
			}
			if ((board[i][1] == board[i][2]) && (board[i][1] == player)
					&& (board[i][0] == 0)) {
				// possible move
				return 1 + i * 3;
			}
			// Column i: the free bottom cell is 7 + i, middle 4 + i, top 1 + i.
			if ((board[0][i] == board[1][i]) && (board[0][i] == player)
					&& (board[2][i] == 0)) {
				// possible move
				return 7 + i;
			}
			if ((board[0][i] == board[2][i]) && (board[0][i] == player)
					&& (board[1][i] == 0)) {
				// possible move
				return 4 + i;
			}
			if ((board[1][i] == board[2][i]) && (board[1][i] == player)
					&& (board[0][i] == 0)) {
				// possible move
				return 1 + i;
			}
		}
		// check diagonals for a free cell completing a line of player
		if ((board[0][0] == board[1][1]) && (board[0][0] == player)
				&& (board[2][2] == 0)) {
			// possible move
			return 9;
		}
		if ((board[0][0] == board[2][2]) && (board[0][0] == player)
				&& (board[1][1] == 0)) {
			// possible move
			return 5;
		}
		if ((board[1][1] == board[2][2]) && (board[1][1] == player)
				&& (board[0][0] == 0)) {
			// possible move
			return 1;
		}
		if ((board[0][2] == board[1][1]) && (board[0][2] == player)
				&& (board[2][0] == 0)) {
			// possible move
			return 7;
		}
		if ((board[0][2] == board[2][0]) && (board[0][2] == player)
				&& (board[1][1] == 0)) {
			// possible move
			return 5;
		}
		if ((board[2][0] == board[1][1]) && (board[2][0] == player)
				&& (board[0][2] == 0)) {
			// possible move
			return 3;
		}
		return -1;
	}

	/**
	 * Board contents are not touched here; only the opening-move counter is reset.
	 */
	public void restart() {
		moveNo = 0;
	}

	public boolean isAIFirstPlayer() {
		return isAIFirstPlayer;
	}
}
