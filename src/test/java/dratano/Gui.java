package dratano;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import org.jdesktop.application.Application;

/**
 * Starts the program once per test run, as its start command does (DrataNoApp.main), on a fresh
 * pcrlib home, and lets the tests reach the panel's controls and handlers.
 */
final class Gui {

    /** Settings stored before the start: the anonymous user's frequency. */
    static final String STORED_FREQUENCY = "145500000";

    static Path home;
    private static DrataNoGUI gui;

    private Gui() {
    }

    static synchronized DrataNoGUI start() throws Exception {
        if (gui != null) return gui;
        home = Files.createTempDirectory("pcrlib-home");
        Files.createDirectories(home.resolve("config"));
        Files.writeString(home.resolve("config/anonymous.properties"), "FREQUENCY=" + STORED_FREQUENCY + "\n");
        System.setProperty("pcrlib.home", home.toString());
        DrataNoApp.main(new String[0]);
        // asked on the event thread, which runs the whole start: the main frame must not be
        // made by this thread before startup() makes it
        waitFor(() -> {
            try {
                return onEdt(() -> Application.getInstance() instanceof DrataNoApp && frame().isShowing());
            } catch (Exception e) {
                return false;
            }
        }, 20000);
        JFrame frame = DrataNoApp.getApplication().getMainFrame();
        gui = onEdt(() -> find(frame.getContentPane(), DrataNoGUI.class).get(0));
        return gui;
    }

    static JFrame frame() {
        return DrataNoApp.getApplication().getMainFrame();
    }

    /** The components of a type under a container, in tree order. */
    static <T> List<T> find(Container c, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) found.add(type.cast(child));
            if (child instanceof Container) found.addAll(find((Container) child, type));
        }
        return found;
    }

    @SuppressWarnings("unchecked")
    static <T> T field(String name) throws Exception {
        Field f = DrataNoGUI.class.getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(gui);
    }

    /** Runs a private method of the panel on the event thread, as its listener does. */
    static void call(String name, Object... args) throws Exception {
        for (Method m : DrataNoGUI.class.getDeclaredMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                onEdt(() -> m.invoke(gui, args));
                return;
            }
        }
        throw new NoSuchMethodException(name);
    }

    /** A mouse click on the middle of a component, as the user gives it. */
    static void click(Component c) throws Exception {
        click(c, c.getWidth() / 2, c.getHeight() / 2, MouseEvent.BUTTON1);
    }

    static void click(Component c, int x, int y, int button) throws Exception {
        int mask = button == MouseEvent.BUTTON1 ? MouseEvent.BUTTON1_DOWN_MASK : MouseEvent.BUTTON3_DOWN_MASK;
        onEdt(() -> {
            long t = System.currentTimeMillis();
            c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, t, mask, x, y, 1, false, button));
            c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, t, 0, x, y, 1, false, button));
            c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, t, 0, x, y, 1, false, button));
            return null;
        });
    }

    static <T> T onEdt(Callable<T> task) throws Exception {
        if (SwingUtilities.isEventDispatchThread()) return task.call();
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> error = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(task.call());
            } catch (Exception e) {
                error.set(e);
            }
        });
        if (error.get() != null) throw error.get();
        return result.get();
    }

    static void waitFor(BooleanSupplier condition, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(50);
        }
    }

    static String settings() throws IOException {
        return Files.readString(home.resolve("config/anonymous.properties"));
    }
}
