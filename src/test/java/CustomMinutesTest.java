/*
 * Checks the custom minutes field: letters bring up the positive-integer message while Custom
 * stays selected and the time stays 75:00, and a valid 2 then starts the timer at 02:00.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.EventQueue;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class CustomMinutesTest {

  @Test
  void customFieldTakesDigitsOnly() throws Exception {
    GMATTimer.main(new String[0]);
    JTextField field = Ui.find(JTextField.class, f -> true);
    type(field, "ab");
    Ui.closeMessage("Please enter a positive integer.");
    assertTrue(Ui.button("Custom").isSelected());
    assertEquals("Time Remaining 75:00", Ui.start().getText());

    Ui.backToSettings();
    type(field, "2");
    assertEquals("Time Remaining 02:00", Ui.start().getText());
  }

  // Clicks into the field, types text and leaves it.
  private static void type(JTextField field, String text) {
    // All three steps run as one event-thread task, so focus is lost only after the new text is in
    // the field.
    EventQueue.invokeLater(() -> {
      field.dispatchEvent(new FocusEvent(field, FocusEvent.FOCUS_GAINED));
      field.setText(text);
      field.dispatchEvent(new FocusEvent(field, FocusEvent.FOCUS_LOST));
    });
  }
}
