/*
 * Starts the panel and checks the fixed, undecorated frame of 843 by 671 pixels, the clock text,
 * the receiver and frequency taken from the stored settings, and the power button settling at
 * status 0.
 */
package dratano;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JLabel;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/** The start opens the fixed, undecorated panel with the clock and the stored settings. */
@Order(0) // first, before other tests change the settings
class StartTest {

    @Test
    void startOpensPanelWithClockAndStoredSettings() throws Exception {
        Gui.start();
        assertTrue(Gui.frame().isUndecorated());
        assertFalse(Gui.frame().isResizable());
        assertEquals(843, Gui.frame().getContentPane().getWidth());
        assertEquals(671, Gui.frame().getContentPane().getHeight());
        JLabel date = Gui.field("dateDisplay");
        // The clock fills in after the start, so the test waits for a three-letter day, a dashed
        // two-two-four digit date, a 24-hour time and "UTC".
        Gui.waitFor(() -> date.getText() != null && date.getText().matches("\\w{3} \\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d UTC"), 5000);
        JLabel receiver = Gui.field("receiverDisplay");
        assertEquals("Icom IC-PCR1000 (COM1)", receiver.getText());
        JLabel frequency = Gui.field("frequencyDisplay");
        assertEquals("145.500.000", frequency.getText());
        mycontrols.jcPowerButton power = Gui.field("powerButton");
        Gui.waitFor(() -> power.getStatus() == 0, 5000);
    }
}
