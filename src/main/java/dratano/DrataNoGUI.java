/*
 * Builds and runs the single-window receiver control panel. initComponents places every control at
 * fixed pixel positions, and initialize loads the font, opens the servlet streams and loads the
 * saved configuration before a Clock thread starts polling the port once a second. Control
 * handlers write settings into the shared Client state and then call the static Refresh methods,
 * which copy that state back onto the widgets. Text from the receiver reaches ProcessData, which
 * parses it into signal, scan and bandscope updates, while ProcessAudio and ProcessSpectrogram
 * repaint the three 512×96 graphs. The PowerOn, PowerOff, ListenOn and ListenOff threads open or
 * close the port, guarded by the opening, closing and loading flags.
 */
package dratano;

import mycontrols.jcBigButton;
import mycontrols.jcBigKnob;
import mycontrols.jcBigToggleButton;
import mycontrols.jcPowerButton;
import mycontrols.jcSlider;
import mycontrols.jcSmallButton;
import mycontrols.jcSmallKnob;
import mycontrols.jcSmallToggleButton;
import mycontrols.jcVerySmallButton;
import mycontrols.jcVerySmallToggleButton;
import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import pcrlib.Client;
import pcrlib.Receiver;
import pcrlib.Server;
import pcrlib.Utils;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.KeyboardFocusManager;
import java.awt.event.MouseWheelEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JRadioButton;
import javax.swing.ToolTipManager;
import pcrlib.Stream;
import java.awt.Color;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import javax.swing.JButton;
import javax.swing.SwingConstants;
import java.awt.Insets;
import java.awt.event.ActionListener;
import javax.swing.BorderFactory;
import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.Date;
import java.awt.Cursor;
import java.awt.KeyEventDispatcher;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * The widget fields are static so that the nested static Refresh class and setButtonsperModel can
 * update them without an instance; constructing a second panel would rebind them to the new
 * widgets. Instance fields hold the pop-up panels, the paint buffers and the connection state that
 * the handlers and worker threads below share.
 */
public class DrataNoGUI extends javax.swing.JPanel
{
    /**
     * Painted directly through getGraphics by refreshBandscopePanel and clearBandScopePanel; its
     * mouse handlers turn an x position into a frequency around the tuned one.
     */
    private javax.swing.JPanel bandScopePanel;
    /**
     * Shows either the audio waveform or its spectrum. In spectrum mode its press, drag and
     * release handlers also define the pass and remove bands.
     */
    private javax.swing.JPanel AFSignalPanel;
    
    /**
     * Its value is the tuned frequency in Hz and its step value is the current tuning step, set by
     * Refresh.step. Its angle mirrors the angle stored in Client.Frequency, which the scan code
     * turns by one step angle per scan step.
     */
    private static mycontrols.jcBigKnob frequencyKnob;

    private static mycontrols.jcSmallToggleButton AGCButton;
    private static mycontrols.jcSmallToggleButton AMButton;
    private static mycontrols.jcSmallToggleButton ANFButton;
    private static mycontrols.jcSmallToggleButton ATTButton;
    private static mycontrols.jcSmallToggleButton AFCButton;
    private static mycontrols.jcSmallKnob AFGainKnob;
    /**
     * Shows the audio frequency under the mouse in FREQUENCY mode; it is cleared on mouse exit and
     * on a release outside the panel.
     */
    private static javax.swing.JLabel AFSignalCursorDisplay;
    /**
     * Empty text means no announcement is running, and ProcessData starts an Announce only then.
     */
    private static javax.swing.JLabel announceDisplay;
    private javax.swing.JPanel announcePanel;
    private static javax.swing.JLabel antennaDisplay;
    private static javax.swing.JLabel bandDisplay;
    private static javax.swing.JLabel bandFilterDisplay;
    /**
     * Shows the frequency the mouse points at on the bandscope, rounded to bandscoperound.
     */
    private static javax.swing.JLabel bandScopeCursorDisplay;
    private static javax.swing.JLabel bankDisplay;
    private static mycontrols.jcSmallKnob bankKnob;
    private static javax.swing.JLabel bankLabel;
    private static mycontrols.jcSmallToggleButton bankSetButton;
    private static javax.swing.JLabel bandScopeSpanDisplay;
    private static mycontrols.jcSmallKnob bandScopeSpanKnob;
    private static javax.swing.JLabel bandScopeSpanLabel;
    private javax.swing.JLabel background;
    /**
     * Shown only while Client.Signal reports busy, which ProcessData sets from I0 messages.
     */
    private static javax.swing.JLabel busyDisplay;
    private static mycontrols.jcSmallButton centerButton;
    private static javax.swing.JLabel dateDisplay;
    /**
     * Ten equalizer sliders, equSlider0 to equSlider9, each ranging from -30 to 30 and bound in
     * order to Client.Equalizer slots 0 to 9; equFreqLabel names their bands from left to right.
     */
    private static mycontrols.jcSlider equSlider0;
    private static mycontrols.jcSlider equSlider1;
    private static mycontrols.jcSlider equSlider2;
    private static mycontrols.jcSlider equSlider3;
    private static mycontrols.jcSlider equSlider4;
    private static mycontrols.jcSlider equSlider5;
    private static mycontrols.jcSlider equSlider6;
    private static mycontrols.jcSlider equSlider7;
    private static mycontrols.jcSlider equSlider8;
    private static mycontrols.jcSlider equSlider9;
    /**
     * Resets the ten current slider values to 0 without changing the stored profile.
     */
    private mycontrols.jcVerySmallButton equ0dBButton;
    private static mycontrols.jcSmallToggleButton equalizerButton;
    private javax.swing.JLabel equFreqLabel;
    private static mycontrols.jcSmallKnob equProfileKnob;
    private static mycontrols.jcSmallToggleButton equProfileSetButton;
    private static javax.swing.JLabel equProfileLabel;
    private static javax.swing.JLabel equProfileDisplay;
    private static mycontrols.jcSmallButton filesButton;
    /**
     * Filter buttons 0 to 4 select Client.Filter indexes 0 to 4. Refresh.filter keeps only the
     * matching one selected, and Refresh.band enables only those allowed for the current band.
     */
    private static mycontrols.jcSmallToggleButton filter0Button;
    private static mycontrols.jcSmallToggleButton filter1Button;
    private static mycontrols.jcSmallToggleButton filter2Button;
    private static mycontrols.jcSmallToggleButton filter3Button;
    private static mycontrols.jcSmallToggleButton filter4Button;
    private static javax.swing.JLabel filterDisplay;
    /**
     * The left and right arrows beside the frequency are shown after AFC has moved the frequency
     * down or up; WaitAFC hides them again a second later.
     */
    private static javax.swing.JLabel freqLeftDisplay;
    private static javax.swing.JLabel freqRightDisplay;
    /**
     * Holds the frequency text with dot separators. changeFreqDigit reads it back digit by digit,
     * and the keyboard editor writes partial input into it in gray until Enter or Escape.
     */
    private static javax.swing.JLabel frequencyDisplay;
    private static mycontrols.jcSmallKnob IFShiftKnob;
    private static mycontrols.jcSmallToggleButton LSBButton;
    private static javax.swing.JLabel memDisplay;
    private static mycontrols.jcSmallKnob memKnob;
    private static javax.swing.JLabel memLabel;
    private static mycontrols.jcSmallToggleButton memSetButton;
    private static mycontrols.jcSmallToggleButton monitorButton;
    private static mycontrols.jcSmallToggleButton muteButton;
    private static mycontrols.jcSmallToggleButton NBButton;
    private static mycontrols.jcSmallKnob NRKnob;
    /**
     * Its status, 0 to 4, is set by the Clock thread and the power threads, and it selects what a
     * press does in powerButtonMousePressed.
     */
    private static mycontrols.jcPowerButton powerButton;
    private static javax.swing.JLabel recordDisplay;
    private static javax.swing.JLabel recordLabel;
    private static mycontrols.jcVerySmallToggleButton recordPauseButton;
    private static mycontrols.jcVerySmallToggleButton recordStartButton;
    private javax.swing.JLabel dummyLabel;
    /**
     * First of 26 meter segments, sMeter00 to sMeter25, laid out 12 px apart; Refresh.SMeter shows
     * the first n of them. sMeter17 to sMeter25 are declared near the end of the class.
     */
    private static javax.swing.JLabel sMeter00;
    private static javax.swing.JLabel sMeter01;
    private static javax.swing.JLabel sMeter02;
    private static javax.swing.JLabel sMeter03;
    private static javax.swing.JLabel sMeter04;
    private static javax.swing.JLabel sMeter05;
    private static javax.swing.JLabel sMeter06;
    private static javax.swing.JLabel sMeter07;
    private static javax.swing.JLabel sMeter08;
    private static javax.swing.JLabel sMeter09;
    private static javax.swing.JLabel sMeter10;
    private static javax.swing.JLabel sMeter11;
    private static javax.swing.JLabel sMeter12;
    private static javax.swing.JLabel sMeter13;
    private static javax.swing.JLabel sMeter14;
    private static javax.swing.JLabel sMeter15;
    private static javax.swing.JLabel sMeter16;
    private static javax.swing.JLabel receiverDisplay;
    private static mycontrols.jcSmallToggleButton USBButton;
    private static mycontrols.jcSmallToggleButton VSCButton;
    private static mycontrols.jcSmallToggleButton WFMButton;
    private static mycontrols.jcSmallToggleButton bandScopeButton;
    private static mycontrols.jcBigButton aboutButton;
    private static mycontrols.jcSmallToggleButton AFSignalButton;
    private static mycontrols.jcSmallToggleButton AFSignalTimeButton;
    private static mycontrols.jcSmallToggleButton AFSignalFreqButton;
    /**
     * A plain label that acts as a button through mouse listeners: they swap its icon on hover and
     * exit the JVM on a click.
     */
    private javax.swing.JLabel closeButton;
    /**
     * A double click on this area opens the debug dialog.
     */
    private javax.swing.JLabel debugClickArea;
    /**
     * Ten transparent 16×30 hot spots, digitPanel0 to digitPanel9, lie over the frequency digits
     * from the rightmost (units) to the leftmost. A click or a wheel turn changes only that digit
     * through changeFreqDigit.
     */
    private javax.swing.JPanel digitPanel0;
    private javax.swing.JPanel digitPanel1;
    private javax.swing.JPanel digitPanel2;
    private javax.swing.JPanel digitPanel3;
    private javax.swing.JPanel digitPanel4;
    private javax.swing.JPanel digitPanel5;
    private javax.swing.JPanel digitPanel6;
    private javax.swing.JPanel digitPanel7;
    private javax.swing.JPanel digitPanel8;
    private javax.swing.JPanel digitPanel9;
    private static mycontrols.jcSmallToggleButton DSPButton;
    private static mycontrols.jcSmallToggleButton CWButton;
    private static mycontrols.jcSmallToggleButton FMButton;
    /**
     * A label that acts as the minimize button; a click iconifies the frame passed to the
     * constructor.
     */
    private javax.swing.JLabel minButton;
    private mycontrols.jcBigToggleButton addonsButton;
    private static mycontrols.jcBigButton helpButton;
    private static mycontrols.jcBigButton loginButton;
    /**
     * Opens the listener list, or reads FORCE CLOSE when the Clock thread finds a listener that
     * this user may force off.
     */
    private static mycontrols.jcBigToggleButton listenersButton;
    private mycontrols.jcBigButton optionsButton;
    private mycontrols.jcBigToggleButton receiverButton;
    
    /**
     * Builds the panel inside the application's main frame. The context is kept for the dialogs.
     */
    public DrataNoGUI(JFrame frame, Object context)
    {
        // Kept for minimizing and for the window-state listener added in initialize.
        this.frame = frame;
        this.context = context;
        // initComponents has to run before initialize, because initialize re-fonts these widgets,
        // reads their bounds to place the pop-up panels and loads the configuration into them.
        initComponents();
        initialize();
    }

    /**
     * Creates every control, connects each listener to its handler method below and places each
     * control at fixed pixel coordinates on a null layout. Children added first are painted on
     * top, so the background image added last lies behind all the others.
     */
    private void initComponents()
    {
        frequencyKnob = new jcBigKnob();
        memKnob = new jcSmallKnob();
        AFGainKnob = new jcSmallKnob();
        squelchKnob = new jcSmallKnob();
        IFShiftKnob = new jcSmallKnob();
        stepKnob = new jcSmallKnob();
        bankKnob = new jcSmallKnob();
        bandScopeButton = new jcSmallToggleButton();
        monitorButton = new jcSmallToggleButton();
        centerButton = new jcSmallButton();
        AMButton = new jcSmallToggleButton();
        LSBButton = new jcSmallToggleButton();
        USBButton = new jcSmallToggleButton();
        CWButton = new jcSmallToggleButton();
        FMButton = new jcSmallToggleButton();
        WFMButton = new jcSmallToggleButton();
        filter4Button = new jcSmallToggleButton();
        ATTButton = new jcSmallToggleButton();
        filter3Button = new jcSmallToggleButton();
        filter2Button = new jcSmallToggleButton();
        filter1Button = new jcSmallToggleButton();
        filter0Button = new jcSmallToggleButton();
        AGCButton = new jcSmallToggleButton();
        NBButton = new jcSmallToggleButton();
        AFCButton = new jcSmallToggleButton();
        VSCButton = new jcSmallToggleButton();
        muteButton = new jcSmallToggleButton();
        scanDelayKnob = new jcSmallKnob();
        AFSignalButton = new jcSmallToggleButton();
        AFSignalTimeButton = new jcSmallToggleButton();
        AFSignalFreqButton = new jcSmallToggleButton();
        spectrogramButton = new jcSmallToggleButton();
        spectrogramSamplingKnob = new jcSmallKnob();
        loginButton = new jcBigButton();
        helpButton = new jcBigButton();
        aboutButton = new jcBigButton();
        bandScopeSpanKnob = new jcSmallKnob();
        useSquelchButton = new jcSmallToggleButton();
        filesButton = new jcSmallButton();
        DSPButton = new jcSmallToggleButton();
        NRKnob = new jcSmallKnob();
        ANFButton = new jcSmallToggleButton();
        equalizerButton = new jcSmallToggleButton();
        equProfileKnob = new jcSmallKnob();
        powerButton = new jcPowerButton();
        recordStartButton = new jcVerySmallToggleButton();
        recordPauseButton = new jcVerySmallToggleButton();
        scanStartButton = new jcVerySmallToggleButton();
        scanPauseButton = new jcVerySmallToggleButton();
        receiverButton = new jcBigToggleButton();
        addonsButton = new jcBigToggleButton();
        stepSetButton = new jcSmallToggleButton();
        bankSetButton = new jcSmallToggleButton();
        memSetButton = new jcSmallToggleButton();
        optionsButton = new jcBigButton();
        equProfileSetButton = new jcSmallToggleButton();
        scanSetButton = new jcSmallToggleButton();
        listenersButton = new jcBigToggleButton();
        equ0dBButton = new jcVerySmallButton();
        frequencyDisplay = new javax.swing.JLabel();
        stepLabel = new javax.swing.JLabel();
        stepDisplay = new javax.swing.JLabel();
        bankLabel = new javax.swing.JLabel();
        memLabel = new javax.swing.JLabel();
        equProfileLabel = new javax.swing.JLabel();
        bankDisplay = new javax.swing.JLabel();
        memDisplay = new javax.swing.JLabel();
        equProfileDisplay = new javax.swing.JLabel();
        scanLabel = new javax.swing.JLabel();
        scanDisplay = new javax.swing.JLabel();
        bandScopeSpanLabel = new javax.swing.JLabel();
        bandScopeSpanDisplay = new javax.swing.JLabel();
        spectrogramSamplingLabel = new javax.swing.JLabel();
        spectrogramSamplingDisplay = new javax.swing.JLabel();
        bandDisplay = new javax.swing.JLabel();
        filterDisplay = new javax.swing.JLabel();
        busyDisplay = new javax.swing.JLabel();
        freqLeftDisplay = new javax.swing.JLabel();
        freqRightDisplay = new javax.swing.JLabel();
        bandScopePanel = new javax.swing.JPanel();
        AFSignalPanel = new javax.swing.JPanel();
        spectrogramPanel = new javax.swing.JPanel();
        bandScopeCursorDisplay = new javax.swing.JLabel();
        AFSignalCursorDisplay = new javax.swing.JLabel();
        bandFilterDisplay = new javax.swing.JLabel();
        recordLabel = new javax.swing.JLabel();
        recordDisplay = new javax.swing.JLabel();
        equSlider0 = new jcSlider();
        equSlider1 = new jcSlider();
        equSlider2 = new jcSlider();
        equSlider3 = new jcSlider();
        equSlider4 = new jcSlider();
        equSlider5 = new jcSlider();
        equSlider6 = new jcSlider();
        equSlider7 = new jcSlider();
        equSlider8 = new jcSlider();
        equSlider9 = new jcSlider();
        sMeter00 = new javax.swing.JLabel();
        sMeter01 = new javax.swing.JLabel();
        sMeter02 = new javax.swing.JLabel();
        sMeter03 = new javax.swing.JLabel();
        sMeter04 = new javax.swing.JLabel();
        sMeter05 = new javax.swing.JLabel();
        sMeter06 = new javax.swing.JLabel();
        sMeter07 = new javax.swing.JLabel();
        sMeter08 = new javax.swing.JLabel();
        sMeter09 = new javax.swing.JLabel();
        sMeter10 = new javax.swing.JLabel();
        sMeter11 = new javax.swing.JLabel();
        sMeter12 = new javax.swing.JLabel();
        sMeter13 = new javax.swing.JLabel();
        sMeter14 = new javax.swing.JLabel();
        sMeter15 = new javax.swing.JLabel();
        sMeter16 = new javax.swing.JLabel();
        sMeter17 = new javax.swing.JLabel();
        sMeter18 = new javax.swing.JLabel();
        sMeter19 = new javax.swing.JLabel();
        sMeter20 = new javax.swing.JLabel();
        sMeter21 = new javax.swing.JLabel();
        sMeter22 = new javax.swing.JLabel();
        sMeter23 = new javax.swing.JLabel();
        sMeter24 = new javax.swing.JLabel();
        sMeter25 = new javax.swing.JLabel();
        squelchMeter = new javax.swing.JLabel();
        equFreqLabel = new javax.swing.JLabel();
        minButton = new javax.swing.JLabel();
        closeButton = new javax.swing.JLabel();
        debugClickArea = new javax.swing.JLabel();
        announcePanel = new javax.swing.JPanel();
        dateDisplay = new javax.swing.JLabel();
        stationDisplay = new javax.swing.JLabel();
        receiverDisplay = new javax.swing.JLabel();
        antennaDisplay = new javax.swing.JLabel();
        announceDisplay = new javax.swing.JLabel();
        digitPanel0 = new javax.swing.JPanel();
        digitPanel1 = new javax.swing.JPanel();
        digitPanel2 = new javax.swing.JPanel();
        digitPanel3 = new javax.swing.JPanel();
        digitPanel4 = new javax.swing.JPanel();
        digitPanel5 = new javax.swing.JPanel();
        digitPanel6 = new javax.swing.JPanel();
        digitPanel7 = new javax.swing.JPanel();
        digitPanel8 = new javax.swing.JPanel();
        digitPanel9 = new javax.swing.JPanel();
        dummyLabel = new javax.swing.JLabel();
        background = new javax.swing.JLabel();

        setFont(new java.awt.Font("SansSerif", 0, 11));
        // The panel is fixed at 843×671, the same size as the background label placed at the end.
        setMaximumSize(new java.awt.Dimension(843, 671));
        setMinimumSize(new java.awt.Dimension(843, 671));
        setName("Form");
        setOpaque(false);
        setPreferredSize(new java.awt.Dimension(843, 671));
        // With a null layout every child needs an explicit setBounds, and nothing is resized when
        // the window changes.
        setLayout(null);

        // The click listener sets the scan direction while scanning; the action listener tunes to
        // the knob's value.
        frequencyKnob.setName("frequencyKnob");
        frequencyKnob.addMouseListener(new java.awt.event.MouseAdapter()
        {
            public void mouseClicked(java.awt.event.MouseEvent evt)
            {
                frequencyKnobMouseClicked(evt);
            }
        });
        frequencyKnob.addActionPerformedListener(new mycontrols.jcBigKnob.ActionPerformedListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                frequencyKnobActionPerformed(evt);
            }
        });
        add(frequencyKnob);
        frequencyKnob.setBounds(386, 33, 100, 100);

        // Memory indexes run from 0 to 99, matching the 100 slots per bank that clearConfig
        // clears.
        memKnob.setMaxValue(99);
        memKnob.setName("memKnob");
        memKnob.setStepValue(1);
        memKnob.addActionPerformedListener(new mycontrols.jcSmallKnob.ActionPerformedListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                memKnobActionPerformed(evt);
            }
        });
        add(memKnob);
        memKnob.setBounds(327, 176, 36, 36);

        AFGainKnob.setName("AFGainKnob");
        AFGainKnob.addActionPerformedListener(new mycontrols.jcSmallKnob.ActionPerformedListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                AFGainKnobActionPerformed(evt);
            }
        });

        // The GroupLayout only gives the custom control a 36×36 preferred size; the setBounds call
        // below fixes its actual size.
        javax.swing.GroupLayout AFGainKnobLayout = new javax.swing.GroupLayout(AFGainKnob);
        AFGainKnob.setLayout(AFGainKnobLayout);
        AFGainKnobLayout.setHorizontalGroup(
            AFGainKnobLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 36, Short.MAX_VALUE)
        );
        AFGainKnobLayout.setVerticalGroup(
            AFGainKnobLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 36, Short.MAX_VALUE)
        );
        add(AFGainKnob);
        AFGainKnob.setBounds(32, 176, 36, 36);

        squelchKnob.setName("squelchKnob");
        squelchKnob.addActionPerformedListener(new mycontrols.jcSmallKnob.ActionPerformedListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                squelchKnobActionPerformed(evt);
            }
        });
        add(squelchKnob);
        squelchKnob.setBounds(91, 176, 36, 36);

        IFShiftKnob.setName("IFShiftKnob");
        // 130 is the same centre value that the CENTER button (128 + 2) and clearConfig use.
        IFShiftKnob.setValue(130);
        IFShiftKnob.addActionPerformedListener(new mycontrols.jcSmallKnob.ActionPerformedListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                IFShiftKnobActionPerformed(evt);
            }
        });
        add(IFShiftKnob);
        IFShiftKnob.setBounds(150, 176, 36, 36);

        // The knob value is an index into Client.Step's list, not a step in Hz; refreshGUI sets
        // its maximum to the list length minus one.
        stepKnob.setName("stepKnob");
        stepKnob.setStepAngle(12);
        stepKnob.setStepValue(1);
        stepKnob.addActionPerformedListener(new mycontrols.jcSmallKnob.ActionPerformedListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                stepKnobActionPerformed(evt);
            }
        });
        add(stepKnob);
        stepKnob.setBounds(209, 176, 36, 36);

        // Bank indexes run from 0 to 99, matching the 100 bank names that clearConfig clears.
        bankKnob.setMaxValue(99);
        bankKnob.setName("bankKnob");
        bankKnob.setStepValue(1);
        bankKnob.addActionPerformedListener(new mycontrols.jcSmallKnob.ActionPerformedListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                bankKnobActionPerformed(evt);
            }
        });
        add(bankKnob);
        bankKnob.setBounds(268, 176, 36, 36);

        // Fonts set here are replaced in initialize by sizes derived from the bundled font.
        bandScopeButton.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        bandScopeButton.setName("bandScopeButton");
        bandScopeButton.setText("ON");
        bandScopeButton.addActionPerformedListener(new mycontrols.jcSmallToggleButton.ActionPerformedListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                bandScopeButtonActionPerformed(evt);
            }
        });
        add(bandScopeButton);
        bandScopeButton.setBounds(551, 295, 50, 24);

        monitorButton.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        monitorButton.setName("monitorButton");
        monitorButton.setText("MON");
        monitorButton.addActionPerformedListener(new mycontrols.jcSmallToggleButton.ActionPerformedListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                monitorButtonActionPerformed(evt);
            }
        });
        add(monitorButton);
        monitorButton.setBounds(84, 230, 50, 24);

        centerButton.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        centerButton.setName("centerButton");
        centerButton.setText("CENTER");
        centerButton.addActionPerformedListener(new mycontrols.jcSmallButton.ActionPerformedListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                centerButtonActionPerformed(evt);
            }
        });
        add(centerButton);
        centerButton.setBounds(143, 230, 50, 24);

        // The mode buttons map to Client.Band codes: LSB 0, USB 1, AM 2, CW 3, FM 5 and WFM 6.
        AMButton.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        AMButton.setName("AMButton");
        AMButton.setText("AM");
        AMButton.addActionPerformedListener(new mycontrols.jcSmallToggleButton.ActionPerformedListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                AMButtonActionPerformed(evt);
            }
        });

        // This GroupLayout pattern, repeated for most custom controls, only sets a preferred size
        // equal to the bounds given after add.
        javax.swing.GroupLayout AMButtonLayout = new javax.swing.GroupLayout(AMButton);
        AMButton.setLayout(AMButtonLayout);
        AMButtonLayout.setHorizontalGroup(
            AMButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 50, Short.MAX_VALUE)
        );
        AMButtonLayout.setVerticalGroup(
            AMButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 24, Short.MAX_VALUE)
        );
        add(AMButton);
        AMButton.setBounds(380, 160, 50, 24);

        LSBButton.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        LSBButton.setName("LSBButton");
        LSBButton.setText("LSB");
        LSBButton.addActionPerformedListener(new mycontrols.jcSmallToggleButton.ActionPerformedListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                LSBButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout LSBButtonLayout = new javax.swing.GroupLayout(LSBButton);
        LSBButton.setLayout(LSBButtonLayout);
        LSBButtonLayout.setHorizontalGroup(
            LSBButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 50, Short.MAX_VALUE)
        );
        LSBButtonLayout.setVerticalGroup(
            LSBButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 24, Short.MAX_VALUE)
        );
        add(LSBButton);
        LSBButton.setBounds(380, 195, 50, 24);

        USBButton.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        USBButton.setName("USBButton");
        USBButton.setText("USB");
        USBButton.addActionPerformedListener(new mycontrols.jcSmallToggleButton.ActionPerformedListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                USBButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout USBButtonLayout = new javax.swing.GroupLayout(USBButton);
        USBButton.setLayout(USBButtonLayout);
        USBButtonLayout.setHorizontalGroup(
            USBButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 50, Short.MAX_VALUE)
        );
        USBButtonLayout.setVerticalGroup(
            USBButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 24, Short.MAX_VALUE)
        );
        add(USBButton);
        USBButton.setBounds(380, 230, 50, 24);

        CWButton.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        CWButton.setName("CWButton");
        CWButton.setText("CW");
        CWButton.addActionPerformedListener(new mycontrols.jcSmallToggleButton.ActionPerformedListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                CWButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout CWButtonLayout = new javax.swing.GroupLayout(CWButton);
        CWButton.setLayout(CWButtonLayout);
        CWButtonLayout.setHorizontalGroup(
            CWButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 50, Short.MAX_VALUE)
        );
        CWButtonLayout.setVerticalGroup(
            CWButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 24, Short.MAX_VALUE)
        );
        add(CWButton);
        CWButton.setBounds(440, 160, 50, 24);

        FMButton.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        FMButton.setName("FMButton");
        FMButton.setText("FM");
        FMButton.addActionPerformedListener(new mycontrols.jcSmallToggleButton.ActionPerformedListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                FMButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout FMButtonLayout = new javax.swing.GroupLayout(FMButton);
        FMButton.setLayout(FMButtonLayout);
        FMButtonLayout.setHorizontalGroup(
            FMButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 50, Short.MAX_VALUE)
        );
        FMButtonLayout.setVerticalGroup(
            FMButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 24, Short.MAX_VALUE)
        );
        add(FMButton);
        FMButton.setBounds(440, 195, 50, 24);

        WFMButton.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        WFMButton.setName("WFMButton");
        WFMButton.setText("WFM");
        WFMButton.addActionPerformedListener(new mycontrols.jcSmallToggleButton.ActionPerformedListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                WFMButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout WFMButtonLayout = new javax.swing.GroupLayout(WFMButton);
        WFMButton.setLayout(WFMButtonLayout);
        WFMButtonLayout.setHorizontalGroup(
            WFMButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 50, Short.MAX_VALUE)
        );
        WFMButtonLayout.setVerticalGroup(
            WFMButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 24, Short.MAX_VALUE)
        );
        add(WFMButton);
        WFMButton.setBounds(440, 230, 50, 24);

        // The buttons are labelled by bandwidth; the labels 2.8, 6, 15, 50 and 230 kHz follow
        // filter indexes 0 to 4.
        filter4Button.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        filter4Button.setName("filter4Button");
        filter4Button.setText("230 kHz");
        filter4Button.addActionPerformedListener(new mycontrols.jcSmallToggleButton.ActionPerformedListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                filter4ButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout filter4ButtonLayout = new javax.swing.GroupLayout(filter4Button);
        filter4Button.setLayout(filter4ButtonLayout);
        filter4ButtonLayout.setHorizontalGroup(
            filter4ButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 50, Short.MAX_VALUE)
        );
        filter4ButtonLayout.setVerticalGroup(
            filter4ButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 24, Short.MAX_VALUE)
        );
        add(filter4Button);
        filter4Button.setBounds(505, 230, 50, 24);

        ATTButton.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        ATTButton.setName("ATTButton");
        ATTButton.setText("ATT");
        ATTButton.addActionPerformedListener(new mycontrols.jcSmallToggleButton.ActionPerformedListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                ATTButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout ATTButtonLayout = new javax.swing.GroupLayout(ATTButton);
        ATTButton.setLayout(ATTButtonLayout);
        ATTButtonLayout.setHorizontalGroup(
            ATTButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 50, Short.MAX_VALUE)
        );
        ATTButtonLayout.setVerticalGroup(
            ATTButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 24, Short.MAX_VALUE)
        );
        add(ATTButton);
        ATTButton.setBounds(565, 195, 50, 24);

        filter3Button.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        filter3Button.setName("filter3Button");
        filter3Button.setText("50 kHz");
        filter3Button.addActionPerformedListener(new mycontrols.jcSmallToggleButton.ActionPerformedListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                filter3ButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout filter3ButtonLayout = new javax.swing.GroupLayout(filter3Button);
        filter3Button.setLayout(filter3ButtonLayout);
        filter3ButtonLayout.setHorizontalGroup(
            filter3ButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 50, Short.MAX_VALUE)
        );
        filter3ButtonLayout.setVerticalGroup(
            filter3ButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 24, Short.MAX_VALUE)
        );
        add(filter3Button);
        filter3Button.setBounds(505, 195, 50, 24);

        filter2Button.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        filter2Button.setName("filter2Button");
        filter2Button.setText("15 kHz");
        filter2Button.addActionPerformedListener(new mycontrols.jcSmallToggleButton.ActionPerformedListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                filter2ButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout filter2ButtonLayout = new javax.swing.GroupLayout(filter2Button);
        filter2Button.setLayout(filter2ButtonLayout);
        filter2ButtonLayout.setHorizontalGroup(
            filter2ButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 50, Short.MAX_VALUE)
        );
        filter2ButtonLayout.setVerticalGroup(
            filter2ButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 24, Short.MAX_VALUE)
        );
        add(filter2Button);
        filter2Button.setBounds(505, 160, 50, 24);

        filter1Button.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        filter1Button.setName("filter1Button");
        filter1Button.setText("6 kHz");
        filter1Button.addActionPerformedListener(new mycontrols.jcSmallToggleButton.ActionPerformedListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                filter1ButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout filter1ButtonLayout = new javax.swing.GroupLayout(filter1Button);
        filter1Button.setLayout(filter1ButtonLayout);
        filter1ButtonLayout.setHorizontalGroup(
            filter1ButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 50, Short.MAX_VALUE)
        );
        filter1ButtonLayout.setVerticalGroup(
            filter1ButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 24, Short.MAX_VALUE)
        );
        add(filter1Button);
        filter1Button.setBounds(505, 125, 50, 24);

        filter0Button.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        filter0Button.setName("filter0Button");
        filter0Button.setText("2.8 kHz");
        filter0Button.addActionPerformedListener(new mycontrols.jcSmallToggleButton.ActionPerformedListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                filter0ButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout filter0ButtonLayout = new javax.swing.GroupLayout(filter0Button);
        filter0Button.setLayout(filter0ButtonLayout);
        filter0ButtonLayout.setHorizontalGroup(
            filter0ButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 50, Short.MAX_VALUE)
        );
        filter0ButtonLayout.setVerticalGroup(
            filter0ButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 24, Short.MAX_VALUE)
        );
        add(filter0Button);
        filter0Button.setBounds(505, 90, 50, 24);

        AGCButton.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        AGCButton.setName("AGCButton");
        AGCButton.setText("AGC");
        AGCButton.addActionPerformedListener(new mycontrols.jcSmallToggleButton.ActionPerformedListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                AGCButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout AGCButtonLayout = new javax.swing.GroupLayout(AGCButton);
        AGCButton.setLayout(AGCButtonLayout);
        AGCButtonLayout.setHorizontalGroup(
            AGCButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 50, Short.MAX_VALUE)
        );
        AGCButtonLayout.setVerticalGroup(
            AGCButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 24, Short.MAX_VALUE)
        );
        add(AGCButton);
        AGCButton.setBounds(565, 230, 50, 24);

        NBButton.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        NBButton.setName("NBButton");
        NBButton.setText("NB");
        NBButton.addActionPerformedListener(new mycontrols.jcSmallToggleButton.ActionPerformedListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                NBButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout NBButtonLayout = new javax.swing.GroupLayout(NBButton);
        NBButton.setLayout(NBButtonLayout);
        NBButtonLayout.setHorizontalGroup(
            NBButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 50, Short.MAX_VALUE)
        );
        NBButtonLayout.setVerticalGroup(
            NBButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 24, Short.MAX_VALUE)
        );
        add(NBButton);
        NBButton.setBounds(565, 160, 50, 24);

        AFCButton.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        AFCButton.setName("AFCButton");
        AFCButton.setText("AFC");
        AFCButton.addActionPerformedListener(new mycontrols.jcSmallToggleButton.ActionPerformedListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                AFCButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout AFCButtonLayout = new javax.swing.GroupLayout(AFCButton);
        AFCButton.setLayout(AFCButtonLayout);
        AFCButtonLayout.setHorizontalGroup(
            AFCButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 50, Short.MAX_VALUE)
        );
        AFCButtonLayout.setVerticalGroup(
            AFCButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 24, Short.MAX_VALUE)
        );
        add(AFCButton);
        AFCButton.setBounds(565, 125, 50, 24);

        VSCButton.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        VSCButton.setName("VSCButton");
        VSCButton.setText("VSC");
        VSCButton.addActionPerformedListener(new mycontrols.jcSmallToggleButton.ActionPerformedListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                VSCButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout VSCButtonLayout = new javax.swing.GroupLayout(VSCButton);
        VSCButton.setLayout(VSCButtonLayout);
        VSCButtonLayout.setHorizontalGroup(
            VSCButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 50, Short.MAX_VALUE)
        );
        VSCButtonLayout.setVerticalGroup(
            VSCButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 24, Short.MAX_VALUE)
        );
        add(VSCButton);
        VSCButton.setBounds(565, 90, 50, 24);

        muteButton.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        muteButton.setName("muteButton");
        muteButton.setText("MUTE");
        muteButton.addActionPerformedListener(new mycontrols.jcSmallToggleButton.ActionPerformedListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                muteButtonActionPerformed(evt);
            }
        });
        add(muteButton);
        muteButton.setBounds(25, 230, 50, 24);

        // Its value indexes Client.Scan's delay list; with the default list of 0 to 10 the knob
        // runs from 0 to 10.
        scanDelayKnob.setName("scanDelayKnob");
        scanDelayKnob.setStepAngle(25);
        scanDelayKnob.setStepValue(1);
        scanDelayKnob.addActionPerformedListener(new mycontrols.jcSmallKnob.ActionPerformedListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                scanDelayKnobActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout scanDelayKnobLayout = new javax.swing.GroupLayout(scanDelayKnob);
        scanDelayKnob.setLayout(scanDelayKnobLayout);
        scanDelayKnobLayout.setHorizontalGroup(
            scanDelayKnobLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 36, Short.MAX_VALUE)
        );
        scanDelayKnobLayout.setVerticalGroup(
            scanDelayKnobLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 36, Short.MAX_VALUE)
        );
        add(scanDelayKnob);
        scanDelayKnob.setBounds(635, 358, 36, 36);

        AFSignalButton.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        AFSignalButton.setName("AFSignalButton");
        AFSignalButton.setText("ON");
        AFSignalButton.addActionPerformedListener(new mycontrols.jcSmallToggleButton.ActionPerformedListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                AFSignalButtonActionPerformed(evt);
            }
        });
        add(AFSignalButton);
        AFSignalButton.setBounds(551, 425, 50, 24);

        AFSignalTimeButton.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        AFSignalTimeButton.setName("AFSignalTimeButton");
        AFSignalTimeButton.setText("TIME");
        AFSignalTimeButton.addActionPerformedListener(new mycontrols.jcSmallToggleButton.ActionPerformedListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                AFSignalTimeButtonActionPerformed(evt);
            }
        });
        add(AFSignalTimeButton);
        AFSignalTimeButton.setBounds(551, 460, 50, 24);

        AFSignalFreqButton.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        AFSignalFreqButton.setName("AFSignalFreqButton");
        AFSignalFreqButton.setText("FREQ");
        AFSignalFreqButton.addActionPerformedListener(new mycontrols.jcSmallToggleButton.ActionPerformedListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                AFSignalFreqButtonActionPerformed(evt);
            }
        });
        add(AFSignalFreqButton);
        AFSignalFreqButton.setBounds(551, 495, 50, 24);

        spectrogramButton.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        spectrogramButton.setName("spectrogramButton");
        spectrogramButton.setText("ON");
        spectrogramButton.addActionPerformedListener(new mycontrols.jcSmallToggleButton.ActionPerformedListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                spectrogramButtonActionPerformed(evt);
            }
        });
        add(spectrogramButton);
        spectrogramButton.setBounds(551, 557, 50, 24);

        // Indexes Client.Spectrogram's sampling list, whose entries are shown in milliseconds.
        spectrogramSamplingKnob.setName("spectrogramSamplingKnob");
        spectrogramSamplingKnob.setStepAngle(30);
        spectrogramSamplingKnob.setStepValue(1);
        spectrogramSamplingKnob.addActionPerformedListener(new mycontrols.jcSmallKnob.ActionPerformedListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                spectrogramSamplingKnobActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout spectrogramSamplingKnobLayout = new javax.swing.GroupLayout(spectrogramSamplingKnob);
        spectrogramSamplingKnob.setLayout(spectrogramSamplingKnobLayout);
        spectrogramSamplingKnobLayout.setHorizontalGroup(
            spectrogramSamplingKnobLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 36, Short.MAX_VALUE)
        );
        spectrogramSamplingKnobLayout.setVerticalGroup(
            spectrogramSamplingKnobLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 36, Short.MAX_VALUE)
        );
        add(spectrogramSamplingKnob);
        spectrogramSamplingKnob.setBounds(557, 590, 36, 36);

        loginButton.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        loginButton.setName("loginButton");
        loginButton.setText("USER");
        loginButton.addActionPerformedListener(new mycontrols.jcBigButton.ActionPerformedListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                loginButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout loginButtonLayout = new javax.swing.GroupLayout(loginButton);
        loginButton.setLayout(loginButtonLayout);
        loginButtonLayout.setHorizontalGroup(
            loginButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 102, Short.MAX_VALUE)
        );
        loginButtonLayout.setVerticalGroup(
            loginButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 24, Short.MAX_VALUE)
        );
        add(loginButton);
        loginButton.setBounds(726, 195, 102, 24);

        helpButton.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        helpButton.setName("helpButton");
        helpButton.setText("HELP");
        helpButton.addActionPerformedListener(new mycontrols.jcBigButton.ActionPerformedListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                helpButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout helpButtonLayout = new javax.swing.GroupLayout(helpButton);
        helpButton.setLayout(helpButtonLayout);
        helpButtonLayout.setHorizontalGroup(
            helpButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 102, Short.MAX_VALUE)
        );
        helpButtonLayout.setVerticalGroup(
            helpButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 24, Short.MAX_VALUE)
        );
        add(helpButton);
        helpButton.setBounds(622, 230, 102, 24);

        aboutButton.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        aboutButton.setName("aboutButton");
        aboutButton.setText("ABOUT");
        aboutButton.addActionPerformedListener(new mycontrols.jcBigButton.ActionPerformedListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                aboutButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout aboutButtonLayout = new javax.swing.GroupLayout(aboutButton);
        aboutButton.setLayout(aboutButtonLayout);
        aboutButtonLayout.setHorizontalGroup(
            aboutButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 102, Short.MAX_VALUE)
        );
        aboutButtonLayout.setVerticalGroup(
            aboutButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 24, Short.MAX_VALUE)
        );
        add(aboutButton);
        aboutButton.setBounds(726, 230, 102, 24);

        // Indexes Client.Bandscope's span list; Refresh.receiver narrows that list, and the knob's
        // maximum, for some receiver models.
        bandScopeSpanKnob.setName("bandScopeSpanKnob");
        bandScopeSpanKnob.setStepAngle(25);
        bandScopeSpanKnob.setStepValue(1);
        bandScopeSpanKnob.addActionPerformedListener(new mycontrols.jcSmallKnob.ActionPerformedListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                bandScopeSpanKnobActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout bandScopeSpanKnobLayout = new javax.swing.GroupLayout(bandScopeSpanKnob);
        bandScopeSpanKnob.setLayout(bandScopeSpanKnobLayout);
        bandScopeSpanKnobLayout.setHorizontalGroup(
            bandScopeSpanKnobLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 36, Short.MAX_VALUE)
        );
        bandScopeSpanKnobLayout.setVerticalGroup(
            bandScopeSpanKnobLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 36, Short.MAX_VALUE)
        );
        add(bandScopeSpanKnob);
        bandScopeSpanKnob.setBounds(557, 328, 36, 36);

        // Sets whether recording uses the squelch, through Client.Record.setUseSquelchOn.
        useSquelchButton.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        useSquelchButton.setName("useSquelchButton");
        useSquelchButton.setText("SQL");
        useSquelchButton.addActionPerformedListener(new mycontrols.jcSmallToggleButton.ActionPerformedListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                useSquelchButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout useSquelchButtonLayout = new javax.swing.GroupLayout(useSquelchButton);
        useSquelchButton.setLayout(useSquelchButtonLayout);
        useSquelchButtonLayout.setHorizontalGroup(
            useSquelchButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 50, Short.MAX_VALUE)
        );
        useSquelchButtonLayout.setVerticalGroup(
            useSquelchButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 24, Short.MAX_VALUE)
        );
        add(useSquelchButton);
        useSquelchButton.setBounds(698, 326, 50, 24);

        filesButton.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        filesButton.setName("filesButton");
        filesButton.setText("FILES");
        filesButton.addActionPerformedListener(new mycontrols.jcSmallButton.ActionPerformedListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                filesButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout filesButtonLayout = new javax.swing.GroupLayout(filesButton);
        filesButton.setLayout(filesButtonLayout);
        filesButtonLayout.setHorizontalGroup(
            filesButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 50, Short.MAX_VALUE)
        );
        filesButtonLayout.setVerticalGroup(
            filesButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 24, Short.MAX_VALUE)
        );
        add(filesButton);
        filesButton.setBounds(698, 364, 50, 24);

        DSPButton.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        DSPButton.setName("DSPButton");
        DSPButton.setText("ON");
        DSPButton.addActionPerformedListener(new mycontrols.jcSmallToggleButton.ActionPerformedListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                DSPButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout DSPButtonLayout = new javax.swing.GroupLayout(DSPButton);
        DSPButton.setLayout(DSPButtonLayout);
        DSPButtonLayout.setHorizontalGroup(
            DSPButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 50, Short.MAX_VALUE)
        );
        DSPButtonLayout.setVerticalGroup(
            DSPButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 24, Short.MAX_VALUE)
        );
        add(DSPButton);
        DSPButton.setBounds(770, 287, 50, 24);

        // Noise reduction level, from 0 to 15.
        NRKnob.setMaxValue(15);
        NRKnob.setName("NRKnob");
        NRKnob.setStepAngle(22);
        NRKnob.setStepValue(1);
        NRKnob.addActionPerformedListener(new mycontrols.jcSmallKnob.ActionPerformedListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                NRKnobActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout NRKnobLayout = new javax.swing.GroupLayout(NRKnob);
        NRKnob.setLayout(NRKnobLayout);
        NRKnobLayout.setHorizontalGroup(
            NRKnobLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 36, Short.MAX_VALUE)
        );
        NRKnobLayout.setVerticalGroup(
            NRKnobLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 36, Short.MAX_VALUE)
        );
        add(NRKnob);
        NRKnob.setBounds(777, 358, 36, 36);

        ANFButton.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        ANFButton.setName("ANFButton");
        ANFButton.setText("ANF");
        ANFButton.addActionPerformedListener(new mycontrols.jcSmallToggleButton.ActionPerformedListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                ANFButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout ANFButtonLayout = new javax.swing.GroupLayout(ANFButton);
        ANFButton.setLayout(ANFButtonLayout);
        ANFButtonLayout.setHorizontalGroup(
            ANFButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 50, Short.MAX_VALUE)
        );
        ANFButtonLayout.setVerticalGroup(
            ANFButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 24, Short.MAX_VALUE)
        );
        add(ANFButton);
        ANFButton.setBounds(770, 315, 50, 24);

        equalizerButton.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        equalizerButton.setName("equalizerButton");
        equalizerButton.setText("ON");
        equalizerButton.addActionPerformedListener(new mycontrols.jcSmallToggleButton.ActionPerformedListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                equalizerButtonActionPerformed(evt);
            }
        });
        add(equalizerButton);
        equalizerButton.setBounds(625, 440, 50, 24);

        // Profile indexes run from 0 to 99, matching the 100 profiles that clearConfig clears.
        equProfileKnob.setMaxValue(99);
        equProfileKnob.setName("equProfileKnob");
        equProfileKnob.setStepValue(1);
        equProfileKnob.addActionPerformedListener(new mycontrols.jcSmallKnob.ActionPerformedListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                equProfileKnobActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout equProfileKnobLayout = new javax.swing.GroupLayout(equProfileKnob);
        equProfileKnob.setLayout(equProfileKnobLayout);
        equProfileKnobLayout.setHorizontalGroup(
            equProfileKnobLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 36, Short.MAX_VALUE)
        );
        equProfileKnobLayout.setVerticalGroup(
            equProfileKnobLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 36, Short.MAX_VALUE)
        );
        add(equProfileKnob);
        equProfileKnob.setBounds(731, 433, 36, 36);

        powerButton.setToolTipText("");
        powerButton.setName("powerButton");
        // The power button reacts to a mouse press rather than to an action event; the press
        // handler picks a thread from the button's status.
        powerButton.addMouseListener(new java.awt.event.MouseAdapter()
        {
            public void mousePressed(java.awt.event.MouseEvent evt)
            {
                powerButtonMousePressed(evt);
            }
        });

        javax.swing.GroupLayout powerButtonLayout = new javax.swing.GroupLayout(powerButton);
        powerButton.setLayout(powerButtonLayout);
        powerButtonLayout.setHorizontalGroup(
            powerButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 32, Short.MAX_VALUE)
        );
        powerButtonLayout.setVerticalGroup(
            powerButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 32, Short.MAX_VALUE)
        );
        add(powerButton);
        powerButton.setBounds(695, 10, 32, 32);

        // Refresh.record and Refresh.scan swap the record and scan start icons for a stop icon
        // while recording or scanning.
        recordStartButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/myresources/record.png")));
        recordStartButton.setName("recordStartButton");
        recordStartButton.addActionPerformedListener(new mycontrols.jcVerySmallToggleButton.ActionPerformedListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                recordStartButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout recordStartButtonLayout = new javax.swing.GroupLayout(recordStartButton);
        recordStartButton.setLayout(recordStartButtonLayout);
        recordStartButtonLayout.setHorizontalGroup(
            recordStartButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 29, Short.MAX_VALUE)
        );
        recordStartButtonLayout.setVerticalGroup(
            recordStartButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 24, Short.MAX_VALUE)
        );
        add(recordStartButton);
        recordStartButton.setBounds(694, 287, 29, 24);

        recordPauseButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/myresources/pause.png")));
        recordPauseButton.setName("recordPauseButton");
        recordPauseButton.addActionPerformedListener(new mycontrols.jcVerySmallToggleButton.ActionPerformedListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                recordPauseButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout recordPauseButtonLayout = new javax.swing.GroupLayout(recordPauseButton);
        recordPauseButton.setLayout(recordPauseButtonLayout);
        recordPauseButtonLayout.setHorizontalGroup(
            recordPauseButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 29, Short.MAX_VALUE)
        );
        recordPauseButtonLayout.setVerticalGroup(
            recordPauseButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 24, Short.MAX_VALUE)
        );
        add(recordPauseButton);
        recordPauseButton.setBounds(725, 287, 29, 24);

        scanStartButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/myresources/play.png")));
        scanStartButton.setName("scanStartButton");
        scanStartButton.addActionPerformedListener(new mycontrols.jcVerySmallToggleButton.ActionPerformedListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                scanStartButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout scanStartButtonLayout = new javax.swing.GroupLayout(scanStartButton);
        scanStartButton.setLayout(scanStartButtonLayout);
        scanStartButtonLayout.setHorizontalGroup(
            scanStartButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 29, Short.MAX_VALUE)
        );
        scanStartButtonLayout.setVerticalGroup(
            scanStartButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 24, Short.MAX_VALUE)
        );
        add(scanStartButton);
        scanStartButton.setBounds(624, 287, 29, 24);

        scanPauseButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/myresources/pause.png")));
        scanPauseButton.setName("scanPauseButton");
        scanPauseButton.addActionPerformedListener(new mycontrols.jcVerySmallToggleButton.ActionPerformedListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                scanPauseButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout scanPauseButtonLayout = new javax.swing.GroupLayout(scanPauseButton);
        scanPauseButton.setLayout(scanPauseButtonLayout);
        scanPauseButtonLayout.setHorizontalGroup(
            scanPauseButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 29, Short.MAX_VALUE)
        );
        scanPauseButtonLayout.setVerticalGroup(
            scanPauseButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 24, Short.MAX_VALUE)
        );
        add(scanPauseButton);
        scanPauseButton.setBounds(655, 287, 29, 24);

        // Toggles the ports pop-up, which createPortsPanel places directly under this button.
        receiverButton.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        receiverButton.setName("receiverButton");
        receiverButton.setText("RECEIVER");
        receiverButton.addActionPerformedListener(new mycontrols.jcBigToggleButton.ActionPerformedListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                receiverButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout receiverButtonLayout = new javax.swing.GroupLayout(receiverButton);
        receiverButton.setLayout(receiverButtonLayout);
        receiverButtonLayout.setHorizontalGroup(
            receiverButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 102, Short.MAX_VALUE)
        );
        receiverButtonLayout.setVerticalGroup(
            receiverButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 24, Short.MAX_VALUE)
        );
        add(receiverButton);
        receiverButton.setBounds(622, 195, 102, 24);

        // Toggles the add-ons pop-up that createAddonsPanel builds directly under this button.
        addonsButton.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        addonsButton.setName("addonsButton");
        addonsButton.setText("ADD ONS");
        addonsButton.addActionPerformedListener(new mycontrols.jcBigToggleButton.ActionPerformedListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                addonsButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout addonsButtonLayout = new javax.swing.GroupLayout(addonsButton);
        addonsButton.setLayout(addonsButtonLayout);
        addonsButtonLayout.setHorizontalGroup(
            addonsButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 102, Short.MAX_VALUE)
        );
        addonsButtonLayout.setVerticalGroup(
            addonsButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 24, Short.MAX_VALUE)
        );
        add(addonsButton);
        addonsButton.setBounds(622, 160, 102, 24);

        // The step, bank and memory SET buttons open small editing panels below themselves.
        // Refresh.bank and Refresh.mem relabel the bank and memory buttons DEL when the slot
        // already has a name.
        stepSetButton.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        stepSetButton.setName("stepSetButton");
        stepSetButton.setText("SET");
        stepSetButton.addActionPerformedListener(new mycontrols.jcSmallToggleButton.ActionPerformedListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                stepSetButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout stepSetButtonLayout = new javax.swing.GroupLayout(stepSetButton);
        stepSetButton.setLayout(stepSetButtonLayout);
        stepSetButtonLayout.setHorizontalGroup(
            stepSetButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 50, Short.MAX_VALUE)
        );
        stepSetButtonLayout.setVerticalGroup(
            stepSetButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 24, Short.MAX_VALUE)
        );
        add(stepSetButton);
        stepSetButton.setBounds(202, 230, 50, 24);

        bankSetButton.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        bankSetButton.setName("bankSetButton");
        bankSetButton.setText("SET");
        bankSetButton.addActionPerformedListener(new mycontrols.jcSmallToggleButton.ActionPerformedListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                bankSetButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout bankSetButtonLayout = new javax.swing.GroupLayout(bankSetButton);
        bankSetButton.setLayout(bankSetButtonLayout);
        bankSetButtonLayout.setHorizontalGroup(
            bankSetButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 50, Short.MAX_VALUE)
        );
        bankSetButtonLayout.setVerticalGroup(
            bankSetButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 24, Short.MAX_VALUE)
        );
        add(bankSetButton);
        bankSetButton.setBounds(261, 230, 50, 24);

        memSetButton.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        memSetButton.setName("memSetButton");
        memSetButton.setText("SET");
        memSetButton.addActionPerformedListener(new mycontrols.jcSmallToggleButton.ActionPerformedListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                memSetButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout memSetButtonLayout = new javax.swing.GroupLayout(memSetButton);
        memSetButton.setLayout(memSetButtonLayout);
        memSetButtonLayout.setHorizontalGroup(
            memSetButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 50, Short.MAX_VALUE)
        );
        memSetButtonLayout.setVerticalGroup(
            memSetButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 24, Short.MAX_VALUE)
        );
        add(memSetButton);
        memSetButton.setBounds(320, 230, 50, 24);

        optionsButton.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        optionsButton.setName("optionsButton");
        optionsButton.setText("OPTIONS");
        optionsButton.addActionPerformedListener(new mycontrols.jcBigButton.ActionPerformedListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                optionsButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout optionsButtonLayout = new javax.swing.GroupLayout(optionsButton);
        optionsButton.setLayout(optionsButtonLayout);
        optionsButtonLayout.setHorizontalGroup(
            optionsButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 102, Short.MAX_VALUE)
        );
        optionsButtonLayout.setVerticalGroup(
            optionsButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 24, Short.MAX_VALUE)
        );
        add(optionsButton);
        optionsButton.setBounds(726, 160, 102, 24);

        equProfileSetButton.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        equProfileSetButton.setName("equProfileSetButton");
        equProfileSetButton.setText("SET");
        equProfileSetButton.addActionPerformedListener(new mycontrols.jcSmallToggleButton.ActionPerformedListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                equProfileSetButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout equProfileSetButtonLayout = new javax.swing.GroupLayout(equProfileSetButton);
        equProfileSetButton.setLayout(equProfileSetButtonLayout);
        equProfileSetButtonLayout.setHorizontalGroup(
            equProfileSetButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 50, Short.MAX_VALUE)
        );
        equProfileSetButtonLayout.setVerticalGroup(
            equProfileSetButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 24, Short.MAX_VALUE)
        );
        add(equProfileSetButton);
        equProfileSetButton.setBounds(775, 440, 50, 24);

        scanSetButton.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        scanSetButton.setName("scanSetButton");
        scanSetButton.setText("SET");
        scanSetButton.addActionPerformedListener(new mycontrols.jcSmallToggleButton.ActionPerformedListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                scanSetButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout scanSetButtonLayout = new javax.swing.GroupLayout(scanSetButton);
        scanSetButton.setLayout(scanSetButtonLayout);
        scanSetButtonLayout.setHorizontalGroup(
            scanSetButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 50, Short.MAX_VALUE)
        );
        scanSetButtonLayout.setVerticalGroup(
            scanSetButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 24, Short.MAX_VALUE)
        );
        add(scanSetButton);
        scanSetButton.setBounds(628, 315, 50, 24);

        // Hidden until there are listeners or a force close is possible; the Clock thread sets its
        // text and visibility.
        listenersButton.setForeground(new java.awt.Color(0, 0, 0));
        listenersButton.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        listenersButton.setName("listenersButton");
        listenersButton.setText("LISTENERS");
        listenersButton.addActionPerformedListener(new mycontrols.jcBigToggleButton.ActionPerformedListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                listenersButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout listenersButtonLayout = new javax.swing.GroupLayout(listenersButton);
        listenersButton.setLayout(listenersButtonLayout);
        listenersButtonLayout.setHorizontalGroup(
            listenersButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 102, Short.MAX_VALUE)
        );
        listenersButtonLayout.setVerticalGroup(
            listenersButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 24, Short.MAX_VALUE)
        );
        add(listenersButton);
        listenersButton.setBounds(509, 55, 102, 24);

        equ0dBButton.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 9));
        equ0dBButton.setName("equ0dBButton");
        equ0dBButton.setText("0 dB");
        equ0dBButton.addActionPerformedListener(new mycontrols.jcVerySmallButton.ActionPerformedListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                equ0dBButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout equ0dBButtonLayout = new javax.swing.GroupLayout(equ0dBButton);
        equ0dBButton.setLayout(equ0dBButtonLayout);
        equ0dBButtonLayout.setHorizontalGroup(
            equ0dBButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 29, Short.MAX_VALUE)
        );
        equ0dBButtonLayout.setVerticalGroup(
            equ0dBButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 24, Short.MAX_VALUE)
        );
        add(equ0dBButton);
        equ0dBButton.setBounds(802, 545, 29, 24);

        // Resource values apply to the frequency display and a few labels; initialize and
        // refreshGUI later replace this display's font and colour.
        ResourceMap resourceMap = Application.getInstance().getContext().getResourceMap(DrataNoGUI.class);
        frequencyDisplay.setFont(resourceMap.getFont("frequencyDisplay.font")); // NOI18N
        frequencyDisplay.setForeground(resourceMap.getColor("frequencyDisplay.foreground")); // NOI18N
        frequencyDisplay.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        frequencyDisplay.setName("frequencyDisplay"); // NOI18N
        add(frequencyDisplay);
        frequencyDisplay.setBounds(150, 27, 210, 30);

        // stepLabel and stepDisplay overlap: the label sits at the left, and the right-aligned
        // display ends 100 px further right.
        stepLabel.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 12));
        stepLabel.setForeground(new java.awt.Color(210, 205, 248));
        stepLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        stepLabel.setText("STEP");
        stepLabel.setName("stepLabel");
        add(stepLabel);
        stepLabel.setBounds(255, 60, 40, 22);

        stepDisplay.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 12));
        stepDisplay.setForeground(new java.awt.Color(210, 205, 248));
        stepDisplay.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        stepDisplay.setName("stepDisplay");
        add(stepDisplay);
        stepDisplay.setBounds(255, 60, 100, 22);

        bankLabel.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 12));
        bankLabel.setForeground(new java.awt.Color(210, 205, 248));
        bankLabel.setText("BANK:");
        bankLabel.setName("bankLabel");
        add(bankLabel);
        bankLabel.setBounds(20, 60, 40, 22);

        memLabel.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 12));
        memLabel.setForeground(new java.awt.Color(210, 205, 248));
        memLabel.setText("MEM:");
        memLabel.setName("memLabel");
        add(memLabel);
        memLabel.setBounds(20, 75, 40, 22);

        equProfileLabel.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 12));
        equProfileLabel.setForeground(new java.awt.Color(210, 205, 248));
        equProfileLabel.setText("EQU:");
        equProfileLabel.setName("equProfileLabel");
        add(equProfileLabel);
        equProfileLabel.setBounds(20, 90, 40, 22);

        bankDisplay.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 12));
        bankDisplay.setForeground(new java.awt.Color(210, 205, 248));
        bankDisplay.setName("bankDisplay");
        add(bankDisplay);
        bankDisplay.setBounds(60, 60, 200, 22);

        memDisplay.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 12));
        memDisplay.setForeground(new java.awt.Color(210, 205, 248));
        memDisplay.setName("memDisplay");
        add(memDisplay);
        memDisplay.setBounds(60, 75, 200, 22);

        equProfileDisplay.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 12));
        equProfileDisplay.setForeground(new java.awt.Color(210, 205, 248));
        equProfileDisplay.setName("equProfileDisplay");
        add(equProfileDisplay);
        equProfileDisplay.setBounds(60, 90, 200, 22);

        scanLabel.setFont(new java.awt.Font("Arial", 0, 12));
        scanLabel.setForeground(new java.awt.Color(210, 205, 248));
        scanLabel.setText("SCAN");
        scanLabel.setName("scanLabel");
        add(scanLabel);
        scanLabel.setBounds(255, 75, 40, 22);

        // scanDisplay and recordDisplay sit right of their labels at x 285 and are right-aligned.
        scanDisplay.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 12));
        scanDisplay.setForeground(new java.awt.Color(210, 205, 248));
        scanDisplay.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        scanDisplay.setName("scanDisplay");
        add(scanDisplay);
        scanDisplay.setBounds(285, 75, 70, 22);

        bandScopeSpanLabel.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 12));
        bandScopeSpanLabel.setForeground(new java.awt.Color(210, 205, 248));
        bandScopeSpanLabel.setText("SPAN:");
        bandScopeSpanLabel.setName("bandScopeSpanLabel");
        add(bandScopeSpanLabel);
        bandScopeSpanLabel.setBounds(25, 280, 40, 15);

        bandScopeSpanDisplay.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 12));
        bandScopeSpanDisplay.setForeground(new java.awt.Color(210, 205, 248));
        bandScopeSpanDisplay.setName("bandScopeSpanDisplay");
        add(bandScopeSpanDisplay);
        bandScopeSpanDisplay.setBounds(65, 280, 240, 15);

        spectrogramSamplingLabel.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 12));
        spectrogramSamplingLabel.setForeground(new java.awt.Color(210, 205, 248));
        spectrogramSamplingLabel.setText("SAMPLING:");
        spectrogramSamplingLabel.setName("spectrogramSamplingLabel");
        add(spectrogramSamplingLabel);
        spectrogramSamplingLabel.setBounds(25, 540, 70, 15);

        spectrogramSamplingDisplay.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 12));
        spectrogramSamplingDisplay.setForeground(new java.awt.Color(210, 205, 248));
        spectrogramSamplingDisplay.setName("spectrogramSamplingDisplay");
        add(spectrogramSamplingDisplay);
        spectrogramSamplingDisplay.setBounds(95, 540, 100, 15);

        bandDisplay.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 12));
        bandDisplay.setForeground(new java.awt.Color(210, 205, 248));
        bandDisplay.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        bandDisplay.setName("bandDisplay");
        add(bandDisplay);
        bandDisplay.setBounds(70, 25, 40, 22);

        filterDisplay.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 12));
        filterDisplay.setForeground(new java.awt.Color(210, 205, 248));
        filterDisplay.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        filterDisplay.setName("filterDisplay");
        add(filterDisplay);
        filterDisplay.setBounds(60, 40, 50, 22);

        // Refresh.busy shows or hides BUSY; its text does not change.
        busyDisplay.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 14));
        busyDisplay.setForeground(new java.awt.Color(210, 205, 248));
        busyDisplay.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        busyDisplay.setText("BUSY");
        busyDisplay.setName("busyDisplay");
        add(busyDisplay);
        busyDisplay.setBounds(20, 20, 45, 22);

        // The arrow labels stay hidden except while Client.Signal reports a shift.
        freqLeftDisplay.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 18));
        freqLeftDisplay.setForeground(new java.awt.Color(210, 205, 248));
        freqLeftDisplay.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        freqLeftDisplay.setText("◄");
        freqLeftDisplay.setName("freqLeftDisplay");
        add(freqLeftDisplay);
        freqLeftDisplay.setBounds(25, 40, 18, 22);

        freqRightDisplay.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 18));
        freqRightDisplay.setForeground(new java.awt.Color(210, 205, 248));
        freqRightDisplay.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        freqRightDisplay.setText("►");
        freqRightDisplay.setName("freqRightDisplay");
        add(freqRightDisplay);
        freqRightDisplay.setBounds(42, 40, 18, 22);

        // Not opaque, so it paints nothing of its own over the background; the refresh methods
        // draw the graph onto its Graphics.
        bandScopePanel.setName("bandScopePanel");
        bandScopePanel.setOpaque(false);
        bandScopePanel.addMouseListener(new java.awt.event.MouseAdapter()
        {
            public void mouseClicked(java.awt.event.MouseEvent evt)
            {
                bandScopePanelMouseClicked(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt)
            {
                bandScopePanelMouseExited(evt);
            }
        });
        bandScopePanel.addMouseMotionListener(new java.awt.event.MouseMotionAdapter()
        {
            public void mouseMoved(java.awt.event.MouseEvent evt)
            {
                bandScopePanelMouseMoved(evt);
            }
        });

        javax.swing.GroupLayout bandScopePanelLayout = new javax.swing.GroupLayout(bandScopePanel);
        bandScopePanel.setLayout(bandScopePanelLayout);
        bandScopePanelLayout.setHorizontalGroup(
            bandScopePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 512, Short.MAX_VALUE)
        );
        bandScopePanelLayout.setVerticalGroup(
            bandScopePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 96, Short.MAX_VALUE)
        );
        add(bandScopePanel);
        bandScopePanel.setBounds(18, 298, 512, 96);

        // In FREQUENCY mode a press, drag and release define a pass band or a remove band, a click
        // clears one, and a move shows the frequency under the cursor.
        AFSignalPanel.setName("AFSignalPanel");
        AFSignalPanel.setOpaque(false);
        AFSignalPanel.addMouseListener(new java.awt.event.MouseAdapter()
        {
            public void mouseClicked(java.awt.event.MouseEvent evt)
            {
                AFSignalPanelMouseClicked(evt);
            }
            public void mousePressed(java.awt.event.MouseEvent evt)
            {
                AFSignalPanelMousePressed(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt)
            {
                AFSignalPanelMouseReleased(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt)
            {
                AFSignalPanelMouseExited(evt);
            }
        });
        AFSignalPanel.addMouseMotionListener(new java.awt.event.MouseMotionAdapter()
        {
            public void mouseMoved(java.awt.event.MouseEvent evt)
            {
                AFSignalPanelMouseMoved(evt);
            }
            public void mouseDragged(java.awt.event.MouseEvent evt)
            {
                AFSignalPanelMouseDragged(evt);
            }
        });

        javax.swing.GroupLayout AFSignalPanelLayout = new javax.swing.GroupLayout(AFSignalPanel);
        AFSignalPanel.setLayout(AFSignalPanelLayout);
        AFSignalPanelLayout.setHorizontalGroup(
            AFSignalPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 512, Short.MAX_VALUE)
        );
        AFSignalPanelLayout.setVerticalGroup(
            AFSignalPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 96, Short.MAX_VALUE)
        );
        add(AFSignalPanel);
        AFSignalPanel.setBounds(18, 429, 512, 96);

        // The spectrogram has no mouse handlers; only refreshSpectrogramPanel and
        // clearSpectrogramPanel draw on it.
        spectrogramPanel.setName("spectrogramPanel");
        spectrogramPanel.setOpaque(false);

        javax.swing.GroupLayout spectrogramPanelLayout = new javax.swing.GroupLayout(spectrogramPanel);
        spectrogramPanel.setLayout(spectrogramPanelLayout);
        spectrogramPanelLayout.setHorizontalGroup(
            spectrogramPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 512, Short.MAX_VALUE)
        );
        spectrogramPanelLayout.setVerticalGroup(
            spectrogramPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 96, Short.MAX_VALUE)
        );
        add(spectrogramPanel);
        spectrogramPanel.setBounds(18, 559, 512, 96);

        bandScopeCursorDisplay.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 12));
        bandScopeCursorDisplay.setForeground(new java.awt.Color(210, 205, 248));
        bandScopeCursorDisplay.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        bandScopeCursorDisplay.setName("bandScopeCursorDisplay");
        add(bandScopeCursorDisplay);
        bandScopeCursorDisplay.setBounds(426, 280, 100, 15);

        AFSignalCursorDisplay.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 12));
        AFSignalCursorDisplay.setForeground(new java.awt.Color(210, 205, 248));
        AFSignalCursorDisplay.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        AFSignalCursorDisplay.setName("AFSignalCursorDisplay");
        add(AFSignalCursorDisplay);
        AFSignalCursorDisplay.setBounds(425, 410, 100, 15);

        bandFilterDisplay.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 12));
        bandFilterDisplay.setForeground(new java.awt.Color(210, 205, 248));
        bandFilterDisplay.setName("bandFilterDisplay");
        add(bandFilterDisplay);
        bandFilterDisplay.setBounds(25, 410, 380, 15);

        recordLabel.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 12));
        recordLabel.setForeground(new java.awt.Color(210, 205, 248));
        recordLabel.setText("REC");
        recordLabel.setName("recordLabel");
        add(recordLabel);
        recordLabel.setBounds(255, 90, 40, 22);

        recordDisplay.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 12));
        recordDisplay.setForeground(new java.awt.Color(210, 205, 248));
        recordDisplay.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        recordDisplay.setName("recordDisplay");
        add(recordDisplay);
        recordDisplay.setBounds(285, 90, 70, 22);

        // Each slider starts at 0 in the -30 to 30 range, and each action passes the slider's
        // value to Client.Equalizer.
        equSlider0.setMaxValue(30);
        equSlider0.setMinValue(-30);
        equSlider0.setName("equSlider0");
        equSlider0.setValue(0);
        equSlider0.addActionPerformedListener(new mycontrols.jcSlider.ActionPerformedListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                equSlider0ActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout equSlider0Layout = new javax.swing.GroupLayout(equSlider0);
        equSlider0.setLayout(equSlider0Layout);
        equSlider0Layout.setHorizontalGroup(
            equSlider0Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 16, Short.MAX_VALUE)
        );
        equSlider0Layout.setVerticalGroup(
            equSlider0Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 160, Short.MAX_VALUE)
        );
        add(equSlider0);
        equSlider0.setBounds(625, 480, 16, 160);

        equSlider1.setMaxValue(30);
        equSlider1.setMinValue(-30);
        equSlider1.setName("equSlider1");
        equSlider1.setValue(0);
        equSlider1.addActionPerformedListener(new mycontrols.jcSlider.ActionPerformedListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                equSlider1ActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout equSlider1Layout = new javax.swing.GroupLayout(equSlider1);
        equSlider1.setLayout(equSlider1Layout);
        equSlider1Layout.setHorizontalGroup(
            equSlider1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 16, Short.MAX_VALUE)
        );
        equSlider1Layout.setVerticalGroup(
            equSlider1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 160, Short.MAX_VALUE)
        );
        add(equSlider1);
        equSlider1.setBounds(643, 480, 16, 160);

        equSlider2.setMaxValue(30);
        equSlider2.setMinValue(-30);
        equSlider2.setName("equSlider2");
        equSlider2.setValue(0);
        equSlider2.addActionPerformedListener(new mycontrols.jcSlider.ActionPerformedListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                equSlider2ActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout equSlider2Layout = new javax.swing.GroupLayout(equSlider2);
        equSlider2.setLayout(equSlider2Layout);
        equSlider2Layout.setHorizontalGroup(
            equSlider2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 16, Short.MAX_VALUE)
        );
        equSlider2Layout.setVerticalGroup(
            equSlider2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 160, Short.MAX_VALUE)
        );
        add(equSlider2);
        equSlider2.setBounds(661, 480, 16, 160);

        equSlider3.setMaxValue(30);
        equSlider3.setMinValue(-30);
        equSlider3.setName("equSlider3");
        equSlider3.setValue(0);
        equSlider3.addActionPerformedListener(new mycontrols.jcSlider.ActionPerformedListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                equSlider3ActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout equSlider3Layout = new javax.swing.GroupLayout(equSlider3);
        equSlider3.setLayout(equSlider3Layout);
        equSlider3Layout.setHorizontalGroup(
            equSlider3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 16, Short.MAX_VALUE)
        );
        equSlider3Layout.setVerticalGroup(
            equSlider3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 160, Short.MAX_VALUE)
        );
        add(equSlider3);
        equSlider3.setBounds(679, 480, 16, 160);

        equSlider4.setMaxValue(30);
        equSlider4.setMinValue(-30);
        equSlider4.setName("equSlider4");
        equSlider4.setValue(0);
        equSlider4.addActionPerformedListener(new mycontrols.jcSlider.ActionPerformedListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                equSlider4ActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout equSlider4Layout = new javax.swing.GroupLayout(equSlider4);
        equSlider4.setLayout(equSlider4Layout);
        equSlider4Layout.setHorizontalGroup(
            equSlider4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 16, Short.MAX_VALUE)
        );
        equSlider4Layout.setVerticalGroup(
            equSlider4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 160, Short.MAX_VALUE)
        );
        add(equSlider4);
        equSlider4.setBounds(697, 480, 16, 160);

        equSlider5.setMaxValue(30);
        equSlider5.setMinValue(-30);
        equSlider5.setName("equSlider5");
        equSlider5.setValue(0);
        equSlider5.addActionPerformedListener(new mycontrols.jcSlider.ActionPerformedListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                equSlider5ActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout equSlider5Layout = new javax.swing.GroupLayout(equSlider5);
        equSlider5.setLayout(equSlider5Layout);
        equSlider5Layout.setHorizontalGroup(
            equSlider5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 16, Short.MAX_VALUE)
        );
        equSlider5Layout.setVerticalGroup(
            equSlider5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 160, Short.MAX_VALUE)
        );
        add(equSlider5);
        equSlider5.setBounds(715, 480, 16, 160);

        equSlider6.setMaxValue(30);
        equSlider6.setMinValue(-30);
        equSlider6.setName("equSlider6");
        equSlider6.setValue(0);
        equSlider6.addActionPerformedListener(new mycontrols.jcSlider.ActionPerformedListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                equSlider6ActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout equSlider6Layout = new javax.swing.GroupLayout(equSlider6);
        equSlider6.setLayout(equSlider6Layout);
        equSlider6Layout.setHorizontalGroup(
            equSlider6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 16, Short.MAX_VALUE)
        );
        equSlider6Layout.setVerticalGroup(
            equSlider6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 160, Short.MAX_VALUE)
        );
        add(equSlider6);
        equSlider6.setBounds(733, 480, 16, 160);

        equSlider7.setMaxValue(30);
        equSlider7.setMinValue(-30);
        equSlider7.setName("equSlider7");
        equSlider7.setValue(0);
        equSlider7.addActionPerformedListener(new mycontrols.jcSlider.ActionPerformedListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                equSlider7ActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout equSlider7Layout = new javax.swing.GroupLayout(equSlider7);
        equSlider7.setLayout(equSlider7Layout);
        equSlider7Layout.setHorizontalGroup(
            equSlider7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 16, Short.MAX_VALUE)
        );
        equSlider7Layout.setVerticalGroup(
            equSlider7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 160, Short.MAX_VALUE)
        );
        add(equSlider7);
        equSlider7.setBounds(751, 480, 16, 160);

        equSlider8.setMaxValue(30);
        equSlider8.setMinValue(-30);
        equSlider8.setName("equSlider8");
        equSlider8.setValue(0);
        equSlider8.addActionPerformedListener(new mycontrols.jcSlider.ActionPerformedListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                equSlider8ActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout equSlider8Layout = new javax.swing.GroupLayout(equSlider8);
        equSlider8.setLayout(equSlider8Layout);
        equSlider8Layout.setHorizontalGroup(
            equSlider8Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 16, Short.MAX_VALUE)
        );
        equSlider8Layout.setVerticalGroup(
            equSlider8Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 160, Short.MAX_VALUE)
        );
        add(equSlider8);
        equSlider8.setBounds(769, 480, 16, 160);

        equSlider9.setMaxValue(30);
        equSlider9.setMinValue(-30);
        equSlider9.setName("equSlider9");
        equSlider9.setValue(0);
        equSlider9.addActionPerformedListener(new mycontrols.jcSlider.ActionPerformedListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                equSlider9ActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout equSlider9Layout = new javax.swing.GroupLayout(equSlider9);
        equSlider9.setLayout(equSlider9Layout);
        equSlider9Layout.setHorizontalGroup(
            equSlider9Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 16, Short.MAX_VALUE)
        );
        equSlider9Layout.setVerticalGroup(
            equSlider9Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 160, Short.MAX_VALUE)
        );
        add(equSlider9);
        equSlider9.setBounds(787, 480, 16, 160);

        // Segments 0 to 18 are green and 19 to 25 red. Each is an opaque 10×8 label, spaced 12 px
        // apart from x 32 to x 332.
        sMeter00.setBackground(new java.awt.Color(51, 153, 0));
        sMeter00.setName("sMeter00");
        sMeter00.setOpaque(true);
        add(sMeter00);
        sMeter00.setBounds(32, 116, 10, 8);

        sMeter01.setBackground(new java.awt.Color(51, 153, 0));
        sMeter01.setName("sMeter01");
        sMeter01.setOpaque(true);
        add(sMeter01);
        sMeter01.setBounds(44, 116, 10, 8);

        sMeter02.setBackground(new java.awt.Color(51, 153, 0));
        sMeter02.setName("sMeter02");
        sMeter02.setOpaque(true);
        add(sMeter02);
        sMeter02.setBounds(56, 116, 10, 8);

        sMeter03.setBackground(new java.awt.Color(51, 153, 0));
        sMeter03.setName("sMeter03");
        sMeter03.setOpaque(true);
        add(sMeter03);
        sMeter03.setBounds(68, 116, 10, 8);

        sMeter04.setBackground(new java.awt.Color(51, 153, 0));
        sMeter04.setName("sMeter04");
        sMeter04.setOpaque(true);
        add(sMeter04);
        sMeter04.setBounds(80, 116, 10, 8);

        sMeter05.setBackground(new java.awt.Color(51, 153, 0));
        sMeter05.setName("sMeter05");
        sMeter05.setOpaque(true);
        add(sMeter05);
        sMeter05.setBounds(92, 116, 10, 8);

        sMeter06.setBackground(new java.awt.Color(51, 153, 0));
        sMeter06.setName("sMeter06");
        sMeter06.setOpaque(true);
        add(sMeter06);
        sMeter06.setBounds(104, 116, 10, 8);

        sMeter07.setBackground(new java.awt.Color(51, 153, 0));
        sMeter07.setName("sMeter07");
        sMeter07.setOpaque(true);
        add(sMeter07);
        sMeter07.setBounds(116, 116, 10, 8);

        sMeter08.setBackground(new java.awt.Color(51, 153, 0));
        sMeter08.setName("sMeter08");
        sMeter08.setOpaque(true);
        add(sMeter08);
        sMeter08.setBounds(128, 116, 10, 8);

        sMeter09.setBackground(new java.awt.Color(51, 153, 0));
        sMeter09.setName("sMeter09");
        sMeter09.setOpaque(true);
        add(sMeter09);
        sMeter09.setBounds(140, 116, 10, 8);

        sMeter10.setBackground(new java.awt.Color(51, 153, 0));
        sMeter10.setName("sMeter10");
        sMeter10.setOpaque(true);
        add(sMeter10);
        sMeter10.setBounds(152, 116, 10, 8);

        sMeter11.setBackground(new java.awt.Color(51, 153, 0));
        sMeter11.setName("sMeter11");
        sMeter11.setOpaque(true);
        add(sMeter11);
        sMeter11.setBounds(164, 116, 10, 8);

        sMeter12.setBackground(new java.awt.Color(51, 153, 0));
        sMeter12.setName("sMeter12");
        sMeter12.setOpaque(true);
        add(sMeter12);
        sMeter12.setBounds(176, 116, 10, 8);

        sMeter13.setBackground(new java.awt.Color(51, 153, 0));
        sMeter13.setName("sMeter13");
        sMeter13.setOpaque(true);
        add(sMeter13);
        sMeter13.setBounds(188, 116, 10, 8);

        sMeter14.setBackground(new java.awt.Color(51, 153, 0));
        sMeter14.setName("sMeter14");
        sMeter14.setOpaque(true);
        add(sMeter14);
        sMeter14.setBounds(200, 116, 10, 8);

        sMeter15.setBackground(new java.awt.Color(51, 153, 0));
        sMeter15.setName("sMeter15");
        sMeter15.setOpaque(true);
        add(sMeter15);
        sMeter15.setBounds(212, 116, 10, 8);

        sMeter16.setBackground(new java.awt.Color(51, 153, 0));
        sMeter16.setName("sMeter16");
        sMeter16.setOpaque(true);
        add(sMeter16);
        sMeter16.setBounds(224, 116, 10, 8);

        sMeter17.setBackground(new java.awt.Color(51, 153, 0));
        sMeter17.setName("sMeter17");
        sMeter17.setOpaque(true);
        add(sMeter17);
        sMeter17.setBounds(236, 116, 10, 8);

        sMeter18.setBackground(new java.awt.Color(51, 153, 0));
        sMeter18.setName("sMeter18");
        sMeter18.setOpaque(true);
        add(sMeter18);
        sMeter18.setBounds(248, 116, 10, 8);

        sMeter19.setBackground(new java.awt.Color(190, 0, 0));
        sMeter19.setName("sMeter19");
        sMeter19.setOpaque(true);
        add(sMeter19);
        sMeter19.setBounds(260, 116, 10, 8);

        sMeter20.setBackground(new java.awt.Color(190, 0, 0));
        sMeter20.setName("sMeter20");
        sMeter20.setOpaque(true);
        add(sMeter20);
        sMeter20.setBounds(272, 116, 10, 8);

        sMeter21.setBackground(new java.awt.Color(190, 0, 0));
        sMeter21.setName("sMeter21");
        sMeter21.setOpaque(true);
        add(sMeter21);
        sMeter21.setBounds(284, 116, 10, 8);

        sMeter22.setBackground(new java.awt.Color(190, 0, 0));
        sMeter22.setName("sMeter22");
        sMeter22.setOpaque(true);
        add(sMeter22);
        sMeter22.setBounds(296, 116, 10, 8);

        sMeter23.setBackground(new java.awt.Color(190, 0, 0));
        sMeter23.setName("sMeter23");
        sMeter23.setOpaque(true);
        add(sMeter23);
        sMeter23.setBounds(308, 116, 10, 8);

        sMeter24.setBackground(new java.awt.Color(190, 0, 0));
        sMeter24.setName("sMeter24");
        sMeter24.setOpaque(true);
        add(sMeter24);
        sMeter24.setBounds(320, 116, 10, 8);

        sMeter25.setBackground(new java.awt.Color(190, 0, 0));
        sMeter25.setName("sMeter25");
        sMeter25.setOpaque(true);
        add(sMeter25);
        sMeter25.setBounds(332, 116, 10, 8);

        // A ▼ marker above the meter row. Refresh.squelchMeter moves it along x and hides it for
        // squelch values up to 127.
        squelchMeter.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        squelchMeter.setForeground(new java.awt.Color(210, 205, 248));
        squelchMeter.setText("▼");
        squelchMeter.setName("squelchMeter");
        add(squelchMeter);
        squelchMeter.setBounds(32, 106, 10, 10);

        // The spaces in this text line up each band name under its slider.
        equFreqLabel.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 9));
        equFreqLabel.setText("15   30   60  125 250 500  1k  2k   4k   8k");
        equFreqLabel.setName("equFreqLabel");
        add(equFreqLabel);
        equFreqLabel.setBounds(626, 640, 180, 12);

        // The min and close labels switch between their _std and _ovr images on mouse enter and
        // exit.
        minButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/mycontrols/images/jcMinButton_std.png")));
        minButton.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        minButton.setName("minButton");
        minButton.addMouseListener(new java.awt.event.MouseAdapter()
        {
            public void mouseClicked(java.awt.event.MouseEvent evt)
            {
                minButtonMouseClicked(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt)
            {
                minButtonMouseExited(evt);
            }
            public void mouseEntered(java.awt.event.MouseEvent evt)
            {
                minButtonMouseEntered(evt);
            }
        });
        add(minButton);
        minButton.setBounds(780, 18, 15, 15);

        closeButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/mycontrols/images/jcCloseButton_std.png")));
        closeButton.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        closeButton.setName("closeButton");
        closeButton.addMouseListener(new java.awt.event.MouseAdapter()
        {
            public void mouseClicked(java.awt.event.MouseEvent evt)
            {
                closeButtonMouseClicked(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt)
            {
                closeButtonMouseExited(evt);
            }
            public void mouseEntered(java.awt.event.MouseEvent evt)
            {
                closeButtonMouseEntered(evt);
            }
        });
        add(closeButton);
        closeButton.setBounds(800, 18, 15, 15);

        // Its text comes from the resources, and its handler reacts only to double clicks.
        debugClickArea.setText(resourceMap.getString("debugClickArea.text")); // NOI18N
        debugClickArea.setName("debugClickArea"); // NOI18N
        debugClickArea.addMouseListener(new java.awt.event.MouseAdapter()
        {
            public void mouseClicked(java.awt.event.MouseEvent evt)
            {
                debugClickAreaMouseClicked(evt);
            }
        });
        add(debugClickArea);
        debugClickArea.setBounds(520, 10, 30, 30);

        // The inner layout is null as well. Four info labels sit at y 3 to 70 and the announcement
        // label at y 90, just below the panel's 90-px height, so the announcement stays out of
        // view until Announce slides everything up by 90.
        announcePanel.setName("announcePanel");
        announcePanel.setOpaque(false);
        announcePanel.setLayout(null);

        dateDisplay.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 12));
        dateDisplay.setForeground(new java.awt.Color(210, 205, 248));
        dateDisplay.setName("dateDisplay"); // NOI18N
        announcePanel.add(dateDisplay);
        dateDisplay.setBounds(0, 3, 196, 15);

        stationDisplay.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 12));
        stationDisplay.setForeground(new java.awt.Color(210, 205, 248));
        stationDisplay.setName("stationDisplay"); // NOI18N
        announcePanel.add(stationDisplay);
        stationDisplay.setBounds(0, 30, 196, 15);

        receiverDisplay.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 12));
        receiverDisplay.setForeground(new java.awt.Color(210, 205, 248));
        receiverDisplay.setName("receiverDisplay"); // NOI18N
        announcePanel.add(receiverDisplay);
        receiverDisplay.setBounds(0, 50, 196, 15);

        antennaDisplay.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 12));
        antennaDisplay.setForeground(new java.awt.Color(210, 205, 248));
        antennaDisplay.setName("antennaDisplay"); // NOI18N
        announcePanel.add(antennaDisplay);
        antennaDisplay.setBounds(0, 70, 196, 15);

        announceDisplay.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 12));
        announceDisplay.setForeground(new java.awt.Color(190, 0, 0));
        announceDisplay.setText(resourceMap.getString("announceDisplay.text")); // NOI18N
        announceDisplay.setName("announceDisplay"); // NOI18N
        announcePanel.add(announceDisplay);
        announceDisplay.setBounds(0, 90, 196, 90);

        add(announcePanel);
        announcePanel.setBounds(627, 55, 196, 90);

        // digitPanel0 covers the units digit at x 343. The panels step left 18 px per digit, with
        // a wider 27-px jump where the display has a dot, up to digitPanel9 at x 154.
        digitPanel0.setName("digitPanel0");
        digitPanel0.setOpaque(false);
        digitPanel0.addMouseWheelListener(new java.awt.event.MouseWheelListener()
        {
            public void mouseWheelMoved(java.awt.event.MouseWheelEvent evt)
            {
                digitPanel0MouseWheelMoved(evt);
            }
        });
        digitPanel0.addMouseListener(new java.awt.event.MouseAdapter()
        {
            public void mouseClicked(java.awt.event.MouseEvent evt)
            {
                digitPanel0MouseClicked(evt);
            }
        });

        javax.swing.GroupLayout digitPanel0Layout = new javax.swing.GroupLayout(digitPanel0);
        digitPanel0.setLayout(digitPanel0Layout);
        digitPanel0Layout.setHorizontalGroup(
            digitPanel0Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 16, Short.MAX_VALUE)
        );
        digitPanel0Layout.setVerticalGroup(
            digitPanel0Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 30, Short.MAX_VALUE)
        );

        add(digitPanel0);
        digitPanel0.setBounds(343, 27, 16, 30);

        digitPanel1.setName("digitPanel1");
        digitPanel1.setOpaque(false);
        digitPanel1.addMouseWheelListener(new java.awt.event.MouseWheelListener()
        {
            public void mouseWheelMoved(java.awt.event.MouseWheelEvent evt)
            {
                digitPanel1MouseWheelMoved(evt);
            }
        });
        digitPanel1.addMouseListener(new java.awt.event.MouseAdapter()
        {
            public void mouseClicked(java.awt.event.MouseEvent evt)
            {
                digitPanel1MouseClicked(evt);
            }
        });

        javax.swing.GroupLayout digitPanel1Layout = new javax.swing.GroupLayout(digitPanel1);
        digitPanel1.setLayout(digitPanel1Layout);
        digitPanel1Layout.setHorizontalGroup(
            digitPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 16, Short.MAX_VALUE)
        );
        digitPanel1Layout.setVerticalGroup(
            digitPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 30, Short.MAX_VALUE)
        );

        add(digitPanel1);
        digitPanel1.setBounds(325, 27, 16, 30);

        digitPanel2.setName("digitPanel2");
        digitPanel2.setOpaque(false);
        digitPanel2.addMouseWheelListener(new java.awt.event.MouseWheelListener()
        {
            public void mouseWheelMoved(java.awt.event.MouseWheelEvent evt)
            {
                digitPanel2MouseWheelMoved(evt);
            }
        });
        digitPanel2.addMouseListener(new java.awt.event.MouseAdapter()
        {
            public void mouseClicked(java.awt.event.MouseEvent evt)
            {
                digitPanel2MouseClicked(evt);
            }
        });

        javax.swing.GroupLayout digitPanel2Layout = new javax.swing.GroupLayout(digitPanel2);
        digitPanel2.setLayout(digitPanel2Layout);
        digitPanel2Layout.setHorizontalGroup(
            digitPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 16, Short.MAX_VALUE)
        );
        digitPanel2Layout.setVerticalGroup(
            digitPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 30, Short.MAX_VALUE)
        );

        add(digitPanel2);
        digitPanel2.setBounds(307, 27, 16, 30);

        digitPanel3.setName("digitPanel3");
        digitPanel3.setOpaque(false);
        digitPanel3.addMouseWheelListener(new java.awt.event.MouseWheelListener()
        {
            public void mouseWheelMoved(java.awt.event.MouseWheelEvent evt)
            {
                digitPanel3MouseWheelMoved(evt);
            }
        });
        digitPanel3.addMouseListener(new java.awt.event.MouseAdapter()
        {
            public void mouseClicked(java.awt.event.MouseEvent evt)
            {
                digitPanel3MouseClicked(evt);
            }
        });

        javax.swing.GroupLayout digitPanel3Layout = new javax.swing.GroupLayout(digitPanel3);
        digitPanel3.setLayout(digitPanel3Layout);
        digitPanel3Layout.setHorizontalGroup(
            digitPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 16, Short.MAX_VALUE)
        );
        digitPanel3Layout.setVerticalGroup(
            digitPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 30, Short.MAX_VALUE)
        );

        add(digitPanel3);
        digitPanel3.setBounds(280, 27, 16, 30);

        digitPanel4.setName("digitPanel4");
        digitPanel4.setOpaque(false);
        digitPanel4.addMouseWheelListener(new java.awt.event.MouseWheelListener()
        {
            public void mouseWheelMoved(java.awt.event.MouseWheelEvent evt)
            {
                digitPanel4MouseWheelMoved(evt);
            }
        });
        digitPanel4.addMouseListener(new java.awt.event.MouseAdapter()
        {
            public void mouseClicked(java.awt.event.MouseEvent evt)
            {
                digitPanel4MouseClicked(evt);
            }
        });

        javax.swing.GroupLayout digitPanel4Layout = new javax.swing.GroupLayout(digitPanel4);
        digitPanel4.setLayout(digitPanel4Layout);
        digitPanel4Layout.setHorizontalGroup(
            digitPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 16, Short.MAX_VALUE)
        );
        digitPanel4Layout.setVerticalGroup(
            digitPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 30, Short.MAX_VALUE)
        );

        add(digitPanel4);
        digitPanel4.setBounds(262, 27, 16, 30);

        digitPanel5.setName("digitPanel5");
        digitPanel5.setOpaque(false);
        digitPanel5.addMouseWheelListener(new java.awt.event.MouseWheelListener()
        {
            public void mouseWheelMoved(java.awt.event.MouseWheelEvent evt)
            {
                digitPanel5MouseWheelMoved(evt);
            }
        });
        digitPanel5.addMouseListener(new java.awt.event.MouseAdapter()
        {
            public void mouseClicked(java.awt.event.MouseEvent evt)
            {
                digitPanel5MouseClicked(evt);
            }
        });

        javax.swing.GroupLayout digitPanel5Layout = new javax.swing.GroupLayout(digitPanel5);
        digitPanel5.setLayout(digitPanel5Layout);
        digitPanel5Layout.setHorizontalGroup(
            digitPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 16, Short.MAX_VALUE)
        );
        digitPanel5Layout.setVerticalGroup(
            digitPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 30, Short.MAX_VALUE)
        );

        add(digitPanel5);
        digitPanel5.setBounds(244, 27, 16, 30);

        digitPanel6.setName("digitPanel6");
        digitPanel6.setOpaque(false);
        digitPanel6.addMouseWheelListener(new java.awt.event.MouseWheelListener()
        {
            public void mouseWheelMoved(java.awt.event.MouseWheelEvent evt)
            {
                digitPanel6MouseWheelMoved(evt);
            }
        });
        digitPanel6.addMouseListener(new java.awt.event.MouseAdapter()
        {
            public void mouseClicked(java.awt.event.MouseEvent evt)
            {
                digitPanel6MouseClicked(evt);
            }
        });

        javax.swing.GroupLayout digitPanel6Layout = new javax.swing.GroupLayout(digitPanel6);
        digitPanel6.setLayout(digitPanel6Layout);
        digitPanel6Layout.setHorizontalGroup(
            digitPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 16, Short.MAX_VALUE)
        );
        digitPanel6Layout.setVerticalGroup(
            digitPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 30, Short.MAX_VALUE)
        );

        add(digitPanel6);
        digitPanel6.setBounds(217, 27, 16, 30);

        digitPanel7.setName("digitPanel7");
        digitPanel7.setOpaque(false);
        digitPanel7.addMouseWheelListener(new java.awt.event.MouseWheelListener()
        {
            public void mouseWheelMoved(java.awt.event.MouseWheelEvent evt)
            {
                digitPanel7MouseWheelMoved(evt);
            }
        });
        digitPanel7.addMouseListener(new java.awt.event.MouseAdapter()
        {
            public void mouseClicked(java.awt.event.MouseEvent evt)
            {
                digitPanel7MouseClicked(evt);
            }
        });

        javax.swing.GroupLayout digitPanel7Layout = new javax.swing.GroupLayout(digitPanel7);
        digitPanel7.setLayout(digitPanel7Layout);
        digitPanel7Layout.setHorizontalGroup(
            digitPanel7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 16, Short.MAX_VALUE)
        );
        digitPanel7Layout.setVerticalGroup(
            digitPanel7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 30, Short.MAX_VALUE)
        );

        add(digitPanel7);
        digitPanel7.setBounds(199, 27, 16, 30);

        digitPanel8.setName("digitPanel8"); // NOI18N
        digitPanel8.setOpaque(false);
        digitPanel8.addMouseWheelListener(new java.awt.event.MouseWheelListener()
        {
            public void mouseWheelMoved(java.awt.event.MouseWheelEvent evt)
            {
                digitPanel8MouseWheelMoved(evt);
            }
        });
        digitPanel8.addMouseListener(new java.awt.event.MouseAdapter()
        {
            public void mouseClicked(java.awt.event.MouseEvent evt)
            {
                digitPanel8MouseClicked(evt);
            }
        });
        javax.swing.GroupLayout digitPanel8Layout = new javax.swing.GroupLayout(digitPanel8);
        digitPanel8.setLayout(digitPanel8Layout);
        digitPanel8Layout.setHorizontalGroup(
            digitPanel8Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 16, Short.MAX_VALUE)
        );
        digitPanel8Layout.setVerticalGroup(
            digitPanel8Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 30, Short.MAX_VALUE)
        );

        add(digitPanel8);
        digitPanel8.setBounds(181, 27, 16, 30);

        digitPanel9.setName("digitPanel9"); // NOI18N
        digitPanel9.setOpaque(false);
        digitPanel9.addMouseWheelListener(new java.awt.event.MouseWheelListener()
        {
            public void mouseWheelMoved(java.awt.event.MouseWheelEvent evt)
            {
                digitPanel9MouseWheelMoved(evt);
            }
        });
        digitPanel9.addMouseListener(new java.awt.event.MouseAdapter()
        {
            public void mouseClicked(java.awt.event.MouseEvent evt)
            {
                digitPanel9MouseClicked(evt);
            }
        });
        javax.swing.GroupLayout digitPanel9Layout = new javax.swing.GroupLayout(digitPanel9);
        digitPanel9.setLayout(digitPanel9Layout);
        digitPanel9Layout.setHorizontalGroup(
            digitPanel9Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 16, Short.MAX_VALUE)
        );
        digitPanel9Layout.setVerticalGroup(
            digitPanel9Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 30, Short.MAX_VALUE)
        );

        add(digitPanel9);
        digitPanel9.setBounds(154, 27, 16, 30);

        // Hidden in initialize; refreshAFSignalPanel sets and clears its text after each draw.
        dummyLabel.setText(resourceMap.getString("dummyLabel.text")); // NOI18N
        dummyLabel.setName("dummyLabel"); // NOI18N
        add(dummyLabel);
        dummyLabel.setBounds(540, 450, 10, 10);

        // Added last, so it is painted beneath every other control.
        background.setIcon(new javax.swing.ImageIcon(getClass().getResource("/myresources/background.png")));
        background.setName("background");
        add(background);
        background.setBounds(0, 0, 843, 671);
    }
    /**
     * These controls are declared after initComponents but are created there like the others.
     */
    private static jcSmallKnob scanDelayKnob;
    private static jcSmallToggleButton spectrogramButton;
    private static jcSmallKnob spectrogramSamplingKnob;
    private static jcSmallKnob squelchKnob;
    private static JLabel squelchMeter;
    private static jcSmallKnob stepKnob;
    private static jcSmallToggleButton useSquelchButton;

    /**
     * Passed on to the files and about dialogs.
     */
    private Object context = null;

    /* AF band filter mouse state: 0 = none, 1 = pass band, 2 = remove band */
    private int mousepressed = 0;
    /**
     * Audio frequency in Hz where the current drag began. The drag handler orders it against the
     * cursor to set the lower and upper band edges.
     */
    private int signalcursor0 = 0;


    /**********************/
    /* Rendering Resource */
    /**********************/

    private static long bandscoperound = 1000;


    /***************/
    /* Main Panels */
    /***************/

    private JPanel addonsPanel = null;
    /**
     * Pop-up panels that the create*Panel methods build in initialize and that their buttons show;
     * the description fields are cleared each time their panel opens.
     */
    private JPanel portsPanel = null;
    private JPanel bankPanel = null;
    private JPanel memPanel = null;
    private JTextField bankDescription = null;
    private JTextField memDescription = null;

    /**********************************************************/
    /* Spectrogram-related Panel and LED Lights Update Thread */
    /**********************************************************/

    private volatile ProcessSpectrogram spectrogramThread;

    /**
     * Each start runs its own refresh loop; the field above lets a newer instance replace an older
     * one, which then exits without clearing the panel.
     */
    private class ProcessSpectrogram extends Thread {

        ProcessSpectrogram() {
            // A newer thread takes over, so a quick OFF and ON does not leave two refreshing.
            spectrogramThread = this;
        }

        @Override
        public void run() {

            // Runs until the spectrogram is switched off, until audio is neither open nor
            // listening, or until a newer thread takes over. Only the latest one clears the panel
            // on exit.
            while (spectrogramThread == this && (Server.Audio.isOpen() || Server.Audio.isListening()) && Client.Spectrogram.isOn()) {

                refreshSpectrogramPanel();

                // The sampling value is in milliseconds: the default of 100 gives about ten rows a
                // second, so the 96-row waterfall covers roughly 9.6 s.
                sleepn(Client.Spectrogram.getSamplingValue());

            }

            if (spectrogramThread == this) clearSpectrogramPanel();

        }

    }

    /***********************************************/
    /* Graphic User Interface Events Handling Code */
    /***********************************************/

    private void frequencyKnobActionPerformed(ActionEvent evt) {

        // Frequency Knob

        // set frequency
        Client.Frequency.set(frequencyKnob.getValue());

        // set knob angle
        Client.Frequency.setAngle(frequencyKnob.getAngle());

        // Refresh.frequency redraws the digits and, on a blocked frequency, shows them in red and
        // stops a recording; SMeter then blanks the meter for a blocked frequency.
        Refresh.frequency();
        Refresh.SMeter();

    }

    /**
     * Only Client.AFGain is updated here; the knob already shows the new value.
     */
    private void AFGainKnobActionPerformed(ActionEvent evt) {

        // AF Gain Knob

        // set AF gain factor
        Client.AFGain.set(AFGainKnob.getValue());

    }

    private void squelchKnobActionPerformed(ActionEvent evt) {

        // Squelch Knob

        // set squelch
        Client.Squelch.set(squelchKnob.getValue());

        // Moves the ▼ marker to match the new squelch level.
        Refresh.squelchMeter();

    }

    private void IFShiftKnobActionPerformed(ActionEvent evt) {

        // IF Shift Knob

        // set IF shift
        Client.IFShift.set(IFShiftKnob.getValue());

    }

    private void stepKnobActionPerformed(ActionEvent evt) {

        // Step Knob
        Client.Step.set(stepKnob.getValue());

        // The scan keeps its direction and takes the new step size: a scan step of -5000 with a
        // new step of 12500 gives -12500. A scan step of 0 stays 0, since signum(0) is 0.
        Client.Scan.setStep(Long.signum(Client.Scan.getStep()) * Client.Step.getValue());

        // Refresh.step also gives the frequency knob the new step value and updates the step text.
        Refresh.step();

    }

    private void bankKnobActionPerformed(ActionEvent evt) {

        // A manual bank change first ends a running or paused scan, and Refresh.scan returns the
        // scan buttons and display to idle.
        if (Client.Scan.isScanning() || Client.Scan.isPaused()) {
            Client.Scan.stop();
            Refresh.scan();
        }

        // Bank Knob

        Client.Memories.setCurrentBank(bankKnob.getValue());

        // Refresh.bank also runs Refresh.mem, which retunes to the current memory when that memory
        // has a name.
        Refresh.bank();

    }

    private void memKnobActionPerformed(ActionEvent evt) {

        // Same rule as the bank knob: choosing a memory by hand ends any scan.
        if (Client.Scan.isScanning() || Client.Scan.isPaused()) {
            Client.Scan.stop();
            Refresh.scan();
        }

        // Mem Knob

        Client.Memories.setCurrentMem(memKnob.getValue());

        // When the selected memory has a name, Refresh.mem loads its frequency, filter, band,
        // attenuator and step.
        Refresh.mem();

    }

    /**
     * Mute and monitor only store the toggle state in Client.
     */
    private void muteButtonActionPerformed(ActionEvent evt) {

        // Mute Button

        // set mute
        Client.AFGain.setMute(muteButton.isSelected());

    }

    private void monitorButtonActionPerformed(ActionEvent evt) {

        // Monitor Button

        // set monitor
        Client.Squelch.setMonitor(monitorButton.isSelected());

    }

    private void centerButtonActionPerformed(ActionEvent evt) {

        // 128 + 2 = 130, the same centre that clearConfig and the knob's initial value use.
        Client.IFShift.set(128 + 2);

        // Refresh.IFShift turns the knob to 130.
        Refresh.IFShift();

    }

    private void AMButtonActionPerformed(java.awt.event.ActionEvent evt) {

        // The six mode handlers use these band codes: LSB 0, USB 1, AM 2, CW 3, FM 5, WFM 6.
        // Refresh.band and setButtonsperModel use the same codes.
        Client.Band.set(2);

        // band runs before filter because band can lead setButtonsperModel to change the filter
        // index, which filter then shows.
        Refresh.band();
        Refresh.filter();

    }

    private void LSBButtonActionPerformed(java.awt.event.ActionEvent evt) {

        Client.Band.set(0);

        Refresh.band();
        Refresh.filter();

    }

    private void USBButtonActionPerformed(java.awt.event.ActionEvent evt) {

        Client.Band.set(1);

        Refresh.band();
        Refresh.filter();

    }

    private void CWButtonActionPerformed(java.awt.event.ActionEvent evt) {

        Client.Band.set(3);

        Refresh.band();
        Refresh.filter();

    }

    private void FMButtonActionPerformed(java.awt.event.ActionEvent evt) {

        Client.Band.set(5);

        Refresh.band();
        Refresh.filter();

    }

    private void WFMButtonActionPerformed(java.awt.event.ActionEvent evt) {

        Client.Band.set(6);

        Refresh.band();
        Refresh.filter();

    }

    private void filter0ButtonActionPerformed(java.awt.event.ActionEvent evt) {

        // Filter indexes 0 to 4 match filter0Button to filter4Button.
        Client.Filter.set(0);

        // Refresh.filter relabels filterDisplay and deselects the other filter buttons.
        Refresh.filter();

    }

    private void filter1ButtonActionPerformed(java.awt.event.ActionEvent evt) {

        Client.Filter.set(1);

        Refresh.filter();

    }

    private void filter2ButtonActionPerformed(java.awt.event.ActionEvent evt) {

        Client.Filter.set(2);

        Refresh.filter();

    }

    private void filter3ButtonActionPerformed(java.awt.event.ActionEvent evt) {

        Client.Filter.set(3);

        Refresh.filter();

    }

    private void filter4ButtonActionPerformed(java.awt.event.ActionEvent evt) {

        Client.Filter.set(4);

        Refresh.filter();

    }

    /**
     * The VSC, AFC, NB, ATT and AGC handlers store the button's selected state directly in Client.
     */
    private void VSCButtonActionPerformed(java.awt.event.ActionEvent evt) {

        Client.VSC.setOn(VSCButton.isSelected());

    }

    private void AFCButtonActionPerformed(java.awt.event.ActionEvent evt) {

        Client.AFC.setOn(AFCButton.isSelected());

    }

    private void NBButtonActionPerformed(java.awt.event.ActionEvent evt) {

        Client.NB.setOn(NBButton.isSelected());

    }

    private void ATTButtonActionPerformed(java.awt.event.ActionEvent evt) {

        Client.ATT.setOn(ATTButton.isSelected());

    }

    private void AGCButtonActionPerformed(java.awt.event.ActionEvent evt) {

        Client.AGC.setOn(AGCButton.isSelected());

    }

    private void bandScopeButtonActionPerformed(java.awt.event.ActionEvent evt) {

        Client.Bandscope.setOn(bandScopeButton.isSelected());

        // The panel is repainted only while the bandscope is on, so switching it off clears the
        // panel here right away.
        if (!Client.Bandscope.isOn()) {
            clearBandScopePanel();
        }

        // bandScopeSpan hides the span label and text when the bandscope is off.
        Refresh.bandScopeSpan();

    }

    private void bandScopeSpanKnobActionPerformed(ActionEvent evt) {

        // Bandscope Span set

        // set span value
        Client.Bandscope.setSpan(bandScopeSpanKnob.getValue());

        // Sends the new span to the receiver; the Clock thread also resends it once a second for
        // spans of 2000 and above.
        Receiver.setBandscope();

        Refresh.bandScopeSpan();

    }

    private void AFSignalButtonActionPerformed(java.awt.event.ActionEvent evt) {

        Client.AFSignal.setOn(AFSignalButton.isSelected());

    }

    private void AFSignalTimeButtonActionPerformed(java.awt.event.ActionEvent evt) {

        // refreshAFSignalPanel and all the AFSignalPanel mouse handlers compare the mode strings
        // TIME and FREQUENCY literally.
        Client.AFSignal.setMode("TIME");

        // Refresh.AFSignalModeButtons keeps only the matching mode button selected.
        Refresh.AFSignalModeButtons();

    }

    private void AFSignalFreqButtonActionPerformed(java.awt.event.ActionEvent evt) {

        Client.AFSignal.setMode("FREQUENCY");

        Refresh.AFSignalModeButtons();

    }

    /**
     * Each press starts a new ProcessSpectrogram, even when switching off. That thread finds isOn
     * false at its first check, skips the loop and, being the latest thread, clears the panel.
     */
    private void spectrogramButtonActionPerformed(ActionEvent evt) {

        // Spectrogram On/Off

        // set spectrogram on or off
        Client.Spectrogram.setOn(spectrogramButton.isSelected());

        Refresh.spectrogramButton();
        Refresh.spectrogramSampling();

        /* start spectrogram processing thread */
        new ProcessSpectrogram().start();

    }

    private void spectrogramSamplingKnobActionPerformed(ActionEvent evt) {

        // Spectrogram Sampling Setting

        // set spectrogram sampling value
        Client.Spectrogram.setSampling(spectrogramSamplingKnob.getValue());

        Refresh.spectrogramSampling();

    }

    private void equalizerButtonActionPerformed(java.awt.event.ActionEvent evt) {

        Client.Equalizer.setOn(equalizerButton.isSelected());

        // Also shows or hides the profile name on the main display.
        Refresh.equalizerButton();

    }

    private void equProfileKnobActionPerformed(java.awt.event.ActionEvent evt) {

        // Refresh.equProfile then copies the chosen profile's ten values into the current sliders.
        Client.Equalizer.setCurrentProfile(equProfileKnob.getValue());

        Refresh.equProfile();

    }

    private void scanDelayKnobActionPerformed(ActionEvent evt) {

        // The delay knob value is an index; while scanning, Refresh.scan shows the matching delay
        // in seconds.
        Client.Scan.setDelay(scanDelayKnob.getValue());

        Refresh.scan();

    }

    private void recordStartButtonActionPerformed(java.awt.event.ActionEvent evt) {

        // Recording starts or stops only with audio open and the current frequency not blocked;
        // otherwise only the buttons are refreshed.
        if (Server.Audio.isOpen() && !Client.Frequency.isBlocked(Client.Frequency.get())) {

            // The counter is zeroed on both start and stop; RECORDCOUNTER messages in ProcessData
            // update it while recording.
            Client.Record.setCounter(0.0);

            if (Client.Record.isRecording()) {

                Client.Record.stop();

            } else {

                Client.Record.start();

            }

        }

        // Refresh.record sets the button's selection from the recording state, so a press that
        // changed nothing leaves the button as it was before.
        Refresh.record();

    }

    private void recordPauseButtonActionPerformed(java.awt.event.ActionEvent evt) {

        // Pause applies only to a running recording with audio open.
        if (Server.Audio.isOpen() && Client.Record.isRecording()) {

            if (Client.Record.isPaused()) {

                Client.Record.resume();

            } else {

                Client.Record.pause();

            }

        }

        // While paused, Refresh.record shows PAUSED in place of the time.
        Refresh.record();

    }

    private void useSquelchButtonActionPerformed(java.awt.event.ActionEvent evt) {

        Client.Record.setUseSquelchOn(useSquelchButton.isSelected());

    }

    private void filesButtonActionPerformed(java.awt.event.ActionEvent evt) {

        // A new blank JFrame is the owner, and setLocationRelativeTo(null) centres the dialog on
        // the screen.
        FilesBox filesBox = new FilesBox(new JFrame(), true, context);

        filesBox.setLocationRelativeTo(null);

        filesBox.setVisible(true);

    }

    private void DSPButtonActionPerformed(java.awt.event.ActionEvent evt) {

        Client.DSP.setOn(DSPButton.isSelected());

    }

    private void ANFButtonActionPerformed(ActionEvent evt) {

        Client.DSP.setANFOn(ANFButton.isSelected());

    }

    private void NRKnobActionPerformed(ActionEvent evt) {

        Client.DSP.setNR(NRKnob.getValue());

        // Refresh.NR puts the stored level back onto the knob.
        Refresh.NR();

    }

    private void equSlider0ActionPerformed(ActionEvent evt) {

        // Each slider handler writes its value into the slot with the same number; the stored
        // profile changes only through the equalizer SET panel.
        Client.Equalizer.setSlider(0, equSlider0.getValue());

    }

    private void equSlider1ActionPerformed(ActionEvent evt) {

        Client.Equalizer.setSlider(1, equSlider1.getValue());

    }

    private void equSlider2ActionPerformed(ActionEvent evt) {

        Client.Equalizer.setSlider(2, equSlider2.getValue());

    }

    private void equSlider4ActionPerformed(ActionEvent evt) {

        Client.Equalizer.setSlider(4, equSlider4.getValue());

    }

    private void equSlider3ActionPerformed(ActionEvent evt) {

        Client.Equalizer.setSlider(3, equSlider3.getValue());

    }

    private void equSlider5ActionPerformed(ActionEvent evt) {

        Client.Equalizer.setSlider(5, equSlider5.getValue());

    }

    private void equSlider6ActionPerformed(ActionEvent evt) {

        Client.Equalizer.setSlider(6, equSlider6.getValue());

    }

    private void equSlider7ActionPerformed(ActionEvent evt) {

        Client.Equalizer.setSlider(7, equSlider7.getValue());

    }

    private void equSlider8ActionPerformed(ActionEvent evt) {

        Client.Equalizer.setSlider(8, equSlider8.getValue());

    }

    private void equSlider9ActionPerformed(ActionEvent evt) {

        Client.Equalizer.setSlider(9, equSlider9.getValue());

    }

    /**************************************************************/
    /* Bandscope Mouse event handle: cursor position calculuation */
    /**************************************************************/

    private void bandScopePanelMouseClicked(MouseEvent evt) {

        // Cursor frequency in Hz; it is computed again after tuning because the centre moves.
        long vCursor;

        // Clicks count only with the port open and the bandscope on.
        if (Server.Port.isOpen() && Client.Bandscope.isOn()) {

            // The 512-px panel is centred on the tuned frequency at x 256, and each pixel is 2 ×
            // span Hz. With 145,000,000 Hz, span 200 and x 300: 200 × 2 × 44 = 17,600, so the
            // cursor is at 145,017,600, which rounding to a bandscoperound of 1000 turns into
            // 145,018,000.
            vCursor = bandscoperound * Math.round((Client.Frequency.get() + (Client.Bandscope.getSpanValue() * 2 * (evt.getX() - 256))) / (double) bandscoperound);

            // A click that would land at or below 0 Hz is ignored.
            if (vCursor > 0) {
                Client.Frequency.set(vCursor);
                Refresh.frequency();
                Refresh.SMeter();
                // After retuning, the same pixel offset is applied to the new frequency, so the
                // readout shows the frequency now under the mouse.
                vCursor = bandscoperound * Math.round((Client.Frequency.get() + (Client.Bandscope.getSpanValue() * 2 * (evt.getX() - 256))) / (double) bandscoperound);
                if (vCursor > 0) {
                    bandScopeCursorDisplay.setText(Utils.decimalFormat(vCursor) + " Hz");
                } else {
                    bandScopeCursorDisplay.setText("");
                }
            }

            // Spans above 1000 (2000, 4000 and 10000 in the default list) drop back to 1000 after
            // a click, and the receiver and the span display follow.
            if (Client.Bandscope.getSpanValue() > 1000) {
                Client.Bandscope.setSpanValue(1000);
                Receiver.setBandscope();
                Refresh.bandScopeSpan();
            }

        }

    }

    private void bandScopePanelMouseExited(java.awt.event.MouseEvent evt) {

        if (Server.Port.isOpen() && Client.Bandscope.isOn()) {

            bandScopeCursorDisplay.setText("");

        }

    }

    /**
     * Same mapping as the click handler, but only the readout is updated; it is blank at or below
     * 0 Hz.
     */
    private void bandScopePanelMouseMoved(MouseEvent evt) {

        long vCursor;

        if (Server.Port.isOpen() && Client.Bandscope.isOn()) {

            vCursor = bandscoperound * Math.round((Client.Frequency.get() + (Client.Bandscope.getSpanValue() * 2 * (evt.getX() - 256))) / (double) bandscoperound);

            if (vCursor > 0) {
                bandScopeCursorDisplay.setText(Utils.decimalFormat(vCursor) + " Hz");
            } else {
                bandScopeCursorDisplay.setText("");
            }

        }

    }

    /********************************************************/
    /* AF FFT Band Filter mouse handling: filter parameters */
    /********************************************************/

    private void AFSignalPanelMouseClicked(MouseEvent evt) {

        // All band-filter mouse actions apply only with the port open, the AF graph on and the
        // mode set to FREQUENCY.
        if (Server.Port.isOpen() && Client.AFSignal.isOn() && Client.AFSignal.getMode().equals("FREQUENCY")) {

            /* check whether right button or CTRL+Left button have been pressed */
            if (evt.getButton() == MouseEvent.BUTTON3 || ((evt.getButton() == MouseEvent.BUTTON1) && ((evt.getModifiersEx() & InputEvent.CTRL_DOWN_MASK) == InputEvent.CTRL_DOWN_MASK))) {

                /* remove band mode */

                Client.BandFilter.setRemoveBandOn(false);

                // A click without movement reaches mouseClicked after the press and the release,
                // so this resets the band's edges to 0 after the release has already saved the
                // band as off.
                Client.BandFilter.setRemoveBandLowerFreq(0);

                Client.BandFilter.setRemoveBandUpperFreq(0);

            } else {

                /* pass band mode */

                Client.BandFilter.setPassBandOn(false);

                Client.BandFilter.setPassBandLowerFreq(0);

                Client.BandFilter.setPassBandUpperFreq(0);

            }

            Refresh.bandFilterDisplay();

        }

    }

    private void AFSignalPanelMouseExited(java.awt.event.MouseEvent evt) {

        if (Server.Port.isOpen() && Client.AFSignal.isOn() && Client.AFSignal.getMode().equals("FREQUENCY")) {

            AFSignalCursorDisplay.setText("");

        }

    }

    private void AFSignalPanelMousePressed(MouseEvent evt) {

        if (Server.Port.isOpen() && Client.AFSignal.isOn() && Client.AFSignal.getMode().equals("FREQUENCY")) {

            // The 512 px cover half the sample rate, since x × rate / 1024 for x 511 is just under
            // rate / 2. At a sample rate of 22050 Hz and x 100: 2,205,000 / 1024 = 2153 Hz in
            // integer division.
            int vCursor = evt.getX() * Server.Audio.getSampleRate() / 1024;

            /* check whether right button or CTRL+Left button have been pressed */
            if (evt.getButton() == MouseEvent.BUTTON3 || ((evt.getButton() == MouseEvent.BUTTON1) && ((evt.getModifiersEx() & InputEvent.CTRL_DOWN_MASK) == InputEvent.CTRL_DOWN_MASK))) {

                /* remove band mode */

                mousepressed = 2;

                Client.BandFilter.setRemoveBandOn(false);

                // Start of the drag. mousepressed now tells the drag handler and
                // refreshAFSignalPanel which band is being drawn: 2 for remove, 1 for pass.
                signalcursor0 = vCursor;

            } else {

                /* pass band mode */

                mousepressed = 1;

                // The band being redrawn stays off until release, and refreshAFSignalPanel shows
                // the drag outline instead.
                Client.BandFilter.setPassBandOn(false);

                signalcursor0 = vCursor;

            }

        }

        // The band filter text is refreshed on every press, whether or not the gate above passed.
        Refresh.bandFilterDisplay();

    }

    private void AFSignalPanelMouseReleased(MouseEvent evt) {

        if (Server.Port.isOpen() && Client.AFSignal.isOn() && Client.AFSignal.getMode().equals("FREQUENCY")) {

            int vCursor = evt.getX() * Server.Audio.getSampleRate() / 1024;

            // Clears the readout when the release falls outside the panel's 512×96 area.
            if (evt.getX() < 0 || evt.getX() > 511 || evt.getY() < 0 || evt.getY() > 95) {

                AFSignalCursorDisplay.setText("");

            }

            /* check whether right button or CTRL+Left button have been pressed */
            if (evt.getButton() == MouseEvent.BUTTON3 || ((evt.getButton() == MouseEvent.BUTTON1) && ((evt.getModifiersEx() & InputEvent.CTRL_DOWN_MASK) == InputEvent.CTRL_DOWN_MASK))) {

                /* remove band mode */

                if (signalcursor0 == vCursor) {

                    // Equal start and end frequencies mean a click rather than a drag, so the band
                    // is saved as off.
                    Server.Config.saveParam("REMOVEBANDFILTER", "false");

                } else {

                    Client.BandFilter.setRemoveBandOn(true);

                    // Saved as on|lower|upper, the layout that setParam parses for
                    // REMOVEBANDFILTER, which needs exactly three '|'-separated parts.
                    Server.Config.saveParam("REMOVEBANDFILTER", "true" + "|" + Client.BandFilter.getRemoveBandLowerFreq().toString() + "|" + Client.BandFilter.getRemoveBandUpperFreq().toString());

                }

            } else {

                /* pass band mode */

                if (signalcursor0 == vCursor) {

                    Server.Config.saveParam("PASSBANDFILTER", "false");

                } else {

                    Client.BandFilter.setPassBandOn(true);

                    Server.Config.saveParam("PASSBANDFILTER", "true" + "|" + Client.BandFilter.getPassBandLowerFreq().toString() + "|" + Client.BandFilter.getPassBandUpperFreq().toString());

                }

            }

            // Ends the drag, so refreshAFSignalPanel stops drawing the outline.
            mousepressed = 0;

        }

        Refresh.bandFilterDisplay();

    }

    private void AFSignalPanelMouseDragged(MouseEvent evt) {

        if (Server.Port.isOpen() && Client.AFSignal.isOn() && Client.AFSignal.getMode().equals("FREQUENCY")) {

            int vCursor = evt.getX() * Server.Audio.getSampleRate() / 1024;

            // Unlike press and release, the drag clamps the cursor to the range from 0 to half the
            // sample rate, because the mouse can leave the panel while dragging.
            if (vCursor < 0) {
                vCursor = 0;
            }

            if (vCursor > (Server.Audio.getSampleRate() / 2)) {
                vCursor = Server.Audio.getSampleRate() / 2;
            }

            AFSignalCursorDisplay.setText(Utils.decimalFormat(vCursor) + " Hz");

            // A mousepressed of 1 draws a pass band; any other value, including 2, updates the
            // remove band.
            if (mousepressed == 1) {

                /* pass band mode */

                if (vCursor > signalcursor0) {

                    // The edges stay ordered whichever way the mouse moves: starting at 1000 Hz
                    // and dragging to 300 Hz gives lower 300 and upper 1000.
                    Client.BandFilter.setPassBandUpperFreq(vCursor);

                    Client.BandFilter.setPassBandLowerFreq(signalcursor0);

                } else {

                    Client.BandFilter.setPassBandUpperFreq(signalcursor0);

                    Client.BandFilter.setPassBandLowerFreq(vCursor);

                }

            } else {

                /* remove band mode */

                if (vCursor > signalcursor0) {

                    Client.BandFilter.setRemoveBandUpperFreq(vCursor);

                    Client.BandFilter.setRemoveBandLowerFreq(signalcursor0);

                } else {

                    Client.BandFilter.setRemoveBandUpperFreq(signalcursor0);

                    Client.BandFilter.setRemoveBandLowerFreq(vCursor);

                }

            }

            Refresh.bandFilterDisplay();

        }

    }

    private void AFSignalPanelMouseMoved(MouseEvent evt) {

        if (Server.Port.isOpen() && Client.AFSignal.isOn() && Client.AFSignal.getMode().equals("FREQUENCY")) {

            // Uses the same x-to-Hz mapping as the press handler and shows the result.
            int vCursor = evt.getX() * Server.Audio.getSampleRate() / 1024;

            AFSignalCursorDisplay.setText(Utils.decimalFormat(vCursor) + " Hz");

        }

    }

    /*******************************************************/
    /* GUI Components Actions Events Handle Implementation */
    /*******************************************************/

    private void scanStartButtonActionPerformed(ActionEvent evt) {

        // Starting or stopping a scan needs the port open; Refresh.scan below updates the button
        // in either case.
        if (Server.Port.isOpen()) {

            if (Client.Scan.isScanning()) {
                Client.Scan.stop();
            } else {
                Client.Scan.start();
            }

            // Bank mode shows the new bank and memory. Frequency mode turns the knob's stored
            // angle by one step angle against the sign of the scan step, then applies that angle
            // to the knob.
            if (Client.Scan.getMode().equals("BANK")) {
                Refresh.bank();
            } else {
                Client.Frequency.setAngle(Client.Frequency.getAngle() - (Long.signum(Client.Scan.getStep()) * frequencyKnob.getStepAngle()));
                frequencyKnob.setAngle(Client.Frequency.getAngle());
            }

            Refresh.frequency();
            Refresh.band();

        }

        Refresh.scan();

    }

    private void receiverButtonActionPerformed(java.awt.event.ActionEvent evt) {

        // The ports pop-up follows the toggle state; PowerOn and ListenOn deselect and disable
        // this button and hide the panel.
        portsPanel.setVisible(receiverButton.isSelected());

    }

    private void addonsButtonActionPerformed(ActionEvent evt) {

        addonsPanel.setVisible(addonsButton.isSelected());

    }

    private void bankSetButtonActionPerformed(ActionEvent evt) {

        if (Client.Scan.isScanning() || Client.Scan.isPaused()) {
            Client.Scan.stop();
            Refresh.scan();
        }

        /* if a bank is set, then reset it */

        if (!Client.Memories.getBankValue(Client.Memories.getCurrentBank()).isEmpty()) {

            // A named bank is cleared by giving it an empty name, and the button is forced back
            // off because no panel opens.
            Client.Memories.setBankValue(Client.Memories.getCurrentBank(), "");

            Refresh.bank();

            bankSetButton.setSelected(false);

        } else {

            bankDescription.setText("");

            // The bank panel opens only when the press selected the button; a second press
            // deselects the button and hides the panel.
            bankPanel.setVisible(bankSetButton.isSelected());

            // Component 1 of the bank panel is its OK button, so moving focus backward from it
            // lands in the description field.
            bankPanel.getComponent(1).transferFocusBackward();

        }

    }

    private void memSetButtonActionPerformed(ActionEvent evt) {

        if (Client.Scan.isScanning() || Client.Scan.isPaused()) {
            Client.Scan.stop();
            Refresh.scan();
        }

        /* if a memory is set, then reset it */

        if (!Client.Memories.getMemName(Client.Memories.getCurrentBank(), Client.Memories.getCurrentMem()).isEmpty()) {

            // A named memory is cleared instead of edited, and the button goes back off.
            Client.Memories.clearMemValues(Client.Memories.getCurrentBank(), Client.Memories.getCurrentMem());

            Refresh.mem();

            memSetButton.setSelected(false);

        } else {

            memDescription.setText("");

            memPanel.setVisible(memSetButton.isSelected());

            // Same focus step as the bank panel: component 1 is OK, and focus moves back to the
            // description field.
            memPanel.getComponent(1).transferFocusBackward();

        }

    }

    private void optionsButtonActionPerformed(java.awt.event.ActionEvent evt) {

        // The lines after setVisible read back Client state, which the dialog may have changed.
        OptionsBox optionsBox = new OptionsBox(new javax.swing.JFrame(), true);

        optionsBox.setLocationRelativeTo(null);

        optionsBox.setVisible(true);

        // The dialog can shorten the step list, so a step index past its end is clamped: with 20
        // steps, an index of 25 becomes 19.
        if (Client.Step.get() > (Client.Step.getSteps().length - 1)) {

            Client.Step.set(Client.Step.getSteps().length - 1);

        }

        // current values

        long frequency = Client.Frequency.get();
        // These values are saved because refreshGUI runs Refresh.bank and then Refresh.mem, which
        // loads the current memory's frequency, filter, band, attenuator and step when it has a
        // name; setButtonsperModel may also move the band or filter.
        int filter = Client.Filter.get();
        int band = Client.Band.get();
        boolean attOn = Client.ATT.isOn();
        int step = Client.Step.get();

        refreshGUI();

        // recover values

        Client.Frequency.set(frequency);
        Client.Filter.set(filter);
        Client.Band.set(band);
        Client.ATT.setOn(attOn);
        Client.Step.set(step);

        // The restored values are then pushed back onto the display.
        Refresh.frequency();
        Refresh.filter();
        Refresh.band();
        Refresh.ATT();
        Refresh.step();

    }
    /**
     * Owner window, used for minimizing.
     */
    private JFrame frame = null;
    /**
     * Each flag is set while a configuration loads, a port opens or a port closes. While any is
     * set, the power button, the Clock's status update and ProcessData's CLOSE handling do
     * nothing.
     */
    private boolean loading = false;
    private boolean opening = false;
    private boolean closing = false;
    /**
     * Port names from Server.Port.getList, and the receiver model for each port, which setParam
     * fills from PORT.RECEIVER parameters; the two arrays share indexes.
     */
    private String[] ports = null;
    private String[] receivers = null;
    /**
     * Image drawn first into each 512×96 buffer as the graph background.
     */
    private Image signalPanelBackground = null;
    /**
     * Refresh.scan and Refresh.record swap these icons onto the scan and record start buttons.
     */
    private static ImageIcon imgPlay = null;
    private static ImageIcon imgStop = null;
    private static ImageIcon imgRecord = null;
    /**
     * Listener addresses as an HTML fragment such as '<html>A<br>B<br></html>', or empty when
     * there are none. ProcessData maintains it, and an empty value hides the listeners button.
     */
    private static String listeneripaddress = "";
    private JPanel listenersPanel = null;
    private JPanel stepPanel = null;
    private JPanel scanPanel = null;
    private JPanel equPanel = null;
    /**
     * Formatted fields whose value types come from the setValue calls in the SET handlers.
     */
    private JFormattedTextField stepField = null;
    private JFormattedTextField scanFromFreqField = null;
    private JFormattedTextField scanToFreqField = null;
    private JFormattedTextField scanFromBankField = null;
    private JFormattedTextField scanToBankField = null;
    private JTextField equDescription = null;
    private javax.swing.JLabel listenersLabel = null;
    private JRadioButton scanTypeEdge = null;
    private JRadioButton scanTypeLevel = null;
    private JRadioButton scanModeFreq = null;
    private JRadioButton scanModeBank = null;
    private JCheckBox scanWrite = null;
    private static javax.swing.JLabel scanDisplay;
    private static javax.swing.JLabel scanLabel;
    private static jcSmallToggleButton scanSetButton;
    private static javax.swing.JLabel spectrogramSamplingDisplay;
    private static javax.swing.JLabel spectrogramSamplingLabel;
    private static javax.swing.JLabel stepDisplay;
    private static javax.swing.JLabel stepLabel;
    private static jcSmallToggleButton stepSetButton;
    private static javax.swing.JLabel stationDisplay;

    private void stepSetButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // Loads the current step in Hz, not its index, into the field.
        stepField.setValue(Client.Step.getValue());
        stepPanel.setVisible(stepSetButton.isSelected());
        // Component 1 is the ADD button, so focus moves back to the field.
        stepPanel.getComponent(1).transferFocusBackward();
        // The text is rewritten with itself and then selected in full, so typing replaces the old
        // step.
        stepField.setText(stepField.getText());
        stepField.selectAll();
    }

    private void equProfileSetButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // A named profile is reset to an empty name and ten zeros, which Refresh.equProfile also
        // copies into the current sliders.
        if(!Client.Equalizer.getProfileName(Client.Equalizer.getCurrentProfile()).isEmpty()) {
            Client.Equalizer.setProfileValues(Client.Equalizer.getCurrentProfile(), "|0|0|0|0|0|0|0|0|0|0");
            Refresh.equProfile();
            equProfileSetButton.setSelected(false);
        } else {
            equDescription.setText("");
            equPanel.setVisible(equProfileSetButton.isSelected());
            equPanel.getComponent(1).transferFocusBackward();
        }
    }

    private void aboutButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // Opened like the files dialog, with the context passed on.
        AboutBox aboutBox = new AboutBox(new JFrame(), true, context);
        aboutBox.setLocationRelativeTo(null);
        aboutBox.setVisible(true);
    }

    private void scanSetButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // The panel is loaded from Client.Scan every time it opens, so edits cancelled earlier are
        // discarded.
        scanTypeEdge.setSelected(Client.Scan.getType().equals("EDGE"));
        scanTypeLevel.setSelected(Client.Scan.getType().equals("LEVEL"));
        scanModeFreq.setSelected(Client.Scan.getMode().equals("FREQUENCY"));
        scanModeBank.setSelected(Client.Scan.getMode().equals("BANK"));
        scanWrite.setSelected(Client.Scan.isWriteToMemOn());
        scanFromFreqField.setValue(Client.Scan.getFromFreq());
        scanToFreqField.setValue(Client.Scan.getToFreq());
        scanFromBankField.setValue(Client.Scan.getFromBank());
        scanToBankField.setValue(Client.Scan.getToBank());
        // Shown only when this press selected the button; updateScanPanel then enables the fields
        // for the chosen mode and moves focus.
        scanPanel.setVisible(scanSetButton.isSelected());
        updateScanPanel();
    }

    private void listenersButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // The Clock thread sets the text to FORCE CLOSE when the user may close the port's current
        // listener; a press then forces the port closed instead of opening the list.
        if(listenersButton.getText().equals("LISTENERS")) {
            listenersLabel.setText(listeneripaddress);
            listenersPanel.setVisible(listenersButton.isSelected());
        } else {
            Server.Port.closeForce();
            // A force close opens nothing, so the toggle goes back off.
            listenersButton.setSelected(false);
        }
    }

    private void equ0dBButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // Writes 0 into all ten current slider values; the stored profile keeps its values until
        // it is saved again.
        for(int i=0; i<10; i++) {
            Client.Equalizer.setSlider(i, 0);
        }
        Refresh.equSliders();
    }

    private void loginButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // The Clock thread also calls this handler, with a null event, to ask for a login. The
        // button is disabled while a port is open or being listened to.
        if(loginButton.isEnabled()) {
            LoginBox loginBox = new LoginBox(new JFrame(), true);
            Dimension dimension = new Dimension(360,170);
            loginBox.setMaximumSize(dimension);
            loginBox.setMinimumSize(dimension);
            loginBox.setLocationRelativeTo(null);
            // The user name is read before the dialog and compared after it; only a changed user
            // triggers loadConfig, which reloads all settings for that user.
            String aUser = Server.Config.getUserName();
            loginBox.setVisible(true);
            if(!Server.Config.getUserName().equals(aUser)) {
                loadConfig();
            }
        }
    }

    private void closeButtonMouseEntered(java.awt.event.MouseEvent evt) {
        closeButton.setIcon(new ImageIcon(getClass().getResource("/mycontrols/images/jcCloseButton_ovr.png")));
    }

    private void closeButtonMouseExited(java.awt.event.MouseEvent evt) {
        closeButton.setIcon(new ImageIcon(getClass().getResource("/mycontrols/images/jcCloseButton_std.png")));
    }

    private void closeButtonMouseClicked(java.awt.event.MouseEvent evt) {
        // Ends the JVM directly with exit status 0.
        Runtime.getRuntime().exit(0);
    }

    private void helpButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // The help page lies under the servlet's URL root, and Client.Files.fileShow opens it.
        String fileUrl = Server.Servlet.getURLRoot()+"/help/help.html";
        Client.Files.fileShow(fileUrl);
    }

    private void scanPauseButtonActionPerformed(java.awt.event.ActionEvent evt) {
        if(Server.Port.isOpen()) {
            // Toggles the scan pause; this needs the port open.
            if(Client.Scan.isPaused()) {
                Client.Scan.resume();
            } else {
                Client.Scan.pause();
            }
            Refresh.band();
            // On resume the scan does not wait: the waiting flag is cleared and the scan moves one
            // step at once.
            if(!Client.Scan.isPaused()) {
                Client.Scan.setWaiting(false);
                Client.Scan.nextStep();
                Refresh.scan();
                if(Client.Scan.getMode().equals("BANK")) {
                    Refresh.bank();
                } else {
                    Client.Frequency.setAngle(Client.Frequency.getAngle() -
                            java.lang.Long.signum(Client.Scan.getStep())*frequencyKnob.getStepAngle());
                    frequencyKnob.setAngle(Client.Frequency.getAngle());
                }
                Refresh.frequency();
            }
        }
        Refresh.scan();
    }

    private void frequencyKnobMouseClicked(java.awt.event.MouseEvent evt) {
        // Only while scanning: the left button makes the scan step negative and the right button
        // makes it positive, keeping its size; other buttons do nothing.
        if(Client.Scan.isScanning()) {
            switch(evt.getButton()) {
                case java.awt.event.MouseEvent.BUTTON1:
                    Client.Scan.setStep(-Math.abs(Client.Scan.getStep()));
                    break;
                case java.awt.event.MouseEvent.BUTTON3:
                    Client.Scan.setStep(Math.abs(Client.Scan.getStep()));
                    break;
            }
        }
    }

    private void debugClickAreaMouseClicked(java.awt.event.MouseEvent evt) {
        // Only a double click opens the non-modal debug dialog.
        if(evt.getClickCount() == 2) {
            DebugBox debugBox = new DebugBox(new JFrame(), false);
            debugBox.setLocationRelativeTo(null);
            debugBox.setVisible(true);
        }
    }

    private void digitPanel0MouseClicked(java.awt.event.MouseEvent evt) {
        // A left click lowers the digit by one and any other button raises it; changeFreqDigit
        // wraps 0 and 9 around.
        changeFreqDigit((evt.getButton() == MouseEvent.BUTTON1 ? -1 : 1), 0);
    }

    private void digitPanel0MouseWheelMoved(java.awt.event.MouseWheelEvent evt) {
        // The wheel rotation is passed as the increment, so one notch is ±1, and only ±1 wraps
        // around within the digit.
        changeFreqDigit(evt.getWheelRotation(), 0);
    }

    private void digitPanel1MouseClicked(java.awt.event.MouseEvent evt) {
        changeFreqDigit((evt.getButton() == MouseEvent.BUTTON1 ? -1 : 1), 1);
    }

    private void digitPanel1MouseWheelMoved(java.awt.event.MouseWheelEvent evt) {
        changeFreqDigit(evt.getWheelRotation(), 1);
    }

    private void digitPanel2MouseClicked(java.awt.event.MouseEvent evt) {
        changeFreqDigit((evt.getButton() == MouseEvent.BUTTON1 ? -1 : 1), 2);
    }

    private void digitPanel2MouseWheelMoved(java.awt.event.MouseWheelEvent evt) {
        changeFreqDigit(evt.getWheelRotation(), 2);
    }

    private void digitPanel3MouseClicked(java.awt.event.MouseEvent evt) {
        changeFreqDigit((evt.getButton() == MouseEvent.BUTTON1 ? -1 : 1), 3);
    }

    private void digitPanel3MouseWheelMoved(java.awt.event.MouseWheelEvent evt) {
        changeFreqDigit(evt.getWheelRotation(), 3);
    }

    private void digitPanel4MouseClicked(java.awt.event.MouseEvent evt) {
        changeFreqDigit((evt.getButton() == MouseEvent.BUTTON1 ? -1 : 1), 4);
    }

    private void digitPanel4MouseWheelMoved(java.awt.event.MouseWheelEvent evt) {
        changeFreqDigit(evt.getWheelRotation(), 4);
    }

    private void digitPanel5MouseClicked(java.awt.event.MouseEvent evt) {
        changeFreqDigit((evt.getButton() == MouseEvent.BUTTON1 ? -1 : 1), 5);
    }

    private void digitPanel5MouseWheelMoved(java.awt.event.MouseWheelEvent evt) {
        changeFreqDigit(evt.getWheelRotation(), 5);
    }

    private void digitPanel6MouseClicked(java.awt.event.MouseEvent evt) {
        changeFreqDigit((evt.getButton() == MouseEvent.BUTTON1 ? -1 : 1), 6);
    }

    private void digitPanel6MouseWheelMoved(java.awt.event.MouseWheelEvent evt) {
        changeFreqDigit(evt.getWheelRotation(), 6);
    }

    private void digitPanel7MouseClicked(java.awt.event.MouseEvent evt) {
        changeFreqDigit((evt.getButton() == MouseEvent.BUTTON1 ? -1 : 1), 7);
    }

    private void digitPanel7MouseWheelMoved(java.awt.event.MouseWheelEvent evt) {
        changeFreqDigit(evt.getWheelRotation(), 7);
    }

    private void digitPanel8MouseClicked(java.awt.event.MouseEvent evt) {
        changeFreqDigit((evt.getButton() == MouseEvent.BUTTON1 ? -1 : 1), 8);
    }

    private void digitPanel8MouseWheelMoved(java.awt.event.MouseWheelEvent evt) {
        changeFreqDigit(evt.getWheelRotation(), 8);
    }

    private void digitPanel9MouseClicked(java.awt.event.MouseEvent evt) {
        changeFreqDigit((evt.getButton() == MouseEvent.BUTTON1 ? -1 : 1), 9);
    }

    private void digitPanel9MouseWheelMoved(java.awt.event.MouseWheelEvent evt) {
        changeFreqDigit(evt.getWheelRotation(), 9);
    }

    private void minButtonMouseClicked(java.awt.event.MouseEvent evt) {
        frame.setState(Frame.ICONIFIED);
    }

    private void minButtonMouseEntered(java.awt.event.MouseEvent evt) {
        minButton.setIcon(new ImageIcon(getClass().getResource("/mycontrols/images/jcMinButton_ovr.png")));
    }

    private void minButtonMouseExited(java.awt.event.MouseEvent evt) {
        minButton.setIcon(new ImageIcon(getClass().getResource("/mycontrols/images/jcMinButton_std.png")));
    }

    private void powerButtonMousePressed(java.awt.event.MouseEvent evt) {
        // Presses are ignored while a load, open or close is in progress, so a second press cannot
        // start a competing thread.
        if(loading || opening || closing) return;
        // Status 0 (port free) powers on, 1 (port has a listener) starts listening, 2 (port busy
        // or login needed) does nothing, 3 (listening) stops listening and 4 (open) powers off.
        // The Clock thread sets these states.
        switch(powerButton.getStatus()) {
            case 0:
                (new PowerOn()).start();
                break;
            case 1:
                (new ListenOn()).start();
                break;
            case 2:
                break;
            case 3:
                (new ListenOff()).start();
                break;
            case 4:
                (new PowerOff()).start();
                break;
        }
    }

    private void initialize() {
        // Loads the bundled TrueType font into Utils; on any failure a 10-pt sans-serif is used
        // instead, so the later deriveFont calls still work.
        try (java.io.InputStream fontStream = getClass().getResourceAsStream("/myresources/HelveticaNeueOTS.TTF")) {
            Utils.setFont(Font.createFont(Font.TRUETYPE_FONT, fontStream));
        } catch (Throwable ex) {
            Logger.getLogger(DrataNoGUI.class.getName()).log(Level.SEVERE, null, ex);
            Utils.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 10));
        }
        // Registering the font lets code elsewhere in the JVM create it by name.
        GraphicsEnvironment.getLocalGraphicsEnvironment().registerFont(Utils.getFont());

        // Tooltips appear with no delay.
        ToolTipManager.sharedInstance().setInitialDelay(0);
        imgPlay = new ImageIcon(getClass().getResource("/myresources/play.png"));
        imgStop = new ImageIcon(getClass().getResource("/myresources/stop.png"));
        imgRecord = new ImageIcon(getClass().getResource("/myresources/record.png"));
        signalPanelBackground = (new ImageIcon(getClass().getResource("/myresources/signalPanelBackground.png"))).getImage();

        // Each control gets the loaded font at a size set here: 10 pt for buttons, 12 pt for most
        // displays, 9 pt for the equalizer row and 32 pt for the frequency.
        muteButton.setFont(Utils.getFont().deriveFont(10f));
        monitorButton.setFont(Utils.getFont().deriveFont(10f));
        centerButton.setFont(Utils.getFont().deriveFont(10f));
        stepSetButton.setFont(Utils.getFont().deriveFont(10f));
        bankSetButton.setFont(Utils.getFont().deriveFont(10f));
        memSetButton.setFont(Utils.getFont().deriveFont(10f));
        AMButton.setFont(Utils.getFont().deriveFont(10f));
        LSBButton.setFont(Utils.getFont().deriveFont(10f));
        USBButton.setFont(Utils.getFont().deriveFont(10f));
        CWButton.setFont(Utils.getFont().deriveFont(10f));
        FMButton.setFont(Utils.getFont().deriveFont(10f));
        WFMButton.setFont(Utils.getFont().deriveFont(10f));
        filter0Button.setFont(Utils.getFont().deriveFont(10f));
        filter1Button.setFont(Utils.getFont().deriveFont(10f));
        filter2Button.setFont(Utils.getFont().deriveFont(10f));
        filter3Button.setFont(Utils.getFont().deriveFont(10f));
        filter4Button.setFont(Utils.getFont().deriveFont(10f));
        VSCButton.setFont(Utils.getFont().deriveFont(10f));
        AFCButton.setFont(Utils.getFont().deriveFont(10f));
        NBButton.setFont(Utils.getFont().deriveFont(10f));
        ATTButton.setFont(Utils.getFont().deriveFont(10f));
        AGCButton.setFont(Utils.getFont().deriveFont(10f));
        addonsButton.setFont(Utils.getFont().deriveFont(10f));
        optionsButton.setFont(Utils.getFont().deriveFont(10f));
        receiverButton.setFont(Utils.getFont().deriveFont(10f));
        loginButton.setFont(Utils.getFont().deriveFont(10f));
        helpButton.setFont(Utils.getFont().deriveFont(10f));
        aboutButton.setFont(Utils.getFont().deriveFont(10f));

        busyDisplay.setFont(Utils.getFont().deriveFont(14f));
        freqLeftDisplay.setFont(Utils.getFont().deriveFont(18f));
        freqRightDisplay.setFont(Utils.getFont().deriveFont(18f));
        bandDisplay.setFont(Utils.getFont().deriveFont(12f));
        filterDisplay.setFont(Utils.getFont().deriveFont(12f));
        frequencyDisplay.setFont(Utils.getFont().deriveFont(32f));
        bankLabel.setFont(Utils.getFont().deriveFont(12f));
        bankDisplay.setFont(Utils.getFont().deriveFont(12f));
        memLabel.setFont(Utils.getFont().deriveFont(12f));
        memDisplay.setFont(Utils.getFont().deriveFont(12f));
        equProfileLabel.setFont(Utils.getFont().deriveFont(12f));
        equProfileDisplay.setFont(Utils.getFont().deriveFont(12f));
        stepLabel.setFont(Utils.getFont().deriveFont(12f));
        stepDisplay.setFont(Utils.getFont().deriveFont(12f));
        scanLabel.setFont(Utils.getFont().deriveFont(12f));
        scanDisplay.setFont(Utils.getFont().deriveFont(12f));
        recordLabel.setFont(Utils.getFont().deriveFont(12f));
        recordDisplay.setFont(Utils.getFont().deriveFont(12f));
        squelchMeter.setFont(Utils.getFont().deriveFont(10f));
        dateDisplay.setFont(Utils.getFont().deriveFont(12f));
        announceDisplay.setFont(Utils.getFont().deriveFont(12f));
        stationDisplay.setFont(Utils.getFont().deriveFont(12f));
        receiverDisplay.setFont(Utils.getFont().deriveFont(12f));
        antennaDisplay.setFont(Utils.getFont().deriveFont(12f));
        bandScopeSpanLabel.setFont(Utils.getFont().deriveFont(12f));
        bandScopeSpanDisplay.setFont(Utils.getFont().deriveFont(12f));
        bandScopeCursorDisplay.setFont(Utils.getFont().deriveFont(12f));
        bandFilterDisplay.setFont(Utils.getFont().deriveFont(12f));
        AFSignalCursorDisplay.setFont(Utils.getFont().deriveFont(12f));
        spectrogramSamplingLabel.setFont(Utils.getFont().deriveFont(12f));
        spectrogramSamplingDisplay.setFont(Utils.getFont().deriveFont(12f));
        equFreqLabel.setFont(Utils.getFont().deriveFont(9f));
        equ0dBButton.setFont(Utils.getFont().deriveFont(9f));

        frequencyKnob.setFocusable(true);
        dummyLabel.setVisible(false);
        frame.addWindowStateListener(new WindowStateListener() {
            @Override
            public void windowStateChanged(WindowEvent e) {//Called when the window's state changes.
                if(e.getNewState() == Frame.NORMAL) {
                }
            }
        });
        // A new connection ID and three streams for commands, data and audio are set up before any
        // port work. If a stream cannot be created, initialize stops here, and no panels, keyboard
        // handler or Clock are set up.
        Server.Servlet.setConnectionID(Server.Servlet.getNewConnectionID());
        try {
            Server.Servlet.setCommStream(new Stream());
            Server.Servlet.setDataStream(new Stream());
            Server.Servlet.setAudioStream(new Stream());
        } catch(Throwable ex) {
            Logger.getLogger(DrataNoGUI.class.getName()).log(Level.SEVERE, null, ex);
            return;
        }
        // Ports arrive as one '|'-separated string, and receivers gets one slot per port for
        // setParam to fill.
        ports = Server.Port.getList().split("\\|");
        receivers = new String[ports.length];
        // The first listed port becomes current before the configuration loads, since setParam
        // strips that port's prefix from parameter names.
        if(ports.length > 0) Server.Port.set(ports[0]);
        // The session starts logged out and marked as registered; loadConfig then loads the
        // settings, and a SHARE0 parameter may change the registered flag.
        Server.Config.userLogout();
        Server.Config.setRegisteredUser(true);
        loadConfig();

        // The pop-up panels are built after loadConfig so the ports panel can show receiver names
        // from the loaded parameters; each panel is placed under a button positioned in
        // initComponents.
        createAddonsPanel();
        createPortsPanel();
        createListenersPanel();
        createStepPanel();
        createBankPanel();
        createMemPanel();
        createScanPanel();
        createEquPanel();

        // The key dispatcher is added only once the panels exist, since it checks their text
        // fields for focus; the Clock thread starts last.
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(new KeyDispatcher());
        (new Clock()).start();
    }

    private void loadConfig() {
        // loading blocks the power button, the Clock's status update and ProcessData's CLOSE
        // handling until all the parameters are applied.
        loading = true;
        // Parameters are separated by '||' and each has the form NAME=VALUE:
        // 'FREQUENCY=145000000||BAND=5' yields two setParam calls.
        String[] params = Server.Config.loadConfig().split("\\|\\|");
        // Defaults are restored and shown first, so a parameter missing from the saved set keeps
        // its default rather than the previous user's value.
        clearConfig();
        refreshGUI();
        for(String param: params) setParam(param);
        // Server.Config's parameter queue is cleared once the load is done; loadConfigListen skips
        // this step.
        Server.Config.clearParamsQueue();
        loading = false;
    }

    /**
     * Loads the configuration of the port being listened to, the same way as loadConfig but
     * without clearing Server.Config's parameter queue.
     */
    private void loadConfigListen() {
        loading = true;
        String[] params = Server.Config.loadConfigListen().split("\\|\\|");
        clearConfig();
        refreshGUI();
        for(String param: params) setParam(param);
        loading = false;
    }

    private void clearConfig() {
        // Defaults are 6,000,000 Hz, AM (band 2), filter index 2 and a 5000-Hz step.
        Client.Frequency.set(6000000L);
        Client.Frequency.setAngle(0);
        Client.Frequency.setBlockFreqList(Server.Config.getUserLevel(),"");
        // 26 steps, so refreshGUI gives the step knob a maximum index of 25.
        Client.Step.setSteps(new long[] { 1,10,20,50,100,500,1000,2500,5000,6250,8330,9000,10000,12500,15000,20000,25000,30000,50000,100000,125000,150000,200000,500000,1000000,10000000 });
        // setValue takes the step in Hz (5000), while set takes an index.
        Client.Step.setValue(5000L);
        Client.IFShift.set(130);
        Client.AFGain.set(65);
        Client.Squelch.set(0);
        Client.AFGain.setMute(false);
        Client.Squelch.setMonitor(false);
        Client.Filter.set(2);
        Client.Band.set(2);
        Client.VSC.setOn(false);
        Client.AFC.setOn(false);
        Client.NB.setOn(false);
        Client.ATT.setOn(false);
        Client.AGC.setOn(false);
        Client.Memories.setCurrentMem(0);
        Client.Memories.setCurrentBank(0);
        Client.Scan.setType("EDGE");
        Client.Scan.setMode("FREQUENCY");
        Client.Scan.setFromFreq(0L);
        Client.Scan.setToFreq(0L);
        Client.Scan.setFromBank(0);
        Client.Scan.setToBank(0);
        Client.Scan.setWriteToMem(false);
        // Eleven delays, 0 to 10, with a delay value of 1.
        Client.Scan.setDelays(new int[]{0,1,2,3,4,5,6,7,8,9,10});
        Client.Scan.setDelayValue(1);
        Client.Record.setUseSquelchOn(false);
        Client.DSP.setOn(false);
        Client.DSP.setANFOn(false);
        Client.DSP.setNR(0);
        Client.Bandscope.setOn(false);
        // Eight spans; Refresh.bandScopeSpan maps each span value to its label and cursor
        // rounding.
        Client.Bandscope.setSpans(new int[]{50,100,200,400,1000,2000,4000,10000});
        Client.Bandscope.setSpanValue(200);
        Client.AFSignal.setOn(false);
        Client.AFSignal.setMode("TIME");
        Client.BandFilter.setPassBandOn(false);
        Client.BandFilter.setRemoveBandOn(false);
        Client.Spectrogram.setOn(false);
        // Twelve sampling intervals in ms, with 100 as the default.
        Client.Spectrogram.setSamplings(new int[]{1,2,5,10,20,50,100,200,500,1000,2000,5000});
        Client.Spectrogram.setSamplingValue(100);
        Client.Equalizer.setCurrentProfile(0);
        Client.Equalizer.setOn(false);
        // Colours for the main display text, the info panel, the three graph traces and their
        // captions.
        Client.Colors.setMainPanel(new Color(210,205,248));
        Client.Colors.setSecondaryPanel(new Color(210,205,248));
        Client.Colors.setBandscopePanel(new Color(255,200,0));
        Client.Colors.setAFSignalPanel(new Color(255,200,0));
        Client.Colors.setSpectrogramPanel(new Color(255,200,0));
        Client.Colors.setBandscopeDisplay(new Color(210,205,248));
        Client.Colors.setAFSignalDisplay(new Color(210,205,248));
        Client.Colors.setSpectrogramDisplay(new Color(210,205,248));
        // Resets the ten sliders, 100 equalizer profiles, 100 bank names and 100 × 100 = 10,000
        // memory slots.
        for (int i=0; i < 10; i++) Client.Equalizer.setSlider(i, 0);
        for (int i=0; i < 100; i++) Client.Equalizer.setProfileValues(i,"|0|0|0|0|0|0|0|0|0|0");
        for (int i=0; i < 100; i++) Client.Memories.setBankValue(i,"");
        for (int i=0; i < 100; i++) for (int j=0; j < 100; j++) Client.Memories.clearMemValues(i,j);
    }


    /**
     * Pushes the whole Client state onto the widgets. The four list-driven knobs get their maximum
     * index from their list length before their value is set, then every Refresh method runs and
     * the display colours are applied again.
     */
    private void refreshGUI() {
        stepKnob.setMaxValue(Client.Step.getSteps().length - 1);
        stepKnob.setValue(Client.Step.get());
        scanDelayKnob.setMaxValue(Client.Scan.getDelays().length - 1);
        scanDelayKnob.setValue(Client.Scan.getDelay());
        bandScopeSpanKnob.setMaxValue(Client.Bandscope.getSpans().length - 1);
        bandScopeSpanKnob.setValue(Client.Bandscope.getSpan());
        spectrogramSamplingKnob.setMaxValue(Client.Spectrogram.getSamplings().length - 1);
        spectrogramSamplingKnob.setValue(Client.Spectrogram.getSampling());
        Refresh.AFC();
        Refresh.AFGain();
        Refresh.AFSignalButton();
        Refresh.AFSignalModeButtons();
        Refresh.AGC();
        Refresh.ANF();
        Refresh.ATT();
        Refresh.antenna();
        Refresh.bandScopeButton();
        Refresh.bandScopeSpan();
        Refresh.band();
        Refresh.bandFilterDisplay();
        // Refresh.bank also refreshes the memory, which can retune when the current memory has a
        // name.
        Refresh.bank();
        Refresh.busy();
        Refresh.DSP();
        Refresh.equalizerButton();
        Refresh.equProfile();
        Refresh.equSliders();
        Refresh.filter();
        Refresh.frequency();
        Refresh.frequencyAngle();
        Refresh.IFShift();
        Refresh.listenersButton();
        Refresh.mem();
        Refresh.monitor();
        Refresh.mute();
        Refresh.NB();
        Refresh.NR();
        Refresh.receiver();
        Refresh.record();
        Refresh.recordUseSquelchCheck();
        Refresh.scan();
        Refresh.shiftLeft();
        Refresh.shiftRight();
        Refresh.SMeter();
        Refresh.spectrogramButton();
        Refresh.spectrogramSampling();
        Refresh.squelch();
        Refresh.squelchMeter();
        Refresh.station();
        Refresh.step();
        Refresh.VSC();
        frequencyDisplay.setForeground(Client.Colors.getMainPanel());
        bandDisplay.setForeground(Client.Colors.getMainPanel());
        filterDisplay.setForeground(Client.Colors.getMainPanel());
        frequencyDisplay.setForeground(Client.Colors.getMainPanel());
        busyDisplay.setForeground(Client.Colors.getMainPanel());
        freqRightDisplay.setForeground(Client.Colors.getMainPanel());
        freqLeftDisplay.setForeground(Client.Colors.getMainPanel());
        bankLabel.setForeground(Client.Colors.getMainPanel());
        bankDisplay.setForeground(Client.Colors.getMainPanel());
        memLabel.setForeground(Client.Colors.getMainPanel());
        memDisplay.setForeground(Client.Colors.getMainPanel());
        equProfileLabel.setForeground(Client.Colors.getMainPanel());
        equProfileDisplay.setForeground(Client.Colors.getMainPanel());
        stepLabel.setForeground(Client.Colors.getMainPanel());
        stepDisplay.setForeground(Client.Colors.getMainPanel());
        scanLabel.setForeground(Client.Colors.getMainPanel());
        scanDisplay.setForeground(Client.Colors.getMainPanel());
        recordLabel.setForeground(Client.Colors.getMainPanel());
        recordDisplay.setForeground(Client.Colors.getMainPanel());
        announceDisplay.setForeground(Client.Colors.getSecondaryPanel());
        dateDisplay.setForeground(Client.Colors.getSecondaryPanel());
        stationDisplay.setForeground(Client.Colors.getSecondaryPanel());
        receiverDisplay.setForeground(Client.Colors.getSecondaryPanel());
        antennaDisplay.setForeground(Client.Colors.getSecondaryPanel());
        bandScopeSpanLabel.setForeground(Client.Colors.getBandscopeDisplay());
        bandScopeSpanDisplay.setForeground(Client.Colors.getBandscopeDisplay());
        bandScopeCursorDisplay.setForeground(Client.Colors.getBandscopeDisplay());
        bandFilterDisplay.setForeground(Client.Colors.getAFSignalDisplay());
        AFSignalCursorDisplay.setForeground(Client.Colors.getAFSignalDisplay());
        spectrogramSamplingLabel.setForeground(Client.Colors.getSpectrogramDisplay());
        spectrogramSamplingDisplay.setForeground(Client.Colors.getSpectrogramDisplay());
    }
	
	/**
	 * Jar URLs found by Server.Files.getAddons, one pop-up button per entry.
	 */
	private String[] addons = null;
	
	//------------------------------------------------------------
	// Retrieve server param and set client GUI
	//------------------------------------------------------------
	private void setParam(String param) {
		
		// set param
		int n = param.indexOf("=");
		// Text without '=' is ignored.
		if ( n > -1 ) {
			String paramName;
			paramName = param.substring(0,n);
			String paramValue;
			// A trailing '=' gives an empty value: 'MUTE=' yields "".
			if ( n == param.length()-1 ) paramValue = ""; else paramValue = param.substring(n+1);		
			
			// carefully set ports & receivers
			if ( paramName.indexOf(".RECEIVER") > -1 ) {
				// A name such as 'PORT.RECEIVER' stores the model for every listed port whose name
				// plus '.' it contains. This runs before the prefix is stripped, so the models of
				// all ports are kept.
				if ( ports != null && receivers != null ) {
					for (int i=0; i<ports.length; i++) {
						if ( paramName.indexOf(ports[i]+".") > -1 ) receivers[i] = paramValue;
					}
				}
			}
			
			// parse parameter name for local or global param
			int m = paramName.indexOf(".");
			// Only the current port's prefix is removed: with current port P, 'P.FREQUENCY'
			// becomes 'FREQUENCY', while another port's 'Q.FREQUENCY' keeps its prefix and matches
			// no branch below.
			if ( m > -1 ) paramName = paramName.replace(Server.Port.get()+".", "");
			
			// update GUI widgets
			try {
				// Branches are tested in order, and order matters where one name starts with
				// another: BLOCKFREQMODE is tested before BLOCKFREQ. A bad number throws, and the
				// catch at the end prints it and skips this parameter.
				if ( paramName.equals("FREQUENCY") ) {
					Client.Frequency.set( Long.valueOf(paramValue) );
					Refresh.frequency();
					Refresh.SMeter();
				} else if ( paramName.equals("FREQKNOBANGLE") ) {
					Client.Frequency.setAngle(Integer.valueOf(paramValue));
					Refresh.frequencyAngle();
				} else if ( paramName.equals("STEP") ) {
					// STEP is an index into the step list; STEPS replaces the list itself and
					// resets the knob's maximum.
					Client.Step.set(Integer.valueOf(paramValue));
					Refresh.step();
				}
				else if ( paramName.equals("STEPS") ) {
					Client.Step.setSteps(Utils.stringToArrayLong(paramValue));
					stepKnob.setMaxValue(Client.Step.getSteps().length - 1);
					Refresh.step();
				}
				else if ( paramName.equals("AFGAIN") ) {
					Client.AFGain.set( Integer.valueOf(paramValue) );
					Refresh.AFGain();
				} else if ( paramName.equals("IFSHIFT") ) {
					Client.IFShift.set(Integer.valueOf(paramValue));
					Refresh.IFShift();
				} else if ( paramName.equals("SQUELCH") ) {
					Client.Squelch.set(Integer.valueOf(paramValue));
					Refresh.squelch();
					Refresh.squelchMeter();
				} else if ( paramName.equals("MUTE")    ) {
					Client.AFGain.setMute(Boolean.valueOf(paramValue));
					Refresh.mute();
				} else if ( paramName.equals("MONITOR") )  {
					Client.Squelch.setMonitor(Boolean.valueOf(paramValue));
					Refresh.monitor();
				} else if ( paramName.equals("FILTER")  ) {
					Client.Filter.set(Integer.valueOf(paramValue));
					Refresh.filter();
				} else if ( paramName.equals("BAND")    ) {
					Client.Band.set(Integer.valueOf(paramValue));
					Refresh.band();
				} else if ( paramName.equals("VSC")     ) {
					Client.VSC.setOn(Boolean.valueOf(paramValue));
					Refresh.VSC();
				} else if ( paramName.equals("AFC")     ) {
					Client.AFC.setOn(Boolean.valueOf(paramValue));
					Refresh.AFC();
				} else if ( paramName.equals("NB")      ) {
					Client.NB.setOn(Boolean.valueOf(paramValue));
					Refresh.NB();
				} else if ( paramName.equals("ATT")     ) {
					Client.ATT.setOn(Boolean.valueOf(paramValue));
					Refresh.ATT();
				} else if ( paramName.equals("AGC")     ) { 
					Client.AGC.setOn(Boolean.valueOf(paramValue));
					Refresh.AGC();
				}
				else if ( paramName.equals("CURRENTBANK") ) {
					Client.Memories.setCurrentBank(Integer.valueOf(paramValue));
					Refresh.bank();
				} else if ( paramName.equals("CURRENTMEM") ) {
					Client.Memories.setCurrentMem(Integer.valueOf(paramValue));
					Refresh.mem();
				} else if ( paramName.startsWith("BANK") ) {
					// The bank number follows the 4-letter prefix: 'BANK12' sets bank 12's name.
					int bank = Integer.valueOf(paramName.substring(4));
					Client.Memories.setBankValue(bank, paramValue);
					Refresh.bank();
				} else if ( paramName.startsWith("MEM") ) {
					// For 'MEM12BANK3', BANK starts at index 5, so the memory number is characters
					// 3 to 4 ('12') and the bank number follows index 9 ('3').
					int p = paramName.indexOf("BANK");
					int mem = Integer.valueOf(paramName.substring(3,p));
					int bank = Integer.valueOf(paramName.substring(p+4));
					Client.Memories.setMemValues(bank, mem, paramValue);
					Refresh.mem();
				} else if ( paramName.equals("SCANMODE")        ) {
					Client.Scan.setMode(paramValue);
					Refresh.scan();
				} else if ( paramName.equals("SCANTYPE")        ) {
					Client.Scan.setType(paramValue);
					Refresh.scan();
				} else if ( paramName.equals("SCANWRITETOMEM")  ) {
					Client.Scan.setWriteToMem(Boolean.valueOf(paramValue));
					Refresh.scan();
				} else if ( paramName.equals("SCANFROMFREQ")    ) {
					Client.Scan.setFromFreq(Long.valueOf(paramValue));
					Refresh.scan();
				} else if ( paramName.equals("SCANTOFREQ")      ) {
					Client.Scan.setToFreq(Long.valueOf(paramValue));
					Refresh.scan();
				} else if ( paramName.equals("SCANFROMBANK")    ) {
					Client.Scan.setFromBank(Integer.valueOf(paramValue));
					Refresh.scan();
				} else if ( paramName.equals("SCANTOBANK")      ) {
					Client.Scan.setToBank(Integer.valueOf(paramValue));
					Refresh.scan();
				} else if ( paramName.equals("SCANDELAY")       ) {
					// SCANDELAY is the delay index.
					Client.Scan.setDelay(Integer.valueOf(paramValue));
					Refresh.scan();
				}
				else if ( paramName.equals("BANDSCOPE") ) {
					Client.Bandscope.setOn(Boolean.valueOf(paramValue));
					Refresh.bandScopeButton();
					Refresh.bandScopeSpan();
				} else if ( paramName.equals("BANDSCOPESPAN") ) {
					Client.Bandscope.setSpan(Integer.valueOf(paramValue));
					Refresh.bandScopeSpan();
				} else if ( paramName.equals("AFSIGNAL") ) {
					Client.AFSignal.setOn(Boolean.valueOf(paramValue));
					Refresh.AFSignalButton();
				} else if ( paramName.equals("AFSIGNALMODE") ) {
					Client.AFSignal.setMode(paramValue);
					Refresh.AFSignalModeButtons();
				} else if ( paramName.equals("SPECTROGRAM") ) {
					// Applying SPECTROGRAM starts a refresher thread, as the button does; if the
					// value is false, that thread ends at once and clears the panel.
					Client.Spectrogram.setOn(Boolean.valueOf(paramValue));
					Refresh.spectrogramButton();
					Refresh.spectrogramSampling();
					(new ProcessSpectrogram()).start();
				} else if ( paramName.equals("SPECTROGRAMSAMPLING") ) {
					Client.Spectrogram.setSampling(Integer.valueOf(paramValue));
					Refresh.spectrogramSampling();
				}
				else if ( paramName.equals("DSP") ) {
					Client.DSP.setOn(Boolean.valueOf(paramValue));
					Refresh.DSP();
				} else if ( paramName.equals("NR") ) {
					Client.DSP.setNR(Integer.valueOf(paramValue));
					Refresh.NR();
				} else if ( paramName.equals("ANF") ) {
					Client.DSP.setANFOn(Boolean.valueOf(paramValue));
					Refresh.ANF();
				} else if ( paramName.equals("EQUALIZER") ) {
					Client.Equalizer.setOn(Boolean.valueOf(paramValue));
					Refresh.equalizerButton();
				} else if ( paramName.equals("CURRENTEQUPROFILE") ) {
					Client.Equalizer.setCurrentProfile(Integer.valueOf(paramValue));
					Refresh.equProfile();
				} else if ( paramName.startsWith("EQUPROFILE") ) {
					// 'EQUPROFILE7' sets profile 7; the prefix is 10 characters long.
					int equprof = Integer.valueOf(paramName.substring(10));
					Client.Equalizer.setProfileValues(equprof, paramValue);
					Refresh.equProfile();
				} else if ( paramName.startsWith("EQUSLIDER") ) {
					// Only one digit is read after 'EQUSLIDER', so slider indexes run from 0 to 9.
					int p = Integer.valueOf(paramName.substring(9,10));
					Client.Equalizer.setSlider(p, Integer.valueOf(paramValue));
					Refresh.equSliders();
				} else if ( paramName.equals("PASSBANDFILTER") ) {
					// The value has the form on|lower|upper, as AFSignalPanelMouseReleased saves
					// it; any other number of parts is ignored.
					String[] s = paramValue.split("\\|");
					if ( s.length == 3 ) {
						Client.BandFilter.setPassBandOn(Boolean.valueOf(s[0]));
						Client.BandFilter.setPassBandLowerFreq(Integer.valueOf(s[1]));
						Client.BandFilter.setPassBandUpperFreq(Integer.valueOf(s[2]));
						Refresh.bandFilterDisplay();
					}
				}  else if ( paramName.equals("REMOVEBANDFILTER") ) {
					String[] s = paramValue.split("\\|");
					if ( s.length == 3 ) {
						Client.BandFilter.setRemoveBandOn(Boolean.valueOf(s[0]));
						Client.BandFilter.setRemoveBandLowerFreq(Integer.valueOf(s[1]));
						Client.BandFilter.setRemoveBandUpperFreq(Integer.valueOf(s[2]));
						Refresh.bandFilterDisplay();
					}
				}
				// LOCAL
				else if ( paramName.equals("RECEIVER")  ) {
					// Site data (receiver, station, antenna) and audio settings follow; only these
					// first three also update visible labels.
					Client.LocalData.setReceiver(paramValue);
					Refresh.receiver();
				} else if ( paramName.equals("STATION") ) { 
					Client.LocalData.setStation(paramValue);
					Refresh.station();
				} else if ( paramName.equals("ANTENNA") ) {
					Client.LocalData.setAntenna(paramValue);
					Refresh.antenna();
				} else if ( paramName.equals("AUDIODEV") )               Server.Audio.setDevice(paramValue);
				else if ( paramName.equals("LOCALMUTE") )                Client.AFGain.setLocalMute(Boolean.valueOf(paramValue));
				else if ( paramName.equals("SAMPLERATE") )               Server.Audio.setSampleRate(Integer.valueOf(paramValue));
				else if ( paramName.equals("BITS") )                     Server.Audio.setBits(Integer.valueOf(paramValue));
				else if ( paramName.equals("COMPRESSION") )              Server.Audio.setCompression(Boolean.valueOf(paramValue));
				else if ( paramName.equals("COMPRESSIONBITS") )          Server.Audio.setCompressionBits(Integer.valueOf(paramValue));
				else if ( paramName.equals("TOWN")  )                    Client.LocalData.setTown(paramValue);
				else if ( paramName.equals("COUNTRY") )                  Client.LocalData.setCountry(paramValue);
				else if ( paramName.equals("OPERATOR") )                 Client.LocalData.setOperator(paramValue);
				else if ( paramName.equals("EMAIL") )                    Client.LocalData.setEmail(paramValue);
				else if ( paramName.equals("LATITUDE") )                 Client.LocalData.setLatitude(Double.valueOf(paramValue));
				else if ( paramName.equals("LONGITUDE") )                Client.LocalData.setLongitude(Double.valueOf(paramValue));
				else if ( paramName.equals("COLORMAINPANEL") )           { Client.Colors.setMainPanel(paramValue);           frequencyDisplay.setForeground(Client.Colors.getMainPanel()); bandDisplay.setForeground(Client.Colors.getMainPanel()); filterDisplay.setForeground(Client.Colors.getMainPanel()); frequencyDisplay.setForeground(Client.Colors.getMainPanel()); busyDisplay.setForeground(Client.Colors.getMainPanel()); freqRightDisplay.setForeground(Client.Colors.getMainPanel()); freqLeftDisplay.setForeground(Client.Colors.getMainPanel()); bankLabel.setForeground(Client.Colors.getMainPanel()); bankDisplay.setForeground(Client.Colors.getMainPanel()); memLabel.setForeground(Client.Colors.getMainPanel()); memDisplay.setForeground(Client.Colors.getMainPanel()); equProfileLabel.setForeground(Client.Colors.getMainPanel()); equProfileDisplay.setForeground(Client.Colors.getMainPanel()); stepLabel.setForeground(Client.Colors.getMainPanel()); stepDisplay.setForeground(Client.Colors.getMainPanel()); scanLabel.setForeground(Client.Colors.getMainPanel()); scanDisplay.setForeground(Client.Colors.getMainPanel()); recordLabel.setForeground(Client.Colors.getMainPanel()); recordDisplay.setForeground(Client.Colors.getMainPanel()); }
				else if ( paramName.equals("COLORSECONDARYPANEL") )      { Client.Colors.setSecondaryPanel(paramValue);      announceDisplay.setForeground(Client.Colors.getSecondaryPanel()); dateDisplay.setForeground(Client.Colors.getSecondaryPanel()); stationDisplay.setForeground(Client.Colors.getSecondaryPanel()); receiverDisplay.setForeground(Client.Colors.getSecondaryPanel()); antennaDisplay.setForeground(Client.Colors.getSecondaryPanel());}
				else if ( paramName.equals("COLORBANDSCOPEPANEL") )      { Client.Colors.setBandscopePanel(paramValue); }
				else if ( paramName.equals("COLORAFSIGNALPANEL") )       { Client.Colors.setAFSignalPanel(paramValue); }
				else if ( paramName.equals("COLORSPECTROGRAMPANEL") )    { Client.Colors.setSpectrogramPanel(paramValue); }
				else if ( paramName.equals("COLORBANDSCOPEDISPLAY") )    { Client.Colors.setBandscopeDisplay(paramValue);    bandScopeSpanLabel.setForeground(Client.Colors.getBandscopeDisplay()); bandScopeSpanDisplay.setForeground(Client.Colors.getBandscopeDisplay()); bandScopeCursorDisplay.setForeground(Client.Colors.getBandscopeDisplay()); }
				else if ( paramName.equals("COLORAFSIGNALDISPLAY") )     { Client.Colors.setAFSignalDisplay(paramValue);     bandFilterDisplay.setForeground(Client.Colors.getAFSignalDisplay()); AFSignalCursorDisplay.setForeground(Client.Colors.getAFSignalDisplay()); }
				else if ( paramName.equals("COLORSPECTROGRAMDISPLAY") )  { Client.Colors.setSpectrogramDisplay(paramValue);  spectrogramSamplingLabel.setForeground(Client.Colors.getSpectrogramDisplay()); spectrogramSamplingDisplay.setForeground(Client.Colors.getSpectrogramDisplay()); }
				else if ( paramName.startsWith("BLOCKFREQMODE") )          Client.Frequency.setBlockFreqMode(Integer.valueOf(paramName.substring(13)), paramValue);
				else if ( paramName.startsWith("BLOCKFREQ")     )          Client.Frequency.setBlockFreqList(Integer.valueOf(paramName.substring( 9)), paramValue);
				
				else if ( paramName.startsWith("SHARE0")           ) Server.Config.setRegisteredUser(Boolean.valueOf(paramValue));
				
			}
			catch (Throwable ex) { ex.printStackTrace(); }
			
		} // if n > => param found
		
	} // setParam
	
	//------------------------------------------------------------
	// Method qui set les boutons du panel en fonction du modèle
	//------------------------------------------------------------
	private static void setButtonsperModel() {
		// Uses the receiver model from the local data; the test below is an exact match against
		// one model string.
		String model = Client.LocalData.getReceiver();
		// CW is enabled first, so it starts out enabled for every other model.
		CWButton.setEnabled(true);
		if (model.equals("Icom IC-PCR100")) {
			filter0Button.setEnabled(false);    // buttons for modes not supported by this model
			LSBButton.setEnabled(false);
			USBButton.setEnabled(false);
			CWButton.setEnabled(false);
			VSCButton.setEnabled(false);        // none on this model (Refresh.receiver), but band() enables it again
			// Bands 0, 1 and 3 are moved to band 2 for this model, and the band buttons follow.
			if (Client.Band.get() == 0 || Client.Band.get() == 1 || Client.Band.get() == 3) { Client.Band.set(2); Refresh.band(); }  // leave bands not supported by this model
			if (Client.Filter.get()== 0) {                                                                       // leave filter not supported by this model
				if (Client.Band.get() == 6 ) Client.Filter.set(3);
				else Client.Filter.set(1);
				Refresh.filter();
			}
		}
		else { 
			// Other models get back the mode buttons that the exact-match model turned off; the
			// filter and VSC buttons are left to Refresh.band.
			if (!LSBButton.isEnabled()) LSBButton.setEnabled(true);
			if (!USBButton.isEnabled()) USBButton.setEnabled(true);
			if (!CWButton.isEnabled())  CWButton.setEnabled(true);
		}
	} //setButtonsperModel
	
	//------------------------------------------------------------
	// Create ports panel based on valid ports selection
	//------------------------------------------------------------
	private void createPortsPanel() {
		
		// One button per port, in a pop-up below the RECEIVER button.
		portsPanel = new JPanel();
		add(portsPanel);
		// Placed at the receiver button's x, just under its bottom edge, at 130×250.
		portsPanel.setBounds(receiverButton.getX(),receiverButton.getY()+receiverButton.getHeight(),130,250);
		portsPanel.setBorder(javax.swing.BorderFactory.createLineBorder(java.awt.Color.black));
		portsPanel.setAutoscrolls(true);
		// Z-order 0 puts the pop-up in front of every other child, including the controls it
		// overlaps.
		portsPanel.getParent().setComponentZOrder(portsPanel, 0);
		portsPanel.setVisible(false);
		
		for (int i=0; i<ports.length; i++) {
			// one button per port
			JButton portButton = new JButton();
			portsPanel.add(portButton);
			portButton.setPreferredSize(new java.awt.Dimension(120, 35));
			portButton.setLocation(0,35*i);
			portButton.setLayout(new javax.swing.BoxLayout(portButton, javax.swing.BoxLayout.Y_AXIS));
			// The port name is kept as the button's component name, so the shared action listener
			// reads it back from the event source.
			portButton.setName(ports[i]);
			JLabel portLabel1 = new JLabel();
			JLabel portLabel2 = new JLabel();
			portButton.add(portLabel1);
			portButton.add(portLabel2);
			portLabel1.setMaximumSize(new Dimension(120,15));
			portLabel2.setMaximumSize(new Dimension(120,15));
			portLabel1.setHorizontalAlignment(SwingConstants.CENTER);
			portLabel2.setHorizontalAlignment(SwingConstants.CENTER);
			portLabel1.setFont(Utils.getFont().deriveFont(10.0f));
			portLabel2.setFont(Utils.getFont().deriveFont(10.0f));
			// The first line shows the receiver model from receivers[i], filled during loadConfig,
			// and the second shows the port in parentheses.
			portLabel1.setText(receivers[i]);
			portLabel2.setText("("+ports[i]+")");
			portButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent evt) {
					// load the requested port param
					Server.Port.set(((JButton)evt.getSource()).getName());
					// Reloads the whole configuration for the chosen port, which also changes the
					// prefix that setParam strips.
					loadConfig();				
				}
			});
		}
		
	} // createPortsPanel
	
	//------------------------------------------------------------
	// create addons panel with a button per addon
	//------------------------------------------------------------
	private void createAddonsPanel() {
		
		// find addons available
		String addonslist = Server.Files.getAddons(".*\\.jar");
		// An empty list splits into one empty string; in that case no panel is built and
		// addonsPanel stays null.
		addons = addonslist.split("\\|");
		if ( addons.length == 1 && addons[0].isEmpty() ) return; 
		
		addonsPanel = new JPanel();
		add(addonsPanel);
		addonsPanel.setBounds(addonsButton.getX(),addonsButton.getY()+addonsButton.getHeight(),130,200);
		addonsPanel.setBorder(javax.swing.BorderFactory.createLineBorder(java.awt.Color.black));
		addonsPanel.setAutoscrolls(true);
		addonsPanel.getParent().setComponentZOrder(addonsPanel, 0);
		addonsPanel.setVisible(false);
		
		int row = 0;
		for (String addonURL: addons ) {
			// one button per addon
			JButton addonButton = new JButton();
			addonsPanel.add(addonButton);
			addonButton.setFont(Utils.getFont().deriveFont(12.0f));
			addonButton.setPreferredSize(new java.awt.Dimension(120, 25));
			addonButton.setLocation(0,25*row++);
			addonButton.setName(addonURL);
			
			// retrieve Addon description
			addonButton.setText("Loading...");
			// Shown on the button if loading fails before the class name is derived.
			String addonClassName = "???";
			try {
				// load class
				Class addonClass;
				// '…/Foo.jar' gives the class 'Foo.Foo': the package and the class share the jar's
				// base name.
				addonClassName = addonURL.substring(addonURL.lastIndexOf("/")+1).replace(".jar","");
				addonClassName = addonClassName+"."+addonClassName;
				
				// In a LOCAL app the jar is loaded from its URL with its own class loader;
				// otherwise the class is looked up on the current class path.
				if ( Server.Servlet.getAppType().equals("LOCAL") ) {
					URLClassLoader addonClasses = new URLClassLoader(new URL[] { new URL(addonURL) });
					addonClass = Class.forName(addonClassName, true, addonClasses);
				}
				else {
					addonClass = Class.forName(addonClassName);
				}
				
				// invoke static method "getDescription"
				Method addonMethod = addonClass.getMethod("getDescription");
				// getDescription must be a public static method with no arguments that returns a
				// String; null is passed as the target because the method is static.
				String addonDesc = (String) addonMethod.invoke(null);
				addonButton.setText(addonDesc);
				addonButton.setFont(Utils.getFont().deriveFont(12.0f));
			}
			catch (Throwable ex) { 
				Utils.debug("Client: *** ERROR in DrataNoGUI.loadAddons(): "+ex.getMessage()); 
				// On any failure the button shows the class name instead, and it still starts the
				// add-on when pressed.
				addonButton.setText(addonClassName);
			}
			
			// add actions listener
			addonButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent evt) {
					// close Addon panel
					addonsButton.setSelected(false);
					addonsPanel.setVisible(false);
					// load the requested addon
					String addonURL = ((JButton)evt.getSource()).getName();
					(new LoadAddon(addonURL)).start();
				}
			});			
		}
		
	} // createAddonsPanel
	

  /**
   * Labels of the scan panel, set up in createScanPanel.
   */
  private JLabel scanTypeLabel = null;
  private JLabel scanFromFreqLabel = null;
  private JLabel scanToFreqLabel = null;
  private JLabel scanFromFreqHzLabel = null;
  private JLabel scanToFreqHzLabel = null;
  private JLabel scanFromBankLabel = null;
  private JLabel scanToBankLabel = null;
 
  /**
   * Builds the hidden list below the listeners button; listenersButtonActionPerformed fills its
   * label with the HTML address list.
   */
  private void createListenersPanel( )
  {
    listenersPanel = new JPanel();
    add( listenersPanel );
    // As wide as the listeners button and 200 px tall.
    listenersPanel.setBounds(listenersButton.getX(), listenersButton.getY()+listenersButton.getHeight(), listenersButton.getWidth(),  200 );
    listenersPanel.setBorder( BorderFactory.createLineBorder( Color.BLACK ) );
    listenersPanel.getParent().setComponentZOrder(listenersPanel, 0 );
    listenersPanel.setVisible( false );

    listenersLabel = new JLabel();
    listenersPanel.add( listenersLabel );
    listenersLabel.setFont(Utils.getFont().deriveFont(10F));
    listenersLabel.setHorizontalAlignment( JLabel.LEFT );
  }
  
  /**
   * Builds the step editor under the step SET button: a number field plus ADD, DEL and CANCEL
   * buttons.
   */
  private void createStepPanel( )
  {
    stepPanel = new JPanel();
    add( stepPanel );
    stepPanel.setBounds(stepSetButton.getX(), stepSetButton.getY()+stepSetButton.getHeight(), 240,  35 );
    stepPanel.setBorder( BorderFactory.createLineBorder( Color.BLACK ) );
    stepPanel.getParent().setComponentZOrder(stepPanel, 0 );
    stepPanel.setVisible( false );

    stepField = new JFormattedTextField( );
    stepPanel.add( stepField );
    stepField.setPreferredSize( new Dimension( 80, 25 ) );
    stepField.setFont(Utils.getFont().deriveFont(12F));
    stepField.setBackground( new java.awt.Color(255, 255, 204));
    stepField.setHorizontalAlignment( JTextField.RIGHT );
    stepField.addKeyListener( new java.awt.event.KeyAdapter()
    {
      public void keyTyped(java.awt.event.KeyEvent evt)
      {
        if ( evt.getKeyChar() == '\n' )
        {
          // Enter reads the text with the field's own number format, as it shows the step
          // ("5,000"). Empty or non-numeric text leaves the panel open.
          try { stepField.commitEdit( ); } catch ( java.text.ParseException e ) { return; }
          // Enter adds the typed step even when it is already in the list, while ADD checks
          // Client.Step.exists first.
          Client.Step.add( (Long)(stepField.getValue( )) );
          stepKnob.setMaxValue( Client.Step.getSteps().length - 1 );
          Refresh.step();
          stepSetButton.setSelected( false );
          stepPanel.setVisible( false );
        }
        else if ( evt.getKeyChar() == KeyEvent.VK_ESCAPE )
        {
          stepSetButton.setSelected( false );
          stepPanel.setVisible( false );
        }
      }
    });

    JButton addButton = new JButton( );
    stepPanel.add( addButton );
    addButton.setMargin( new Insets( 0,-10,0,-10 ) );
    addButton.setPreferredSize( new Dimension( 35, 25 ) );
    addButton.setText( "ADD" );
    addButton.setFont(Utils.getFont().deriveFont(10F));
    addButton.addActionListener( new ActionListener( )
    {
      public void actionPerformed( ActionEvent evt )
      {
        Long newStep = (Long)(stepField.getValue());
        if ( !Client.Step.exists( newStep ) )
          Client.Step.add( newStep );

        // The knob range follows the list length, so 5 steps give a maximum index of 4. It is
        // reset after each add or remove.
        stepKnob.setMaxValue( Client.Step.getSteps().length - 1 );

        Refresh.step();
        stepSetButton.setSelected( false );
        stepPanel.setVisible( false );
      }
    });

    JButton delButton = new JButton( );
    stepPanel.add( delButton );
    delButton.setMargin( new Insets( 0,-10,0,-10 ) );
    delButton.setPreferredSize( new Dimension( 35, 25 ) );
    delButton.setText( "DEL" );
    delButton.setFont(Utils.getFont().deriveFont(10F));
    delButton.addActionListener( new ActionListener( )
    {
      public void actionPerformed( ActionEvent evt )
      {
        Long delStep = (Long)(stepField.getValue());
        // Removes the step shown in the field from the list; the knob range shrinks to match.
        Client.Step.remove( delStep );

        stepKnob.setMaxValue( Client.Step.getSteps().length - 1 );

        Refresh.step();
        stepSetButton.setSelected( false );
        stepPanel.setVisible( false );
      }
    });

    JButton cancelButton = new JButton( );
    stepPanel.add( cancelButton );
    cancelButton.setMargin( new Insets( 0,-10,0,-10 ) );
    cancelButton.setPreferredSize( new Dimension( 60, 25 ) );
    cancelButton.setText( "CANCEL" );
    cancelButton.setFont(Utils.getFont().deriveFont(10F));
    cancelButton.addActionListener( new ActionListener( )
    {
      public void actionPerformed( ActionEvent evt )
      {
        stepSetButton.setSelected( false );
        stepPanel.setVisible( false );
      }
    });
  }
  
  /**
   * Builds the bank name editor: a text field with OK and CANCEL buttons.
   */
  private void createBankPanel( )
  {
    bankPanel = new JPanel();
    add( bankPanel );
    bankPanel.setBounds(bankSetButton.getX(), bankSetButton.getY()+bankSetButton.getHeight(), 240,  35 );
    bankPanel.setBorder( BorderFactory.createLineBorder( Color.BLACK ) );
    bankPanel.getParent().setComponentZOrder(bankPanel, 0 );
    bankPanel.setVisible( false );

    bankDescription = new JTextField( );
    bankPanel.add( bankDescription );
    bankDescription.setPreferredSize( new Dimension( 120, 25 ) );
    bankDescription.setFont(Utils.getFont().deriveFont(12F));
    bankDescription.setBackground( new java.awt.Color(255, 255, 204));
    bankDescription.addKeyListener( new java.awt.event.KeyAdapter()
    {
      public void keyTyped(java.awt.event.KeyEvent evt)
      {
        if ( evt.getKeyChar() == '\n' )
        {
          // The typed text becomes the current bank's name; Refresh.bank then shows it and
          // relabels the button DEL.
          Client.Memories.setBankValue( Client.Memories.getCurrentBank(), bankDescription.getText() );
          Refresh.bank();
          bankSetButton.setSelected( false );
          bankPanel.setVisible( false );
        }
        else if ( evt.getKeyChar() == KeyEvent.VK_ESCAPE )
        {
          bankSetButton.setSelected( false );
          bankPanel.setVisible( false );
        }
      }
    });

    JButton okButton = new JButton( );
    bankPanel.add( okButton );
    okButton.setMargin( new Insets( 0,-10,0,-10 ) );
    okButton.setPreferredSize( new Dimension( 35, 25 ) );
    okButton.setText( "OK" );
    okButton.setFont(Utils.getFont().deriveFont(10F));
    okButton.addActionListener( new ActionListener( )
    {
      public void actionPerformed( ActionEvent evt )
      {
        // The same save as pressing Enter in the field.
        Client.Memories.setBankValue( Client.Memories.getCurrentBank(), bankDescription.getText() );
        
        Refresh.bank();
        bankSetButton.setSelected( false );
        bankPanel.setVisible( false );
      }
    });

    JButton cancelButton = new JButton( );
    bankPanel.add( cancelButton );
    cancelButton.setMargin( new Insets( 0,-10,0,-10 ) );
    cancelButton.setPreferredSize( new Dimension( 60, 25 ) );
    cancelButton.setText( "CANCEL" );
    cancelButton.setFont(Utils.getFont().deriveFont(10F));
    cancelButton.addActionListener( new ActionListener( )
    {
      public void actionPerformed( ActionEvent evt )
      {
        bankSetButton.setSelected( false );
        bankPanel.setVisible( false );
      }
    });
  }
  
  /**
   * Builds the memory editor; OK or Enter stores the current tuning under the typed name.
   */
  private void createMemPanel( )
  {
    memPanel = new JPanel();
    add( memPanel );
    memPanel.setBounds(memSetButton.getX(), memSetButton.getY()+memSetButton.getHeight(), 240,  35 );
    memPanel.setBorder( BorderFactory.createLineBorder( Color.BLACK ) );
    memPanel.getParent().setComponentZOrder(memPanel, 0 );
    memPanel.setVisible( false );

    memDescription = new JTextField( );
    memPanel.add( memDescription );
    memDescription.setPreferredSize( new Dimension( 120, 25 ) );
    memDescription.setFont(Utils.getFont().deriveFont(12F));
    memDescription.setBackground( new java.awt.Color(255, 255, 204));
    memDescription.addKeyListener( new java.awt.event.KeyAdapter()
    {
      public void keyTyped(java.awt.event.KeyEvent evt)
      {
        if ( evt.getKeyChar() == '\n' )
        {
          // The memory record is one string of the form
          // description|frequency|filter|band|step|att. A '|' typed into the description is
          // dropped, as it would shift the later fields. The OK button builds the same string, so
          // keep the two in step.
          Client.Memories.setMemValues( Client.Memories.getCurrentBank(), 
                                        Client.Memories.getCurrentMem(), 
                                        memDescription.getText().replace("|", "")+
                                        "|"+String.valueOf(Client.Frequency.get())+
                                        "|"+String.valueOf(Client.Filter.get())+
                                        "|"+String.valueOf(Client.Band.get())+
                                        "|"+String.valueOf(Client.Step.getValue())+
                                        "|"+String.valueOf(Client.ATT.isOn()) );
          Refresh.mem();
          memSetButton.setSelected( false );
          memPanel.setVisible( false );
        }
        else if ( evt.getKeyChar() == KeyEvent.VK_ESCAPE )
        {
          memSetButton.setSelected( false );
          memPanel.setVisible( false );
        }
      }
    });

    JButton okButton = new JButton( );
    memPanel.add( okButton );
    okButton.setMargin( new Insets( 0,-10,0,-10 ) );
    okButton.setPreferredSize( new Dimension( 35, 25 ) );
    okButton.setText( "OK" );
    okButton.setFont(Utils.getFont().deriveFont(10F));
    okButton.addActionListener( new ActionListener( )
    {
      public void actionPerformed( ActionEvent evt )
      {
        // Must build the same record as the Enter handler above.
        Client.Memories.setMemValues( Client.Memories.getCurrentBank(), 
                                      Client.Memories.getCurrentMem(), 
                                      memDescription.getText().replace("|", "")+
                                      "|"+String.valueOf(Client.Frequency.get())+
                                      "|"+String.valueOf(Client.Filter.get())+
                                      "|"+String.valueOf(Client.Band.get())+
                                      "|"+String.valueOf(Client.Step.getValue())+
                                      "|"+String.valueOf(Client.ATT.isOn()) );
        Refresh.mem();
        memSetButton.setSelected( false );
        memPanel.setVisible( false );
      }
    });

    JButton cancelButton = new JButton( );
    memPanel.add( cancelButton );
    cancelButton.setMargin( new Insets( 0,-10,0,-10 ) );
    cancelButton.setPreferredSize( new Dimension( 60, 25 ) );
    cancelButton.setText( "CANCEL" );
    cancelButton.setFont(Utils.getFont().deriveFont(10F));
    cancelButton.addActionListener( new ActionListener( )
    {
      public void actionPerformed( ActionEvent evt )
      {
        memSetButton.setSelected( false );
        memPanel.setVisible( false );
      }
    });
  }
  
  /**
   * Builds the scan settings panel with absolute positions: type, mode, write-to-memory, frequency
   * range and bank range, then OK and CANCEL.
   */
  private void createScanPanel( )
  {
    scanPanel = new JPanel();
    scanPanel.setLayout( null );
    add( scanPanel );
    // Placed under the SET button and shifted 50 px to its left.
    scanPanel.setBounds(scanSetButton.getX()-50, scanSetButton.getY()+scanSetButton.getHeight(), 260,  165 );
    scanPanel.setBorder( BorderFactory.createLineBorder( Color.BLACK ) );
    scanPanel.getParent().setComponentZOrder(scanPanel, 0 );
    scanPanel.setVisible( false );

    scanTypeLabel = new JLabel( );
    scanPanel.add( scanTypeLabel );
    scanTypeLabel.setText( "Type:" );
    scanTypeLabel.setFont(Utils.getFont().deriveFont(12F));
    scanTypeLabel.setBounds( 2, 2, 100, 25 );
    
    // Each pair of radio buttons is kept exclusive by its own listeners, since no ButtonGroup
    // joins them.
    scanTypeEdge = new JRadioButton( );
    scanPanel.add( scanTypeEdge );
    scanTypeEdge.setText( "Edge" );
    scanTypeEdge.setFont(Utils.getFont().deriveFont(12F));
    scanTypeEdge.setBounds(  40, 2, 50, 25 );
    scanTypeEdge.addActionListener( new ActionListener( )
    {
      public void actionPerformed( ActionEvent evt )
      {
        scanTypeEdge.setSelected( true );
        scanTypeLevel.setSelected( false );
      }
    });

    scanTypeLevel = new JRadioButton( );
    scanPanel.add( scanTypeLevel );
    scanTypeLevel.setText( "Level" );
    scanTypeLevel.setFont(Utils.getFont().deriveFont(12F));
    scanTypeLevel.setBounds( 100, 2, 50, 25 );
    scanTypeLevel.addActionListener( new ActionListener( )
    {
      public void actionPerformed( ActionEvent evt )
      {
        scanTypeLevel.setSelected( true );
        scanTypeEdge.setSelected( false );
      }
    });

    scanModeFreq = new JRadioButton( );
    scanPanel.add( scanModeFreq );
    scanModeFreq.setText( "Frequency" );
    scanModeFreq.setFont(Utils.getFont().deriveFont(12F));
    scanModeFreq.setBounds( 2, 27, 100, 25 );
    scanModeFreq.addActionListener( new ActionListener( )
    {
      public void actionPerformed( ActionEvent evt )
      {
        scanModeFreq.setSelected( true );
        scanModeBank.setSelected( false );

        // Switching mode enables the matching range fields and moves focus to them.
        updateScanPanel();
      }
    });

    scanWrite = new JCheckBox( );
    scanPanel.add( scanWrite );
    scanWrite.setText( "Write to memory" );
    scanWrite.setFont(Utils.getFont().deriveFont(12F));
    scanWrite.setBounds( 100, 27, 200, 25 );

    scanFromFreqLabel = new JLabel( );
    scanPanel.add( scanFromFreqLabel );
    scanFromFreqLabel.setText( "From:" );
    scanFromFreqLabel.setFont(Utils.getFont().deriveFont(12F));
    scanFromFreqLabel.setBounds( 24, 52, 100, 25 );

    // No formatter is given, so the value type comes from setValue in
    // scanSetButtonActionPerformed, and the OK handler casts the value back to Long.
    scanFromFreqField = new JFormattedTextField( );
    scanPanel.add( scanFromFreqField );
    scanFromFreqField.setFont(Utils.getFont().deriveFont(12F));
    scanFromFreqField.setBounds( 60, 52, 100, 25 );
    scanFromFreqField.setBackground( new java.awt.Color(255, 255, 204));
    scanFromFreqField.setHorizontalAlignment( JTextField.RIGHT );
    scanFromFreqField.addFocusListener(new java.awt.event.FocusAdapter()
    {
      public void focusGained(java.awt.event.FocusEvent evt)
      {
        scanFromFreqField.setText( scanFromFreqField.getText() );
        scanFromFreqField.selectAll();
      }
    });

    scanFromFreqHzLabel = new JLabel( );
    scanPanel.add( scanFromFreqHzLabel );
    scanFromFreqHzLabel.setText( "Hz" );
    scanFromFreqHzLabel.setFont(Utils.getFont().deriveFont(12F));
    scanFromFreqHzLabel.setBounds( 160, 52, 100, 25 );

    scanToFreqLabel = new JLabel( );
    scanPanel.add( scanToFreqLabel );
    scanToFreqLabel.setText( "To:" );
    scanToFreqLabel.setFont(Utils.getFont().deriveFont(12F));
    scanToFreqLabel.setBounds( 24, 77, 100, 25 );

    scanToFreqField = new JFormattedTextField( );
    scanPanel.add( scanToFreqField );
    scanToFreqField.setFont(Utils.getFont().deriveFont(12F));
    scanToFreqField.setBounds( 60, 77, 100, 25 );
    scanToFreqField.setBackground( new java.awt.Color(255, 255, 204));
    scanToFreqField.setHorizontalAlignment( JTextField.RIGHT );
    scanToFreqField.addFocusListener(new java.awt.event.FocusAdapter()
    {
      public void focusGained(java.awt.event.FocusEvent evt)
      {
        scanToFreqField.setText( scanToFreqField.getText() );
        scanToFreqField.selectAll();
      }
    });

    scanToFreqHzLabel = new JLabel( );
    scanPanel.add( scanToFreqHzLabel );
    scanToFreqHzLabel.setText( "Hz" );
    scanToFreqHzLabel.setFont(Utils.getFont().deriveFont(12F));
    scanToFreqHzLabel.setBounds( 160, 77, 100, 25 );

    scanModeBank = new JRadioButton( );
    scanPanel.add( scanModeBank );
    scanModeBank.setText( "Bank" );
    scanModeBank.setFont(Utils.getFont().deriveFont(12F));
    scanModeBank.setBounds(  2, 102, 100, 25 );
    scanModeBank.addActionListener( new ActionListener( )
    {
      public void actionPerformed( ActionEvent evt )
      {
        scanModeBank.setSelected( true );
        scanModeFreq.setSelected( false );
        updateScanPanel();
      }
    });

    scanFromBankLabel = new JLabel( );
    scanPanel.add( scanFromBankLabel );
    scanFromBankLabel.setText( "From:" );
    scanFromBankLabel.setFont(Utils.getFont().deriveFont(12F));
    scanFromBankLabel.setBounds( 24, 127, 100, 25 );

    scanFromBankField = new JFormattedTextField( );
    scanPanel.add( scanFromBankField );
    scanFromBankField.setFont(Utils.getFont().deriveFont(12F));
    scanFromBankField.setBounds( 60, 127, 30, 25 );
    scanFromBankField.setBackground( new java.awt.Color(255, 255, 204));
    scanFromBankField.setHorizontalAlignment( JTextField.RIGHT );
    scanFromBankField.addFocusListener(new java.awt.event.FocusAdapter()
    {
      public void focusGained(java.awt.event.FocusEvent evt)
      {
        scanFromBankField.setText( scanFromBankField.getText() );
        scanFromBankField.selectAll();
      }
    });

    scanToBankLabel = new JLabel( );
    scanPanel.add( scanToBankLabel );
    scanToBankLabel.setText( "To:" );
    scanToBankLabel.setFont(Utils.getFont().deriveFont(12F));
    scanToBankLabel.setBounds( 110, 127, 100, 25 );

    scanToBankField = new JFormattedTextField( );
    scanPanel.add( scanToBankField );
    scanToBankField.setFont(Utils.getFont().deriveFont(12F));
    scanToBankField.setBounds( 130, 127, 30, 25 );
    scanToBankField.setBackground( new java.awt.Color(255, 255, 204));
    scanToBankField.setHorizontalAlignment( JTextField.RIGHT );
    scanToBankField.addFocusListener(new java.awt.event.FocusAdapter()
    {
      public void focusGained(java.awt.event.FocusEvent evt)
      {
        scanToBankField.setText( scanToBankField.getText() );
        scanToBankField.selectAll();
      }
    });

    JButton okButton = new JButton( );
    scanPanel.add( okButton );
    okButton.setMargin( new Insets( 0,-10,0,-10 ) );
    okButton.setBounds( 200, 102, 50, 25 );
    okButton.setText( "OK" );
    okButton.setFont(Utils.getFont().deriveFont(10F));
    okButton.addActionListener( new ActionListener( )
    {
      public void actionPerformed( ActionEvent evt )
      {
        // OK copies all panel settings into Client.Scan; the casts need Long values in the
        // frequency fields and Integer values in the bank fields.
        Client.Scan.setType( scanTypeEdge.isSelected() ? "EDGE":"LEVEL" );

        Client.Scan.setMode( scanModeFreq.isSelected() ? "FREQUENCY":"BANK" );

        Client.Scan.setWriteToMem( scanWrite.isSelected() );
        
        Client.Scan.setFromFreq( (Long)scanFromFreqField.getValue() );

        Client.Scan.setToFreq( (Long)scanToFreqField.getValue() );

        Client.Scan.setFromBank( (Integer)scanFromBankField.getValue() );

        Client.Scan.setToBank( (Integer)scanToBankField.getValue() );

        scanSetButton.setSelected( false );
        scanPanel.setVisible( false );
      }
    });

    JButton cancelButton = new JButton( );
    scanPanel.add( cancelButton );
    cancelButton.setMargin( new Insets( 0,-10,0,-10 ) );
    cancelButton.setBounds( 200, 127, 50, 25 );
    cancelButton.setText( "CANCEL" );
    cancelButton.setFont(Utils.getFont().deriveFont(10F));
    cancelButton.addActionListener( new ActionListener( )
    {
      public void actionPerformed( ActionEvent evt )
      {
        scanSetButton.setSelected( false );
        scanPanel.setVisible( false );
      }
    });
  }
  
  /**
   * In scanPanel, index 5 is the frequency From label and index 12 the bank From label, so
   * transferFocus moves to the field after each. Adding a component earlier in createScanPanel
   * shifts these indexes.
   */
  private void updateScanPanel()
  {
        scanWrite.setEnabled( scanModeFreq.isSelected() );
        // Write to memory applies only to frequency scans; bank mode clears and disables it.
        if ( !scanModeFreq.isSelected() )
          scanWrite.setSelected( false );
        
        scanFromFreqField.setEnabled( scanModeFreq.isSelected() );
        scanToFreqField.setEnabled( scanModeFreq.isSelected() );
        
        scanFromBankField.setEnabled( scanModeBank.isSelected() );
        scanToBankField.setEnabled( scanModeBank.isSelected() );

        // move focus past the mode's first component (by index in scanPanel)
        if ( scanModeFreq.isSelected() )
          scanPanel.getComponent(5).transferFocus();
        else
          scanPanel.getComponent(12).transferFocus();
  }
    private static jcVerySmallToggleButton scanStartButton;
    private JPanel spectrogramPanel;
    /**
     * Text received from the data stream and not yet parsed; ProcessData appends to it and
     * consumes it from the front.
     */
    private String command = "";


 /**
  * Builds the equalizer profile editor: a name field with OK and CANCEL buttons. The panel is
  * right-aligned to the SET button: x = 775 − 240 + 50 = 585 and y = 440 + 24 = 464.
  */
 private void createEquPanel() {
  equPanel=new JPanel();
  add(equPanel);
  equPanel.setBounds(equProfileSetButton.getX()-240+equProfileSetButton.getWidth(),equProfileSetButton.getY()+equProfileSetButton.getHeight(),240,35);
  equPanel.setBorder(BorderFactory.createLineBorder(Color.BLACK));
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
   // profile. Escape closes without saving.
   if (evt.getKeyChar()=='\n') {
    // A '|' is dropped from the name, so 'a|b' is saved as 'ab' and the ten values keep their
    // positions.
    String equVals = equDescription.getText().replace("|", "");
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
   } else if (evt.getKeyChar()==KeyEvent.VK_ESCAPE) {
    equProfileSetButton.setSelected(false);
    equPanel.setVisible(false);
   }
  }
  });

  JButton okButton=new JButton();
  equPanel.add(okButton);
  okButton.setMargin(new Insets(0,-10,0,-10));
  okButton.setPreferredSize(new java.awt.Dimension(35,25));
  okButton.setText("OK");
  okButton.setFont(Utils.getFont().deriveFont(10f));
  okButton.addActionListener(new ActionListener() {
  public void actionPerformed(ActionEvent evt) {
    // Builds the same string as the Enter handler, so a format change must be made in both.
    String equVals = equDescription.getText().replace("|", "");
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
     * Activates or deactivates the receiver controls; ListenOn passes false and ListenOff passes
     * true. The power, receiver, login, help, about and listeners buttons are not in this list, so
     * listening leaves them as they are.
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

    /**
     * Start time in ms of the current wait after a scan hit. WaitScanThread reads it on every
     * loop, so resetting it extends a wait that is already running.
     */
    private static long waitScanT0=0;

    private void waitScan() {
        waitScanT0=new java.util.Date().getTime();
        // A wait already running picks up the new start time, so only a call made while no wait is
        // running starts a thread.
        if (!Client.Scan.isWaiting()) {
            (new WaitScanThread()).start();
        }
    }

    /**
     * Off-screen 512×96 buffers, one per graph; only the waterfall has alpha, so it can be drawn
     * over the background.
     */
    private BufferedImage imgBandScope = new BufferedImage(512, 96, BufferedImage.TYPE_INT_RGB);
    private BufferedImage imgAFSignal = new BufferedImage(512, 96, BufferedImage.TYPE_INT_RGB);
    private BufferedImage imgSpectrogram = new BufferedImage(512, 96, BufferedImage.TYPE_INT_RGB);
    private BufferedImage imgWaterfall = new BufferedImage(512, 96, BufferedImage.TYPE_INT_ARGB);
    /**
     * Each buffer's Graphics2D is created once and reused for every frame.
     */
    private Graphics2D graphBandScope = imgBandScope.createGraphics();
    private Graphics2D graphAFSignal = imgAFSignal.createGraphics();
    private Graphics2D graphSpectrogram = imgSpectrogram.createGraphics();
    private Graphics2D graphWaterfall = imgWaterfall.createGraphics();

    private void refreshBandscopePanel() {
        // Nothing is drawn while the tuned frequency is blocked, and the last image stays until it
        // is cleared.
        if (Client.Frequency.isBlocked(Client.Frequency.get())) return;
        double[] data = Client.Bandscope.getData();
        if (data.length==0) return;
        // Bar width is 512 divided by the number of samples: 256 samples give 2-px bars.
        int n=512/data.length;
        graphBandScope.drawImage(signalPanelBackground,0,0,null);
        graphBandScope.setColor(Client.Colors.getBandscopePanel());
        for (int i=0; i<data.length; i++) {
            if (Double.isNaN(data[i])) continue;
            // Samples run from 0 to 1 and become a bar height out of 96: 0.5 draws a 48-px bar up
            // from the bottom.
            int d=(int)(96*data[i]);
            graphBandScope.fillRect(n*i, 96-d, n, d);
        }
        // A 2-px red line marks the tuned frequency at x 256, the centre that the bandscope mouse
        // handlers use.
        graphBandScope.setColor(new Color(200,0,0));
        graphBandScope.fillRect(256, 0, 2, 96);
        // getGraphics returns null while the panel is not displayable, and nothing is drawn then.
        if (bandScopePanel.getGraphics()!=null) bandScopePanel.getGraphics().drawImage(imgBandScope,0,0,null);
    }

    private void refreshAFSignalPanel() {
        graphAFSignal.setColor(Client.Colors.getAFSignalPanel());
        // TIME mode draws the waveform as a polyline; FREQUENCY mode draws band shading and
        // spectrum bars.
        if (Client.AFSignal.getMode().equals("TIME")) {
            double[] data = Server.Audio.getAudioTime1();
            if (data.length==0) return;
            int n=512/data.length;
            graphAFSignal.drawImage(signalPanelBackground,0,0,null);
            // Samples are shifted by +0.5, so -0.5 maps to y 0, 0 to y 48 and 0.5 to y 96.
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
                // The inverse of the mouse mapping: at a sample rate of 22050 Hz, a 1000-Hz edge
                // lies at 1024 × 1000 / 22050 = 46 px.
                int l1 = 1024 * Client.BandFilter.getPassBandLowerFreq().intValue() / Server.Audio.getSampleRate();
                int l2 = 1024 * Client.BandFilter.getPassBandUpperFreq().intValue() / Server.Audio.getSampleRate();
                graphAFSignal.setColor(new Color(0, 255, 0,32));
                graphAFSignal.fillRect(l1, 0, l2 - l1 + 1, 96);
            }

            // rem_band
            if (Client.BandFilter.isRemoveBandOn()) {
                int l1 = 1024 * Client.BandFilter.getRemoveBandLowerFreq().intValue() / Server.Audio.getSampleRate();
                int l2 = 1024 * Client.BandFilter.getRemoveBandUpperFreq().intValue() / Server.Audio.getSampleRate();
                graphAFSignal.setColor(new Color(255, 0, 0,32));
                graphAFSignal.fillRect(l1, 0, l2 - l1 + 1, 96);
            }

            // During a drag, the band being edited is shaded from its current edges even though it
            // is still off.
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
                // Magnitudes are drawn on a log scale: 999 gives log10(1000) / 3 = 1, full height,
                // and 99 gives 2/3, a 64-px bar.
                double v=Math.log10(data[i]+1)/3;
                int d=(int)(96*v);
                graphAFSignal.fillRect(n*i, 96-d, n, d);
            }
        }
        if (AFSignalPanel.getGraphics()!=null) {
            AFSignalPanel.getGraphics().drawImage(imgAFSignal,0,0,null);
            dummyLabel.setText(".");
            dummyLabel.setText("");
        }
    }

    private void refreshSpectrogramPanel() {
        if (graphWaterfall==null) return;
        double[] data = Server.Audio.getAudioFreq1();
        if (data.length==0) return;
        int n=512/data.length;

        // The buffer scrolls down one row with SRC compositing, so alpha is copied unchanged and
        // row 95 drops off.
        graphWaterfall.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC, 1.0f));
        graphWaterfall.copyArea(0,0,512,95,0,1);
        // CLEAR makes the new top row fully transparent before it is drawn.
        graphWaterfall.setComposite(AlphaComposite.getInstance(AlphaComposite.CLEAR, 0));
        graphWaterfall.fillRect(0, 0, 512, 1);

        graphWaterfall.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC, 1.0f));

        int r=Client.Colors.getSpectrogramPanel().getRed();
        int g=Client.Colors.getSpectrogramPanel().getGreen();
        int b=Client.Colors.getSpectrogramPanel().getBlue();
        for (int i=0; i<data.length; i++) {
            if (Double.isNaN(data[i])) continue;
            // The same log scale as the AF graph, clamped to 0..1 and used as alpha: 1 gives the
            // opaque trace colour and 0 leaves the pixel transparent.
            double v=Math.log10(data[i]+1)/3;
            if (v<0) v=0;
            if (v>1) v=1;
            graphWaterfall.setColor(new Color(r, g, b, (int)(v*255)));
            graphWaterfall.drawLine(n*i, 0, n*(i+1), 0);
        }

        // The waterfall is drawn over the background into the RGB buffer, and that buffer is then
        // drawn onto the panel.
        graphSpectrogram.drawImage(signalPanelBackground,0,0,null);
        graphSpectrogram.drawImage(imgWaterfall,0,0,null);

        if (spectrogramPanel.getGraphics()!=null) spectrogramPanel.getGraphics().drawImage(imgSpectrogram,0,0,null);
    }

    private void clearBandScopePanel() {
        graphBandScope.drawImage(signalPanelBackground,0,0,null);
        // Even after clearing, the red centre line stays while a port is open or listened to and
        // the bandscope is on.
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
        // Returns before touching the buffers when the panel is not displayable, so the waterfall
        // is kept in that case.
        if (spectrogramPanel.getGraphics()==null) return;
        graphWaterfall.setComposite(AlphaComposite.getInstance(AlphaComposite.CLEAR, 0));
        graphWaterfall.fillRect(0, 0, 512, 96);
        graphWaterfall.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC, 1.0f));
        graphSpectrogram.drawImage(signalPanelBackground,0,0,null);
        spectrogramPanel.getGraphics().drawImage(imgSpectrogram,0,0,null);
    }

    /**
     * Changes one decimal digit of the frequency without carrying into the next: dig 0 is the
     * units digit and dig 9 the billions digit.
     */
    private void changeFreqDigit(int inc, int dig) {
        // Digits cannot be changed while listening.
        if (Server.Port.isListening()) return;
        // The display text, with its dots removed, is read back digit by digit.
        String freq=frequencyDisplay.getText().replace(".","");
        String target="0";
        // Digits beyond the displayed length count as 0.
        if (freq.length()>=dig+1) target=String.valueOf(freq.charAt(freq.length()-dig-1));
        // wrap the digit around instead of carrying into the next one
        if (target.equals("9") && inc==1) inc-=10;
        else if (target.equals("0") && inc==-1) inc+=10;
        // Example: for '145500000' and dig 3, the digit read is '0'; an inc of -1 wraps to +9,
        // which adds 9000 to give 145509000.
        long linc=(long)inc*(long)Math.pow(10,dig);
        Client.Frequency.set(Client.Frequency.get()+linc);
        Refresh.frequency();
    }

    private void sleepn(long n) {
        // An interrupt only ends the sleep early.
        try {Thread.sleep(n);} catch (InterruptedException ex) {}
    }

/**
 * Static methods that copy Client state onto the widgets; handlers, setParam, ProcessData and the
 * worker threads call them after changing that state. Some also change state: frequency stops a
 * recording on a blocked frequency, mem retunes to a named memory, and band can switch the
 * bandscope and VSC off.
 */
public static class Refresh {
    public static void frequency() {
        // The knob holds the frequency in Hz.
        frequencyKnob.setValue(Client.Frequency.get());
        if (Client.Frequency.isBlocked(Client.Frequency.get())) {
            frequencyDisplay.setForeground(Color.red);
            // A recording on a blocked frequency is stopped, and its display is updated.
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
        // The frequency knob moves by the step in Hz.
        frequencyKnob.setStepValue(Client.Step.getValue());
        stepDisplay.setText(Client.Step.getDescription(Client.Step.getValue()));
    }
    public static void IFShift() {IFShiftKnob.setValue(Client.IFShift.get());}



    /**
     * Synchronized on the Refresh class because it is called from Swing events and also from the
     * data and power threads.
     */
    public static synchronized void SMeter() {
      double n;
      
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
      // Example: a reading of 128 gives n = 13.0, so segments 0 to 12 show; 255 gives about 25.9,
      // which lights all 26, and 0 lights none.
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
    
    public static void squelchMeter() {
      int vSquelch;
      
      vSquelch = Client.Squelch.get();
      // Values up to 127 hide the marker, and values from 128 to 255 move it from x 25 to x 334.
      if(vSquelch > 127) {
        // Example: a squelch of 192 gives 25 + 64 × 312 / 128 = 181.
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

    public static void filter() {
        filterDisplay.setText(Client.Filter.getDescription(Client.Filter.get()));
        // Only the button for the current index ends up selected; an index outside 0 to 4 changes
        // no button.
        switch (Client.Filter.get()) {
        case 0: 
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
        
        // setButtonsperModel may move filter 0 to another index and call filter again; the new
        // index is not 0, so this recursion ends after one level.
        setButtonsperModel();
    }

    public static void band() {
        bandDisplay.setText(Client.Band.getDescription(Client.Band.get()));
        // Each case selects its mode button and enables only the filters valid for that mode: LSB,
        // USB and CW allow filters 0 and 1 and no bandscope, AM allows 0 to 3, FM 1 to 3, and WFM
        // 3 and 4 with VSC off. The bandscope and VSC buttons are allowed unless a scan runs
        // unpaused.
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
            // In every mode except WFM, VSC is disabled while a scan runs unpaused and enabled
            // again otherwise.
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
            if (VSCButton.isEnabled()) VSCButton.setEnabled(false);
            break;
            
        }
        
        // For the model handled there, bands 0, 1 and 3 are moved to 2, and band runs once more.
        setButtonsperModel();
        
        // A disabled bandscope or VSC button switches that feature off in Client and updates its
        // widgets.
        if (!bandScopeButton.isEnabled()) {
            Client.Bandscope.setOn(false);
            bandScopeButton();
            bandScopeSpan();
        }
        if (!VSCButton.isEnabled()) {
            Client.VSC.setOn(false);
            VSC();
        }
    }
    



        public static void VSC() {
            VSCButton.setSelected(Client.VSC.isOn());
        }

        public static void AFC() {
            AFCButton.setSelected(Client.AFC.isOn());
        }

        public static void NB() {
            NBButton.setSelected(Client.NB.isOn());
        }

        public static void ATT() {
            ATTButton.setSelected(Client.ATT.isOn());
        }

        public static void AGC() {
            AGCButton.setSelected(Client.AGC.isOn());
        }

        public static void bank() {
            int bank = Client.Memories.getCurrentBank();
            bankKnob.setValue(bank);
            String bankDesc = Client.Memories.getBankValue(bank);
            // Shown as a two-digit number and a name: bank 7 named 'Air' shows '07 Air'.
            bankDisplay.setText(String.format("%02d", bank) + " " + bankDesc);
            if (bankDesc.isEmpty()) {
                bankSetButton.setText("SET");
            } else {
                bankSetButton.setText("DEL");
            }
            // A bank change also redraws the memory line for the same index in the new bank.
            mem();
        }

        public static void mem() {
            int bank = Client.Memories.getCurrentBank();
            int mem = Client.Memories.getCurrentMem();
            memKnob.setValue(mem);
            String memDesc = Client.Memories.getMemName(bank, mem);
            memDisplay.setText(String.format("%02d", mem) + " " + memDesc);
            // A named memory relabels the button DEL and also retunes: its frequency, filter,
            // band, ATT and step are loaded and shown.
            if (memDesc.isEmpty()) {
                memSetButton.setText("SET");
            } else {
                memSetButton.setText("DEL");
                Client.Frequency.set(Client.Memories.getMemFreq(bank, mem));
                Client.Filter.set(Client.Memories.getMemFilter(bank, mem));
                Client.Band.set(Client.Memories.getMemBand(bank, mem));
                Client.ATT.setOn(Client.Memories.getMemATT(bank, mem));
                Client.Step.setValue(Client.Memories.getMemStep(bank, mem));
                frequency();
                SMeter();
                filter();
                band();
                ATT();
                step();
            }
        }

        public static void scan() {
            scanDelayKnob.setValue(Client.Scan.getDelay());
            // The SCAN label shows only while scanning; the text gives the delay in seconds, or
            // PAUSED.
            scanLabel.setVisible(Client.Scan.isScanning());
            scanStartButton.setSelected(Client.Scan.isScanning());
            scanPauseButton.setSelected(Client.Scan.isPaused());
            if (Client.Scan.isScanning()) {
                scanDisplay.setText("delay=" + Utils.decimalFormat(Client.Scan.getDelayValue()) + " s");
                scanStartButton.setIcon(imgStop);
            } else {
                scanDisplay.setText("");
                scanStartButton.setIcon(imgPlay);
            }
            if (Client.Scan.isPaused()) {
                scanDisplay.setText("PAUSED");
            }
        }

        public static void bandScopeButton() {
            bandScopeButton.setSelected(Client.Bandscope.isOn());
        }

        public static void AFSignalButton() {
            AFSignalButton.setSelected(Client.AFSignal.isOn());
        }

        public static void spectrogramButton() {
            spectrogramButton.setSelected(Client.Spectrogram.isOn());
        }

        public static void equalizerButton() {
            equalizerButton.setSelected(Client.Equalizer.isOn());
            equProfileLabel.setVisible(Client.Equalizer.isOn());
            if (Client.Equalizer.isOn()) {
                int equprof = Client.Equalizer.getCurrentProfile();
                equProfileDisplay.setText(String.format("%02d", equprof) + " " + Client.Equalizer.getProfileName(equprof));
            } else {
                equProfileDisplay.setText("");
            }
        }

        public static void AFSignalModeButtons() {
            AFSignalTimeButton.setSelected(Client.AFSignal.getMode().equals("TIME"));
            AFSignalFreqButton.setSelected(Client.AFSignal.getMode().equals("FREQUENCY"));
        }

        public static void bandScopeSpan() {
            bandScopeSpanKnob.setValue(Client.Bandscope.getSpan());
            bandScopeSpanLabel.setVisible(Client.Bandscope.isOn());
            if (Client.Bandscope.isOn()) {
                String s = "";
                // Each span value sets its label and the rounding used for bandscope cursor
                // frequencies. The panel covers about 1024 × span Hz, so span 200 gives a width of
                // 204,800 Hz. An unknown value leaves the text empty and the rounding unchanged.
                switch (Client.Bandscope.getSpanValue()) {
                    case 50:
                        s = "50 kHz";
                        bandscoperound = 500;
                        break;
                    case 100:
                        s = "100 kHz";
                        bandscoperound = 500;
                        break;
                    case 200:
                        s = "200 kHz";
                        bandscoperound = 1000;
                        break;
                    case 400:
                        s = "400 kHz";
                        bandscoperound = 1000;
                        break;
                    case 1000:
                        s = "1 MHz";
                        bandscoperound = 5000;
                        break;
                    case 2000:
                        s = "2 MHz (extended)";
                        bandscoperound = 5000;
                        break;
                    case 4000:
                        s = "4 MHz (extended)";
                        bandscoperound = 10000;
                        break;
                    case 10000:
                        s = "10 MHz (extended)";
                        bandscoperound = 100000;
                        break;
                    default:
                        break;
                }
                bandScopeSpanDisplay.setText(s);
            } else {
                bandScopeSpanDisplay.setText("");
            }
        }

        public static void spectrogramSampling() {
            spectrogramSamplingKnob.setValue(Client.Spectrogram.getSampling());
            spectrogramSamplingLabel.setVisible(Client.Spectrogram.isOn());
            if (Client.Spectrogram.isOn()) {
                // The sampling value is shown in milliseconds.
                spectrogramSamplingDisplay.setText(Utils.decimalFormat(Client.Spectrogram.getSamplingValue()) + " ms.");
            } else {
                spectrogramSamplingDisplay.setText("");
            }
        }

        public static void recordUseSquelchCheck() {
            useSquelchButton.setSelected(Client.Record.isUseSquelchOn());
        }

        public static void DSP() {
            DSPButton.setSelected(Client.DSP.isOn());
        }

        public static void ANF() {
            ANFButton.setSelected(Client.DSP.isANFOn());
        }

        public static void NR() {
            NRKnob.setValue(Client.DSP.getNR());
        }

        public static void station() {
            stationDisplay.setText(Client.LocalData.getStation());
        }

        public static void receiver() {
            String model = Client.LocalData.getReceiver();
            // Shows the model with the current port in parentheses.
            receiverDisplay.setText(model + " (" + Server.Port.get() + ")");
            // All DSP-related controls start enabled, and only the fourth model branch disables
            // them.
            VSCButton.setEnabled(true);
            AFCButton.setEnabled(true);
            AGCButton.setEnabled(true);
            DSPButton.setEnabled(true);
            ANFButton.setEnabled(true);
            NRKnob.setEnabled(true);
            // Models are told apart by substring. The third code contains the fourth, so the third
            // has to be tested first. An unlisted model keeps the previous maximum frequency and
            // span list.
            if (model.contains("PCR2500")) {
                // Maximum frequency in Hz: 3,299,999,000 here and 1,299,999,000 for the other two.
                // The keyboard editor checks typed values against it.
                Client.Frequency.setMaxFrequency(3299999000L);
                Client.Bandscope.setSpans(new int[]{50, 100, 200, 400, 1000, 2000, 4000, 10000});
            } else if (model.contains("PCR1500")) {
                Client.Frequency.setMaxFrequency(3299999000L);
                Client.Bandscope.setSpans(new int[]{50, 100, 200, 400, 1000, 2000, 4000, 10000});
            } else if (model.contains("PCR1000")) {
                Client.Frequency.setMaxFrequency(1299999000L);
                Client.Bandscope.setSpans(new int[]{50, 100, 200, 400, 1000});
            } else if (model.contains("PCR100")) {
                Client.Frequency.setMaxFrequency(1299999000L);
                Client.Bandscope.setSpans(new int[]{200, 1000, 2000, 4000});
                VSCButton.setEnabled(false);
                AFCButton.setEnabled(false);
                AGCButton.setEnabled(false);
                DSPButton.setEnabled(false);
                ANFButton.setEnabled(false);
                NRKnob.setEnabled(false);
            }
            // The span knob's top index follows the list: 8 spans give 7, 5 give 4 and 4 give 3.
            bandScopeSpanKnob.setMaxValue(Client.Bandscope.getSpans().length - 1);
        }

        public static void antenna() {
            antennaDisplay.setText(Client.LocalData.getAntenna());
        }

        public static void equProfile() {
            int equprof = Client.Equalizer.getCurrentProfile();
            equProfileKnob.setValue(equprof);
            String equProfDesc = Client.Equalizer.getProfileName(equprof);
            equProfileLabel.setVisible(Client.Equalizer.isOn());
            if (Client.Equalizer.isOn()) {
                equProfileDisplay.setText(String.format("%02d", equprof) + " " + equProfDesc);
            } else {
                equProfileDisplay.setText("");
            }
            // Selecting a profile overwrites the ten current slider values with its stored ones.
            for (int i = 0; i < 10; i++) {
                Client.Equalizer.setSlider(i, Client.Equalizer.getProfileSlider(equprof, i));
            }
            equSliders();
            if (equProfDesc.isEmpty()) {
                equProfileSetButton.setText("SET");
            } else {
                equProfileSetButton.setText("DEL");
            }
        }

        public static void equSliders() {
            equSlider0.setValue(Client.Equalizer.getSlider(0));
            equSlider1.setValue(Client.Equalizer.getSlider(1));
            equSlider2.setValue(Client.Equalizer.getSlider(2));
            equSlider3.setValue(Client.Equalizer.getSlider(3));
            equSlider4.setValue(Client.Equalizer.getSlider(4));
            equSlider5.setValue(Client.Equalizer.getSlider(5));
            equSlider6.setValue(Client.Equalizer.getSlider(6));
            equSlider7.setValue(Client.Equalizer.getSlider(7));
            equSlider8.setValue(Client.Equalizer.getSlider(8));
            equSlider9.setValue(Client.Equalizer.getSlider(9));
        }

        public static void busy() {
            busyDisplay.setVisible(Client.Signal.isBusyOn());
        }

        public static void shiftRight() {
            freqRightDisplay.setVisible(Client.Signal.isShiftRightOn());
        }

        public static void shiftLeft() {
            freqLeftDisplay.setVisible(Client.Signal.isShiftLeftOn());
        }

        public static void record() {
            recordLabel.setVisible(Client.Record.isRecording());
            recordDisplay.setVisible(Client.Record.isRecording());
            recordStartButton.setSelected(Client.Record.isRecording());
            recordPauseButton.setSelected(Client.Record.isPaused());
            // Also reruns band, so the bandscope and VSC buttons are checked again against the
            // scan state.
            band();
            if (Client.Record.isRecording()) {
                recordLabel.setText("REC");
                recordStartButton.setIcon(imgStop);
                // The counter in seconds is shown as mm:ss: 125 s shows '02:05'.
                recordDisplay.setText(String.format("%02d", (int) (Client.Record.getCounter() / 60.0)) + ":" + String.format("%02d", (int) (Client.Record.getCounter() % 60.0))
                );
            } else {
                recordStartButton.setIcon(imgRecord);
            }
            if (Client.Record.isPaused()) {
                recordDisplay.setText("PAUSED");
            }
        }

        public static void bandFilterDisplay() {
            // Example text: 'Band Filter:  PB: 300-3000', with the remove band appended when it is
            // on.
            if (Client.BandFilter.isPassBandOn() || Client.BandFilter.isRemoveBandOn()) {
                String t = "Band Filter:";
                if (Client.BandFilter.isPassBandOn()) {
                    t += "  PB: " + Client.BandFilter.getPassBandLowerFreq() + "-" + Client.BandFilter.getPassBandUpperFreq();
                }
                if (Client.BandFilter.isRemoveBandOn()) {
                    t += "  RB: " + Client.BandFilter.getRemoveBandLowerFreq() + "-" + Client.BandFilter.getRemoveBandUpperFreq();
                }
                bandFilterDisplay.setText(t);
            } else {
                bandFilterDisplay.setText("");
            }
        }

        public static void listenersButton() {
            listenersButton.setVisible(!listeneripaddress.isEmpty());
        }
    }
  /**
   * The last nine meter segments, created in initComponents like the others.
   */
  private static JLabel sMeter17;
  private static JLabel sMeter18;
  private static JLabel sMeter19;
  private static JLabel sMeter20;
  private static JLabel sMeter21;
  private static JLabel sMeter22;
  private static JLabel sMeter23;
  private static JLabel sMeter24;
  private static JLabel sMeter25;
    private static jcVerySmallToggleButton scanPauseButton;

    /**
     * Holds the scan after a hit for the delay, then moves it on if it is still running unpaused.
     */
    private class WaitScanThread extends Thread {

        @Override
        public void run() {
            // Marks the scan as waiting, so H901 requests from the receiver do not step it in the
            // meantime.
            Client.Scan.setWaiting(true);
            // The wait ends 100 ms plus the delay after the last start time: a delay value of 3
            // waits until 3100 ms have passed, checking every 200 ms.
            while (waitScanT0 + 100 + 1000 * Client.Scan.getDelayValue() > new Date().getTime()) {
                sleepn(200);
                // in bank mode a busy channel restarts the wait
                if (Client.Scan.getMode().equals("BANK") && Client.Signal.isBusyOn()) {
                    waitScanT0 = new Date().getTime();
                }
            }
            Client.Scan.setWaiting(false);
            // A scan that was stopped or paused during the wait is left where it is.
            if (Client.Scan.isScanning() && !Client.Scan.isPaused()) {
                Client.Scan.nextStep();
                Refresh.scan();
                if (Client.Scan.getMode().equals("BANK")) {
                    Refresh.bank();
                } else {
                    Client.Frequency.setAngle(Client.Frequency.getAngle() - Long.signum(Client.Scan.getStep()) * frequencyKnob.getStepAngle());
                    frequencyKnob.setAngle(Client.Frequency.getAngle());
                }
                Refresh.frequency();
            }
        }
    }

    /**
     * Hides the AFC shift arrows one second after an I2 message showed them.
     */
    private class WaitAFC extends Thread {

        @Override
        public void run() {
            sleepn(1000);
            Client.Signal.setShiftRight(false);
            Client.Signal.setShiftLeft(false);
            Refresh.shiftRight();
            Refresh.shiftLeft();
        }
    }
  /**
   * True while a ProcessData call is working through the buffer; a call arriving in the meantime
   * only appends its text.
   */
  private boolean processing = false;

  /**
   * Set when an NE1 bandscope frame arrives; the Clock thread clears the bandscope when a second
   * passes without one.
   */
  private static boolean bandscopedata = false;

  // external process

  private ProcessData processData;

  /**
   * Parses text arriving from the data stream. Messages are recognised by prefix, and each branch
   * removes what it used. An unknown first character is dropped, and a message too short to decode
   * stops the loop so the rest waits for the next event.
   */
  private class ProcessData implements ActionListener {

    @Override
    @SuppressWarnings("empty-statement")
    public void actionPerformed(ActionEvent e) {

      // New text is appended, since an earlier call may have left a partial message in the buffer.
      DrataNoGUI.this.command += e.getActionCommand();

      if (!processing) {

        processing = true;

        while (!command.isEmpty()) {

          // CLOSE, RECORDCOUNTER, PARAM, LISTENER and VERSION each empty the whole buffer after
          // being handled, so anything that follows them in the same buffer is discarded.
          if (command.startsWith("CLOSE")) {

            // CLOSE powers off or stops listening, unless a load, open or close is under way.
            if (!loading && !opening && !closing) {
              if (Server.Port.isOpen()) {
                new PowerOff().start();
              }
              if (Server.Port.isListening()) {
                new ListenOff().start();
              }
            }

            command = "";

          } else if (command.startsWith("RECORDCOUNTER")) {

            // 'RECORDCOUNTER' is 13 characters long, and the rest is the counter in seconds, as in
            // 'RECORDCOUNTER125.0'.
            double r = Double.valueOf(command.substring(13));

            Client.Record.setCounter(r);

            Refresh.record();

            command = "";

          } else if (command.startsWith("PARAM:")) {
            // 'PARAM:' is 6 characters long, and the rest is one NAME=VALUE pair for setParam.
            setParam(command.substring(6));

            command = "";

          } else if (command.startsWith("LISTENER")) {

            // After the 8-character 'LISTENER', 'ON' plus an address adds that address, and any
            // other 3-character tag plus an address removes it.
            command = command.substring(8);

            if (command.startsWith("ON")) {

              String ipaddress = command.substring(2);

              // The listener list is an HTML string with each address followed by "<br>" and
              // inserted before "</html>". For example, "" plus A becomes "<html>A<br></html>".
              // Each address stands between '>' and "<br>", so one that is part of another is
              // not taken for it.
              if (!listeneripaddress.contains(">" + ipaddress + "<br>")) {
                if (listeneripaddress.isEmpty()) {
                  listeneripaddress = "<html></html>";
                }
                listeneripaddress = listeneripaddress.replace("</html>", ipaddress + "<br></html>");
              }
              // After an address is added, an I0? request is sent over the data channel.
              Server.Data.sendCommand("I0?");
            } else {

              String ipaddress = command.substring(3);

              // Removal example: '<html>A<br>B<br></html>' without A becomes '<html>B<br></html>';
              // removing the last address leaves '<html></html>', which is turned into an empty
              // string.
              listeneripaddress = listeneripaddress.replace(">" + ipaddress + "<br>", ">");
              if (listeneripaddress.equals("<html></html>")) {
                listeneripaddress = "";
              }
              // With no listeners left, the list panel is hidden and the button is deselected.
              if (listeneripaddress.isEmpty()) {
            	listenersPanel.setVisible(false);
                listenersButton.setSelected(false);
              }
            }

            Refresh.listenersButton();

            command = "";

          } else if (command.startsWith("VERSION")) {

            // The text after 'VERSION' is the announced version; a new announcement starts only
            // when none is showing.
            if (announceDisplay.getText().isEmpty()) {
            	new Announce(command.substring(7)).start();
            }

            command = "";

          } else if (command.startsWith("I")) {

            // I0, I1 and I2 status messages are four characters: the tag followed by two hex
            // digits. 'I' followed by anything else drops only the 'I'.
            if (command.length() >= 2) {

              if (command.startsWith("I0")
                      || command.startsWith("I1")
                      || command.startsWith("I2")) {

                if (command.length() >= 4) {

                  if (command.startsWith("I0")) {

                    if (command.startsWith("I0?")) { // bypass config request
                      command = command.substring(3);
                      continue;
                    }

                    int sValue = 0;

                    command = command.substring(2);

                    try {

                      // An invalid hex pair is logged and read as 0.
                      sValue = Integer.parseInt(command.substring(0, 2), 16);

                    } catch (NumberFormatException ex) {

                      Utils.debug("Client: *** ERROR 0 in DrataNoGUI.ProcessData.actionPerformed(): " + ex.getMessage());
                    }

                    command = command.substring(2);

                    // Example: for 'I005', 0x05 has bit 4 set, so VSC is off, and bit 1 set, so
                    // busy is on.
                    if ((sValue & 4) == 0) {
                      Client.Signal.setVSCOn(true);
                    } else {
                      Client.Signal.setVSCOn(false);
                    }
                    if ((sValue & 1) == 0) { // no signal
                      Client.Signal.setBusyOn(false);
                    } else { // signal
                      Client.Signal.setBusyOn(true);
                    }

                    Refresh.busy();

                    continue;

                  } else if (command.startsWith("I1")) {

                    int sValue = 0;

                    command = command.substring(2);

                    try {

                      sValue = Integer.parseInt(command.substring(0, 2), 16);

                    } catch (NumberFormatException ex) {

                      Utils.debug("Client: *** ERROR 1 in DrataNoGUI.ProcessData.actionPerformed(): " + ex.getMessage());
                    }

                    command = command.substring(2);

                    if (Client.LocalData.getReceiver().equals("Icom IC-PCR100") && Client.Bandscope.isOn()) {
                      // disable s-meter display for PCR100 when bandscope on
                      Client.Signal.setSMeter(0);
                    } else {
                      Client.Signal.setSMeter(sValue);
                    }

                    // With no port open or listened to, the meter is forced to 0 whatever the
                    // message said.
                    if (!Server.Port.isOpen() && !Server.Port.isListening()) {
                      Client.Signal.setSMeter(0);
                    }

                    Refresh.SMeter();

                    continue;

                  } else if (command.startsWith("I2")) {

                    command = command.substring(2);

                    // With AFC on, 'FF' raises the frequency by 100 Hz and shows the right arrow,
                    // and '80' lowers it by 100 Hz and shows the left one; other values change
                    // nothing but still refresh the display.
                    if (Client.AFC.isOn()) {

                      if (command.substring(0, 2).equals("FF")) {
                        Client.Frequency.set(Client.Frequency.get() + 100);
                        Client.Signal.setShiftRight(true);
                        Client.Signal.setShiftLeft(false);
                      } else if (command.substring(0, 2).equals("80")) {
                        Client.Frequency.set(Client.Frequency.get() - 100);
                        Client.Signal.setShiftRight(false);
                        Client.Signal.setShiftLeft(true);
                      }
                      Refresh.frequency();
                      Refresh.SMeter();
                      Refresh.shiftRight();
                      Refresh.shiftLeft();

                      // Each such message starts a WaitAFC, which hides the arrows a second later.
                      new WaitAFC().start();
                    }

                    // The two hex digits are dropped whether AFC is on or off.
                    command = command.substring(2);

                  }
                  continue;
                }
              } else {
                command = command.substring(1);
                continue;
              }
            }
          } else if (command.startsWith("G")) {

            if (command.length() >= 2) {

              if (command.startsWith("GD")) {

                if (command.length() >= 4) {

                  command = command.substring(2);

                  // 'GD00' disables the DSP button, the ANF button and the NR knob; any other two
                  // characters enable them.
                  if (command.substring(0, 2).equals("00")) {
                    DSPButton.setEnabled(false);
                    ANFButton.setEnabled(false);
                    NRKnob.setEnabled(false);
                  } else {
                    DSPButton.setEnabled(true);
                    ANFButton.setEnabled(true);
                    NRKnob.setEnabled(true);
                  }

                  command = command.substring(2);

                  continue;
                }
              } else {
                command = command.substring(1);
                continue;
              }
            }
          } else if (command.startsWith("H")) {

            if (command.length() >= 2) {

              if (command.startsWith("H9")) {

                if (command.length() >= 4) {

                  command = command.substring(2);

                  // 'H901' asks for the next scan step; it is acted on only when the scan runs
                  // unpaused and is not waiting after a hit.
                  if (command.startsWith("01")) {

                    // ask for next step

                    if (Client.Scan.isScanning()
                            && !Client.Scan.isPaused()
                            && !Client.Scan.isWaiting()) {

                      Client.Scan.nextStep();
                      Refresh.scan();

                      if (Client.Scan.getMode().equals("BANK")) {
                        Refresh.bank();
                      } else {

                        Client.Frequency.setAngle(Client.Frequency.getAngle() - Long.signum(Client.Scan.getStep()) * frequencyKnob.getStepAngle());
                        frequencyKnob.setAngle(Client.Frequency.getAngle());
                      }

                      Refresh.frequency();
                    }

                  } else if (command.startsWith("10")) {

                    // 'H910' reports a hit during a running, unpaused scan: the frequency may be
                    // stored to memory, and then waitScan holds the scan for the delay.
                    if (Client.Scan.isScanning() && !Client.Scan.isPaused()) {

                      // first store to mem if "write to mem" activated

                      if (Client.Scan.isWriteToMemOn()) {

                        boolean exists = false;
                        int newmem = -1;

                        // This checks slots 0 to 99 of the current bank. It records the first slot
                        // with an empty name and whether any slot already holds the current
                        // frequency.
                        for (int i = 0; i < 100; i++) {
                          if (newmem == -1 && Client.Memories.getMemName(Client.Memories.getCurrentBank(), i).isEmpty()) {
                            newmem = i;
                          }
                          if (Client.Memories.getMemFreq(Client.Memories.getCurrentBank(), i) == Client.Frequency.get()) {
                            exists = true;
                          }
                        }

                        // if empty memory and not in current bank

                        if (!exists) {

                          // When the frequency is not stored yet and no slot is free, the scan
                          // stops.
                          if (newmem == -1) {
                            Client.Scan.stop();
                            Refresh.scan();
                          } else {
                            Client.Memories.setCurrentMem(newmem);

                            // The new memory is named after the formatted frequency and holds
                            // frequency|filter|band|step|att, as the memory editor does.
                            Client.Memories.setMemValues(Client.Memories.getCurrentBank(), Client.Memories.getCurrentMem(),
                                    Utils.decimalFormat(Client.Frequency.get())
                                    + "|" + String.valueOf(Client.Frequency.get())
                                    + "|" + String.valueOf(Client.Filter.get())
                                    + "|" + String.valueOf(Client.Band.get())
                                    + "|" + String.valueOf(Client.Step.getValue())
                                    + "|" + String.valueOf(Client.ATT.isOn()));

                            Refresh.mem();
                          }
                        }
                      }

                      waitScan();

                    }
                  }

                  // The two-character H9 code is consumed for any value, including values not
                  // handled above.
                  command = command.substring(2);

                  continue;
                }
              } else {
                command = command.substring(1);
                continue;
              }
            }
          } else if (command.startsWith("N")) {

            if (command.length() >= 3) {

              if (command.startsWith("NE1")) {

                // An NE1 frame is 37 characters: 3 for the tag, 2 hex digits for the start index
                // and 16 levels of 2 hex digits each.
                if (command.length() >= 37) {

                  command = command.substring(3);

                  bandscopedata = true;

                  int start = 0;

                  try {
                    // start index

                    start = Integer.parseInt(command.substring(0, 2), 16);

                  } catch (NumberFormatException ex) {
                    Utils.debug("Client: *** ERROR 2 in DrataNoGUI.ProcessData.actionPerformed(): " + ex.getMessage());
                  }

                  command = command.substring(2);

                  // 16 levels in 2 char

                  double[] v = new double[16];

                  for (int i = 0; i < 16; i++) {

                    v[i] = 0;

                    try {
                      // Levels are scaled by 1/256: 'C0' (192) becomes 0.75.
                      v[i] = Integer.parseInt(command.substring(0, 2), 16) / 256.0;
                    } catch (NumberFormatException ex) {
                      Utils.debug("Client: *** ERROR 3 in DrataNoGUI.ProcessData.actionPerformed(): " + ex.getMessage());
                    }

                    command = command.substring(2);
                  }

                  // The 16 values are stored from the start index onward: a start of '10' stores
                  // them from index 16.
                  Client.Bandscope.setData(start, v);

                  // The panel is redrawn for each frame while a port is open or listened to and
                  // the bandscope is on.
                  if ((Server.Port.isOpen() || Server.Port.isListening()) && Client.Bandscope.isOn()) {
                    refreshBandscopePanel();
                  } else {
                    clearBandScopePanel();
                  }

                  continue;
                }
              } else {
                command = command.substring(1);
                continue;
              }
            }
          } else {
            command = command.substring(1);
            continue;
          }
          // Reached only when a known prefix lacks enough characters; the remainder stays in
          // command for the next event.
          break;
        }

        processing = false;
      }
    }
  }

  // audio process

  private ProcessAudio processAudio;

  /**
   * Runs on each audio event and redraws or clears the AF graph.
   */
  private class ProcessAudio implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent ae) {

      // && binds tighter than ||, so the graph is cleared when the port is neither open nor
      // listened to, or when the AF graph is off.
      if (!Server.Port.isOpen() && !Server.Port.isListening() || !Client.AFSignal.isOn()) {
        clearAFSignalPanel();
      } else {
        refreshAFSignalPanel();
      }
    }
  }

  /**
   * Starts listening on a port: it registers the data listener, opens the port for listening and
   * then opens audio; a failure undoes the steps already taken.
   */
  private class ListenOn extends Thread {

    @Override
    public void run() {

      opening = true;

      setCursor(new Cursor(Cursor.WAIT_CURSOR));
      // The data listener is registered before the port opens and removed again if opening fails;
      // the audio listener follows the same pattern.
      processData = new ProcessData();
      Server.Data.addListener(processData);
      if (Server.Port.openListen().equals("OK")) {
        processAudio = new ProcessAudio();
        Server.Audio.addListener(processAudio);
        if (Server.Audio.openListen().equals("OK")) {
          // Status 3 means listening; PowerOn uses 4 for an open port.
          powerButton.setStatus(3);
          receiverButton.setSelected(false); // disable receiver even if selected ...
          receiverButton.setEnabled(false);
          loginButton.setEnabled(false);
          portsPanel.setVisible(false);
          // Controls are deactivated while listening, and the listened port's configuration is
          // loaded.
          enableControls(false);
          new ProcessSpectrogram().start();
          loadConfigListen();
          Client.Frequency.set(Client.Frequency.get());
        } else {
          Server.Audio.removeListener(processAudio);
          Server.Data.removeListener(processData);
          Server.Port.closeListen();
        }
      } else {
        Server.Data.removeListener(processData);
      }
      setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

      opening = false;
    }
  }

  /**
   * Stops listening: it removes both listeners before closing the streams, clears the graphs and
   * signal flags, reactivates the controls and reloads the user's own configuration.
   */
  private class ListenOff extends Thread {

    @Override
    public void run() {

      closing = true;

      setCursor(new Cursor(Cursor.WAIT_CURSOR));
      Server.Audio.removeListener(processAudio);
      Server.Data.removeListener(processData);
      clearAFSignalPanel();
      clearSpectrogramPanel();
      Server.Audio.closeListen();
      clearBandScopePanel();
      Client.Signal.setSMeter(0);
      Client.Signal.setBusyOn(false);
      Client.Signal.setVSCOn(false);
      Client.Signal.setShiftRight(false);
      Client.Signal.setShiftLeft(false);
      Server.Port.closeListen();
      enableControls(true);
      receiverButton.setEnabled(true);
      loginButton.setEnabled(true);
      powerButton.setStatus(1);
      // loadConfig replaces the listened port's settings that ListenOn loaded.
      loadConfig();
      setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

      closing = false;
    }
  }

  /**
   * Thread that closes the receiver connection
   */
  private class PowerOff extends Thread {

    @Override
    public void run() {

      // The closing flag blocks the power button and the Clock's status update while this runs.
      closing = true;

      setCursor(new Cursor(Cursor.WAIT_CURSOR));
      // A recording or scan is stopped before the port closes.
      if (Client.Record.isRecording()) {
        Client.Record.stop();
      }
      if (Client.Scan.isScanning()) {
        Client.Scan.stop();
      }
      // Removing the listeners first stops data and audio events from reaching ProcessData and
      // ProcessAudio before the panels are cleared.
      Server.Audio.removeListener(processAudio);
      Server.Data.removeListener(processData);
      clearAFSignalPanel();
      clearSpectrogramPanel();
      Server.Audio.close();
      clearBandScopePanel();
      Client.Signal.setSMeter(0);
      Client.Signal.setBusyOn(false);
      Client.Signal.setVSCOn(false);
      Client.Signal.setShiftRight(false);
      Client.Signal.setShiftLeft(false);
      Server.Port.close();
      // The listeners belonged to the closed session, so the address list is emptied and hidden.
      listeneripaddress = "";
      listenersPanel.setVisible(false);
      Refresh.frequency();
      Refresh.SMeter();
      Refresh.busy();
      Refresh.shiftRight();
      Refresh.shiftLeft();
      Refresh.record();
      Refresh.scan();
      Refresh.band();
      Refresh.listenersButton();
      receiverButton.setEnabled(true);
      loginButton.setEnabled(true);
      // Status 0 means the port is free; the Clock thread checks again on its next pass.
      powerButton.setStatus(0);
      setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

      closing = false;
    }
  }

  /**
   * Thread that opens the receiver connection
   */
  private class PowerOn extends Thread {

    @Override
    public void run() {

      // Opens the port and audio in the same order as ListenOn; on success every current setting
      // is sent to the receiver.
      opening = true;

      setCursor(new Cursor(Cursor.WAIT_CURSOR));
      processData = new ProcessData();
      Server.Data.addListener(processData);
      if (Server.Port.open().equals("OK")) {
        processAudio = new ProcessAudio();
        Server.Audio.addListener(processAudio);
        if (Server.Audio.open().equals("OK")) {
          // Status 4 means the port is open. The receiver button is deselected and disabled, so
          // the port cannot be switched while open.
          powerButton.setStatus(4);
          receiverButton.setSelected(false); // disable receiver even if selected ...
          receiverButton.setEnabled(false);
          loginButton.setEnabled(false);
          portsPanel.setVisible(false);
          new ProcessSpectrogram().start();
          // After the receiver status is cleared, each current client setting is sent to the
          // receiver.
          Receiver.clearStatus();
          Receiver.setFrequency();
          Receiver.setIFShift();
          Receiver.setBandscope();
          Receiver.setAFGain();
          Receiver.setSquelch();
          Receiver.setVSC();
          Receiver.setNB();
          Receiver.setATT();
          Receiver.setAGC();
          Receiver.setDSP();
          Refresh.frequency();
          Client.Frequency.set(Client.Frequency.get());
        } else {
          Server.Audio.removeListener(processAudio);
          Server.Data.removeListener(processData);
          Server.Port.close();
        }
      } else {
        Server.Data.removeListener(processData);
      }
      setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

      opening = false;
    }
  }

    // ---------------------------------------------------------------------------------------------
    // keyboard
    // ---------------------------------------------------------------------------------------------
    class KeyDispatcher implements KeyEventDispatcher {

        /**
         * True while a frequency is being typed; the display shows the partial value in gray.
         */
        boolean editing = false;
        /**
         * The typed frequency: whole MHz digits before the decimal key, and a value in Hz after
         * it.
         */
        long editingfreq = 0;
        /**
         * -1 while typing the integer part; after the decimal key, the place value of the next
         * digit, starting at 100000.
         */
        int editingdecimaldigit = 0;

        /**
         * Runs before any component sees the key. It returns false, letting the key through, when
         * an editor field has focus, while listening or in another window; otherwise it consumes
         * pressed, typed and released events alike and acts only on presses.
         */
        public boolean dispatchKeyEvent(KeyEvent e) {

            if (stepField.hasFocus()) {
                return false;
            }
            if (bankDescription.hasFocus()) {
                return false;
            }
            if (memDescription.hasFocus()) {
                return false;
            }
            if (scanFromFreqField.hasFocus()) {
                return false;
            }
            if (scanToFreqField.hasFocus()) {
                return false;
            }
            if (scanFromBankField.hasFocus()) {
                return false;
            }
            if (scanToBankField.hasFocus()) {
                return false;
            }
            if (equDescription.hasFocus()) {
                return false;
            }
            if (Server.Audio.isListening()) {
                return false;
            }

            String frameName;
            // Only the main frame, named mainFrame or frame0, is handled; dialogs get their keys
            // as usual.
            frameName = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow().getName();

            if (!frameName.equals("mainFrame") && !frameName.equals("frame0")) {
                return false;
            }

            if (e.getID() == KeyEvent.KEY_PRESSED) {

                switch (e.getKeyCode()) {

                    // ---------------------------------------------------------------------------------
                    case KeyEvent.VK_ESCAPE:
                        // ---------------------------------------------------------------------------------
                        if (editing) {
                            // Escape drops the typed value, and Refresh.frequency restores the
                            // real frequency and its colour.
                            if (Client.Scan.isScanning() || Client.Scan.isPaused()) {
                                Client.Scan.stop();
                                Refresh.scan();
                            }
                            Refresh.frequency();
                            Refresh.SMeter();
                            editing = false;
                        }
                        break;

                    // ---------------------------------------------------------------------------------
                    case KeyEvent.VK_UP:
                        // ---------------------------------------------------------------------------------
                        stepKnob.moveClockWise();
                        break;

                    // ---------------------------------------------------------------------------------
                    case KeyEvent.VK_DOWN:
                        // ---------------------------------------------------------------------------------
                        stepKnob.moveCounterClockWise();
                        break;

                    // ---------------------------------------------------------------------------------
                    case KeyEvent.VK_DECIMAL:
                    case KeyEvent.VK_COMMA:
                    case KeyEvent.VK_PERIOD:
                        // ---------------------------------------------------------------------------------
                        if (editing) {
                            if (editingdecimaldigit == -1) {
                                if (Client.Scan.isScanning() || Client.Scan.isPaused()) {
                                    Client.Scan.stop();
                                    Refresh.scan();
                                }
                            }
                        }

                        // The decimal key turns the typed whole number into MHz: 145 becomes
                        // 145,000,000, and the next digit counts in 100,000s. A zero entry is
                        // ignored.
                        if (editingfreq <= 0) {
                            break;
                        }
                        // Values above the maximum in whole MHz are rejected: 1,299,999,000 /
                        // 1,000,000 = 1299 in long division.
                        if (editingfreq > Client.Frequency.getMaxFrequency() / 1000000) {
                            break;
                        }
                        // the typed value becomes the MHz part; following digits fill the decimals
                        editingfreq *= 1000000L;
                        frequencyDisplay.setText(Utils.decimalFormat(editingfreq));
                        editingdecimaldigit = 100000;
                        break;

                    // ---------------------------------------------------------------------------------
                    case KeyEvent.VK_MINUS:
                    case KeyEvent.VK_SUBTRACT:
                        // ---------------------------------------------------------------------------------
                        AFGainKnob.moveCounterClockWise();
                        break;

                    // ---------------------------------------------------------------------------------
                    case KeyEvent.VK_ADD:
                    case KeyEvent.VK_PLUS:
                        // ---------------------------------------------------------------------------------
                        AFGainKnob.moveClockWise();
                        break;

                    // ---------------------------------------------------------------------------------
                    case KeyEvent.VK_LEFT:
                        // ---------------------------------------------------------------------------------
                        if (!editing && (Client.Scan.isScanning() || Client.Scan.isPaused())) {
                            Client.Scan.stop();
                            Refresh.scan();
                        }
                        // Left and Right turn the frequency knob; they stop a scan only when no
                        // frequency is being typed.
                        frequencyKnob.moveCounterClockWise();
                        break;

                    // ---------------------------------------------------------------------------------
                    case KeyEvent.VK_RIGHT:
                        // ---------------------------------------------------------------------------------
                        if (!editing && (Client.Scan.isScanning() || Client.Scan.isPaused())) {
                            Client.Scan.stop();
                            Refresh.scan();
                        }
                        frequencyKnob.moveClockWise();
                        break;

                    // ---------------------------------------------------------------------------------
                    case KeyEvent.VK_PAGE_UP:
                        // ---------------------------------------------------------------------------------
                        if (Client.Scan.isScanning() || Client.Scan.isPaused()) {
                            Client.Scan.stop();
                            Refresh.scan();
                        }
                        // PageUp and PageDown turn the memory knob, and Home and End turn the bank
                        // knob, each stopping any scan first.
                        memKnob.moveClockWise();
                        break;

                    // ---------------------------------------------------------------------------------
                    case KeyEvent.VK_PAGE_DOWN:
                        // ---------------------------------------------------------------------------------
                        if (Client.Scan.isScanning() || Client.Scan.isPaused()) {
                            Client.Scan.stop();
                            Refresh.scan();
                        }
                        memKnob.moveCounterClockWise();
                        break;

                    // ---------------------------------------------------------------------------------
                    case KeyEvent.VK_HOME:
                        // ---------------------------------------------------------------------------------
                        if (Client.Scan.isScanning() || Client.Scan.isPaused()) {
                            Client.Scan.stop();
                            Refresh.scan();
                        }
                        bankKnob.moveClockWise();
                        break;

                    // ---------------------------------------------------------------------------------
                    case KeyEvent.VK_END:
                        // ---------------------------------------------------------------------------------
                        if (Client.Scan.isScanning() || Client.Scan.isPaused()) {
                            Client.Scan.stop();
                            Refresh.scan();
                        }
                        bankKnob.moveCounterClockWise();
                        break;

                    // ---------------------------------------------------------------------------------
                    case KeyEvent.VK_BACK_SPACE:
                        // ---------------------------------------------------------------------------------
                        if (editing) {
                            if (Client.Scan.isScanning() || Client.Scan.isPaused()) {
                                Client.Scan.stop();
                                Refresh.scan();
                            }
                            // In the integer part, backspace removes the last digit: 145 becomes
                            // 14.
                            if (editingdecimaldigit == -1) {
                                editingfreq = editingfreq / 10;
                            } else {
                                // This steps the place value back up and subtracts the digit found
                                // at that position. For example, 145800000 with place 10000 gives
                                // place 100000, n = 9 - 6 = 3, digit "8", result 145000000. After
                                // six decimals the place is 0 and steps back to 1. A place of
                                // 100000 means no decimals are typed, so backspace never returns
                                // to the MHz part.
                                if (editingdecimaldigit < 100000) {
                                    editingdecimaldigit = Math.max(1, 10 * editingdecimaldigit);
                                    String s = String.valueOf(editingfreq);
                                    int n = s.length() - String.valueOf(editingdecimaldigit).length();
                                    editingfreq = editingfreq - (editingdecimaldigit * Integer.valueOf(s.substring(n, n + 1)));
                                }
                            }
                            frequencyDisplay.setText(Utils.decimalFormat(editingfreq));
                        }
                        break;

                    // ---------------------------------------------------------------------------------
                    case KeyEvent.VK_ENTER:
                        // ---------------------------------------------------------------------------------
                        if (editing) {
                            if (Client.Scan.isScanning() || Client.Scan.isPaused()) {
                                Client.Scan.stop();
                                Refresh.scan();
                            }
                            // Out-of-range input is discarded, and in either case the display
                            // returns to the real frequency. Without the decimal key, typing 145
                            // and then Enter tunes to 145 Hz.
                            if ((editingfreq <= Client.Frequency.getMaxFrequency()) && editingfreq > 0) {
                                Client.Frequency.set(editingfreq);
                            }
                            Refresh.frequency();
                            Refresh.SMeter();
                            editing = false;
                        }
                        break;

                    // ---------------------------------------------------------------------------------
                    case KeyEvent.VK_0:
                    case KeyEvent.VK_1:
                    case KeyEvent.VK_2:
                    case KeyEvent.VK_3:
                    case KeyEvent.VK_4:
                    case KeyEvent.VK_5:
                    case KeyEvent.VK_6:
                    case KeyEvent.VK_7:
                    case KeyEvent.VK_8:
                    case KeyEvent.VK_9:
                        // ---------------------------------------------------------------------------------
                        if (Client.Scan.isScanning() || Client.Scan.isPaused()) {
                            Client.Scan.stop();
                            Refresh.scan();
                        }
                        // The first digit starts a new entry at 0 in the integer part.
                        if (!editing) {
                            editingfreq = 0L;
                            editingdecimaldigit = -1;
                            frequencyDisplay.setForeground(Color.gray);
                            editing = true;
                        }
                        if (editingdecimaldigit == -1) {
                            // Example: typing 1, 4 and 5 gives 145; after the decimal key, 8 and
                            // then 7 add 800,000 and 70,000, giving 145,870,000.
                            editingfreq = 10 * editingfreq + (e.getKeyCode() - KeyEvent.VK_0);
                        } else {
                            // After six decimals the place value is 0, so further digits add
                            // nothing.
                            editingfreq = editingfreq + (editingdecimaldigit * (e.getKeyCode() - KeyEvent.VK_0));
                            editingdecimaldigit = editingdecimaldigit / 10;
                        }
                        frequencyDisplay.setText(Utils.decimalFormat(editingfreq));
                        break;

                    // ---------------------------------------------------------------------------------
                    case KeyEvent.VK_NUMPAD0:
                    case KeyEvent.VK_NUMPAD1:
                    case KeyEvent.VK_NUMPAD2:
                    case KeyEvent.VK_NUMPAD3:
                    case KeyEvent.VK_NUMPAD4:
                    case KeyEvent.VK_NUMPAD5:
                    case KeyEvent.VK_NUMPAD6:
                    case KeyEvent.VK_NUMPAD7:
                    case KeyEvent.VK_NUMPAD8:
                    case KeyEvent.VK_NUMPAD9:
                        // ---------------------------------------------------------------------------------
                        if (Client.Scan.isScanning() || Client.Scan.isPaused()) {
                            Client.Scan.stop();
                            Refresh.scan();
                        }
                        if (!editing) {
                            editingfreq = 0L;
                            editingdecimaldigit = -1;
                            frequencyDisplay.setForeground(Color.gray);
                            editing = true;
                        }
                        if (editingdecimaldigit == -1) {
                            editingfreq = 10 * editingfreq + (e.getKeyCode() - KeyEvent.VK_NUMPAD0);
                        } else {
                            editingfreq = editingfreq + (editingdecimaldigit * (e.getKeyCode() - KeyEvent.VK_NUMPAD0));
                            editingdecimaldigit = editingdecimaldigit / 10;
                        }
                        frequencyDisplay.setText(Utils.decimalFormat(editingfreq));
                        break;

                    // ---------------------------------------------------------------------------------
                    default:
                        // ---------------------------------------------------------------------------------
                        // hidden commands on Shift+Ctrl
                        if ((e.getModifiersEx() & (KeyEvent.SHIFT_DOWN_MASK | KeyEvent.CTRL_DOWN_MASK)) == (KeyEvent.SHIFT_DOWN_MASK | KeyEvent.CTRL_DOWN_MASK)) {
                            // Shift+Ctrl+C opens the direct command dialog, Shift+Ctrl+T toggles
                            // the Utils timer, and Shift+Ctrl+G sends GHOST on the command stream,
                            // ignoring any error.
                            if (e.getKeyCode() == KeyEvent.VK_C) {
                                DirectCommandBox directCommandBox = new DirectCommandBox(new JFrame(), true);
                                directCommandBox.setLocationRelativeTo(null);
                                directCommandBox.setVisible(true);
                            } else if (e.getKeyCode() == KeyEvent.VK_T) {
                                Utils.setTimer(!Utils.isTimerOn());
                            } else if (e.getKeyCode() == KeyEvent.VK_G) {
                                try {
                                    Server.Servlet.getCommStream().send("GHOST");
                                } catch (Throwable ex) {
                                }
                            }
                        }
                }
                return true;
            }
            return true;
        }
    } // KeyDispatcher
    // ---------------------------------------------------------------------------------------------

    private class Announce extends Thread {

        String newver = "";

        // ---------------------------------------------------------------------------------
        private Announce(String ver) {
            newver = ver;
        }

        // ---------------------------------------------------------------------------------
        @Override
        public void run() {
            // The text holds the version and a web address, and its HTML line breaks set the
            // layout below the info lines.
            announceDisplay.setText("<html>New version: " + newver + "<br><br><br>http://radio-client.example</html>");
            // slide the displays up to show the announcement, then back down
            for (int i = 0; i < 90; i++) {
                dateDisplay.setLocation(dateDisplay.getX(), dateDisplay.getY() - 1);
                stationDisplay.setLocation(stationDisplay.getX(), stationDisplay.getY() - 1);
                receiverDisplay.setLocation(receiverDisplay.getX(), receiverDisplay.getY() - 1);
                antennaDisplay.setLocation(antennaDisplay.getX(), antennaDisplay.getY() - 1);
                announceDisplay.setLocation(announceDisplay.getX(), announceDisplay.getY() - 1);
                sleepn(10);
            }
            // Each slide takes 90 steps of 10 ms, about 0.9 s, and the text stays up for 5 s
            // before sliding back.
            sleepn(5000);
            for (int i = 0; i < 90; i++) {
                dateDisplay.setLocation(dateDisplay.getX(), dateDisplay.getY() + 1);
                stationDisplay.setLocation(stationDisplay.getX(), stationDisplay.getY() + 1);
                receiverDisplay.setLocation(receiverDisplay.getX(), receiverDisplay.getY() + 1);
                antennaDisplay.setLocation(antennaDisplay.getX(), antennaDisplay.getY() + 1);
                announceDisplay.setLocation(announceDisplay.getX(), announceDisplay.getY() + 1);
                sleepn(10);
            }
            // Emptying the text marks the announcement as finished for ProcessData's VERSION
            // check.
            announceDisplay.setText("");
        }
    }

    /**
     * Loops once a second for the life of the application. Each pass updates the UTC clock,
     * handles the login, sets the power button from the port state, chooses the listeners button's
     * text, resends wide bandscope spans and clears a stale bandscope.
     */
    private class Clock extends Thread {
        // ---------------------------------------------------------------------------------

        @Override
        public void run() {
            int t0;
            // -1 forces the date to be written on the first pass.
            t0 = -1;
            // The login dialog is offered only once per run.
            boolean askforuser = true;
            String portstatus;
            int l_level;
            int u_level;

            bandscopedata = false;

            while (true) {

                Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));

                // The date is rebuilt only when the UTC minute changes.
                if (t0 != utc.get(Calendar.MINUTE)) {
                    t0 = utc.get(Calendar.MINUTE);

                    int d = utc.get(Calendar.DAY_OF_WEEK);
                    // Calendar numbers Sunday as 1, so day d takes characters 3(d − 1) to 3d: d =
                    // 4 gives 'Wed'.
                    String s = "SunMonTueWedThuFriSat".substring(3 * (d - 1), 3 * d);

                    s = s + " ";
                    s = s + String.format("%02d", utc.get(Calendar.DAY_OF_MONTH));
                    s = s + "-";
                    // Calendar months start at 0, hence the + 1. The text reads day of week,
                    // DD-MM-YYYY, HH:MM and UTC.
                    s = s + String.format("%02d", utc.get(Calendar.MONTH) + 1);
                    s = s + "-";
                    s = s + String.format("%04d", utc.get(Calendar.YEAR));
                    s = s + " ";
                    s = s + String.format("%02d", utc.get(Calendar.HOUR_OF_DAY));
                    s = s + ":";
                    s = s + String.format("%02d", utc.get(Calendar.MINUTE));
                    s = s + " " + "UTC";

                    dateDisplay.setText(s);
                }

                // An unregistered user with no name, outside a LOCAL app, gets status 2, so the
                // power button does nothing, and is shown the login dialog once.
                if (!Server.Config.getRegisteredUser() && Server.Config.getUserName().isEmpty() && !Server.Servlet.getAppType().equals("LOCAL")) {
                    powerButton.setStatus(2);
                    if (askforuser) {
                        loginButtonActionPerformed(null);
                        askforuser = false;
                    }
                } else {
                    if (!(opening || closing || loading)) {

                        // The listener level defaults to the largest int, so with no listener the
                        // force-close test below fails.
                        l_level = Integer.MAX_VALUE;

                        // the following logic sets the power button status based on the port status
                        if (!(Server.Port.isOpen() || Server.Port.isListening())) {
                            // The port is queried only when this client neither has it open nor is
                            // listening to it.
                            portstatus = Server.Port.check();
                            if (portstatus.equals("FREE")) {
                                // port is free
                                powerButton.setStatus(0);
                            } else if (portstatus.startsWith("LISTEN")) {
                                // port has a listener; an optional level follows the tag
                                powerButton.setStatus(1);
                                // The tag LISTEN is 6 characters long, and a number after it is
                                // the listener's level: 'LISTEN1' gives 1.
                                if (portstatus.length() > 6) {
                                    l_level = Integer.valueOf(portstatus.substring(6));
                                }
                            } else {
                                // port is in use
                                powerButton.setStatus(2);
                            }
                        } else if (Server.Port.isListening()) {
                            // listening on the port
                            powerButton.setStatus(3);
                        } else {
                            // port open
                            powerButton.setStatus(4);
                        }

                        // the following logic enables the listeners button based on user level
                        u_level = Integer.valueOf("0" + Server.Config.getUserLevel());
                        // The '0' prefix above makes an empty user level parse as 0 and '2' as 2.
                        // A level-2 user facing a listener below level 2 gets the FORCE CLOSE
                        // button.
                        if (u_level == 2 && l_level < 2) {
                            // forceable listener --> force close
                            listenersButton.setText("FORCE CLOSE");
                            listenersButton.setVisible(true);
                        } else {
                            listenersButton.setText("LISTENERS");
                            listenersButton.setVisible(!listeneripaddress.isEmpty());
                        }

                    }

                }

                // Spans of 2000 and above are sent to the receiver again on every pass.
                if (Client.Bandscope.isOn() && Client.Bandscope.getSpanValue() >= 2000) {
                    Receiver.setBandscope();
                }

                // Each NE1 frame sets bandscopedata and this pass clears it, so a second without a
                // frame clears the bandscope; a blocked frequency clears it as well.
                if (bandscopedata && !Client.Frequency.isBlocked(Client.Frequency.get())) {
                    if ((Server.Port.isOpen() || Server.Port.isListening()) && Client.Bandscope.isOn()) {
                        refreshBandscopePanel();
                    }
                } else {
                    clearBandScopePanel();
                }
                bandscopedata = false;
                sleepn(1000);
            }
        }
    } // Clock

    /**
     * Starts an add-on on its own thread by calling its static main method.
     */
    private class LoadAddon extends Thread {

        String addonURL;

        public LoadAddon(String addonURL) {
            this.addonURL = addonURL;
        }

        @Override
        public void run() {
            try {

                // Same class-name rule as createAddonsPanel: 'Foo.jar' gives 'Foo.Foo'.
                String addonClassName = addonURL.substring(addonURL.lastIndexOf("/") + 1).replace(".jar", "");
                addonClassName = addonClassName + "." + addonClassName;

                Class addonClass;

                if (Server.Servlet.getAppType().equals("LOCAL")) {
                    URLClassLoader loader = new URLClassLoader(new URL[] { new URL(addonURL) });
                    addonClass = Class.forName(addonClassName, true, loader);
                } else {
                    addonClass = Class.forName(addonClassName);
                }

                // The add-on must have a public static main(String[]).
                Method addonMethod = addonClass.getMethod("main", new Class[]{String[].class});
                // The cast to Object passes the array as a single argument instead of spreading it
                // as varargs, so main receives a one-element array holding null.
                addonMethod.invoke(null, (Object) new String[1]);

            } catch (Throwable ex) {
                // Any failure goes to the debug log only; the user sees no message.
                Utils.debug("Client: *** ERROR in DrataNoGUI.loadAddon.run(): " + ex.getMessage());
            }
        }
    }
}
