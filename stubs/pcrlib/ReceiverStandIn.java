// Replacement of the maker's library pcrlib, written from its callers: stand-in for the receiver.
// One per port. It takes the PCR commands, and while powered on says I0/I1 (and I2, NE1) about
// four times a second. What it hears are the SIGNAL.<Hz>=<0..255> entries of server.properties.
package pcrlib;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.function.Consumer;

class ReceiverStandIn {

    private static final Map<String, ReceiverStandIn> receivers = new HashMap<>();
    private static final int[] FILTER_WIDTHS = {2800, 6000, 15000, 50000, 230000};
    private static final int NOISE = 8;

    private final Consumer<String> out;
    private final String port;
    private final Random random = new Random();
    private boolean power = false;
    private int session = 0;
    private long frequency = 6000000L;
    private int filter = 2;
    private int afGain = 0;
    private int squelch = 0;
    private boolean att = false;
    private boolean vsc = false;
    private boolean scopeOn = false;
    private int scopeSpan = 200;
    // what it heard at the last tick: strength 0..255 and the offset of the strongest signal
    private int level = 0;
    private long offset = 0;
    private double phase = 0;

    private ReceiverStandIn(String port, Consumer<String> out) {
        this.port = port;
        this.out = out;
    }

    /** The receiver on a port; what it says goes to the server. */
    static synchronized ReceiverStandIn get(String port) {
        return receivers.computeIfAbsent(port, p -> new ReceiverStandIn(p, Server.Data::receive));
    }

    synchronized boolean isPowerOn() {
        return power;
    }

    /** One PCR command; malformed ones are ignored, as the commands it does not know. */
    synchronized void command(String cmd) {
        try {
            if (cmd.equals("H101")) {
                if (!power) {
                    power = true;
                    int s = ++session;
                    Thread t = new Thread(() -> talk(s), "pcr-receiver");
                    t.setDaemon(true);
                    t.start();
                }
            } else if (cmd.equals("H100")) {
                power = false;
                level = 0;
            } else if (cmd.equals("H1?")) {
                out.accept(power ? "H101" : "H100");
            } else if (!power) {
                return;
            } else if (cmd.equals("GD?")) {
                // a DSP unit is fitted, except on a PCR100, which takes none
                out.accept(Server.Config.getServerParam(port + ".RECEIVER").equals("Icom IC-PCR100") ? "GD00" : "GD01");
            } else if (cmd.equals("I0?")) {
                out.accept(statusMessage());
            } else if (cmd.equals("I1?")) {
                out.accept("I1" + hex(level));
            } else if (cmd.startsWith("K0") && cmd.length() >= 16) {
                frequency = Long.parseLong(cmd.substring(2, 12));
                filter = Math.min(Integer.parseInt(cmd.substring(14, 16)), FILTER_WIDTHS.length - 1);
            } else if (cmd.startsWith("ME00001") && cmd.length() >= 15) {
                scopeOn = cmd.substring(7, 9).equals("01");
                scopeSpan = Integer.parseInt(cmd.substring(9, 15));
            } else if (cmd.startsWith("J") && cmd.length() >= 5) {
                String code = cmd.substring(1, 3);
                int value = Integer.parseInt(cmd.substring(3, 5), 16);
                if (code.equals("40")) afGain = value;
                else if (code.equals("41")) squelch = value;
                else if (code.equals("47")) att = value != 0;
                else if (code.equals("50")) vsc = value != 0;
                // J43 IF shift, J45 AGC, J46 NB, J80..J82 DSP change nothing it hears
            }
        } catch (NumberFormatException ex) {
            // a malformed command is ignored
        }
    }

    /**
     * The next n audio samples (-1..1) at sampleRate: while the squelch is open, a 1 kHz tone at
     * the heard strength plus a little noise, times the AF gain; silence otherwise.
     */
    synchronized double[] nextAudioBlock(int n, int sampleRate) {
        double[] block = new double[n];
        if (!power || !isBusy()) return block;
        double gain = afGain / 255.0;
        double amplitude = 0.9 * level / 255.0;
        for (int i = 0; i < n; i++) {
            phase += 2 * Math.PI * 1000 / sampleRate;
            block[i] = gain * (amplitude * Math.sin(phase) + 0.02 * (random.nextDouble() - 0.5));
        }
        phase %= 2 * Math.PI;
        return block;
    }

    /** Powered on with the squelch open (the recorder's SQL). */
    synchronized boolean isSquelchOpen() {
        return power && isBusy();
    }

    // squelch 128..255 spans the whole level 0..255, as the panel's marker on the S-meter shows
    private boolean isBusy() {
        return level > (squelch < 128 ? squelch : 2 * (squelch - 128));
    }

    private String statusMessage() {
        return "I0" + hex((isBusy() ? 1 : 0) | (vsc ? 0 : 4));
    }

    // about four times a second while powered on
    private void talk(int s) {
        while (true) {
            synchronized (this) {
                if (!power || session != s) return;
                listen();
                out.accept(statusMessage());
                out.accept("I1" + hex(level));
                if (Math.abs(offset) > 50) out.accept("I2" + (offset > 0 ? "FF" : "80"));
                if (scopeOn) sweep();
            }
            try {
                Thread.sleep(250);
            } catch (InterruptedException ex) {
                return;
            }
        }
    }

    // the strongest SIGNAL entry within half the filter width, over the noise floor
    private void listen() {
        int best = 0;
        offset = 0;
        for (Map.Entry<Long, Integer> signal : Server.Config.getSignals().entrySet()) {
            long d = signal.getKey() - frequency;
            int s = strength(signal.getValue());
            if (Math.abs(d) <= FILTER_WIDTHS[filter] / 2 && s > best) {
                best = s;
                offset = d;
            }
        }
        level = Math.min(255, best + noise());
    }

    // 16 NE1 packets: 256 points span value x 4 Hz apart (two panel pixels of span value x 2 Hz),
    // point 128 at the tuned frequency
    private void sweep() {
        int[] points = new int[256];
        for (int i = 0; i < 256; i++) points[i] = noise();
        double hzPerPoint = scopeSpan * 4.0;
        for (Map.Entry<Long, Integer> signal : Server.Config.getSignals().entrySet()) {
            long p = 128 + Math.round((signal.getKey() - frequency) / hzPerPoint);
            if (p >= 0 && p < 256) points[(int) p] = Math.max(points[(int) p], strength(signal.getValue()));
        }
        for (int start = 0; start < 256; start += 16) {
            StringBuilder packet = new StringBuilder("NE1" + hex(start));
            for (int i = start; i < start + 16; i++) packet.append(hex(points[i]));
            out.accept(packet.toString());
        }
    }

    // the noise floor, 2..9: the squelch is open at level 0
    private int noise() {
        return 2 + random.nextInt(NOISE);
    }

    private int strength(int s) {
        return att ? s / 2 : s;
    }

    private static String hex(int value) {
        return String.format("%02X", value);
    }
}
