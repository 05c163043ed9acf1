/*
 * Drives the direct command box end to end: Ctrl+Shift+C opens it, a typed command is sent and the
 * server's and the receiver's replies are checked, then Ctrl+Shift+G is checked through the client
 * debug trace. The finally block resets the debug level, drops the pipe and powers the radio off,
 * since the program started by Gui.start stays up for every later test of the run.
 */
package dratano;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.KeyEvent;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import javax.swing.JTextArea;
import org.junit.jupiter.api.Test;
import pcrlib.Utils;

/** Ctrl+Shift+C opens the direct command box; Ctrl+Shift+G sends GHOST. */
class DirectCommandTest {

    @Test
    void directCommandsReachTheReceiverAndGhostIsSent() throws Exception {
        Gui.start();
        Radio.on();
        try {
            Gui.ctrlShift(KeyEvent.VK_C);
            DirectCommandBox box = Gui.showing(DirectCommandBox.class);
            JTextArea commands = Gui.field(box, "commandsBox");
            JTextArea fromServer = Gui.field(box, "fromServerBox");
            JTextArea fromReceiver = Gui.field(box, "fromReceiverBox");
            // Gui.onEdt waits on the event thread, so the SEND handler has already run when the
            // server box is read just after.
            Gui.onEdt(() -> {
                commands.setText("H1?");
                Gui.button(box, "SEND").doClick();
                return null;
            });
            assertEquals("OK\n", fromServer.getText());
            // The receiver's reply comes back later than the click, so it is polled every 50 ms
            // for up to 3 seconds instead of asserted at once.
            Gui.waitFor(() -> fromReceiver.getText().contains("H101\n"), 3000);
            Gui.onEdt(() -> {
                Gui.button(box, "CLOSE").doClick();
                return null;
            });

            // GHOST goes to the receiver like any command: the client trace shows it
            ByteArrayOutputStream trace = new ByteArrayOutputStream();
            Utils.setDebugPipe(trace);
            Utils.setClientDebugLevel(1);
            Gui.ctrlShift(KeyEvent.VK_G);
            Gui.waitFor(() -> trace.toString(StandardCharsets.UTF_8).contains("Client: GHOST\n"), 3000);
        } finally {
            Utils.setClientDebugLevel(0);
            Utils.setDebugPipe(null);
            Radio.off();
        }
    }
}
