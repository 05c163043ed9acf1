package dratano;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Frame;
import java.nio.file.Files;
import java.nio.file.Path;
import javax.swing.JLabel;
import org.junit.jupiter.api.Test;

/**
 * The minimise button iconifies the window; NEWVERSION in the server settings makes power
 * on slide in the announcement, and it slides out again. (The close button ends the program with
 * Runtime.exit: checked by hand, as it would end the test run.)
 */
class WindowTest {

    @Test
    void minimiseIconifiesAndNewVersionSlidesInAndOut() throws Exception {
        Gui.start();
        Gui.click(Gui.field("minButton"));
        assertEquals(Frame.ICONIFIED, Gui.frame().getState());
        Gui.onEdt(() -> { Gui.frame().setState(Frame.NORMAL); return null; });
        Gui.waitFor(() -> Gui.frame().getState() == Frame.NORMAL && Gui.frame().isShowing(), 3000);

        Path file = Gui.home.resolve("server.properties");
        String settings = Files.readString(file);
        Files.writeString(file, settings.replaceFirst("(?m)^NEWVERSION=.*$", "NEWVERSION=9.9"));
        JLabel announce = Gui.field("announceDisplay");
        JLabel date = Gui.field("dateDisplay");
        int announceY = announce.getY();
        int dateY = date.getY();
        try {
            Radio.on();
            Gui.waitFor(() -> announce.getText().contains("New version: 9.9") && announce.getY() == announceY - 90 && date.getY() == dateY - 90, 3000);
            Gui.waitFor(() -> announce.getText().isEmpty(), 10000);
            assertEquals(announceY, announce.getY());
            assertEquals(dateY, date.getY());
        } finally {
            Files.writeString(file, settings);
            Radio.off();
        }
    }
}
