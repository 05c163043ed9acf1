/*
 * Hands receiver messages straight to the panel's ProcessData listener through Radio.say, with the
 * port closed, and checks what the panel makes of them: BUSY from I0, AFC tuning from I2, the DSP
 * controls from GD and bandscope levels from NE1. Messages may be split over several events or
 * have other bytes around them, and the tests check they are still read. The S-meter test instead
 * switches to COM2 and powers on to get I1 from the receiver. tearDown says a last I000 and GD01,
 * switches AFC and bandscope off, returns to COM1 and retunes.
 */
package dratano;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import mycontrols.jcSmallKnob;
import mycontrols.jcSmallToggleButton;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import pcrlib.Client;
import pcrlib.Server;

/** The panel's reading of the receiver's messages (ProcessData): I0, I1, I2, GD and NE1. */
class ProcessDataTest {

    @AfterEach
    void tearDown() throws Exception {
        Radio.off();
        // Said after power off, because say() refuses to run while the port is open.
        Radio.say("I000", "GD01");
        jcSmallToggleButton afc = Gui.field("AFCButton");
        if (afc.isSelected()) Gui.click(afc);
        jcSmallToggleButton scope = Gui.field("bandScopeButton");
        if (scope.isSelected()) Gui.click(scope);
        JPanel ports = Gui.field("portsPanel");
        Gui.onEdt(() -> {
            if (!Server.Port.get().equals("COM1")) ((JButton) ports.getComponent(0)).doClick();
            return null;
        });
        Radio.tune(145500000L);
    }

    @Test
    void busyFromI0BitOneAlsoWhenSplitOrAfterAQueryOrNoise() throws Exception {
        Gui.start();
        JLabel busy = Gui.field("busyDisplay");
        // I005 and I004 differ only in the lowest bit, and that bit alone turns BUSY on and off.
        Radio.say("I005");
        assertTrue(busy.isVisible());
        Radio.say("I004");
        assertFalse(busy.isVisible());
        // Split over two events, the message still sets BUSY.
        Radio.say("I0", "01");
        assertTrue(busy.isVisible());
        // The I0? in front does not stop the following I000 from clearing BUSY.
        Radio.say("I0?I0", "00");
        assertFalse(busy.isVisible());
        // Unreadable bytes, an unknown I9 and an H before I001 still leave I001 read.
        Radio.say("xyI9Z", "HI001");
        assertTrue(busy.isVisible());
    }

    @Test
    void afcMovesOnI2OnlyWhenOnAndShowsTheDirectionASecond() throws Exception {
        Gui.start();
        JLabel right = Gui.field("freqRightDisplay");
        JLabel left = Gui.field("freqLeftDisplay");
        Radio.tune(145500000L);
        // With AFC off an I2 message leaves the frequency alone.
        Radio.say("I2FF");
        assertEquals(145500000L, Client.Frequency.get());
        Gui.click(Gui.field("AFCButton"));
        // Two I2FF in one event move the frequency up from 145500000 to 145500200 and show the
        // right arrow.
        Radio.say("I2FFI2FF");
        assertEquals(145500200L, Client.Frequency.get());
        assertTrue(right.isVisible() && !left.isVisible());
        // I280 and I212 in two events bring it down by 100 Hz, to 145500100, and show the left
        // arrow instead.
        Radio.say("I280", "I212");
        assertEquals(145500100L, Client.Frequency.get());
        assertTrue(left.isVisible() && !right.isVisible());
        assertEquals("145.500.100", Gui.<JLabel>field("frequencyDisplay").getText());
        // The arrow hides again within 1.5 s.
        Gui.waitFor(() -> !left.isVisible(), 1500);
    }

    @Test
    void gd00TakesTheDspControlsAwayAndGd01GivesThemBack() throws Exception {
        Gui.start();
        jcSmallToggleButton dsp = Gui.field("DSPButton");
        jcSmallToggleButton anf = Gui.field("ANFButton");
        jcSmallKnob nr = Gui.field("NRKnob");
        // GD split over two events is still read.
        Radio.say("G", "D00");
        assertFalse(dsp.isEnabled() || anf.isEnabled() || nr.isEnabled());
        Radio.say("GD01");
        assertTrue(dsp.isEnabled() && anf.isEnabled() && nr.isEnabled());
    }

    @Test
    void ne1PacketsFillTheBandscopeFromTheirStartIndex() throws Exception {
        Gui.start();
        String levels = "00102030405060708090A0B0C0D0E0F0FF";
        // The two digits after NE1 give the start index in hex: 20 puts the first level at index
        // 32, 30 at index 48; the first packet's sixteen levels come over two events.
        Radio.say("NE120" + levels.substring(0, 20), levels.substring(20, 32), "NE130" + "80".repeat(16));
        double[] data = Client.Bandscope.getData();
        double[] expected = new double[16];
        // Each level byte becomes byte/256: 0x10 at index 33 gives 16/256 = 0.0625, and 0x80 gives
        // 0.5.
        for (int i = 0; i < 16; i++) expected[i] = i * 16 / 256.0;
        assertArrayEquals(expected, Arrays.copyOfRange(data, 32, 48));
        assertEquals(0.5, data[48]);
        assertEquals(0.5, data[63]);
    }

    @Test
    void sMeterFollowsI1ButNotOnAPcr100WithTheBandscopeOn() throws Exception {
        Gui.start();
        JLabel segment10 = Gui.field("sMeter10");
        JLabel segment00 = Gui.field("sMeter00");
        Radio.say("I1FF");
        assertFalse(segment00.isVisible(), "nothing shows with the port off");

        JPanel ports = Gui.field("portsPanel");
        // Component 1 is COM2's button, the PCR100.
        Gui.onEdt(() -> {
            ((JButton) ports.getComponent(1)).doClick();
            return null;
        });
        Radio.tune(145500000L);
        Radio.on();
        Gui.waitFor(() -> segment10.isVisible(), 3000);
        Gui.click(Gui.field("bandScopeButton"));
        Gui.waitFor(() -> !segment00.isVisible(), 3000);
        // The meter must stay clear through a further 600 ms with the bandscope on.
        Thread.sleep(600);
        assertFalse(segment00.isVisible());
    }
}
