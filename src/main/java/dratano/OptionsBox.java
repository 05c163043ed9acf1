/*
 * Presents a modal options dialog with four tabs (audio capture, tuning steps, memory import and
 * export, and display colors). Its controls are filled from the Server.Audio and Client settings
 * when the dialog is built, and the settings are written back only through setValues when Apply or
 * Accept is pressed. The selected index of the format combo drives every memory path: the default
 * file name, the SaveMemories thread that writes through a pipe read by Client.Files.fileSave, and
 * loadMemories, which parses a stream from Client.Files.fileLoad. Import writes straight into
 * Client.Memories, whether or not Apply, Accept or Cancel follows.
 */
package dratano;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.text.DecimalFormat;

import javax.swing.DefaultListModel;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;

import pcrlib.Client;
import pcrlib.Server;
import pcrlib.Utils;

/**
 * All editable state lives in the Swing controls and in listModel until setValues copies it out.
 * Memory import and export are the exception, because they talk to Client.Memories directly.
 */
public class OptionsBox extends javax.swing.JDialog {

    /** Creates new form OptionsBox */
    public OptionsBox(java.awt.Frame parent, boolean modal) {
        
        // initComponents must run before initialize, because initialize restyles the components
        // and loads values into them, and every one of them is null until initComponents has
        // created it.
        super(parent, modal);

        initComponents();   // Creo los componentes de la ventana
        initialize();       // Inicializo los valores de la ventana
        
    }

    //
    // COMPONENTES PROPIOS DE LA VENTANA
    //

    private void initComponents() {

        // Creates every component first. The rest of the method places each one at fixed pixel
        // bounds in one of four panels and routes each listener to a private handler further down.
        acceptButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();
        defaultButton = new javax.swing.JButton();
        applyButton = new javax.swing.JButton();
        tabbedPane = new javax.swing.JTabbedPane();
        jPanel1 = new javax.swing.JPanel();
        samplingLabel = new javax.swing.JLabel();
        sampling8BitsField = new javax.swing.JRadioButton();
        sampleRateLabel = new javax.swing.JLabel();
        sampling16BitsField = new javax.swing.JRadioButton();
        sampleRateField = new javax.swing.JFormattedTextField();
        compressionCheck = new javax.swing.JCheckBox();
        compressionRateLabel = new javax.swing.JLabel();
        compressionBitsSlider = new javax.swing.JSlider();
        jPanel2 = new javax.swing.JPanel();
        HzLabel = new javax.swing.JLabel();
        stepField = new javax.swing.JFormattedTextField();
        jScrollPane1 = new javax.swing.JScrollPane();
        stepList = new javax.swing.JList();
        addStepButton = new javax.swing.JButton();
        deleteStepButton = new javax.swing.JButton();
        jPanel3 = new javax.swing.JPanel();
        formatCombo = new javax.swing.JComboBox();
        formatLabel = new javax.swing.JLabel();
        bankLabel = new javax.swing.JLabel();
        importButton = new javax.swing.JButton();
        exportButton = new javax.swing.JButton();
        messageLabel = new javax.swing.JLabel();
        bankField = new javax.swing.JSpinner();
        bankMessageLabel = new javax.swing.JLabel();
        jPanel4 = new javax.swing.JPanel();
        label1 = new javax.swing.JLabel();
        label2 = new javax.swing.JLabel();
        label3 = new javax.swing.JLabel();
        label4 = new javax.swing.JLabel();
        label5 = new javax.swing.JLabel();
        label6 = new javax.swing.JLabel();
        label7 = new javax.swing.JLabel();
        label8 = new javax.swing.JLabel();
        color1 = new javax.swing.JLabel();
        color2 = new javax.swing.JLabel();
        color3 = new javax.swing.JLabel();
        color4 = new javax.swing.JLabel();
        color5 = new javax.swing.JLabel();
        color6 = new javax.swing.JLabel();
        color7 = new javax.swing.JLabel();
        color8 = new javax.swing.JLabel();

        // The window's close box disposes the dialog, while the CANCEL and ACCEPT buttons only
        // hide it with setVisible(false).
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Options");
        setModal(true);
        setResizable(false);

        // These explicit fonts do not last: the end of this method applies Utils.getFont() to the
        // four buttons, and initialize then applies sized derivations to them, so the last call
        // wins.
        acceptButton.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        acceptButton.setText("ACCEPT");
        acceptButton.setAlignmentY(0.0F);
        acceptButton.setAutoscrolls(true);
        acceptButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acceptButtonActionPerformed(evt);
            }
        });

        cancelButton.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        cancelButton.setText("CANCEL");
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        defaultButton.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        defaultButton.setText("DEFAULT");
        defaultButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                defaultButtonActionPerformed(evt);
            }
        });

        applyButton.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        applyButton.setText("APPLY");
        applyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                applyButtonActionPerformed(evt);
            }
        });

        tabbedPane.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        tabbedPane.setTabPlacement(javax.swing.SwingConstants.LEFT);
        tabbedPane.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 12));

        // The panel has no layout manager, so each child needs an explicit setBounds after add.
        // Without it, the child keeps a zero size and never appears.
        jPanel1.setLayout(null);

        samplingLabel.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        samplingLabel.setText("SAMPLING:");
        jPanel1.add(samplingLabel);
        samplingLabel.setBounds(10, 40, 60, 25);
        samplingLabel.setFont(Utils.getFont());

        sampling8BitsField.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        sampling8BitsField.setText("8 BITS");
        // The two sampling radio buttons belong to no ButtonGroup; each handler clears the other
        // button to keep the choice exclusive.
        sampling8BitsField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                sampling8BitsFieldActionPerformed(evt);
            }
        });
        jPanel1.add(sampling8BitsField);
        sampling8BitsField.setBounds(130, 40, 70, 25);
        sampling8BitsField.setFont(Utils.getFont());

        sampleRateLabel.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        sampleRateLabel.setText("SAMPLE RATE:");
        jPanel1.add(sampleRateLabel);
        sampleRateLabel.setBounds(10, 10, 80, 25);
        sampleRateLabel.setFont(Utils.getFont());

        sampling16BitsField.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        sampling16BitsField.setText("16 BITS");
        sampling16BitsField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                sampling16BitsFieldActionPerformed(evt);
            }
        });
        jPanel1.add(sampling16BitsField);
        sampling16BitsField.setBounds(130, 60, 70, 25);
        sampling16BitsField.setFont(Utils.getFont());

        sampleRateField.setBackground(new java.awt.Color(255, 255, 204));
        sampleRateField.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        sampleRateField.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        jPanel1.add(sampleRateField);
        sampleRateField.setBounds(130, 10, 75, 25);

        compressionCheck.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        compressionCheck.setText("COMPRESS AUDIO");
        jPanel1.add(compressionCheck);
        compressionCheck.setBounds(10, 120, 190, 25);

        compressionRateLabel.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        compressionRateLabel.setText("COMPRESSION RATE:");
        jPanel1.add(compressionRateLabel);
        compressionRateLabel.setBounds(10, 150, 140, 25);

        // Starts the range at 4 to 16 with integer snapping. The maximum is later lowered to 8 or
        // raised to 16 so that it matches the selected sample width.
        compressionBitsSlider.setMaximum(16);
        compressionBitsSlider.setMinimum(4);
        compressionBitsSlider.setMinorTickSpacing(1);
        compressionBitsSlider.setPaintTicks(true);
        compressionBitsSlider.setSnapToTicks(true);
        compressionBitsSlider.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                compressionBitsSliderStateChanged(evt);
            }
        });
        jPanel1.add(compressionBitsSlider);
        compressionBitsSlider.setBounds(10, 180, 200, 30);

        // Tab indices follow the order of these addTab calls: Audio 0, Steps 1, Memories 2, Colors
        // 3. defaults() switches on these numbers, so reordering the tabs changes which controls
        // DEFAULT resets.
        tabbedPane.addTab("Audio", jPanel1);

        jPanel2.setLayout(null);

        HzLabel.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        HzLabel.setText("Hz");
        jPanel2.add(HzLabel);
        HzLabel.setBounds(110, 10, 20, 25);
        HzLabel.setFont(Utils.getFont());

        stepField.setBackground(new java.awt.Color(255, 255, 204));
        stepField.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        stepField.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        // Listens for typed characters so that Enter can move focus away from the step field.
        stepField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                stepFieldKeyTyped(evt);
            }
        });
        jPanel2.add(stepField);
        stepField.setBounds(10, 10, 100, 25);
        stepField.setFont(Utils.getFont());

        jScrollPane1.setFont(new java.awt.Font("sansserif", 0, 10));

        stepList.setBackground(new java.awt.Color(255, 255, 204));
        stepList.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        stepList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        stepList.setValueIsAdjusting(true);
        // Selecting a list entry copies its value into stepField, where ADD or an edit can reuse
        // it.
        stepList.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                stepListValueChanged(evt);
            }
        });
        jScrollPane1.setViewportView(stepList);
        stepList.setFont(Utils.getFont());

        jPanel2.add(jScrollPane1);
        jScrollPane1.setBounds(10, 40, 100, 180);

        addStepButton.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        addStepButton.setText("ADD");
        addStepButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addStepButtonActionPerformed(evt);
            }
        });
        jPanel2.add(addStepButton);
        addStepButton.setBounds(110, 40, 70, 25);
        addStepButton.setFont(Utils.getFont());

        deleteStepButton.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        deleteStepButton.setText("DELETE");
        deleteStepButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                deleteStepButtonActionPerformed(evt);
            }
        });
        jPanel2.add(deleteStepButton);
        deleteStepButton.setBounds(110, 70, 70, 25);
        deleteStepButton.setFont(Utils.getFont());

        tabbedPane.addTab("Steps", jPanel2);

        jPanel3.setLayout(null);

        formatCombo.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 12));
        // The item order fixes format indices 0 to 3, and five methods switch on them:
        // exportButtonActionPerformed, importButtonActionPerformed, SaveMemories.run, loadMemories
        // and refreshBankField. Inserting or moving an item shifts every one of those branches.
        formatCombo.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "PCR AnyWhere", "MCH (PCR1000 format)", "MCH (PCR1500/2500 format)", "CSV" }));
        formatCombo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                formatComboActionPerformed(evt);
            }
        });
        jPanel3.add(formatCombo);
        formatCombo.setBounds(50, 10, 190, 25);

        formatLabel.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        formatLabel.setText("FORMAT:");
        jPanel3.add(formatLabel);
        formatLabel.setBounds(5, 10, 50, 25);

        bankLabel.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        bankLabel.setText("BANK:");
        jPanel3.add(bankLabel);
        bankLabel.setBounds(5, 50, 31, 25);

        importButton.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        importButton.setText("IMPORT");
        importButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                importButtonActionPerformed(evt);
            }
        });
        jPanel3.add(importButton);
        importButton.setBounds(5, 120, 80, 25);

        exportButton.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        exportButton.setText("EXPORT");
        exportButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                exportButtonActionPerformed(evt);
            }
        });
        jPanel3.add(exportButton);
        exportButton.setBounds(5, 90, 80, 25);

        messageLabel.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 12));
        jPanel3.add(messageLabel);
        messageLabel.setBounds(10, 180, 210, 25);
        // The spinner gets no model here; initialize installs a 0 to 99 number model before the
        // dialog is used.
        jPanel3.add(bankField);
        bankField.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        bankField.setBounds(50, 50, 50, 25);
        bankField.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                bankFieldStateChanged(evt);
            }
        });

        bankMessageLabel.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 12));
        jPanel3.add(bankMessageLabel);
        bankMessageLabel.setBounds(120, 50, 110, 25);

        tabbedPane.addTab("Memories", jPanel3);

        jPanel4.setBorder(null);
        jPanel4.setLayout(null);

        label1.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 12));
        label1.setText("Main Panel: Text");
        jPanel4.add(label1);
        label1.setBounds(5, 10, 160, 25);

        label2.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 12));
        label2.setText("Secondary Panel: Text");
        jPanel4.add(label2);
        label2.setBounds(5, 35, 160, 25);

        label3.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 12));
        label3.setText("Bandscope Panel: Graph");
        jPanel4.add(label3);
        label3.setBounds(5, 60, 160, 25);

        label4.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 12));
        label4.setText("Bandscope Panel: Text");
        jPanel4.add(label4);
        label4.setBounds(5, 85, 160, 25);

        label5.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 12));
        label5.setText("AF Signal Panel: Graph");
        jPanel4.add(label5);
        label5.setBounds(5, 110, 160, 25);

        label6.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 12));
        label6.setText("AF Signal Panel: Text");
        jPanel4.add(label6);
        label6.setBounds(5, 135, 160, 25);

        label7.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 12));
        label7.setText("Spectrogram Panel: Graph");
        jPanel4.add(label7);
        label7.setBounds(5, 160, 160, 25);

        label8.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 12));
        label8.setText("Spectrogram Panel: Text");
        jPanel4.add(label8);
        label8.setBounds(5, 185, 160, 25);

        // Each swatch is an opaque label whose background is the color being edited. setValues
        // later reads color1 to color8 in the same top-to-bottom order as label1 to label8.
        color1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        color1.setOpaque(true);
        color1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                color1MouseClicked(evt);
            }
        });
        jPanel4.add(color1);
        color1.setBounds(200, 12, 20, 20);

        color2.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        color2.setOpaque(true);
        color2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                color2MouseClicked(evt);
            }
        });
        jPanel4.add(color2);
        color2.setBounds(200, 37, 20, 20);

        color3.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        color3.setOpaque(true);
        color3.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                color3MouseClicked(evt);
            }
        });
        jPanel4.add(color3);
        color3.setBounds(200, 62, 20, 20);

        color4.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        color4.setOpaque(true);
        color4.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                color4MouseClicked(evt);
            }
        });
        jPanel4.add(color4);
        color4.setBounds(200, 87, 20, 20);

        color5.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        color5.setOpaque(true);
        color5.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                color5MouseClicked(evt);
            }
        });
        jPanel4.add(color5);
        color5.setBounds(200, 112, 20, 20);

        color6.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        color6.setOpaque(true);
        color6.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                color6MouseClicked(evt);
            }
        });
        jPanel4.add(color6);
        color6.setBounds(200, 137, 20, 20);

        color7.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        color7.setOpaque(true);
        color7.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                color7MouseClicked(evt);
            }
        });
        jPanel4.add(color7);
        color7.setBounds(200, 162, 20, 20);

        color8.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        color8.setOpaque(true);
        color8.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                color8MouseClicked(evt);
            }
        });
        jPanel4.add(color8);
        color8.setBounds(200, 187, 20, 20);

        tabbedPane.addTab("Colors", jPanel4);

        // Stacks the tabbed pane, at a fixed height of 230, above a single row of four 80-pixel
        // buttons: ACCEPT, then APPLY after a related gap, then CANCEL and DEFAULT with no gaps
        // between them.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(tabbedPane)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(acceptButton, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(applyButton, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(cancelButton, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(defaultButton, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addComponent(tabbedPane, javax.swing.GroupLayout.PREFERRED_SIZE, 230, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(5, 5, 5)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(applyButton, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(acceptButton, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(cancelButton, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(defaultButton, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Replaces the explicit button fonts set earlier with the application font; initialize
        // overrides these once more with 10-point derivations.
        acceptButton.setFont(Utils.getFont());
        cancelButton.setFont(Utils.getFont());
        defaultButton.setFont(Utils.getFont());
        applyButton.setFont(Utils.getFont());

        // Sizes the dialog from the layout's preferred sizes; the dialog was made non-resizable
        // above, so this size stays fixed.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cancelButtonActionPerformed

        // Hides the dialog without calling setValues, so audio, step and color edits are not
        // committed. Memories already imported through the Memories tab stay changed, because
        // loadMemories wrote them directly.
        setVisible(false);
        
    }//GEN-LAST:event_cancelButtonActionPerformed

    private void defaultButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_defaultButtonActionPerformed

        // Resets only the controls of the tab that is currently visible; nothing reaches the
        // settings until APPLY or ACCEPT.
        defaults();
        
    }//GEN-LAST:event_defaultButtonActionPerformed

    private void applyButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_applyButtonActionPerformed

        // Commits every tab's values and keeps the dialog open.
        setValues();
        
    }//GEN-LAST:event_applyButtonActionPerformed

    private void acceptButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_acceptButtonActionPerformed

        // Commits first and then hides the dialog, so the settings are in place when the caller
        // regains control.
        setValues();
        setVisible(false);
        
    }//GEN-LAST:event_acceptButtonActionPerformed

    private void stepFieldKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_stepFieldKeyTyped

        // VK_ENTER has the same value as the newline character that keyTyped reports for Enter.
        // Moving focus away lets the formatted field commit or revert the typed text under its
        // focus-lost policy.
        if (evt.getKeyChar() == KeyEvent.VK_ENTER) stepField.transferFocus();
        
    }//GEN-LAST:event_stepFieldKeyTyped

    private void stepListValueChanged(javax.swing.event.ListSelectionEvent evt) {//GEN-FIRST:event_stepListValueChanged

        // Returns -1 when nothing is selected, for example after the last entry was deleted, in
        // which case the field keeps its current value.
        int n = stepList.getMinSelectionIndex();
        if (n > -1) stepField.setValue(listModel.getElementAt(n));
        
    }//GEN-LAST:event_stepListValueChanged

    private void addStepButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_addStepButtonActionPerformed

        // Unboxes the field's value as a Long; initialize seeds the field with a Long so that
        // parsed edits keep that type.
        long newstep = (Long)stepField.getValue();
        
        // Zero and negative steps are ignored, so the list only grows with positive values.
        if (newstep > 0) {

            Boolean inserted = false;
            
            // Keeps the list sorted ascending without duplicates by inserting before the first
            // larger entry and stopping on an equal one. Example: with [10, 20, 50], adding 25
            // stops at index 2 (50 > 25) and gives [10, 20, 25, 50]; adding 20 stops at index 1
            // and changes nothing.
            for (int i = 0; i < listModel.getSize(); i++) {
                if (((Long)listModel.getElementAt(i)).compareTo(newstep) > 0) {
                    listModel.add(i, newstep);
                    inserted = true;
                    break;
                }
                if (((Long)listModel.getElementAt(i)).equals(newstep)) {
                    inserted = true;
                    break;
                }
            }

            // Reached when the new step is larger than every entry or the list is empty. Example:
            // adding 60 to [10, 20, 50] appends it at the end.
            if (!inserted) listModel.addElement(newstep);

        }
        
    }//GEN-LAST:event_addStepButtonActionPerformed

    private void deleteStepButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_deleteStepButtonActionPerformed

        // Removes the selected entry, if there is one, by its position in the model.
        int n = stepList.getMinSelectionIndex();
        if (n > -1) listModel.removeElementAt(n);
        // Puts a single 0 back when the list becomes empty, so setValues never sends an empty
        // array; it sends {0} in that case.
        if (listModel.isEmpty()) listModel.addElement(Long.valueOf(0));
        // Selects whatever entry now occupies the deleted position, so repeated DELETE presses
        // walk down the list. Example: deleting index 2 of three entries leaves two, so 2 < 2
        // fails and nothing is selected.
        if (n < listModel.getSize()) stepList.setSelectedIndex(n);
        
    }//GEN-LAST:event_deleteStepButtonActionPerformed

    private void sampling8BitsFieldActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_sampling8BitsFieldActionPerformed

        // Clears the 16-bit button to mimic a radio group. setValues treats every state in which
        // the 8-bit button is not selected as 16 bits.
        sampling16BitsField.setSelected(false);
        // Lowering the maximum pulls a larger slider value down to it. Example: a slider at 12
        // becomes 8, and the label then reads "BITS: 8".
        compressionBitsSlider.setMaximum(8);
        compressionRateLabel.setText("BITS: "+compressionBitsSlider.getValue());

    }//GEN-LAST:event_sampling8BitsFieldActionPerformed

    private void sampling16BitsFieldActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_sampling16BitsFieldActionPerformed

        sampling8BitsField.setSelected(false);
        // Restores the 16-bit ceiling; the current slider value is kept, because raising the
        // maximum does not move it.
        compressionBitsSlider.setMaximum(16);
        compressionRateLabel.setText("BITS: "+compressionBitsSlider.getValue());

    }//GEN-LAST:event_sampling16BitsFieldActionPerformed

    private void compressionBitsSliderStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_compressionBitsSliderStateChanged

        // Fires for every value change, including the clamp caused by a lower maximum, so the
        // label tracks the slider.
        compressionRateLabel.setText("BITS: "+compressionBitsSlider.getValue());

    }//GEN-LAST:event_compressionBitsSliderStateChanged

    private void color1MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_color1MouseClicked

        // JColorChooser.showDialog returns null when the chooser is cancelled, and the swatch then
        // keeps its old color.
        Color chosen = JColorChooser.showDialog(null,"Choose a color",color1.getBackground());
        if (chosen != null) color1.setBackground(chosen);

    }//GEN-LAST:event_color1MouseClicked

    private void color2MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_color2MouseClicked

        Color chosen = JColorChooser.showDialog(null,"Choose a color",color2.getBackground());
        if (chosen != null) color2.setBackground(chosen);
        
    }//GEN-LAST:event_color2MouseClicked

    private void color3MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_color3MouseClicked

        Color chosen = JColorChooser.showDialog(null,"Choose a color",color3.getBackground());
        if (chosen != null) color3.setBackground(chosen);
        
    }//GEN-LAST:event_color3MouseClicked

    private void color4MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_color4MouseClicked

        Color chosen = JColorChooser.showDialog(null,"Choose a color",color4.getBackground());
        if (chosen != null) color4.setBackground(chosen);
        
    }//GEN-LAST:event_color4MouseClicked

    private void color5MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_color5MouseClicked

        Color chosen = JColorChooser.showDialog(null,"Choose a color",color5.getBackground());
        if (chosen != null) color5.setBackground(chosen);
        
    }//GEN-LAST:event_color5MouseClicked

    private void color6MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_color6MouseClicked

        Color chosen = JColorChooser.showDialog(null,"Choose a color",color6.getBackground());
        if (chosen != null) color6.setBackground(chosen);
        
    }//GEN-LAST:event_color6MouseClicked

    private void color7MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_color7MouseClicked

        Color chosen = JColorChooser.showDialog(null,"Choose a color",color7.getBackground());
        if (chosen != null) color7.setBackground(chosen);
        
    }//GEN-LAST:event_color7MouseClicked

    private void color8MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_color8MouseClicked

        Color chosen = JColorChooser.showDialog(null,"Choose a color",color8.getBackground());
        if (chosen != null) color8.setBackground(chosen);
        
    }//GEN-LAST:event_color8MouseClicked

    private void formatComboActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_formatComboActionPerformed

        // A change of format can switch between a per-bank format and the all-bank formats, so the
        // spinner's enabled state and message are recomputed.
        refreshBankField();
        
    }//GEN-LAST:event_formatComboActionPerformed

    private void bankFieldStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_bankFieldStateChanged

        // Recounts the named memories whenever another bank number is chosen.
        refreshBankMessage();
        
    }//GEN-LAST:event_bankFieldStateChanged

    private void exportButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_exportButtonActionPerformed

        // Clears any earlier "Bad format" message; a successful export leaves the label empty.
        messageLabel.setText("");

        String filename = "";

        // Selecciono el nombre de archivo por default segun el formato
        switch (formatCombo.getSelectedIndex())
        {
            // Suggests a default file name for the chosen format index. With the four-item model,
            // an index outside 0 to 3 leaves the name empty.
            case 0:
                // PCR AnyWhere
                filename = "memories.txt";
                break;
            case 1:
            case 2:
                // IC-PCR1000
                // IC-PCR1500
                filename = "memories.mch";
                break;
            case 3:
                // CSV
                filename = "memories.csv";
                break;
            default:
                break;
        }

        // The pipe joins two threads: SaveMemories writes into pipeOut, while fileSave reads
        // pipeIn on the event thread.
        PipedInputStream pipeIn = new PipedInputStream();
        PipedOutputStream pipeOut = new PipedOutputStream();

        try {
        
            // If the two ends cannot be connected, both are closed and the export ends without any
            // message.
            pipeIn.connect(pipeOut);

        } catch (Throwable ex) {

            try { pipeIn.close(); } catch (Throwable ex2) { }
            try { pipeOut.close(); } catch (Throwable ex2) { }
            return;

        }

        // The writer must run on its own thread. Java's piped streams can deadlock when one thread
        // both writes and reads, for example once the pipe's buffer fills.
        new SaveMemories(pipeOut).start();

        // Reads the pipe until the writer thread closes its end, and hands the data to the
        // file-saving routine under the suggested name.
        Client.Files.fileSave(filename, pipeIn);

        // Closes both ends once fileSave returns; a failure while closing is ignored.
        try { pipeIn.close(); } catch (Throwable ex) { }
        try { pipeOut.close(); } catch (Throwable ex) { }

    }//GEN-LAST:event_exportButtonActionPerformed

    private void importButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_importButtonActionPerformed

        // Clears any earlier message, so the label afterwards shows only the outcome of this
        // import.
        messageLabel.setText("");

        String filename = "";

        // Selecciono el nombre de archivo por default segun el formato
        switch (formatCombo.getSelectedIndex())
        {
            case 0:
                // PCR AnyWhere
                filename = "memories.txt";
                break;
            case 1:
            case 2:
                // IC-PCR1000
                // IC-PCR1500
                filename = "memories.mch";
                break;
            case 3:
                // CSV
                filename = "memories.csv";
                break;
            default:
                break;
        }

        // A null stream skips loading entirely; memories and the message label are left unchanged.
        InputStream is = Client.Files.fileLoad(filename);
        if (is != null)
        {
            // loadMemories parses the stream according to the same combo index that chose the file
            // name. The stream is closed here whether the load succeeded or returned early.
            loadMemories(is);
            try { is.close(); } catch (Throwable ex) { }
        }

    }//GEN-LAST:event_importButtonActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel HzLabel;
    private javax.swing.JButton acceptButton;
    private javax.swing.JButton addStepButton;
    private javax.swing.JButton applyButton;
    /**
     * Bank number for the CSV format only; refreshBankField enables it just for combo index 3.
     */
    private javax.swing.JSpinner bankField;
    private javax.swing.JLabel bankLabel;
    private javax.swing.JLabel bankMessageLabel;
    private javax.swing.JButton cancelButton;
    private javax.swing.JLabel color1;
    private javax.swing.JLabel color2;
    private javax.swing.JLabel color3;
    private javax.swing.JLabel color4;
    private javax.swing.JLabel color5;
    private javax.swing.JLabel color6;
    private javax.swing.JLabel color7;
    private javax.swing.JLabel color8;
    /**
     * Its value is committed through Server.Audio.setCompressionBits, and its maximum follows the
     * chosen sample width.
     */
    private javax.swing.JSlider compressionBitsSlider;
    private javax.swing.JCheckBox compressionCheck;
    private javax.swing.JLabel compressionRateLabel;
    private javax.swing.JButton defaultButton;
    private javax.swing.JButton deleteStepButton;
    private javax.swing.JButton exportButton;
    private javax.swing.JComboBox formatCombo;
    private javax.swing.JLabel formatLabel;
    private javax.swing.JButton importButton;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel label1;
    private javax.swing.JLabel label2;
    private javax.swing.JLabel label3;
    private javax.swing.JLabel label4;
    private javax.swing.JLabel label5;
    private javax.swing.JLabel label6;
    private javax.swing.JLabel label7;
    private javax.swing.JLabel label8;
    private javax.swing.JLabel messageLabel;
    private javax.swing.JFormattedTextField sampleRateField;
    private javax.swing.JLabel sampleRateLabel;
    private javax.swing.JRadioButton sampling16BitsField;
    private javax.swing.JRadioButton sampling8BitsField;
    private javax.swing.JLabel samplingLabel;
    private javax.swing.JFormattedTextField stepField;
    /**
     * Shows the Long entries of listModel through ListRenderer; the model is installed in
     * initialize.
     */
    private javax.swing.JList stepList;
    private javax.swing.JTabbedPane tabbedPane;
    // End of variables declaration//GEN-END:variables

    //
    // VARIABLES PROPIAS DE LA VENTANA
    //

    private DefaultListModel listModel = new DefaultListModel();
    /**
     * listModel, declared just above, holds Long step values in ascending order, and setValues
     * casts each element back to Long. A single renderer instance paints every list cell.
     */
    private ListRenderer listRenderer = new ListRenderer();
    /**
     * Groups digits in threes and always shows at least one digit. Example: 12500 formats as
     * "12,500" where the default locale groups with commas, and 0 formats as "0".
     */
    private final DecimalFormat decimalFormat = new DecimalFormat("#,###,###,##0");

    // Renderiza las celdas de la lista para que se vean diferentes
    private class ListRenderer extends JLabel implements ListCellRenderer {

        /**
         * Reconfigures the same JLabel for each cell and returns it, so every property the label
         * needs, including opacity and colors, is set on each call.
         */
        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            
            setHorizontalAlignment(SwingConstants.RIGHT);
            // DecimalFormat.format(Object) accepts Number values, which the Long elements satisfy.
            // The two trailing spaces keep the right-aligned digits off the cell's edge.
            setText(decimalFormat.format(value)+"  ");
            setFont(Utils.getFont().deriveFont((float)10));
            setOpaque(true);
            // Selected cells get light text on a dark background; all other cells use the same
            // pale fill as the editable fields.
            if (isSelected) {
                setBackground(new Color(57,105,138));
                setForeground(java.awt.Color.white);
            }
            else {
                setBackground(new Color(255,255,204));
                setForeground(java.awt.Color.black);
            }
            return this;

        }

    }

    /**
     * Runs once, after initComponents. It restyles the controls and loads current values from
     * Server.Audio, Client.Step, Client.Colors and Client.Memories into them.
     */
    private void initialize() {

        //
        // INICIALIZO ELEMENTOS PROPIOS DE LA VENTANA
        //

        tabbedPane.setFont(Utils.getFont().deriveFont((float)12));
        // Replaces the fonts set in initComponents with sized derivations of the application font:
        // 10 points for most controls and 12 for the tab titles, color labels, format combo and
        // message label.
        sampleRateLabel.setFont(Utils.getFont().deriveFont((float)10));
        samplingLabel.setFont(Utils.getFont().deriveFont((float)10));
        compressionRateLabel.setFont(Utils.getFont().deriveFont((float)10));
        sampleRateField.setFont(Utils.getFont().deriveFont((float)10));
        sampling8BitsField.setFont(Utils.getFont().deriveFont((float)10));
        sampling16BitsField.setFont(Utils.getFont().deriveFont((float)10));
        compressionCheck.setFont(Utils.getFont().deriveFont((float)10));
        stepField.setFont(Utils.getFont().deriveFont((float)10));
        HzLabel.setFont(Utils.getFont().deriveFont((float)10));
        stepList.setFont(Utils.getFont().deriveFont((float)10));
        addStepButton.setFont(Utils.getFont().deriveFont((float)10));
        deleteStepButton.setFont(Utils.getFont().deriveFont((float)10));
        acceptButton.setFont(Utils.getFont().deriveFont((float)10));
        applyButton.setFont(Utils.getFont().deriveFont((float)10));
        cancelButton.setFont(Utils.getFont().deriveFont((float)10));
        defaultButton.setFont(Utils.getFont().deriveFont((float)10));
        label1.setFont(Utils.getFont().deriveFont((float)12));
        label2.setFont(Utils.getFont().deriveFont((float)12));
        label3.setFont(Utils.getFont().deriveFont((float)12));
        label4.setFont(Utils.getFont().deriveFont((float)12));
        label5.setFont(Utils.getFont().deriveFont((float)12));
        label6.setFont(Utils.getFont().deriveFont((float)12));
        label7.setFont(Utils.getFont().deriveFont((float)12));
        label8.setFont(Utils.getFont().deriveFont((float)12));
        formatLabel.setFont(Utils.getFont().deriveFont((float)10));
        formatCombo.setFont(Utils.getFont().deriveFont((float)12));
        bankLabel.setFont(Utils.getFont().deriveFont((float)10));
        bankField.setFont(Utils.getFont().deriveFont((float)10));
        importButton.setFont(Utils.getFont().deriveFont((float)10));
        exportButton.setFont(Utils.getFont().deriveFont((float)10));
        messageLabel.setFont(Utils.getFont().deriveFont((float)12));

        acceptButton.requestFocus();
        
        // Shows the current audio settings; at most one of the two sampling buttons ends up
        // selected, and only for an 8- or 16-bit value.
        sampleRateField.setValue(Server.Audio.getSampleRate());
        sampling8BitsField.setSelected(Server.Audio.getBits() == 8);
        sampling16BitsField.setSelected(Server.Audio.getBits() == 16);
        compressionCheck.setSelected(Server.Audio.getCompression());
        // The maximum is set before the value, so a stored compression depth above the sample
        // width is clamped. Example: 12 with 8 bits shows as 8.
        compressionBitsSlider.setMaximum(Server.Audio.getBits());
        compressionBitsSlider.setValue(Server.Audio.getCompressionBits());
        compressionRateLabel.setText("BITS: "+compressionBitsSlider.getValue());

        // Seeds the field with a Long, so that the formatter parses later edits back into Long
        // values for the (Long) cast in addStepButtonActionPerformed.
        stepField.setValue(Long.valueOf(0));
        stepList.setModel(listModel);
        stepList.setCellRenderer(listRenderer);
        // Starts from an empty model, so the list holds exactly the steps that Client.Step
        // reports, in the order it reports them.
        listModel.removeAllElements();
        long[] steps = Client.Step.getSteps();
        for (int i = 0; i < steps.length; i++) listModel.addElement(Long.valueOf(steps[i]));

        // Swatches 1 to 8 take the same eight Client.Colors entries, in the same order, that
        // setValues writes back.
        color1.setBackground(Client.Colors.getMainPanel());
        color2.setBackground(Client.Colors.getSecondaryPanel());
        color3.setBackground(Client.Colors.getBandscopePanel());
        color4.setBackground(Client.Colors.getBandscopeDisplay());
        color5.setBackground(Client.Colors.getAFSignalPanel());
        color6.setBackground(Client.Colors.getAFSignalDisplay());
        color7.setBackground(Client.Colors.getSpectrogramPanel());
        color8.setBackground(Client.Colors.getSpectrogramDisplay());

        // The spinner covers banks 0 to 99 in steps of 1 and yields Integer values.
        // SpinnerNumberModel throws IllegalArgumentException if the current bank lies outside that
        // range.
        bankField.setModel(new javax.swing.SpinnerNumberModel(Client.Memories.getCurrentBank(), 0, 99, 1));

        // Brings the spinner's state in line with the combo's initial selection (index 0), which
        // leaves it disabled with an empty message.
        refreshBankField();
        
    }

    /**
     * Enables the bank spinner only when the selected format works on a single bank.
     */
    private void refreshBankField() {

        // Indices 0 to 2 read and write banks by their own numbering inside the file, so the
        // spinner has no effect for them and its message is blanked.
        if (formatCombo.getSelectedIndex() < 3) {
            bankField.setEnabled(false);
            bankMessageLabel.setText("");
        } else {
            bankField.setEnabled(true);
            refreshBankMessage();
        }

    }

    /**
     * Shows how many of the chosen bank's 100 slots hold a memory, so the user can see what a CSV
     * import would clear and what an export would contain.
     */
    private void refreshBankMessage() {

        // The cast holds because the spinner model was built from int arguments and therefore
        // produces Integer values.
        int bank = (Integer)bankField.getValue();

        int nummem = 0;
        // A slot counts as used exactly when its memory name is non-empty, the same test the
        // exporters use to decide whether to write a slot.
        for (int i = 0; i < 100; i++) {
            if (!Client.Memories.getMemName(bank, i).isEmpty()) nummem++;
        }
        // Chooses the singular only for a count of 1. Example: 1 gives "In use: 1 memory", while 0
        // or 5 give "In use: 0 memories" and "In use: 5 memories".
        bankMessageLabel.setText("In use: "+nummem+" memor"+(nummem == 1?"y":"ies"));

    }

    // Thread para salvar memorias en formato PCR AnyWhere/MCH/CSV
    private class SaveMemories extends Thread {

        /**
         * The write end of the pipe created by exportButtonActionPerformed, set once by the
         * constructor.
         */
        OutputStream os = null;

        public SaveMemories(OutputStream os) {

            this.os = os;

        }

        /**
         * Reads the combo index, the bank spinner and Client.Memories at the moment the thread
         * runs, and streams the text for the chosen format into os.
         */
        public void run() {

            try {

                // Uses the same ISO-8859-15 charset that loadMemories reads with, so exported
                // names read back with the same characters.
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "ISO-8859-15"));
                String row;

                // Selecciono el formato del archivo
                switch (formatCombo.getSelectedIndex())
                {
                    // Format 0 writes a header line and a blank line, then for each bank its name
                    // line (if the name is non-empty) and a line for each named memory. The header
                    // line is the one that loadMemories checks on import.
                    case 0:
                        // PCR AnyWhere
                        writer.write("** PCR AnyWhere"); writer.newLine();
                        writer.write(""); writer.newLine();

                        // Walks all 100 banks and, inside each bank, all 100 slots.
                        for (int i = 0; i < 100; i++) {

                            if (!Client.Memories.getBankValue(i).isEmpty()) {

                                // Example: bank 7 named X is written as "BANK07=X"; the import
                                // takes the two digits just before '=' as the bank number.
                                writer.write("BANK"+String.format("%02d", i)+"="+Client.Memories.getBankValue(i)); writer.newLine();

                            }

                            for (int j = 0; j < 100; j++) {

                                if (!Client.Memories.getMemName(i, j).isEmpty()) {

                                    // Writes the raw getMemValues text. loadMemories hands that
                                    // text back to setMemValues unchanged, so this format
                                    // round-trips without reformatting. Example: slot 3 of bank 7
                                    // is written as "MEM03BANK07=...".
                                    writer.write("MEM"+String.format("%02d", j)+"BANK"+String.format("%02d", i)+"="+Client.Memories.getMemValues(i, j)); writer.newLine();

                                }

                            }

                        }
                        break;
                    // Format 1 opens with three header lines, whose prefixes loadMemories checks
                    // in order ("[REV]", "ID=", "APP="), and then a blank line.
                    case 1:
                        // IC-PCR1000
                        writer.write("[REV]"); writer.newLine();
                        writer.write("ID=1.0.0"); writer.newLine();
                        writer.write("APP=IC-PCR100  REVISION 1.0"); writer.newLine();
                        writer.write(""); writer.newLine();

                        for (int i = 0; i < 100; i++) {

                            // Writes a header for every bank, including banks without any named
                            // memory.
                            writer.write("[BANK"+String.format("%02d", i)+"]"); writer.newLine();

                            for (int j = 0; j < 100; j++) {

                                if (!Client.Memories.getMemName(i,j).isEmpty()) {

                                    // The two-digit slot number is followed by '=', which is how
                                    // the importer recognizes a memory row: an '=' at character
                                    // index 2.
                                    row = String.format("%02d", j)+"=";
                                    row += Client.Memories.getMemName(i,j)+",,";
                                    // Converts the stored frequency, a whole number of Hz, to MHz
                                    // with six decimals. Example: 145500000 becomes "145.500000".
                                    // The first replace turns a locale's decimal comma back into a
                                    // dot.
                                    row += String.format("%.6f", Client.Memories.getMemFreq(i,j)/1000000.0).replace(",", ".").replace(" ", ".")+",";
                                    // Writes band, then filter, then ATT, then step as
                                    // descriptions; the importer maps them back through the
                                    // matching getValueFromDesc calls.
                                    row += Client.Band.getDescription(Client.Memories.getMemBand(i,j))+",";
                                    row += Client.Filter.getDescription(Client.Memories.getMemFilter(i,j))+",";
                                    // The conditional expression is evaluated before +=, so
                                    // exactly one of "ON," or "OFF," is appended.
                                    row += Client.Memories.getMemATT(i,j)?"ON,":"OFF,";
                                    row += Client.Step.getDescription(Client.Memories.getMemStep(i, j))+",";
                                    // These three fixed fields bring the row to ten
                                    // comma-separated fields after the "nn=" prefix. That is the
                                    // exact count the format-1 import requires.
                                    row += "OFF,OFF,OFF";

                                    writer.write(row); writer.newLine();

                                }

                            }

                        }
                        break;
                    // Format 2 opens with five header lines, whose prefixes loadMemories checks in
                    // the order they are written here.
                    case 2:
                        // IC-PCR1500
                        writer.write("[Type]"); writer.newLine();
                        writer.write("APP=IC-PCR1500"); writer.newLine();
                        writer.write("APPVER=2.10-000"); writer.newLine();
                        writer.write("DATA=Memory CH"); writer.newLine();
                        writer.write("DATAVER=1.00-00"); writer.newLine();

                        // Writes only banks 00 to 19 in this format; banks 20 to 99 are left out
                        // of the file.
                        for (int i = 0; i < 20; i++) {

                            writer.write("[BANK"+String.format("%02d", i)+"]"); writer.newLine();
                            // Writes a bank name line even when the name is empty; the import
                            // reads it back as an empty name.
                            writer.write("BANKNAME="+Client.Memories.getBankValue(i)); writer.newLine();
                            writer.write("ACTIVECH=00"); writer.newLine();
                            writer.write("CSV"); writer.newLine();
                            // None of these marker and column-header lines has a comma at
                            // character index 2, so the importer skips them.
                            writer.write("CH No,Name,Sub Name,Frequency,Dup,Offset,Mode,Filter,ATT,TS,SEL,SKIP,TONE,TSQL Frequency,DTCS Code,DTCS Polarity,Canceller,Canceller Frequency,Remark"); writer.newLine();

                            for (int j = 0; j < 100; j++) {

                                // Writes a row for each of the 100 slots, named or not, so each
                                // bank section always has 100 rows.
                                if (!Client.Memories.getMemName(i, j).isEmpty()) {

                                    row = String.format("%02d", j)+",";
                                    row += Client.Memories.getMemName(i, j)+",,";
                                    // Adds fixed Dup and Offset values after the frequency; the
                                    // band description therefore lands in the seventh column,
                                    // which the importer reads as parts[5].
                                    row += String.format("%.6f", Client.Memories.getMemFreq(i, j)/1000000.0).replace(",", ".").replace(" ", ".")+",OFF,0.000000,";
                                    row += Client.Band.getDescription(Client.Memories.getMemBand(i, j))+",";
                                    row += Client.Filter.getDescription(Client.Memories.getMemFilter(i, j))+",";
                                    row += Client.Memories.getMemATT(i, j)?"ON,":"OFF,";
                                    row += Client.Step.getDescription(Client.Memories.getMemStep(i, j))+",";
                                    // Fills the remaining tone and canceller columns with fixed
                                    // values and the Remark column with a single space, giving 19
                                    // columns in line with the header.
                                    row += "ON,OFF,OFF,88.5Hz,023,Reverse,OFF,2280Hz, ";

                                    writer.write(row); writer.newLine();

                                } else {

                                    // Empty slots are written as the two-digit number plus 18
                                    // commas, which keeps the row at 19 columns.
                                    writer.write(String.format("%02d", j)+",,,,,,,,,,,,,,,,,,"); writer.newLine();

                                }

                            }

                        }
                        break;
                    // The CSV format covers only the bank chosen in the spinner, and its rows use
                    // the same column layout as format 2.
                    case 3:
                        // CSV
                        int bank = (Integer)bankField.getValue();

                        // The column header is the first line of the file, and the import checks
                        // that it starts with "CH No,".
                        writer.write("CH No,Name,Sub Name,Frequency,Dup,Offset,Mode,Filter,ATT,TS,SEL,SKIP,TONE,TSQL Frequency,DTCS Code,DTCS Polarity,Canceller,Canceller Frequency,Remark"); writer.newLine();

                        for (int i = 0; i < 100; i++) {

                            // Each of the 100 slots of the chosen bank produces one row, with the
                            // same placeholder row as format 2 for unnamed slots.
                            if (!Client.Memories.getMemName(bank, i).isEmpty()) {

                                row = String.format("%02d", i)+",";
                                row += Client.Memories.getMemName(bank, i)+",,";
                                row += String.format("%.6f", Client.Memories.getMemFreq(bank, i)/1000000.0).replace(",", ".").replace(" ", ".")+",OFF,0.000000,";
                                row += Client.Band.getDescription(Client.Memories.getMemBand(bank, i))+",";
                                row += Client.Filter.getDescription(Client.Memories.getMemFilter(bank, i))+",";
                                row += Client.Memories.getMemATT(bank, i)?"ON,":"OFF,";
                                row += Client.Step.getDescription(Client.Memories.getMemStep(bank, i))+",";
                                row += "ON,OFF,OFF,88.5Hz,023,Reverse,OFF,2280Hz, ";

                                writer.write(row); writer.newLine();

                            } else {

                                writer.write(String.format("%02d", i)+",,,,,,,,,,,,,,,,,,"); writer.newLine();

                            }

                        }
                        break;
                    default:
                        break;
                }

                // Closing the writer flushes the buffered text and closes the pipe's write end,
                // which lets fileSave on the other side see the end of the data.
                writer.close();

            } catch (Throwable ex) {

                // Errors are only logged. The file receives whatever was written before the
                // failure, and the dialog shows no message.
                Utils.debug("Client: *** ERROR in OptionsBox.saveMemories(): "+ex.getMessage());

            }
        }

    }

    // Carga memorias desde un InputStream formato PCR AnyWhere/MCH/CSV
    public void loadMemories(InputStream is) {

        // Runs on the caller's thread and writes into Client.Memories at once. Every memory line
        // becomes either the raw value text (format 0) or a "name|Hz|filter|band|step|ATT" string
        // passed to setMemValues.
        try {

            // Decodes with ISO-8859-15, the same charset SaveMemories writes with.
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "ISO-8859-15"));
            String line;
            int bank;
            int mem;
            String[] parts;

            // No branch handles an index outside 0 to 3; such an index reads nothing and changes
            // nothing.
            switch (formatCombo.getSelectedIndex())
            {
                case 0:
                    // PCR AnyWhere
                        
                    // Si no se corresponde con el formato, salgo
                    line = reader.readLine();
                    // Only the first line is checked. The blank second line that export writes
                    // later starts with neither "BANK" nor "MEM", so the loop below passes over
                    // it.
                    if (!line.startsWith("** PCR AnyWhere")) {

                        messageLabel.setText("Bad format");

                        return;

                    }
                        
                    // Borro las memorias actuales
                    for (int i = 0; i < 100; i++) {

                        // Clearing happens only after the header check passes, so a file rejected
                        // at the header leaves every bank and memory untouched.
                        Client.Memories.setBankValue(i, "");
                        for (int j = 0; j < 100; j++) {

                            Client.Memories.clearMemValues(i, j);

                        }

                    }

                    // Cargo las nuevas memorias
                    while ((line = reader.readLine()) != null) {

                        // Example: "BANK07=X" has its '=' at index 6, so characters 4 and 5 ("07")
                        // give bank 7, and the name is everything after the '='.
                        if (line.startsWith("BANK")) {

                            int n = line.indexOf("=");
                            bank = Integer.valueOf(line.substring(n-2,n));
                            Client.Memories.setBankValue(bank, line.substring(n+1));

                        } else if (line.startsWith("MEM")) {

                            // Example: in "MEM03BANK07=..." "BANK" starts at index 5, so "03" is
                            // the slot. The '=' at index 11 makes "07" the bank, and the text
                            // after it is stored as the memory's values.
                            int n = line.indexOf("BANK");
                            mem = Integer.valueOf(line.substring(n-2,n));
                            n = line.indexOf("=");
                            bank = Integer.valueOf(line.substring(n-2,n));
                            Client.Memories.setMemValues(bank, mem, line.substring(n+1));

                        }

                    }
                    break;
                case 1:
                    // IC-PCR1000

                    // Si no se corresponde con el formato, salgo
                    line = reader.readLine();
                    // The three header prefixes are checked line by line, in the order
                    // SaveMemories writes them for format 1; any mismatch stops before anything is
                    // cleared.
                    if (!line.startsWith("[REV]")) {

                        messageLabel.setText("Bad format");

                        return;

                    }

                    line = reader.readLine();
                    if (!line.startsWith("ID=")) {

                        messageLabel.setText("Bad format");

                        return;

                    }

                    line = reader.readLine();
                    if (!line.startsWith("APP=")) {

                        messageLabel.setText("Bad format");

                        return;

                    }

                    // Borro las memorias actuales
                    for (int i = 0; i < 100; i++) {

                        // All 100 bank names and all 10000 memory slots are cleared once the
                        // header passes, so the file replaces every memory rather than merging
                        // with it.
                        Client.Memories.setBankValue(i, "");
                        for (int j = 0; j < 100; j++) {

                            Client.Memories.clearMemValues(i, j);

                        }

                    }

                    // Cargo las memorias
                    bank = -1;
                    // bank stays -1 until the first "[BANK" line, so memory rows that come before
                    // any bank header are ignored.
                    while ((line = reader.readLine()) != null) {

                        if (line.startsWith("[BANK")) {

                            // Example: "[BANK07]" yields "07" from characters 5 and 6, giving bank
                            // 7. Non-numeric text throws a NumberFormatException, which the outer
                            // catch handles.
                            bank = Integer.valueOf(line.substring(5, 7));

                        } else if (line.length() > 2 && line.substring(2, 3).equals("=") && bank != -1) {

                            // A memory row has its '=' at character index 2, so the slot is the
                            // two digits before it and the fields start at index 3.
                            mem = Integer.valueOf(line.substring(0, 2));
                            parts = line.substring(3).split(",");

                            // Rows without exactly ten fields are skipped, and their slot stays
                            // cleared. The export row with its three trailing "OFF" fields meets
                            // this count.
                            if (parts.length == 10) {

                                // Builds the setMemValues string in the order name, Hz, filter,
                                // band, step, ATT. The file keeps band (parts[3]) before filter
                                // (parts[4]), hence the swapped indexes.
                                line = parts[0]+"|";
                                // MHz text is converted to whole Hz, rounded. Example: "145.500000"
                                // gives 145500000.
                                line += String.valueOf(Math.round(1000000.0*Double.valueOf(parts[2])))+"|";
                                line += Client.Filter.getValueFromDesc(parts[4])+"|";
                                line += Client.Band.getValueFromDesc(parts[3])+"|";
                                line += Client.Step.getValueFromDesc(parts[6])+"|";
                                line += parts[5].equals("ON");

                                // Overwrites the slot named in the row. If the same slot appears
                                // twice, the later row wins.
                                Client.Memories.setMemValues(bank, mem, line);

                            }

                        }

                    }
                    break;
                case 2:
                    // IC-PCR1500

                    // Si no se corresponde con el formato, salgo
                    line = reader.readLine();
                    // The five header prefixes are checked in the order SaveMemories writes them
                    // for format 2.
                    if (!line.startsWith("[Type]")) {

                        messageLabel.setText("Bad format");

                        return;

                    }

                    line = reader.readLine();
                    if (!line.startsWith("APP=")) {

                        messageLabel.setText("Bad format");

                        return;

                    }

                    line = reader.readLine();
                    if (!line.startsWith("APPVER=")) {

                        messageLabel.setText("Bad format");

                        return;

                    }

                    line = reader.readLine();
                    if (!line.startsWith("DATA=")) {

                        messageLabel.setText("Bad format");

                        return;

                    }

                    line = reader.readLine();
                    if (!line.startsWith("DATAVER=")) {

                        messageLabel.setText("Bad format");

                        return;

                    }
                    
                    // Borro las memorias actuales
                    for (int i = 0; i < 100; i++) {

                        Client.Memories.setBankValue(i, "");
                        for (int j = 0; j < 100; j++) {

                            Client.Memories.clearMemValues(i, j);

                        }

                    }

                    // Cargo las memorias
                    bank = -1;
                    while ((line = reader.readLine()) != null) {

                        if (line.startsWith("[BANK")) {

                            // Sets the bank that later BANKNAME and memory rows apply to. Example:
                            // "[BANK07]" gives bank 7.
                            bank = Integer.valueOf(line.substring(5, 7));

                        } else if (line.startsWith("BANKNAME=")) {

                            // Stores the text after "BANKNAME=" as the current bank's name; an
                            // empty text leaves the name empty.
                            Client.Memories.setBankValue(bank, line.substring(9));

                        } else if (line.length() > 2 && line.substring(2, 3).equals(",") && bank != -1) {

                            // A memory row here has a comma at character index 2; the fields after
                            // it start at Name.
                            mem = Integer.valueOf(line.substring(0, 2));
                            parts = line.substring(3).split(",");

                            // Placeholder rows such as "05" plus 18 commas split into zero parts,
                            // because split drops trailing empty strings, so they are skipped. A
                            // row needs at least ten fields, reaching the step column, to be
                            // stored.
                            if (parts.length > 9) {

                                line = parts[0]+"|";
                                // The columns are Name, Sub Name, Frequency, Dup, Offset, Mode,
                                // Filter, ATT, TS, so the frequency is parts[2]. Example:
                                // "145.500000" becomes 145500000 Hz after rounding.
                                line += String.valueOf(Math.round(1E6*Double.valueOf(parts[2])))+"|";
                                // Reads the filter from the Filter column (parts[6]) and the band
                                // from the Mode column (parts[5]); these are the positions
                                // SaveMemories writes them to.
                                line += Client.Filter.getValueFromDesc(parts[6])+"|";
                                line += Client.Band.getValueFromDesc(parts[5])+"|";
                                line += Client.Step.getValueFromDesc(parts[8])+"|";
                                // The ATT column (parts[7]) gives true only for the exact text
                                // "ON".
                                line += parts[7].equals("ON");

                                Client.Memories.setMemValues(bank, mem, line);

                            }

                        }

                    }
                    break;
                case 3:
                    // CSV
                        
                    // Si no se corresponde con el formato, salgo
                    line = reader.readLine();
                    // Only the column header's first field is checked before the bank is cleared.
                    if (!line.startsWith("CH No,")) {

                        messageLabel.setText("Bad format");

                        return;

                    }
                        
                    // The target bank comes from the spinner, not from the file, so a CSV exported
                    // from one bank can be loaded into another.
                    bank = (Integer)bankField.getValue();

                    // Borro las memorias a cargar
                    Client.Memories.setBankValue(bank, "");
                    // Clears just the chosen bank's name and its 100 slots; all other banks keep
                    // their memories.
                    for (int j = 0; j < 100; j++) {

                        Client.Memories.clearMemValues(bank, j);

                    }

                    while ((line = reader.readLine()) != null) {

                        // Rows are parsed exactly as in format 2, and the bank for every row is
                        // the one picked in the spinner.
                        if (line.length() > 2 && line.substring(2, 3).equals(",") && bank != -1) {

                            mem = Integer.valueOf(line.substring(0, 2));
                            parts = line.substring(3).split(",");

                            if (parts.length > 9) {

                                line = parts[0]+"|";
                                line += String.valueOf(Math.round(1E6*Double.valueOf(parts[2])))+"|";
                                line += Client.Filter.getValueFromDesc(parts[6])+"|";
                                line += Client.Band.getValueFromDesc(parts[5])+"|";
                                line += Client.Step.getValueFromDesc(parts[8])+"|";
                                line += parts[7].equals("ON");

                                Client.Memories.setMemValues(bank, mem, line);

                            }

                        }

                    }
                    break;
            }

            // The early returns for a bad header skip this close; importButtonActionPerformed
            // still closes the underlying stream itself.
            reader.close();

        } catch (Throwable ex) {

            // Any parse or read error (an empty file too) ends the load here and shows "Bad
            // format". Slots cleared earlier and lines already applied stay as they are.
            Utils.debug("Client: *** ERROR in OptionsBox.loadMemories(): "+ex.getMessage());
            messageLabel.setText("Bad format");

        }

    }

    //
    // FUNCIONES PROPIAS DE LA VENTANA
    //

    private void defaults() {

        // Switches on the visible tab index, as set by the addTab order; the Memories tab (index
        // 2) has no defaults and falls through to default.
        switch (tabbedPane.getSelectedIndex()) {
            case 0:
                // Audio
                sampleRateField.setValue(Integer.valueOf(11025));
                sampling8BitsField.setSelected(false);
                sampling16BitsField.setSelected(true);
                compressionCheck.setSelected(true);
                compressionBitsSlider.setMaximum(16);
                compressionBitsSlider.setValue(8);
                compressionRateLabel.setText("BITS: "+compressionBitsSlider.getValue());
                break;
            case 1:
                // Steps
                listModel.removeAllElements();
                // The default steps are already ascending and free of duplicates, the order that
                // addStepButtonActionPerformed maintains. addElement boxes each long as a Long,
                // which setValues relies on when it casts.
                long[] steps = {1,10,20,50,100,500,1000,2500,5000,6250,8330,9000,10000,12500,15000,20000,25000,30000,50000,100000,125000,150000,200000,500000,1000000,10000000};
                for (int i = 0; i < steps.length; i++) {
                    listModel.addElement(steps[i]);
                }
                break;
            // Resets the eight swatches in the controls only; Client.Colors changes only after
            // APPLY or ACCEPT.
            case 3:
                // Colors
                color1.setBackground(new Color(210,205,248));
                color2.setBackground(new Color(210,205,248));
                color3.setBackground(new Color(255,200,0));
                color4.setBackground(new Color(210,205,248));
                color5.setBackground(new Color(255,200,0));
                color6.setBackground(new Color(210,205,248));
                color7.setBackground(new Color(255,200,0));
                color8.setBackground(new Color(210,205,248));
                break;
            default:
                break;
        }

    }

    /**
     * Commits every tab, whichever one is visible, in the order audio, steps, colors.
     */
    private void setValues() {

        // Audio
        Server.Audio.setSampleRate((Integer)sampleRateField.getValue());
        // Sends 8 only when the 8-bit button is selected; every other state, including both
        // buttons cleared, is sent as 16.
        Server.Audio.setBits(sampling8BitsField.isSelected()?8:16);
        Server.Audio.setCompression(compressionCheck.isSelected());
        Server.Audio.setCompressionBits(compressionBitsSlider.getValue());

        // Steps
        int n = listModel.getSize();
        // Copies the entries in list order, which addStepButtonActionPerformed keeps ascending,
        // and relies on every element being a Long.
        long[] steps = new long[n];
        for (int i = 0; i < n; i++) {
            steps[i] = ((Long)listModel.get(i)).longValue();
        }
        Client.Step.setSteps(steps);

        // Colors
        Client.Colors.setMainPanel(color1.getBackground());
        Client.Colors.setSecondaryPanel(color2.getBackground());
        Client.Colors.setBandscopePanel(color3.getBackground());
        Client.Colors.setBandscopeDisplay(color4.getBackground());
        Client.Colors.setAFSignalPanel(color5.getBackground());
        Client.Colors.setAFSignalDisplay(color6.getBackground());
        Client.Colors.setSpectrogramPanel(color7.getBackground());
        Client.Colors.setSpectrogramDisplay(color8.getBackground());

    }

}
