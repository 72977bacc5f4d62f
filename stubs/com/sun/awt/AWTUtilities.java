package com.sun.awt;

import java.awt.Color;
import java.awt.Window;

/**
 * Stand-in for the AWTUtilities of Java 6u10 to 8, which today's JDK lacks: only the member the
 * timer calls, done with the public translucency API of AWT.
 */
public final class AWTUtilities {

  // A non-opaque window gets a fully transparent background, so only its components show.
  public static void setWindowOpaque(Window window, boolean isOpaque) {
    Color bg = window.getBackground();
    window.setBackground(new Color(bg.getRed(), bg.getGreen(), bg.getBlue(), isOpaque ? 255 : 0));
  }
}
