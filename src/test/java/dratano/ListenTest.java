/*
 * Runs a second copy of the program as the port owner, driven by short text requests through
 * SecondCopy.ask, and checks this copy as a listener: it follows the owner's tuning, keeps a
 * listener list, offers force close to a level two user, and stops listening when the owner dies.
 * The owner starts once for the class and quits after it. leaveAsFound powers both copies off and
 * logs both out after each test, so the next test begins at power status 0.
 */
package dratano;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Constructor;
import java.util.Arrays;
import javax.swing.JLabel;
import javax.swing.JPanel;
import mycontrols.jcBigToggleButton;
import mycontrols.jcPowerButton;
import mycontrols.jcSmallToggleButton;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import pcrlib.Client;
import pcrlib.Server;

/**
 * Listening to the port that another copy of the program owns. The other copy (the owner)
 * is a second process on the same pcrlib home; this test run's program is the listener.
 */
class ListenTest {

    /**
     * Replaced after the old process is killed, so stopOwner quits whichever copy is current.
     */
    private static SecondCopy owner;
    private static jcPowerButton power;

    @BeforeAll
    static void startOwner() throws Exception {
        Gui.start();
        power = Gui.field("powerButton");
        owner = SecondCopy.start();
    }

    @AfterAll
    static void stopOwner() throws Exception {
        owner.ask("quit");
    }

    @AfterEach
    void leaveAsFound() throws Exception {
        // Status 3 is what this copy reaches when its power is clicked while the owner is on; the
        // owner answers 4 while its own power is on.
        if (power.getStatus() == 3) Gui.click(power);
        if (owner.ask("status").equals("4")) owner.ask("power");
        owner.ask("logout");
        if (!Server.Config.getUserName().isEmpty()) Gui.logout();
        Gui.waitFor(() -> power.getStatus() == 0, 5000);
    }

    @Test
    void listeningFollowsTheOwnerAndStops() throws Exception {
        JLabel frequency = Gui.field("frequencyDisplay");
        JLabel band = Gui.field("bandDisplay");
        String own = frequency.getText();
        assertEquals("", owner.ask("login alice secret"));
        assertEquals("4", owner.ask("power"));
        // This copy sees the owner's power on the shared port, and its button turns to status 1
        // without a click.
        Gui.waitFor(() -> power.getStatus() == 1, 2000);

        Gui.click(power);
        Gui.waitFor(() -> power.getStatus() == 3, 5000);
        // The array read now is compared with later reads to show that new audio arrives from the
        // owner.
        double[] audio = Server.Audio.getAudioTime1();
        String[] tuned = owner.ask("tune").split(" ");
        Gui.waitFor(() -> band.getText().equals(tuned[0]) && frequency.getText().equals(tuned[1]), 3000);
        Gui.waitFor(() -> Client.Signal.getSMeter() > 0 && !Arrays.equals(audio, Server.Audio.getAudioTime1()), 3000);
        assertTrue(((jcSmallToggleButton) Gui.field("bandScopeButton")).isSelected());
        assertTrue(((jcSmallToggleButton) Gui.field("AFSignalButton")).isSelected());
        jcSmallToggleButton am = Gui.field("AMButton");
        // While listening, AM and a frequency wheel turn leave the owner's band and frequency on
        // display.
        Gui.click(am);
        assertEquals(tuned[0], band.getText());
        Radio.wheel(Gui.field("digitPanel3"), 1);
        assertEquals(tuned[1], frequency.getText());
        assertTrue(owner.ask("listeners").startsWith("<html>127.0.0.1:"));

        Gui.click(power);
        Gui.waitFor(() -> power.getStatus() == 1 && frequency.getText().equals(own), 5000);
        assertEquals("hidden", owner.ask("listeners"));
        // After the pause, the owner's frequency must not appear in this copy's saved settings.
        Thread.sleep(1100);
        String hz = tuned[1].replace(".", "");
        assertFalse(Gui.settings().contains("FREQUENCY=" + hz + "\n"));
    }

    @Test
    void levelTwoUserForceClosesALowerOwner() throws Exception {
        assertEquals("4", owner.ask("power"));
        assertEquals("", Gui.login("bob", "secret2"));
        jcBigToggleButton listeners = Gui.field("listenersButton");
        // Logged in as bob, who has level 2, over an owner with no user, the button offers FORCE
        // CLOSE; the click powers the owner off.
        Gui.waitFor(() -> listeners.getText().equals("FORCE CLOSE") && listeners.isVisible(), 2500);
        Gui.click(listeners);
        Gui.waitFor(() -> power.getStatus() == 0, 3000);
        assertEquals("0", owner.ask("status"));
        assertEquals("LISTENERS", listeners.getText());
    }

    @Test
    void forceCloseOnlyForLevelTwoOverALowerOwner() throws Exception {
        jcBigToggleButton listeners = Gui.field("listenersButton");
        // the owner's level is read when the power button turns to 1, in the same tick
        assertEquals("", owner.ask("login bob secret2"));
        // With both copies logged in as bob the owner is not lower, so the button stays hidden.
        assertEquals("", Gui.login("bob", "secret2"));
        assertEquals("4", owner.ask("power"));
        Gui.waitFor(() -> power.getStatus() == 1, 2500);
        Thread.sleep(100);
        assertEquals("LISTENERS", listeners.getText());
        assertFalse(listeners.isVisible());

        assertEquals("0", owner.ask("power"));
        owner.ask("logout");
        // Next, the owner has no user and this copy has alice; the button stays hidden again.
        assertEquals("", Gui.login("alice", "secret"));
        Gui.waitFor(() -> power.getStatus() == 0, 2500);
        assertEquals("4", owner.ask("power"));
        Gui.waitFor(() -> power.getStatus() == 1, 2500);
        Thread.sleep(100);
        assertEquals("LISTENERS", listeners.getText());
        assertFalse(listeners.isVisible());
    }

    @Test
    void listenerListAddsOnceAndEmptiesWhenAllLeft() throws Exception {
        // The panel's inner ProcessData listener is built by reflection and fed LISTENERON and
        // LISTENEROFF messages directly, with no owner running.
        Constructor<?> make = Class.forName("dratano.DrataNoGUI$ProcessData").getDeclaredConstructor(DrataNoGUI.class);
        make.setAccessible(true);
        ActionListener processData = (ActionListener) make.newInstance(Gui.start());
        jcBigToggleButton listeners = Gui.field("listenersButton");
        JPanel panel = Gui.field("listenersPanel");
        // The address ending in 40001 comes twice but is listed once.
        for (String m : new String[] {"LISTENERON127.0.0.1:40001", "LISTENERON127.0.0.1:40002", "LISTENERON127.0.0.1:40001"}) {
            Gui.onEdt(() -> {
                processData.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, m));
                return null;
            });
        }
        assertTrue(listeners.isVisible());
        Gui.click(listeners);
        assertTrue(panel.isVisible());
        assertEquals("<html>127.0.0.1:40001<br>127.0.0.1:40002<br></html>", ((JLabel) Gui.field("listenersLabel")).getText());

        for (String m : new String[] {"LISTENEROFF127.0.0.1:40001", "LISTENEROFF127.0.0.1:40002"}) {
            Gui.onEdt(() -> {
                processData.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, m));
                return null;
            });
            // The panel stays visible after the first address leaves and hides once the list is
            // empty.
            assertEquals(m.endsWith("1"), panel.isVisible());
        }
        assertFalse(listeners.isVisible());
        assertFalse(listeners.isSelected());
        assertEquals("", Gui.field("listeneripaddress"));
    }

    @Test
    void ownerGoneEndsListeningAndFreesThePort() throws Exception {
        JLabel frequency = Gui.field("frequencyDisplay");
        String own = frequency.getText();
        assertEquals("4", owner.ask("power"));
        Gui.waitFor(() -> power.getStatus() == 1, 2500);
        Gui.click(power);
        // a CLOSE that comes while listening is still opening is ignored
        Gui.waitFor(() -> power.getStatus() == 3 && !Radio.flag("opening"), 5000);
        // Killing the process gives no orderly close; a fresh owner is started for later tests,
        // while this copy must return to status 0 with its own frequency and stop listening.
        owner.kill();
        owner = SecondCopy.start();
        Gui.waitFor(() -> power.getStatus() == 0 && frequency.getText().equals(own), 5000);
        assertFalse(Server.Port.isListening());
    }
}
