/*
 * Drives the AF signal panel end to end with receiving on and the sample rate set to 8000. It
 * checks the waveform height in TIME view and the 1 kHz peak and noise floor in FREQ view. It then
 * drags a pass band with the left button and a remove band with the right button, checking the
 * label text, the bars that remain and the saved settings lines. The finally block switches the
 * panel off and restores TIME view and an 11025 rate, so later tests start from the same state.
 */
package dratano;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import javax.swing.JComponent;
import javax.swing.JLabel;
import mycontrols.jcSmallToggleButton;
import org.junit.jupiter.api.Test;
import pcrlib.Client;
import pcrlib.Server;

/** The AF signal panel shows the tone in TIME and FREQ; dragged bands filter it and are saved. */
class AFSignalTest {

    @Test
    void showsToneAndFiltersDraggedBands() throws Exception {
        // Called before the try, so the finally block's Receiving.off() only runs when receiving
        // was actually started.
        Receiving.on();
        // Fetched outside the try so the finally block can read whether the toggle is still on.
        jcSmallToggleButton on = Gui.field("AFSignalButton");
        try {
            // at 8000 samples a second a pixel is 7.8125 Hz: 1 kHz is column 128, 500 Hz 64, 1500 Hz 192
            Server.Audio.setSampleRate(8000);
            Gui.click(on);
            Gui.click(Gui.field("AFSignalTimeButton"));
            // More than 40 of the image's 96 rows shows the tone is drawn as a full swing and not
            // a flat line.
            assertTrue(waveHeight() > 40, "the waveform swings over the rows");

            Gui.click(Gui.field("AFSignalFreqButton"));
            // Columns 127 to 130 bracket column 128, which is 1000 / 7.8125 for the 1 kHz tone.
            assertTrue(Receiving.bars(127, 130) > 70, "the 1 kHz peak");
            assertTrue(Receiving.bars(200, 511) > 0, "the noise floor");

            JComponent panel = Gui.field("AFSignalPanel");
            JLabel text = Gui.field("bandFilterDisplay");
            // A left-drag from column 64 to column 192 gives 64 × 7.8125 = 500 Hz and 192 × 7.8125
            // = 1500 Hz, so the pass band is 500-1500.
            Receiving.drag(panel, 64, 192, MouseEvent.BUTTON1);
            assertEquals("Band Filter:  PB: 500-1500", text.getText());
            // Gives the audio thread time to redraw with the filter applied before the bars are
            // read.
            Thread.sleep(200);
            assertTrue(Receiving.bars(127, 130) > 70);
            assertEquals(0, Receiving.bars(0, 60));
            assertEquals(0, Receiving.bars(200, 511));

            // A right-drag from 115 to 141 gives 898.4 and 1101.6 Hz; the label shows 898-1101, so
            // both edges are truncated, not rounded.
            Receiving.drag(panel, 115, 141, MouseEvent.BUTTON3);
            assertEquals("Band Filter:  PB: 500-1500  RB: 898-1101", text.getText());
            Thread.sleep(200);
            assertTrue(Receiving.bars(120, 136) < 10, "the peak is removed");
            Gui.waitFor(() -> settings().contains("PASSBANDFILTER=true|500|1500\n")
                    && settings().contains("REMOVEBANDFILTER=true|898|1101\n"), 5000);

            // Single clicks without a drag clear the bands, the right button's first and then the
            // left's, and the label becomes empty.
            Gui.click(panel, 300, 48, MouseEvent.BUTTON3);
            Gui.click(panel, 300, 48, MouseEvent.BUTTON1);
            assertEquals("", text.getText());
            Thread.sleep(200);
            assertTrue(Receiving.bars(127, 130) > 70);
        } finally {
            // A click toggles the button, so it is clicked only when the button is still selected;
            // otherwise the click would switch the panel back on.
            if (on.isSelected()) Gui.click(on);
            Gui.click(Gui.field("AFSignalTimeButton"));
            Server.Audio.setSampleRate(11025);
            Receiving.off();
        }
    }

    private static String settings() {
        try {
            // Any failure reads as "", so the waitFor condition stays false and keeps polling
            // instead of throwing.
            return Gui.settings();
        } catch (Exception ex) {
            return "";
        }
    }

    // the widest swing of the drawn waveform, in rows, over five looks
    private static int waveHeight() throws Exception {
        // The mask drops the alpha byte so only the RGB values are compared.
        int rgb = Client.Colors.getAFSignalPanel().getRGB() & 0xFFFFFF;
        int height = 0;
        for (int look = 0; look < 5; look++) {
            BufferedImage img = Gui.field("imgAFSignal");
            // With top at 96 and bottom at -1, a look that finds no waveform pixel gives -97 and
            // never wins the maximum.
            int top = 96;
            int bottom = -1;
            for (int x = 0; x < 512; x++) {
                for (int y = 0; y < 96; y++) {
                    if ((img.getRGB(x, y) & 0xFFFFFF) != rgb) continue;
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
            // Taking the maximum over five looks 30 ms apart keeps a frame caught mid-redraw from
            // failing the check.
            height = Math.max(height, bottom - top);
            Thread.sleep(30);
        }
        return height;
    }
}
