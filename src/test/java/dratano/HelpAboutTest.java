/*
 * Opens the help window, waits up to 5 seconds for its page to hold the expected text, then opens
 * the about box, checks its title, version and homepage labels, and closes both windows.
 */
package dratano;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Window;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

/** HELP shows the shipped help page, ABOUT the title, version and homepage. */
class HelpAboutTest {

    @Test
    void helpShowsHelpPageAndAboutShowsTitleVersionHomepage() throws Exception {
        Gui.start();
        Gui.click(Gui.field("helpButton"));
        JEditorPane page = Gui.showing(JEditorPane.class);
        Gui.waitFor(() -> page.getText().contains("Control panel for Icom PCR receivers"), 5000);
        Window help = SwingUtilities.getWindowAncestor(page);
        Gui.onEdt(() -> { Gui.button(help, "CLOSE").doClick(); return null; });

        // The about button opens a modal box, so the click is given from another thread; given
        // through the event thread it would block until the box closed.
        Gui.clickLater(Gui.field("aboutButton"));
        AboutBox about = Gui.showing(AboutBox.class);
        assertEquals("DrataNo", ((JLabel) Gui.field(about, "titleLabel")).getText());
        assertEquals("VERSION 1.0", ((JLabel) Gui.field(about, "versionLabel")).getText());
        assertEquals("http://radio-client.example", ((JLabel) Gui.field(about, "homepageLabel")).getText());
        Gui.onEdt(() -> { Gui.button(about, "CLOSE").doClick(); return null; });
        Gui.waitFor(() -> !about.isShowing() && !help.isShowing(), 3000);
    }
}
