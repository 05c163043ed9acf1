// Replacement of the maker's library pcrlib, written from its callers: the audio path.
// Server side (stand-in for the receiver server): blocks of 512 samples from the port's receiver
// stand-in, paced in real time at SAMPLERATE, quantised to BITS (the recorder takes them so), then
// to COMPRESSIONBITS when compression is on. Client side: the band filter and the equalizer by
// FFT, the AF signal data (getAudioTime1/getAudioFreq1), playback, the Audio listeners.
package pcrlib;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;

class AudioEngine {

    static final int BLOCK = 512;
    /** The equalizer's band centres in Hz, as the panel's labels under the ten sliders. */
    static final double[] EQU_BANDS = {15, 30, 60, 125, 250, 500, 1000, 2000, 4000, 8000};

    private static final double[] HANN = new double[BLOCK];
    private static Thread thread = null;
    private static volatile boolean running = false;
    private static volatile double[] time1 = new double[0];
    private static volatile double[] freq1 = new double[0];
    // overlap-add state: the last half block of input, the second half of the last frame's output
    private static double[] history = new double[BLOCK / 2];
    private static double[] carry = new double[BLOCK / 2];
    // playback: the line for device|rate, or null when none opens (then not tried again for it)
    private static SourceDataLine line = null;
    private static String lineKey = null;

    static {
        // periodic Hann: frames that overlap by half sum to 1
        for (int i = 0; i < BLOCK; i++) HANN[i] = 0.5 * (1 - Math.cos(2 * Math.PI * i / BLOCK));
    }

    static synchronized void start() {
        if (running) return;
        running = true;
        thread = new Thread(AudioEngine::run, "pcrlib-audio");
        thread.setDaemon(true);
        thread.start();
    }

    static void stop() {
        Thread t;
        synchronized (AudioEngine.class) {
            running = false;
            t = thread;
            thread = null;
        }
        if (t != null && t != Thread.currentThread()) {
            t.interrupt();
            try {
                t.join(1000);
            } catch (InterruptedException ex) {
                Thread.currentThread().interrupt();
            }
        }
        synchronized (AudioEngine.class) {
            time1 = new double[0];
            freq1 = new double[0];
            history = new double[BLOCK / 2];
            carry = new double[BLOCK / 2];
        }
    }

    static double[] getTime1() {
        return time1;
    }

    static double[] getFreq1() {
        return freq1;
    }

    // one block every BLOCK / rate seconds, counted from the start (or from a change of rate)
    private static void run() {
        int rate = 0;
        long start = 0;
        long samples = 0;
        while (running) {
            int r = Math.max(1, Server.Audio.getSampleRate());
            if (r != rate) {
                rate = r;
                start = System.nanoTime();
                samples = 0;
            }
            samples += BLOCK;
            long wait = start + samples * 1000000000L / rate - System.nanoTime();
            if (wait > 0) {
                try {
                    Thread.sleep(wait / 1000000, (int) (wait % 1000000));
                } catch (InterruptedException ex) {
                    break;
                }
            }
            if (!running) break;
            try {
                double[] block = serverBlock(rate);
                ListenLink.sendAudio(block);
                clientBlock(block, rate);
            } catch (Throwable ex) {
                Utils.debug("Server: *** ERROR in the audio thread: " + ex);
            }
        }
        closeLine();
    }

    /**
     * Server side of one block: the receiver's next samples quantised to BITS, given to the
     * recorder (with the squelch state), then quantised to COMPRESSIONBITS when compression is on:
     * the block that goes to the client (and to the listeners).
     */
    static double[] serverBlock(int rate) {
        ReceiverStandIn receiver = Server.Port.receiver();
        double[] block = quantise(receiver.nextAudioBlock(BLOCK, rate), Server.Audio.getBits());
        Recorder.take(block, receiver.isSquelchOpen());
        if (Server.Audio.getCompression()) block = quantise(block, Server.Audio.getCompressionBits());
        return block;
    }

    /**
     * Client side of one block of BLOCK samples (-1..1) at rate: band filter and equalizer, the AF
     * signal data, playback, then each Audio listener gets an ActionEvent. A listening copy feeds
     * the blocks it receives from the owner here.
     */
    static synchronized void clientBlock(double[] block, int rate) {
        // frames of BLOCK samples that overlap by half: one starts half a block back, one here
        double[] in = new double[BLOCK + BLOCK / 2];
        System.arraycopy(history, 0, in, 0, BLOCK / 2);
        System.arraycopy(block, 0, in, BLOCK / 2, BLOCK);
        double[] out = new double[BLOCK + BLOCK / 2];
        System.arraycopy(carry, 0, out, 0, BLOCK / 2);
        double[] gains = gains(rate);
        double[] magnitudes = null;
        for (int offset = 0; offset <= BLOCK / 2; offset += BLOCK / 2) {
            double[] re = new double[BLOCK];
            double[] im = new double[BLOCK];
            for (int i = 0; i < BLOCK; i++) re[i] = in[offset + i] * HANN[i];
            fft(re, im, false);
            for (int k = 0; k < BLOCK; k++) {
                double g = gains[k <= BLOCK / 2 ? k : BLOCK - k];
                re[k] *= g;
                im[k] *= g;
            }
            if (offset == BLOCK / 2) magnitudes = magnitudes(re, im);
            fft(re, im, true);
            for (int i = 0; i < BLOCK; i++) out[offset + i] += re[i];
        }
        System.arraycopy(block, BLOCK / 2, history, 0, BLOCK / 2);
        System.arraycopy(out, BLOCK, carry, 0, BLOCK / 2);
        double[] samples = new double[BLOCK];
        double[] time = new double[BLOCK];
        for (int i = 0; i < BLOCK; i++) {
            samples[i] = Math.max(-1, Math.min(1, out[i]));
            time[i] = samples[i] / 2;
        }
        time1 = time;
        freq1 = magnitudes;
        play(samples, rate);
        ActionEvent event = new ActionEvent(Server.Audio.class, ActionEvent.ACTION_PERFORMED, "AUDIO");
        for (ActionListener listener : Server.Audio.listeners) {
            try {
                listener.actionPerformed(event);
            } catch (Throwable ex) {
                Utils.debug("Client: *** ERROR in an audio listener: " + ex);
            }
        }
    }

    /** Samples -1..1 kept to the levels of a signed PCM of the given bits. */
    static double[] quantise(double[] block, int bits) {
        double full = (1 << (Math.max(2, Math.min(bits, 16)) - 1)) - 1;
        double[] q = new double[block.length];
        for (int i = 0; i < block.length; i++) q[i] = Math.round(Math.max(-1, Math.min(1, block[i])) * full) / full;
        return q;
    }

    /**
     * The gain of FFT bins 0..BLOCK/2 (bin k is k * rate / BLOCK Hz): 0 outside the pass band and
     * inside the remove band; with the equalizer on, the dB of the band nearest on the octave scale.
     */
    static double[] gains(int rate) {
        double[] gains = new double[BLOCK / 2 + 1];
        boolean pass = Client.BandFilter.isPassBandOn();
        boolean remove = Client.BandFilter.isRemoveBandOn();
        int passLower = Client.BandFilter.getPassBandLowerFreq();
        int passUpper = Client.BandFilter.getPassBandUpperFreq();
        int removeLower = Client.BandFilter.getRemoveBandLowerFreq();
        int removeUpper = Client.BandFilter.getRemoveBandUpperFreq();
        boolean equalizer = Client.Equalizer.isOn();
        for (int k = 0; k <= BLOCK / 2; k++) {
            double f = (double) k * rate / BLOCK;
            double g = 1;
            if (pass && (f < passLower || f > passUpper)) g = 0;
            if (remove && f >= removeLower && f <= removeUpper) g = 0;
            if (equalizer) g *= Math.pow(10, Client.Equalizer.getSlider(nearestBand(f)) / 20.0);
            gains[k] = g;
        }
        return gains;
    }

    static int nearestBand(double f) {
        int best = 0;
        double l = Math.log(Math.max(f, 1));
        for (int i = 1; i < EQU_BANDS.length; i++) {
            if (Math.abs(Math.log(EQU_BANDS[i]) - l) < Math.abs(Math.log(EQU_BANDS[best]) - l)) best = i;
        }
        return best;
    }

    // the 256 magnitudes of a Hann-windowed frame: a full-scale tone on a bin gives 999, as the
    // panel's log scale (log10(m + 1) / 3) reaches its top at 999
    private static double[] magnitudes(double[] re, double[] im) {
        double[] m = new double[BLOCK / 2];
        for (int k = 0; k < BLOCK / 2; k++) m[k] = 999 * Math.hypot(re[k], im[k]) * 4 / BLOCK;
        return m;
    }

    /** In-place radix-2 FFT of a power-of-two length; the inverse one divides by the length. */
    static void fft(double[] re, double[] im, boolean inverse) {
        int n = re.length;
        for (int i = 1, j = 0; i < n; i++) {
            int bit = n >> 1;
            for (; (j & bit) != 0; bit >>= 1) j ^= bit;
            j ^= bit;
            if (i < j) {
                double t = re[i]; re[i] = re[j]; re[j] = t;
                t = im[i]; im[i] = im[j]; im[j] = t;
            }
        }
        for (int len = 2; len <= n; len <<= 1) {
            double angle = 2 * Math.PI / len * (inverse ? 1 : -1);
            double wr = Math.cos(angle);
            double wi = Math.sin(angle);
            for (int i = 0; i < n; i += len) {
                double cr = 1;
                double ci = 0;
                for (int j = 0; j < len / 2; j++) {
                    int a = i + j;
                    int b = a + len / 2;
                    double tr = re[b] * cr - im[b] * ci;
                    double ti = re[b] * ci + im[b] * cr;
                    re[b] = re[a] - tr;
                    im[b] = im[a] - ti;
                    re[a] += tr;
                    im[a] += ti;
                    double c = cr * wr - ci * wi;
                    ci = cr * wi + ci * wr;
                    cr = c;
                }
            }
        }
        if (inverse) {
            for (int i = 0; i < n; i++) {
                re[i] /= n;
                im[i] /= n;
            }
        }
    }

    // 16-bit playback on AUDIODEV's mixer (or the default) unless locally muted; skipped quietly
    // when no line opens
    private static void play(double[] samples, int rate) {
        if (Client.AFGain.isLocalMuteOn()) return;
        String key = Server.Audio.getDevice() + "|" + rate;
        if (!key.equals(lineKey)) {
            closeLine();
            lineKey = key;
            line = openLine(Server.Audio.getDevice(), rate);
        }
        if (line == null) return;
        byte[] bytes = new byte[samples.length * 2];
        for (int i = 0; i < samples.length; i++) {
            int v = (int) Math.round(samples[i] * 32767);
            bytes[2 * i] = (byte) v;
            bytes[2 * i + 1] = (byte) (v >> 8);
        }
        // never wait for the device: the thread keeps its own pace
        line.write(bytes, 0, Math.min(line.available() / 2 * 2, bytes.length));
    }

    private static SourceDataLine openLine(String device, int rate) {
        AudioFormat format = new AudioFormat(rate, 16, 1, true, false);
        try {
            SourceDataLine l = null;
            for (Mixer.Info info : AudioSystem.getMixerInfo()) {
                if (!device.isEmpty() && info.getName().equals(device)) l = AudioSystem.getSourceDataLine(format, info);
            }
            if (l == null) l = AudioSystem.getSourceDataLine(format);
            l.open(format, rate);
            l.start();
            return l;
        } catch (Exception ex) {
            return null;
        }
    }

    private static synchronized void closeLine() {
        if (line != null) line.close();
        line = null;
        lineKey = null;
    }
}
