/*
 * Checks that the AF gain, squelch and IF shift knobs, the MUTE, MON and CENTER buttons, and the +
 * and - keys each send the command the trace expects. tearDown clears MUTE and MON if they are
 * still on and puts the knobs and IF shift back, since the same panel serves the whole run.
 */
package dratano;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import javax.swing.JLabel;
import mycontrols.jcSmallKnob;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import pcrlib.Client;

/** AF gain, squelch with its marker, IF shift and CENTER, MUTE, MON, keyboard + and -. */
class GainSquelchTest {

    @AfterEach
    void tearDown() throws Exception {
        Radio.off();
        Radio.untrace();
        if (Client.AFGain.isMuteOn()) Gui.click(Gui.field("muteButton"));
        if (Client.Squelch.isMonitorOn()) Gui.click(Gui.field("monitorButton"));
        Radio.knob("AFGainKnob", 65);
        Radio.knob("squelchKnob", 0);
        Gui.click(Gui.field("centerButton"));
    }

    @Test
    void knobsButtonsAndKeysReachTheReceiver() throws Exception {
        Gui.start();
        Radio.knob("AFGainKnob", 100);
        Radio.trace();
        Radio.on();
        jcSmallKnob gain = Gui.field("AFGainKnob");

        // The last two characters carry the value in hex: the later J4066 is 0x66, the 102 the
        // knob is asserted to end at.
        Radio.wheel(gain, -1);
        Radio.sent("J4065");
        Radio.key(KeyEvent.VK_ADD, KeyEvent.VK_ADD);
        Radio.sent("J4067");
        Radio.key(KeyEvent.VK_MINUS);
        Radio.sent("J4066");
        assertEquals(102, gain.getValue());
        Gui.click(Gui.field("muteButton"));
        // MUTE sends 00 in place of the gain, and turning it off sends the knob's 66 again.
        Radio.sent("J4000");
        Radio.mark();
        Gui.click(Gui.field("muteButton"));
        Radio.sent("J4066");

        // the squelch marker shows above half way, at x = 25 + (v - 128) * 312 / 128
        JLabel marker = Gui.field("squelchMeter");
        Radio.knob("squelchKnob", 100);
        Radio.sent("J4164");
        assertFalse(marker.isVisible());
        Radio.knob("squelchKnob", 192);
        Radio.sent("J41C0");
        assertTrue(marker.isVisible());
        // With the knob at 192 the formula gives 25 + 64 * 312 / 128 = 181; at 100, below 128, the
        // marker stayed hidden.
        assertEquals(181, marker.getX());
        Gui.click(Gui.field("monitorButton"));
        Radio.sent("J4100");
        Radio.mark();
        Gui.click(Gui.field("monitorButton"));
        Radio.sent("J41C0");

        jcSmallKnob shift = Gui.field("IFShiftKnob");
        Radio.wheel(shift, 1);
        Radio.sent("J4381");
        Gui.click(Gui.field("centerButton"));
        // CENTER sends 82, that is 130, the value the knob is then asserted to hold.
        Radio.sent("J4382");
        assertEquals(130, shift.getValue());
    }
}
