package dratano;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicReference;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.SwingUtilities;
import mycontrols.jcVerySmallToggleButton;
import org.junit.jupiter.api.Test;
import pcrlib.Client;
import pcrlib.Server;

/** REC, pause and stop record the tone; FILES lists the recording and SAVE copies it out. */
class RecordingTest {

    @Test
    void recordPauseStopAndSaveFromFiles() throws Exception {
        Receiving.on();
        jcVerySmallToggleButton rec = Gui.field("recordStartButton");
        jcVerySmallToggleButton pause = Gui.field("recordPauseButton");
        JLabel label = Gui.field("recordLabel");
        JLabel counter = Gui.field("recordDisplay");
        try {
            // The expected length is the wall-clock time from this start to the stop, minus the
            // paused interval.
            long start = System.currentTimeMillis();
            Gui.click(rec);
            assertTrue(Client.Record.isRecording());
            assertEquals("REC", label.getText());
            assertTrue(label.isVisible());
            // This waits until a full second has been counted before pausing.
            Gui.waitFor(() -> "00:01".equals(counter.getText()), 3000);
            Gui.click(pause);
            long paused = System.currentTimeMillis();
            assertEquals("PAUSED", counter.getText());
            Thread.sleep(1000);
            long resumed = System.currentTimeMillis();
            Gui.click(pause);
            Thread.sleep(500);
            Gui.click(rec);
            // For example, with 1.2 s to reach 00:01, 1.0 s paused and 0.5 s more, about 2.7 s
            // pass in all, so about 1.7 s should be recorded. The WAV is compared to this within
            // 0.5 s.
            double seconds = (System.currentTimeMillis() - start - (resumed - paused)) / 1000.0;
            assertFalse(Client.Record.isRecording());
            assertFalse(label.isVisible());

            // The server's list is separated by '|'. Its first entry is taken as the newest
            // recording, which FilesBox must have preselected.
            String name = Server.Files.getRecordings().split("\\|")[0];
            Path saved = Gui.home.resolve("saved.wav");
            later(Gui.field("filesButton"));
            Window box = window(FilesBox.class);
            JList<?> list = Gui.find(((FilesBox) box).getContentPane(), JList.class).get(0);
            assertEquals(name, list.getSelectedValue());
            // SAVE opens a modal file chooser, so its click is queued instead of run and waited on
            // here.
            SwingUtilities.invokeLater(() -> button(box, "SAVE").doClick());
            // The chooser is found as a showing JDialog that holds a JFileChooser.
            JFileChooser chooser = Gui.find(window(javax.swing.JDialog.class, JFileChooser.class), JFileChooser.class).get(0);
            Gui.onEdt(() -> {
                chooser.setSelectedFile(saved.toFile());
                chooser.approveSelection();
                return null;
            });
            // Writing may finish after approveSelection returns, so this polls until the copy has
            // the source's length.
            Gui.waitFor(() -> saved.toFile().length() == Gui.home.resolve("recordings").resolve(name).toFile().length(), 5000);
            Gui.onEdt(() -> {
                button(box, "CLOSE").doClick();
                return null;
            });

            byte[] wav = Files.readAllBytes(saved);
            // The saved file must equal the stored recording byte for byte.
            assertArrayEquals(Files.readAllBytes(Gui.home.resolve("recordings").resolve(name)), wav);
            Wav w = new Wav(wav);
            assertEquals(11025, w.rate);
            assertEquals(16, w.bits);
            assertEquals(seconds, w.seconds(), 0.5);
            // 1000 Hz is the tone, counted by zero crossings within 20 Hz.
            assertEquals(1000, w.frequency(), 20);
        } finally {
            if (Client.Record.isRecording()) Gui.click(rec);
            Receiving.off();
        }
    }

    /** A click on a control from outside the event thread, for one that opens a modal dialog. */
    static void later(Component c) {
        SwingUtilities.invokeLater(() -> {
            long t = System.currentTimeMillis();
            // The press at (5, 5) carries the button-1 mask and the release carries none, so
            // listeners that act on either event see a whole click.
            c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, t, MouseEvent.BUTTON1_DOWN_MASK, 5, 5, 1, false, MouseEvent.BUTTON1));
            c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, t, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
        });
    }

    /** The showing window of a type (that holds a component of a type). */
    static <T extends Window> T window(Class<T> type, Class<?>... holding) throws Exception {
        AtomicReference<T> found = new AtomicReference<>();
        Gui.waitFor(() -> {
            for (Window w : Window.getWindows()) {
                // An empty holding matches any showing window of the type. Otherwise only the
                // first class in holding is looked for.
                if (type.isInstance(w) && w.isShowing() && (holding.length == 0 || !Gui.find(w, holding[0]).isEmpty())) {
                    found.set(type.cast(w));
                    return true;
                }
            }
            return false;
        }, 5000);
        return found.get();
    }

    static JButton button(Window w, String text) {
        for (JButton b : Gui.find(w, JButton.class)) if (text.equals(b.getText())) return b;
        // The error names the missing text, so a failed lookup says which button was absent.
        throw new AssertionError("no " + text + " button");
    }

    /** A mono PCM WAV file as the recorder writes it. */
    static class Wav {
        final int rate;
        final int bits;
        final double[] samples;

        Wav(byte[] wav) {
            // RIFF and WAV header fields are little-endian.
            ByteBuffer b = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
            assertEquals("RIFF", new String(wav, 0, 4));
            assertEquals("WAVE", new String(wav, 8, 4));
            // The RIFF chunk size at offset 4 counts everything after the first 8 bytes.
            assertEquals(wav.length - 8, b.getInt(4));
            // The canonical 44-byte header puts the sample rate at offset 24, the bits per sample
            // at 34 and the data size at 40, with the data following straight after.
            rate = b.getInt(24);
            bits = b.getShort(34);
            int size = b.getInt(40);
            assertEquals(wav.length - 44, size);
            // This turns bytes into mono samples. For example, 22050 data bytes at 16 bits give
            // 11025 samples, which is one second at 11025 Hz.
            samples = new double[size * 8 / bits];
            for (int i = 0; i < samples.length; i++) {
                // 8-bit samples are unsigned and centred on 128, while 16-bit samples are signed.
                // Both are scaled to about -1..1.
                samples[i] = bits == 8 ? ((wav[44 + i] & 0xFF) - 128) / 127.0 : b.getShort(44 + 2 * i) / 32767.0;
            }
        }

        double seconds() {
            return (double) samples.length / rate;
        }

        /** Rising zero crossings per second. */
        double frequency() {
            int ups = 0;
            // Each step from negative to zero or above counts as one cycle, so a 1000 Hz tone
            // gives about 1000 per second. With no samples, seconds is 0 and the result is NaN.
            for (int i = 1; i < samples.length; i++) if (samples[i - 1] < 0 && samples[i] >= 0) ups++;
            return ups / seconds();
        }
    }

    static Wav newestRecording() throws Exception {
        // This uses the same first listed name that the FILES check relies on.
        File file = Gui.home.resolve("recordings").resolve(Server.Files.getRecordings().split("\\|")[0]).toFile();
        return new Wav(Files.readAllBytes(file.toPath()));
    }
}
