package dratano;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import javax.swing.JComponent;
import pcrlib.Client;
import pcrlib.Server;

/**
 * Set-up of the audio tests: the port on and tuned to a frequency the receiver stand-in hears
 * (SIGNAL.145500000=200), AF gain up and squelch 0 through their knobs; off() puts all back.
 */
final class Receiving {

    static final long SIGNAL = 145500000L;
    private static int afGain;
    private static int squelch;

    private Receiving() {
    }

    static void on() throws Exception {
        Radio.on();
        afGain = Client.AFGain.get();
        squelch = Client.Squelch.get();
        Radio.tune(SIGNAL);
        Radio.knob("AFGainKnob", 255);
        Radio.knob("squelchKnob", 0);
        Gui.waitFor(() -> peak(Server.Audio.getAudioTime1()) > 0.2, 5000);
    }

    static void off() throws Exception {
        Radio.knob("AFGainKnob", afGain);
        Radio.knob("squelchKnob", squelch);
        Radio.off();
    }

    static double peak(double[] samples) {
        double peak = 0;
        for (double s : samples) peak = Math.max(peak, Math.abs(s));
        return peak;
    }

    /** A press at x1, drags to x2 and a release there, with the left or right button. */
    static void drag(JComponent c, int x1, int x2, int button) throws Exception {
        int mask = button == MouseEvent.BUTTON1 ? InputEvent.BUTTON1_DOWN_MASK : InputEvent.BUTTON3_DOWN_MASK;
        Gui.onEdt(() -> {
            long t = System.currentTimeMillis();
            c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, t, mask, x1, 48, 1, false, button));
            for (int i = 1; i <= 4; i++) {
                c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_DRAGGED, t, mask, x1 + (x2 - x1) * i / 4, 48, 0, false, MouseEvent.NOBUTTON));
            }
            c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, t, 0, x2, 48, 1, false, button));
            return null;
        });
    }

    // height in pixels of the bar drawn in the AF signal image at column x (FREQ mode)
    private static int bar(int x) throws Exception {
        BufferedImage img = Gui.field("imgAFSignal");
        int rgb = Client.Colors.getAFSignalPanel().getRGB() & 0xFFFFFF;
        int h = 0;
        for (int y = 95; y >= 0 && (img.getRGB(x, y) & 0xFFFFFF) == rgb; y--) h++;
        return h;
    }

    /** The tallest bar over columns from..to in five looks 30 ms apart (the audio thread redraws it). */
    static int bars(int from, int to) throws Exception {
        int h = 0;
        for (int look = 0; look < 5; look++) {
            for (int x = from; x <= to; x++) h = Math.max(h, bar(x));
            Thread.sleep(30);
        }
        return h;
    }
}
