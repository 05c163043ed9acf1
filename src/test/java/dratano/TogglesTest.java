package dratano;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JLabel;
import mycontrols.jcSmallToggleButton;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import pcrlib.Client;

/** VSC, NB, ATT, AGC reach the receiver; AFC follows its I2 messages onto the signal. */
class TogglesTest {

    private static final String[] TOGGLES = { "VSCButton", "AFCButton", "NBButton", "ATTButton", "AGCButton" };

    @AfterEach
    void tearDown() throws Exception {
        Radio.off();
        Radio.untrace();
        for (String name : TOGGLES) {
            jcSmallToggleButton b = Gui.field(name);
            if (b.isSelected()) Gui.click(b);
        }
        Radio.tune(145500000L);
    }

    @Test
    void togglesReachTheReceiverAndAfcPullsOntoTheSignal() throws Exception {
        Gui.start();
        Radio.tune(145500000L);
        Radio.trace();
        Radio.on();
        Gui.click(Gui.field("VSCButton"));
        Radio.sent("J5001");
        Gui.click(Gui.field("NBButton"));
        Radio.sent("J4601");
        Gui.click(Gui.field("AGCButton"));
        Radio.sent("J4501");

        // ATT: the receiver hears the signal at half strength
        JLabel segment15 = Gui.field("sMeter15");
        Gui.waitFor(() -> segment15.isVisible(), 3000);
        Gui.click(Gui.field("ATTButton"));
        Radio.sent("J4701");
        Gui.waitFor(() -> !segment15.isVisible(), 3000);

        // AFC: 1.5 kHz below the signal the receiver says I2FF; each one moves 100 Hz up, with ► shown
        JLabel right = Gui.field("freqRightDisplay");
        JLabel left = Gui.field("freqLeftDisplay");
        Radio.tune(145498500L);
        Gui.click(Gui.field("AFCButton"));
        Gui.waitFor(() -> right.isVisible(), 3000);
        assertFalse(left.isVisible());
        Gui.waitFor(() -> Client.Frequency.get() == 145500000L, 8000);
        Radio.sent("K00145500000020200");
        Gui.waitFor(() -> !right.isVisible(), 1500);
        Thread.sleep(500);
        assertTrue(Client.Frequency.get() == 145500000L, "on the signal AFC rests");
    }
}
