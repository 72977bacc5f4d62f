/*
 * Opens Help, finds the version label and the link label, clicks the link, dismisses the
 * browser-failure message, then closes the help dialog through its own message.
 */
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.Test;

class HelpTest {

  @Test
  void helpShowsTheVersionAndTheLink() throws Exception {
    GMATTimer.main(new String[0]);
    Ui.click(Ui.button("Help"));
    Ui.find(JLabel.class, l -> l.getText().contains("GMAT Timer V1.01"));
    JLabel link = Ui.find(JLabel.class, l -> l.getText().contains("http://help.example/wiki/Home/"));
    Ui.clickLabel(link.getText());
    Ui.closeMessage("Fail to launch the default web explorer.");// no browser is set up under Xvfb
    Ui.closeMessage(Ui.find(JOptionPane.class, o -> o.isAncestorOf(link)).getMessage());
  }
}
