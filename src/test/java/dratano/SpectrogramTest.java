package dratano;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import javax.swing.JLabel;
import mycontrols.jcSmallToggleButton;
import org.junit.jupiter.api.Test;

/** The spectrogram scrolls a waterfall of the audio at the sampling knob's pace. */
class SpectrogramTest {

    // the 1 kHz tone at 11025 samples a second: bin 46 of 256, drawn at columns 92 and 93
    private static final int TONE = 92;

    @Test
    void waterfallScrollsAtSamplingPace() throws Exception {
        Receiving.on();
        jcSmallToggleButton on = Gui.field("spectrogramButton");
        JLabel sampling = Gui.field("spectrogramSamplingDisplay");
        try {
            Radio.knob("spectrogramSamplingKnob", 6);
            Gui.click(on);
            assertEquals("100 ms.", sampling.getText());
            Thread.sleep(1000);
            int rows = rows();
            assertTrue(rows >= 5 && rows <= 12, rows + " rows in a second at 100 ms");
            BufferedImage waterfall = Gui.field("imgWaterfall");
            assertTrue(alpha(waterfall, TONE) > 150 && alpha(waterfall, 400) < 100, "the tone is the bright line");

            Radio.knob("spectrogramSamplingKnob", 8);
            assertEquals("500 ms.", sampling.getText());
            Thread.sleep(300);
            rows = rows();
            Thread.sleep(1000);
            assertTrue(rows() - rows <= 3, "two or three rows in a second at 500 ms");
        } finally {
            if (on.isSelected()) Gui.click(on);
            Radio.knob("spectrogramSamplingKnob", 6);
            Receiving.off();
        }
    }

    // the rows of the waterfall that the tone has reached so far
    private static int rows() throws Exception {
        BufferedImage waterfall = Gui.field("imgWaterfall");
        int rows = 0;
        for (int y = 0; y < 96; y++) if ((waterfall.getRGB(TONE, y) >>> 24) > 0) rows++;
        return rows;
    }

    // the strongest of rows 2..4 at column x (row 0 is cleared while a new row comes)
    private static int alpha(BufferedImage waterfall, int x) {
        int a = 0;
        for (int y = 2; y <= 4; y++) a = Math.max(a, waterfall.getRGB(x, y) >>> 24);
        return a;
    }
}
