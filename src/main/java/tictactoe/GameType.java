/*
 * Integer codes for the three game modes that Game's constructor switches on.
 */
package tictactoe;

public interface GameType {
	public static final int COMPUTER_VS_HUMAN = 0x1;
	public static final int MULTIPLAYER_LOCAL = 0x2;
	public static final int MULTIPLAYER_BLUETOOTH = 0x3;
}
