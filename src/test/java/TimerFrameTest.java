/*
 * Checks that clicking the clock button swaps its text for an icon and back, that stop-and-resume
 * and a new Start after Main both bring hidden text back, and that the clock keeps ticking each
 * time.
 */
import static org.junit.jupiter.api.Assertions.assertNotNull;

import javax.swing.AbstractButton;

import org.junit.jupiter.api.Test;

class TimerFrameTest {

  @Test
  void clockButtonHidesAndShowsTheText() throws Exception {
    GMATTimer.main(new String[0]);
    AbstractButton timeBt = Ui.start();
    Ui.click(timeBt);
    Ui.waitFor(() -> timeBt.getText().isEmpty());
    assertNotNull(timeBt.getIcon());
    Ui.click(timeBt);
    ticks(timeBt);

    // Stop, and Start after Main, show the hidden time again, and it ticks on there too
    Ui.click(timeBt);
    Ui.click(Ui.arrow());
    Ui.click(Ui.button("\u25cf"));
    Ui.click(Ui.button("\u25BA"));
    ticks(timeBt);
    Ui.click(timeBt);
    Ui.backToSettings();
    ticks(Ui.start());
  }

  private static void ticks(AbstractButton timeBt) throws Exception {
    // Waits for a reading in the 70s of minutes, then for any change, so a tick is seen whichever
    // second the clock is on.
    String shown = Ui.waitFor(() -> timeBt.getText().startsWith("Time Remaining 7") ? timeBt.getText() : null);
    Ui.waitFor(() -> !timeBt.getText().equals(shown));
  }
}
