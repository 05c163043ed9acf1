/*
 * Feeds the panel's setParam single "NAME=value" lines and checks what they change in the client
 * and on the displays, including lines it must ignore. The second test saves a panel state, waits
 * for it in the settings file, clears the configuration and replays every file line through
 * setParam, expecting the same state back. tearDown undoes what both tests set, so later tests
 * start on the usual panel.
 */
package dratano;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.util.Arrays;
import javax.swing.JLabel;
import mycontrols.jcSmallToggleButton;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import pcrlib.Client;

/** The panel's setParam: the names and forms it reads, and the settings file read back through it. */
class SetParamTest {

    @AfterEach
    void tearDown() throws Exception {
        // The block list and its mode go back through setParam itself; memory 3 of bank 7, the
        // passband filter and equalizer slider 1 are reset on the client directly, on the event
        // thread.
        Gui.call("setParam", "BLOCKFREQ0=150000000-150100000");
        Gui.call("setParam", "BLOCKFREQMODE0=BLOCK");
        Gui.onEdt(() -> {
            Client.Memories.clearMemValues(7, 3);
            Client.BandFilter.setPassBandOn(false);
            Client.Equalizer.setSlider(1, 0);
            return null;
        });
        Gui.call("loadConfig");
        jcSmallToggleButton nb = Gui.field("NBButton");
        // NB toggles, so it is clicked only when lit; the mode and filter buttons are clicked
        // outright.
        if (nb.isSelected()) Gui.click(nb);
        Gui.click(Gui.field("AMButton"));
        Gui.click(Gui.field("filter2Button"));
        Radio.knob("stepKnob", 8);
        Radio.knob("bandScopeSpanKnob", 2);
        Radio.knob("AFGainKnob", 65);
        Radio.knob("squelchKnob", 0);
        Radio.knob("NRKnob", 0);
        Radio.tune(145500000L);
    }

    private static void set(String param) throws Exception {
        Gui.call("setParam", param);
    }

    @Test
    void namesPortPrefixesAndMalformedParams() throws Exception {
        Gui.start();
        JLabel station = Gui.field("stationDisplay");
        set("COM1.STATION=Roof");
        set("COM2.STATION=Van");
        // Only the COM1 line reaches the display: the later COM2 line does not overwrite "Roof".
        assertEquals("Roof", station.getText());

        Radio.tune(145500000L);
        set("FREQUENCY=");
        set("FREQUENCY");
        set("FREQUENCY=118000000=1");
        // An empty value, a name with no "=" and a value with a second "=" are each dropped, so
        // the frequency stays at 145500000.
        assertEquals(145500000L, Client.Frequency.get());
        set("FREQUENCY=118000000");
        assertEquals("118.000.000", Gui.<JLabel>field("frequencyDisplay").getText());

        set("MEM3BANK7=Gate|121500000|1|2|25000|true");
        // Of the six "|" fields, this checks the name, the frequency, the 25000 step and the ATT
        // flag.
        assertEquals("Gate", Client.Memories.getMemName(7, 3));
        assertEquals(121500000L, Client.Memories.getMemFreq(7, 3));
        assertEquals(25000L, Client.Memories.getMemStep(7, 3));
        assertTrue(Client.Memories.getMemATT(7, 3));
        set("EQUSLIDER12=5");
        // As checked here, EQUSLIDER12 lands on slider 1.
        assertEquals(5, Client.Equalizer.getSlider(1));
        set("PASSBANDFILTER=true|300|3000");
        assertTrue(Client.BandFilter.isPassBandOn());
        // The third field is the upper edge of the pass band.
        assertEquals(3000, Client.BandFilter.getPassBandUpperFreq().intValue());

        // BLOCKFREQMODE is not taken for a BLOCKFREQ list; ALLOW turns the list round
        set("BLOCKFREQ0=100000000-200000000");
        set("BLOCKFREQMODE0=ALLOW");
        // With ALLOW, 145.5 MHz lies inside 100 to 200 MHz and passes, while 99.8 MHz lies outside
        // and is blocked, which the frequency display shows in red.
        assertFalse(Client.Frequency.isBlocked(145500000L));
        assertTrue(Client.Frequency.isBlocked(99800000L));
        Radio.tune(99800000L);
        assertEquals(Color.red, Gui.<JLabel>field("frequencyDisplay").getForeground());
    }

    /** What the panel reads back of the client state. */
    private static String state() {
        StringBuilder s = new StringBuilder();
        // Some values are run together without a separator; that is enough here, because the
        // string is only compared for equality.
        s.append(Client.Frequency.get()).append(' ').append(Client.Frequency.getAngle()).append(' ').append(Client.Step.get())
                .append(Arrays.toString(Client.Step.getSteps())).append(Client.Band.get()).append(Client.Filter.get()).append(' ')
                .append(Client.AFGain.get()).append(' ').append(Client.Squelch.get()).append(' ').append(Client.IFShift.get())
                .append(Client.AFGain.isMuteOn()).append(Client.Squelch.isMonitorOn()).append(Client.VSC.isOn()).append(Client.AFC.isOn())
                .append(Client.NB.isOn()).append(Client.ATT.isOn()).append(Client.AGC.isOn()).append(Client.DSP.isOn()).append(Client.DSP.isANFOn())
                .append(Client.DSP.getNR()).append(' ').append(Client.Bandscope.isOn()).append(Client.Bandscope.getSpan())
                .append(Client.Spectrogram.getSampling()).append(Client.Scan.getDelay()).append(Client.Scan.getType()).append(Client.Scan.getMode())
                .append(Client.Memories.getCurrentBank()).append(Client.Memories.getCurrentMem()).append(Client.Colors.getMainPanel())
                .append(Client.Colors.getBandscopePanel()).append(Client.AFSignal.getMode()).append(Client.Equalizer.getCurrentProfile());
        return s.toString();
    }

    @Test
    void theSettingsFileReadsBackThroughSetParam() throws Exception {
        Gui.start();
        Gui.click(Gui.field("FMButton"));
        Gui.click(Gui.field("filter1Button"));
        Gui.click(Gui.field("NBButton"));
        Radio.knob("stepKnob", 13);
        Radio.knob("bandScopeSpanKnob", 3);
        Radio.knob("AFGainKnob", 90);
        Radio.knob("squelchKnob", 20);
        Radio.knob("NRKnob", 3);
        Radio.tune(118100000L);
        String state = state();
        // The settings are written after the clicks, so the test waits until the tuned frequency
        // and NR=3 are both in the file; a read that fails meanwhile counts as not yet written.
        Gui.waitFor(() -> {
            try {
                return Gui.settings().contains("FREQUENCY=118100000\n") && Gui.settings().contains("NR=3\n");
            } catch (Exception e) {
                return false;
            }
        }, 3000);
        String[] lines = Gui.settings().split("\n");

        Gui.call("clearConfig");
        // The clear must change the state, or the replay below would prove nothing.
        assertNotEquals(state, state());
        for (String line : lines) set(line);
        assertEquals(state, state());
    }
}
