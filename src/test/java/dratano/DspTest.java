/*
 * Checks that with a receiver that reports a DSP unit the DSP, ANF and noise reduction controls
 * are enabled and that each sends its command. tearDown powers off, stops tracing, untoggles any
 * selected button and sets the knob back to 0, because the same panel serves every test of the
 * run.
 */
package dratano;

import static org.junit.jupiter.api.Assertions.assertTrue;

import mycontrols.jcSmallKnob;
import mycontrols.jcSmallToggleButton;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The PCR1000 of COM1 answers GD01 to power on; DSP ON, ANF and the NR knob reach it. */
class DspTest {

    @AfterEach
    void tearDown() throws Exception {
        Radio.off();
        Radio.untrace();
        for (String name : new String[] { "DSPButton", "ANFButton" }) {
            jcSmallToggleButton b = Gui.field(name);
            if (b.isSelected()) Gui.click(b);
        }
        Radio.knob("NRKnob", 0);
    }

    @Test
    void dspAnfAndNrReachTheReceiverWithADspUnit() throws Exception {
        Gui.start();
        Radio.trace();
        Radio.on();
        Radio.sent("GD?");
        jcSmallToggleButton dsp = Gui.field("DSPButton");
        jcSmallToggleButton anf = Gui.field("ANFButton");
        jcSmallKnob nr = Gui.field("NRKnob");
        // Gives the reply to GD? time to be handled before the controls' enabled state is checked.
        Thread.sleep(300);
        assertTrue(dsp.isEnabled() && anf.isEnabled() && nr.isEnabled());
        Gui.click(dsp);
        Radio.sent("J8001");
        Gui.click(anf);
        Radio.sent("J8201");
        Radio.wheel(nr, -1);
        Radio.wheel(nr, -1);
        Radio.sent("J8102");
        assertTrue(dsp.isSelected() && anf.isSelected());
    }
}
