/*
 * Plays the 1 kHz test signal into the AF signal view and checks that the equalizer cuts it. It
 * then walks a profile through its cycle: SET names it, the profile knob moves away and back to
 * reload its sliders, DEL clears it, and 0 dB resets a slider. The finally block switches the
 * equalizer and AF signal off and puts the view back in time mode before Receiving.off().
 */
package dratano;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseEvent;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import mycontrols.jcSlider;
import mycontrols.jcSmallKnob;
import mycontrols.jcSmallToggleButton;
import org.junit.jupiter.api.Test;
import pcrlib.Client;

/** The equalizer's sliders shape the audio; SET names a profile, the knob recalls it, DEL and 0 dB reset. */
class EqualizerTest {

    @Test
    void slidersProfilesAndZeroDb() throws Exception {
        Receiving.on();
        jcSmallToggleButton afSignal = Gui.field("AFSignalButton");
        jcSmallToggleButton on = Gui.field("equalizerButton");
        jcSmallToggleButton set = Gui.field("equProfileSetButton");
        jcSmallKnob profiles = Gui.field("equProfileKnob");
        jcSlider slider1k = Gui.field("equSlider6");
        try {
            Gui.click(afSignal);
            Gui.click(Gui.field("AFSignalFreqButton"));
            // the 1 kHz tone at 11025 samples a second: bin 46, columns 92 and 93
            int before = Receiving.bars(90, 95);
            Gui.click(on);
            // A click on the slider's bottom row gives its minimum, which the model then holds as
            // -30 for slider 6.
            Gui.click(slider1k, 8, slider1k.getHeight() - 1, MouseEvent.BUTTON1);
            assertEquals(-30, Client.Equalizer.getSlider(6));
            // The pause lets the spectrum redraw with the cut before the bars are counted again;
            // the drop must be over 30 pixels.
            Thread.sleep(200);
            int after = Receiving.bars(90, 95);
            assertTrue(after < before - 30, "1 kHz at -30 dB: " + before + " -> " + after + " pixels");

            assertEquals("SET", set.getText());
            Gui.click(set);
            JPanel panel = Gui.field("equPanel");
            JTextField name = Gui.field("equDescription");
            Gui.onEdt(() -> {
                name.setText("Voice");
                // The first button in the panel confirms the typed name; the display then shows
                // profile 00 with the name, and SET turns into DEL.
                Gui.find(panel, JButton.class).get(0).doClick();
                return null;
            });
            JLabel display = Gui.field("equProfileDisplay");
            assertEquals("00 Voice", display.getText());
            assertEquals("DEL", set.getText());

            Gui.onEdt(() -> {
                profiles.moveClockWise();
                return null;
            });
            // One step clockwise reaches a profile whose 1 kHz slider is 0; stepping back reloads
            // Voice with its -30.
            assertEquals(0, slider1k.getValue());
            Gui.onEdt(() -> {
                profiles.moveCounterClockWise();
                return null;
            });
            assertEquals(-30, slider1k.getValue());
            assertEquals("00 Voice", display.getText());

            // With a stored profile selected the button acts as DEL: the name is emptied and the
            // slider returns to 0.
            Gui.click(set);
            assertEquals("SET", set.getText());
            assertEquals("", Client.Equalizer.getProfileName(0));
            assertEquals(0, slider1k.getValue());

            Gui.click(slider1k, 8, 0, MouseEvent.BUTTON1);
            assertEquals(30, Client.Equalizer.getSlider(6));
            Gui.click(Gui.field("equ0dBButton"));
            assertEquals(0, slider1k.getValue());
            assertEquals(0, Client.Equalizer.getSlider(6));
        } finally {
            if (on.isSelected()) Gui.click(on);
            if (afSignal.isSelected()) Gui.click(afSignal);
            Gui.click(Gui.field("AFSignalTimeButton"));
            Receiving.off();
        }
    }
}
