/*
 * Checks Count Up mode: checking it lays a grey overlay over the minute buttons so a real mouse
 * click on them selects nothing, the timer then starts at 00:00 and counts upward, and unchecking
 * it removes the overlay and restores the 75-minute default.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JLayeredPane;

import org.junit.jupiter.api.Test;

class CountUpTest {

  @Test
  void countUpFromZeroWithTheMinutesCoveredThenDownAgain() throws Exception {
    GMATTimer.main(new String[0]);
    Ui.click(Ui.button("Count Up"));
    AbstractButton bt30 = Ui.button("30");
    // The overlay's layered pane holds the minute buttons while Count Up is checked
    Supplier<Boolean> covered = () -> bt30.getParent().getParent().getParent() instanceof JLayeredPane;
    Ui.waitFor(covered);

    // A real click on 30, under the grey overlay, changes nothing
    Robot robot = new Robot();
    Point p = Ui.waitFor(() -> bt30.getLocationOnScreen());
    // The 5 pixel offset puts the press inside the button rather than on its edge.
    robot.mouseMove(p.x + 5, p.y + 5);
    robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
    robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
    // Waiting for idle and then sleeping lets the press and release be fully handled before the
    // selection is read.
    robot.waitForIdle();
    Thread.sleep(300);
    assertFalse(bt30.isSelected());

    AbstractButton timeBt = Ui.start();
    assertEquals("Time Remaining 00:00", timeBt.getText());
    Ui.waitFor(() -> timeBt.getText().equals("Time Remaining 00:01"));

    Ui.backToSettings();
    Ui.click(Ui.button("Count Up"));
    // covered is asked again on each poll, so this waits until the button no longer sits in the
    // layered pane.
    Ui.waitFor(() -> !covered.get());
    assertEquals("Time Remaining 75:00", Ui.start().getText());
  }
}
