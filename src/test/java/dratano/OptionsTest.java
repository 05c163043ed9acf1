/*
 * Opens the OPTIONS dialog from the panel's options button, works it through its named fields and
 * buttons, and checks what ACCEPT and CANCEL leave in the Client and Server settings and in the
 * stored settings text; DEFAULT is checked tab by tab. The memory tests fill banks through
 * Client.Memories, EXPORT bank 3 to a temporary file in each of four formats, empty and change
 * memories, IMPORT the file and compare; a wrong or empty file must show "Bad format" and change
 * nothing. Each test takes a copy of what it changes first and writes it back in a finally block,
 * so later tests see the old steps, colours and memories.
 */
package dratano;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.stream.Collectors;
import java.util.stream.LongStream;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;
import pcrlib.Client;
import pcrlib.Server;

/**
 * The OPTIONS dialog (audio, steps, colours; ACCEPT, APPLY, CANCEL, DEFAULT) and the
 * memory files it exports and imports in four formats.
 */
class OptionsTest {

    /**
     * The colour picked in the chooser; its hex form #FF3333 is what the settings text must hold
     * afterwards.
     */
    private static final Color RED = new Color(255, 51, 51);
    /**
     * The main panel colour that DEFAULT on the colours tab brings back.
     */
    private static final Color DEFAULT_MAIN = new Color(210, 205, 248);

    @Test
    void optionsShowSettingsAndAcceptPutsStepsAndColourOnThePanel() throws Exception {
        Gui.start();
        // Saved before anything changes; the finally block writes these back and refreshes the
        // GUI.
        long[] steps = Client.Step.getSteps();
        int step = Client.Step.get();
        Color main = Client.Colors.getMainPanel();
        OptionsBox box = open();
        try {
            // The audio tab shows the server's sample rate and selects the 16-bit button exactly
            // when getBits() is 16.
            assertEquals(Server.Audio.getSampleRate(), ((JFormattedTextField) Gui.field(box, "sampleRateField")).getValue());
            assertEquals(Server.Audio.getBits() == 16, ((JRadioButton) Gui.field(box, "sampling16BitsField")).isSelected());
            JList<?> list = Gui.field(box, "stepList");
            // The list model holds the same steps as Client.Step.getSteps(), boxed, in the same
            // order.
            assertEquals(Arrays.stream(steps).boxed().collect(Collectors.toList()), Arrays.asList(((javax.swing.DefaultListModel<?>) list.getModel()).toArray()));
            JLabel color1 = Gui.field(box, "color1");
            assertEquals(main, color1.getBackground());

            // ADD 7000 Hz, DELETE the first step, choose a colour for the main panel's text
            JFormattedTextField stepField = Gui.field(box, "stepField");
            Gui.onEdt(() -> {
                stepField.setValue(7000L);
                Gui.button(box, "ADD").doClick();
                list.setSelectedIndex(0);
                Gui.button(box, "DELETE").doClick();
                return null;
            });
            // The label is clicked through clickLater and the chooser then found with Gui.showing,
            // the same way transfer() handles the file dialog.
            Gui.clickLater(color1);
            JColorChooser chooser = Gui.showing(JColorChooser.class);
            Gui.onEdt(() -> {
                chooser.setColor(RED);
                ((JDialog) SwingUtilities.getWindowAncestor(chooser)).getRootPane().getDefaultButton().doClick();
                return null;
            });
            // The label's background is polled for up to 3 s until the chooser's result has
            // reached it.
            Gui.waitFor(() -> RED.equals(color1.getBackground()), 3000);
            close(box, "ACCEPT");

            // Expected list: the old steps without the first, plus 7000, with duplicates dropped
            // and sorted; old steps 1, 10, 100, 10000 give 10, 100, 7000, 10000.
            long[] expected = LongStream.concat(Arrays.stream(steps).skip(1), LongStream.of(7000)).distinct().sorted().toArray();
            assertArrayEquals(expected, Client.Step.getSteps());
            // the step knob now turns through the new list
            mycontrols.jcSmallKnob stepKnob = Gui.field("stepKnob");
            // binarySearch finds 7000's index in the sorted expected array; the knob is set one
            // below it and turned a click clockwise, so it must land on 7000 and show "7 kHz".
            int at7000 = Arrays.binarySearch(expected, 7000);
            Gui.onEdt(() -> {
                stepKnob.setValue(at7000 - 1);
                stepKnob.moveClockWise();
                return null;
            });
            assertEquals("7 kHz", ((JLabel) Gui.field("stepDisplay")).getText());
            // The chosen colour is the foreground of the frequency display, the main panel's text.
            assertEquals(RED, ((JLabel) Gui.field("frequencyDisplay")).getForeground());
            // what the next start loads
            String stored = "STEPS=" + Arrays.stream(expected).mapToObj(String::valueOf).collect(Collectors.joining("|"));
            // settings() gives empty text while the file cannot be read, so the wait keeps polling
            // for up to 3 s instead of failing at once.
            Gui.waitFor(() -> settings().contains("COLORMAINPANEL=#FF3333\n") && settings().contains(stored + "\n"), 3000);
        } finally {
            Client.Step.setSteps(steps);
            Client.Step.set(step);
            Client.Colors.setMainPanel(main);
            // refreshGUI is called by name through Gui.call so the panel shows the restored steps
            // and colour again.
            Gui.call("refreshGUI");
        }
    }

    /**
     * DEFAULT on tab 1 resets only the step list (26 entries, the first 1), on tab 3 only the
     * colours, on tab 0 only the sample rate (11025); CANCEL then leaves the Client and Server
     * values as they were before the dialog opened.
     */
    @Test
    void defaultResetsOnlyTheVisibleTabAndCancelKeepsTheSettings() throws Exception {
        Gui.start();
        long[] steps = Client.Step.getSteps();
        Color main = Client.Colors.getMainPanel();
        int rate = Server.Audio.getSampleRate();
        OptionsBox box = open();
        JTabbedPane tabs = Gui.field(box, "tabbedPane");
        JList<?> list = Gui.field(box, "stepList");
        JLabel color1 = Gui.field(box, "color1");
        JFormattedTextField rateField = Gui.field(box, "sampleRateField");
        // Edits on three tabs at once, so each DEFAULT can be seen to touch one tab only.
        Gui.onEdt(() -> {
            rateField.setValue(22050);
            list.setSelectedIndex(0);
            Gui.button(box, "DELETE").doClick();
            color1.setBackground(RED);
            return null;
        });
        pressDefault(box, tabs, 1);
        assertEquals(26, list.getModel().getSize());
        assertEquals(1L, list.getModel().getElementAt(0));
        assertEquals(RED, color1.getBackground());
        assertEquals(22050, rateField.getValue());
        pressDefault(box, tabs, 3);
        assertEquals(DEFAULT_MAIN, color1.getBackground());
        assertEquals(22050, rateField.getValue());
        pressDefault(box, tabs, 0);
        assertEquals(11025, rateField.getValue());
        close(box, "CANCEL");
        assertArrayEquals(steps, Client.Step.getSteps());
        assertEquals(main, Client.Colors.getMainPanel());
        assertEquals(rate, Server.Audio.getSampleRate());
    }

    // Memory files

    private static final String SAT = "Sat|2400123400|1|5|12500|true";
    /**
     * Memory values are the pipe-separated strings Client.Memories takes; each must come back
     * unchanged from an export and import.
     */
    private static final String TOWER = "Tower|118100000|0|2|25000|false";
    private static final String TOP = "Top|3299999000|0|1|1|false";
    // 128.200000 MHz times 1E6 is just below 128200000 in doubles
    private static final String ATIS = "Atis|128200000|1|2|8330|true";
    private static final String BROADCAST = "Broadcast|6000000|2|2|5000|false";
    /**
     * CHANGED replaces BROADCAST in bank 0 before the import, so the checks show whether the
     * import rewrote bank 0 too.
     */
    private static final String CHANGED = "Changed|7000000|2|2|5000|false";

    /** Formats: 0 PCR AnyWhere, 1 MCH PCR1000, 2 MCH PCR1500/2500, 3 CSV of one bank. */
    @ParameterizedTest
    @ValueSource(ints = {0, 1, 2, 3})
    void memoriesExportedAndImportedComeBack(int format) throws Exception {
        Gui.start();
        String[][] saved = memories();
        // A fresh temporary directory for each format, so no format reads a file written by
        // another.
        Path file = Files.createTempDirectory("memories").resolve("memories");
        try {
            // All banks are emptied, so only the memories set below exist, in banks 0 and 3.
            clearMemories();
            Client.Memories.setBankValue(0, "Short wave");
            Client.Memories.setMemValues(0, 5, BROADCAST);
            Client.Memories.setBankValue(3, "Aviation");
            Client.Memories.setMemValues(3, 0, SAT);
            Client.Memories.setMemValues(3, 7, TOWER);
            Client.Memories.setMemValues(3, 98, TOP);
            Client.Memories.setMemValues(3, 99, ATIS);
            OptionsBox box = open();
            // Format and bank are chosen on the EDT before EXPORT; bank 3 is the one a CSV file
            // holds.
            Gui.onEdt(() -> {
                ((javax.swing.JComboBox<?>) Gui.field(box, "formatCombo")).setSelectedIndex(format);
                ((javax.swing.JSpinner) Gui.field(box, "bankField")).setValue(3);
                return null;
            });
            transfer(box, "EXPORT", file);

            // Bank 3 is emptied and bank 0 changed between export and import, so what the import
            // brings back can be told apart from what was left.
            Client.Memories.setBankValue(3, "");
            for (int m = 0; m < 100; m++) Client.Memories.clearMemValues(3, m);
            Client.Memories.setMemValues(0, 5, CHANGED);
            transfer(box, "IMPORT", file);
            // CANCEL only closes the dialog; the import has already changed Client.Memories, as
            // the checks below show.
            close(box, "CANCEL");

            // Only formats 0 and 2 bring back bank names; after formats 1 and 3 bank 3 keeps the
            // empty name set before the import.
            assertEquals(format == 0 || format == 2 ? "Aviation" : "", Client.Memories.getBankValue(3));
            assertEquals(Arrays.asList(SAT, TOWER, TOP, ATIS), Arrays.asList(Client.Memories.getMemValues(3, 0),
                    Client.Memories.getMemValues(3, 7), Client.Memories.getMemValues(3, 98), Client.Memories.getMemValues(3, 99)));
            // CSV holds one bank and leaves the others; the other formats bring back all banks
            assertEquals(format == 3 ? CHANGED : BROADCAST, Client.Memories.getMemValues(0, 5));
            // After format 1 bank 0's name is empty though it held "Short wave" before the import;
            // CSV leaves bank 0, name and memory, as it was.
            assertEquals(format == 1 ? "" : "Short wave", Client.Memories.getBankValue(0));
        } finally {
            restore(saved);
        }
    }

    @Test
    void wrongFileShowsBadFormatAndCancelledImportChangesNothing() throws Exception {
        Gui.start();
        String[][] saved = memories();
        Path file = Files.createTempDirectory("memories").resolve("wrong.txt");
        // Fits none of the four formats, though its second line has the KEY=value form with
        // pipe-separated fields.
        Files.writeString(file, "Hello\nMEM01BANK03=Wrong|1|0|2|1|false\n");
        try {
            Client.Memories.setBankValue(3, "Aviation");
            Client.Memories.setMemValues(3, 7, TOWER);
            // Taken after this test's own changes, so each check compares against them.
            String[][] before = memories();
            OptionsBox box = open();
            JLabel message = Gui.field(box, "messageLabel");
            // Each of the four formats must refuse the same file.
            for (int format = 0; format < 4; format++) {
                // Copied into an effectively final local so the lambda can use it.
                int f = format;
                Gui.onEdt(() -> {
                    ((javax.swing.JComboBox<?>) Gui.field(box, "formatCombo")).setSelectedIndex(f);
                    ((javax.swing.JSpinner) Gui.field(box, "bankField")).setValue(3);
                    return null;
                });
                transfer(box, "IMPORT", file);
                assertEquals("Bad format", message.getText());
                assertArrayEquals(before, memories());
            }
            // an empty file is a wrong file too
            Files.writeString(file, "");
            transfer(box, "IMPORT", file);
            assertEquals("Bad format", message.getText());
            assertArrayEquals(before, memories());
            // IMPORT, then CANCEL in the open dialog
            Gui.clickLater(Gui.button(box, "IMPORT"));
            JFileChooser chooser = Gui.showing(JFileChooser.class);
            Gui.onEdt(() -> { chooser.cancelSelection(); return null; });
            Gui.waitFor(() -> !chooser.isShowing(), 3000);
            // An empty task run on the EDT lets the events left by the cancel be handled before
            // the checks.
            Gui.onEdt(() -> null);
            assertEquals("", message.getText());
            assertArrayEquals(before, memories());
            close(box, "CANCEL");
        } finally {
            restore(saved);
        }
    }

    /**
     * Tab and DEFAULT are set in one EDT task, so DEFAULT acts on the tab just selected.
     */
    private static void pressDefault(OptionsBox box, JTabbedPane tabs, int tab) throws Exception {
        Gui.onEdt(() -> {
            tabs.setSelectedIndex(tab);
            Gui.button(box, "DEFAULT").doClick();
            return null;
        });
    }

    private static OptionsBox open() throws Exception {
        Gui.clickLater(Gui.field("optionsButton"));
        return Gui.showing(OptionsBox.class);
    }

    /** Presses ACCEPT, APPLY or CANCEL and waits until the OPTIONS handler has refreshed the panel. */
    private static void close(OptionsBox box, String button) throws Exception {
        Gui.onEdt(() -> { Gui.button(box, button).doClick(); return null; });
        // ACCEPT, APPLY and CANCEL all hide the dialog, and the empty EDT task after it lets the
        // handler's refresh finish first.
        Gui.waitFor(() -> !box.isShowing(), 3000);
        Gui.onEdt(() -> null);
    }

    /** EXPORT or IMPORT, choosing the file in the file dialog. */
    private static void transfer(OptionsBox box, String button, Path file) throws Exception {
        Gui.clickLater(Gui.button(box, button));
        JFileChooser chooser = Gui.showing(JFileChooser.class);
        Gui.onEdt(() -> {
            chooser.setSelectedFile(file.toFile());
            chooser.approveSelection();
            return null;
        });
        Gui.waitFor(() -> !chooser.isShowing(), 3000);
        // As in close(), the empty EDT task lets the dialog's result be handled before the caller
        // checks it.
        Gui.onEdt(() -> null);
    }

    /**
     * Any failure reading the settings gives empty text, which no waitFor condition here matches.
     */
    private static String settings() {
        try {
            return Gui.settings();
        } catch (Exception e) {
            return "";
        }
    }

    /** Bank names (row 100) and memories of all banks. */
    private static String[][] memories() {
        // 101 rows of 100: rows 0 to 99 hold the memories of banks 0 to 99, row 100 the bank
        // names, so assertArrayEquals compares all of them at once.
        String[][] m = new String[101][100];
        for (int b = 0; b < 100; b++) {
            m[100][b] = Client.Memories.getBankValue(b);
            for (int i = 0; i < 100; i++) m[b][i] = Client.Memories.getMemValues(b, i);
        }
        return m;
    }

    /**
     * Clears the name and all 100 memories of each of the 100 banks.
     */
    private static void clearMemories() {
        for (int b = 0; b < 100; b++) {
            Client.Memories.setBankValue(b, "");
            for (int i = 0; i < 100; i++) Client.Memories.clearMemValues(b, i);
        }
    }

    /**
     * Writes every bank name and memory back from a memories() copy, then refreshes the panel.
     */
    private static void restore(String[][] m) throws Exception {
        for (int b = 0; b < 100; b++) {
            Client.Memories.setBankValue(b, m[100][b]);
            for (int i = 0; i < 100; i++) Client.Memories.setMemValues(b, i, m[b][i]);
        }
        Gui.call("refreshGUI");
    }
}
