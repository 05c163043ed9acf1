package dratano;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import mycontrols.jcSmallKnob;
import mycontrols.jcSmallToggleButton;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import pcrlib.Client;

/** The step knob, the Up/Down keys and the step SET panel (typed step, ADD, DEL, Enter, Esc, CANCEL). */
class StepTest {

    @AfterEach
    void tearDown() throws Exception {
        Gui.onEdt(() -> {
            Client.Step.remove(20000000L);
            Client.Step.remove(7000L);
            return null;
        });
        Gui.call("refreshGUI");
        Radio.knob("stepKnob", 8);
        Radio.tune(145500000L);
    }

    /** SET, then the step typed into the panel's field (null: as SET shows it) and a key typed there; tells if the panel stays open. */
    private static boolean typeStep(String text, char key) throws Exception {
        Gui.click(Gui.field("stepSetButton"));
        JPanel panel = Gui.field("stepPanel");
        assertTrue(panel.isVisible());
        JFormattedTextField field = Gui.field("stepField");
        Gui.onEdt(() -> {
            if (text != null) field.setText(text);
            field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, key));
            return null;
        });
        return panel.isVisible();
    }

    /** SET, the step given to the field, then a button of the panel. */
    private static void panelButton(long step, String text) throws Exception {
        Gui.click(Gui.field("stepSetButton"));
        JPanel panel = Gui.field("stepPanel");
        JFormattedTextField field = Gui.field("stepField");
        Gui.onEdt(() -> {
            field.setValue(step);
            Gui.find(panel, JButton.class).stream().filter(b -> b.getText().equals(text)).findFirst().orElseThrow().doClick();
            return null;
        });
        assertFalse(panel.isVisible());
    }

    @Test
    void knobKeysAndSetPanelChooseTheStep() throws Exception {
        Gui.start();
        JLabel step = Gui.field("stepDisplay");
        jcSmallKnob knob = Gui.field("stepKnob");
        Radio.knob("stepKnob", 8);
        assertEquals("5 kHz", step.getText());
        Radio.wheel(knob, -1);
        assertEquals("6.25 kHz", step.getText());
        Radio.key(KeyEvent.VK_UP, KeyEvent.VK_UP);
        assertEquals("9 kHz", step.getText());
        Radio.key(KeyEvent.VK_DOWN);
        assertEquals("8.33 kHz", step.getText());
        Radio.tune(145500000L);
        Radio.key(KeyEvent.VK_RIGHT);
        assertEquals(145508330L, Client.Frequency.get());

        // Enter adds the typed step past the end of the list: the knob reaches it and steps back from it
        assertFalse(typeStep("20000000", '\n'));
        assertEquals("20 MHz", step.getText());
        assertEquals(26, knob.getValue());
        Radio.key(KeyEvent.VK_DOWN);
        assertEquals("10 MHz", step.getText());
        Radio.key(KeyEvent.VK_UP);
        assertEquals("20 MHz", step.getText());

        // ADD and DEL
        panelButton(7000L, "ADD");
        assertEquals("7 kHz", step.getText());
        assertTrue(Client.Step.exists(7000L));
        panelButton(7000L, "DEL");
        assertFalse(Client.Step.exists(7000L));
        assertEquals(27, Client.Step.getSteps().length);

        // Esc and CANCEL leave the step alone
        String before = step.getText();
        assertFalse(typeStep("1234", '\33'));
        panelButton(4321L, "CANCEL");
        assertEquals(before, step.getText());
        assertFalse(Client.Step.exists(1234L) || Client.Step.exists(4321L));
        // Enter reads the field as SET shows the step ("8,330"); empty text leaves the panel open
        assertFalse(typeStep(null, '\n'));
        assertEquals(before, step.getText());
        assertTrue(typeStep("", '\n'));
        Gui.click(Gui.field("stepSetButton"));
        jcSmallToggleButton set = Gui.field("stepSetButton");
        assertFalse(set.isSelected());
        Gui.waitFor(() -> {
            try {
                return Gui.settings().contains("|10000000|20000000\n");
            } catch (Exception e) {
                return false;
            }
        }, 3000);

        // the stored longer list widens the knob when the settings are loaded again
        Gui.call("loadConfig");
        Radio.knob("stepKnob", 25);
        Radio.key(KeyEvent.VK_UP);
        assertEquals("20 MHz", step.getText());
    }
}
