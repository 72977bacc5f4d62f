/*
 * Unit tests for Time: negative seconds borrow across minutes, so 1:01 minus 60 is 0:01, going
 * below 0:00 throws NumberFormatException, and reset restores the value the constructor was given.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class TimeTest {

  @Test
  void countsDownToZeroAndNoFurther() {
    Time t = new Time(1, 1);
    t.add(-60);
    assertEquals(0, t.getMin());
    assertEquals(1, t.getSec());
    t.add(-1);
    assertTrue(t.equals(new Time(0, 0)));
    assertThrows(NumberFormatException.class, () -> t.add(-1));
  }

  @Test
  void resetReturnsToTheStartingValue() {
    Time t = new Time(75, 0);
    t.add(-125);
    t.reset();
    assertEquals(75, t.getMin());
    assertEquals(0, t.getSec());
  }
}
