package dratano;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.ToolTipManager;

import mycontrols.jcBigButton;
import mycontrols.jcBigKnob;
import mycontrols.jcBigToggleButton;
import mycontrols.jcPowerButton;
import mycontrols.jcSmallButton;
import mycontrols.jcSmallToggleButton;
import mycontrols.jcVerySmallButton;

import pcrlib.Client;
import pcrlib.Server;
import pcrlib.Stream;
import pcrlib.Utils;

public class DrataNoGUI extends javax.swing.JPanel {
    private static jcSmallToggleButton USBButton;
    private static jcSmallToggleButton CWButton;
    private static jcSmallToggleButton FMButton;
    private static jcSmallToggleButton WFMButton;
    private static jcSmallToggleButton LSBButton;
    private static jcSmallToggleButton AMButton;
    private Object context = null;
    private JFrame frame = null;
    private boolean loading = false;
    private boolean opening = false;
    private boolean closing = false;
    private String[] ports = null;
    private String[] receivers = null;
    private Image signalPanelBackground = null;
    private static ImageIcon imgPlay = null;
    private static ImageIcon imgStop = null;
    private static ImageIcon imgRecord = null;
    private static String listeneripaddress = "";
    private JPanel listenersPanel = null;
    private JPanel stepPanel = null;
    private JPanel scanPanel = null;
    private JPanel equPanel = null;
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
    private static jcSmallToggleButton VSCButton;
    private static jcSmallToggleButton filter0Button;
    private static jcSmallToggleButton filter1Button;
    private static jcSmallToggleButton filter2Button;
    private static jcSmallToggleButton filter3Button;
    private static jcSmallToggleButton filter4Button;
    private static jcSmallToggleButton AFCButton;
    private static jcSmallToggleButton NBButton;
    private static jcSmallToggleButton ATTButton;
    private static jcSmallToggleButton AGCButton;
    private static javax.swing.JLabel AFSignalCursorDisplay;
    private static jcBigButton aboutButton;
    private jcBigToggleButton addonsButton;
    private static javax.swing.JLabel announceDisplay;
    private static javax.swing.JLabel antennaDisplay;
    private static javax.swing.JLabel bandDisplay;
    private static javax.swing.JLabel bandFilterDisplay;
    private static javax.swing.JLabel bandScopeCursorDisplay;
    private static javax.swing.JLabel bandScopeSpanDisplay;
    private static javax.swing.JLabel bandScopeSpanLabel;
    private static javax.swing.JLabel bankDisplay;
    private static javax.swing.JLabel bankLabel;
    private static jcSmallToggleButton bankSetButton;
    private static javax.swing.JLabel busyDisplay;
    private static jcSmallButton centerButton;
    private JLabel closeButton;
    private static javax.swing.JLabel dateDisplay;
    private JLabel dummyLabel;
    private jcVerySmallButton equ0dBButton;
    private JLabel equFreqLabel;
    private static jcSmallToggleButton equProfileSetButton;
    private static javax.swing.JLabel equProfileDisplay;
    private static javax.swing.JLabel equProfileLabel;
    private static javax.swing.JLabel filterDisplay;
    private static javax.swing.JLabel freqLeftDisplay;
    private static javax.swing.JLabel freqRightDisplay;
    private static javax.swing.JLabel frequencyDisplay;
    private static jcBigKnob frequencyKnob;
    private static jcBigButton helpButton;
    private static jcBigToggleButton listenersButton;
    private static jcBigButton loginButton;
    private static javax.swing.JLabel memDisplay;
    private static javax.swing.JLabel memLabel;
    private static jcSmallToggleButton memSetButton;
    private JLabel minButton;
    private static jcSmallToggleButton monitorButton;
    private static jcSmallToggleButton muteButton;
    private jcBigButton optionsButton;
    private static jcPowerButton powerButton;
    private jcBigToggleButton receiverButton;
    private static javax.swing.JLabel receiverDisplay;
    private static javax.swing.JLabel recordDisplay;
    private static javax.swing.JLabel recordLabel;
    private static javax.swing.JLabel scanDisplay;
    private static javax.swing.JLabel scanLabel;
    private static jcSmallToggleButton scanSetButton;
    private static javax.swing.JLabel spectrogramSamplingDisplay;
    private static javax.swing.JLabel spectrogramSamplingLabel;
    private static javax.swing.JLabel squelchMeter;
    private static javax.swing.JLabel stepDisplay;
    private static javax.swing.JLabel stepLabel;
    private static jcSmallToggleButton stepSetButton;
    private static javax.swing.JLabel stationDisplay;

    private void stepSetButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // The field is loaded from the current step before the panel is shown. Selecting its text
        // lets typing replace the old value.
        stepField.setValue(Client.Step.getValue());
        stepPanel.setVisible(stepSetButton.isSelected());
        // Focus moves to the component before index 1 of the panel.
        stepPanel.getComponent(1).transferFocusBackward();
        stepField.setText(stepField.getText());
        stepField.selectAll();
    }

    private void equProfileSetButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // A named profile is reset to ten zero values, one per band, and the button is deselected.
        // An unnamed profile instead opens the panel to enter a description.
        if(!Client.Equalizer.getProfileName(Client.Equalizer.getCurrentProfile()).isEmpty()) {
            // Leading bar plus ten "0" fields gives ten bands, matching the ten sliders at 0 to 9
            // used by the 0 dB button.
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
        AboutBox aboutBox = new AboutBox(new JFrame(), true, context);
        // A null argument centers the box on the screen.
        aboutBox.setLocationRelativeTo(null);
        aboutBox.setVisible(true);
    }

    private void scanSetButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // The radio buttons mirror the exact type and mode strings. Any other value leaves both
        // buttons of that pair unselected.
        scanTypeEdge.setSelected(Client.Scan.getType().equals("EDGE"));
        scanTypeLevel.setSelected(Client.Scan.getType().equals("LEVEL"));
        scanModeFreq.setSelected(Client.Scan.getMode().equals("FREQUENCY"));
        scanModeBank.setSelected(Client.Scan.getMode().equals("BANK"));
        scanWrite.setSelected(Client.Scan.isWriteToMemOn());
        scanFromFreqField.setValue(Client.Scan.getFromFreq());
        scanToFreqField.setValue(Client.Scan.getToFreq());
        scanFromBankField.setValue(Client.Scan.getFromBank());
        scanToBankField.setValue(Client.Scan.getToBank());
        scanPanel.setVisible(scanSetButton.isSelected());
        updateScanPanel();
    }

    private void listenersButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // The button text doubles as its state. "LISTENERS" toggles the panel; any other text
        // force-closes the port and deselects the button.
        if(listenersButton.getText().equals("LISTENERS")) {
            listenersLabel.setText(listeneripaddress);
            listenersPanel.setVisible(listenersButton.isSelected());
        } else {
            Server.Port.closeForce();
            listenersButton.setSelected(false);
        }
    }

    private void equ0dBButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // Sets all ten sliders, indices 0 to 9, to 0 dB before a single redraw.
        for(int i=0; i<10; i++) {
            Client.Equalizer.setSlider(i, 0);
        }
        Refresh.equSliders();
    }

    private void loginButtonActionPerformed(java.awt.event.ActionEvent evt) {
        if(loginButton.isEnabled()) {
            LoginBox loginBox = new LoginBox(new JFrame(), true);
            // The login box is fixed at 360 by 170 by giving it equal minimum and maximum sizes.
            Dimension dimension = new Dimension(360,170);
            loginBox.setMaximumSize(dimension);
            loginBox.setMinimumSize(dimension);
            loginBox.setLocationRelativeTo(null);
            // The user name is captured before the box is shown. The comparison after setVisible
            // relies on the box blocking until it closes. The config is reloaded only when the
            // login changed the user.
            String aUser = Server.Config.getUserName();
            loginBox.setVisible(true);
            if(!Server.Config.getUserName().equals(aUser)) {
                loadConfig();
            }
        }
    }

    private void closeButtonMouseEntered(java.awt.event.MouseEvent evt) {
        // The icon is reloaded from the resource on each hover.
        closeButton.setIcon(new ImageIcon(getClass().getResource("/mycontrols/images/jcCloseButton_ovr.png")));
    }

    private void closeButtonMouseExited(java.awt.event.MouseEvent evt) {
        closeButton.setIcon(new ImageIcon(getClass().getResource("/mycontrols/images/jcCloseButton_std.png")));
    }

    private void closeButtonMouseClicked(java.awt.event.MouseEvent evt) {
        // Exits the JVM directly; running threads are not stopped first.
        Runtime.getRuntime().exit(0);
    }

    private void helpButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // The help page is located under the servlet's URL root.
        String fileUrl = Server.Servlet.getURLRoot()+"/help/help.html";
        Client.Files.fileShow(fileUrl);
    }

    /**
     * Pausing and resuming only happen with the port open. The final scan refresh runs in every
     * case.
     */
    private void scanPauseButtonActionPerformed(java.awt.event.ActionEvent evt) {
        if(Server.Port.isOpen()) {
            if(Client.Scan.isPaused()) {
                Client.Scan.resume();
            } else {
                Client.Scan.pause();
            }
            Refresh.band();
            if(!Client.Scan.isPaused()) {
                // When the scan resumes, waiting is cleared and one step is taken at once. In bank
                // mode the bank display is refreshed instead of the knob.
                Client.Scan.setWaiting(false);
                Client.Scan.nextStep();
                Refresh.scan();
                if(Client.Scan.getMode().equals("BANK")) {
                    Refresh.bank();
                } else {
                    // After resuming, the knob is turned one step against the sign of the scan
                    // step. For example, with a positive step the angle drops by one stepAngle,
                    // and with a negative step it rises by one.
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
        // While scanning, a left click forces the step negative and a right click forces it
        // positive. Its size is kept; other buttons are ignored.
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
        // Only a double click opens the debug box, and it does not block the rest of the window.
        if(evt.getClickCount() == 2) {
            DebugBox debugBox = new DebugBox(new JFrame(), false);
            debugBox.setLocationRelativeTo(null);
            debugBox.setVisible(true);
        }
    }

    private void digitPanel0MouseClicked(java.awt.event.MouseEvent evt) {
        // A left click counts as -1 and any other button, including the middle one, as +1. The
        // last argument is the digit index, 0 to 9.
        changeFreqDigit((evt.getButton() == MouseEvent.BUTTON1 ? -1 : 1), 0);
    }

    private void digitPanel0MouseWheelMoved(java.awt.event.MouseWheelEvent evt) {
        // The wheel rotation is passed on unchanged, so a fast wheel moving several notches in one
        // event changes the digit by that many.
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
        // Minimizes the owning frame; frame must already be set.
        frame.setState(Frame.ICONIFIED);
    }

    private void minButtonMouseEntered(java.awt.event.MouseEvent evt) {
        minButton.setIcon(new ImageIcon(getClass().getResource("/mycontrols/images/jcMinButton_ovr.png")));
    }

    private void minButtonMouseExited(java.awt.event.MouseEvent evt) {
        minButton.setIcon(new ImageIcon(getClass().getResource("/mycontrols/images/jcMinButton_std.png")));
    }

    private void powerButtonMousePressed(java.awt.event.MouseEvent evt) {
        // Presses are ignored while a config load, power-on or power-off is in progress, so a
        // second press cannot start a competing thread. Status 0 powers on, 1 starts listening, 3
        // stops listening and 4 powers off. Status 2 deliberately does nothing.
        if(loading || opening || closing) return;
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
        // Any Throwable while loading the bundled font falls back to a 10 pt sans-serif font, so
        // Utils.getFont() is never left unset for the deriveFont calls below.
        try {
            Utils.setFont(Font.createFont(Font.TRUETYPE_FONT, getClass().getResourceAsStream("/myresources/HelveticaNeueOTS.TTF")));
        } catch (Throwable ex) {
            Logger.getLogger(DrataNoGUI.class.getName()).log(Level.SEVERE, null, ex);
            Utils.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 10));
        }
        GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        // Registering the font makes it available by family name to other components.
        ge.registerFont(Utils.getFont());

        // Tooltips appear with no delay.
        ToolTipManager.sharedInstance().setInitialDelay(0);
        imgPlay = new ImageIcon(getClass().getResource("/myresources/play.png"));
        imgStop = new ImageIcon(getClass().getResource("/myresources/stop.png"));
        imgRecord = new ImageIcon(getClass().getResource("/myresources/record.png"));
        signalPanelBackground = (new ImageIcon(getClass().getResource("/myresources/signalPanelBackground.png"))).getImage();

        // Every control derives its size from the single base font: 10 pt for buttons, 12 pt for
        // most labels, and 9 pt for the equalizer strip.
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
        // A fresh connection ID is set before the streams are created.
        Server.Servlet.setConnectionID(Server.Servlet.getNewConnectionID());
        // If any of the three streams cannot be created, the error is logged and initialization
        // stops here. No ports, config, panels, key dispatcher or clock are set up.
        try {
            Server.Servlet.setCommStream(new Stream());
            Server.Servlet.setDataStream(new Stream());
            Server.Servlet.setAudioStream(new Stream());
        } catch(Throwable ex) {
            Logger.getLogger(DrataNoGUI.class.getName()).log(Level.SEVERE, null, ex);
            return;
        }
        // The port list is bar-separated, escaped for the regex, and receivers gets one slot per
        // port entry.
        ports = Server.Port.getList().split("\\|");
        receivers = new String[ports.length];
        if(ports.length > 0) Server.Port.set(ports[0]);
        // Any previous login is dropped and the user is marked registered before the config is
        // loaded, so loadConfig reads the logged-out user's settings.
        Server.Config.userLogout();
        Server.Config.setRegisteredUser(true);
        loadConfig();

        createAddonsPanel();
        createPortsPanel();
        createListenersPanel();
        createStepPanel();
        createBankPanel();
        createMemPanel();
        createScanPanel();
        createEquPanel();

        // The dispatcher is added to the global focus manager, so it sees key events before
        // whichever component has focus.
        KeyboardFocusManager mng = KeyboardFocusManager.getCurrentKeyboardFocusManager();
        mng.addKeyEventDispatcher(new KeyDispatcher());
        (new Clock()).start();
    }

    private void loadConfig() {
        // While loading is true, setParam is applying stored values rather than user input; other
        // code can test this flag. It must be reset at the end, or the power button stays locked
        // out.
        loading = true;
        // Params are separated by a double bar; both pipes are escaped because split takes a
        // regex.
        String[] params = Server.Config.loadConfig().split("\\|\\|");
        // Widgets are cleared and redrawn before the params are applied, so any setting missing
        // from the stored config shows its cleared value rather than one left from the previous
        // user.
        clearConfig();
        refreshGUI();
        for(String param: params) setParam(param);
        // The params queue is emptied once all stored values are applied. loadConfigListen below
        // does not empty it.
        Server.Config.clearParamsQueue();
        loading = false;
    }

    private void loadConfigListen() {
        loading = true;
        // Same sequence as loadConfig, but the params come from loadConfigListen and the queue is
        // left as it is.
        String[] params = Server.Config.loadConfigListen().split("\\|\\|");
        clearConfig();
        refreshGUI();
        for(String param: params) setParam(param);
        loading = false;
    }

}
