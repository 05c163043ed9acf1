/*
 * Opens the RECEIVER panel, checks it has one button per port labelled with model and port, and
 * chooses COM2 to check that receiver, station, antenna, the bandscope span range and the highest
 * frequency come from that port's settings. Power on then opens COM2, hides the panel and disables
 * the receiver button until power off; choosing COM1 afterwards brings its own settings back.
 * tearDown powers off, returns to COM1 and closes the panel if it is open.
 */
package dratano;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import mycontrols.jcSmallKnob;
import mycontrols.jcBigToggleButton;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import pcrlib.Client;
import pcrlib.Server;

/** The RECEIVER panel has a button per port with its model; choosing one loads that port's settings. */
class ReceiverPanelTest {

    @AfterEach
    void tearDown() throws Exception {
        Radio.off();
        Radio.untrace();
        JPanel ports = Gui.field("portsPanel");
        Gui.onEdt(() -> {
            if (!Server.Port.get().equals("COM1")) ((JButton) ports.getComponent(0)).doClick();
            return null;
        });
        jcBigToggleButton receiver = Gui.field("receiverButton");
        if (receiver.isSelected()) Gui.click(receiver);
    }

    private static String text(String label) throws Exception {
        return Gui.<JLabel>field(label).getText();
    }

    @Test
    void aButtonPerPortLoadsItsReceiverAndStation() throws Exception {
        Gui.start();
        jcBigToggleButton receiver = Gui.field("receiverButton");
        JPanel ports = Gui.field("portsPanel");
        Gui.click(receiver);
        assertTrue(ports.isVisible());
        List<JButton> buttons = Gui.find(ports, JButton.class);
        assertEquals(2, buttons.size());
        // Each port button holds two labels, model and port, read in that order.
        assertEquals("Icom IC-PCR1000 (COM1)", Gui.find(buttons.get(0), JLabel.class).get(0).getText() + " " + Gui.find(buttons.get(0), JLabel.class).get(1).getText());
        assertEquals("Icom IC-PCR100 (COM2)", Gui.find(buttons.get(1), JLabel.class).get(0).getText() + " " + Gui.find(buttons.get(1), JLabel.class).get(1).getText());

        Gui.onEdt(() -> {
            buttons.get(1).doClick();
            return null;
        });
        assertEquals("Icom IC-PCR100 (COM2)", text("receiverDisplay"));
        assertEquals("Portable station", text("stationDisplay"));
        assertEquals("Whip", text("antennaDisplay"));
        jcSmallKnob span = Gui.field("bandScopeSpanKnob");
        // The span stops at both ends: three positive notches reach 0 and five negative ones stop
        // at 3.
        Radio.wheel(span, 1);
        Radio.wheel(span, 1);
        Radio.wheel(span, 1);
        assertEquals(0, span.getValue());
        for (int i = 0; i < 5; i++) Radio.wheel(span, -1);
        assertEquals(3, span.getValue());
        // The highest frequency now comes from COM2's model.
        assertEquals(1299999000L, Client.Frequency.getMaxFrequency());

        // the power on opens COM2's receiver, which has no DSP unit (GD00), and the panel closes
        // and cannot be opened meanwhile
        Radio.trace();
        Radio.on();
        Radio.sent("GD?");
        Thread.sleep(300);
        Radio.untrace();
        assertFalse(Gui.<mycontrols.jcSmallToggleButton>field("DSPButton").isEnabled());
        assertEquals("COM2", Server.Port.get());
        assertFalse(ports.isVisible());
        // The receiver button stays disabled while the power is on and comes back after power off.
        assertFalse(receiver.isEnabled());
        Radio.off();
        assertTrue(receiver.isEnabled());

        // With the power off the panel opens again, and COM1's button brings back COM1's receiver,
        // station and antenna.
        Gui.click(receiver);
        Gui.onEdt(() -> {
            buttons.get(0).doClick();
            return null;
        });
        assertEquals("Icom IC-PCR1000 (COM1)", text("receiverDisplay"));
        assertEquals("Home station", text("stationDisplay"));
        assertEquals("Discone", text("antennaDisplay"));
    }
}
