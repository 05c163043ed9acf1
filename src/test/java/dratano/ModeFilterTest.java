/*
 * Drives the mode and filter toggle buttons of the started panel and checks which filters,
 * bandscope and VSC each mode allows, through the buttons' enabled and selected state and the band
 * and filter labels, and which K command reaches the receiver when the port is on. Choosing the
 * second port's button loads a model that loses LSB, USB, CW, the first filter and VSC. The second
 * test starts, pauses and stops Client.Scan and calls DrataNoGUI.Refresh.band itself to see a
 * running scan disable and switch off both bandscope and VSC. tearDown returns to power off, COM1,
 * AM, the third filter and a stopped scan for the next test.
 */
package dratano;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import mycontrols.jcSmallToggleButton;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import pcrlib.Client;

/**
 * The mode and filter buttons, the filters and the bandscope and VSC each mode allows,
 * the PCR100 of COM2; then the rules of Refresh.band.
 */
class ModeFilterTest {

    /**
     * Power goes off first, as ports are only switched here with the power off; COM1 is chosen
     * again before AM and the third filter are clicked, because choosing a port loads that port's
     * settings and would replace what is clicked before it.
     */
    @AfterEach
    void tearDown() throws Exception {
        Radio.off();
        Radio.untrace();
        JPanel ports = Gui.field("portsPanel");
        // Component 0 of portsPanel is COM1's button; the lambda returns null because Gui.onEdt
        // takes a task with a result.
        if (!pcrlib.Server.Port.get().equals("COM1")) Gui.onEdt(() -> {
            ((JButton) ports.getComponent(0)).doClick();
            return null;
        });
        Gui.click(Gui.field("AMButton"));
        Gui.click(Gui.field("filter2Button"));
        // The scan is stopped last so that one left running cannot keep the bandscope and VSC
        // buttons disabled in the next test.
        Gui.onEdt(() -> {
            Client.Scan.stop();
            return null;
        });
    }

    private static jcSmallToggleButton button(String name) throws Exception {
        return Gui.field(name);
    }

    /**
     * Gives a short picture of which buttons are enabled: an enabled filter button shows its digit
     * (charAt(6) of "filterNButton"), any other enabled button its whole name, and a disabled one
     * a dash, all joined by spaces; with only filter0 and filter1 enabled, FILTERS gives "0 1 - -
     * -".
     */
    private static String enabled(String... names) throws Exception {
        StringBuilder s = new StringBuilder();
        for (String n : names) s.append(button(n).isEnabled() ? n.charAt(0) == 'f' ? n.charAt(6) : n : "-").append(' ');
        return s.toString().trim();
    }

    /**
     * Kept in index order so each position of an enabled() string is the filter of that number.
     */
    private static final String[] FILTERS = { "filter0Button", "filter1Button", "filter2Button", "filter3Button", "filter4Button" };

    @Test
    void modesAllowTheirFiltersAndThePcr100LacksLsbUsbCwAndNarrowFilter() throws Exception {
        Gui.start();
        // Tuning and tracing come before power on, so each K command checked below carries
        // 145500000 and is caught in the trace.
        Radio.tune(145500000L);
        Radio.trace();
        Radio.on();
        JLabel band = Gui.field("bandDisplay");
        JLabel filter = Gui.field("filterDisplay");

        Gui.click(button("LSBButton"));
        assertEquals("LSB", band.getText());
        assertTrue(button("LSBButton").isSelected() && !button("AMButton").isSelected());
        assertEquals("0 1 - - -", enabled(FILTERS));
        assertFalse(button("bandScopeButton").isEnabled());
        Gui.click(button("filter0Button"));
        assertEquals("2.8 kHz", filter.getText());
        // sent() waits up to 3 s for this exact command in the trace since trace().
        Radio.sent("K00145500000000000");

        Gui.click(button("WFMButton"));
        assertEquals("- - - 3 4", enabled(FILTERS));
        assertFalse(button("VSCButton").isEnabled());
        assertTrue(button("bandScopeButton").isEnabled());
        Gui.click(button("filter4Button"));
        Radio.sent("K00145500000060400");

        Gui.click(button("CWButton"));
        assertEquals("0 1 - - -", enabled(FILTERS));
        assertTrue(button("VSCButton").isEnabled());
        Gui.click(button("filter0Button"));
        // Power goes off before the port is switched, since the receiver button is only enabled
        // with the power off.
        Radio.off();

        // COM2 holds a PCR100: CW is left for AM, the narrow filter for 6 kHz, and no VSC
        JPanel ports = Gui.field("portsPanel");
        // Component 1 of portsPanel is COM2's button.
        Gui.onEdt(() -> {
            ((JButton) ports.getComponent(1)).doClick();
            return null;
        });
        // Loading COM2's settings moved the CW mode to AM and the narrow filter to 6 kHz, and
        // disabled every button that model lacks.
        assertEquals("AM", band.getText());
        assertTrue(button("AMButton").isSelected() && !button("CWButton").isSelected());
        assertEquals("- - - - -", enabled("LSBButton", "USBButton", "CWButton", "filter0Button", "VSCButton"));
        assertEquals("6 kHz", filter.getText());
        // mark() comes before power on, so sent() only matches a K command sent by this power on
        // and not one sent earlier on COM1.
        Radio.mark();
        Radio.on();
        Radio.sent("K00145500000020100");
    }

    @Test
    void bandscopeAndVscFollowTheModeAndARunningScan() throws Exception {
        Gui.start();
        Gui.click(button("FMButton"));
        // FM allows both, so both can be switched on before the scan starts.
        Gui.click(button("bandScopeButton"));
        Gui.click(button("VSCButton"));
        assertTrue(Client.Bandscope.isOn() && Client.VSC.isOn());

        // a running scan takes both away, a paused one gives them back
        Gui.onEdt(() -> {
            Client.Scan.start();
            DrataNoGUI.Refresh.band();
            return null;
        });
        // A running scan must disable the buttons, switch both functions off in Client and clear
        // the buttons' selection.
        assertFalse(button("bandScopeButton").isEnabled() || button("VSCButton").isEnabled());
        assertFalse(Client.Bandscope.isOn() || Client.VSC.isOn());
        assertFalse(button("bandScopeButton").isSelected() || button("VSCButton").isSelected());
        Gui.onEdt(() -> {
            Client.Scan.pause();
            DrataNoGUI.Refresh.band();
            return null;
        });
        assertTrue(button("bandScopeButton").isEnabled() && button("VSCButton").isEnabled());
        // Stopped here so the mode checks below run with no scan at all.
        Gui.onEdt(() -> {
            Client.Scan.stop();
            return null;
        });

        // USB has no bandscope, WFM no VSC: each is switched off as its button goes grey
        Gui.click(button("bandScopeButton"));
        Gui.click(button("USBButton"));
        assertFalse(Client.Bandscope.isOn());
        Gui.click(button("VSCButton"));
        Gui.click(button("WFMButton"));
        assertFalse(Client.VSC.isOn());
        assertFalse(button("VSCButton").isSelected());
    }
}
