package dratano;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import mycontrols.jcPowerButton;
import mycontrols.jcSmallKnob;
import pcrlib.Client;
import pcrlib.Server;
import pcrlib.Utils;

/**
 * Set-up of the receiver tests: the power button, the commands that reach the receiver stand-in
 * (the lines client TRACE gives), messages handed to the panel's ProcessData, and keys, wheel and
 * drags given to the panel as the user gives them.
 */
final class Radio {

    private static final StringBuffer trace = new StringBuffer();
    private static volatile int mark = 0;

    private Radio() {
    }

    /** Power button pressed on a free port: waits for status 4. */
    static void on() throws Exception {
        Gui.start();
        jcPowerButton power = Gui.field("powerButton");
        Gui.waitFor(() -> power.getStatus() == 0 && !flag("opening") && !flag("closing"), 5000);
        Gui.click(power);
        Gui.waitFor(() -> power.getStatus() == 4 && !flag("opening"), 5000);
    }

    /** Power button pressed again: waits for status 0. */
    static void off() throws Exception {
        jcPowerButton power = Gui.field("powerButton");
        if (power.getStatus() != 4) return;
        Gui.click(power);
        Gui.waitFor(() -> power.getStatus() == 0 && !flag("closing"), 5000);
    }

    static boolean flag(String name) {
        try {
            return Gui.<Boolean>field(name);
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** Client TRACE on, into a fresh buffer. */
    static void trace() {
        trace.setLength(0);
        mark = 0;
        Utils.setDebugPipe(new OutputStream() {
            public void write(int b) {
                trace.append((char) b);
            }
            public void write(byte[] b, int off, int len) {
                trace.append(new String(b, off, len, StandardCharsets.UTF_8));
            }
        });
        Utils.setClientDebugLevel(1);
    }

    static void untrace() {
        Utils.setClientDebugLevel(0);
        Utils.setDebugPipe(null);
    }

    /** Waits until the command was sent to the receiver since trace() or the last mark(). */
    static void sent(String command) throws InterruptedException {
        try {
            Gui.waitFor(() -> trace.indexOf("Client: " + command + "\n", mark) >= 0, 3000);
        } catch (AssertionError e) {
            throw new AssertionError("not sent: " + command + " in\n" + trace);
        }
    }

    static String traced() {
        return trace.toString();
    }

    /** From here on: sent() looks only at the commands sent after this (call it before the action). */
    static void mark() {
        mark = trace.length();
    }

    /** Tunes as the panel's entries do: the client frequency, then the display's refresh. */
    static void tune(long hz) throws Exception {
        Gui.onEdt(() -> {
            Client.Frequency.set(hz);
            DrataNoGUI.Refresh.frequency();
            return null;
        });
    }

    /** Turns a small knob to a value and runs its handler, as a drag on it does. */
    static void knob(String name, int value) throws Exception {
        jcSmallKnob knob = Gui.field(name);
        Gui.onEdt(() -> {
            knob.setValue(value);
            return null;
        });
        Gui.call(name + "ActionPerformed", (Object) null);
    }

    /** Messages handed to the panel's ProcessData, one event each (the port off: nothing else comes). */
    static void say(String... messages) throws Exception {
        if (Server.Port.isOpen()) throw new IllegalStateException("the receiver talks while the port is on");
        Class<?> type = Class.forName("dratano.DrataNoGUI$ProcessData");
        Constructor<?> make = type.getDeclaredConstructor(DrataNoGUI.class);
        make.setAccessible(true);
        ActionListener processData = (ActionListener) make.newInstance(Gui.start());
        Gui.onEdt(() -> {
            for (String m : messages) processData.actionPerformed(new ActionEvent(Server.Data.class, ActionEvent.ACTION_PERFORMED, m));
            return null;
        });
    }

    /** A key pressed on the main window, as the keyboard gives it (through the panel's KeyDispatcher). */
    static void key(int... keyCodes) throws Exception {
        Gui.onEdt(() -> {
            Gui.frame().toFront();
            Gui.frame().requestFocus();
            return null;
        });
        Gui.waitFor(() -> Gui.frame().isActive(), 5000);
        for (int code : keyCodes) {
            java.awt.Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(
                    new KeyEvent(Gui.frame(), KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED));
        }
        Gui.onEdt(() -> null);
    }

    /** Wheel notches on a control (negative: away from the user). */
    static void wheel(Component c, int rotation) throws Exception {
        Gui.onEdt(() -> {
            c.dispatchEvent(new MouseWheelEvent(c, MouseEvent.MOUSE_WHEEL, System.currentTimeMillis(), 0, c.getWidth() / 2, c.getHeight() / 2,
                    0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, rotation));
            return null;
        });
    }

    /** A left-button drag through the points (x, y pairs) on a control. */
    static void drag(Component c, int... xy) throws Exception {
        Gui.onEdt(() -> {
            long t = System.currentTimeMillis();
            c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, t, MouseEvent.BUTTON1_DOWN_MASK, xy[0], xy[1], 1, false, MouseEvent.BUTTON1));
            for (int i = 2; i < xy.length; i += 2) {
                c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_DRAGGED, t, MouseEvent.BUTTON1_DOWN_MASK, xy[i], xy[i + 1], 0, false, MouseEvent.NOBUTTON));
            }
            c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, t, 0, xy[xy.length - 2], xy[xy.length - 1], 1, false, MouseEvent.BUTTON1));
            return null;
        });
    }

    /** The mouse moved onto a point of a control. */
    static void move(Component c, int x, int y) throws Exception {
        Gui.onEdt(() -> {
            c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_MOVED, System.currentTimeMillis(), 0, x, y, 0, false, MouseEvent.NOBUTTON));
            return null;
        });
    }
}
