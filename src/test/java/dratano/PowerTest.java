package dratano;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JLabel;
import mycontrols.jcPowerButton;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Power on sends every stored setting to the receiver stand-in of COM1, whose I0/I1
 * messages then drive BUSY and the S-meter (SIGNAL.145500000=200 in server.properties); power
 * off clears them.
 */
class PowerTest {

    @AfterEach
    void tearDown() throws Exception {
        Radio.off();
        Radio.untrace();
        Radio.knob("squelchKnob", 0);
        Radio.tune(145500000L);
    }

    @Test
    void powerOnSendsTheSettingsAndMeterAndBusyFollowTheReceiver() throws Exception {
        Gui.start();
        Radio.knob("squelchKnob", 30);
        Radio.tune(145500000L);
        Radio.trace();
        Radio.on();
        jcPowerButton power = Gui.field("powerButton");
        assertEquals(4, power.getStatus());
        for (String c : new String[] { "H101", "GD?", "K00145500000020200", "J4382", "ME0000100000200", "J4041", "J411E", "J5000", "J4600",
                "J4700", "J4500", "J8000", "J8100", "J8200" }) {
            Radio.sent(c);
        }

        // on the signal: busy and a high meter
        JLabel busy = Gui.field("busyDisplay");
        JLabel segment19 = Gui.field("sMeter19");
        JLabel segment00 = Gui.field("sMeter00");
        Gui.waitFor(() -> busy.isVisible() && segment19.isVisible(), 3000);

        // 100 kHz off it: quiet, only the noise floor
        Radio.tune(145600000L);
        Radio.sent("K00145600000020200");
        JLabel segment03 = Gui.field("sMeter03");
        Gui.waitFor(() -> !busy.isVisible() && !segment03.isVisible(), 3000);

        Radio.tune(145500000L);
        Gui.waitFor(() -> busy.isVisible(), 3000);
        Radio.off();
        Radio.sent("H100");
        assertEquals(0, power.getStatus());
        assertFalse(busy.isVisible());
        assertFalse(segment00.isVisible());
        Thread.sleep(600);
        assertFalse(busy.isVisible(), "the receiver is off: no more I0");
        assertTrue(Radio.traced().lastIndexOf("Client: H100") > Radio.traced().lastIndexOf("Client: K0"));
    }
}
