/*
 * Shows a debug-log dialog that routes bytes written to a piped output stream into a scrolling
 * text area. initialize creates and connects the pipe pair, hands the write end to
 * pcrlib.Utils.setDebugPipe and starts a reader thread. That thread assembles lines and appends
 * them to the text box until the read end becomes null. The two TRACE toggles set the client and
 * server debug levels. Closing the dialog resets both levels to 0, closes the pipes and clears the
 * static references, which stops the reader loop. COPY puts the log text on the clipboard through
 * AWT when the app type is "LOCAL" and through the JNLP clipboard service otherwise.
 */
package dratano;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

import javax.jnlp.ClipboardService;
import javax.jnlp.ServiceManager;
import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;

public class DebugBox extends javax.swing.JDialog {
    
    /** Creates new form DebugBox */
    public DebugBox(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        initialize();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        closeButton = new javax.swing.JButton();
        jScrollPane3 = new javax.swing.JScrollPane();
        textBox = new javax.swing.JTextArea();
        clearButton = new javax.swing.JButton();
        fromClientLabel = new javax.swing.JLabel();
        fromServerLabel = new javax.swing.JLabel();
        fromClientLevel1Button = new javax.swing.JToggleButton();
        fromServerLevel1Button = new javax.swing.JToggleButton();
        copyButton = new javax.swing.JButton();

        // Disposing, whether from the window frame or from the CLOSE button, fires windowClosed,
        // so formWindowClosed does its cleanup on either path.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Debug");
        setBackground(new java.awt.Color(204, 204, 204));
        setMinimumSize(new java.awt.Dimension(604, 390));
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosed(java.awt.event.WindowEvent evt) {
                formWindowClosed(evt);
            }
        });

        closeButton.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        closeButton.setText("CLOSE");
        // Negative left and right insets shrink the button's horizontal padding so the caption
        // fits the narrow fixed widths (50 or 60 pixels) the layout assigns.
        closeButton.setMargin(new java.awt.Insets(0, -10, 0, -10));
        closeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                closeButtonActionPerformed(evt);
            }
        });

        textBox.setBackground(new java.awt.Color(255, 255, 204));
        textBox.setColumns(18);
        textBox.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        textBox.setRows(5);
        jScrollPane3.setViewportView(textBox);
        // This replaces the named font set a few lines above, and initialize later replaces it
        // again with a 10-point version.
        textBox.setFont(pcrlib.Utils.getFont());

        clearButton.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        clearButton.setText("CLEAR");
        clearButton.setMargin(new java.awt.Insets(0, -10, 0, -10));
        clearButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                clearButtonActionPerformed(evt);
            }
        });

        fromClientLabel.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        fromClientLabel.setText(" CLIENT:");

        fromServerLabel.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        fromServerLabel.setText(" SERVER:");

        fromClientLevel1Button.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        fromClientLevel1Button.setText("TRACE");
        fromClientLevel1Button.setMargin(new java.awt.Insets(0, -10, 0, -10));
        fromClientLevel1Button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fromClientLevel1ButtonActionPerformed(evt);
            }
        });

        fromServerLevel1Button.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        fromServerLevel1Button.setText("TRACE");
        fromServerLevel1Button.setMargin(new java.awt.Insets(0, -10, 0, -10));
        fromServerLevel1Button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fromServerLevel1ButtonActionPerformed(evt);
            }
        });

        copyButton.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        copyButton.setText("COPY");
        copyButton.setMargin(new java.awt.Insets(0, -10, 0, -10));
        copyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                copyButtonActionPerformed(evt);
            }
        });

        // Horizontally there is a top row of label and toggle pairs separated by a fixed 163-pixel
        // gap, then the scroll pane, at least 592 wide and free to grow. Below it sits a trailing
        // row with COPY on the left and CLEAR and CLOSE on the right, kept apart by a stretchable
        // gap of at least 426.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(fromClientLabel, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(fromClientLevel1Button, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                        .addGap(163, 163, 163)
                        .addComponent(fromServerLabel, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(fromServerLevel1Button, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jScrollPane3, GroupLayout.DEFAULT_SIZE, 592, Short.MAX_VALUE)
                            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                .addComponent(copyButton, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 426, Short.MAX_VALUE)
                                .addComponent(clearButton, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(closeButton, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)))
                        .addContainerGap()))));
        // Vertically the toggle row is 25 pixels tall, the text area a fixed 293 and the button
        // row 25, with at least 22 pixels of space below that row.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(fromClientLabel)
                    .addComponent(fromServerLabel)
                    .addComponent(fromClientLevel1Button, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .addComponent(fromServerLevel1Button, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane3, GroupLayout.PREFERRED_SIZE, 293, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(closeButton, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .addComponent(copyButton, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .addComponent(clearButton, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(22, Short.MAX_VALUE)));

        clearButton.setFont(pcrlib.Utils.getFont());

        fromClientLabel.setFont(pcrlib.Utils.getFont());

        fromServerLabel.setFont(pcrlib.Utils.getFont());

        pack();
    }

    /**
     * dispose() leads to windowClosed, so the debug levels are reset and the pipes closed here as
     * well.
     */
    private void closeButtonActionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
    }
    private void clearButtonActionPerformed(java.awt.event.ActionEvent evt) {
        textBox.setText("");
    }
    /**
     * A selected toggle maps to level 1 and a deselected one to level 0; no other level is ever
     * set from this dialog.
     */
    private void fromClientLevel1ButtonActionPerformed(java.awt.event.ActionEvent evt) {
        int debuglevel;
        
        if (fromClientLevel1Button.isSelected()) {
            debuglevel = 1;
        } else {
            debuglevel = 0;
        }
        
        pcrlib.Utils.setClientDebugLevel(debuglevel);
    }
    private void fromServerLevel1ButtonActionPerformed(java.awt.event.ActionEvent evt) {
        int debuglevel;
        
        if (fromServerLevel1Button.isSelected()) {
            debuglevel = 1;
        } else {
            debuglevel = 0;
        }
        
        pcrlib.Utils.setServerDebugLevel(debuglevel);
    }
    /**
     * Both debug levels go back to 0 when the window closes, so tracing does not continue after
     * the log view is gone.
     */
    private void formWindowClosed(java.awt.event.WindowEvent evt) {
        pcrlib.Utils.setClientDebugLevel(0);
        pcrlib.Utils.setServerDebugLevel(0);
        
        // Any IOException from closing is ignored, because the references are cleared below
        // regardless.
        try {
            outPipe.close();
            inPipe.close();
        } catch (IOException ex) {}
        
        // Nulling inPipe ends the reader thread: its blocked read fails on the closed pipe, the
        // exception is swallowed, and the loop test then sees null and exits.
        outPipe = null;
        inPipe = null;
    }
    private void copyButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // A "LOCAL" app type uses the AWT system clipboard directly. Any other value goes through
        // the JNLP ClipboardService.
        if (pcrlib.Server.Servlet.getAppType().equals("LOCAL")) {
            Clipboard clipboard = this.getToolkit().getSystemClipboard();
            StringSelection contents = new java.awt.datatransfer.StringSelection(textBox.getText());
            clipboard.setContents(contents, null);
        } else {
            try {
                // The lookup throws if the service is not available. Catching Throwable also
                // covers errors raised when JNLP classes cannot be loaded, and in every such case
                // the copy is skipped and only a debug message is logged.
                ClipboardService cs = (ClipboardService)ServiceManager.lookup("javax.jnlp.ClipboardService");
                StringSelection contents = new java.awt.datatransfer.StringSelection(textBox.getText());
                cs.setContents(contents);
            } catch (Throwable ex) {
                pcrlib.Utils.debug("Client: *** ERROR in copyButtonActionPerformed(): "+ex.toString());
            }
        }
    }

    private javax.swing.JButton clearButton;
    private javax.swing.JButton closeButton;
    private javax.swing.JButton copyButton;
    private javax.swing.JLabel fromClientLabel;
    private javax.swing.JToggleButton fromClientLevel1Button;
    private javax.swing.JLabel fromServerLabel;
    private javax.swing.JToggleButton fromServerLevel1Button;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JTextArea textBox;
    /**
     * The pipe pair is static, so every DebugBox instance shares one pair. Each call to initialize
     * overwrites it with a new connected pair.
     */
    private static PipedOutputStream outPipe = null;
    private static PipedInputStream inPipe = null;
    /**
     * Every widget gets the pcrlib.Utils font derived at 10 points. This runs after
     * initComponents, so these fonts are the ones that remain.
     */
    private void initialize () {
        fromClientLabel.setFont(pcrlib.Utils.getFont().deriveFont((float)10));
        fromClientLevel1Button.setFont(pcrlib.Utils.getFont().deriveFont((float)10));
        textBox.setFont(pcrlib.Utils.getFont().deriveFont((float)10));
        fromServerLabel.setFont(pcrlib.Utils.getFont().deriveFont((float)10));
        fromServerLevel1Button.setFont(pcrlib.Utils.getFont().deriveFont((float)10));
        copyButton.setFont(pcrlib.Utils.getFont().deriveFont((float)10));
        clearButton.setFont(pcrlib.Utils.getFont().deriveFont((float)10));
        closeButton.setFont(pcrlib.Utils.getFont().deriveFont((float)10));
        
        // Initialize pipe to receive debugging events and set up thread to display them in the text box.
        
        outPipe = new PipedOutputStream();
        // Connecting the write end to the read end makes bytes written to outPipe readable from
        // inPipe. These are new, unconnected objects, so connect has no prior connection to
        // reject.
        inPipe = new PipedInputStream();
        
        try {
            outPipe.connect(inPipe);
        } catch (IOException ex) {}

        // Once this call has made outPipe available to the debug code, any bytes written to it end
        // up in textBox through the reader thread.
        pcrlib.Utils.setDebugPipe(outPipe);

        // Reading runs on its own thread because PipedInputStream.read blocks until data arrives,
        // and blocking the dialog's event thread would freeze its UI.
        new readData().start();
    }
    
    /**
     * Reader thread that accumulates single bytes into a pending line and appends the whole line
     * to textBox once a newline byte arrives.
     */
    private class readData extends Thread {
        @Override
                public void run() {
            String s = "";
            int n;
            
            // The loop ends only once formWindowClosed has set inPipe to null. A read that fails
            // is ignored and the loop retries.
            while (inPipe != null) {
                try {
                    // Each byte is cast straight to a char, so only single-byte characters come
                    // through as written.
                    n = inPipe.read();
                    
                    s = s + (char)n;
                    
                    // When byte 10 arrives the line is flushed, including its newline. For
                    // example, bytes 'o', 'k', 10 build s = "ok\n", which is appended to the box,
                    // and s then restarts empty.
                    if (n == 10) {
                        textBox.setText(textBox.getText()+s);
                        s = "";
                        // Moving the caret to the end of the text keeps the newest line scrolled
                        // into view.
                        textBox.setCaretPosition(textBox.getText().length());
                    }
                } catch (IOException ex) {}
            }
        }
    }
}
