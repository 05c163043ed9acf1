package dratano;
import javax.swing.JLabel;
import javax.swing.JPanel;
import mycontrols.jcSmallKnob;
import mycontrols.jcSmallToggleButton;

import pcrlib.Client;
import pcrlib.Server;

/**
 * Panel for the receiver controls. The controls are static so the static Refresh methods can reach
 * them without an instance. They must be assigned before any Refresh method runs, or that method
 * throws a NullPointerException.
 */
public class DrataNoGUI extends JPanel {
  private static jcSmallKnob AFGainKnob;
  private static jcSmallToggleButton AMButton;
  private static jcSmallToggleButton CWButton;
  private static jcSmallToggleButton FMButton;
  private static jcSmallToggleButton LSBButton;
  private static jcSmallToggleButton USBButton;
  private static jcSmallToggleButton VSCButton;
  private static jcSmallToggleButton WFMButton;
  private static JLabel bandDisplay;
  private static jcSmallToggleButton bandScopeButton;
  private static jcSmallToggleButton filter0Button;
  private static jcSmallToggleButton filter1Button;
  private static jcSmallToggleButton filter2Button;
  private static jcSmallToggleButton filter3Button;
  private static jcSmallToggleButton filter4Button;
  private static JLabel filterDisplay;
  private static jcSmallToggleButton monitorButton;
  private static jcSmallToggleButton muteButton;
  private static JLabel sMeter00;
  private static JLabel sMeter01;
  private static JLabel sMeter02;
  private static JLabel sMeter03;
  private static JLabel sMeter04;
  private static JLabel sMeter05;
  private static JLabel sMeter06;
  private static JLabel sMeter07;
  private static JLabel sMeter08;
  private static JLabel sMeter09;
  private static JLabel sMeter10;
  private static JLabel sMeter11;
  private static JLabel sMeter12;
  private static JLabel sMeter13;
  private static JLabel sMeter14;
  private static JLabel sMeter15;
  private static JLabel sMeter16;
  private static JLabel sMeter17;
  private static JLabel sMeter18;
  private static JLabel sMeter19;
  private static JLabel sMeter20;
  private static JLabel sMeter21;
  private static JLabel sMeter22;
  private static JLabel sMeter23;
  private static JLabel sMeter24;
  private static JLabel sMeter25;
  private static jcSmallKnob squelchKnob;
  private static JLabel squelchMeter;

  /**
   * Pushes current Client state into the controls. Each method reads Client and changes only
   * widgets.
   */
  public static class Refresh {
    /**
     * Synchronized on the Refresh class, so two S-meter refreshes never interleave their segment
     * updates. The other Refresh methods do not take this lock.
     */
    public static synchronized void SMeter() {
      double n;
      
      // The meter reads zero unless the port is open or listening, and also zero on a blocked
      // frequency. Either way every segment is hidden.
      if(Server.Port.isOpen() || Server.Port.isListening()) {
        if(Client.Frequency.isBlocked(Client.Frequency.get())) {
          n = 0.0;
        }
        else {
          // scale the 0-255 reading to the 26 meter segments
          n = Client.Signal.getSMeter() * 26.0 / 256.0;
        }
      }
      else {
        n = 0.0;
      }
      // Segment k is shown when n > k, so the bar grows from sMeter00 upward. A reading of 128
      // gives n = 13.0, which shows segments 00 to 12 (13.0 > 13.0 is false). A reading of 255
      // gives n of about 25.9, which shows all 26. A reading of 0 shows none.
      sMeter00.setVisible(n > 0.0);
      sMeter01.setVisible(n > 1.0);
      sMeter02.setVisible(n > 2.0);
      sMeter03.setVisible(n > 3.0);
      sMeter04.setVisible(n > 4.0);
      sMeter05.setVisible(n > 5.0);
      sMeter06.setVisible(n > 6.0);
      sMeter07.setVisible(n > 7.0);
      sMeter08.setVisible(n > 8.0);
      sMeter09.setVisible(n > 9.0);
      sMeter10.setVisible(n > 10.0);
      sMeter11.setVisible(n > 11.0);
      sMeter12.setVisible(n > 12.0);
      sMeter13.setVisible(n > 13.0);
      sMeter14.setVisible(n > 14.0);
      sMeter15.setVisible(n > 15.0);
      sMeter16.setVisible(n > 16.0);
      sMeter17.setVisible(n > 17.0);
      sMeter18.setVisible(n > 18.0);
      sMeter19.setVisible(n > 19.0);
      sMeter20.setVisible(n > 20.0);
      sMeter21.setVisible(n > 21.0);
      sMeter22.setVisible(n > 22.0);
      sMeter23.setVisible(n > 23.0);
      sMeter24.setVisible(n > 24.0);
      sMeter25.setVisible(n > 25.0);
    }
    
    /**
     * Moves the squelch marker along the meter. Values 0 to 127 hide it. Values 128 to 255 map
     * linearly onto x = 25 to 334 while the Y position is kept.
     */
    public static void squelchMeter() {
      int vSquelch;
      
      vSquelch = Client.Squelch.get();
      if(vSquelch > 127) {
        // Integer arithmetic truncates. 128 gives 25, 192 gives 25 + 64*312/128 = 181, and 255
        // gives 25 + 39624/128 = 25 + 309 = 334.
        squelchMeter.setLocation(25 + (((vSquelch - 128) * 312) / 128), squelchMeter.getY());
        squelchMeter.setVisible(true);
      }
      else {
        squelchMeter.setVisible(false);
      }
    }
    

    public static void AFGain() {
        AFGainKnob.setValue(Client.AFGain.get());
    }
    

    public static void squelch() {
        squelchKnob.setValue(Client.Squelch.get());
    }

    public static void mute() {
        muteButton.setSelected(Client.AFGain.isMuteOn());
    }

    public static void monitor() {
        monitorButton.setSelected(Client.Squelch.isMonitorOn());
    }

    /**
     * Keeps exactly one of the five filter buttons selected, matching Client.Filter. A filter
     * value outside 0 to 4 updates the label text but leaves every button as it was.
     */
    public static void filter() {
        filterDisplay.setText(Client.Filter.getDescription(Client.Filter.get()));
        switch (Client.Filter.get()) {
        case 0: 
            // Each button is changed only when its state differs from the target, so buttons
            // already in the right state are left untouched.
            if (!filter0Button.isSelected()) filter0Button.setSelected(true);
            if (filter1Button.isSelected()) filter1Button.setSelected(false);
            if (filter2Button.isSelected()) filter2Button.setSelected(false);
            if (filter3Button.isSelected()) filter3Button.setSelected(false);
            if (filter4Button.isSelected()) filter4Button.setSelected(false);
            break;
        case 1: 
            if (filter0Button.isSelected()) filter0Button.setSelected(false);
            if (!filter1Button.isSelected()) filter1Button.setSelected(true);
            if (filter2Button.isSelected()) filter2Button.setSelected(false);
            if (filter3Button.isSelected()) filter3Button.setSelected(false);
            if (filter4Button.isSelected()) filter4Button.setSelected(false);
            break;
        case 2: 
            if (filter0Button.isSelected()) filter0Button.setSelected(false);
            if (filter1Button.isSelected()) filter1Button.setSelected(false);
            if (!filter2Button.isSelected()) filter2Button.setSelected(true);
            if (filter3Button.isSelected()) filter3Button.setSelected(false);
            if (filter4Button.isSelected()) filter4Button.setSelected(false);
            break;
        case 3: 
            if (filter0Button.isSelected()) filter0Button.setSelected(false);
            if (filter1Button.isSelected()) filter1Button.setSelected(false);
            if (filter2Button.isSelected()) filter2Button.setSelected(false);
            if (!filter3Button.isSelected()) filter3Button.setSelected(true);
            if (filter4Button.isSelected()) filter4Button.setSelected(false);
            break;
        case 4: 
            if (filter0Button.isSelected()) filter0Button.setSelected(false);
            if (filter1Button.isSelected()) filter1Button.setSelected(false);
            if (filter2Button.isSelected()) filter2Button.setSelected(false);
            if (filter3Button.isSelected()) filter3Button.setSelected(false);
            if (!filter4Button.isSelected()) filter4Button.setSelected(true);
            break;
            
        }
        
        // Runs after the switch, so any button change it makes is not overwritten here.
        setButtonsperModel();
    }

    /**
     * Selects the mode button that matches the band code. It enables the filter buttons that mode
     * allows and gates the bandscope and VSC buttons. Codes 0, 1, 2, 3, 5 and 6 map to LSB, USB,
     * AM, CW, FM and WFM. Code 4 and any other value change no button in the switch, but the
     * shutdown checks at the end still run.
     */
    public static void band() {
        bandDisplay.setText(Client.Band.getDescription(Client.Band.get()));
        switch (Client.Band.get()) {
        case 0: 
            if (AMButton.isSelected()) AMButton.setSelected(false);
            if (USBButton.isSelected()) USBButton.setSelected(false);
            if (!LSBButton.isSelected()) LSBButton.setSelected(true);
            if (CWButton.isSelected()) CWButton.setSelected(false);
            if (FMButton.isSelected()) FMButton.setSelected(false);
            if (WFMButton.isSelected()) WFMButton.setSelected(false);
            if (!filter0Button.isEnabled()) filter0Button.setEnabled(true);
            if (!filter1Button.isEnabled()) filter1Button.setEnabled(true);
            if (filter2Button.isEnabled()) filter2Button.setEnabled(false);
            if (filter3Button.isEnabled()) filter3Button.setEnabled(false);
            if (filter4Button.isEnabled()) filter4Button.setEnabled(false);
            if (bandScopeButton.isEnabled()) bandScopeButton.setEnabled(false);
            // These two lines are complementary, so at most one fires. VSC is disabled only while
            // a scan is running and not paused.
            if (VSCButton.isEnabled() && Client.Scan.isScanning() && !Client.Scan.isPaused()) VSCButton.setEnabled(false);
            if (!VSCButton.isEnabled() && (!Client.Scan.isScanning() || Client.Scan.isPaused())) VSCButton.setEnabled(true);
            break;
        case 1: 
            if (AMButton.isSelected()) AMButton.setSelected(false);
            if (!USBButton.isSelected()) USBButton.setSelected(true);
            if (LSBButton.isSelected()) LSBButton.setSelected(false);
            if (CWButton.isSelected()) CWButton.setSelected(false);
            if (FMButton.isSelected()) FMButton.setSelected(false);
            if (WFMButton.isSelected()) WFMButton.setSelected(false);
            if (!filter0Button.isEnabled()) filter0Button.setEnabled(true);
            if (!filter1Button.isEnabled()) filter1Button.setEnabled(true);
            if (filter2Button.isEnabled()) filter2Button.setEnabled(false);
            if (filter3Button.isEnabled()) filter3Button.setEnabled(false);
            if (filter4Button.isEnabled()) filter4Button.setEnabled(false);
            if (bandScopeButton.isEnabled()) bandScopeButton.setEnabled(false);
            if (VSCButton.isEnabled() && Client.Scan.isScanning() && !Client.Scan.isPaused()) VSCButton.setEnabled(false);
            if (!VSCButton.isEnabled() && (!Client.Scan.isScanning() || Client.Scan.isPaused())) VSCButton.setEnabled(true);
            break;
        case 2: 
            if (!AMButton.isSelected()) AMButton.setSelected(true);
            if (USBButton.isSelected()) USBButton.setSelected(false);
            if (LSBButton.isSelected()) LSBButton.setSelected(false);
            if (CWButton.isSelected()) CWButton.setSelected(false);
            if (FMButton.isSelected()) FMButton.setSelected(false);
            if (WFMButton.isSelected()) WFMButton.setSelected(false);
            if (!filter0Button.isEnabled()) filter0Button.setEnabled(true);
            if (!filter1Button.isEnabled()) filter1Button.setEnabled(true);
            if (!filter2Button.isEnabled()) filter2Button.setEnabled(true);
            if (!filter3Button.isEnabled()) filter3Button.setEnabled(true);
            if (filter4Button.isEnabled()) filter4Button.setEnabled(false);
            // The bandscope is available only in AM, FM and WFM, and there only when no unpaused
            // scan is running. All other modes disable it outright.
            if (bandScopeButton.isEnabled() && Client.Scan.isScanning() && !Client.Scan.isPaused()) bandScopeButton.setEnabled(false);
            if (!bandScopeButton.isEnabled() && (!Client.Scan.isScanning() || Client.Scan.isPaused())) bandScopeButton.setEnabled(true);
            if (VSCButton.isEnabled() && Client.Scan.isScanning() && !Client.Scan.isPaused()) VSCButton.setEnabled(false);
            if (!VSCButton.isEnabled() && (!Client.Scan.isScanning() || Client.Scan.isPaused())) VSCButton.setEnabled(true);
            break;
        case 3: 
            if (AMButton.isSelected()) AMButton.setSelected(false);
            if (USBButton.isSelected()) USBButton.setSelected(false);
            if (LSBButton.isSelected()) LSBButton.setSelected(false);
            if (!CWButton.isSelected()) CWButton.setSelected(true);
            if (FMButton.isSelected()) FMButton.setSelected(false);
            if (WFMButton.isSelected()) WFMButton.setSelected(false);
            if (!filter0Button.isEnabled()) filter0Button.setEnabled(true);
            if (!filter1Button.isEnabled()) filter1Button.setEnabled(true);
            if (filter2Button.isEnabled()) filter2Button.setEnabled(false);
            if (filter3Button.isEnabled()) filter3Button.setEnabled(false);
            if (filter4Button.isEnabled()) filter4Button.setEnabled(false);
            if (bandScopeButton.isEnabled()) bandScopeButton.setEnabled(false);
            if (VSCButton.isEnabled() && Client.Scan.isScanning() && !Client.Scan.isPaused()) VSCButton.setEnabled(false);
            if (!VSCButton.isEnabled() && (!Client.Scan.isScanning() || Client.Scan.isPaused())) VSCButton.setEnabled(true);
            break;
        case 5: 
            if (AMButton.isSelected()) AMButton.setSelected(false);
            if (USBButton.isSelected()) USBButton.setSelected(false);
            if (LSBButton.isSelected()) LSBButton.setSelected(false);
            if (CWButton.isSelected()) CWButton.setSelected(false);
            if (!FMButton.isSelected()) FMButton.setSelected(true);
            if (WFMButton.isSelected()) WFMButton.setSelected(false);
            if (filter0Button.isEnabled()) filter0Button.setEnabled(false);
            if (!filter1Button.isEnabled()) filter1Button.setEnabled(true);
            if (!filter2Button.isEnabled()) filter2Button.setEnabled(true);
            if (!filter3Button.isEnabled()) filter3Button.setEnabled(true);
            if (filter4Button.isEnabled()) filter4Button.setEnabled(false);
            if (bandScopeButton.isEnabled() && Client.Scan.isScanning() && !Client.Scan.isPaused()) bandScopeButton.setEnabled(false);
            if (!bandScopeButton.isEnabled() && (!Client.Scan.isScanning() || Client.Scan.isPaused())) bandScopeButton.setEnabled(true);
            if (VSCButton.isEnabled() && Client.Scan.isScanning() && !Client.Scan.isPaused()) VSCButton.setEnabled(false);
            if (!VSCButton.isEnabled() && (!Client.Scan.isScanning() || Client.Scan.isPaused())) VSCButton.setEnabled(true);
            break;
        case 6: 
            if (AMButton.isSelected()) AMButton.setSelected(false);
            if (USBButton.isSelected()) USBButton.setSelected(false);
            if (LSBButton.isSelected()) LSBButton.setSelected(false);
            if (CWButton.isSelected()) CWButton.setSelected(false);
            if (FMButton.isSelected()) FMButton.setSelected(false);
            if (!WFMButton.isSelected()) WFMButton.setSelected(true);
            if (filter0Button.isEnabled()) filter0Button.setEnabled(false);
            if (filter1Button.isEnabled()) filter1Button.setEnabled(false);
            if (filter2Button.isEnabled()) filter2Button.setEnabled(false);
            if (!filter3Button.isEnabled()) filter3Button.setEnabled(true);
            if (!filter4Button.isEnabled()) filter4Button.setEnabled(true);
            if (bandScopeButton.isEnabled() && Client.Scan.isScanning() && !Client.Scan.isPaused()) bandScopeButton.setEnabled(false);
            if (!bandScopeButton.isEnabled() && (!Client.Scan.isScanning() || Client.Scan.isPaused())) bandScopeButton.setEnabled(true);
            // In WFM, VSC is always disabled, whatever the scan state.
            if (VSCButton.isEnabled()) VSCButton.setEnabled(false);
            break;
            
        }
        
        setButtonsperModel();
        
        // A disabled feature must not stay active. Its Client state is switched off and the
        // related controls are refreshed, so the display matches the Client.
        if (!bandScopeButton.isEnabled()) {
            Client.Bandscope.setOn(false);
            bandScopeButton();
            bandScopeSpan();
        }
        // Same rule for VSC. It is turned off in the Client whenever its button ends up disabled,
        // including the WFM case.
        if (!VSCButton.isEnabled()) {
            Client.VSC.setOn(false);
            VSC();
        }
    }

  }
}
