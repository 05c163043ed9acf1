/*
 * These tests drive scanning through the panel's controls and through Client.Scan. setUp powers
 * the port and sets mode, filter, squelch, step, the SET panel and the delay knob as a user would.
 * watch starts a daemon thread that polls the frequency label every 5 ms into shown and shownAt,
 * so the tests can assert the order and timing of the channels visited, while h9Listener collects
 * H9 server messages. After each test, leavePanelAsFound stops the watcher and the scan, powers
 * off, clears bank 95, returns to bank 0 and retunes to the stored frequency. The nextStep test
 * calls Client.Scan directly and restores its own values in its finally block.
 */
package dratano;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import mycontrols.jcPowerButton;
import mycontrols.jcSmallKnob;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import pcrlib.Client;
import pcrlib.Server;

/**
 * Scanning, against the receiver stand-in of COM1, which hears SIGNAL.145500000=200 of
 * server.properties (busy above squelch 30 on 145.500.000 only, with FM 15 kHz and 25 kHz steps);
 * then the rules it rests on: the server's H9 messages (EDGE vs LEVEL, none while paused), nextStep
 * wrapping, write to memory.
 */
class ScanTest {

    /**
     * This is the signal's frequency in the label's dotted format.
     */
    private static final String SIGNAL = "145.500.000";

    /** The frequencies shown, each once per stay, with the time it was first shown. */
    private final List<String> shown = Collections.synchronizedList(new ArrayList<>());
    /**
     * Only the watcher thread adds to the two lists, so index i of shownAt is the time at which
     * shown[i] appeared.
     */
    private final List<Long> shownAt = Collections.synchronizedList(new ArrayList<>());
    /**
     * This is null whenever no watcher runs, which stopWatching checks.
     */
    private Thread watcher = null;
    /** The H9 messages the panel got from the server. */
    private final List<String> h9 = Collections.synchronizedList(new ArrayList<>());
    /**
     * The listener fills h9 while the test thread reads it, which is why the list is synchronized.
     */
    private final ActionListener h9Listener = e -> {
        if (e.getActionCommand().startsWith("H9")) h9.add(e.getActionCommand());
    };

    @Test
    void frequencyScanStopsOnTheSignalWaitsWrapsPausesReversesAndStops() throws Exception {
        // 145.400 to 145.600 MHz in 25 kHz steps gives nine channels, with the signal in the
        // middle and a 1 s delay.
        setUp("EDGE", false, 145400000L, 145600000L, 1);
        JLabel scanLabel = Gui.field("scanLabel");
        JLabel scanDisplay = Gui.field("scanDisplay");
        JLabel display = Gui.field("frequencyDisplay");
        tune(145500000L);

        // started on the busy channel: it stays the delay, then steps up, wraps and comes back
        Gui.click(Gui.field("scanStartButton"));
        assertTrue(scanLabel.isVisible());
        assertEquals("delay=1 s", scanDisplay.getText());
        watch();
        Gui.waitFor(() -> shown.size() >= 11, 8000);
        // From the signal the scan steps up four channels to the top, wraps to 145.400, climbs
        // back to the signal and moves on after the delay. Eleven entries cover one full cycle
        // plus one step.
        assertEquals(List.of(SIGNAL, "145.525.000", "145.550.000", "145.575.000", "145.600.000", "145.400.000",
                "145.425.000", "145.450.000", "145.475.000", SIGNAL, "145.525.000"), seen().subList(0, 11));
        // Entry 9 is the second stop on the signal and entry 10 the next channel, so their gap is
        // the hold. With a 1 s delay it must fall between 1000 and 2000 ms.
        long held = shownAt.get(10) - shownAt.get(9);
        assertTrue(held >= 1000 && held < 2000, "held on the signal " + held + " ms");
        // Entries 5 to 9 are four quiet channels, which must be passed in under 1.5 s.
        assertTrue(shownAt.get(9) - shownAt.get(5) < 1500, "quiet channels are passed at once");

        // pause holds, resume goes on
        Gui.click(Gui.field("scanPauseButton"));
        assertEquals("PAUSED", scanDisplay.getText());
        // The 100 ms lets a step already in flight reach the label before the paused text is
        // taken.
        Thread.sleep(100);
        String paused = display.getText();
        Thread.sleep(800);
        assertEquals(paused, display.getText());
        Gui.click(Gui.field("scanPauseButton"));
        assertEquals("delay=1 s", scanDisplay.getText());
        Gui.waitFor(() -> !display.getText().equals(paused), 1000);

        // a left click on the frequency knob scans down
        Gui.click(Gui.field("frequencyKnob"), 50, 50, MouseEvent.BUTTON1);
        int from = shown.size();
        Gui.waitFor(() -> shown.size() >= from + 2, 3000);
        List<String> down = seen().subList(from, from + 2);
        // The labels all have the same width, so comparing strings orders them by frequency. The
        // one allowed rise is from the bottom channel, where scanning down wraps to the top.
        assertTrue(down.get(1).compareTo(down.get(0)) < 0 || down.get(0).equals("145.400.000"), down.toString());

        // stop ends it
        Gui.click(Gui.field("scanStartButton"));
        assertFalse(scanLabel.isVisible());
        assertEquals("", scanDisplay.getText());
        Thread.sleep(100);
        String stopped = display.getText();
        Thread.sleep(600);
        assertEquals(stopped, display.getText());

        // the settings are stored, and the program's loading of them at a start brings them back
        Gui.waitFor(() -> settingsHave("SCANTYPE=EDGE", "SCANMODE=FREQUENCY", "SCANFROMFREQ=145400000",
                "SCANTOFREQ=145600000", "SCANDELAY=1"), 3000);
        // The port is powered off before loadConfig reloads the settings, and the SET panel is
        // opened to read its fields and closed again.
        powerOff();
        Gui.call("loadConfig");
        Gui.click(Gui.field("scanSetButton"));
        assertEquals(145400000L, ((JFormattedTextField) Gui.field("scanFromFreqField")).getValue());
        assertEquals(145600000L, ((JFormattedTextField) Gui.field("scanToFreqField")).getValue());
        assertTrue(((JRadioButton) Gui.field("scanTypeEdge")).isSelected());
        assertEquals(1, ((jcSmallKnob) Gui.field("scanDelayKnob")).getValue());
        Gui.click(Gui.field("scanSetButton"));
    }

    @Test
    void edgeMovesOnWhileTheSignalStaysLevelStaysAndPausedGetsNoMessages() throws Exception {
        // EDGE: one H910 when busy begins (also when started on the busy channel), then on after the delay
        setUp("EDGE", false, 145475000L, 145525000L, 1);
        tune(145500000L);
        Server.Data.addListener(h9Listener);
        Gui.click(Gui.field("scanStartButton"));
        watch();
        Gui.waitFor(() -> shown.size() >= 2, 2500);
        assertEquals(List.of(SIGNAL, "145.525.000"), seen().subList(0, 2));
        // The copy is a snapshot, so messages arriving during the count do not disturb it.
        assertEquals(1, Collections.frequency(List.copyOf(h9), "H910"));
        // the signal's neighbours are quiet: passed on H901
        Gui.waitFor(() -> shown.size() >= 4, 2500);
        assertEquals(List.of("145.475.000", SIGNAL), seen().subList(2, 4));
        assertTrue(h9.contains("H901"));

        // paused: no H9 messages at all
        Gui.click(Gui.field("scanPauseButton"));
        // The 300 ms lets messages already under way arrive before clearing. The following 800 ms
        // of pause must then bring none.
        Thread.sleep(300);
        h9.clear();
        Thread.sleep(800);
        assertEquals(List.of(), h9);
        // The scan is stopped before its type is changed.
        Gui.click(Gui.field("scanStartButton"));

        // LEVEL: H910 at every I0 while busy, so it stays on the signal
        setType("LEVEL");
        tune(145500000L);
        h9.clear();
        Gui.click(Gui.field("scanStartButton"));
        watch();
        Thread.sleep(2000);
        assertEquals(List.of(SIGNAL), seen());
        List<String> messages = List.copyOf(h9);
        // Over 2 s the busy channel must bring at least six H910 messages and no H901, while the
        // label never leaves the signal.
        assertTrue(Collections.frequency(messages, "H910") >= 6, messages.toString());
        assertFalse(messages.contains("H901"));
    }

    @Test
    void nextStepWrapsWithinTheRangeBothWaysAndBankModeVisitsNamedMemoriesOnly() throws Exception {
        Gui.start();
        // Bank numbers are kept in the same long array and cast back in the finally block.
        long[] range = { Client.Scan.getFromFreq(), Client.Scan.getToFreq(), Client.Scan.getFromBank(), Client.Scan.getToBank() };
        String mode = Client.Scan.getMode();
        long step = Client.Scan.getStep();
        int bank = Client.Memories.getCurrentBank();
        int mem = Client.Memories.getCurrentMem();
        long frequency = Client.Frequency.get();
        try {
            Client.Scan.setMode("FREQUENCY");
            Client.Scan.setFromFreq(145400000L);
            Client.Scan.setToFreq(145600000L);
            Client.Scan.setStep(25000);
            // 145.575 plus 25 kHz reaches the top, 145.600. The next step passes the top and wraps
            // to 145.400, and a negative step from the bottom wraps back to the top.
            Client.Frequency.set(145575000L);
            Client.Scan.nextStep();
            assertEquals(145600000L, Client.Frequency.get());
            Client.Scan.nextStep();
            assertEquals(145400000L, Client.Frequency.get());
            Client.Scan.setStep(-25000);
            Client.Scan.nextStep();
            assertEquals(145600000L, Client.Frequency.get());
            // start moves into the range: its end when scanning down, its start when up
            Client.Frequency.set(6000000L);
            Client.Scan.start();
            assertEquals(145600000L, Client.Frequency.get());
            Client.Scan.stop();
            Client.Scan.setStep(25000);
            Client.Frequency.set(6000000L);
            Client.Scan.start();
            assertEquals(145400000L, Client.Frequency.get());
            Client.Scan.stop();
            // from not below to: the whole 0..maxFrequency
            Client.Scan.setToFreq(0L);
            Client.Frequency.set(Client.Frequency.getMaxFrequency());
            Client.Scan.nextStep();
            assertEquals(0L, Client.Frequency.get());
            Client.Scan.setStep(-25000);
            Client.Scan.nextStep();
            assertEquals(Client.Frequency.getMaxFrequency(), Client.Frequency.get());

            // BANK 90..91: the named memories 90/3, 90/50, 91/0; 92/5 lies outside
            Client.Memories.setMemValues(90, 3, "A|145000000|2|5|25000|false");
            Client.Memories.setMemValues(90, 50, "B|146000000|2|5|25000|false");
            Client.Memories.setMemValues(91, 0, "C|147000000|2|5|25000|false");
            Client.Memories.setMemValues(92, 5, "D|148000000|2|5|25000|false");
            Client.Scan.setMode("BANK");
            Client.Scan.setFromBank(90);
            Client.Scan.setToBank(91);
            Client.Scan.setStep(25000);
            Client.Memories.setCurrentBank(92);
            Client.Memories.setCurrentMem(5);
            // The current memory, 92/5, lies outside the banks, so start jumps to the first named
            // memory in 90..91.
            Client.Scan.start();
            assertTrue(Client.Scan.isScanning());
            assertEquals("90/3", current());
            Client.Scan.nextStep();
            assertEquals("90/50", current());
            Client.Scan.nextStep();
            assertEquals("91/0", current());
            Client.Scan.nextStep();
            // After the last named memory, 91/0, the scan wraps to 90/3, and a negative step from
            // there goes back to 91/0.
            assertEquals("90/3", current());
            Client.Scan.setStep(-25000);
            Client.Scan.nextStep();
            assertEquals("91/0", current());
            Client.Scan.stop();
            // no named memory in the banks: it does not start
            Client.Scan.setFromBank(93);
            Client.Scan.setToBank(94);
            Client.Scan.start();
            assertFalse(Client.Scan.isScanning());
        } finally {
            Client.Scan.stop();
            Client.Scan.setStep(step);
            Client.Scan.setMode(mode);
            Client.Scan.setFromFreq(range[0]);
            Client.Scan.setToFreq(range[1]);
            Client.Scan.setFromBank((int) range[2]);
            Client.Scan.setToBank((int) range[3]);
            // All 100 memories of banks 90 to 92 are cleared, including those this test never set.
            for (int b = 90; b <= 92; b++) for (int m = 0; m < 100; m++) Client.Memories.clearMemValues(b, m);
            Client.Memories.setCurrentBank(bank);
            Client.Memories.setCurrentMem(mem);
            Client.Frequency.set(frequency);
        }
    }

    @Test
    void writeToMemoryStoresEachFoundFrequencyOnceInAFreeMemoryAndStopsWhenNoneIsFree() throws Exception {
        // Write to memory is on and the delay is 0.
        setUp("EDGE", true, 145475000L, 145525000L, 0);
        // bank 95: memories 0..98 hold other frequencies, 99 is free
        for (int m = 0; m < 99; m++) Client.Memories.setMemValues(95, m, "M" + m + "|" + (440000000L + m * 25000L) + "|2|5|25000|false");
        jcSmallKnob bankKnob = Gui.field("bankKnob");
        Gui.onEdt(() -> {
            bankKnob.setValue(95);
            return null;
        });
        // After setValue, the knob's handler is called by name so the panel switches to bank 95,
        // as turn does.
        Gui.call("bankKnobActionPerformed", (Object) null);
        Gui.click(Gui.field("scanStartButton"));
        watch();
        // found twice, stored once, in memory 99
        Gui.waitFor(() -> Collections.frequency(seen(), SIGNAL) >= 2 && !seen().get(seen().size() - 1).equals(SIGNAL), 4000);
        assertTrue(Client.Scan.isScanning());
        // The memory is stored under the label text as its name, with the frequency in Hz, and
        // only once despite two finds.
        assertEquals("145.500.000|145500000|2|5|25000|false", Client.Memories.getMemValues(95, 99), seen().toString());
        for (int m = 0; m < 99; m++) assertEquals("M" + m, Client.Memories.getMemName(95, m));
        Gui.click(Gui.field("scanStartButton"));

        // no free memory left for the found frequency: the scan stops on it, nothing is overwritten
        Client.Memories.setMemValues(95, 99, "M99|442475000|2|5|25000|false");
        Gui.click(Gui.field("scanStartButton"));
        Gui.waitFor(() -> !Client.Scan.isScanning(), 3000);
        assertEquals(SIGNAL, ((JLabel) Gui.field("frequencyDisplay")).getText());
        assertFalse(((JLabel) Gui.field("scanLabel")).isVisible());
        for (int m = 0; m < 100; m++) assertEquals("M" + m, Client.Memories.getMemName(95, m));
    }

    @AfterEach
    void leavePanelAsFound() throws Exception {
        stopWatching();
        Server.Data.removeListener(h9Listener);
        // The start button toggles, so it is clicked only while a scan runs.
        if (Client.Scan.isScanning()) Gui.click(Gui.field("scanStartButton"));
        Client.Scan.setStep(0);
        powerOff();
        for (int m = 0; m < 100; m++) Client.Memories.clearMemValues(95, m);
        // The bank is changed back only when it differs from 0.
        if (Client.Memories.getCurrentBank() != 0) {
            jcSmallKnob bankKnob = Gui.field("bankKnob");
            Gui.onEdt(() -> {
                bankKnob.setValue(0);
                return null;
            });
            Gui.call("bankKnobActionPerformed", (Object) null);
        }
        tune(Long.parseLong(Gui.STORED_FREQUENCY));
    }

    /**
     * Port on, FM 15 kHz, squelch 30, step 25 kHz, then the scan SET panel (type, FREQUENCY
     * from..to, write to memory) and the delay knob, as a user sets them.
     */
    private void setUp(String type, boolean write, long from, long to, int delay) throws Exception {
        Gui.start();
        jcPowerButton power = Gui.field("powerButton");
        // Status 0 is taken as off and 4 as on. The wait also covers a power-up already under way.
        if (power.getStatus() == 0) Gui.click(power);
        Gui.waitFor(() -> power.getStatus() == 4, 5000);
        Gui.click(Gui.field("FMButton"));
        Gui.click(Gui.field("filter2Button"));
        turn("squelchKnob", 30);
        long[] steps = Client.Step.getSteps();
        // This finds the knob position of the 25 kHz entry in the step table. If there is no such
        // entry, the knob is left where it is.
        for (int i = 0; i < steps.length; i++) if (steps[i] == 25000) turn("stepKnob", i);
        Gui.click(Gui.field("scanSetButton"));
        JPanel panel = Gui.field("scanPanel");
        assertTrue(panel.isVisible());
        JRadioButton typeButton = Gui.field(type.equals("EDGE") ? "scanTypeEdge" : "scanTypeLevel");
        JRadioButton freq = Gui.field("scanModeFreq");
        JCheckBox writeBox = Gui.field("scanWrite");
        JFormattedTextField fromField = Gui.field("scanFromFreqField");
        JFormattedTextField toField = Gui.field("scanToFreqField");
        // All the panel fields are set in one event-thread task, and OK then applies them
        // together.
        Gui.onEdt(() -> {
            typeButton.doClick();
            freq.doClick();
            writeBox.setSelected(write);
            fromField.setValue(from);
            toField.setValue(to);
            okButton(panel).doClick();
            return null;
        });
        assertFalse(panel.isVisible());
        turn("scanDelayKnob", delay);
        // This checks that the knob value reached Client.Scan.
        assertEquals(delay, Client.Scan.getDelayValue());
    }

    private void setType(String type) throws Exception {
        JPanel panel = Gui.field("scanPanel");
        JRadioButton typeButton = Gui.field(type.equals("EDGE") ? "scanTypeEdge" : "scanTypeLevel");
        // The SET panel is opened first, then the type button and OK are clicked in one task.
        Gui.click(Gui.field("scanSetButton"));
        Gui.onEdt(() -> {
            typeButton.doClick();
            okButton(panel).doClick();
            return null;
        });
        assertEquals(type, Client.Scan.getType());
    }

    private static JButton okButton(JPanel panel) {
        for (JButton b : Gui.find(panel, JButton.class)) if (b.getText().equals("OK")) return b;
        throw new AssertionError("no OK button");
    }

    /** A knob turned to a value, as its listener reports it. */
    private static void turn(String knob, int value) throws Exception {
        jcSmallKnob k = Gui.field(knob);
        Gui.onEdt(() -> {
            k.setValue(value);
            return null;
        });
        // The handler name is built from the knob's field name plus "ActionPerformed".
        Gui.call(knob + "ActionPerformed", (Object) null);
    }

    private static void tune(long frequency) throws Exception {
        Gui.onEdt(() -> {
            Client.Frequency.set(frequency);
            // The refresh makes the label show the new frequency.
            DrataNoGUI.Refresh.frequency();
            return null;
        });
    }

    private static void powerOff() throws Exception {
        jcPowerButton power = Gui.field("powerButton");
        if (power.getStatus() == 4) Gui.click(power);
        Gui.waitFor(() -> power.getStatus() == 0, 5000);
    }

    /** Notes each new frequency display from now on (the one shown now first). */
    private void watch() throws Exception {
        JLabel display = Gui.field("frequencyDisplay");
        // Any earlier watcher is stopped before the lists are cleared, so it cannot add to the new
        // ones.
        stopWatching();
        shown.clear();
        shownAt.clear();
        Thread t = new Thread(() -> {
            String last = null;
            while (!Thread.currentThread().isInterrupted()) {
                String text = display.getText();
                if (!text.equals(last)) {
                    shownAt.add(System.currentTimeMillis());
                    shown.add(text);
                    last = text;
                }
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    // An interrupt during sleep clears the flag, so the thread returns here
                    // instead of looping on.
                    return;
                }
            }
        });
        // As a daemon, a watcher that is never stopped does not keep the JVM alive.
        t.setDaemon(true);
        t.start();
        watcher = t;
    }

    private void stopWatching() throws InterruptedException {
        if (watcher == null) return;
        watcher.interrupt();
        // The join ensures nothing is added to the lists once stopWatching returns.
        watcher.join();
        watcher = null;
    }

    private List<String> seen() {
        return List.copyOf(shown);
    }

    private static String current() {
        return Client.Memories.getCurrentBank() + "/" + Client.Memories.getCurrentMem();
    }

    private static boolean settingsHave(String... lines) {
        try {
            String s = Gui.settings();
            // Each line must end with a newline, so "SCANDELAY=1" does not match "SCANDELAY=10".
            for (String line : lines) if (!s.contains(line + "\n")) return false;
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
