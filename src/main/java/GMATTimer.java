/*
 * Runs a desktop exam timer in two undecorated windows: a settings frame where the user picks 75,
 * 30 or a custom number of minutes, or counting up from zero, and a small always-on-top frame
 * pinned to the top-right of the screen that shows the time. A one-second Swing timer changes the
 * shared static Time by -dir on each tick and refreshes the clock button while its text is shown.
 * The static fields minStr, dir, time and isTextShown carry state between the settings listeners,
 * the Start button, the tick handler and OptionDialog, which drives the same timer. The
 * makeButton, changeColorOver and makeLink helpers give the buttons and links their colors and
 * hover behaviour.
 */
import com.sun.awt.AWTUtilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.net.URI;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

public class GMATTimer {
  /**
   * True while the clock button shows its text; the tick handler only rewrites the text when it is
   * set, and both Start and the dialog's stop button set it back to true.
   */
  static boolean isTextShown = true;
  /**
   * Step subtracted from time on each tick: 1 counts down, while -1, set by the Count Up box,
   * makes add(-dir) count up.
   */
  private static int dir = 1;
  /**
   * minStr holds the whole number of minutes that Start parses; minStrTmp keeps the chosen value
   * while Count Up forces minStr to "0", so unchecking the box can restore it.
   */
  private static String minStr, minStrTmp;
  /**
   * Built on the first arrow click and reused afterwards, so it stays bound to the first frame,
   * timer and button it was given.
   */
  private static JDialog optionDialog;
  static Time time;
  static final Color BLUE = new Color(0, 109, 170);
  /**
   * Filled with minutes then seconds, each padded to two digits, e.g. 4499 seconds gives "Time
   * Remaining 74:59".
   */
  static final String FORMAT_TIME = "Time Remaining %02d:%02d";
  static final Font FONT_BT = new Font("Tohama", Font.PLAIN, 15);
  
  public static void main(String[] args) {
    try {
      //Initial all the swing components
      UIManager.put("Button.font", FONT_BT);
      UIManager.put("Button.background", BLUE);
      UIManager.put("Label.font", FONT_BT);
      UIManager.put("Label.foreground", Color.WHITE);
      UIManager.put("RadioButton.font", FONT_BT);
      UIManager.put("RadioButton.foreground", Color.WHITE);
      UIManager.put("RadioButton.background", BLUE);
      UIManager.put("CheckBox.font", FONT_BT);
      UIManager.put("CheckBox.foreground", Color.WHITE);
      UIManager.put("CheckBox.background", BLUE);
      //Make OptionPane match
      UIManager.put("OptionPane.messageForeground", Color.WHITE);
      UIManager.put("OptionPane.background", BLUE);
      UIManager.put("Panel.background", BLUE);
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    } catch (Exception e) {
      //If initial failed, only use the default, no big harm
    }
    
    // All windows are built on the event dispatch thread; the settings frame sFrame is shown at
    // the end, and the timer frame only appears after Start.
    EventQueue.invokeLater(new Runnable() {
      @Override
      public void run() {
        final JFrame sFrame = new JFrame(); //Setting Frame
        sFrame.setSize(500, 300);
        sFrame.setLocationRelativeTo(null);
        sFrame.setUndecorated(true);
        
        final JFrame frame = new JFrame();//Timer Running Frame
        frame.setUndecorated(true);
        frame.setAlwaysOnTop(true);
        // Fires every 1000 ms on the event dispatch thread, so its listener can touch components
        // directly; it does not run until Start is clicked.
        final Timer timer = new Timer(1000, null);
        timer.setDelay(1000);
        
        //Time remaining button
        final JPanel jpTime = new JPanel();
        // Clicking the clock toggles between icon only and icon plus time; the text is rebuilt at
        // once from time rather than waiting for the next tick.
        final JButton timeBt = makeButton("", new String[] {"clock.png", "clockRollOver.png", "clockPressed.png"},
          new ActionListener() {
          @Override
          public void actionPerformed(ActionEvent e) {
            JButton timeBt = (JButton) e.getSource();
            if (isTextShown) {
              timeBt.setText("");
              isTextShown = false;
              // Repaint and revalidate so the panel lays out again without the removed text.
              jpTime.repaint();
              jpTime.revalidate();
            } else {
              timeBt.setText( String.format(FORMAT_TIME, time.getMin(),
                time.getSec()) );
              isTextShown = true;
            }
          }
        });
        //Action of time-counting
        timer.addActionListener(new ActionListener() {
          @Override
          public void actionPerformed(ActionEvent e) {
            // With dir 1 this removes one second, e.g. 4500 seconds (75 minutes) becomes 4499;
            // with dir -1 it adds one.
            time.add(-dir);
            // Skipped while the text is hidden; the clock click restores it from the current
            // value.
            if (isTextShown) {
              timeBt.setText( String.format(FORMAT_TIME, time.getMin(),
                time.getSec()) );
            }
            //Time's up, and stop the timer
            if (time.equals(new Time(0, 0))) {
              timer.stop();
              // Shown after stop(), so no further ticks arrive while this modal message is open.
              JOptionPane.showMessageDialog(frame, "Time is up.", "End",
                JOptionPane.PLAIN_MESSAGE);
            }
          }
        });

        //Arrow button
        final JButton optBt = makeButton("", new Dimension(15, 28), new ActionListener() {
          @Override
          public void actionPerformed(ActionEvent e) {
            if (optionDialog == null) {
              optionDialog = new OptionDialog(frame, timer, timeBt, sFrame);
            }
            optionDialog.setVisible(true);
          }
        });
        //Place the time and arrow
        jpTime.setLayout(new BoxLayout(jpTime, BoxLayout.X_AXIS));
        // Left non-opaque so that, once the frame is made non-opaque at Start, only the buttons
        // show.
        jpTime.setOpaque(false);
        // Glue takes the spare width, pushing the clock and arrow to the right edge.
        jpTime.add(Box.createGlue());
        jpTime.add(timeBt);
        jpTime.add(optBt);
        //Place the jpTime in the frame
        frame.add(jpTime);
        
        //Create magin for the content panel
        final JPanel jp = new JPanel(new BorderLayout());
        jp.setBorder( BorderFactory.createEmptyBorder(10, 10, 0, 10) );
        //Add the content panel to the content pane
        sFrame.add(jp);
        
        //Title
        final JLabel title = new JLabel("GMAT Timer Setting", JLabel.CENTER);
        title.setFont(new Font("Arial", Font.BOLD, 24));
        title.setForeground(Color.YELLOW);
        jp.add(title, BorderLayout.NORTH);
        
        //The container to store other components
        final JPanel centerP = new JPanel();
        centerP.setLayout(new BoxLayout(centerP, BoxLayout.Y_AXIS));
        jp.add(centerP, BorderLayout.CENTER);
        
        //CheckBox counting up
        final JPanel boxP = new JPanel(new BorderLayout());
        boxP.setBorder(BorderFactory.createTitledBorder(
          BorderFactory.createLineBorder(Color.WHITE), "Direction",
          TitledBorder.LEFT, TitledBorder.TOP, FONT_BT, Color.WHITE));
        centerP.add(boxP, BorderLayout.WEST);
        final JCheckBox jchb = new JCheckBox("Count Up");
        jchb.setFocusPainted(false);
        boxP.add(jchb);
        
        //Buttons
        final String[] name = {"75", "30", "Custom"};
        String[] comment = {"Math/Verbal", "AWA -- AA/AI", ""};
        final JPanel btP = new JPanel(new GridLayout(1, 1));
        btP.setBorder(BorderFactory.createTitledBorder(
          BorderFactory.createLineBorder(Color.WHITE), "Time: (min)",
          TitledBorder.LEFT, TitledBorder.TOP, FONT_BT, Color.WHITE));
        centerP.add(btP);
        //To wrap the buttons
        final JPanel btWrp = new JPanel(new FlowLayout(FlowLayout.CENTER, 60, 10));
        btP.add(btWrp);
        final ButtonGroup btGrp = new ButtonGroup();
        for (int i = 0; i < name.length; i++) {
          //Container of the button and description
          JPanel tmp = new JPanel(new GridLayout(2, 1));
          btWrp.add(tmp);
          //radio button
          final JRadioButton jrb = new JRadioButton(name[i]);
          jrb.setFocusPainted(false);//Disable the focus outline
          // Registered before setSelected below, so selecting the first button at once sets minStr
          // to "75"; text that is not all digits, as on Custom, leaves minStr unchanged.
          jrb.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
              String btText = ((JRadioButton) e.getItem()).getText();
              if (btText.matches("\\d+")) {
                minStr = btText;
              }
            }
          });
          if (i == 0) {
            jrb.setSelected(true);
          }
          btGrp.add(jrb);
          tmp.add(jrb);
          //Create description
          if (!comment[i].equals("")) {//Text
            tmp.add(new JLabel(comment[i]));
          } else {//User define time
            final JTextField textF = new JTextField(2);
            textF.setFont(FONT_BT);
            JPanel textWr = new JPanel();
            textWr.add(textF);
            tmp.add(textWr);//Wrapp to center the text field
            // Focusing the field selects Custom; leaving it stores the entry only if it is all
            // digits, e.g. "45" sets 45 minutes, while "4.5" or an empty field shows an error and
            // keeps the previous minStr.
            textF.addFocusListener(new FocusListener() {
              @Override
              public void focusGained(FocusEvent e) {
                jrb.setSelected(true);
              }

              @Override
              public void focusLost(FocusEvent e) {
                if (textF.getText().matches("\\d+")) {
                  minStr = textF.getText();
                } else {
                  JOptionPane.showMessageDialog(sFrame,
                    "Please enter a positive integer.", "Error",
                    JOptionPane.ERROR_MESSAGE);
                }
              }
            });
          }
        }
        //Action listener for the check box
        jchb.addActionListener( new ActionListener() {
          @Override
          public void actionPerformed(ActionEvent e) {
            // Checked means counting up from zero; the selected minutes are saved so unchecking
            // can bring them back.
            if ( jchb.isSelected() ) {
              dir = -1;
              minStrTmp = minStr;
              minStr = "0";
              //Add a transparency component over the btWrp to prevent button from being clicked
              JLayeredPane layerP = new JLayeredPane();
              // The layered pane has no layout manager, so it takes btWrp's current size and both
              // children get explicit bounds.
              layerP.setPreferredSize(btWrp.getSize());
              btP.remove(btWrp);
              btP.add(layerP);
              
              Rectangle bound = btWrp.getBounds();
              // Moved to the origin because the children are now placed in the layered pane's own
              // coordinates.
              bound.y = 0;
              bound.x = 0;
              JComponent overlay = new JComponent() {
                @Override
                public void paintComponent(Graphics g) {
                  // Gray with alpha 150 of 255, so the buttons stay visible through it.
                  g.setColor(new Color(100, 100, 100, 150));
                  g.fillRect(0, 0, this.getWidth(), this.getHeight());
                }
              };
              btWrp.setBounds(bound);
              overlay.setBounds(bound);
              overlay.addMouseListener(new MouseAdapter() {});//Take the clicks itself
              
              // The overlay sits on the higher PALETTE_LAYER, so it paints above the buttons and
              // receives their clicks.
              layerP.add(btWrp, JLayeredPane.DEFAULT_LAYER);
              layerP.add(overlay, JLayeredPane.PALETTE_LAYER);
              
              btP.repaint();
              btP.revalidate();
            } else {
              dir = 1;
              minStr = minStrTmp;
              //Remove layerPane and add the btWrp rather than refresh the whole jp
              btP.removeAll();
              btP.add(btWrp);
              
              btP.repaint();
              btP.revalidate();
            }
          }
        });

        JPanel bottomP = new JPanel();
        bottomP.setLayout(new BoxLayout(bottomP, BoxLayout.X_AXIS));
        jp.add(bottomP, BorderLayout.SOUTH);
        
        // A null layout keeps the exit button at the bounds set below; equal preferred and maximum
        // sizes stop BoxLayout from stretching this slot.
        JPanel exitP = new JPanel(null);//used this way to size the component
        exitP.setPreferredSize(new Dimension(100, 50));
        exitP.setMaximumSize(new Dimension(100, 50));
        bottomP.add(exitP);
        
        //Start button
        bottomP.add(Box.createHorizontalGlue());//center the button
        bottomP.add(makeButton("Start", new String[] {"box.png", "boxRollOver.png", "boxPressed.png"},
          new ActionListener() {
          @Override
          public void actionPerformed(ActionEvent e) {
            sFrame.setVisible(false);
            //Format the time
            time = new Time(Integer.parseInt(minStr), 0);
            isTextShown = true;
            timeBt.setText( String.format(FORMAT_TIME, time.getMin(), time.getSec()) );
            //Get the usable screen area
            Rectangle screenRec = GraphicsEnvironment.getLocalGraphicsEnvironment()
              .getMaximumWindowBounds();
            //Adjust the location of the frame
            frame.pack();//Resize the frame
            frame.setVisible(true);
            // Right-aligns the frame at the top of the usable area, e.g. usable width 1920 from x
            // 0 and a 300-pixel frame give x 1620; pack runs first so getWidth is current.
            frame.setLocation(screenRec.x + screenRec.width - frame.getWidth(),
              screenRec.y);
            // Makes the undecorated frame's background see-through, so only the painted clock and
            // arrow appear.
            AWTUtilities.setWindowOpaque(frame, false);
            //Start the timer
            timer.start();
          }
        }));
        bottomP.add(Box.createHorizontalGlue());//center the button
        
        JPanel helpP = new JPanel(null);
        helpP.setPreferredSize(new Dimension(85, 50));
        helpP.setMaximumSize(new Dimension(85, 50));
        bottomP.add(helpP);
        
        //exit button, directly placed in exitP
        JButton exitBt = makeButton("", new String[] {"exit_main.png", "exit_over.png", "exit_down.png"},
          new ActionListener() {
          @Override
          public void actionPerformed(ActionEvent e) {
              System.exit(0);
          }
        });
        // Absolute bounds in the null-layout exitP: 19 pixels down puts the 31-pixel button at the
        // bottom of the 50-pixel slot.
        exitBt.setBounds(0, 19, 87, 31);
        exitP.add(exitBt);

        //Help about for showing the help information
        JButton helpBt = makeButton("Help", new String[] {"help.png", "helpRollOver.png", "helpPressed.png"},
          new ActionListener() {
          @Override
          public void actionPerformed(ActionEvent e) {
            final String link = "http://help.example/wiki/Home/";
            // Two rows: the version text, then a row with a clickable link.
            JPanel textP = new JPanel(new GridLayout(2, 1));
            JLabel label1 = new JLabel("<html>GMAT Timer V1.01<br />By Alex Sample</html>");
            textP.add(label1);
            JPanel linkP = new JPanel();
            JLabel label2 = new JLabel("<html><u>" + link + "</u></html>");
            JLabel label3 = new JLabel("Get help from ");
            label2.setForeground(Color.YELLOW);
            linkP.add(label3);
            linkP.add(label2);

            textP.add(linkP);
            
            // The hand cursor marks the link; a click hands it to the default browser.
            label2.setCursor( Cursor.getPredefinedCursor(Cursor.HAND_CURSOR) );
            label2.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent me) {
              try {
                // browse raises IOException when no browser can be started, or
                // UnsupportedOperationException where the platform can't browse; either is reported
                // in a dialog.
                Desktop.getDesktop().browse( URI.create(link) );
              } catch (IOException | UnsupportedOperationException ex) {
                JOptionPane.showMessageDialog(sFrame, "Fail to launch the default web explorer.",
                  "Error", JOptionPane.ERROR_MESSAGE);
              }
            }
          });
          
          // The help panel becomes the message of a plain dialog owned by the settings frame.
          JOptionPane.showMessageDialog(sFrame, textP, "Help", JOptionPane.PLAIN_MESSAGE);
        }
        });
        // Same placement as the exit button: 19 plus 31 fills the 50-pixel slot.
        helpBt.setBounds(0, 19, 85, 31);
        helpP.add(helpBt);

        //Show the time-set frame
        sFrame.setVisible(true);
      }
    });
  } //End of main

  /**
   * Plain text button fixed at size; zero margins let a symbol fit sizes as small as 15x28.
   */
  public static JButton makeButton(String text, Dimension size, ActionListener lis) {
    JButton jb = new JButton(text);
    jb.setFocusPainted(false);
    jb.setMargin( new Insets(0, 0, 0, 0) );
    jb.setPreferredSize( size );
    jb.setMaximumSize( size );
    jb.addActionListener( lis );
    return jb;
  } 
  
  /**
   * imgURL must hold at least three names, in the order normal, rollover, pressed, each loaded
   * from /img/ on the classpath.
   */
  public static JButton makeButton(String text, String[] imgURL, ActionListener lis) {
    JButton jb = new JButton(text, new ImageIcon(GMATTimer.class.getResource("/img/" + imgURL[0])));
    jb.setRolloverIcon(new ImageIcon(GMATTimer.class.getResource("/img/" + imgURL[1])));
    jb.setRolloverEnabled(true);
    jb.setPressedIcon(new ImageIcon(GMATTimer.class.getResource("/img/" + imgURL[2])));
    // No filled content area and no painted border, so only the icon and text show against the
    // panel.
    jb.setContentAreaFilled(false);
    jb.setOpaque(true);
    jb.setForeground(Color.WHITE);
    jb.setCursor( Cursor.getPredefinedCursor(Cursor.HAND_CURSOR) );
    // Text turns yellow on hover, white on exit and gray while pressed.
    GMATTimer.changeColorOver(jb, new Color[] {Color.YELLOW, Color.WHITE, Color.GRAY}, 1);
    jb.setFocusPainted(false);
    jb.setBorderPainted(false);
    jb.addActionListener( lis );
    return jb;
  }
  
  /**
   * Recolors the foreground when pos is 1, otherwise the background: c[0] on hover, c[1] on
   * leaving, and c[2] while pressed when a third color is given.
   */
  private static void changeColorOver(final AbstractButton jc, final Color[] c, final int pos) {
    jc.addMouseListener( new MouseAdapter() {
      @Override
      public void mouseEntered(MouseEvent me) {
        if (pos == 1) {
          jc.setForeground(c[0]);
        } else {
          jc.setBackground(c[0]);
        }
      }
      @Override
      public void mouseExited(MouseEvent me) {
        // A selected button keeps its hover color when the mouse leaves.
        if (jc.isSelected()) {
          return;
        }
        if (pos == 1) {
          jc.setForeground(c[1]);
        } else {
          jc.setBackground(c[1]);
        }
      }
    });
    
    if (c.length > 2) {
      jc.addMouseListener( new MouseAdapter() {
        @Override
        public void mousePressed(MouseEvent me) {
          if (pos == 1) {
            jc.setForeground(c[2]);
          } else {
            jc.setBackground(c[2]);
          }
        }
        @Override
        public void mouseReleased(MouseEvent me) {
          // Releasing returns to the hover color c[0], not the normal color c[1].
          if (pos == 1) {
            jc.setForeground(c[0]);
          } else {
            jc.setBackground(c[0]);
          }
        }
      });
    }
  }


  /**
   * Label in the given font that turns yellow under the mouse and runs lis when clicked.
   */
  public static JLabel makeLink(String text, Font font, MouseListener lis) {
    final JLabel jl = new JLabel(text, JLabel.CENTER);
    jl.setFont(font);
    jl.setCursor( Cursor.getPredefinedCursor(Cursor.HAND_CURSOR) );
    // The hover listener is added before lis, so both receive mouse events.
    jl.addMouseListener(new MouseAdapter() {
      @Override
      public void mouseEntered(MouseEvent me) {
        jl.setForeground(Color.YELLOW);
      }
      @Override
      public void mouseExited(MouseEvent me) {
        jl.setForeground(Color.WHITE);
      }
    });
    jl.addMouseListener(lis);
    return jl;
  }
}
