package dratano;
import java.awt.Color;
import javax.swing.JLabel;
import javax.swing.JPanel;
import mycontrols.jcBigToggleButton;
import mycontrols.jcSmallKnob;
import mycontrols.jcSmallToggleButton;

import pcrlib.Client;
import pcrlib.Server;

public class DrataNoGUI extends JPanel {

    /**
     * Puts every client setting back to its default and clears all equalizer profiles, bank names
     * and memory slots. Setting the values does not redraw the panel on its own; refreshGUI
     * updates the panel from these values.
     */
    private void clearConfig() {
        Client.Frequency.set(6000000L);
        Client.Frequency.setAngle(0);
        Client.Frequency.setBlockFreqList(Server.Config.getUserLevel(),"");
        // This list has 26 entries, so the step knob in refreshGUI runs from 0 to 25. Any entry
        // added or removed here changes that range.
        Client.Step.setSteps(new long[] { 1,10,20,50,100,500,1000,2500,5000,6250,8330,9000,10000,12500,15000,20000,25000,30000,50000,100000,125000,150000,200000,500000,1000000,10000000 });
        // The default 5000 is one of the listed steps, at index 8.
        Client.Step.setValue(5000L);
        Client.IFShift.set(130);
        Client.AFGain.set(65);
        Client.Squelch.set(0);
        Client.AFGain.setMute(false);
        Client.Squelch.setMonitor(false);
        Client.Filter.set(2);
        Client.Band.set(2);
        Client.VSC.setOn(false);
        Client.AFC.setOn(false);
        Client.NB.setOn(false);
        Client.ATT.setOn(false);
        Client.AGC.setOn(false);
        Client.Memories.setCurrentMem(0);
        Client.Memories.setCurrentBank(0);
        Client.Scan.setType("EDGE");
        Client.Scan.setMode("FREQUENCY");
        Client.Scan.setFromFreq(0L);
        Client.Scan.setToFreq(0L);
        Client.Scan.setFromBank(0);
        Client.Scan.setToBank(0);
        Client.Scan.setWriteToMem(false);
        // These 11 delays give the scan delay knob the range 0 to 10. The default value 1 is one
        // of them.
        Client.Scan.setDelays(new int[]{0,1,2,3,4,5,6,7,8,9,10});
        Client.Scan.setDelayValue(1);
        Client.Record.setUseSquelchOn(false);
        Client.DSP.setOn(false);
        Client.DSP.setANFOn(false);
        Client.DSP.setNR(0);
        Client.Bandscope.setOn(false);
        // These 8 spans give the span knob the range 0 to 7. The default of 200 is one of them.
        Client.Bandscope.setSpans(new int[]{50,100,200,400,1000,2000,4000,10000});
        Client.Bandscope.setSpanValue(200);
        Client.AFSignal.setOn(false);
        Client.AFSignal.setMode("TIME");
        Client.Spectrogram.setOn(false);
        // These 12 samplings give the sampling knob the range 0 to 11. The default of 100 is one
        // of them.
        Client.Spectrogram.setSamplings(new int[]{1,2,5,10,20,50,100,200,500,1000,2000,5000});
        Client.Spectrogram.setSamplingValue(100);
        Client.Equalizer.setCurrentProfile(0);
        Client.Equalizer.setOn(false);
        Client.Colors.setMainPanel(new Color(210,205,248));
        Client.Colors.setSecondaryPanel(new Color(210,205,248));
        Client.Colors.setBandscopePanel(new Color(255,200,0));
        Client.Colors.setAFSignalPanel(new Color(255,200,0));
        Client.Colors.setSpectrogramPanel(new Color(255,200,0));
        Client.Colors.setBandscopeDisplay(new Color(210,205,248));
        Client.Colors.setAFSignalDisplay(new Color(210,205,248));
        Client.Colors.setSpectrogramDisplay(new Color(210,205,248));
        for (int i=0; i < 10; i++) Client.Equalizer.setSlider(i, 0);
        // Each profile string holds ten "|0" fields, one for each of the ten sliders reset above.
        // A slider count that changes must be matched here.
        for (int i=0; i < 100; i++) Client.Equalizer.setProfileValues(i,"|0|0|0|0|0|0|0|0|0|0");
        for (int i=0; i < 100; i++) Client.Memories.setBankValue(i,"");
        // This clears 100 banks of 100 memories each, which is 10,000 calls.
        for (int i=0; i < 100; i++) for (int j=0; j < 100; j++) Client.Memories.clearMemValues(i,j);
    }


    /**
     * Copies the current Client state into every control and display, including knob ranges and
     * panel colours.
     */
    private void refreshGUI() {
        // A knob position is an index into its list, so the highest position is the list length
        // minus one. Each range is set before the knob's value.
        stepKnob.setMaxValue(Client.Step.getSteps().length - 1);
        stepKnob.setValue(Client.Step.get());
        scanDelayKnob.setMaxValue(Client.Scan.getDelays().length - 1);
        scanDelayKnob.setValue(Client.Scan.getDelay());
        bandScopeSpanKnob.setMaxValue(Client.Bandscope.getSpans().length - 1);
        bandScopeSpanKnob.setValue(Client.Bandscope.getSpan());
        spectrogramSamplingKnob.setMaxValue(Client.Spectrogram.getSamplings().length - 1);
        spectrogramSamplingKnob.setValue(Client.Spectrogram.getSampling());
        Refresh.AFC();
        Refresh.AFGain();
        Refresh.AFSignalButton();
        Refresh.AFSignalModeButtons();
        Refresh.AGC();
        Refresh.ANF();
        Refresh.ATT();
        Refresh.antenna();
        Refresh.bandScopeButton();
        Refresh.bandScopeSpan();
        Refresh.band();
        Refresh.bank();
        Refresh.busy();
        Refresh.DSP();
        Refresh.equalizerButton();
        Refresh.equProfile();
        Refresh.equSliders();
        Refresh.filter();
        Refresh.frequency();
        Refresh.frequencyAngle();
        Refresh.IFShift();
        Refresh.listenersButton();
        Refresh.mem();
        Refresh.monitor();
        Refresh.mute();
        Refresh.NB();
        Refresh.NR();
        Refresh.receiver();
        Refresh.record();
        Refresh.recordUseSquelchCheck();
        Refresh.scan();
        Refresh.shiftLeft();
        Refresh.shiftRight();
        Refresh.SMeter();
        Refresh.spectrogramButton();
        Refresh.spectrogramSampling();
        Refresh.squelch();
        Refresh.squelchMeter();
        Refresh.station();
        Refresh.step();
        Refresh.VSC();
        // The frequency, bank, memory, step, scan and record labels use the main panel colour.
        frequencyDisplay.setForeground(Client.Colors.getMainPanel());
        bandDisplay.setForeground(Client.Colors.getMainPanel());
        filterDisplay.setForeground(Client.Colors.getMainPanel());
        frequencyDisplay.setForeground(Client.Colors.getMainPanel());
        busyDisplay.setForeground(Client.Colors.getMainPanel());
        freqRightDisplay.setForeground(Client.Colors.getMainPanel());
        freqLeftDisplay.setForeground(Client.Colors.getMainPanel());
        bankLabel.setForeground(Client.Colors.getMainPanel());
        bankDisplay.setForeground(Client.Colors.getMainPanel());
        memLabel.setForeground(Client.Colors.getMainPanel());
        memDisplay.setForeground(Client.Colors.getMainPanel());
        equProfileLabel.setForeground(Client.Colors.getMainPanel());
        equProfileDisplay.setForeground(Client.Colors.getMainPanel());
        stepLabel.setForeground(Client.Colors.getMainPanel());
        stepDisplay.setForeground(Client.Colors.getMainPanel());
        scanLabel.setForeground(Client.Colors.getMainPanel());
        scanDisplay.setForeground(Client.Colors.getMainPanel());
        recordLabel.setForeground(Client.Colors.getMainPanel());
        recordDisplay.setForeground(Client.Colors.getMainPanel());
        // The announcement, date, station, receiver and antenna labels use the secondary panel
        // colour.
        announceDisplay.setForeground(Client.Colors.getSecondaryPanel());
        dateDisplay.setForeground(Client.Colors.getSecondaryPanel());
        stationDisplay.setForeground(Client.Colors.getSecondaryPanel());
        receiverDisplay.setForeground(Client.Colors.getSecondaryPanel());
        antennaDisplay.setForeground(Client.Colors.getSecondaryPanel());
        // The scope and spectrogram labels take the display colours, not the panel colours.
        bandScopeSpanLabel.setForeground(Client.Colors.getBandscopeDisplay());
        bandScopeSpanDisplay.setForeground(Client.Colors.getBandscopeDisplay());
        bandScopeCursorDisplay.setForeground(Client.Colors.getBandscopeDisplay());
        bandFilterDisplay.setForeground(Client.Colors.getAFSignalDisplay());
        AFSignalCursorDisplay.setForeground(Client.Colors.getAFSignalDisplay());
        spectrogramSamplingLabel.setForeground(Client.Colors.getSpectrogramDisplay());
        spectrogramSamplingDisplay.setForeground(Client.Colors.getSpectrogramDisplay());
    }



    /**
     * These fields are static, so every DrataNoGUI instance shares the same component
     * references.
     */
    private static JLabel dateDisplay;
    private static JLabel stationDisplay;
    private static jcBigToggleButton listenersButton;
    private static JLabel announceDisplay;
    private static JLabel receiverDisplay;
    private static JLabel antennaDisplay;
    private static jcSmallKnob bandScopeSpanKnob;
    private static JLabel bandScopeSpanDisplay;
    private static JLabel bandScopeSpanLabel;
    private static jcSmallToggleButton bandScopeButton;
    private static jcSmallKnob spectrogramSamplingKnob;
    private static JLabel spectrogramSamplingDisplay;
    private static JLabel spectrogramSamplingLabel;
    private static jcSmallToggleButton spectrogramButton;
    private static JLabel bandScopeCursorDisplay;
    private static jcSmallToggleButton AFSignalButton;
    private static JLabel AFSignalCursorDisplay;
    private static JLabel bandFilterDisplay;
    private static JLabel freqRightDisplay;
    private static JLabel bandDisplay;
    private static JLabel bankLabel;
    private static JLabel bankDisplay;
    private static JLabel memLabel;
    private static JLabel memDisplay;
    private static JLabel freqLeftDisplay;
    private static JLabel frequencyDisplay;
    private static JLabel equProfileLabel;
    private static JLabel equProfileDisplay;
    private static jcSmallToggleButton equalizerButton;
    private static JLabel filterDisplay;
    private static JLabel stepLabel;
    private static JLabel stepDisplay;
    private static JLabel scanLabel;
    private static JLabel scanDisplay;
    private static JLabel recordLabel;
    private static JLabel recordDisplay;
    private static JLabel busyDisplay;
    private static JLabel squelchMeter;
    private static jcSmallKnob stepKnob;
    private static jcSmallKnob scanDelayKnob;
}
