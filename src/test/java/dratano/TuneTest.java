package dratano;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import mycontrols.jcBigKnob;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import pcrlib.Client;

/**
 * Tuning by typed entry, arrows, the digit hit areas and the knob; the frequency reaches
 * the receiver and is kept in the settings. (The bandscope click is in BandscopeTest.)
 */
class TuneTest {

    @AfterEach
    void tearDown() throws Exception {
        Radio.off();
        Radio.untrace();
        Radio.tune(145500000L);
    }

    @Test
    void typedArrowsDigitsAndKnobTuneTheReceiver() throws Exception {
        Gui.start();
        Radio.knob("stepKnob", 8);
        JLabel display = Gui.field("frequencyDisplay");
        Radio.tune(100000000L);
        Radio.trace();
        Radio.on();

        // typed: digits, a wrong digit taken back, the decimal point, Enter
        Radio.key(KeyEvent.VK_1, KeyEvent.VK_4, KeyEvent.VK_6, KeyEvent.VK_BACK_SPACE, KeyEvent.VK_5, KeyEvent.VK_PERIOD, KeyEvent.VK_5);
        assertEquals("145.500.000", display.getText());
        assertEquals(100000000L, Client.Frequency.get());
        Radio.key(KeyEvent.VK_ENTER);
        assertEquals(145500000L, Client.Frequency.get());
        Radio.sent("K00145500000020200");

        // over the PCR1000's 1299.999 MHz: refused; Esc drops an entry
        Radio.key(KeyEvent.VK_2, KeyEvent.VK_0, KeyEvent.VK_0, KeyEvent.VK_0, KeyEvent.VK_0, KeyEvent.VK_0, KeyEvent.VK_0, KeyEvent.VK_0, KeyEvent.VK_0,
                KeyEvent.VK_0, KeyEvent.VK_ENTER);
        assertEquals("145.500.000", display.getText());
        Radio.key(KeyEvent.VK_7, KeyEvent.VK_ESCAPE);
        assertEquals("145.500.000", display.getText());
        assertEquals(145500000L, Client.Frequency.get());

        // arrows: one 5 kHz step
        Radio.key(KeyEvent.VK_RIGHT);
        assertEquals("145.505.000", display.getText());
        Radio.key(KeyEvent.VK_LEFT, KeyEvent.VK_LEFT);
        assertEquals("145.495.000", display.getText());

        // digit areas: a left click takes one from the kHz digit, a wheel notch towards the user adds one MHz
        JPanel khz = Gui.field("digitPanel3");
        Gui.click(khz, 5, 5, MouseEvent.BUTTON1);
        assertEquals("145.494.000", display.getText());
        Radio.wheel(Gui.field("digitPanel6"), 1);
        assertEquals("146.494.000", display.getText());

        // the knob dragged a quarter turn clockwise: nine steps of 10 degrees
        jcBigKnob knob = Gui.field("frequencyKnob");
        Radio.drag(knob, 50, 5, 70, 12, 88, 30, 95, 50);
        assertEquals("146.539.000", display.getText());
        Radio.sent("K00146539000020200");
        Gui.waitFor(() -> {
            try {
                return Gui.settings().contains("FREQUENCY=146539000\n");
            } catch (Exception e) {
                return false;
            }
        }, 3000);
    }
}
