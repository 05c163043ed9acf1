// Replacement of the maker's library pcrlib, written from its callers: the client state that the
// panel reads back (frequency, mode, knobs, memories, scan, colours ...). Setters that the panel's
// setParam reads back save under the same name through Server.Config.saveParam; setters that
// change the receiver send the command through Receiver while the port is open.
package pcrlib;

import java.awt.BorderLayout;
import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;

public class Client {

    //------------------------------------------------------------
    // Helpers
    //------------------------------------------------------------

    private static void save(String name, Object value) {
        Server.Config.saveParam(name, String.valueOf(value));
    }

    private static boolean portOpen() {
        return Server.Port.isOpen();
    }

    /** Index of the list entry nearest to value (the first of two equally near ones). */
    private static int nearest(long[] list, long value) {
        int best = 0;
        for (int i = 1; i < list.length; i++) {
            if (Math.abs(list[i] - value) < Math.abs(list[best] - value)) best = i;
        }
        return best;
    }

    private static int nearest(int[] list, long value) {
        return nearest(Arrays.stream(list).asLongStream().toArray(), value);
    }

    /** The entry at index, the index kept within the list (0 for an empty list). */
    private static long at(long[] list, int index) {
        if (list.length == 0) return 0;
        return list[Math.max(0, Math.min(index, list.length - 1))];
    }

    private static int at(int[] list, int index) {
        if (list.length == 0) return 0;
        return list[Math.max(0, Math.min(index, list.length - 1))];
    }

    /** Field i of a "|"-separated value, "" when missing. */
    private static String field(String value, int i) {
        String[] s = value.split("\\|", -1);
        return i < s.length ? s[i] : "";
    }

    private static long number(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    //------------------------------------------------------------
    // Receiver state
    //------------------------------------------------------------

    public static class Frequency {

        private static volatile long frequency = 0;
        private static volatile int angle = 0;
        private static volatile long maxFrequency = 3299999000L;
        // per user level: the ranges {from, to} in Hz and the mode ("ALLOW" or anything else: block)
        private static final Map<Integer, long[][]> blockLists = new ConcurrentHashMap<>();
        private static final Map<Integer, String> blockModes = new ConcurrentHashMap<>();

        public static long get() {
            return frequency;
        }

        /** Kept within 0..maxFrequency; sent to the receiver while the port is open. */
        public static void set(long f) {
            frequency = Math.max(0, Math.min(f, maxFrequency));
            save("FREQUENCY", frequency);
            if (portOpen()) Receiver.setFrequency();
        }

        public static int getAngle() {
            return angle;
        }

        public static void setAngle(int a) {
            angle = a;
            save("FREQKNOBANGLE", a);
        }

        public static long getMaxFrequency() {
            return maxFrequency;
        }

        public static void setMaxFrequency(long max) {
            maxFrequency = max;
        }

        /** list is "from-to|from-to" in Hz ("" for none). */
        public static void setBlockFreqList(int level, String list) {
            List<long[]> ranges = new ArrayList<>();
            for (String r : list.split("\\|")) {
                int n = r.indexOf('-');
                if (n < 0) continue;
                try {
                    ranges.add(new long[] { Long.parseLong(r.substring(0, n).trim()), Long.parseLong(r.substring(n + 1).trim()) });
                } catch (NumberFormatException ex) {
                    Utils.debug("Client: *** ERROR in Client.Frequency.setBlockFreqList(): bad range " + r);
                }
            }
            blockLists.put(level, ranges.toArray(new long[0][]));
        }

        public static void setBlockFreqMode(int level, String mode) {
            blockModes.put(level, mode);
        }

        /** With mode "ALLOW" only the ranges of the current user level are free, else they are blocked. */
        public static boolean isBlocked(long f) {
            int level = Server.Config.getUserLevel();
            long[][] ranges = blockLists.getOrDefault(level, new long[0][]);
            boolean inside = false;
            for (long[] r : ranges) {
                if (f >= r[0] && f <= r[1]) inside = true;
            }
            if ("ALLOW".equalsIgnoreCase(blockModes.getOrDefault(level, ""))) return !inside;
            return inside;
        }
    }

    public static class Step {

        private static volatile long[] steps = { 5000 };
        private static volatile int index = 0;

        public static int get() {
            return index;
        }

        /** Sets the index; it is not cut to the list, so it survives a list loaded after it. */
        public static void set(int i) {
            index = i;
            save("STEP", i);
        }

        public static long getValue() {
            return at(steps, index);
        }

        /** Selects the listed step nearest to the value. */
        public static void setValue(long value) {
            set(nearest(steps, value));
        }

        public static long[] getSteps() {
            return steps.clone();
        }

        /** The index is kept. */
        public static void setSteps(long[] list) {
            steps = list.clone();
            Server.Config.saveParam("STEPS", join(steps));
        }

        /** Adds the step (ascending, no duplicate) and selects it. */
        public static void add(long value) {
            if (!exists(value)) {
                long[] list = Arrays.copyOf(steps, steps.length + 1);
                list[steps.length] = value;
                Arrays.sort(list);
                setSteps(list);
            }
            setValue(value);
        }

        /** Removes the step (never the last one); the current step stays selected when still listed. */
        public static void remove(long value) {
            if (!exists(value) || steps.length < 2) return;
            long current = getValue();
            setSteps(Arrays.stream(steps).filter(s -> s != value).toArray());
            if (current != value) setValue(current);
            else set(Math.min(index, steps.length - 1));
        }

        public static boolean exists(long value) {
            for (long s : steps) {
                if (s == value) return true;
            }
            return false;
        }

        /** 1 gives "1 Hz", 12500 "12.5 kHz", 1000000 "1 MHz". */
        public static String getDescription(long value) {
            if (Math.abs(value) < 1000) return value + " Hz";
            if (Math.abs(value) < 1000000) return BigDecimal.valueOf(value, 3).stripTrailingZeros().toPlainString() + " kHz";
            return BigDecimal.valueOf(value, 6).stripTrailingZeros().toPlainString() + " MHz";
        }

        /** "12.5 kHz" gives 12500; 0 when the text is not a step description. */
        public static long getValueFromDesc(String desc) {
            String d = desc.trim().toLowerCase(Locale.ROOT);
            int scale = 0;
            if (d.endsWith("mhz")) scale = 6;
            else if (d.endsWith("khz")) scale = 3;
            else if (!d.endsWith("hz")) return 0;
            d = d.substring(0, d.length() - (scale == 0 ? 2 : 3)).trim();
            try {
                return new BigDecimal(d).movePointRight(scale).longValue();
            } catch (NumberFormatException ex) {
                return 0;
            }
        }

        private static String join(long[] list) {
            StringBuilder s = new StringBuilder();
            for (long v : list) {
                if (s.length() > 0) s.append('|');
                s.append(v);
            }
            return s.toString();
        }
    }

    /** Mode codes: 0 LSB, 1 USB, 2 AM, 3 CW, 5 FM, 6 WFM. */
    public static class Band {

        private static final String[] NAMES = { "LSB", "USB", "AM", "CW", "", "FM", "WFM" };
        private static volatile int band = 2;

        public static int get() {
            return band;
        }

        public static void set(int b) {
            band = b;
            save("BAND", b);
            if (portOpen()) Receiver.setFrequency();
        }

        public static String getDescription(int b) {
            return b >= 0 && b < NAMES.length ? NAMES[b] : "";
        }

        /** The mode code of "LSB" ... "WFM"; AM (2) when unknown. */
        public static int getValueFromDesc(String desc) {
            for (int i = 0; i < NAMES.length; i++) {
                if (!NAMES[i].isEmpty() && NAMES[i].equalsIgnoreCase(desc.trim())) return i;
            }
            return 2;
        }
    }

    /** Filters 0..4: 2.8, 6, 15, 50 and 230 kHz. */
    public static class Filter {

        private static final String[] NAMES = { "2.8 kHz", "6 kHz", "15 kHz", "50 kHz", "230 kHz" };
        private static volatile int filter = 2;

        public static int get() {
            return filter;
        }

        public static void set(int f) {
            filter = f;
            save("FILTER", f);
            if (portOpen()) Receiver.setFrequency();
        }

        public static String getDescription(int f) {
            return f >= 0 && f < NAMES.length ? NAMES[f] : "";
        }

        /** The filter of "2.8 kHz" ... "230 kHz" (spaces and case ignored); 15 kHz (2) when unknown. */
        public static int getValueFromDesc(String desc) {
            String d = desc.replace(" ", "");
            for (int i = 0; i < NAMES.length; i++) {
                if (NAMES[i].replace(" ", "").equalsIgnoreCase(d)) return i;
            }
            return 2;
        }
    }

    public static class IFShift {

        private static volatile int value = 128;

        public static int get() {
            return value;
        }

        public static void set(int v) {
            value = v;
            save("IFSHIFT", v);
            if (portOpen()) Receiver.setIFShift();
        }
    }

    public static class AFGain {

        private static volatile int value = 0;
        private static volatile boolean mute = false;
        private static volatile boolean localMute = false;

        public static int get() {
            return value;
        }

        public static void set(int v) {
            value = v;
            save("AFGAIN", v);
            if (portOpen()) Receiver.setAFGain();
        }

        public static boolean isMuteOn() {
            return mute;
        }

        public static void setMute(boolean on) {
            mute = on;
            save("MUTE", on);
            if (portOpen()) Receiver.setAFGain();
        }

        /** Local mute: the audio is not played here (the server's audio reads it). */
        public static boolean isLocalMuteOn() {
            return localMute;
        }

        public static void setLocalMute(boolean on) {
            localMute = on;
            save("LOCALMUTE", on);
        }
    }

    public static class Squelch {

        private static volatile int value = 0;
        private static volatile boolean monitor = false;

        public static int get() {
            return value;
        }

        public static void set(int v) {
            value = v;
            save("SQUELCH", v);
            if (portOpen()) Receiver.setSquelch();
        }

        public static boolean isMonitorOn() {
            return monitor;
        }

        public static void setMonitor(boolean on) {
            monitor = on;
            save("MONITOR", on);
            if (portOpen()) Receiver.setSquelch();
        }
    }

    public static class VSC {

        private static volatile boolean on = false;

        public static boolean isOn() {
            return on;
        }

        public static void setOn(boolean b) {
            on = b;
            save("VSC", b);
            if (portOpen()) Receiver.setVSC();
        }
    }

    public static class NB {

        private static volatile boolean on = false;

        public static boolean isOn() {
            return on;
        }

        public static void setOn(boolean b) {
            on = b;
            save("NB", b);
            if (portOpen()) Receiver.setNB();
        }
    }

    public static class ATT {

        private static volatile boolean on = false;

        public static boolean isOn() {
            return on;
        }

        public static void setOn(boolean b) {
            on = b;
            save("ATT", b);
            if (portOpen()) Receiver.setATT();
        }
    }

    public static class AGC {

        private static volatile boolean on = false;

        public static boolean isOn() {
            return on;
        }

        public static void setOn(boolean b) {
            on = b;
            save("AGC", b);
            if (portOpen()) Receiver.setAGC();
        }
    }

    /** No receiver command: the panel follows the I2 messages itself. */
    public static class AFC {

        private static volatile boolean on = false;

        public static boolean isOn() {
            return on;
        }

        public static void setOn(boolean b) {
            on = b;
            save("AFC", b);
        }
    }

    public static class DSP {

        private static volatile boolean on = false;
        private static volatile boolean anf = false;
        private static volatile int nr = 0;

        public static boolean isOn() {
            return on;
        }

        public static void setOn(boolean b) {
            on = b;
            save("DSP", b);
            if (portOpen()) Receiver.setDSP();
        }

        public static boolean isANFOn() {
            return anf;
        }

        public static void setANFOn(boolean b) {
            anf = b;
            save("ANF", b);
            if (portOpen()) Receiver.setDSP();
        }

        public static int getNR() {
            return nr;
        }

        public static void setNR(int v) {
            nr = v;
            save("NR", v);
            if (portOpen()) Receiver.setDSP();
        }
    }

    /** Spans in kHz; the span is an index into the list (BANDSCOPESPAN). */
    public static class Bandscope {

        private static volatile boolean on = false;
        private static volatile int[] spans = { 200 };
        private static volatile int span = 0;
        private static final double[] data = new double[256];

        static {
            Arrays.fill(data, Double.NaN);
        }

        public static boolean isOn() {
            return on;
        }

        /** Sent to the receiver while the port is open; the old data is dropped. */
        public static void setOn(boolean b) {
            on = b;
            synchronized (data) {
                Arrays.fill(data, Double.NaN);
            }
            save("BANDSCOPE", b);
            if (portOpen()) Receiver.setBandscope();
        }

        public static int getSpan() {
            return span;
        }

        /** Only stores: the panel calls Receiver.setBandscope itself. */
        public static void setSpan(int i) {
            span = i;
            save("BANDSCOPESPAN", i);
        }

        public static int getSpanValue() {
            return at(spans, span);
        }

        public static void setSpanValue(int value) {
            setSpan(nearest(spans, value));
        }

        public static int[] getSpans() {
            return spans.clone();
        }

        /** The index is kept. */
        public static void setSpans(int[] list) {
            spans = list.clone();
        }

        /** 256 levels 0..1 across the span (NaN where none came yet). */
        public static double[] getData() {
            synchronized (data) {
                return data.clone();
            }
        }

        /** One NE1 packet: levels from index start on. */
        public static void setData(int start, double[] values) {
            synchronized (data) {
                for (int i = 0; i < values.length; i++) {
                    if (start + i >= 0 && start + i < data.length) data[start + i] = values[i];
                }
            }
        }
    }

    /** What the receiver reports (I0, I1, I2): state only, not saved. */
    public static class Signal {

        private static volatile int sMeter = 0;
        private static volatile boolean busy = false;
        private static volatile boolean vsc = false;
        private static volatile boolean shiftLeft = false;
        private static volatile boolean shiftRight = false;

        public static int getSMeter() {
            return sMeter;
        }

        public static void setSMeter(int v) {
            sMeter = v;
        }

        public static boolean isBusyOn() {
            return busy;
        }

        public static void setBusyOn(boolean b) {
            busy = b;
        }

        public static void setVSCOn(boolean b) {
            vsc = b;
        }

        public static boolean isShiftLeftOn() {
            return shiftLeft;
        }

        public static void setShiftLeft(boolean b) {
            shiftLeft = b;
        }

        public static boolean isShiftRightOn() {
            return shiftRight;
        }

        public static void setShiftRight(boolean b) {
            shiftRight = b;
        }
    }

    /** The audio pass band and remove band in Hz (the panel saves them itself). */
    public static class BandFilter {

        private static volatile boolean passBandOn = false;
        private static volatile int passBandLower = 0;
        private static volatile int passBandUpper = 0;
        private static volatile boolean removeBandOn = false;
        private static volatile int removeBandLower = 0;
        private static volatile int removeBandUpper = 0;

        public static boolean isPassBandOn() {
            return passBandOn;
        }

        public static void setPassBandOn(boolean b) {
            passBandOn = b;
        }

        public static Integer getPassBandLowerFreq() {
            return passBandLower;
        }

        public static void setPassBandLowerFreq(int f) {
            passBandLower = f;
        }

        public static Integer getPassBandUpperFreq() {
            return passBandUpper;
        }

        public static void setPassBandUpperFreq(int f) {
            passBandUpper = f;
        }

        public static boolean isRemoveBandOn() {
            return removeBandOn;
        }

        public static void setRemoveBandOn(boolean b) {
            removeBandOn = b;
        }

        public static Integer getRemoveBandLowerFreq() {
            return removeBandLower;
        }

        public static void setRemoveBandLowerFreq(int f) {
            removeBandLower = f;
        }

        public static Integer getRemoveBandUpperFreq() {
            return removeBandUpper;
        }

        public static void setRemoveBandUpperFreq(int f) {
            removeBandUpper = f;
        }
    }

    /** The server's data about the port (receiver, station, antenna ...): state only, not saved. */
    public static class LocalData {

        private static volatile String receiver = "";
        private static volatile String station = "";
        private static volatile String antenna = "";
        private static volatile String town = "";
        private static volatile String country = "";
        private static volatile String operator = "";
        private static volatile String email = "";
        private static volatile double latitude = 0;
        private static volatile double longitude = 0;

        public static String getReceiver() {
            return receiver;
        }

        public static void setReceiver(String s) {
            receiver = s;
        }

        public static String getStation() {
            return station;
        }

        public static void setStation(String s) {
            station = s;
        }

        public static String getAntenna() {
            return antenna;
        }

        public static void setAntenna(String s) {
            antenna = s;
        }

        public static void setTown(String s) {
            town = s;
        }

        public static void setCountry(String s) {
            country = s;
        }

        public static void setOperator(String s) {
            operator = s;
        }

        public static void setEmail(String s) {
            email = s;
        }

        public static void setLatitude(double d) {
            latitude = d;
        }

        public static void setLongitude(double d) {
            longitude = d;
        }
    }

    //------------------------------------------------------------
    // Panel state
    //------------------------------------------------------------

    /** The AF signal panel: on, mode "TIME" or "FREQUENCY". */
    public static class AFSignal {

        private static volatile boolean on = false;
        private static volatile String mode = "TIME";

        public static boolean isOn() {
            return on;
        }

        public static void setOn(boolean b) {
            on = b;
            save("AFSIGNAL", b);
        }

        public static String getMode() {
            return mode;
        }

        public static void setMode(String m) {
            mode = m;
            save("AFSIGNALMODE", m);
        }
    }

    /** Samplings in ms; the sampling is an index into the list (SPECTROGRAMSAMPLING). */
    public static class Spectrogram {

        private static volatile boolean on = false;
        private static volatile int[] samplings = { 100 };
        private static volatile int sampling = 0;

        public static boolean isOn() {
            return on;
        }

        public static void setOn(boolean b) {
            on = b;
            save("SPECTROGRAM", b);
        }

        public static int getSampling() {
            return sampling;
        }

        public static void setSampling(int i) {
            sampling = i;
            save("SPECTROGRAMSAMPLING", i);
        }

        public static int getSamplingValue() {
            return at(samplings, sampling);
        }

        public static void setSamplingValue(int value) {
            setSampling(nearest(samplings, value));
        }

        public static int[] getSamplings() {
            return samplings.clone();
        }

        /** The index is kept. */
        public static void setSamplings(int[] list) {
            samplings = list.clone();
        }
    }

    /** Colours, saved as "#RRGGBB". */
    public static class Colors {

        private static volatile Color mainPanel = new Color(210, 205, 248);
        private static volatile Color secondaryPanel = new Color(210, 205, 248);
        private static volatile Color bandscopePanel = new Color(255, 200, 0);
        private static volatile Color afSignalPanel = new Color(255, 200, 0);
        private static volatile Color spectrogramPanel = new Color(255, 200, 0);
        private static volatile Color bandscopeDisplay = new Color(210, 205, 248);
        private static volatile Color afSignalDisplay = new Color(210, 205, 248);
        private static volatile Color spectrogramDisplay = new Color(210, 205, 248);

        private static Color saved(String name, Color c) {
            Server.Config.saveParam(name, String.format("#%02X%02X%02X", c.getRed(), c.getGreen(), c.getBlue()));
            return c;
        }

        public static Color getMainPanel() { return mainPanel; }
        public static void setMainPanel(Color c) { mainPanel = saved("COLORMAINPANEL", c); }
        public static void setMainPanel(String s) { setMainPanel(Color.decode(s)); }

        public static Color getSecondaryPanel() { return secondaryPanel; }
        public static void setSecondaryPanel(Color c) { secondaryPanel = saved("COLORSECONDARYPANEL", c); }
        public static void setSecondaryPanel(String s) { setSecondaryPanel(Color.decode(s)); }

        public static Color getBandscopePanel() { return bandscopePanel; }
        public static void setBandscopePanel(Color c) { bandscopePanel = saved("COLORBANDSCOPEPANEL", c); }
        public static void setBandscopePanel(String s) { setBandscopePanel(Color.decode(s)); }

        public static Color getAFSignalPanel() { return afSignalPanel; }
        public static void setAFSignalPanel(Color c) { afSignalPanel = saved("COLORAFSIGNALPANEL", c); }
        public static void setAFSignalPanel(String s) { setAFSignalPanel(Color.decode(s)); }

        public static Color getSpectrogramPanel() { return spectrogramPanel; }
        public static void setSpectrogramPanel(Color c) { spectrogramPanel = saved("COLORSPECTROGRAMPANEL", c); }
        public static void setSpectrogramPanel(String s) { setSpectrogramPanel(Color.decode(s)); }

        public static Color getBandscopeDisplay() { return bandscopeDisplay; }
        public static void setBandscopeDisplay(Color c) { bandscopeDisplay = saved("COLORBANDSCOPEDISPLAY", c); }
        public static void setBandscopeDisplay(String s) { setBandscopeDisplay(Color.decode(s)); }

        public static Color getAFSignalDisplay() { return afSignalDisplay; }
        public static void setAFSignalDisplay(Color c) { afSignalDisplay = saved("COLORAFSIGNALDISPLAY", c); }
        public static void setAFSignalDisplay(String s) { setAFSignalDisplay(Color.decode(s)); }

        public static Color getSpectrogramDisplay() { return spectrogramDisplay; }
        public static void setSpectrogramDisplay(Color c) { spectrogramDisplay = saved("COLORSPECTROGRAMDISPLAY", c); }
        public static void setSpectrogramDisplay(String s) { setSpectrogramDisplay(Color.decode(s)); }
    }

    /**
     * 100 banks of 100 memories. A bank value is its name (BANK<b>); a memory is
     * "name|frequency|filter|band|step|att" (MEM<m>BANK<b>), an empty name marking a free slot.
     */
    public static class Memories {

        private static final String[] banks = new String[100];
        private static final String[][] mems = new String[100][100];
        private static volatile int currentBank = 0;
        private static volatile int currentMem = 0;

        static {
            Arrays.fill(banks, "");
            for (String[] b : mems) Arrays.fill(b, "");
        }

        public static int getCurrentBank() {
            return currentBank;
        }

        public static void setCurrentBank(int b) {
            currentBank = b;
            save("CURRENTBANK", b);
        }

        public static int getCurrentMem() {
            return currentMem;
        }

        public static void setCurrentMem(int m) {
            currentMem = m;
            save("CURRENTMEM", m);
        }

        public static String getBankValue(int b) {
            return banks[b];
        }

        public static void setBankValue(int b, String name) {
            banks[b] = name;
            Server.Config.saveParam("BANK" + b, name);
        }

        public static String getMemValues(int b, int m) {
            return mems[b][m];
        }

        public static void setMemValues(int b, int m, String values) {
            mems[b][m] = values;
            Server.Config.saveParam("MEM" + m + "BANK" + b, values);
        }

        public static void clearMemValues(int b, int m) {
            setMemValues(b, m, "");
        }

        public static String getMemName(int b, int m) {
            return field(mems[b][m], 0);
        }

        public static long getMemFreq(int b, int m) {
            return number(field(mems[b][m], 1));
        }

        public static int getMemFilter(int b, int m) {
            return (int)number(field(mems[b][m], 2));
        }

        public static int getMemBand(int b, int m) {
            return (int)number(field(mems[b][m], 3));
        }

        /** The step value in Hz. */
        public static long getMemStep(int b, int m) {
            return number(field(mems[b][m], 4));
        }

        public static boolean getMemATT(int b, int m) {
            return Boolean.parseBoolean(field(mems[b][m], 5).trim());
        }
    }

    /** 100 profiles "name|v0|...|v9" (EQUPROFILE<p>) and the 10 sliders in use (EQUSLIDER<i>). */
    public static class Equalizer {

        private static volatile boolean on = false;
        private static volatile int currentProfile = 0;
        private static final int[] sliders = new int[10];
        private static final String[] profiles = new String[100];

        static {
            Arrays.fill(profiles, "");
        }

        public static boolean isOn() {
            return on;
        }

        public static void setOn(boolean b) {
            on = b;
            save("EQUALIZER", b);
        }

        public static int getCurrentProfile() {
            return currentProfile;
        }

        public static void setCurrentProfile(int p) {
            currentProfile = p;
            save("CURRENTEQUPROFILE", p);
        }

        public static int getSlider(int i) {
            return sliders[i];
        }

        public static void setSlider(int i, int v) {
            sliders[i] = v;
            save("EQUSLIDER" + i, v);
        }

        /** An unnamed profile of zeros is the cleared one: its saved entry is removed. */
        public static void setProfileValues(int p, String values) {
            profiles[p] = values;
            Server.Config.saveParam("EQUPROFILE" + p, values.matches("(\\|0)*") ? "" : values);
        }

        public static String getProfileName(int p) {
            return field(profiles[p], 0);
        }

        public static int getProfileSlider(int p, int i) {
            return (int)number(field(profiles[p], i + 1));
        }
    }

    //------------------------------------------------------------
    // Scan
    //------------------------------------------------------------

    /**
     * Type "EDGE" or "LEVEL", mode "FREQUENCY" or "BANK"; the delay is an index into the delays
     * (seconds, SCANDELAY). The server sends H910/H901 after each I0 while scanning; the panel
     * answers with nextStep() and waits the delay on busy channels.
     */
    public static class Scan {

        private static volatile String type = "EDGE";
        private static volatile String mode = "FREQUENCY";
        private static volatile long fromFreq = 0;
        private static volatile long toFreq = 0;
        private static volatile int fromBank = 0;
        private static volatile int toBank = 0;
        private static volatile boolean writeToMem = false;
        private static volatile int[] delays = { 1 };
        private static volatile int delay = 0;
        private static volatile long step = 0;
        private static volatile boolean scanning = false;
        private static volatile boolean paused = false;
        private static volatile boolean waiting = false;

        public static String getType() { return type; }
        public static void setType(String t) { type = t; save("SCANTYPE", t); }

        public static String getMode() { return mode; }
        public static void setMode(String m) { mode = m; save("SCANMODE", m); }

        public static long getFromFreq() { return fromFreq; }
        public static void setFromFreq(long f) { fromFreq = f; save("SCANFROMFREQ", f); }

        public static long getToFreq() { return toFreq; }
        public static void setToFreq(long f) { toFreq = f; save("SCANTOFREQ", f); }

        public static int getFromBank() { return fromBank; }
        public static void setFromBank(int b) { fromBank = b; save("SCANFROMBANK", b); }

        public static int getToBank() { return toBank; }
        public static void setToBank(int b) { toBank = b; save("SCANTOBANK", b); }

        public static boolean isWriteToMemOn() { return writeToMem; }
        public static void setWriteToMem(boolean b) { writeToMem = b; save("SCANWRITETOMEM", b); }

        public static int getDelay() { return delay; }
        public static void setDelay(int i) { delay = i; save("SCANDELAY", i); }

        public static int getDelayValue() { return at(delays, delay); }
        public static void setDelayValue(int seconds) { setDelay(nearest(delays, seconds)); }

        public static int[] getDelays() { return delays.clone(); }
        /** The index is kept. */
        public static void setDelays(int[] list) { delays = list.clone(); }

        /** Signed step in Hz (negative scans down). */
        public static long getStep() { return step; }
        public static void setStep(long s) { step = s; }

        public static boolean isScanning() { return scanning; }
        public static boolean isPaused() { return paused; }
        public static boolean isWaiting() { return waiting; }
        public static void setWaiting(boolean b) { waiting = b; }

        /**
         * A step of 0 becomes +Step.getValue(). FREQUENCY mode: a frequency outside fromFreq..toFreq
         * moves to the range's start (its end when scanning down). BANK mode: moves to the first
         * named memory within fromBank..toBank, and does not start when there is none.
         */
        public static void start() {
            if (step == 0) step = Step.getValue();
            paused = false;
            waiting = false;
            if (mode.equals("BANK")) {
                scanning = nextMemory(true);
            } else {
                scanning = true;
                if (fromFreq < toFreq && (Frequency.get() < fromFreq || Frequency.get() > toFreq)) {
                    Frequency.set(step > 0 ? fromFreq : toFreq);
                }
            }
        }

        public static void stop() {
            scanning = false;
            paused = false;
            waiting = false;
        }

        public static void pause() {
            if (scanning) paused = true;
        }

        public static void resume() {
            paused = false;
        }

        /**
         * FREQUENCY mode: adds the signed step, wrapping within fromFreq..toFreq (0..maxFrequency
         * when fromFreq is not below toFreq), and sets the frequency (sent to the receiver).
         * BANK mode: the current bank and memory move to the next named memory within
         * fromBank..toBank; the panel's Refresh.bank retunes.
         */
        public static void nextStep() {
            if (mode.equals("BANK")) {
                nextMemory(false);
                return;
            }
            long lo = 0;
            long hi = Frequency.getMaxFrequency();
            if (fromFreq < toFreq) {
                lo = fromFreq;
                hi = toFreq;
            }
            long f = Frequency.get() + step;
            if (f > hi) f = lo;
            else if (f < lo) f = hi;
            Frequency.set(f);
        }

        /** Looks for a named memory from the current one on (itself included when asked); false when none. */
        private static boolean nextMemory(boolean includeCurrent) {
            int lo = Math.max(0, Math.min(fromBank, toBank));
            int hi = Math.min(99, Math.max(fromBank, toBank));
            int n = (hi - lo + 1) * 100;
            int dir = step < 0 ? -1 : 1;
            int bank = Memories.getCurrentBank();
            int p;
            if (bank >= lo && bank <= hi) p = (bank - lo) * 100 + Memories.getCurrentMem();
            else {
                p = dir > 0 ? n - 1 : 0;
                includeCurrent = false;
            }
            for (int i = includeCurrent ? 0 : 1; i <= n; i++) {
                int q = Math.floorMod(p + dir * i, n);
                if (!Memories.getMemName(lo + q / 100, q % 100).isEmpty()) {
                    if (Memories.getCurrentBank() != lo + q / 100) Memories.setCurrentBank(lo + q / 100);
                    if (Memories.getCurrentMem() != q % 100) Memories.setCurrentMem(q % 100);
                    return true;
                }
            }
            return false;
        }
    }

    //------------------------------------------------------------
    // Recording (state; start/stop open and close the server's Recorder, which reads isPaused/isUseSquelchOn)
    //------------------------------------------------------------

    public static class Record {

        private static volatile boolean recording = false;
        private static volatile boolean paused = false;
        private static volatile boolean useSquelch = false;
        private static volatile double counter = 0;

        public static boolean isRecording() {
            return recording;
        }

        public static boolean isPaused() {
            return paused;
        }

        public static void start() {
            paused = false;
            Recorder.open();
            recording = true;
        }

        public static void stop() {
            recording = false;
            paused = false;
            Recorder.close();
        }

        public static void pause() {
            if (recording) paused = true;
        }

        public static void resume() {
            paused = false;
        }

        /** Seconds recorded. */
        public static double getCounter() {
            return counter;
        }

        public static void setCounter(double seconds) {
            counter = seconds;
        }

        /** Record only while the squelch is open (busy). Not saved: the panel's setParam has no name for it. */
        public static boolean isUseSquelchOn() {
            return useSquelch;
        }

        public static void setUseSquelchOn(boolean b) {
            useSquelch = b;
        }
    }

    //------------------------------------------------------------
    // Files: save / open dialogs and a page viewer
    //------------------------------------------------------------

    public static class Files {

        /** A save dialog proposing name; copies the stream into the chosen file. */
        public static void fileSave(String name, InputStream in) {
            JFileChooser chooser = new JFileChooser();
            chooser.setSelectedFile(new File(chooser.getCurrentDirectory(), name));
            if (chooser.showSaveDialog(null) != JFileChooser.APPROVE_OPTION) return;
            try (OutputStream out = new FileOutputStream(chooser.getSelectedFile())) {
                in.transferTo(out);
            } catch (Exception ex) {
                Utils.debug("Client: *** ERROR in Client.Files.fileSave(): " + ex.getMessage());
            }
        }

        /** An open dialog proposing name; the chosen file's stream, or null when cancelled. */
        public static InputStream fileLoad(String name) {
            JFileChooser chooser = new JFileChooser();
            chooser.setSelectedFile(new File(chooser.getCurrentDirectory(), name));
            if (chooser.showOpenDialog(null) != JFileChooser.APPROVE_OPTION) return null;
            try {
                return new FileInputStream(chooser.getSelectedFile());
            } catch (Exception ex) {
                Utils.debug("Client: *** ERROR in Client.Files.fileLoad(): " + ex.getMessage());
                return null;
            }
        }

        /** Shows the page (file: or jar: URL) in a dialog; its links open in the same dialog. */
        public static void fileShow(String url) {
            JEditorPane pane = new JEditorPane();
            pane.setEditable(false);
            try {
                pane.setPage(new java.net.URL(url));
            } catch (Exception ex) {
                pane.setContentType("text/plain");
                pane.setText("Cannot show " + url + ": " + ex.getMessage());
            }
            pane.addHyperlinkListener(evt -> {
                if (evt.getEventType() != HyperlinkEvent.EventType.ACTIVATED) return;
                try {
                    pane.setPage(evt.getURL());
                } catch (Exception ex) {
                    Utils.debug("Client: *** ERROR in Client.Files.fileShow(): " + ex.getMessage());
                }
            });
            JDialog dialog = new JDialog();
            dialog.setTitle("Help");
            dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            dialog.add(new JScrollPane(pane), BorderLayout.CENTER);
            JButton close = new JButton("CLOSE");
            close.setFont(Utils.getFont().deriveFont(10f));
            close.addActionListener(evt -> dialog.dispose());
            dialog.add(close, BorderLayout.SOUTH);
            dialog.setSize(640, 520);
            dialog.setLocationRelativeTo(null);
            dialog.setVisible(true);
        }
    }
}
