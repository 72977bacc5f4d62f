/*
 * Builds the small control strip that drops below the timer frame when the arrow is clicked,
 * working directly on the shared timer, GMATTimer.time and the clock button. Play restarts the
 * timer from the current value and hides the strip; pause stops it; stop also resets time to its
 * starting value and shows the text again. Main closes the timer frame, stops and resets, then
 * reopens the settings frame; Hide only hides the strip.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.Timer;

class OptionDialog extends JDialog {
  
  public OptionDialog(JFrame owner, Timer timer, JButton jbt, JFrame mainFrame) {
    // Non-modal, so the timer frame keeps running and responding while the strip is open.
    super(owner, false);
    // Twice the owner's height and placed right under it, using the owner's size and position at
    // creation.
    this.setSize(owner.getWidth(), owner.getHeight() * 2);
    this.setUndecorated(true);//Remove all the decorations of the frame
    this.setLocation(owner.getX(), owner.getY() + owner.getHeight());
    
    JPanel jp = new JPanel();
    jp.setLayout(new BoxLayout(jp, BoxLayout.X_AXIS));
    jp.setBorder( BorderFactory.createMatteBorder(2, 2, 2, 2, Color.YELLOW) );
    
    JButton startBt = GMATTimer.makeButton("\u25BA", new Dimension(35, 30),
     new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        timer.start();
        OptionDialog.this.setVisible(false);
      }
    });
    
    JButton pauseBt = GMATTimer.makeButton("||", new Dimension(35, 30),
     new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        timer.stop();
      }
    });
    
    JButton stopBt = GMATTimer.makeButton("\u25cf", new Dimension(35, 30),
     new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        timer.stop();
        // reset returns to the value Time was built with, e.g. 75:00 for a 75-minute run.
        GMATTimer.time.reset();
        GMATTimer.isTextShown = true;
        jbt.setText( String.format(GMATTimer.FORMAT_TIME, GMATTimer.time.getMin(),
          GMATTimer.time.getSec()) );
      }
    });

    //Place the buttons
    jp.add(Box.createHorizontalGlue());
    jp.add(startBt);
    jp.add(Box.createHorizontalStrut(10));
    jp.add(pauseBt);
    jp.add(Box.createHorizontalStrut(10));
    jp.add(stopBt);
    
    //Main and hide
    JPanel rightP = new JPanel(new GridLayout(2, 1));
    rightP.add( GMATTimer.makeLink("Main", GMATTimer.FONT_BT, new MouseAdapter() {
      @Override
      public void mouseClicked(MouseEvent e) {
        // dispose hides the timer frame; Start shows it again with a fresh Time.
        owner.dispose();//Close the current window
        timer.stop();
        GMATTimer.time.reset();
        mainFrame.setVisible(true);//Open the main frame
      }
    }) );
    
    rightP.add(GMATTimer.makeLink("Hide", GMATTimer.FONT_BT, new MouseAdapter() {
      @Override
      public void mouseClicked(MouseEvent e) {
        OptionDialog.this.setVisible(false);
      }
    }) );
    jp.add(rightP);
    
    this.add(jp);
  }
}
