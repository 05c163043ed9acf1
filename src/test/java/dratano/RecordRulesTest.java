/*
 * These tests check the recording rules against the live panel and server. Each test turns on the
 * receiving set-up with Receiving.on, drives the REC, pause and SQL controls, and checks the
 * counter label, the recording flag and the newest WAV file, read through the RecordingTest
 * helpers. Every test restores state in a finally block: it stops any recording still running,
 * undoes its own toggles or audio format, and calls Receiving.off, so no test depends on another's
 * leftovers.
 */
package dratano;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Window;
import java.util.concurrent.Callable;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import mycontrols.jcSmallToggleButton;
import mycontrols.jcVerySmallToggleButton;
import org.junit.jupiter.api.Test;
import pcrlib.Client;
import pcrlib.Server;

/** The rules recording rests on: the counter display, SQL, blocked frequencies, the OPTIONS audio format. */
class RecordRulesTest {

    @Test
    void counterShowsMinutesAndSecondsOrPaused() throws Exception {
        Receiving.on();
        jcVerySmallToggleButton rec = Gui.field("recordStartButton");
        JLabel counter = Gui.field("recordDisplay");
        try {
            Gui.click(rec);
            // 125 s is 2 min 5 s, so it shows "02:05". 6005 s is 100 min 5 s, so the minutes field
            // grows to three digits instead of wrapping.
            assertEquals("02:05", shown(125));
            assertEquals("100:05", shown(6005));
            Gui.click(Gui.field("recordPauseButton"));
            assertEquals("PAUSED", counter.getText());
            // The second pause click resumes the recording, so the REC click below stops a running
            // recording rather than a paused one.
            Gui.click(Gui.field("recordPauseButton"));
            Gui.click(rec);
            assertFalse(counter.isVisible());
            assertFalse(rec.isSelected());
        } finally {
            // This stops a recording left running by a failed assertion, so the next test starts
            // idle.
            if (Client.Record.isRecording()) Gui.click(rec);
            Receiving.off();
        }
    }

    @Test
    void sqlRecordsOnlyWhileBusy() throws Exception {
        Receiving.on();
        jcVerySmallToggleButton rec = Gui.field("recordStartButton");
        jcSmallToggleButton sql = Gui.field("useSquelchButton");
        try {
            Gui.click(sql);
            Radio.knob("squelchKnob", 255);
            // With SQL on and the squelch at 255 the channel is closed. Waiting for a zero audio
            // peak makes the recording start on silence.
            Gui.waitFor(() -> Receiving.peak(Server.Audio.getAudioTime1()) == 0, 3000);
            Gui.click(rec);
            Thread.sleep(700);
            // 700 ms of closed squelch must add no samples, so the file holds zero seconds.
            assertEquals(0, RecordingTest.newestRecording().seconds());
            Radio.knob("squelchKnob", 0);
            Thread.sleep(700);
            Gui.click(rec);
            RecordingTest.Wav w = RecordingTest.newestRecording();
            // About 700 ms passed with the squelch open. The 0.3 to 1.2 s bounds leave room for
            // the time the squelch takes to open and close, and the tone must still measure 1000
            // Hz.
            assertTrue(w.seconds() > 0.3 && w.seconds() < 1.2, w.seconds() + " s recorded while busy");
            assertEquals(1000, w.frequency(), 40);
        } finally {
            if (Client.Record.isRecording()) Gui.click(rec);
            // The SQL toggle is clicked only if it is still selected, so the clean-up never turns
            // it back on.
            if (sql.isSelected()) Gui.click(sql);
            Receiving.off();
        }
    }

    @Test
    void blockedFrequencyStopsRecordingAndRefusesREC() throws Exception {
        Receiving.on();
        jcVerySmallToggleButton rec = Gui.field("recordStartButton");
        JLabel frequency = Gui.field("frequencyDisplay");
        try {
            Gui.click(rec);
            assertTrue(Client.Record.isRecording());
            // BLOCKFREQ0=150000000-150100000 in the default server settings
            Radio.tune(150050000L);
            assertFalse(Client.Record.isRecording());
            assertFalse(rec.isSelected());
            assertEquals(Color.red, frequency.getForeground());
            // A REC click while tuned to the blocked frequency must not start a recording.
            Gui.click(rec);
            assertFalse(Client.Record.isRecording());
        } finally {
            if (Client.Record.isRecording()) Gui.click(rec);
            // This tunes back to the audio test frequency, so the port is not left on a blocked
            // channel.
            Radio.tune(Receiving.SIGNAL);
            Receiving.off();
        }
    }

    @Test
    void optionsAudioSettingsSetTheNextRecordingsFormat() throws Exception {
        Gui.start();
        jcVerySmallToggleButton rec = Gui.field("recordStartButton");
        try {
            // OPTIONS opens a modal dialog, so the click is queued with later and the test thread
            // then finds the dialog.
            RecordingTest.later(Gui.field("optionsButton"));
            Window box = RecordingTest.window(OptionsBox.class);
            Gui.onEdt(() -> {
                for (JFormattedTextField f : Gui.find(box, JFormattedTextField.class)) {
                    // Only the field holding 11025 is changed, which picks out the sample-rate
                    // field among the box's formatted fields.
                    if (Integer.valueOf(11025).equals(f.getValue())) f.setValue(8000);
                }
                for (JRadioButton b : Gui.find(box, JRadioButton.class)) if (b.getText().equals("8 BITS")) b.doClick();
                RecordingTest.button(box, "ACCEPT").doClick();
                return null;
            });
            // ACCEPT must already have applied the format to the server before any recording
            // starts.
            assertEquals(8000, Server.Audio.getSampleRate());
            assertEquals(8, Server.Audio.getBits());
            Receiving.on();
            Gui.click(rec);
            Thread.sleep(600);
            Gui.click(rec);
            RecordingTest.Wav w = RecordingTest.newestRecording();
            assertEquals(8000, w.rate);
            assertEquals(8, w.bits);
            assertEquals(1000, w.frequency(), 40);
        } finally {
            if (Client.Record.isRecording()) Gui.click(rec);
            // Restores the 11025 Hz, 16-bit format that RecordingTest expects in its WAV checks.
            Server.Audio.setSampleRate(11025);
            Server.Audio.setBits(16);
            Receiving.off();
        }
    }

    // the counter's text once the server has said the seconds, as RECORDCOUNTER does
    private static String shown(double seconds) throws Exception {
        JLabel counter = Gui.field("recordDisplay");
        // The cast makes the lambda a Callable, so its String result is returned from the event
        // thread.
        return Gui.onEdt((Callable<String>) () -> {
            Client.Record.setCounter(seconds);
            DrataNoGUI.Refresh.record();
            return counter.getText();
        });
    }
}
