package dratano;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import mycontrols.jcBigButton;
import mycontrols.jcBigKnob;
import mycontrols.jcBigToggleButton;
import mycontrols.jcSlider;
import mycontrols.jcSmallButton;
import mycontrols.jcSmallKnob;
import mycontrols.jcSmallToggleButton;
import mycontrols.jcVerySmallButton;
import mycontrols.jcVerySmallToggleButton;

import pcrlib.Client;
import pcrlib.Server;
import pcrlib.Utils;

public class DrataNoGUI extends javax.swing.JPanel {

    private static jcBigKnob frequencyKnob;
    private static JLabel frequencyDisplay;
    private static JLabel stepDisplay;
    private static jcSmallKnob stepKnob;
    private static jcSmallKnob memKnob;
    private static jcSmallKnob bankKnob;

    private static jcSmallKnob AFGainKnob;
    private static jcSmallKnob squelchKnob;
    private static jcSmallKnob IFShiftKnob;

    private jcBigButton optionsButton;
    private jcBigToggleButton addonsButton;
    private static jcSmallToggleButton muteButton;
    private static jcSmallToggleButton monitorButton;
    private static jcSmallButton centerButton;

    private static jcSmallToggleButton stepSetButton;
    private static jcSmallToggleButton memSetButton;
    private static jcSmallToggleButton bankSetButton;

    private static jcSmallToggleButton ANFButton;
    private static jcSmallToggleButton NBButton;
    private static jcSmallToggleButton DSPButton;
    private static jcSmallToggleButton ATTButton;
    private static jcSmallToggleButton AFCButton;
    private static jcSmallToggleButton AGCButton;
    private static jcSmallToggleButton VSCButton;
    private static jcSmallToggleButton useSquelchButton;

    private static jcSmallToggleButton AMButton;
    private static jcSmallToggleButton USBButton;
    private static jcSmallToggleButton LSBButton;
    private static jcSmallToggleButton CWButton;
    private static jcSmallToggleButton FMButton;
    private static jcSmallToggleButton WFMButton;

    private static jcSmallToggleButton filter0Button;
    private static jcSmallToggleButton filter1Button;
    private static jcSmallToggleButton filter2Button;
    private static jcSmallToggleButton filter3Button;
    private static jcSmallToggleButton filter4Button;

    private static jcSmallToggleButton equalizerButton;
    private static jcSmallKnob equProfileKnob;
    private static jcSmallToggleButton equProfileSetButton;

    private jcVerySmallButton equ0dBButton;
    private static jcSlider equSlider0;
    private static jcSlider equSlider1;
    private static jcSlider equSlider2;
    private static jcSlider equSlider3;
    private static jcSlider equSlider4;
    private static jcSlider equSlider5;
    private static jcSlider equSlider6;
    private static jcSlider equSlider7;
    private static jcSlider equSlider8;
    private static jcSlider equSlider9;

    private static jcSmallKnob spectrogramSamplingKnob;

    private static jcSmallKnob NRKnob;

    private static jcSmallToggleButton scanSetButton;
    private static jcVerySmallToggleButton scanStartButton;
    private static jcSmallKnob scanDelayKnob;
    private static jcVerySmallToggleButton recordStartButton;
    private static jcVerySmallToggleButton recordPauseButton;


    private static jcSmallToggleButton bandScopeButton;
    private static jcSmallKnob bandScopeSpanKnob;
    private static jcSmallToggleButton AFSignalButton;
    private static jcSmallToggleButton AFSignalTimeButton;
    private static jcSmallToggleButton AFSignalFreqButton;
    private static jcSmallToggleButton spectrogramButton;
    private static jcSmallButton filesButton;

    private JPanel bandScopePanel;
    private JPanel AFSignalPanel;
    private JPanel spectrogramPanel;

private JLabel dummyLabel;

    /**
     * 0 means no drag, 1 dragging the pass band, 2 dragging the remove band.
     */
    private int mousepressed = 0;
    private String command = "";

    private JPanel equPanel=null;
    private JTextField equDescription=null;


 /**
  * Builds the hidden pop-up for naming an equalizer profile. It reads equProfileSetButton's
  * bounds, so that button must already be placed.
  */
 private void createEquPanel() {
  equPanel=new JPanel();
  add(equPanel);
  // Right-aligns the 240-pixel panel with the set button's right edge, directly below it.
  equPanel.setBounds(equProfileSetButton.getX()-240+equProfileSetButton.getWidth(),equProfileSetButton.getY()+equProfileSetButton.getHeight(),240,35);
  equPanel.setBorder(BorderFactory.createLineBorder(Color.BLACK));
  // Z-order 0 paints the pop-up above the panel's other children.
  equPanel.getParent().setComponentZOrder (equPanel, 0);
  equPanel.setVisible(false);

  equDescription=new JTextField();
  equPanel.add(equDescription);
  equDescription.setPreferredSize(new Dimension(120,25));
  equDescription.setFont(Utils.getFont().deriveFont(12f));
  equDescription.setBackground(new Color(255,255,204));
  equDescription.addKeyListener(new KeyAdapter() {
  public void keyTyped(KeyEvent evt) {
   // Enter saves "description|v0|...|v9" (the text plus the ten slider values) into the current
   // profile. Code 27 (Escape) closes without saving.
   if (evt.getKeyChar()=='\n') {
    String equVals = equDescription.getText();
    equVals=equVals+"|"+String.valueOf(equSlider0.getValue());
    equVals=equVals+"|"+String.valueOf(equSlider1.getValue());
    equVals=equVals+"|"+String.valueOf(equSlider2.getValue());
    equVals=equVals+"|"+String.valueOf(equSlider3.getValue());
    equVals=equVals+"|"+String.valueOf(equSlider4.getValue());
    equVals=equVals+"|"+String.valueOf(equSlider5.getValue());
    equVals=equVals+"|"+String.valueOf(equSlider6.getValue());
    equVals=equVals+"|"+String.valueOf(equSlider7.getValue());
    equVals=equVals+"|"+String.valueOf(equSlider8.getValue());
    equVals=equVals+"|"+String.valueOf(equSlider9.getValue());
    Client.Equalizer.setProfileValues(Client.Equalizer.getCurrentProfile(),equVals);
    Refresh.equProfile();
    equProfileSetButton.setSelected(false);
    equPanel.setVisible(false);
   } else if (evt.getKeyChar()==(char)27) {
    equProfileSetButton.setSelected(false);
    equPanel.setVisible(false);
   }
  }
  });

  JButton okButton=new JButton();
  equPanel.add(okButton);
  // Negative side margins let "OK" fit in a 35-pixel button.
  okButton.setMargin(new Insets(0,-10,0,-10));
  okButton.setPreferredSize(new java.awt.Dimension(35,25));
  okButton.setText("OK");
  okButton.setFont(Utils.getFont().deriveFont(10f));
  okButton.addActionListener(new ActionListener() {
  public void actionPerformed(ActionEvent evt) {
    String equVals = equDescription.getText();
    equVals=equVals+"|"+String.valueOf(equSlider0.getValue());
    equVals=equVals+"|"+String.valueOf(equSlider1.getValue());
    equVals=equVals+"|"+String.valueOf(equSlider2.getValue());
    equVals=equVals+"|"+String.valueOf(equSlider3.getValue());
    equVals=equVals+"|"+String.valueOf(equSlider4.getValue());
    equVals=equVals+"|"+String.valueOf(equSlider5.getValue());
    equVals=equVals+"|"+String.valueOf(equSlider6.getValue());
    equVals=equVals+"|"+String.valueOf(equSlider7.getValue());
    equVals=equVals+"|"+String.valueOf(equSlider8.getValue());
    equVals=equVals+"|"+String.valueOf(equSlider9.getValue());
    Client.Equalizer.setProfileValues(Client.Equalizer.getCurrentProfile(),equVals);
    Refresh.equProfile();
    equProfileSetButton.setSelected(false);
    equPanel.setVisible(false);
  }
  });

  JButton cancelButton=new JButton();
  equPanel.add(cancelButton);
  cancelButton.setMargin(new Insets(0,-10,0,-10));
  cancelButton.setPreferredSize(new java.awt.Dimension(60,25));
  cancelButton.setText("CANCEL");
  cancelButton.setFont(Utils.getFont().deriveFont(10f));
  cancelButton.addActionListener(new ActionListener() {
  public void actionPerformed(ActionEvent evt) {
    equProfileSetButton.setSelected(false);
    equPanel.setVisible(false);
  }
  });

 }

    /**
     * Sets the active state of every control at once. optionsButton and the equalizer widgets are
     * included, so all must be created first.
     */
    private void enableControls (boolean e) {
        optionsButton.setActive(e);
        addonsButton.setActive(e);
        frequencyKnob.setActive(e);
        AFGainKnob.setActive(e);
        squelchKnob.setActive(e);
        IFShiftKnob.setActive(e);
        stepKnob.setActive(e);
        memKnob.setActive(e);
        bankKnob.setActive(e);

        muteButton.setActive(e);
        monitorButton.setActive(e);
        centerButton.setActive(e);
        stepSetButton.setActive(e);
        memSetButton.setActive(e);
        bankSetButton.setActive(e);

        AMButton.setActive(e);
        LSBButton.setActive(e);
        USBButton.setActive(e);
        CWButton.setActive(e);
        FMButton.setActive(e);
        WFMButton.setActive(e);
        
        filter0Button.setActive(e);
        filter1Button.setActive(e);
        filter1Button.setActive(e);
        filter2Button.setActive(e);
        filter3Button.setActive(e);
        filter4Button.setActive(e);
        VSCButton.setActive(e);

        AFCButton.setActive(e);
        NBButton.setActive(e);
        ATTButton.setActive(e);
        AGCButton.setActive(e);

        bandScopeButton.setActive(e);
        bandScopeSpanKnob.setActive(e);
        AFSignalButton.setActive(e);
        AFSignalTimeButton.setActive(e);
        AFSignalFreqButton.setActive(e);
        spectrogramButton.setActive(e);
        spectrogramSamplingKnob.setActive(e);

        scanSetButton.setActive(e);
        scanStartButton.setActive(e);
        scanDelayKnob.setActive(e);
        recordStartButton.setActive(e);
        recordPauseButton.setActive(e);
        useSquelchButton.setActive(e);
        filesButton.setActive(e);

        DSPButton.setActive(e);
        ANFButton.setActive(e);
        NRKnob.setActive(e);
        equalizerButton.setActive(e);
        equProfileKnob.setActive(e);
        equProfileSetButton.setActive(e);

        equ0dBButton.setActive(e);
        equSlider0.setActive(e);
        equSlider1.setActive(e);
        equSlider2.setActive(e);
        equSlider3.setActive(e);
        equSlider4.setActive(e);
        equSlider5.setActive(e);
        equSlider6.setActive(e);
        equSlider7.setActive(e);
        equSlider8.setActive(e);
        equSlider9.setActive(e);
    }

    private static long waitScanT0=0;

    /**
     * Each call moves the wait start time forward. A thread is started only when the scan is not
     * already waiting, so repeated calls extend one wait instead of starting several threads.
     */
    private void waitScan() {
        waitScanT0=new java.util.Date().getTime();
        if (!Client.Scan.isWaiting()) {
            (new WaitScanThread()).start();
        }
    }

    /**
     * All four images are fixed at 512 by 96 to match the hard-coded coordinates in the drawing
     * methods.
     */
    private BufferedImage imgBandScope = new BufferedImage(512, 96, BufferedImage.TYPE_INT_RGB);
    private BufferedImage imgAFSignal = new BufferedImage(512, 96, BufferedImage.TYPE_INT_RGB);
    private BufferedImage imgSpectrogram = new BufferedImage(512, 96, BufferedImage.TYPE_INT_RGB);
    /**
     * This image is ARGB, unlike the other three, because the waterfall is drawn over the
     * background and relies on transparent pixels.
     */
    private BufferedImage imgWaterfall = new BufferedImage(512, 96, BufferedImage.TYPE_INT_ARGB);
    private Graphics2D graphBandScope = imgBandScope.createGraphics();
    private Graphics2D graphAFSignal = imgAFSignal.createGraphics();
    private Graphics2D graphSpectrogram = imgSpectrogram.createGraphics();
    private Graphics2D graphWaterfall = imgWaterfall.createGraphics();
    private Image signalPanelBackground = null;

    private void refreshBandscopePanel() {
        // Nothing is drawn on a blocked frequency, so the last image stays on screen.
        if (Client.Frequency.isBlocked(Client.Frequency.get())) return;
        double[] data = Client.Bandscope.getData();
        if (data.length==0) return;
        // Integer bar width. For example, 128 bins give 4 pixels each. More than 512 bins make n
        // zero, and nothing is drawn.
        int n=512/data.length;
        graphBandScope.drawImage(signalPanelBackground,0,0,null);
        graphBandScope.setColor(Client.Colors.getBandscopePanel());
        for (int i=0; i<data.length; i++) {
            if (Double.isNaN(data[i])) continue;
            // Assumes values from 0 to 1. For example, 0.5 gives a 48-pixel bar whose top is at y
            // = 48.
            int d=(int)(96*data[i]);
            graphBandScope.fillRect(n*i, 96-d, n, d);
        }
        graphBandScope.setColor(new Color(200,0,0));
        // Red marker on the two centre columns of the 512-pixel width.
        graphBandScope.fillRect(256, 0, 2, 96);
        if (bandScopePanel.getGraphics()!=null) bandScopePanel.getGraphics().drawImage(imgBandScope,0,0,null);
    }

    private void refreshAFSignalPanel() {
        graphAFSignal.setColor(Client.Colors.getAFSignalPanel());
        if (Client.AFSignal.getMode().equals("TIME")) {
            double[] data = Server.Audio.getAudioTime1();
            if (data.length==0) return;
            int n=512/data.length;
            graphAFSignal.drawImage(signalPanelBackground,0,0,null);
            // Shifts samples from -0.5..0.5 into 0..96, so 0 lands on row 48. Because y grows
            // downward, positive samples plot lower.
            int y0 = (int) (96 * (data[0] + 0.5));
            for (int i=1; i<data.length; i++) {
                int y1 = (int) (96 * (data[i] + 0.5));
                graphAFSignal.drawLine(n*i, y0, n*(i+1), y1);
                y0=y1;
            }
        } else {
            double[] data = Server.Audio.getAudioFreq1();
            if (data.length==0) return;
            graphAFSignal.drawImage(signalPanelBackground,0,0,null);

            // pass_band
            if (Client.BandFilter.isPassBandOn()) {
                // Map a frequency in Hz to a pixel column. For example, 1000 Hz at an 8000 Hz
                // sample rate gives column 128. The multiply comes before the integer divide so
                // precision is kept; a zero sample rate throws.
                int l1 = 1024 * Client.BandFilter.getPassBandLowerFreq().intValue() / Server.Audio.getSampleRate();
                int l2 = 1024 * Client.BandFilter.getPassBandUpperFreq().intValue() / Server.Audio.getSampleRate();
                graphAFSignal.setColor(new Color(0, 255, 0,32));
                // The width is l2 - l1 + 1 so both edge columns are included.
                graphAFSignal.fillRect(l1, 0, l2 - l1 + 1, 96);
            }

            // rem_band
            if (Client.BandFilter.isRemoveBandOn()) {
                int l1 = 1024 * Client.BandFilter.getRemoveBandLowerFreq().intValue() / Server.Audio.getSampleRate();
                int l2 = 1024 * Client.BandFilter.getRemoveBandUpperFreq().intValue() / Server.Audio.getSampleRate();
                graphAFSignal.setColor(new Color(255, 0, 0,32));
                graphAFSignal.fillRect(l1, 0, l2 - l1 + 1, 96);
            }

            // While the mouse is pressed, the band being dragged is drawn even if that filter is
            // off: 1 means the pass band, 2 the remove band.
            if (mousepressed==1) {
                int l1 = 1024 * Client.BandFilter.getPassBandLowerFreq().intValue() / Server.Audio.getSampleRate();
                int l2 = 1024 * Client.BandFilter.getPassBandUpperFreq().intValue() / Server.Audio.getSampleRate();
                graphAFSignal.setColor(new Color(0, 255, 0,32));
                graphAFSignal.fillRect(l1, 0, l2 - l1 + 1, 96);
            }
            if (mousepressed==2) {
                int l1 = 1024 * Client.BandFilter.getRemoveBandLowerFreq().intValue() / Server.Audio.getSampleRate();
                int l2 = 1024 * Client.BandFilter.getRemoveBandUpperFreq().intValue() / Server.Audio.getSampleRate();
                graphAFSignal.setColor(new Color(255, 0, 0,32));
                graphAFSignal.fillRect(l1, 0, l2 - l1 + 1, 96);
            }


            graphAFSignal.setColor(Client.Colors.getAFSignalPanel());
            int n=512/data.length;            
            for (int i=0; i<data.length; i++) {
                if (Double.isNaN(data[i])) continue;
                // Log scale where 0 maps to 0 and 999 maps to 1. For example, 99 gives 2/3, a
                // 64-pixel bar. Values above 999 give bars taller than the panel, because this
                // path has no clamp.
                double v=Math.log10(data[i]+1)/3;
                int d=(int)(96*v);
                graphAFSignal.fillRect(n*i, 96-d, n, d);
            }
        }
        if (AFSignalPanel.getGraphics()!=null) {
            AFSignalPanel.getGraphics().drawImage(imgAFSignal,0,0,null);
            // Changing the label's text and back makes Swing schedule a repaint of it after the
            // direct draw above.
            dummyLabel.setText(".");
            dummyLabel.setText("");
        }
    }

    private void refreshSpectrogramPanel() {
        if (graphWaterfall==null) return;
        double[] data = Server.Audio.getAudioFreq1();
        if (data.length==0) return;
        int n=512/data.length;

        // Scroll the waterfall down one row: copy rows 0 to 94 to rows 1 to 95, dropping the
        // bottom row. Then clear the top row to fully transparent. SRC mode makes the copy replace
        // pixels instead of blending with them.
        graphWaterfall.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC, 1.0f));
        graphWaterfall.copyArea(0,0,512,95,0,1);
        graphWaterfall.setComposite(AlphaComposite.getInstance(AlphaComposite.CLEAR, 0));
        graphWaterfall.fillRect(0, 0, 512, 1);

        // Switch back to SRC so each new pixel below replaces the cleared row's transparency
        // instead of compositing over it.
        graphWaterfall.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC, 1.0f));

        int r=Client.Colors.getSpectrogramPanel().getRed();
        int g=Client.Colors.getSpectrogramPanel().getGreen();
        int b=Client.Colors.getSpectrogramPanel().getBlue();
        for (int i=0; i<data.length; i++) {
            if (Double.isNaN(data[i])) continue;
            double v=Math.log10(data[i]+1)/3;
            if (v<0) v=0;
            if (v>1) v=1;
            // Intensity becomes alpha, not brightness, so weak bins let the background show. For
            // example, v = 0.5 gives alpha 127.
            graphWaterfall.setColor(new Color(r, g, b, (int)(v*255)));
            graphWaterfall.drawLine(n*i, 0, n*(i+1), 0);
        }

        graphSpectrogram.drawImage(signalPanelBackground,0,0,null);
        graphSpectrogram.drawImage(imgWaterfall,0,0,null);

        if (spectrogramPanel.getGraphics()!=null) spectrogramPanel.getGraphics().drawImage(imgSpectrogram,0,0,null);
    }

    private void clearBandScopePanel() {
        graphBandScope.drawImage(signalPanelBackground,0,0,null);
        // The centre marker is drawn only when the port is open or listening and the bandscope is
        // on.
        if (Server.Port.isOpen() || Server.Port.isListening()) {
            if (Client.Bandscope.isOn()) {
                graphBandScope.setColor(new Color(200, 0, 0));
                graphBandScope.fillRect(256, 0, 2, 96);
            }
        }
        if (bandScopePanel.getGraphics()!=null) bandScopePanel.getGraphics().drawImage(imgBandScope,0,0,null);
    }

    private void clearAFSignalPanel() {
        graphAFSignal.drawImage(signalPanelBackground,0,0,null);
        if (AFSignalPanel.getGraphics()!=null) AFSignalPanel.getGraphics().drawImage(imgAFSignal,0,0,null);
    }

    private void clearSpectrogramPanel() {
        // Returns before touching the waterfall, so its history is kept while the panel has no
        // graphics.
        if (spectrogramPanel.getGraphics()==null) return;
        graphWaterfall.setComposite(AlphaComposite.getInstance(AlphaComposite.CLEAR, 0));
        graphWaterfall.fillRect(0, 0, 512, 96);
        graphWaterfall.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC, 1.0f));
        graphSpectrogram.drawImage(signalPanelBackground,0,0,null);
        spectrogramPanel.getGraphics().drawImage(imgSpectrogram,0,0,null);
    }

    /**
     * dig counts from the rightmost displayed digit (0 is the units), with dots removed. If the
     * display is shorter than that, the digit is taken as 0. For example, "145.500.000" with dig 3
     * and inc +1 adds 1000.
     */
    private void changeFreqDigit(int inc, int dig) {
        String freq=frequencyDisplay.getText().replace(".","");
        String target="0";
        if (freq.length()>=dig+1) target=String.valueOf(freq.charAt(freq.length()-dig-1));
        // wrap the digit around instead of carrying into the next one
        if (target.equals("9") && inc==1) inc-=10;
        else if (target.equals("0") && inc==-1) inc+=10;
        // The long cast keeps large steps from overflowing int. Math.pow is exact for these powers
        // of ten. For example, a 9 with inc +1 becomes -9 × 1000 = -9000, turning that digit to 0
        // without a carry.
        long linc=(long)inc*(long)Math.pow(10,dig);
        Client.Frequency.set(Client.Frequency.get()+linc);
        Refresh.frequency();
    }

    /**
     * Interruption is swallowed; the sleep just ends early.
     */
    private void sleepn(long n) {
        try {Thread.sleep(n);} catch (InterruptedException ex) {}
    }

/**
 * Static refreshers working on the static controls. Calling them before the panel has built those
 * controls throws.
 */
public static class Refresh {
    public static void frequency() {
        frequencyKnob.setValue(Client.Frequency.get());
        // On a blocked frequency the display turns red and any running recording is stopped, then
        // the record controls are refreshed.
        if (Client.Frequency.isBlocked(Client.Frequency.get())) {
            frequencyDisplay.setForeground(Color.red);
            if (Client.Record.isRecording()) {
                Client.Record.stop();
                record();
            }
        } else frequencyDisplay.setForeground(Client.Colors.getMainPanel());
        frequencyDisplay.setText(Utils.decimalFormat(Client.Frequency.get()));
    }
    public static void frequencyAngle() {
        frequencyKnob.setAngle(Client.Frequency.getAngle());
    }
    public static void step() {
        stepKnob.setValue(Client.Step.get());
        // The frequency knob's step follows the selected step value.
        frequencyKnob.setStepValue(Client.Step.getValue());
        stepDisplay.setText(Client.Step.getDescription(Client.Step.getValue()));
    }
    public static void IFShift() {IFShiftKnob.setValue(Client.IFShift.get());}
}


}
