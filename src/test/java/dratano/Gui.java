package dratano;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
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
import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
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
        return launch();
    }

    /** Starts the program on the pcrlib home already set (a second copy, see SecondCopy). */
    static synchronized DrataNoGUI launch() throws Exception {
        home = Path.of(System.getProperty("pcrlib.home"));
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

    /**
     * USER, then in the login box the user and password and LOGIN (LOGOUT when user is null), as
     * the user does. Gives the box's message ("" when the box closed; a refused one is cancelled).
     */
    static String login(String user, String password) throws Exception {
        Thread opening = new Thread(() -> {
            try {
                click(field("loginButton"));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        opening.start();
        AtomicReference<LoginBox> box = new AtomicReference<>();
        waitFor(() -> {
            for (java.awt.Window w : java.awt.Window.getWindows()) if (w instanceof LoginBox && w.isShowing()) box.set((LoginBox) w);
            return box.get() != null;
        }, 5000);
        String message = onEdt(() -> {
            List<javax.swing.JTextField> fields = find(box.get().getContentPane(), javax.swing.JTextField.class);
            if (user != null) fields.get(0).setText(user);
            if (user != null) fields.get(1).setText(password);
            for (javax.swing.JButton b : find(box.get().getContentPane(), javax.swing.JButton.class)) {
                if (b.getText().equals(user == null ? "LOGOUT" : "LOGIN")) b.doClick();
            }
            if (!box.get().isShowing()) return "";
            String text = find(box.get().getContentPane(), JLabel.class).get(2).getText();
            for (javax.swing.JButton b : find(box.get().getContentPane(), javax.swing.JButton.class)) {
                if (b.getText().equals("CANCEL")) b.doClick();
            }
            return text;
        });
        opening.join(10000);
        return message;
    }

    static void logout() throws Exception {
        login(null, null);
    }

    static String settings() throws IOException {
        return Files.readString(home.resolve("config/anonymous.properties"));
    }

    /** A click given from another thread, for controls that open a modal dialog. */
    static void clickLater(Component c) {
        Thread t = new Thread(() -> {
            try {
                click(c);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        t.setDaemon(true);
        t.start();
    }

    /**
     * Waits for a showing window of a type (a dialog the program opened), or for a component of
     * that type in a showing window (the chooser in a file dialog), and returns it.
     */
    static <T extends Component> T showing(Class<T> type) throws InterruptedException {
        AtomicReference<T> found = new AtomicReference<>();
        waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (!w.isShowing()) continue;
                if (type.isInstance(w)) found.set(type.cast(w));
                else find(w, type).stream().findFirst().ifPresent(found::set);
            }
            return found.get() != null;
        }, 5000);
        return found.get();
    }

    /** The button with this text under a container. */
    static AbstractButton button(Container c, String text) {
        return find(c, AbstractButton.class).stream().filter(b -> text.equals(b.getText())).findFirst().orElseThrow();
    }

    /** A private field of any object (the program's dialogs). */
    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }

    /** Ctrl+Shift+key pressed on the main window, as the keyboard gives it. */
    static void ctrlShift(int keyCode) throws Exception {
        onEdt(() -> {
            frame().toFront();
            frame().requestFocus();
            return null;
        });
        waitFor(() -> frame().isActive(), 5000);
        java.awt.Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new java.awt.event.KeyEvent(frame(), java.awt.event.KeyEvent.KEY_PRESSED,
                System.currentTimeMillis(), java.awt.event.KeyEvent.CTRL_DOWN_MASK | java.awt.event.KeyEvent.SHIFT_DOWN_MASK, keyCode, java.awt.event.KeyEvent.CHAR_UNDEFINED));
    }
}
