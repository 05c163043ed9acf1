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

/**
 * Fixed-size receiver front panel: every control sits at absolute pixel bounds over one background
 * image, so nothing reflows when fonts or texts change. Most controls live in static fields and
 * are reassigned each time initComponents runs. A second instance would repoint those fields at
 * its own controls while the first panel's controls stay on screen.
 */
public class DrataNoGUI extends javax.swing.JPanel
{
    /**
     * These three panels and the window controls are instance fields, while almost every other
     * control is static. Only the static ones can be reached from a static context.
     */
    private javax.swing.JPanel bandScopePanel;
    private javax.swing.JPanel AFSignalPanel;
    
    private static mycontrols.jcBigKnob frequencyKnob;

    private static mycontrols.jcSmallToggleButton AGCButton;
    private static mycontrols.jcSmallToggleButton AMButton;
    private static mycontrols.jcSmallToggleButton ANFButton;
    private static mycontrols.jcSmallToggleButton ATTButton;
    private static mycontrols.jcSmallToggleButton AFCButton;
    private static mycontrols.jcSmallKnob AFGainKnob;
    private static javax.swing.JLabel AFSignalCursorDisplay;
    private static javax.swing.JLabel announceDisplay;
    private javax.swing.JPanel announcePanel;
    private static javax.swing.JLabel antennaDisplay;
    private static javax.swing.JLabel bandDisplay;
    private static javax.swing.JLabel bandFilterDisplay;
    private static javax.swing.JLabel bandScopeCursorDisplay;
    private static javax.swing.JLabel bankDisplay;
    private static mycontrols.jcSmallKnob bankKnob;
    private static javax.swing.JLabel bankLabel;
    private static mycontrols.jcSmallToggleButton bankSetButton;
    private static javax.swing.JLabel bandScopeSpanDisplay;
    private static mycontrols.jcSmallKnob bandScopeSpanKnob;
    private static javax.swing.JLabel bandScopeSpanLabel;
    private javax.swing.JLabel background;
    private static javax.swing.JLabel busyDisplay;
    private static mycontrols.jcSmallButton centerButton;
    private static javax.swing.JLabel dateDisplay;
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
    private mycontrols.jcVerySmallButton equ0dBButton;
    private static mycontrols.jcSmallToggleButton equalizerButton;
    private javax.swing.JLabel equFreqLabel;
    private static mycontrols.jcSmallKnob equProfileKnob;
    private static mycontrols.jcSmallToggleButton equProfileSetButton;
    private static javax.swing.JLabel equProfileLabel;
    private static javax.swing.JLabel equProfileDisplay;
    private static mycontrols.jcSmallButton filesButton;
    private static mycontrols.jcSmallToggleButton filter0Button;
    private static mycontrols.jcSmallToggleButton filter1Button;
    private static mycontrols.jcSmallToggleButton filter2Button;
    private static mycontrols.jcSmallToggleButton filter3Button;
    private static mycontrols.jcSmallToggleButton filter4Button;
    private static javax.swing.JLabel filterDisplay;
    private static javax.swing.JLabel freqLeftDisplay;
    private static javax.swing.JLabel freqRightDisplay;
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
    private static mycontrols.jcPowerButton powerButton;
    private static javax.swing.JLabel recordDisplay;
    private static javax.swing.JLabel recordLabel;
    private static mycontrols.jcVerySmallToggleButton recordPauseButton;
    private static mycontrols.jcVerySmallToggleButton recordStartButton;
    private javax.swing.JLabel dummyLabel;
    /**
     * sMeter00 to sMeter25 form one bar of 26 equal segments. The two-digit suffix is the
     * segment's position from the left, lowest first.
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
    private javax.swing.JLabel closeButton;
    private javax.swing.JLabel debugClickArea;
    /**
     * digitPanel0 to digitPanel9 are transparent hit areas laid over single digits of
     * frequencyDisplay, numbered from the right: digitPanel0 is the rightmost digit and
     * digitPanel9 the leftmost. frequencyDisplay is added before them and so is painted above
     * them. It registers no mouse listener, so clicks and wheel turns over a digit still reach
     * that digit's panel.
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
    private javax.swing.JLabel minButton;
    private mycontrols.jcBigToggleButton addonsButton;
    private static mycontrols.jcBigButton helpButton;
    private static mycontrols.jcBigButton loginButton;
    private static mycontrols.jcBigToggleButton listenersButton;
    private mycontrols.jcBigButton optionsButton;
    private mycontrols.jcBigToggleButton receiverButton;
    
    /**
     * Builds every control, wires each listener to a handler method of this class, and places each
     * control with setBounds. The order of the add calls is the stacking order. Swing paints the
     * first-added child on top and the last-added at the bottom, so the background image must stay
     * the final add. Like any Swing construction this belongs on the event dispatch thread. Static
     * fields read before this runs are still null.
     */
    private void initComponents()
    {
        // Every component is created before any is configured. Each later block can therefore
        // refer to any field, and a handler fired during setup finds all fields already set.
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

        // Style 0 is Font.PLAIN. The minimum, maximum and preferred sizes all equal the background
        // image's 843 x 671. A container that honours these sizes keeps the panel exactly the size
        // of the art.
        setFont(new java.awt.Font("SansSerif", 0, 11));
        setMaximumSize(new java.awt.Dimension(843, 671));
        setMinimumSize(new java.awt.Dimension(843, 671));
        setName("Form");
        // The panel paints no background of its own; the background label added last fills the
        // area.
        setOpaque(false);
        setPreferredSize(new java.awt.Dimension(843, 671));
        // Null layout: each child's position and size come only from its own setBounds call. A
        // child added without setBounds stays 0 x 0 and never shows. Changing one control's size
        // never moves its neighbours, so overlaps must be avoided by hand.
        setLayout(null);

        frequencyKnob.setName("frequencyKnob");
        // The frequency knob reports two separate events: a mouse click on it and its own action
        // when it is turned. A click needs a press and release without movement in between, so a
        // drag that turns the knob is not usually also seen as a click.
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
        // Added first, so the frequency knob is the topmost child and is drawn over anything
        // placed later inside its 100 x 100 square.
        frequencyKnob.setBounds(386, 33, 100, 100);

        // memKnob, bankKnob and equProfileKnob share the same set-up: a maximum of 99 and a step
        // value of 1.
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

        // These group layouts hold no child components. They only make the control report a
        // preferred size, here 36 x 36, with a minimum of 0. Under the parent's null layout the
        // drawn size still comes from setBounds alone, so when resizing a control, keep both
        // numbers equal or its preferred and real sizes disagree.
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
        // The knob row at y 176 (32, 91, 150, 209, 268, 327) pairs with the button row at y 230
        // (25, 84, 143, 202, 261, 320), both at a 59 px pitch. Each knob sits 7 px right of its
        // button's left edge, which centres the 36 px knob over the 50 px button: 25 + (50 - 36) /
        // 2 = 32. The pairs are AF gain with MUTE, squelch with MON, IF shift with CENTER, then
        // step, bank and mem each with its SET.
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
        // The start value is set before the listener is attached, so no handler receives it as a
        // turn of the knob.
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

        stepKnob.setName("stepKnob");
        // stepKnob, scanDelayKnob, bandScopeSpanKnob, spectrogramSamplingKnob and NRKnob each set
        // their own step angle (12, 25, 25, 30 and 22). The remaining knobs keep the control's
        // default.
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

        // An unknown family name falls back to the Dialog logical font. On a machine without
        // Helvetica Neue OTS, every caption using it renders in Dialog at the same point size.
        // Widths tuned to the intended face may then clip or shift text.
        bandScopeButton.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        bandScopeButton.setName("bandScopeButton");
        // The caption ON is shared with AFSignalButton, spectrogramButton, DSPButton and
        // equalizerButton. Only the component name and field tell these apart.
        bandScopeButton.setText("ON");
        bandScopeButton.addActionPerformedListener(new mycontrols.jcSmallToggleButton.ActionPerformedListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                bandScopeButtonActionPerformed(evt);
            }
        });
        add(bandScopeButton);
        // The section buttons sit right of their 512 px panels, which end at x 530: band scope ON
        // at x 551, y 295, with the AF signal and spectrogram buttons in the same x 551 column
        // beside their own panels.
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

        // Mode buttons form a 2 x 3 block. AM, LSB and USB sit in column x 380 and CW, FM and WFM
        // in column x 440, on rows y 160, 195 and 230, 35 px apart.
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

        // Filter buttons are indexed by bandwidth, narrowest first: 2.8, 6, 15, 50 and 230 kHz.
        // They stack down column x 505 from y 90 in 35 px steps (90, 125, 160, 195, 230). filter4
        // is therefore the bottom one even though it is set up first.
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

        // The x 565 column holds VSC, AFC, NB, ATT and AGC from top to bottom, on the same 35 px
        // rows as the filter column beside it.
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

        // Big buttons are 102 x 24 and form a two-column grid at x 622 and 726, a 2 px gap after
        // 622 + 102. ADD ONS and OPTIONS sit on row 160, RECEIVER and USER on 195, HELP and ABOUT
        // on 230. LISTENERS sits apart at (509, 55).
        loginButton.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        loginButton.setName("loginButton");
        // The visible caption is USER, but the field, component name and handler all use login.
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

        // The noise reduction knob tops out at 15, not 99 like the memory, bank and profile
        // selectors.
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
        // The power button acts on mousePressed. It triggers the moment the button goes down, even
        // if the pointer is then dragged off before release. Unlike the other controls it
        // registers no action listener.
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

        // The leading slash makes getResource search from the classpath root instead of this
        // class's package. A missing file gives a null URL, and the ImageIcon constructor then
        // throws. The panel is never finished, not just this one button.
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

        // pause.png is loaded here and again for scanPauseButton; each button gets its own
        // ImageIcon.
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

        // Scan start and pause sit at x 624 and 655 on the same y 287 row as record start and
        // pause (694, 725). The scan SET button sits under them at (628, 315) and the scan delay
        // knob at (635, 358).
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

        // Only this big button sets an explicit black foreground. Every other caption keeps the
        // control's default colour.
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

        // Size 9 instead of 10 so "0 dB" fits the 29 px wide button.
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

        // Resources for this class come from the running Application's context. Here they set only
        // frequencyDisplay's font and colour and the texts of debugClickArea, announceDisplay and
        // dummyLabel. Every other font and colour is written out in this method. A key missing
        // from the map yields null. A null font or foreground makes the label inherit its
        // parent's, and null text shows an empty label.
        ResourceMap resourceMap = Application.getInstance().getContext().getResourceMap(DrataNoGUI.class);
        frequencyDisplay.setFont(resourceMap.getFont("frequencyDisplay.font")); // NOI18N
        frequencyDisplay.setForeground(resourceMap.getColor("frequencyDisplay.foreground")); // NOI18N
        // Right alignment pins the last character to the label's right edge at x 360 (150 + 210).
        // The digit hit areas rely on this: digitPanel0 ends at 359. With left or centred text,
        // digits would drift away from their hit areas whenever the number of characters changed.
        frequencyDisplay.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        frequencyDisplay.setName("frequencyDisplay"); // NOI18N
        add(frequencyDisplay);
        frequencyDisplay.setBounds(150, 27, 210, 30);

        stepLabel.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 12));
        stepLabel.setForeground(new java.awt.Color(210, 205, 248));
        stepLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        stepLabel.setText("STEP");
        stepLabel.setName("stepLabel");
        add(stepLabel);
        stepLabel.setBounds(255, 60, 40, 22);

        // stepDisplay starts at the same x 255 as the STEP caption but is right aligned in 100 px,
        // so its text ends at x 355. It only runs into the caption if the text grows past about 60
        // px. scanDisplay and recordDisplay (285 + 70) also end at 355, which keeps the three
        // values in one right-aligned column.
        stepDisplay.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 12));
        stepDisplay.setForeground(new java.awt.Color(210, 205, 248));
        stepDisplay.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        stepDisplay.setName("stepDisplay");
        add(stepDisplay);
        stepDisplay.setBounds(255, 60, 100, 22);

        // The BANK, MEM and EQU rows are 15 px apart (y 60, 75, 90) but each label is 22 px tall.
        // Neighbouring label boxes overlap, and a larger font would make the rows collide.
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

        busyDisplay.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 14));
        busyDisplay.setForeground(new java.awt.Color(210, 205, 248));
        busyDisplay.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        busyDisplay.setText("BUSY");
        busyDisplay.setName("busyDisplay");
        add(busyDisplay);
        busyDisplay.setBounds(20, 20, 45, 22);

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

        bandScopePanel.setName("bandScopePanel");
        // An opaque panel would fill its 512 x 96 area with its own colour and hide the background
        // art beneath.
        bandScopePanel.setOpaque(false);
        // Event coordinates are in panel space: 0 to 511 across and 0 to 95 down. The panel's
        // origin in the parent is (18, 298), so parent x 18 is panel x 0.
        bandScopePanel.addMouseListener(new java.awt.event.MouseAdapter()
        {
            public void mouseClicked(java.awt.event.MouseEvent evt)
            {
                bandScopePanelMouseClicked(evt);
            }
            // Motion events stop once the pointer leaves the panel, so leaving can only be seen
            // through this exit event.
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

        // The three display panels share x 18 and size 512 x 96, stacked at y 298, 429 and 559.
        AFSignalPanel.setName("AFSignalPanel");
        AFSignalPanel.setOpaque(false);
        // Unlike the band scope, this panel also takes press, release and drag. Once a button is
        // pressed inside, drag and release events keep coming here even after the pointer leaves.
        // Their coordinates can then fall below 0 or beyond 511 across and 95 down.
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
        // Both move and drag are handled here: move while no button is down, drag while one is
        // held.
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

        // The spectrogram panel registers no mouse listener, so it takes no pointer input.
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

        // Cursor readouts are right aligned at the right end of their panels: this one spans x 426
        // to 526 at y 280, just above the band scope's top at 298.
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

        // Each equalizer slider runs from -30 to +30 and starts at 0, the midpoint. The start
        // value is set before the listener is attached, so no handler sees it as a user change.
        // Slider i sits at x = 625 + 18 * i, 16 px wide with 2 px gaps: 625 for equSlider0 up to
        // 787 for equSlider9, all 160 px tall from y 480.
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

        // Segments 0 to 18 are green (51, 153, 0) and 19 to 25 are red (190, 0, 0). Each is a bare
        // 10 x 8 label with no text. setOpaque(true) is what makes the background colour paint at
        // all, since a JLabel is transparent unless told otherwise. Segment i starts at x = 32 +
        // 12 * i, leaving a 2 px gap: segment 0 at 32, segment 25 at 332, ending at 342.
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

        // First red segment; every segment from here to sMeter25 is red, every one before is
        // green.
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

        // The marker starts over segment 0, with the same x 32 and the same 10 px width as one
        // segment, and sits just above the bar (y 106 against 116). Its x lines up with a segment
        // only at 32 plus a multiple of 12.
        squelchMeter.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        squelchMeter.setForeground(new java.awt.Color(210, 205, 248));
        squelchMeter.setText("▼");
        squelchMeter.setName("squelchMeter");
        add(squelchMeter);
        squelchMeter.setBounds(32, 106, 10, 10);

        equFreqLabel.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 9));
        // The runs of spaces in this text place the ten band captions under the ten sliders, 18 px
        // apart from x 625, at font size 9. The caption order follows slider order, so 15 sits
        // under equSlider0 and 8k under equSlider9. Another font or size, or a fallback face,
        // shifts the captions off their sliders.
        equFreqLabel.setText("15   30   60  125 250 500  1k  2k   4k   8k");
        equFreqLabel.setName("equFreqLabel");
        add(equFreqLabel);
        equFreqLabel.setBounds(626, 640, 180, 12);

        // The minimise and close controls are icon labels made to act as buttons. They have no
        // action events, so a click is seen only through mouseClicked. Enter and exit are reported
        // separately for hover handling.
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

        // Same icon loading rule as above: a missing image stops the whole panel from being built.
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

        // Text comes from the resource map; a missing key leaves the 30 x 30 area blank but still
        // clickable.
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

        // announcePanel has its own null layout. Its children's bounds are relative to the panel's
        // top-left at (627, 55), and anything outside its 196 x 90 area is clipped. Rows start at
        // y 3, 30, 50 and 70.
        announcePanel.setName("announcePanel");
        announcePanel.setOpaque(false);
        announcePanel.setLayout(null);

        // Display labels with no text set here stay empty until something assigns one.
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

        announceDisplay.setFont(new java.awt.Font("Helvetica Neue OTS 12", 0, 12));
        // Same red (190, 0, 0) as the upper meter segments.
        announceDisplay.setForeground(new java.awt.Color(190, 0, 0));
        announceDisplay.setText(resourceMap.getString("announceDisplay.text")); // NOI18N
        announceDisplay.setName("announceDisplay"); // NOI18N
        announcePanel.add(announceDisplay);
        announceDisplay.setBounds(0, 90, 196, 90);

        add(announcePanel);
        announcePanel.setBounds(627, 55, 196, 90);

        digitPanel0.setName("digitPanel0");
        digitPanel0.setOpaque(false);
        // Each digit panel takes both wheel turns and clicks. A wheel event goes to the listening
        // component under the pointer, so turning the wheel over one digit reaches only that
        // digit's handler.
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
        // Digit hit areas step right to left. Digits 0, 1 and 2 sit at x 343, 325 and 307, an 18
        // px pitch. A 27 px step leads to 280, 262 and 244, another to 217, 199 and 181, and a
        // last one to 154. The wider steps after every third digit follow the grouping gaps in the
        // displayed number. Changing frequencyDisplay's font, size or position means moving all
        // ten panels to match.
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

        dummyLabel.setText(resourceMap.getString("dummyLabel.text")); // NOI18N
        dummyLabel.setName("dummyLabel"); // NOI18N
        add(dummyLabel);
        dummyLabel.setBounds(540, 450, 10, 10);

        // Added last, so it paints beneath every other child. Moving this add earlier would hide
        // every control added after it. Its 843 x 671 bounds equal the panel's fixed size. If the
        // image is missing, getResource returns null and the ImageIcon constructor fails, which
        // aborts the whole build.
        background.setIcon(new javax.swing.ImageIcon(getClass().getResource("/myresources/background.png")));
        background.setName("background");
        add(background);
        background.setBounds(0, 0, 843, 671);
    }
}
