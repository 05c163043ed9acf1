/*
 * Logs in as bob with a wrong and then the right password, tunes one knob step, and checks that
 * the step reaches bob's own properties file, that logout restores the anonymous frequency, and
 * that logging in again brings bob's frequency back.
 */
package dratano;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import javax.swing.JLabel;
import mycontrols.jcBigKnob;
import org.junit.jupiter.api.Test;
import pcrlib.Server;

/** USER opens the login box; a user's own settings are loaded; LOGOUT returns to anonymous. */
class LoginTest {

    @Test
    void loginRefusesWrongPasswordLoadsTheUsersSettingsAndLogsOut() throws Exception {
        Gui.start();
        JLabel frequency = Gui.field("frequencyDisplay");
        jcBigKnob knob = Gui.field("frequencyKnob");
        String anonymous = frequency.getText();
        assertEquals("Wrong user or password", Gui.login("bob", "wrong"));
        assertEquals("", Server.Config.getUserName());

        assertEquals("", Gui.login("bob", "secret2"));
        assertEquals(2, Server.Config.getUserLevel());
        Gui.onEdt(() -> {
            knob.moveClockWise();
            return null;
        });
        String bobs = frequency.getText();
        assertNotEquals(anonymous, bobs);
        // The saved value is the displayed frequency with its dots removed, polled for up to 3
        // seconds.
        Gui.waitFor(() -> read("bob").contains("FREQUENCY=" + bobs.replace(".", "") + "\n"), 3000);

        Gui.logout();
        assertEquals("", Server.Config.getUserName());
        assertEquals(anonymous, frequency.getText());
        Gui.login("bob", "secret2");
        assertEquals(bobs, frequency.getText());
        Gui.logout();
    }

    /**
     * A missing or unreadable file reads as empty, so the wait keeps polling instead of failing.
     */
    private static String read(String user) {
        try {
            return java.nio.file.Files.readString(Gui.home.resolve("config/" + user + ".properties"));
        } catch (java.io.IOException e) {
            return "";
        }
    }
}
