/*
 * Player number codes; Game replaces a starting COMPUTER code with PLAYER_1.
 */
package tictactoe;

public interface PlayerType {
	public static final int PLAYER_1 = 0x1;
	public static final int PLAYER_2 = 0x2;
	public static final int COMPUTER = 0x3;
}
