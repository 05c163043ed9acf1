// Replacement of the maker's library pcrlib, written from its callers: the recorder of the receiver
// server (stand-in). Client.Record.start() opens <home>/recordings/<yyyyMMdd-HHmmss>.wav,
// PCM at the sample rate and bits of the moment; the audio thread gives it each block (kept while
// not paused, and only while busy when Record.isUseSquelchOn()); the server tells the seconds
// recorded with RECORDCOUNTER<seconds> once a second; stop() closes the file.
package pcrlib;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;

class Recorder {

    private static RandomAccessFile file = null;
    private static int rate = 0;
    private static int bits = 0;
    private static long frames = 0;
    private static long lastCounter = 0;

    static synchronized void open() {
        close();
        File dir = new File(Server.home(), "recordings");
        File wav = new File(dir, new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date()) + ".wav");
        rate = Math.max(1, Server.Audio.getSampleRate());
        bits = Server.Audio.getBits() == 8 ? 8 : 16;
        frames = 0;
        lastCounter = System.currentTimeMillis();
        try {
            dir.mkdirs();
            file = new RandomAccessFile(wav, "rw");
            file.setLength(0);
            file.write(header());
        } catch (IOException ex) {
            Utils.debug("Server: *** ERROR opening " + wav + ": " + ex.getMessage());
            file = null;
        }
    }

    static synchronized void close() {
        if (file == null) return;
        try {
            file.close();
        } catch (IOException ex) {
            Utils.debug("Server: *** ERROR closing a recording: " + ex.getMessage());
        }
        file = null;
    }

    /** One block from the audio thread (-1..1, quantised to the bits); busy: the squelch is open. */
    static synchronized void take(double[] block, boolean busy) {
        if (file == null) return;
        if (!Client.Record.isPaused() && (busy || !Client.Record.isUseSquelchOn())) {
            byte[] data = new byte[block.length * bits / 8];
            for (int i = 0; i < block.length; i++) {
                double s = Math.max(-1, Math.min(1, block[i]));
                if (bits == 8) {
                    data[i] = (byte) (Math.round(s * 127) + 128);
                } else {
                    int v = (int) Math.round(s * 32767);
                    data[2 * i] = (byte) v;
                    data[2 * i + 1] = (byte) (v >> 8);
                }
            }
            try {
                file.seek(file.length());
                file.write(data);
                frames += block.length;
                // the sizes in the header follow, so the file is whole at any moment
                file.seek(0);
                file.write(header());
            } catch (IOException ex) {
                Utils.debug("Server: *** ERROR writing a recording: " + ex.getMessage());
            }
        }
        long now = System.currentTimeMillis();
        if (now - lastCounter >= 1000) {
            lastCounter += 1000 * ((now - lastCounter) / 1000);
            Server.Data.receive("RECORDCOUNTER" + frames / rate);
        }
    }

    // the 44-byte RIFF/WAVE header of mono PCM at rate and bits, frames long
    private static byte[] header() {
        int blockAlign = bits / 8;
        long dataSize = frames * blockAlign;
        byte[] h = new byte[44];
        put(h, 0, "RIFF");
        putInt(h, 4, (int) (36 + dataSize));
        put(h, 8, "WAVEfmt ");
        putInt(h, 16, 16);
        h[20] = 1;
        h[22] = 1;
        putInt(h, 24, rate);
        putInt(h, 28, rate * blockAlign);
        h[32] = (byte) blockAlign;
        h[34] = (byte) bits;
        put(h, 36, "data");
        putInt(h, 40, (int) dataSize);
        return h;
    }

    private static void put(byte[] h, int at, String s) {
        for (int i = 0; i < s.length(); i++) h[at + i] = (byte) s.charAt(i);
    }

    private static void putInt(byte[] h, int at, int v) {
        for (int i = 0; i < 4; i++) h[at + i] = (byte) (v >> (8 * i));
    }
}
