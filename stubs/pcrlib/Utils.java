// Replacement of the maker's library pcrlib, written from its callers: font, number formats and
// the debug trace.
package pcrlib;

import java.awt.Font;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;

public class Utils {

    private static Font font = new Font(Font.SANS_SERIF, Font.PLAIN, 10);
    private static volatile OutputStream debugPipe = null;
    private static volatile boolean timer = false;
    private static volatile int clientDebugLevel = 0;
    private static volatile int serverDebugLevel = 0;
    private static final LinkedBlockingQueue<String> debugLines = new LinkedBlockingQueue<>();
    private static Thread debugWriter = null;

    public static Font getFont() {
        return font;
    }

    public static void setFont(Font f) {
        font = f;
    }

    /** 145500000 gives "145.500.000". */
    public static String decimalFormat(long value) {
        return String.format(Locale.ROOT, "%,d", value).replace(',', '.');
    }

    /** "1|10|20" gives {1, 10, 20}; empty parts are skipped. */
    public static long[] stringToArrayLong(String text) {
        List<Long> values = new ArrayList<>();
        for (String s : text.split("\\|")) {
            if (!s.trim().isEmpty()) values.add(Long.valueOf(s.trim()));
        }
        long[] a = new long[values.size()];
        for (int i = 0; i < a.length; i++) a[i] = values.get(i);
        return a;
    }

    public static void setDebugPipe(OutputStream pipe) {
        debugPipe = pipe;
    }

    public static void setTimer(boolean on) {
        timer = on;
    }

    public static boolean isTimerOn() {
        return timer;
    }

    public static void setClientDebugLevel(int level) {
        clientDebugLevel = level;
    }

    public static void setServerDebugLevel(int level) {
        serverDebugLevel = level;
    }

    static int getClientDebugLevel() {
        return clientDebugLevel;
    }

    static int getServerDebugLevel() {
        return serverDebugLevel;
    }

    /**
     * Queues one line for stderr and the debug pipe. One long-lived thread writes them, so a
     * full pipe never blocks the caller, and the pipe's reader never sees its writer thread die.
     */
    public static void debug(String text) {
        debugLines.add((timer ? System.currentTimeMillis() + " " : "") + text + "\n");
        synchronized (Utils.class) {
            if (debugWriter == null) {
                debugWriter = new Thread(Utils::writeDebugLines, "pcrlib-debug");
                debugWriter.setDaemon(true);
                debugWriter.start();
            }
        }
    }

    private static void writeDebugLines() {
        while (true) {
            String line;
            try {
                line = debugLines.take();
            } catch (InterruptedException ex) {
                return;
            }
            System.err.print(line);
            OutputStream pipe = debugPipe;
            if (pipe != null) {
                try {
                    pipe.write(line.getBytes(StandardCharsets.UTF_8));
                    pipe.flush();
                } catch (Exception ex) {
                    // the debug box was closed: drop the line
                }
            }
        }
    }
}
