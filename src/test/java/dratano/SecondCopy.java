package dratano;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import javax.swing.JLabel;

/**
 * A second copy of the program for the listening tests: a second process started as the program
 * starts, on the test run's pcrlib home. It takes one command a line on stdin, does it through the
 * panel like a user, and answers one line on stdout, "> answer".
 */
final class SecondCopy {

    private final Process process;
    private final Writer in;
    private final BufferedReader out;

    private SecondCopy(Process process) {
        this.process = process;
        this.in = new java.io.OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8);
        this.out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
    }

    /** Starts the copy on the home of Gui.start() and waits until its panel shows. */
    static SecondCopy start() throws Exception {
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Dpcrlib.home=" + Gui.home,
                "-cp", System.getProperty("java.class.path"), SecondCopy.class.getName())
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        SecondCopy copy = new SecondCopy(p);
        copy.answer();
        return copy;
    }

    /** Sends a command, gives the answer. */
    String ask(String command) throws IOException {
        in.write(command + "\n");
        in.flush();
        return answer();
    }

    private String answer() throws IOException {
        for (String line; (line = out.readLine()) != null; ) {
            if (line.startsWith("> ")) return line.substring(2);
        }
        throw new IOException("the second copy ended");
    }

    /** Ends the copy as a crash would: no power off, its port file stays. */
    void kill() throws InterruptedException {
        process.destroyForcibly();
        process.waitFor(10, TimeUnit.SECONDS);
    }

    // commands: login <user> <password>, logout, power (press and wait for the new status),
    // status, tune (FM, bandscope and AF signal on, frequency knob one step: "<mode> <frequency>"),
    // listeners (the LISTENERS panel's list, "hidden" without the button), quit
    public static void main(String[] args) throws Exception {
        PrintStream answers = System.out;
        Gui.launch();
        answers.println("> ready");
        BufferedReader commands = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        mycontrols.jcPowerButton power = Gui.field("powerButton");
        for (String line; (line = commands.readLine()) != null; ) {
            String[] w = line.split(" ");
            String answer = "";
            if (w[0].equals("login")) {
                answer = Gui.login(w[1], w[2]);
            } else if (w[0].equals("logout")) {
                Gui.logout();
            } else if (w[0].equals("power")) {
                int status = power.getStatus();
                Gui.click(power);
                Gui.waitFor(() -> power.getStatus() != status, 5000);
                answer = String.valueOf(power.getStatus());
            } else if (w[0].equals("status")) {
                answer = String.valueOf(power.getStatus());
            } else if (w[0].equals("tune")) {
                for (String name : new String[] {"FMButton", "bandScopeButton", "AFSignalButton"}) {
                    mycontrols.jcSmallToggleButton b = Gui.field(name);
                    if (!b.isSelected()) Gui.click(b);
                }
                mycontrols.jcBigKnob knob = Gui.field("frequencyKnob");
                Gui.onEdt(() -> {
                    knob.moveClockWise();
                    return null;
                });
                answer = Gui.onEdt(() -> ((JLabel) Gui.field("bandDisplay")).getText() + " " + ((JLabel) Gui.field("frequencyDisplay")).getText());
            } else if (w[0].equals("listeners")) {
                mycontrols.jcBigToggleButton b = Gui.field("listenersButton");
                if (!b.isVisible()) {
                    answer = "hidden";
                } else {
                    Gui.click(b);
                    answer = Gui.onEdt(() -> ((JLabel) Gui.field("listenersLabel")).getText());
                    Gui.click(b);
                }
            } else if (w[0].equals("quit")) {
                answers.println("> bye");
                System.exit(0);
            }
            answers.println("> " + answer);
        }
        System.exit(0);
    }
}
