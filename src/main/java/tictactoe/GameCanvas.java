/*
 * Draws a 3x3 tic-tac-toe board below a text strip, turns key presses into moves and handles the
 * Restart and Menu commands. The constructor works out cell sizes and cell origins from the screen
 * size, then creates the GamePlay that holds the board. paint clears the clip area, then draws the
 * grid, the turn or result text, the marks read from gamePlay.board and, once the game is over, a
 * line through the winning three. notifyGameOver and the Restart command set and clear the two
 * flags that paint and keyPressed read.
 */
package tictactoe;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.List;

public class GameCanvas extends Canvas implements CommandListener {

	/**
	 * Height of the strip at the top that holds the turn text; the grid and all cells start below
	 * it.
	 */
	private final int PLAYER_TURN_TEXT_HEIGHT_IN_PIXELS = 30;
	/**
	 * Thickness of each grid bar; two bars in each direction take 20 pixels from the space left
	 * for the three cells.
	 */
	private final int GRID_BAR_WIDTH_IN_PIXELS = 10;
	private int canvasWidth;
	private int canvasHeight;
	private int cellWidth;
	private int cellHeight;

	/**
	 * Side of the square an X or O is drawn in: the smaller cell side minus one bar width, which
	 * leaves a margin inside the cell.
	 */
	private int diameter;

	GamePlay gamePlay;
	private Game game;

	private Display display;
	private List list;
	private boolean isGameOver = false;
	private boolean isGameTie = false;
	/**
	 * Graphics of the current paint call; the drawing helpers use it, so they work only while
	 * paint is running.
	 */
	private Graphics g;
	private Command menuCommand;
	// GamePlay chooses it when the other phone restarts a Bluetooth game.
	Command restartGameCommand;
	/**
	 * Top-left pixel of each cell, indexed [row][column] like gamePlay.board.
	 */
	Point[][] cellStartPoint = new Point[3][3];

	public GameCanvas(Display display, List list, Game game) {
		try {

			this.display = display;
			this.list = list;
			this.game = game;
			// Example for a 240x320 screen: canvasHeight is 290, cellWidth (240-20)/3 = 73,
			// cellHeight (290-20)/3 = 90 and diameter min(73, 90) - 10 = 63.
			canvasWidth = this.getWidth();
			canvasHeight = this.getHeight() - PLAYER_TURN_TEXT_HEIGHT_IN_PIXELS;
			cellWidth = (canvasWidth - GRID_BAR_WIDTH_IN_PIXELS * 2) / 3;
			cellHeight = (canvasHeight - GRID_BAR_WIDTH_IN_PIXELS * 2) / 3;
			diameter = (cellWidth < cellHeight ? cellWidth : cellHeight)
					- GRID_BAR_WIDTH_IN_PIXELS;

			// Reads cellWidth and cellHeight, so it must run after they are set.
			setCellStartPoints();
			setCommandListener(this);
			restartGameCommand = new Command("Restart", Command.SCREEN, 1);
			menuCommand = new Command("Menu", Command.EXIT, 2);
			addCommand(restartGameCommand);
			addCommand(menuCommand);

			// Created last, after the layout and the commands exist, and given this canvas.
			gamePlay = new GamePlay(this, game);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each cell starts after the cells and bars before it. Column x is 0, cellWidth + 10 and
	 * 2*cellWidth + 20; row y is 30, 30 + cellHeight + 10 and 30 + 2*cellHeight + 20. With 73x90
	 * cells that gives x 0, 83, 166 and y 30, 130, 230.
	 */
	private void setCellStartPoints() {
		cellStartPoint[0][0] = new Point(0, PLAYER_TURN_TEXT_HEIGHT_IN_PIXELS);
		cellStartPoint[0][1] = new Point(GRID_BAR_WIDTH_IN_PIXELS + cellWidth,
				PLAYER_TURN_TEXT_HEIGHT_IN_PIXELS);
		cellStartPoint[0][2] = new Point(GRID_BAR_WIDTH_IN_PIXELS * 2
				+ cellWidth * 2, PLAYER_TURN_TEXT_HEIGHT_IN_PIXELS);

		cellStartPoint[1][0] = new Point(0,
				PLAYER_TURN_TEXT_HEIGHT_IN_PIXELS + cellHeight
						+ GRID_BAR_WIDTH_IN_PIXELS);
		cellStartPoint[1][1] = new Point(GRID_BAR_WIDTH_IN_PIXELS + cellWidth,
				PLAYER_TURN_TEXT_HEIGHT_IN_PIXELS + cellHeight
						+ GRID_BAR_WIDTH_IN_PIXELS);
		cellStartPoint[1][2] = new Point(GRID_BAR_WIDTH_IN_PIXELS * 2
				+ cellWidth * 2, PLAYER_TURN_TEXT_HEIGHT_IN_PIXELS + cellHeight
				+ GRID_BAR_WIDTH_IN_PIXELS);

		cellStartPoint[2][0] = new Point(0,
				PLAYER_TURN_TEXT_HEIGHT_IN_PIXELS + cellHeight * 2
						+ GRID_BAR_WIDTH_IN_PIXELS * 2);
		cellStartPoint[2][1] = new Point(GRID_BAR_WIDTH_IN_PIXELS + cellWidth,
				PLAYER_TURN_TEXT_HEIGHT_IN_PIXELS + cellHeight * 2
						+ GRID_BAR_WIDTH_IN_PIXELS * 2);
		cellStartPoint[2][2] = new Point(GRID_BAR_WIDTH_IN_PIXELS * 2
				+ cellWidth * 2, PLAYER_TURN_TEXT_HEIGHT_IN_PIXELS + cellHeight
				* 2 + GRID_BAR_WIDTH_IN_PIXELS * 2);
	}

	public void paint(Graphics g) {
		this.g = g;
		// The clip area is filled white before everything is drawn again on top of it.
		int x = g.getClipX();
		int y = g.getClipY();
		int w = g.getClipWidth();
		int h = g.getClipHeight();
		g.setColor(0xffffff);
		g.fillRect(x, y, w, h);

		drawGrid();
		// When the game is over this shows yellow "Game Tie!" or green win text, otherwise the
		// current player's turn text in that player's color. The win text is looked up for
		// whichever player getCurrentPlayerTurn reports.
		if (isGameOver) {
			if (isGameTie) {
				g.setColor(255, 255, 0);
				g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
						Font.SIZE_LARGE));
				displayPlayerTurn("Game Tie!");

			} else {
				g.setColor(0, 255, 0);
				g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
						Font.SIZE_LARGE));
				displayPlayerTurn(game.getPlayerWinString(gamePlay
						.getCurrentPlayerTurn()));
			}
		} else {

			setCurrentPlayerFontColor();
			displayPlayerTurn(game.getPlayerTurnString(gamePlay
					.getCurrentPlayerTurn()));
		}
		// Marks are drawn after the grid and the winning line after the marks, so each later layer
		// paints over the earlier ones.
		drawMoves();
		if (isGameOver) {
			drawGameOverLine();
		}

	}

	protected void keyPressed(int keyCode) {
		// Once notifyGameOver has run, keys are ignored until Restart clears the flag.
		if (!isGameOver) {
			gamePlay.movePerformed(keyCode);
		}

	}

	/**
	 * Key release and key repeat are overridden to do nothing.
	 */
	protected void keyReleased(int keyCode) {
	}

	protected void keyRepeated(int keyCode) {

	}

	public void commandAction(Command c, Displayable d) {
		if (c == menuCommand) {
			display.setCurrent(list);
		} else if (c == restartGameCommand) {
			// The flags are cleared before restartGame so the next paint shows turn text again and
			// keys are accepted again.
			isGameOver = false;
			isGameTie = false;
			gamePlay.restartGame();
		}
	}

	/**
	 * Bar positions match cellStartPoint. On a 240x320 screen the vertical bars start at x 73 and
	 * 156 and the horizontal ones at y 120 and 220, each 10 pixels thick, so they fill the gaps
	 * just before the cells at x 83, 166 and y 130, 230.
	 */
	private void drawGrid() {

		g.setColor(0x0);// black line

		// for 0-0, 0-1
		g.fillRoundRect((canvasWidth - GRID_BAR_WIDTH_IN_PIXELS * 2) / 3,
				PLAYER_TURN_TEXT_HEIGHT_IN_PIXELS, GRID_BAR_WIDTH_IN_PIXELS,
				canvasHeight, 10, 10);

		// for 0-1, 0-2
		g.fillRoundRect(
				(canvasWidth - GRID_BAR_WIDTH_IN_PIXELS * 2) * 2 / 3
						+ GRID_BAR_WIDTH_IN_PIXELS,
				PLAYER_TURN_TEXT_HEIGHT_IN_PIXELS, GRID_BAR_WIDTH_IN_PIXELS,
				canvasHeight, 10, 10);

		// for 0-0, 1-0
		g.fillRoundRect(0, (canvasHeight - GRID_BAR_WIDTH_IN_PIXELS * 2) / 3
				+ PLAYER_TURN_TEXT_HEIGHT_IN_PIXELS, canvasWidth,
				GRID_BAR_WIDTH_IN_PIXELS, 10, 10);

		// for 1-0, 2-0
		g.fillRoundRect(0, (canvasHeight - GRID_BAR_WIDTH_IN_PIXELS * 2) * 2
				/ 3 + PLAYER_TURN_TEXT_HEIGHT_IN_PIXELS
				+ GRID_BAR_WIDTH_IN_PIXELS, canvasWidth,
				GRID_BAR_WIDTH_IN_PIXELS, 10, 10);
	}

	private void displayPlayerTurn(String label) {

		// Drawn top-centred at y 0, inside the text strip above the grid.
		g.drawString(label, canvasWidth / 2, 0, Graphics.TOP | Graphics.HCENTER);

	}

	private void drawMoves() {
		// board
		// [1][2][3]
		// [4][5][6]
		// [7][8][9]

		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				Point point = cellStartPoint[i][j];
				// Centres a diameter-sized square in the cell; for cell [0][0] with 73x90 cells
				// and diameter 63 the square starts at (5, 44).
				int x = point.x + (cellWidth / 2) - diameter / 2;
				int y = point.y + (cellHeight / 2) - diameter / 2;
				// A 1 draws a red X along the square's two diagonals and a 2 draws a blue circle;
				// 0 and any other value draw nothing.
				switch (gamePlay.board[i][j]) {
				case 1: // x

					g.setColor(255, 0, 0);
					g.drawLine(x, y, x + diameter, y + diameter);
					g.drawLine(x + diameter, y, x, y + diameter);
					break;
				case 2: // O
					g.setColor(0, 0, 255);
					g.drawArc(x, y, diameter, diameter, 0, 360);
					break;
				}
			}
		}

	}

	/**
	 * Only sets the flags; the result appears on the next paint.
	 */
	void notifyGameOver(boolean isTie) {
		isGameOver = true;
		isGameTie = isTie;
	}

	/**
	 * Checks the rows, then the columns, then the two diagonals, and draws a bar only for the
	 * first line of three equal non-zero cells, coloured for the player who owns it.
	 */
	void drawGameOverLine() {
		// board
		// [1][2][3]
		// [4][5][6]
		// [7][8][9]
		if ((gamePlay.board[0][0] == gamePlay.board[0][1])
				&& (gamePlay.board[0][1] == gamePlay.board[0][2])
				&& (gamePlay.board[0][0] != 0)) {
			// first row
			setLineColor(gamePlay.board[0][0]);
			// Row bars are centred on their row. For the first row, 270/3 + 30 - 45 - 5 = 70, so
			// with 90-pixel cells the bar covers 70 to 79 around the row centre at 75.
			g.fillRoundRect(0, (canvasHeight - GRID_BAR_WIDTH_IN_PIXELS * 2)
					/ 3 + PLAYER_TURN_TEXT_HEIGHT_IN_PIXELS - cellHeight / 2
					- GRID_BAR_WIDTH_IN_PIXELS / 2, canvasWidth,
					GRID_BAR_WIDTH_IN_PIXELS, 10, 10);
		} else if ((gamePlay.board[1][0] == gamePlay.board[1][1])
				&& (gamePlay.board[1][1] == gamePlay.board[1][2])
				&& (gamePlay.board[1][0] != 0)) {
			// second row
			setLineColor(gamePlay.board[1][0]);
			g.fillRoundRect(0, (canvasHeight - GRID_BAR_WIDTH_IN_PIXELS * 2)
					* 2 / 3 + PLAYER_TURN_TEXT_HEIGHT_IN_PIXELS
					+ GRID_BAR_WIDTH_IN_PIXELS - cellHeight / 2
					- GRID_BAR_WIDTH_IN_PIXELS / 2, canvasWidth,
					GRID_BAR_WIDTH_IN_PIXELS, 10, 10);
		} else if ((gamePlay.board[2][0] == gamePlay.board[2][1])
				&& (gamePlay.board[2][1] == gamePlay.board[2][2])
				&& (gamePlay.board[2][0] != 0)) {
			// third row
			setLineColor(gamePlay.board[2][0]);
			g.fillRoundRect(0, (canvasHeight - GRID_BAR_WIDTH_IN_PIXELS * 2)
					* 2 / 3 + PLAYER_TURN_TEXT_HEIGHT_IN_PIXELS
					+ GRID_BAR_WIDTH_IN_PIXELS * 2 + cellHeight / 2
					- GRID_BAR_WIDTH_IN_PIXELS / 2, canvasWidth,
					GRID_BAR_WIDTH_IN_PIXELS, 10, 10);
		} else if ((gamePlay.board[0][0] == gamePlay.board[1][0])
				&& (gamePlay.board[1][0] == gamePlay.board[2][0])
				&& (gamePlay.board[0][0] != 0)) {
			// first column
			setLineColor(gamePlay.board[0][0]);
			// Column bars are centred the same way: half a cell width in from the column's left
			// edge, minus half a bar.
			g.fillRoundRect(cellWidth / 2 - GRID_BAR_WIDTH_IN_PIXELS / 2,
					PLAYER_TURN_TEXT_HEIGHT_IN_PIXELS, GRID_BAR_WIDTH_IN_PIXELS,
					canvasHeight, 10, 10);
		} else if ((gamePlay.board[0][1] == gamePlay.board[1][1])
				&& (gamePlay.board[1][1] == gamePlay.board[2][1])
				&& (gamePlay.board[0][1] != 0)) {
			// second column
			setLineColor(gamePlay.board[0][1]);
			g.fillRoundRect(cellWidth + GRID_BAR_WIDTH_IN_PIXELS + cellWidth
					/ 2 - GRID_BAR_WIDTH_IN_PIXELS / 2,
					PLAYER_TURN_TEXT_HEIGHT_IN_PIXELS, GRID_BAR_WIDTH_IN_PIXELS,
					canvasHeight, 10, 10);
		} else if ((gamePlay.board[0][2] == gamePlay.board[1][2])
				&& (gamePlay.board[1][2] == gamePlay.board[2][2])
				&& (gamePlay.board[0][2] != 0)) {
			// third column
			setLineColor(gamePlay.board[0][2]);
			g.fillRoundRect(cellWidth * 2 + GRID_BAR_WIDTH_IN_PIXELS * 2
					+ cellWidth / 2 - GRID_BAR_WIDTH_IN_PIXELS / 2,
					PLAYER_TURN_TEXT_HEIGHT_IN_PIXELS, GRID_BAR_WIDTH_IN_PIXELS,
					canvasHeight, 10, 10);
		} else if ((gamePlay.board[0][0] == gamePlay.board[1][1])
				&& (gamePlay.board[1][1] == gamePlay.board[2][2])
				&& (gamePlay.board[0][0] != 0)) {
			// first (top-left to bottom -right) cross line
			setLineColor(gamePlay.board[0][0]);

			// Five one-pixel lines, each shifted one step further at one end, build a thicker line
			// from the top-left of cell [0][0] to the bottom-right of cell [2][2].
			int linewidth = 5;
			for (int i = 0; i < linewidth; i++) {
				g.drawLine(cellStartPoint[0][0].x + i,
						cellStartPoint[0][0].y, cellStartPoint[2][2].x
								+ cellWidth, cellStartPoint[2][2].y
								+ cellHeight - i);

				g.drawLine(cellStartPoint[0][0].x, cellStartPoint[0][0].y + i,
						cellStartPoint[2][2].x - i + cellWidth,
						cellStartPoint[2][2].y + cellHeight);

			}
		} else if ((gamePlay.board[0][2] == gamePlay.board[1][1])
				&& (gamePlay.board[1][1] == gamePlay.board[2][0])
				&& (gamePlay.board[0][2] != 0)) {
			// second(top-right to bottom -left) cross line
			setLineColor(gamePlay.board[0][2]);
			// The same five-step thickening, from the top-right of cell [0][2] to the bottom-left
			// of cell [2][0].
			int linewidth = 5;
			for (int i = 0; i < linewidth; i++) {
				g.drawLine(cellStartPoint[0][2].x + cellWidth - i,
						cellStartPoint[0][2].y, cellStartPoint[2][0].x,
						cellStartPoint[2][0].y + cellHeight - i);
				g.drawLine(cellStartPoint[0][2].x + cellWidth,
						cellStartPoint[0][2].y + i, cellStartPoint[2][0].x + i,
						cellStartPoint[2][0].y + cellHeight);
			}
		}
	}

	/**
	 * Uses the same red and blue as the marks for players 1 and 2; any other number leaves the
	 * current color unchanged.
	 */
	private void setLineColor(int playerNO) {
		switch (playerNO) {
		case 1:
			g.setColor(255, 0, 0);
			break;
		case 2:
			g.setColor(0, 0, 255);
			break;
		}
	}

	private void setCurrentPlayerFontColor() {
		// Red for the game's first player, blue for any other.
		if (gamePlay.getCurrentPlayerTurn() == game.getFirstPlayer()) {
			g.setColor(255, 0, 0);
		} else {
			g.setColor(0, 0, 255);
		}
	}

	/**
	 * Holds a pixel position and is used for the cell origins.
	 */
	private class Point {
		int x;
		int y;

		Point(int x, int y) {
			this.x = x;
			this.y = y;
		}
	}

}
