/*
 * Opens the debug box with a double click on debugClickArea while the radio is on. It toggles the
 * level-1 client and server trace buttons and flips the NB button to make the client send commands
 * and the receiver answer. The test then checks that CLEAR empties the text while both traces are
 * off, that Ctrl+Shift+T prefixes lines with 13 digits until pressed again, and that COPY puts the
 * whole text on the clipboard. CLOSE runs in finally so the box never stays open for later tests.
 */
package dratano;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import org.junit.jupiter.api.Test;
import pcrlib.Utils;

/** The debug box shows client and server traces, CLEAR, COPY, Ctrl+Shift+T adds times. */
class DebugBoxTest {

    @Test
    void debugBoxShowsTracesClearsCopiesAndAddsTimes() throws Exception {
        Gui.start();
        Radio.on();
        JLabel area = Gui.field("debugClickArea");
        Gui.onEdt(() -> {
            // The click count of 2 makes this a double click at (15, 15), which opens the box.
            area.dispatchEvent(new MouseEvent(area, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 15, 15, 2, false, MouseEvent.BUTTON1));
            return null;
        });
        DebugBox box = Gui.showing(DebugBox.class);
        try {
            JTextArea text = Gui.field(box, "textBox");
            JToggleButton client = Gui.field(box, "fromClientLevel1Button");
            JToggleButton server = Gui.field(box, "fromServerLevel1Button");
            mycontrols.jcSmallToggleButton nb = Gui.field("NBButton");

            Gui.onEdt(() -> { client.doClick(); return null; });
            Gui.click(nb);
            Gui.waitFor(() -> text.getText().contains("Client: J4601\n"), 3000);
            Gui.onEdt(() -> { server.doClick(); return null; });
            // Server lines are matched by pattern, I0 plus two hex digits, because the exact value
            // the receiver sends varies.
            Gui.waitFor(() -> text.getText().matches("(?s).*Server: I0[0-9A-F]{2}\n.*"), 3000);

            // both off: after CLEAR nothing more comes, although the receiver keeps talking
            Gui.onEdt(() -> { client.doClick(); server.doClick(); return null; });
            Gui.click(nb);
            // Lets the replies to this NB click arrive before CLEAR; the 700 ms wait afterwards
            // shows that nothing new is added.
            Thread.sleep(300);
            Gui.onEdt(() -> { Gui.button(box, "CLEAR").doClick(); return null; });
            Thread.sleep(700);
            assertEquals("", text.getText());

            Gui.ctrlShift(KeyEvent.VK_T);
            Gui.onEdt(() -> { client.doClick(); return null; });
            Gui.click(nb);
            // The whole text must be one timed line: 13 digits, a space, then the client trace.
            Gui.waitFor(() -> text.getText().matches("\\d{13} Client: J4601\n"), 3000);
            Gui.ctrlShift(KeyEvent.VK_T);
            // Waits for the timer to be off before the next click, so the J4600 line must appear
            // without a digit prefix.
            Gui.waitFor(() -> !Utils.isTimerOn(), 3000);
            Gui.click(nb);
            Gui.waitFor(() -> text.getText().endsWith("\nClient: J4600\n"), 3000);

            Gui.onEdt(() -> { Gui.button(box, "COPY").doClick(); return null; });
            assertEquals(text.getText(), Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
        } finally {
            Gui.onEdt(() -> { Gui.button(box, "CLOSE").doClick(); return null; });
            Radio.off();
        }
        // Checked after finally, so it confirms that the CLOSE click hid the box.
        assertFalse(box.isShowing());
    }
}
