package dratano;

import org.jdesktop.application.Application;
import org.jdesktop.application.SingleFrameApplication;

/**
 * The main class of the application. The panel draws its own minimise and close buttons, so the
 * main frame has no decoration and keeps the panel's fixed size.
 */
public class DrataNoApp extends SingleFrameApplication {

    /**
     * At startup create and show the main frame of the application.
     */
    @Override
    protected void startup() {
        getMainFrame().setUndecorated(true);
        getMainFrame().setResizable(false);
        show(new DrataNoGUI(getMainFrame(), getContext()));
    }

    /**
     * A convenient static getter for the application instance.
     * @return the instance of DrataNoApp
     */
    public static DrataNoApp getApplication() {
        return Application.getInstance(DrataNoApp.class);
    }

    /**
     * Main method launching the application.
     */
    public static void main(String[] args) {
        launch(DrataNoApp.class, args);
    }
}
