package dratano;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Collectors;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.tools.ToolProvider;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Add-on jars in the pcrlib home's addons folder. An add-on X.jar holds class X.X with
 * static getDescription() and main(String[]). The program loads them as it starts
 * (createAddonsPanel), so the jars are built here and that step is run again.
 */
class AddonsTest {

    private static JPanel panel;

    @BeforeAll
    static void dropAddons() throws Exception {
        DrataNoGUI gui = Gui.start();
        Path addons = Gui.home.resolve("addons");
        Files.createDirectories(addons);
        jar(addons.resolve("Hello.jar"), "Hello", "Say hello");
        // holds Hello.Hello, not the class Broken.Broken that its name asks for
        Files.copy(addons.resolve("Hello.jar"), addons.resolve("Broken.jar"));
        Files.writeString(addons.resolve("notes.txt"), "not an add-on");
        Gui.call("createAddonsPanel");
        panel = Gui.field("addonsPanel");
    }

    @AfterAll
    static void removeAddons() throws Exception {
        DrataNoGUI gui = Gui.start();
        Gui.onEdt(() -> {
            gui.remove(panel);
            java.lang.reflect.Field f = DrataNoGUI.class.getDeclaredField("addonsPanel");
            f.setAccessible(true);
            f.set(gui, null);
            return null;
        });
    }

    @Test
    void addonShowsItsDescriptionAndClickRunsItsMain() throws Exception {
        mycontrols.jcBigToggleButton addonsButton = Gui.field("addonsButton");
        Gui.click(addonsButton);
        assertTrue(panel.isVisible());
        JButton hello = button("Say hello");
        Gui.onEdt(() -> { hello.doClick(); return null; });
        assertFalse(panel.isVisible());
        assertFalse(addonsButton.isSelected());
        Gui.waitFor(() -> "1".equals(System.getProperty("Hello.ran")), 3000);
    }

    @Test
    void addonClassNameComesFromJarName() throws Exception {
        List<String> texts = Gui.find(panel, JButton.class).stream().map(JButton::getText).collect(Collectors.toList());
        // Broken.jar is looked up as Broken.Broken and, not found, shows that name; notes.txt is no add-on
        assertEquals(List.of("Broken.Broken", "Say hello"), texts);
    }

    private static JButton button(String text) {
        return Gui.find(panel, JButton.class).stream().filter(b -> text.equals(b.getText())).findFirst().orElseThrow();
    }

    /** Compiles class name.name (getDescription gives description; main records its args) into a jar. */
    private static void jar(Path jar, String name, String description) throws Exception {
        Path src = Files.createTempDirectory("addon-src");
        Path source = src.resolve(name + ".java");
        Files.writeString(source, "package " + name + "; public class " + name + " {"
                + " public static String getDescription() { return \"" + description + "\"; }"
                + " public static void main(String[] args) { System.setProperty(\"" + name + ".ran\", String.valueOf(args.length)); } }");
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", src.toString(), source.toString()));
        try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(jar))) {
            out.putNextEntry(new JarEntry(name + "/" + name + ".class"));
            Files.copy(src.resolve(name).resolve(name + ".class"), (OutputStream) out);
            out.closeEntry();
        }
    }
}
