package dratano;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import javax.swing.JComponent;
import javax.swing.JLabel;
import mycontrols.jcSmallToggleButton;
import org.junit.jupiter.api.Test;
import pcrlib.Client;
import pcrlib.Server;

/** The rules the band filter rests on: pixels to Hz and back, and the saved PASSBANDFILTER/REMOVEBANDFILTER. */
class BandFilterRulesTest {

    @Test
    void pixelsMapToHzWithinHalfTheSampleRateAndBack() throws Exception {
        Receiving.on();
        jcSmallToggleButton on = Gui.field("AFSignalButton");
        JComponent panel = Gui.field("AFSignalPanel");
        JLabel text = Gui.field("bandFilterDisplay");
        JLabel cursor = Gui.field("AFSignalCursorDisplay");
        try {
            Server.Audio.setSampleRate(44100);
            Gui.click(on);
            Gui.click(Gui.field("AFSignalFreqButton"));
            Gui.onEdt(() -> {
                panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_MOVED, 0, 0, 256, 48, 0, false));
                return null;
            });
            assertEquals("11.025 Hz", cursor.getText());

            // dragged leftwards out of the panel: the lower edge stops at 0 Hz, the cursor readout goes
            Receiving.drag(panel, 300, -50, MouseEvent.BUTTON1);
            assertEquals("Band Filter:  PB: 0-12919", text.getText());
            assertEquals("", cursor.getText());
            // and rightwards past it: the upper edge stops at half the sample rate
            Receiving.drag(panel, 100, 700, MouseEvent.BUTTON3);
            assertEquals("Band Filter:  PB: 0-12919  RB: 4306-22050", text.getText());

            // drawn back at 1024 * Hz / rate: the pass band's last column is 299, tinted green
            Gui.waitFor(() -> top(299).getGreen() > top(302).getGreen() && top(99).getRed() > top(98).getRed(), 2000);
        } finally {
            Gui.click(panel, 300, 48, MouseEvent.BUTTON1);
            Gui.click(panel, 300, 48, MouseEvent.BUTTON3);
            if (on.isSelected()) Gui.click(on);
            Gui.click(Gui.field("AFSignalTimeButton"));
            Server.Audio.setSampleRate(11025);
            Receiving.off();
        }
    }

    // the top pixel of a column of the AF signal image (the audio thread redraws it)
    private static Color top(int x) {
        try {
            BufferedImage img = Gui.field("imgAFSignal");
            return new Color(img.getRGB(x, 0));
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    @Test
    void savedBandsAreReadBackAndMissingOnesCleared() throws Exception {
        Gui.start();
        JLabel text = Gui.field("bandFilterDisplay");
        try {
            // a restart reads the user's settings through loadConfig
            Server.Config.saveParam("PASSBANDFILTER", "true|500|1500");
            Server.Config.saveParam("REMOVEBANDFILTER", "true|900|1100");
            Gui.call("loadConfig");
            assertEquals("Band Filter:  PB: 500-1500  RB: 900-1100", text.getText());

            // only flag|lower|upper is read
            Gui.call("setParam", "PASSBANDFILTER=true|300");
            Gui.call("setParam", "REMOVEBANDFILTER=false");
            assertEquals(500, Client.BandFilter.getPassBandLowerFreq().intValue());
            assertTrue(Client.BandFilter.isRemoveBandOn());
            Gui.call("setParam", "REMOVEBANDFILTER=false|0|0");
            assertEquals("Band Filter:  PB: 500-1500", text.getText());

            // settings without bands (another user's, or a cleared "false") leave none on
            Server.Config.saveParam("PASSBANDFILTER", "false");
            Server.Config.saveParam("REMOVEBANDFILTER", "");
            Gui.call("loadConfig");
            assertFalse(Client.BandFilter.isPassBandOn());
            assertFalse(Client.BandFilter.isRemoveBandOn());
            assertEquals("", text.getText());
        } finally {
            Server.Config.saveParam("PASSBANDFILTER", "");
            Server.Config.saveParam("REMOVEBANDFILTER", "");
        }
    }
}
