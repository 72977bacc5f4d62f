import static org.junit.jupiter.api.Assertions.assertEquals;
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
    String shown = Ui.waitFor(() -> timeBt.getText().startsWith("Time Remaining 7") ? timeBt.getText() : null);
    Ui.waitFor(() -> !timeBt.getText().equals(shown));// and ticks on
  }
}
