package dratano;

import java.awt.Color;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Calendar;
import java.util.TimeZone;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import mycontrols.jcBigKnob;
import mycontrols.jcBigToggleButton;
import mycontrols.jcPowerButton;
import mycontrols.jcSmallKnob;

import pcrlib.Client;
import pcrlib.Receiver;
import pcrlib.Server;
import pcrlib.Utils;

public class DrataNoGUI extends JPanel {

    /**
     * While any of these flags is set, the Clock thread leaves the power button and listeners
     * button unchanged.
     */
    private boolean loading = false;
    private boolean opening = false;
    private boolean closing = false;
    private static jcSmallKnob AFGainKnob;
    private static JLabel announceDisplay;
    private static JLabel antennaDisplay;
    private static jcSmallKnob bankKnob;
    private static JLabel dateDisplay;
    private static JLabel frequencyDisplay;
    private static jcBigKnob frequencyKnob;
    private static jcBigToggleButton listenersButton;
    private static jcSmallKnob memKnob;
    private static jcPowerButton powerButton;
    private static JLabel receiverDisplay;
    /**
     * While this is empty and no forced close applies, the Clock thread hides the listeners
     * button.
     */
    private static String listeneripaddress = "";
    private static JLabel stationDisplay;
    private static jcSmallKnob stepKnob;
    private static boolean bandscopedata = false;
    /**
     * These fields must be set before the KeyDispatcher is installed, since it calls hasFocus() on
     * each of them for every key event.
     */
    private JFormattedTextField stepField = null;
    private JFormattedTextField scanFromFreqField = null;
    private JFormattedTextField scanToFreqField = null;
    private JFormattedTextField scanFromBankField = null;
    private JFormattedTextField scanToBankField = null;
    private JTextField bankDescription = null;
    private JTextField memDescription = null;
    private JTextField equDescription = null;

    // ---------------------------------------------------------------------------------------------
    // keyboard
    // ---------------------------------------------------------------------------------------------
    class KeyDispatcher implements KeyEventDispatcher {

        /**
         * Frequency entry state. While editingdecimaldigit is -1 the MHz part is being typed;
         * otherwise it holds the Hz place value that the next decimal digit fills.
         */
        boolean editing = false;
        long editingfreq = 0;
        int editingdecimaldigit = 0;

        /**
         * Returns false while a text field has focus, while audio listening is on, or while
         * another window is active, so the key goes to its normal target. Otherwise it returns
         * true for every key event, whether pressed, typed or released, so no component in the
         * main window receives keys.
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

                        // The decimal key only acts on a positive whole-MHz value no greater than
                        // the maximum. For example, a typed 145 becomes 145000000 Hz.
                        if (editingfreq <= 0) {
                            break;
                        }
                        if (editingfreq > Client.Frequency.getMaxFrequency() / 1000000) {
                            break;
                        }
                        // the typed value becomes the MHz part; following digits fill the decimals
                        editingfreq *= 1000000L;
                        frequencyDisplay.setText(Utils.decimalFormat(editingfreq));
                        // The first decimal digit counts 100000 Hz. Each later one counts a tenth
                        // of the previous, and after six decimals the place value reaches 0, so
                        // further digits add nothing.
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
                            if (editingdecimaldigit == -1) {
                                // In the MHz part this drops the last typed digit, so 1452 becomes
                                // 145.
                                editingfreq = editingfreq / 10;
                            } else {
                                // This steps the place value back up and subtracts the digit found
                                // at that position. For example, 145800000 with place 10000 gives
                                // place 100000, n = 9 - 6 = 3, digit "8", result 145000000. A
                                // place of 100000 means no decimals are typed, so backspace never
                                // returns to the MHz part.
                                if (editingdecimaldigit < 100000) {
                                    editingdecimaldigit = 10 * editingdecimaldigit;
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
                            // A zero or over-maximum entry is not sent. The refresh calls below
                            // run either way and end the entry.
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
                        // The first digit starts a new entry from zero. The grey colour marks a
                        // value that is typed but not yet applied.
                        if (!editing) {
                            editingfreq = 0L;
                            editingdecimaldigit = -1;
                            frequencyDisplay.setForeground(Color.gray);
                            editing = true;
                        }
                        if (editingdecimaldigit == -1) {
                            // Each MHz digit shifts the value left, so 14 followed by 5 gives 145.
                            editingfreq = 10 * editingfreq + (e.getKeyCode() - KeyEvent.VK_0);
                        } else {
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
                            if (e.getKeyCode() == KeyEvent.VK_C) {
                                DirectCommandBox directCommandBox = new DirectCommandBox(new JFrame(), true);
                                directCommandBox.setLocationRelativeTo(null);
                                directCommandBox.setVisible(true);
                            } else if (e.getKeyCode() == KeyEvent.VK_T) {
                                Utils.setTimer(!Utils.isTimerOn());
                            } else if (e.getKeyCode() == KeyEvent.VK_G) {
                                try {
                                    // A failed send is ignored, and no error is shown.
                                    Server.Servlet.getCommStream().send("GHOST");
                                } catch (Throwable ex) {
                                }
                            }
                        }
                }
                // Every pressed key is consumed, including those with no case of their own.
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
            sleepn(5000);
            for (int i = 0; i < 90; i++) {
                dateDisplay.setLocation(dateDisplay.getX(), dateDisplay.getY() + 1);
                stationDisplay.setLocation(stationDisplay.getX(), stationDisplay.getY() + 1);
                receiverDisplay.setLocation(receiverDisplay.getX(), receiverDisplay.getY() + 1);
                antennaDisplay.setLocation(antennaDisplay.getX(), antennaDisplay.getY() + 1);
                announceDisplay.setLocation(announceDisplay.getX(), announceDisplay.getY() + 1);
                sleepn(10);
            }
            announceDisplay.setText("");
        }
    }

    private class Clock extends Thread {
        // ---------------------------------------------------------------------------------

        @Override
        public void run() {
            int t0;
            // MINUTE is always 0 to 59, so -1 forces the date text to be set on the first pass.
            t0 = -1;
            boolean askforuser = true;
            String portstatus;
            int l_level;
            int u_level;

            // No bandscope data is counted from before this thread started.
            bandscopedata = false;

            // This loop runs for the life of the thread, about once per second. The date text
            // changes only when the UTC minute changes.
            while (true) {

                Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));

                if (t0 != utc.get(Calendar.MINUTE)) {
                    t0 = utc.get(Calendar.MINUTE);

                    int d = utc.get(Calendar.DAY_OF_WEEK);
                    // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), which picks three letters.
                    // For example, d = 2 takes characters 3 to 6, "Mon".
                    String s = "SunMonTueWedThuFriSat".substring(3 * (d - 1), 3 * d);

                    s = s + " ";
                    s = s + String.format("%02d", utc.get(Calendar.DAY_OF_MONTH));
                    s = s + "-";
                    // Calendar.MONTH is zero-based, hence the + 1. The text reads "Ddd DD-MM-YYYY
                    // HH:MM UTC".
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

                if (!Server.Config.getRegisteredUser() && Server.Config.getUserName().isEmpty() && !Server.Servlet.getAppType().equals("LOCAL")) {
                    powerButton.setStatus(2);
                    // The login prompt opens once per run of this thread, even though the status
                    // stays at 2 every tick.
                    if (askforuser) {
                        loginButtonActionPerformed(null);
                        askforuser = false;
                    }
                } else {
                    // During opening, closing or loading the button status is left as it is, so
                    // this loop does not overwrite it.
                    if (!(opening || closing || loading)) {

                        // MAX_VALUE means no listener level is known, so FORCE CLOSE cannot appear
                        // unless a level was parsed below.
                        l_level = Integer.MAX_VALUE;

                        // the following logic sets the power button status based on the port status
                        if (!(Server.Port.isOpen() || Server.Port.isListening())) {
                            portstatus = Server.Port.check();
                            if (portstatus.equals("FREE")) {
                                // port is free
                                powerButton.setStatus(0);
                            } else if (portstatus.startsWith("LISTEN")) {
                                // port has a listener; an optional level follows the tag
                                powerButton.setStatus(1);
                                // "LISTEN" is six characters, so any level follows it. For
                                // example, "LISTEN1" gives level 1.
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
                        // FORCE CLOSE is shown only to a level-2 user when the listener's level is
                        // below 2.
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

                if (Client.Bandscope.isOn() && Client.Bandscope.getSpanValue() >= 2000) {
                    Receiver.setBandscope();
                }

                // The panel is redrawn only if bandscopedata was set since the previous tick and
                // the current frequency is not blocked. Otherwise it is cleared.
                if (bandscopedata && !Client.Frequency.isBlocked(Client.Frequency.get())) {
                    if ((Server.Port.isOpen() || Server.Port.isListening()) && Client.Bandscope.isOn()) {
                        refreshBandscopePanel();
                    }
                } else {
                    clearBandScopePanel();
                }
                // This is reset every tick, so the panel is cleared if no new data arrives within
                // a second.
                bandscopedata = false;
                sleepn(1000);
            }
        }
    } // Clock

    private class LoadAddon extends Thread {

        String addonURL;

        public LoadAddon(String addonURL) {
            this.addonURL = addonURL;
        }

        @Override
        public void run() {
            try {

                // The class name comes from the jar file name, used as both package and class
                // name. For example, ".../scope.jar" gives "scope.scope".
                String addonClassName = addonURL.substring(addonURL.lastIndexOf("/") + 1).replace(".jar", "");
                addonClassName = addonClassName + "." + addonClassName;

                Class addonClass;

                // For LOCAL the jar is loaded from its URL through a new class loader. Other app
                // types resolve the class on the current class path.
                if (Server.Servlet.getAppType().equals("LOCAL")) {
                    URL[] Urls;
                    URLClassLoader loader;
                    Urls = new URL[1];
                    Urls[0] = new URL(addonURL);
                    loader = new URLClassLoader(Urls);
                    addonClass = Class.forName(addonClassName, true, loader);
                } else {
                    addonClass = Class.forName(addonClassName);
                }

                Method addonMethod = addonClass.getMethod("main", new Class[]{String[].class});
                addonMethod.invoke(null, (Object[]) new String[1]);

            } catch (Throwable ex) {
                // Any failure, including a missing class or main method, is only logged, and the
                // thread ends.
                Utils.debug("Client: *** ERROR in DrataNoGUI.loadAddon.run(): " + ex.getMessage());
            }
        }
    }
}
