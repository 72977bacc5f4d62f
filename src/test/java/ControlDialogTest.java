/*
 * Drives the control dialog: pause freezes the clock, stop resets it to 75:00, resume restarts it
 * and drops the resume button, Hide closes the dialog, and Main returns to the settings, where a
 * new Start again shows the full time.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import javax.swing.AbstractButton;

import org.junit.jupiter.api.Test;

class ControlDialogTest {

  @Test
  void pauseStopResumeHideAndMain() throws Exception {
    GMATTimer.main(new String[0]);
    AbstractButton timeBt = Ui.start();
    AbstractButton arrow = Ui.arrow();
    Ui.waitFor(() -> timeBt.getText().equals("Time Remaining 74:59"));
    Ui.click(arrow);
    Ui.click(Ui.button("||"));
    // A 1.5 second wait spans more than one tick, so unchanged text shows the pause held.
    Thread.sleep(1500);
    assertEquals("Time Remaining 74:59", timeBt.getText());

    Ui.click(Ui.button("\u25cf"));
    Ui.waitFor(() -> timeBt.getText().equals("Time Remaining 75:00"));
    AbstractButton resume = Ui.button("\u25BA");
    Ui.click(resume);
    Ui.waitFor(() -> timeBt.getText().equals("Time Remaining 74:59"));
    assertFalse(resume.isShowing());

    Ui.click(arrow);
    Ui.clickLabel("Hide");
    Ui.waitFor(() -> !resume.isShowing());

    Ui.backToSettings();
    assertFalse(timeBt.isShowing());
    assertEquals("Time Remaining 75:00", Ui.start().getText());
  }
}
