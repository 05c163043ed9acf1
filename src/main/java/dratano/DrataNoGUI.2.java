package dratano;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import mycontrols.jcBigKnob;
import mycontrols.jcBigToggleButton;
import mycontrols.jcSlider;
import mycontrols.jcSmallKnob;
import mycontrols.jcSmallToggleButton;

import pcrlib.Client;
import pcrlib.Receiver;
import pcrlib.Server;
import pcrlib.Utils;

public class DrataNoGUI extends javax.swing.JPanel {

    /**************/
    /* Components */
    /**************/

    private static jcSmallToggleButton AFCButton;
    private static jcSmallKnob AFGainKnob;
    private static jcSmallToggleButton AFSignalButton;
    private static JLabel AFSignalCursorDisplay;
    private static jcSmallToggleButton AGCButton;
    private static jcSmallToggleButton ANFButton;
    private static jcSmallToggleButton ATTButton;
    private static jcSmallToggleButton DSPButton;
    private static jcSmallKnob IFShiftKnob;
    private static jcSmallToggleButton NBButton;
    private static jcSmallKnob NRKnob;
    private static jcSmallToggleButton VSCButton;
    private jcBigToggleButton addonsButton;
    private static JLabel bandFilterDisplay;
    private static jcSmallToggleButton bandScopeButton;
    private static JLabel bandScopeCursorDisplay;
    private static jcSmallKnob bandScopeSpanKnob;
    private static jcSmallKnob bankKnob;
    private static jcSmallToggleButton bankSetButton;
    private static jcSmallKnob equProfileKnob;
    private static jcSlider equSlider0;
    private static jcSlider equSlider1;
    private static jcSlider equSlider2;
    private static jcSlider equSlider3;
    private static jcSlider equSlider4;
    private static jcSlider equSlider5;
    private static jcSlider equSlider6;
    private static jcSlider equSlider7;
    private static jcSlider equSlider8;
    private static jcSlider equSlider9;
    private static jcSmallToggleButton equalizerButton;
    private static jcBigKnob frequencyKnob;
    private static jcSmallKnob memKnob;
    private static jcSmallToggleButton memSetButton;
    private static jcSmallToggleButton monitorButton;
    private static jcSmallToggleButton muteButton;
    private jcBigToggleButton receiverButton;
    private static jcSmallKnob scanDelayKnob;
    private static jcSmallToggleButton spectrogramButton;
    private static jcSmallKnob spectrogramSamplingKnob;
    private static jcSmallKnob squelchKnob;
    private static JLabel squelchMeter;
    private static jcSmallKnob stepKnob;
    private static jcSmallToggleButton useSquelchButton;

    /**
     * Passed unchanged to FilesBox.
     */
    private Object context = null;

    /* AF band filter mouse state: 0 = none, 1 = pass band, 2 = remove band */
    private int mousepressed = 0;
    /**
     * Frequency in Hz where the current AF band drag started.
     */
    private int signalcursor0 = 0;


    /**********************/
    /* Rendering Resource */
    /**********************/

    private static long bandscoperound = 1000;


    /***************/
    /* Main Panels */
    /***************/

    private JPanel addonsPanel = null;
    private JPanel portsPanel = null;
    private JPanel bankPanel = null;
    private JPanel memPanel = null;
    private JTextField bankDescription = null;
    private JTextField memDescription = null;

    /**********************************************************/
    /* Spectrogram-related Panel and LED Lights Update Thread */
    /**********************************************************/

    private class ProcessSpectrogram extends Thread {

        @Override
        public void run() {

            // Runs until the spectrogram is switched off, or until audio is neither open nor
            // listening. It then clears the panel once on exit.
            while ((Server.Audio.isOpen() || Server.Audio.isListening()) && Client.Spectrogram.isOn()) {

                refreshSpectrogramPanel();

                // The pause between redraws is the sampling value, so the knob sets the refresh
                // rate.
                sleepn(Client.Spectrogram.getSamplingValue());

            }

            clearSpectrogramPanel();

        }

    }

    /***********************************************/
    /* Graphic User Interface Events Handling Code */
    /***********************************************/

    private void frequencyKnobActionPerformed(ActionEvent evt) {

        // Frequency Knob

        // set frequency
        Client.Frequency.set(frequencyKnob.getValue());

        // set knob angle
        Client.Frequency.setAngle(frequencyKnob.getAngle());

        // The S-meter is refreshed after every frequency change.
        Refresh.frequency();
        Refresh.SMeter();

    }

    private void AFGainKnobActionPerformed(ActionEvent evt) {

        // AF Gain Knob

        // set AF gain factor
        Client.AFGain.set(AFGainKnob.getValue());

    }

    private void squelchKnobActionPerformed(ActionEvent evt) {

        // Squelch Knob

        // set squelch
        Client.Squelch.set(squelchKnob.getValue());

        Refresh.squelchMeter();

    }

    private void IFShiftKnobActionPerformed(ActionEvent evt) {

        // IF Shift Knob

        // set IF shift
        Client.IFShift.set(IFShiftKnob.getValue());

    }

    private void stepKnobActionPerformed(ActionEvent evt) {

        // Step Knob
        Client.Step.set(stepKnob.getValue());

        // The scan keeps its direction sign and takes the new step size. A scan step of -12,500
        // with a new step of 25,000 becomes -25,000. A scan step of 0 stays 0.
        Client.Scan.setStep(Long.signum(Client.Scan.getStep()) * Client.Step.getValue());

        Refresh.step();

    }

    private void bankKnobActionPerformed(ActionEvent evt) {

        // Any running or paused scan is stopped before changing bank, so the scan does not keep
        // moving while the selection changes.
        if (Client.Scan.isScanning() || Client.Scan.isPaused()) {
            Client.Scan.stop();
            Refresh.scan();
        }

        // Bank Knob

        Client.Memories.setCurrentBank(bankKnob.getValue());

        Refresh.bank();

    }

    private void memKnobActionPerformed(ActionEvent evt) {

        // Memory selection stops a running or paused scan for the same reason as bank selection.
        if (Client.Scan.isScanning() || Client.Scan.isPaused()) {
            Client.Scan.stop();
            Refresh.scan();
        }

        // Mem Knob

        Client.Memories.setCurrentMem(memKnob.getValue());

        Refresh.mem();

    }

    private void muteButtonActionPerformed(ActionEvent evt) {

        // Mute Button

        // set mute
        Client.AFGain.setMute(muteButton.isSelected());

    }

    private void monitorButtonActionPerformed(ActionEvent evt) {

        // Monitor Button

        // set monitor
        Client.Squelch.setMonitor(monitorButton.isSelected());

    }

    private void centerButtonActionPerformed(ActionEvent evt) {

        Client.IFShift.set(128 + 2);

        Refresh.IFShift();

    }

    private void AMButtonActionPerformed(java.awt.event.ActionEvent evt) {

        // Band codes here are 0 LSB, 1 USB, 2 AM, 3 CW, 5 FM and 6 WFM; no button sets 4. The
        // filter display is refreshed along with the band.
        Client.Band.set(2);

        Refresh.band();
        Refresh.filter();

    }

    private void LSBButtonActionPerformed(java.awt.event.ActionEvent evt) {

        Client.Band.set(0);

        Refresh.band();
        Refresh.filter();

    }

    private void USBButtonActionPerformed(java.awt.event.ActionEvent evt) {

        Client.Band.set(1);

        Refresh.band();
        Refresh.filter();

    }

    private void CWButtonActionPerformed(java.awt.event.ActionEvent evt) {

        Client.Band.set(3);

        Refresh.band();
        Refresh.filter();

    }

    private void FMButtonActionPerformed(java.awt.event.ActionEvent evt) {

        Client.Band.set(5);

        Refresh.band();
        Refresh.filter();

    }

    private void WFMButtonActionPerformed(java.awt.event.ActionEvent evt) {

        Client.Band.set(6);

        Refresh.band();
        Refresh.filter();

    }

    private void filter0ButtonActionPerformed(java.awt.event.ActionEvent evt) {

        Client.Filter.set(0);

        Refresh.filter();

    }

    private void filter1ButtonActionPerformed(java.awt.event.ActionEvent evt) {

        Client.Filter.set(1);

        Refresh.filter();

    }

    private void filter2ButtonActionPerformed(java.awt.event.ActionEvent evt) {

        Client.Filter.set(2);

        Refresh.filter();

    }

    private void filter3ButtonActionPerformed(java.awt.event.ActionEvent evt) {

        Client.Filter.set(3);

        Refresh.filter();

    }

    private void filter4ButtonActionPerformed(java.awt.event.ActionEvent evt) {

        Client.Filter.set(4);

        Refresh.filter();

    }

    private void VSCButtonActionPerformed(java.awt.event.ActionEvent evt) {

        Client.VSC.setOn(VSCButton.isSelected());

    }

    private void AFCButtonActionPerformed(java.awt.event.ActionEvent evt) {

        Client.AFC.setOn(AFCButton.isSelected());

    }

    private void NBButtonActionPerformed(java.awt.event.ActionEvent evt) {

        Client.NB.setOn(NBButton.isSelected());

    }

    private void ATTButtonActionPerformed(java.awt.event.ActionEvent evt) {

        Client.ATT.setOn(ATTButton.isSelected());

    }

    private void AGCButtonActionPerformed(java.awt.event.ActionEvent evt) {

        Client.AGC.setOn(AGCButton.isSelected());

    }

    private void bandScopeButtonActionPerformed(java.awt.event.ActionEvent evt) {

        Client.Bandscope.setOn(bandScopeButton.isSelected());

        // Turning the bandscope off clears its panel. Turning it on leaves redrawing to other
        // code.
        if (!Client.Bandscope.isOn()) {
            clearBandScopePanel();
        }

        Refresh.bandScopeSpan();

    }

    private void bandScopeSpanKnobActionPerformed(ActionEvent evt) {

        // Bandscope Span set

        // set span value
        Client.Bandscope.setSpan(bandScopeSpanKnob.getValue());

        // The new span is applied through Receiver.setBandscope before the knob display is
        // refreshed.
        Receiver.setBandscope();

        Refresh.bandScopeSpan();

    }

    private void AFSignalButtonActionPerformed(java.awt.event.ActionEvent evt) {

        Client.AFSignal.setOn(AFSignalButton.isSelected());

    }

    private void AFSignalTimeButtonActionPerformed(java.awt.event.ActionEvent evt) {

        Client.AFSignal.setMode("TIME");

        Refresh.AFSignalModeButtons();

    }

    private void AFSignalFreqButtonActionPerformed(java.awt.event.ActionEvent evt) {

        Client.AFSignal.setMode("FREQUENCY");

        Refresh.AFSignalModeButtons();

    }

    private void spectrogramButtonActionPerformed(ActionEvent evt) {

        // Spectrogram On/Off

        // set spectrogram on or off
        Client.Spectrogram.setOn(spectrogramButton.isSelected());

        Refresh.spectrogramButton();
        // The sampling display is refreshed because it depends on whether the spectrogram is on.
        Refresh.spectrogramSampling();

        /* start spectrogram processing thread */
        new ProcessSpectrogram().start();

    }

    private void spectrogramSamplingKnobActionPerformed(ActionEvent evt) {

        // Spectrogram Sampling Setting

        // set spectrogram sampling value
        Client.Spectrogram.setSampling(spectrogramSamplingKnob.getValue());

        Refresh.spectrogramSampling();

    }

    private void equalizerButtonActionPerformed(java.awt.event.ActionEvent evt) {

        Client.Equalizer.setOn(equalizerButton.isSelected());

        Refresh.equalizerButton();

    }

    private void equProfileKnobActionPerformed(java.awt.event.ActionEvent evt) {

        Client.Equalizer.setCurrentProfile(equProfileKnob.getValue());

        Refresh.equProfile();

    }

    private void scanDelayKnobActionPerformed(ActionEvent evt) {

        Client.Scan.setDelay(scanDelayKnob.getValue());

        Refresh.scan();

    }

    private void recordStartButtonActionPerformed(java.awt.event.ActionEvent evt) {

        // Recording toggles only while audio is open and the current frequency is not blocked. The
        // counter is reset on both start and stop.
        if (Server.Audio.isOpen() && !Client.Frequency.isBlocked(Client.Frequency.get())) {

            Client.Record.setCounter(0.0);

            if (Client.Record.isRecording()) {

                Client.Record.stop();

            } else {

                Client.Record.start();

            }

        }

        Refresh.record();

    }

    private void recordPauseButtonActionPerformed(java.awt.event.ActionEvent evt) {

        // Pause and resume apply only to a recording in progress on open audio.
        if (Server.Audio.isOpen() && Client.Record.isRecording()) {

            if (Client.Record.isPaused()) {

                Client.Record.resume();

            } else {

                Client.Record.pause();

            }

        }

        Refresh.record();

    }

    private void useSquelchButtonActionPerformed(java.awt.event.ActionEvent evt) {

        Client.Record.setUseSquelchOn(useSquelchButton.isSelected());

    }

    private void filesButtonActionPerformed(java.awt.event.ActionEvent evt) {

        FilesBox filesBox = new FilesBox(new JFrame(), true, context);

        filesBox.setLocationRelativeTo(null);

        filesBox.setVisible(true);

    }

    private void DSPButtonActionPerformed(java.awt.event.ActionEvent evt) {

        Client.DSP.setOn(DSPButton.isSelected());

    }

    private void ANFButtonActionPerformed(ActionEvent evt) {

        Client.DSP.setANFOn(ANFButton.isSelected());

    }

    private void NRKnobActionPerformed(ActionEvent evt) {

        Client.DSP.setNR(NRKnob.getValue());

        Refresh.NR();

    }

    private void equSlider0ActionPerformed(ActionEvent evt) {

        Client.Equalizer.setSlider(0, equSlider0.getValue());

    }

    private void equSlider1ActionPerformed(ActionEvent evt) {

        Client.Equalizer.setSlider(1, equSlider1.getValue());

    }

    private void equSlider2ActionPerformed(ActionEvent evt) {

        Client.Equalizer.setSlider(2, equSlider2.getValue());

    }

    private void equSlider4ActionPerformed(ActionEvent evt) {

        Client.Equalizer.setSlider(4, equSlider4.getValue());

    }

    private void equSlider3ActionPerformed(ActionEvent evt) {

        Client.Equalizer.setSlider(3, equSlider3.getValue());

    }

    private void equSlider5ActionPerformed(ActionEvent evt) {

        Client.Equalizer.setSlider(5, equSlider5.getValue());

    }

    private void equSlider6ActionPerformed(ActionEvent evt) {

        Client.Equalizer.setSlider(6, equSlider6.getValue());

    }

    private void equSlider7ActionPerformed(ActionEvent evt) {

        Client.Equalizer.setSlider(7, equSlider7.getValue());

    }

    private void equSlider8ActionPerformed(ActionEvent evt) {

        Client.Equalizer.setSlider(8, equSlider8.getValue());

    }

    private void equSlider9ActionPerformed(ActionEvent evt) {

        Client.Equalizer.setSlider(9, equSlider9.getValue());

    }

    /**************************************************************/
    /* Bandscope Mouse event handle: cursor position calculuation */
    /**************************************************************/

    private void bandScopePanelMouseClicked(MouseEvent evt) {

        long vCursor;

        // Cursor and click handling work only while the port is open and the bandscope is on.
        if (Server.Port.isOpen() && Client.Bandscope.isOn()) {

            // Converts the pointer's x position to a frequency. Pixel 256 is the current
            // frequency, and each pixel away from it adds or subtracts span value × 2 Hz. The
            // result is snapped to a multiple of bandscoperound. For example, at 145,000,000 Hz
            // with span 100 and x = 300, the offset is 100 × 2 × 44 = 8,800 Hz, giving a multiple
            // of 1000 near 145,008,800.
            vCursor = bandscoperound * Math.round((Client.Frequency.get() + (Client.Bandscope.getSpanValue() * 2 * (evt.getX() - 256))) / bandscoperound);

            // A non-positive result, from clicking far left of a low centre frequency, leaves the
            // frequency unchanged.
            if (vCursor > 0) {
                Client.Frequency.set(vCursor);
                Refresh.frequency();
                Refresh.SMeter();
                // The centre has just moved to the clicked frequency, so the readout is recomputed
                // against the new centre for the same pixel. It is left blank if the result is not
                // positive.
                vCursor = bandscoperound * Math.round((Client.Frequency.get() + (Client.Bandscope.getSpanValue() * 2 * (evt.getX() - 256))) / bandscoperound);
                if (vCursor > 0) {
                    bandScopeCursorDisplay.setText(Utils.decimalFormat(vCursor) + " Hz");
                } else {
                    bandScopeCursorDisplay.setText("");
                }
            }

            // After any click the span value is capped at 1000. The cap is sent to the receiver
            // and the knob is refreshed.
            if (Client.Bandscope.getSpanValue() > 1000) {
                Client.Bandscope.setSpanValue(1000);
                Receiver.setBandscope();
                Refresh.bandScopeSpan();
            }

        }

    }

    /**
     * Leaving the panel blanks the frequency readout.
     */
    private void bandScopePanelMouseExited(java.awt.event.MouseEvent evt) {

        if (Server.Port.isOpen() && Client.Bandscope.isOn()) {

            bandScopeCursorDisplay.setText("");

        }

    }

    private void bandScopePanelMouseMoved(MouseEvent evt) {

        long vCursor;

        if (Server.Port.isOpen() && Client.Bandscope.isOn()) {

            vCursor = bandscoperound * Math.round((Client.Frequency.get() + (Client.Bandscope.getSpanValue() * 2 * (evt.getX() - 256))) / bandscoperound);

            if (vCursor > 0) {
                bandScopeCursorDisplay.setText(Utils.decimalFormat(vCursor) + " Hz");
            } else {
                bandScopeCursorDisplay.setText("");
            }

        }

    }

    /********************************************************/
    /* AF FFT Band Filter mouse handling: filter parameters */
    /********************************************************/

    private void AFSignalPanelMouseClicked(MouseEvent evt) {

        // A click is a press and release at one spot. It resets the selected band to 0 to 0 Hz and
        // turns it off. Right button or Ctrl+Left selects the remove band; any other button
        // selects the pass band.
        if (Server.Port.isOpen() && Client.AFSignal.isOn() && Client.AFSignal.getMode().equals("FREQUENCY")) {

            /* check whether right button or CTRL+Left button have been pressed */
            if (evt.getButton() == MouseEvent.BUTTON3 || ((evt.getButton() == MouseEvent.BUTTON1) && ((evt.getModifiersEx() & InputEvent.CTRL_DOWN_MASK) == InputEvent.CTRL_DOWN_MASK))) {

                /* remove band mode */

                Client.BandFilter.setRemoveBandOn(false);

                Client.BandFilter.setRemoveBandLowerFreq(0);

                Client.BandFilter.setRemoveBandUpperFreq(0);

            } else {

                /* pass band mode */

                Client.BandFilter.setPassBandOn(false);

                Client.BandFilter.setPassBandLowerFreq(0);

                Client.BandFilter.setPassBandUpperFreq(0);

            }

            Refresh.bandFilterDisplay();

        }

    }

    private void AFSignalPanelMouseExited(java.awt.event.MouseEvent evt) {

        if (Server.Port.isOpen() && Client.AFSignal.isOn() && Client.AFSignal.getMode().equals("FREQUENCY")) {

            AFSignalCursorDisplay.setText("");

        }

    }

    private void AFSignalPanelMousePressed(MouseEvent evt) {

        if (Server.Port.isOpen() && Client.AFSignal.isOn() && Client.AFSignal.getMode().equals("FREQUENCY")) {

            // Maps the 512-pixel-wide panel onto 0 to half the sample rate. Multiplying before
            // dividing keeps integer precision. At 44,100 samples per second, x = 256 gives 256 ×
            // 44100 / 1024 = 11,025 Hz.
            int vCursor = evt.getX() * Server.Audio.getSampleRate() / 1024;

            /* check whether right button or CTRL+Left button have been pressed */
            if (evt.getButton() == MouseEvent.BUTTON3 || ((evt.getButton() == MouseEvent.BUTTON1) && ((evt.getModifiersEx() & InputEvent.CTRL_DOWN_MASK) == InputEvent.CTRL_DOWN_MASK))) {

                /* remove band mode */

                mousepressed = 2;

                // The filter stays off while its bounds are being dragged. The release handler
                // turns it back on.
                Client.BandFilter.setRemoveBandOn(false);

                // This is the anchor frequency for the drag. The band is stretched between it and
                // the pointer until release.
                signalcursor0 = vCursor;

            } else {

                /* pass band mode */

                mousepressed = 1;

                Client.BandFilter.setPassBandOn(false);

                signalcursor0 = vCursor;

            }

        }

        Refresh.bandFilterDisplay();

    }

    private void AFSignalPanelMouseReleased(MouseEvent evt) {

        if (Server.Port.isOpen() && Client.AFSignal.isOn() && Client.AFSignal.getMode().equals("FREQUENCY")) {

            int vCursor = evt.getX() * Server.Audio.getSampleRate() / 1024;

            // The panel covers x 0 to 511 and y 0 to 95. A release outside it clears the cursor
            // readout, but the band is still stored.
            if (evt.getX() < 0 || evt.getX() > 511 || evt.getY() < 0 || evt.getY() > 95) {

                AFSignalCursorDisplay.setText("");

            }

            /* check whether right button or CTRL+Left button have been pressed */
            if (evt.getButton() == MouseEvent.BUTTON3 || ((evt.getButton() == MouseEvent.BUTTON1) && ((evt.getModifiersEx() & InputEvent.CTRL_DOWN_MASK) == InputEvent.CTRL_DOWN_MASK))) {

                /* remove band mode */

                if (signalcursor0 == vCursor) {

                    // If release lands on the anchor frequency, nothing was dragged. The filter is
                    // then saved as off and its in-memory on flag is left as the press set it.
                    Server.Config.saveParam("REMOVEBANDFILTER", "false");

                } else {

                    Client.BandFilter.setRemoveBandOn(true);

                    // The saved form is "true|lower|upper" with both bounds in Hz.
                    Server.Config.saveParam("REMOVEBANDFILTER", "true" + "|" + Client.BandFilter.getRemoveBandLowerFreq().toString() + "|" + Client.BandFilter.getRemoveBandUpperFreq().toString());

                }

            } else {

                /* pass band mode */

                if (signalcursor0 == vCursor) {

                    Server.Config.saveParam("PASSBANDFILTER", "false");

                } else {

                    Client.BandFilter.setPassBandOn(true);

                    Server.Config.saveParam("PASSBANDFILTER", "true" + "|" + Client.BandFilter.getPassBandLowerFreq().toString() + "|" + Client.BandFilter.getPassBandUpperFreq().toString());

                }

            }

            mousepressed = 0;

        }

        Refresh.bandFilterDisplay();

    }

    private void AFSignalPanelMouseDragged(MouseEvent evt) {

        if (Server.Port.isOpen() && Client.AFSignal.isOn() && Client.AFSignal.getMode().equals("FREQUENCY")) {

            int vCursor = evt.getX() * Server.Audio.getSampleRate() / 1024;

            // Clamps to 0 through half the sample rate, because dragging can carry x outside the
            // panel.
            if (vCursor < 0) {
                vCursor = 0;
            }

            if (vCursor > (Server.Audio.getSampleRate() / 2)) {
                vCursor = Server.Audio.getSampleRate() / 2;
            }

            AFSignalCursorDisplay.setText(Utils.decimalFormat(vCursor) + " Hz");

            // Lower and upper are always ordered whichever way the pointer moves, so a leftward
            // drag gives lower = pointer and upper = anchor.
            if (mousepressed == 1) {

                /* pass band mode */

                if (vCursor > signalcursor0) {

                    Client.BandFilter.setPassBandUpperFreq(vCursor);

                    Client.BandFilter.setPassBandLowerFreq(signalcursor0);

                } else {

                    Client.BandFilter.setPassBandUpperFreq(signalcursor0);

                    Client.BandFilter.setPassBandLowerFreq(vCursor);

                }

            } else {

                /* remove band mode */

                if (vCursor > signalcursor0) {

                    Client.BandFilter.setRemoveBandUpperFreq(vCursor);

                    Client.BandFilter.setRemoveBandLowerFreq(signalcursor0);

                } else {

                    Client.BandFilter.setRemoveBandUpperFreq(signalcursor0);

                    Client.BandFilter.setRemoveBandLowerFreq(vCursor);

                }

            }

            Refresh.bandFilterDisplay();

        }

    }

    private void AFSignalPanelMouseMoved(MouseEvent evt) {

        if (Server.Port.isOpen() && Client.AFSignal.isOn() && Client.AFSignal.getMode().equals("FREQUENCY")) {

            int vCursor = evt.getX() * Server.Audio.getSampleRate() / 1024;

            AFSignalCursorDisplay.setText(Utils.decimalFormat(vCursor) + " Hz");

        }

    }

    /*******************************************************/
    /* GUI Components Actions Events Handle Implementation */
    /*******************************************************/

    private void scanStartButtonActionPerformed(ActionEvent evt) {

        // Scanning is toggled only while the port is open, but the scan display is refreshed
        // either way.
        if (Server.Port.isOpen()) {

            if (Client.Scan.isScanning()) {
                Client.Scan.stop();
            } else {
                Client.Scan.start();
            }

            // In bank mode only the bank display is refreshed. Otherwise the stored and shown knob
            // angle is moved back one step angle against the scan direction; with a zero scan step
            // it does not move.
            if (Client.Scan.getMode().equals("BANK")) {
                Refresh.bank();
            } else {
                Client.Frequency.setAngle(Client.Frequency.getAngle() - (Long.signum(Client.Scan.getStep()) * frequencyKnob.getStepAngle()));
                frequencyKnob.setAngle(Client.Frequency.getAngle());
            }

            Refresh.frequency();
            Refresh.band();

        }

        Refresh.scan();

    }

    private void receiverButtonActionPerformed(java.awt.event.ActionEvent evt) {

        portsPanel.setVisible(receiverButton.isSelected());

    }

    private void addonsButtonActionPerformed(ActionEvent evt) {

        addonsPanel.setVisible(addonsButton.isSelected());

    }

    private void bankSetButtonActionPerformed(ActionEvent evt) {

        if (Client.Scan.isScanning() || Client.Scan.isPaused()) {
            Client.Scan.stop();
            Refresh.scan();
        }

        /* if a bank is set, then reset it */

        if (!Client.Memories.getBankValue(Client.Memories.getCurrentBank()).isEmpty()) {

            Client.Memories.setBankValue(Client.Memories.getCurrentBank(), "");

            Refresh.bank();

            bankSetButton.setSelected(false);

        } else {

            bankDescription.setText("");

            bankPanel.setVisible(bankSetButton.isSelected());

            // Moves keyboard focus to the component before index 1 of the bank panel.
            bankPanel.getComponent(1).transferFocusBackward();

        }

    }

    private void memSetButtonActionPerformed(ActionEvent evt) {

        if (Client.Scan.isScanning() || Client.Scan.isPaused()) {
            Client.Scan.stop();
            Refresh.scan();
        }

        /* if a memory is set, then reset it */

        if (!Client.Memories.getMemName(Client.Memories.getCurrentBank(), Client.Memories.getCurrentMem()).isEmpty()) {

            Client.Memories.clearMemValues(Client.Memories.getCurrentBank(), Client.Memories.getCurrentMem());

            Refresh.mem();

            memSetButton.setSelected(false);

        } else {

            memDescription.setText("");

            memPanel.setVisible(memSetButton.isSelected());

            // Moves keyboard focus to the component before index 1 of the memory panel.
            memPanel.getComponent(1).transferFocusBackward();

        }

    }

    private void optionsButtonActionPerformed(java.awt.event.ActionEvent evt) {

        OptionsBox optionsBox = new OptionsBox(new javax.swing.JFrame(), true);

        optionsBox.setLocationRelativeTo(null);

        optionsBox.setVisible(true);

        // The options dialog can shorten the step list. A step index past its end is clamped to
        // the last entry, so with 5 steps index 7 becomes 4.
        if (Client.Step.get() > (Client.Step.getSteps().length - 1)) {

            Client.Step.set(Client.Step.getSteps().length - 1);

        }

        // current values

        long v1 = Client.Frequency.get();
        int v2 = Client.Filter.get();
        int v3 = Client.Band.get();
        boolean v4 = Client.ATT.isOn();
        int v5 = Client.Step.get();

        // refreshGUI may overwrite frequency, filter, band, attenuator and step. They are captured
        // before the call and written back after it, then each display is refreshed.
        refreshGUI();

        // recover values

        Client.Frequency.set(v1);
        Client.Filter.set(v2);
        Client.Band.set(v3);
        Client.ATT.setOn(v4);
        Client.Step.setValue(v5);

        Refresh.frequency();
        Refresh.filter();
        Refresh.band();
        Refresh.ATT();
        Refresh.step();

    }

}
