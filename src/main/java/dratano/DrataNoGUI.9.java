package dratano;
import java.util.Date;
import javax.swing.ImageIcon;
import mycontrols.jcBigKnob;
import mycontrols.jcBigToggleButton;
import mycontrols.jcSlider;
import mycontrols.jcSmallKnob;
import mycontrols.jcSmallToggleButton;
import mycontrols.jcVerySmallToggleButton;

import pcrlib.Client;
import pcrlib.Server;
import pcrlib.Utils;

/**
 * Panel for the receiver client. Every widget is static so the static Refresh methods and the
 * worker threads can update it without a panel reference.
 */
public class DrataNoGUI extends javax.swing.JPanel {

    private static jcSmallToggleButton AFCButton;
    private static jcSmallToggleButton AFSignalButton;
    private static jcSmallToggleButton AFSignalFreqButton;
    private static jcSmallToggleButton AFSignalTimeButton;
    private static jcSmallToggleButton AGCButton;
    private static jcSmallToggleButton ANFButton;
    private static jcSmallToggleButton ATTButton;
    private static jcSmallToggleButton DSPButton;
    private static jcSmallToggleButton NBButton;
    private static jcSmallKnob NRKnob;
    private static jcSmallToggleButton VSCButton;
    private static javax.swing.JLabel antennaDisplay;
    private static javax.swing.JLabel bandFilterDisplay;
    private static jcSmallToggleButton bandScopeButton;
    private static javax.swing.JLabel bandScopeSpanDisplay;
    private static jcSmallKnob bandScopeSpanKnob;
    private static javax.swing.JLabel bandScopeSpanLabel;
    private static javax.swing.JLabel bankDisplay;
    private static jcSmallKnob bankKnob;
    private static jcSmallToggleButton bankSetButton;
    private static javax.swing.JLabel busyDisplay;
    private static javax.swing.JLabel equProfileDisplay;
    private static jcSmallKnob equProfileKnob;
    private static javax.swing.JLabel equProfileLabel;
    private static jcSmallToggleButton equProfileSetButton;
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
    private static javax.swing.JLabel freqLeftDisplay;
    private static javax.swing.JLabel freqRightDisplay;
    private static jcBigKnob frequencyKnob;
    private static jcBigToggleButton listenersButton;
    private static javax.swing.JLabel memDisplay;
    private static jcSmallKnob memKnob;
    private static jcSmallToggleButton memSetButton;
    private static javax.swing.JLabel receiverDisplay;
    private static javax.swing.JLabel recordDisplay;
    private static javax.swing.JLabel recordLabel;
    private static jcVerySmallToggleButton recordPauseButton;
    private static jcVerySmallToggleButton recordStartButton;
    private static jcSmallKnob scanDelayKnob;
    private static javax.swing.JLabel scanDisplay;
    private static javax.swing.JLabel scanLabel;
    private static jcVerySmallToggleButton scanPauseButton;
    private static jcVerySmallToggleButton scanStartButton;
    private static jcSmallToggleButton spectrogramButton;
    private static javax.swing.JLabel spectrogramSamplingDisplay;
    private static jcSmallKnob spectrogramSamplingKnob;
    private static javax.swing.JLabel spectrogramSamplingLabel;
    private static javax.swing.JLabel stationDisplay;
    private static jcSmallToggleButton useSquelchButton;
    private static ImageIcon imgPlay = null;
    private static ImageIcon imgStop = null;
    private static ImageIcon imgRecord = null;
    /**
     * An empty address hides the listeners button.
     */
    private static String listeneripaddress = "";
    /**
     * Start time in milliseconds of the current scan wait. WaitScanThread reads it and, in bank
     * mode, resets it.
     */
    private static long waitScanT0 = 0;
    /**
     * Starts at 1000 and is replaced whenever bandScopeSpan() sees a listed span while the band
     * scope is on.
     */
    private static long bandscoperound = 1000;

    /**
     * Each method copies the current Client state into its widgets. mem() and equProfile() also
     * write stored values back into Client before redrawing.
     */
    public static class Refresh {

        public static void VSC() {
            VSCButton.setSelected(Client.VSC.isOn());
        }

        public static void AFC() {
            AFCButton.setSelected(Client.AFC.isOn());
        }

        public static void NB() {
            NBButton.setSelected(Client.NB.isOn());
        }

        public static void ATT() {
            ATTButton.setSelected(Client.ATT.isOn());
        }

        public static void AGC() {
            AGCButton.setSelected(Client.AGC.isOn());
        }

        public static void bank() {
            int bank = Client.Memories.getCurrentBank();
            bankKnob.setValue(bank);
            String bankDesc = Client.Memories.getBankValue(bank);
            bankDisplay.setText(String.format("%02d", bank) + " " + bankDesc);
            // An empty description marks a free bank, so the button offers SET. Otherwise it
            // offers DEL.
            if (bankDesc.isEmpty()) {
                bankSetButton.setText("SET");
            } else {
                bankSetButton.setText("DEL");
            }
            // Changing bank always reloads the current memory slot too, which may retune the
            // receiver.
            mem();
        }

        public static void mem() {
            int bank = Client.Memories.getCurrentBank();
            int mem = Client.Memories.getCurrentMem();
            memKnob.setValue(mem);
            String memDesc = Client.Memories.getMemName(bank, mem);
            memDisplay.setText(String.format("%02d", mem) + " " + memDesc);
            // An empty name marks a free slot, so the button offers SET. Otherwise it offers DEL.
            if (memDesc.isEmpty()) {
                memSetButton.setText("SET");
            } else {
                memSetButton.setText("DEL");
                // A named slot retunes the receiver to its stored frequency, filter, band, ATT and
                // step, then redraws those controls. An empty name marks a free slot and leaves
                // the current tuning alone.
                Client.Frequency.set(Client.Memories.getMemFreq(bank, mem));
                Client.Filter.set(Client.Memories.getMemFilter(bank, mem));
                Client.Band.set(Client.Memories.getMemBand(bank, mem));
                Client.ATT.setOn(Client.Memories.getMemATT(bank, mem));
                Client.Step.setValue(Client.Memories.getMemStep(bank, mem));
                frequency();
                SMeter();
                filter();
                band();
                ATT();
                step();
            }
        }

        public static void scan() {
            scanDelayKnob.setValue(Client.Scan.getDelay());
            scanLabel.setVisible(Client.Scan.isScanning());
            scanStartButton.setSelected(Client.Scan.isScanning());
            scanPauseButton.setSelected(Client.Scan.isPaused());
            if (Client.Scan.isScanning()) {
                scanDisplay.setText("delay=" + Utils.decimalFormat(Client.Scan.getDelayValue()) + " s");
                scanStartButton.setIcon(imgStop);
            } else {
                scanDisplay.setText("");
                scanStartButton.setIcon(imgPlay);
            }
            // Checked last so that "PAUSED" replaces the delay text.
            if (Client.Scan.isPaused()) {
                scanDisplay.setText("PAUSED");
            }
        }

        public static void bandScopeButton() {
            bandScopeButton.setSelected(Client.Bandscope.isOn());
        }

        public static void AFSignalButton() {
            AFSignalButton.setSelected(Client.AFSignal.isOn());
        }

        public static void spectrogramButton() {
            spectrogramButton.setSelected(Client.Spectrogram.isOn());
        }

        public static void equalizerButton() {
            equalizerButton.setSelected(Client.Equalizer.isOn());
            equProfileLabel.setVisible(Client.Equalizer.isOn());
            if (Client.Equalizer.isOn()) {
                int equprof = Client.Equalizer.getCurrentProfile();
                equProfileDisplay.setText(String.format("%02d", equprof) + " " + Client.Equalizer.getProfileName(equprof));
            } else {
                equProfileDisplay.setText("");
            }
        }

        public static void AFSignalModeButtons() {
            // The mode is matched as an exact string. Any other value leaves both buttons
            // unselected.
            AFSignalTimeButton.setSelected(Client.AFSignal.getMode().equals("TIME"));
            AFSignalFreqButton.setSelected(Client.AFSignal.getMode().equals("FREQUENCY"));
        }

        public static void bandScopeSpan() {
            bandScopeSpanKnob.setValue(Client.Bandscope.getSpan());
            bandScopeSpanLabel.setVisible(Client.Bandscope.isOn());
            if (Client.Bandscope.isOn()) {
                String s = "";
                // Each span also sets the rounding used for band scope frequencies, e.g. a 1 MHz
                // span rounds to 5000. An unlisted span shows an empty label and keeps the
                // previous rounding.
                switch (Client.Bandscope.getSpanValue()) {
                    case 50:
                        s = "50 kHz";
                        bandscoperound = 500;
                        break;
                    case 100:
                        s = "100 kHz";
                        bandscoperound = 500;
                        break;
                    case 200:
                        s = "200 kHz";
                        bandscoperound = 1000;
                        break;
                    case 400:
                        s = "400 kHz";
                        bandscoperound = 1000;
                        break;
                    case 1000:
                        s = "1 MHz";
                        bandscoperound = 5000;
                        break;
                    case 2000:
                        s = "2 MHz (extended)";
                        bandscoperound = 5000;
                        break;
                    case 4000:
                        s = "4 MHz (extended)";
                        bandscoperound = 10000;
                        break;
                    case 10000:
                        s = "10 MHz (extended)";
                        bandscoperound = 100000;
                        break;
                    default:
                        break;
                }
                bandScopeSpanDisplay.setText(s);
            } else {
                bandScopeSpanDisplay.setText("");
            }
        }

        public static void spectrogramSampling() {
            spectrogramSamplingKnob.setValue(Client.Spectrogram.getSampling());
            spectrogramSamplingLabel.setVisible(Client.Spectrogram.isOn());
            if (Client.Spectrogram.isOn()) {
                spectrogramSamplingDisplay.setText(Utils.decimalFormat(Client.Spectrogram.getSamplingValue()) + " ms.");
            } else {
                spectrogramSamplingDisplay.setText("");
            }
        }

        public static void recordUseSquelchCheck() {
            useSquelchButton.setSelected(Client.Record.isUseSquelchOn());
        }

        public static void DSP() {
            DSPButton.setSelected(Client.DSP.isOn());
        }

        public static void ANF() {
            ANFButton.setSelected(Client.DSP.isANFOn());
        }

        public static void NR() {
            NRKnob.setValue(Client.DSP.getNR());
        }

        public static void station() {
            stationDisplay.setText(Client.LocalData.getStation());
        }

        public static void receiver() {
            String model = Client.LocalData.getReceiver();
            receiverDisplay.setText(model + " (" + Server.Port.get() + ")");
            // Enable everything first so that switching away from a PCR100 turns the controls it
            // disables back on.
            VSCButton.setEnabled(true);
            AFCButton.setEnabled(true);
            AGCButton.setEnabled(true);
            DSPButton.setEnabled(true);
            ANFButton.setEnabled(true);
            NRKnob.setEnabled(true);
            // Order matters: "PCR1000" also contains "PCR100", so the PCR1000 test must come
            // before the PCR100 one. An unrecognised model keeps the previous maximum frequency
            // and spans, with all controls enabled.
            if (model.contains("PCR2500")) {
                Client.Frequency.setMaxFrequency(3299999000L);
                Client.Bandscope.setSpans(new int[]{50, 100, 200, 400, 1000, 2000, 4000, 10000});
            } else if (model.contains("PCR1500")) {
                Client.Frequency.setMaxFrequency(3299999000L);
                Client.Bandscope.setSpans(new int[]{50, 100, 200, 400, 1000, 2000, 4000, 10000});
            } else if (model.contains("PCR1000")) {
                Client.Frequency.setMaxFrequency(1299999000L);
                Client.Bandscope.setSpans(new int[]{50, 100, 200, 400, 1000});
            } else if (model.contains("PCR100")) {
                Client.Frequency.setMaxFrequency(1299999000L);
                Client.Bandscope.setSpans(new int[]{200, 1000, 2000, 4000});
                VSCButton.setEnabled(false);
                AFCButton.setEnabled(false);
                AGCButton.setEnabled(false);
                DSPButton.setEnabled(false);
                ANFButton.setEnabled(false);
                NRKnob.setEnabled(false);
            }
            // The knob indexes into the span list, e.g. 8 spans give a maximum of 7 and the 4
            // PCR100 spans give 3.
            bandScopeSpanKnob.setMaxValue(Client.Bandscope.getSpans().length - 1);
        }

        public static void antenna() {
            antennaDisplay.setText(Client.LocalData.getAntenna());
        }

        public static void equProfile() {
            int equprof = Client.Equalizer.getCurrentProfile();
            equProfileKnob.setValue(equprof);
            String equProfDesc = Client.Equalizer.getProfileName(equprof);
            equProfileLabel.setVisible(Client.Equalizer.isOn());
            if (Client.Equalizer.isOn()) {
                equProfileDisplay.setText(String.format("%02d", equprof) + " " + equProfDesc);
            } else {
                equProfileDisplay.setText("");
            }
            // There are always 10 sliders. Loading a profile overwrites any manual slider settings
            // with the profile's values.
            for (int i = 0; i < 10; i++) {
                Client.Equalizer.setSlider(i, Client.Equalizer.getProfileSlider(equprof, i));
            }
            equSliders();
            // An empty name means no saved profile, so the button offers SET. Otherwise it offers
            // DEL.
            if (equProfDesc.isEmpty()) {
                equProfileSetButton.setText("SET");
            } else {
                equProfileSetButton.setText("DEL");
            }
        }

        public static void equSliders() {
            equSlider0.setValue(Client.Equalizer.getSlider(0));
            equSlider1.setValue(Client.Equalizer.getSlider(1));
            equSlider2.setValue(Client.Equalizer.getSlider(2));
            equSlider3.setValue(Client.Equalizer.getSlider(3));
            equSlider4.setValue(Client.Equalizer.getSlider(4));
            equSlider5.setValue(Client.Equalizer.getSlider(5));
            equSlider6.setValue(Client.Equalizer.getSlider(6));
            equSlider7.setValue(Client.Equalizer.getSlider(7));
            equSlider8.setValue(Client.Equalizer.getSlider(8));
            equSlider9.setValue(Client.Equalizer.getSlider(9));
        }

        public static void busy() {
            busyDisplay.setVisible(Client.Signal.isBusyOn());
        }

        public static void shiftRight() {
            freqRightDisplay.setVisible(Client.Signal.isShiftRightOn());
        }

        public static void shiftLeft() {
            freqLeftDisplay.setVisible(Client.Signal.isShiftLeftOn());
        }

        public static void record() {
            recordLabel.setVisible(Client.Record.isRecording());
            recordDisplay.setVisible(Client.Record.isRecording());
            recordStartButton.setSelected(Client.Record.isRecording());
            recordPauseButton.setSelected(Client.Record.isPaused());
            band();
            if (Client.Record.isRecording()) {
                recordLabel.setText("REC");
                recordStartButton.setIcon(imgStop);
                // The counter is in seconds and is shown as mm:ss, e.g. 125 gives "02:05". Past 99
                // minutes the minutes field grows wider than two digits.
                recordDisplay.setText(String.format("%02d", (int) (Client.Record.getCounter() / 60.0)) + ":" + String.format("%02d", (int) (Client.Record.getCounter() % 60.0))
                );
            } else {
                recordStartButton.setIcon(imgRecord);
            }
            // Checked after the recording branch so that "PAUSED" replaces the time.
            if (Client.Record.isPaused()) {
                recordDisplay.setText("PAUSED");
            }
        }

        public static void bandFilterDisplay() {
            // The label stays empty unless at least one band is on. When both are on, both ranges
            // are listed.
            if (Client.BandFilter.isPassBandOn() || Client.BandFilter.isRemoveBandOn()) {
                String t = "Band Filter:";
                if (Client.BandFilter.isPassBandOn()) {
                    t += "  PB: " + Client.BandFilter.getPassBandLowerFreq() + "-" + Client.BandFilter.getPassBandUpperFreq();
                }
                if (Client.BandFilter.isRemoveBandOn()) {
                    t += "  RB: " + Client.BandFilter.getRemoveBandLowerFreq() + "-" + Client.BandFilter.getRemoveBandUpperFreq();
                }
                bandFilterDisplay.setText(t);
            } else {
                bandFilterDisplay.setText("");
            }
        }

        public static void listenersButton() {
            listenersButton.setVisible(!listeneripaddress.isEmpty());
        }
    }

    private class ProcessSpectrogram extends Thread {

        @Override
        public void run() {
            // Redraws once per sampling interval while the spectrogram is on and audio is either
            // open or listening. Whichever condition ends the loop, the panel is cleared.
            while ((Server.Audio.isOpen() || Server.Audio.isListening()) && Client.Spectrogram.isOn()) {
                refreshSpectrogramPanel();
                sleepn(Client.Spectrogram.getSamplingValue());
            }
            clearSpectrogramPanel();
        }
    }

    /**
     * Holds the scanner on the current channel for the scan delay, then moves to the next channel
     * or memory.
     */
    private class WaitScanThread extends Thread {

        @Override
        public void run() {
            // The waiting flag is set for the whole wait and cleared before the scan advances.
            Client.Scan.setWaiting(true);
            // Waits until 100 ms plus the scan delay in seconds have passed since waitScanT0, e.g.
            // a 2.5 s delay ends 2600 ms after it. The 200 ms poll means the wait can run up to
            // 200 ms longer.
            while (waitScanT0 + 100 + 1000 * Client.Scan.getDelayValue() > new Date().getTime()) {
                sleepn(200);
                // in bank mode a busy channel restarts the wait
                if (Client.Scan.getMode().equals("BANK") && Client.Signal.isBusyOn()) {
                    // Pushing the start time forward keeps the scan on a busy bank channel until
                    // it has been quiet for a full delay.
                    waitScanT0 = new Date().getTime();
                }
            }
            Client.Scan.setWaiting(false);
            // Scanning may have been stopped or paused during the wait, so only advance if it is
            // still running.
            if (Client.Scan.isScanning() && !Client.Scan.isPaused()) {
                Client.Scan.nextStep();
                Refresh.scan();
                if (Client.Scan.getMode().equals("BANK")) {
                    Refresh.bank();
                } else {
                    // Only the sign of the scan step is used here: the angle moves by exactly one
                    // knob step angle, and the knob is then set to match.
                    Client.Frequency.setAngle(Client.Frequency.getAngle() - Long.signum(Client.Scan.getStep()) * frequencyKnob.getStepAngle());
                    frequencyKnob.setAngle(Client.Frequency.getAngle());
                }
                Refresh.frequency();
            }
        }
    }

    private class WaitAFC extends Thread {

        @Override
        public void run() {
            // The AFC shift indicators are cleared one second after this thread starts.
            sleepn(1000);
            Client.Signal.setShiftRight(false);
            Client.Signal.setShiftLeft(false);
            Refresh.shiftRight();
            Refresh.shiftLeft();
        }
    }
}
