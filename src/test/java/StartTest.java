/*
 * Picks 30 minutes over the default 75, starts, and sees one tick, then sets the shared time to
 * two seconds so the countdown reaches 00:00 and the time-up message appears.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.EventQueue;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

class StartTest {

  @Test
  void chosenMinutesTickDownToTimeIsUp() throws Exception {
    AtomicReference<Throwable> failure = new AtomicReference<>();
    // Exceptions thrown on the event thread reach this handler, so an error after time is up is
    // recorded for the final assertion instead of lost.
    Thread.setDefaultUncaughtExceptionHandler((t, e) -> failure.set(e));
    GMATTimer.main(new String[0]);
    Ui.find(JLabel.class, l -> l.getText().equals("GMAT Timer Setting"));
    assertTrue(Ui.button("75").isSelected());

    Ui.click(Ui.button("30"));
    AbstractButton timeBt = Ui.start();
    assertEquals("Time Remaining 30:00", timeBt.getText());
    Ui.waitFor(() -> timeBt.getText().equals("Time Remaining 29:59"));

    // Two seconds from the end, as if the half hour had gone by
    EventQueue.invokeAndWait(() -> GMATTimer.time = new Time(0, 2));
    Ui.waitFor(() -> timeBt.getText().equals("Time Remaining 00:00"));
    Ui.closeMessage("Time is up.");
    Thread.sleep(1500);// a timer left running would tick below 0 and throw
    assertNull(failure.get());
  }
}
