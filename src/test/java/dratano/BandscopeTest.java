package dratano;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import javax.swing.JLabel;
import javax.swing.JPanel;
import mycontrols.jcSmallKnob;
import mycontrols.jcSmallToggleButton;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import pcrlib.Client;

/**
 * The bandscope draws the receiver's NE1 sweep with a bar at SIGNAL.145500000; span knob
 * with the PCR1000's spans, cursor readout, a click tunes, the span is kept.
 */
class BandscopeTest {

    @AfterEach
    void tearDown() throws Exception {
        Radio.off();
        Radio.untrace();
        jcSmallToggleButton on = Gui.field("bandScopeButton");
        if (on.isSelected()) Gui.click(on);
        Radio.knob("bandScopeSpanKnob", 2);
        Radio.tune(145500000L);
    }

    /** The tallest bar in the bandscope image over columns from..to. */
    private static int bar(int from, int to) throws Exception {
        BufferedImage img = Gui.field("imgBandScope");
        int rgb = Client.Colors.getBandscopePanel().getRGB() & 0xFFFFFF;
        int tallest = 0;
        for (int x = from; x <= to; x++) {
            int h = 0;
            for (int y = 95; y >= 0 && (img.getRGB(x, y) & 0xFFFFFF) == rgb; y--) h++;
            tallest = Math.max(tallest, h);
        }
        return tallest;
    }

    @Test
    void barsAroundTheSignalSpanCursorAndClick() throws Exception {
        Gui.start();
        Radio.knob("bandScopeSpanKnob", 2);
        Radio.tune(145550000L);
        Radio.trace();
        Radio.on();
        Gui.click(Gui.field("bandScopeButton"));
        Radio.sent("ME0000101000200");
        JLabel span = Gui.field("bandScopeSpanDisplay");
        assertEquals("200 kHz", span.getText());

        // 50 kHz below the centre, a quarter of the 512 pixels to the left: x 128
        Gui.waitFor(() -> {
            try {
                return bar(120, 136) > 60;
            } catch (Exception e) {
                return false;
            }
        }, 3000);
        assertTrue(bar(300, 500) < 10, "noise elsewhere");

        jcSmallKnob knob = Gui.field("bandScopeSpanKnob");
        Radio.wheel(knob, -1);
        Radio.sent("ME0000101000400");
        assertEquals("400 kHz", span.getText());
        Radio.wheel(knob, -1);
        Radio.wheel(knob, -1);
        assertEquals("1 MHz", span.getText());
        assertEquals(4, knob.getValue());
        Radio.wheel(knob, 1);
        Radio.wheel(knob, 1);
        assertEquals("200 kHz", span.getText());

        // cursor: 400 Hz a pixel from x 256, rounded to 1 kHz; a click there tunes
        JPanel panel = Gui.field("bandScopePanel");
        JLabel cursor = Gui.field("bandScopeCursorDisplay");
        Radio.move(panel, 255, 40);
        assertEquals("145.550.000 Hz", cursor.getText());
        Radio.move(panel, 131, 40);
        assertEquals("145.500.000 Hz", cursor.getText());
        // a click on the signal's bar tunes to the signal
        int x = 120;
        for (int i = 120; i <= 136; i++) if (bar(i, i) > bar(x, x)) x = i;
        Gui.click(panel, x, 40, java.awt.event.MouseEvent.BUTTON1);
        assertEquals(145500000L, Client.Frequency.get());
        Radio.sent("K00145500000020200");
        JLabel busy = Gui.field("busyDisplay");
        Gui.waitFor(() -> busy.isVisible(), 3000);
        Gui.waitFor(() -> {
            try {
                return Gui.settings().contains("BANDSCOPESPAN=2\n") && Gui.settings().contains("BANDSCOPE=true\n");
            } catch (Exception e) {
                return false;
            }
        }, 3000);
    }
}
