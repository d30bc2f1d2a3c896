/*
 * Shows the logo centred on a white canvas and makes that screen current at once. A separate
 * thread sleeps for two seconds and then switches the display to the given menu list.
 */
package tictactoe;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

/**
 * Shows the logo on a screen of its own for SPLASH_TIME_IN_MILLIS, then makes the main menu
 * current.
 */
public class SplashScreen extends Canvas {

	private final int SPLASH_TIME_IN_MILLIS = 2000;
	private Image logo;

	public SplashScreen(final Display display, final List list) {
		try {
			logo = Image.createImage("/res/logo/logo.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
		display.setCurrent(this);

		// The wait runs off the constructor's thread, so the display can paint the splash
		// meanwhile; if the sleep is interrupted, the list is still shown.
		new Thread() {
			public void run() {
				try {
					Thread.sleep(SPLASH_TIME_IN_MILLIS);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				display.setCurrent(list);
			}
		}.start();
	}

	protected void paint(Graphics g) {
		g.setColor(0xffffff);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.drawImage(logo, getWidth() / 2, getHeight() / 2, Graphics.HCENTER
				| Graphics.VCENTER);
	}
}
