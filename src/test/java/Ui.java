import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Test helper: finds the program's components in its showing windows by their text and works them
 * on the event thread, as a user's click would.
 */
class Ui {

  // Asks s on the event thread until it gives something other than null or false, for 5 seconds.
  static <T> T waitFor(Supplier<T> s) throws Exception {
    AtomicReference<T> r = new AtomicReference<>();
    for (int i = 0; i < 100; i++) {
      // Component state is read on the event thread, where Swing expects it.
      EventQueue.invokeAndWait(() -> r.set(s.get()));
      // A Boolean counts as done only when true, and any other type on any value that is not null.
      if (r.get() != null && !Boolean.FALSE.equals(r.get())) {
        return r.get();
      }
      Thread.sleep(50);
    }
    throw new AssertionError("not seen in time");
  }

  static <T extends Component> T find(Class<T> type, Predicate<T> p) throws Exception {
    return waitFor(() -> {
      for (Window w : Window.getWindows()) {
        T c = search(w, type, p);
        if (c != null) {
          return c;
        }
      }
      return null;
    });
  }

  private static <T extends Component> T search(Component c, Class<T> type, Predicate<T> p) {
    // Only showing components match, so windows that are hidden or closed but still listed are
    // passed over.
    if (type.isInstance(c) && c.isShowing() && p.test(type.cast(c))) {
      return type.cast(c);
    }
    if (c instanceof Container) {
      // The search is depth first and the first match in window order wins, so a text should
      // belong to only one showing component.
      for (Component child : ((Container) c).getComponents()) {
        T found = search(child, type, p);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  static AbstractButton button(String text) throws Exception {
    return find(AbstractButton.class, b -> b.getText().equals(text));
  }

  // Later, not and-wait: a click may open a modal dialog that holds the event thread.
  static void click(AbstractButton b) {
    EventQueue.invokeLater(b::doClick);
  }

  static void clickLabel(String text) throws Exception {
    JLabel l = find(JLabel.class, c -> text.equals(c.getText()));
    // Only a MOUSE_CLICKED event is sent, with no press or release before it, and it runs later so
    // a modal dialog it opens does not block this thread.
    EventQueue.invokeLater(() -> l.dispatchEvent(
      new MouseEvent(l, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false)));
  }

  // Waits for the message dialog showing message and closes it as OK would.
  static void closeMessage(Object message) throws Exception {
    JOptionPane p = find(JOptionPane.class, o -> message.equals(o.getMessage()));
    // Setting the value closes the dialog as OK would, and it runs later because the call that
    // showed the dialog may be holding the event thread.
    EventQueue.invokeLater(() -> p.setValue(JOptionPane.OK_OPTION));
  }

  // Start from the settings, and the time shown in the timer frame then.
  static AbstractButton start() throws Exception {
    click(button("Start"));
    // The timer frame appears after the click, and find waits until its time button is showing.
    return find(AbstractButton.class, b -> b.getText().startsWith("Time Remaining"));
  }

  // The arrow of the timer frame, the one button with neither text nor icon.
  static AbstractButton arrow() throws Exception {
    // This holds only while every other showing button has a text or an icon.
    return find(AbstractButton.class, b -> b.getText().isEmpty() && b.getIcon() == null);
  }

  // The arrow, then Main in the control dialog.
  static void backToSettings() throws Exception {
    click(arrow());
    clickLabel("Main");
    // Returns only once the settings window is showing again.
    find(JLabel.class, l -> l.getText().equals("GMAT Timer Setting"));
  }
}
