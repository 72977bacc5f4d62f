/**
 * Holds a duration in whole seconds and remembers the starting value for reset; getMin and getSec
 * split it, e.g. 125 seconds gives 2 and 5, and negative totals raise NumberFormatException.
 */
class Time {

  private int time, timeMem;

  public Time(int min, int sec) {
    time = min * 60 + sec;
    timeMem = time;
    if (time < 0) {
      throw new NumberFormatException("the time cannot be less than 0");
    }
  }

  public void add(int sec) {
    time += sec;
    if (time < 0) {
      throw new NumberFormatException("the time cannot be less than 0");
    }
  }

  public boolean equals(Time t) {
    return time == t.time;
  }
  
  public void reset() {
    time = timeMem;
  }
  
  public int getMin() {
    return time / 60;
  }

  public int getSec() {
    return time % 60;
  }
}
