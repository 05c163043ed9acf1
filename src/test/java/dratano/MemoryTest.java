/*
 * Steps to bank 2 and memory 5 with the keyboard, names the bank, stores a memory of the current
 * tuning, retunes elsewhere and back, checks the commands sent and the saved properties, reloads
 * the configuration and deletes both. tearDown clears bank 2 directly in the model and resets
 * mode, filter, ATT, step and frequency, so other tests of the run start from the usual state.
 */
package dratano;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import mycontrols.jcSmallToggleButton;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import pcrlib.Client;

/**
 * Bank and memory knobs (Home/End, PageUp/PageDown), SET names a bank and stores a memory,
 * choosing a stored memory retunes, DEL clears; what is stored is read back as the start reads it.
 */
class MemoryTest {

    @AfterEach
    void tearDown() throws Exception {
        Radio.off();
        Radio.untrace();
        Gui.onEdt(() -> {
            Client.Memories.clearMemValues(2, 5);
            Client.Memories.setBankValue(2, "");
            Client.Memories.setCurrentBank(0);
            Client.Memories.setCurrentMem(0);
            DrataNoGUI.Refresh.bank();
            return null;
        });
        Gui.click(Gui.field("AMButton"));
        Gui.click(Gui.field("filter2Button"));
        if (Client.ATT.isOn()) Gui.click(Gui.field("ATTButton"));
        Radio.knob("stepKnob", 8);
        Radio.tune(145500000L);
    }

    /** SET, a name typed into the panel's field, then Enter. */
    private static void name(String button, String panel, String field, String text) throws Exception {
        // SET opens the naming panel; an Enter typed into the field stores the name and must hide
        // the panel again.
        Gui.click(Gui.field(button));
        JPanel p = Gui.field(panel);
        assertTrue(p.isVisible());
        JTextField f = Gui.field(field);
        Gui.onEdt(() -> {
            f.setText(text);
            f.dispatchEvent(new KeyEvent(f, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, '\n'));
            return null;
        });
        assertFalse(p.isVisible());
    }

    @Test
    void setStoresChoosingRetunesDelClears() throws Exception {
        Gui.start();
        JLabel bank = Gui.field("bankDisplay");
        JLabel mem = Gui.field("memDisplay");
        jcSmallToggleButton bankSet = Gui.field("bankSetButton");
        jcSmallToggleButton memSet = Gui.field("memSetButton");
        // From bank 0 and memory 4, Home, Home, End and Home leave the bank at 2, and Page Up
        // leaves the memory at 5, as the displays then show.
        Radio.knob("bankKnob", 0);
        Radio.knob("memKnob", 4);
        Radio.key(KeyEvent.VK_HOME, KeyEvent.VK_HOME, KeyEvent.VK_END, KeyEvent.VK_HOME, KeyEvent.VK_PAGE_UP);
        assertEquals("02 ", bank.getText());
        assertEquals("05 ", mem.getText());
        name("bankSetButton", "bankPanel", "bankDescription", "Air");
        assertEquals("02 Air", bank.getText());
        assertEquals("DEL", bankSet.getText());

        // stored: frequency, filter, band, step and ATT of now
        Radio.tune(118100000L);
        Gui.click(Gui.field("ATTButton"));
        Radio.knob("stepKnob", 16);
        name("memSetButton", "memPanel", "memDescription", "Tower");
        assertEquals("05 Tower", mem.getText());
        assertEquals("DEL", memSet.getText());

        // elsewhere, then back on the memory: it retunes
        Radio.tune(99800000L);
        Gui.click(Gui.field("WFMButton"));
        Gui.click(Gui.field("ATTButton"));
        Radio.knob("stepKnob", 8);
        // Tracing and power start only after the retune elsewhere, so the commands checked below
        // come from choosing the memory.
        Radio.trace();
        Radio.on();
        Radio.key(KeyEvent.VK_PAGE_DOWN);
        assertEquals("04 ", mem.getText());
        Radio.key(KeyEvent.VK_PAGE_UP);
        assertEquals("118.100.000", Gui.<JLabel>field("frequencyDisplay").getText());
        assertEquals("AM", Gui.<JLabel>field("bandDisplay").getText());
        assertEquals("25 kHz", Gui.<JLabel>field("stepDisplay").getText());
        assertTrue(Client.ATT.isOn());
        // The tuning command carries the stored frequency, 118100000 Hz.
        Radio.sent("K00118100000020200");
        Radio.sent("J4701");
        Radio.off();

        // the settings hold it in the form the start reads back
        Gui.waitFor(() -> {
            try {
                // The memory line holds the name, the frequency, two mode values, the 25000 Hz
                // step and ATT as true.
                return Gui.settings().contains("MEM5BANK2=Tower|118100000|2|2|25000|true\n") && Gui.settings().contains("BANK2=Air\n");
            } catch (Exception e) {
                return false;
            }
        }, 3000);
        // loadConfig reads the saved file as the start does, so the displays must show the same
        // names again.
        Gui.call("loadConfig");
        assertEquals("02 Air", bank.getText());
        assertEquals("05 Tower", mem.getText());

        // DEL clears the memory, then the bank
        Gui.click(memSet);
        assertEquals("05 ", mem.getText());
        assertEquals("SET", memSet.getText());
        Gui.click(bankSet);
        assertEquals("02 ", bank.getText());
        Gui.waitFor(() -> {
            try {
                return !Gui.settings().contains("MEM5BANK2=") && !Gui.settings().contains("BANK2=");
            } catch (Exception e) {
                return false;
            }
        }, 3000);
    }
}
