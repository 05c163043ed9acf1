package dratano;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import mycontrols.jcBigToggleButton;
import mycontrols.jcSmallKnob;
import mycontrols.jcSmallToggleButton;

import pcrlib.Client;
import pcrlib.Utils;

/**
 * Panel of pop-up editors for step, bank, memory and scan settings. Each editor opens under its
 * toggle button, starts hidden, and closes by deselecting that button and hiding itself on confirm
 * or cancel.
 */
public class DrataNoGUI extends javax.swing.JPanel
{
  private JPanel listenersPanel = null;
  private JPanel bankPanel = null;
  private JPanel memPanel = null;
  private JPanel stepPanel = null;
  private JPanel scanPanel = null;
  private JFormattedTextField stepField = null;
  private JFormattedTextField scanFromFreqField = null;
  private JFormattedTextField scanToFreqField = null;
  private JFormattedTextField scanFromBankField = null;
  private JFormattedTextField scanToBankField = null;
  private JTextField bankDescription = null;
  private JTextField memDescription = null;
  private JLabel listenersLabel = null;
  private JLabel scanTypeLabel = null;
  private JLabel scanFromFreqLabel = null;
  private JLabel scanToFreqLabel = null;
  private JLabel scanFromFreqHzLabel = null;
  private JLabel scanToFreqHzLabel = null;
  private JLabel scanFromBankLabel = null;
  private JLabel scanToBankLabel = null;
  private JRadioButton scanTypeEdge = null;
  private JRadioButton scanTypeLevel = null;
  private JRadioButton scanModeFreq = null;
  private JRadioButton scanModeBank = null;
  private JCheckBox scanWrite = null;

  private static jcSmallKnob stepKnob;
  private static jcBigToggleButton listenersButton;
  /**
   * These fields are static, so every instance shares the same buttons and knob; each create*Panel
   * method reads their bounds and must run after they are assigned.
   */
  private static jcSmallToggleButton stepSetButton, bankSetButton, memSetButton, scanSetButton;
 
  private void createListenersPanel( )
  {
    listenersPanel = new JPanel();
    add( listenersPanel );
    // The popup sits directly under its toggle button. For example, a button at y=20 with height
    // 30 gives a popup at y=50. The static buttons must already be created and positioned before
    // this runs.
    listenersPanel.setBounds(listenersButton.getX(), listenersButton.getY()+listenersButton.getHeight(), listenersButton.getWidth(),  200 );
    listenersPanel.setBorder( BorderFactory.createLineBorder( Color.BLACK ) );
    // getParent() is only non-null after add(), so the z-order call must follow it. Z-order 0
    // paints this popup above the other controls of this panel.
    listenersPanel.getParent().setComponentZOrder(listenersPanel, 0 );
    listenersPanel.setVisible( false );

    listenersLabel = new JLabel();
    listenersPanel.add( listenersLabel );
    listenersLabel.setFont(Utils.getFont().deriveFont(10F));
    listenersLabel.setHorizontalAlignment( JLabel.LEFT );
  }
  
  private void createStepPanel( )
  {
    stepPanel = new JPanel();
    add( stepPanel );
    stepPanel.setBounds(stepSetButton.getX(), stepSetButton.getY()+stepSetButton.getHeight(), 240,  35 );
    stepPanel.setBorder( BorderFactory.createLineBorder( Color.BLACK ) );
    stepPanel.getParent().setComponentZOrder(stepPanel, 0 );
    stepPanel.setVisible( false );

    stepField = new JFormattedTextField( );
    stepPanel.add( stepField );
    stepField.setPreferredSize( new Dimension( 80, 25 ) );
    stepField.setFont(Utils.getFont().deriveFont(12F));
    stepField.setBackground( new java.awt.Color(255, 255, 204));
    stepField.setHorizontalAlignment( JTextField.RIGHT );
    stepField.addKeyListener( new java.awt.event.KeyAdapter()
    {
      public void keyTyped(java.awt.event.KeyEvent evt)
      {
        if ( evt.getKeyChar() == '\n' )
        {
          // Enter parses the raw text, so empty or non-numeric text throws NumberFormatException.
          // Unlike ADD, this path does not check for an existing step and does not update the knob
          // maximum.
          Client.Step.add( Long.valueOf(stepField.getText( )) );
          Refresh.step();
          stepSetButton.setSelected( false );
          stepPanel.setVisible( false );
        }
        else if ( evt.getKeyChar() == '\33' )// ESC (octal 33)
        {
          stepSetButton.setSelected( false );
          stepPanel.setVisible( false );
        }
      }
    });

    JButton addButton = new JButton( );
    stepPanel.add( addButton );
    // The negative horizontal margin removes side padding so the text fits the narrow preferred
    // width.
    addButton.setMargin( new Insets( 0,-10,0,-10 ) );
    addButton.setPreferredSize( new Dimension( 35, 25 ) );
    addButton.setText( "ADD" );
    addButton.setFont(Utils.getFont().deriveFont(10F));
    addButton.addActionListener( new ActionListener( )
    {
      public void actionPerformed( ActionEvent evt )
      {
        // getValue returns the last committed value, which can differ from the text still being
        // edited. The cast requires that value to be a Long or null.
        Long newStep = (Long)(stepField.getValue());
        // The existence check keeps the step list free of duplicates.
        if ( !Client.Step.exists( newStep ) )
          Client.Step.add( newStep );

        // The knob range follows the list length, so 5 steps give a maximum of 5. It is reset
        // after each add or remove.
        stepKnob.setMaxValue( Client.Step.getSteps().length );

        Refresh.step();
        stepSetButton.setSelected( false );
        stepPanel.setVisible( false );
      }
    });

    JButton delButton = new JButton( );
    stepPanel.add( delButton );
    delButton.setMargin( new Insets( 0,-10,0,-10 ) );
    delButton.setPreferredSize( new Dimension( 35, 25 ) );
    delButton.setText( "DEL" );
    delButton.setFont(Utils.getFont().deriveFont(10F));
    delButton.addActionListener( new ActionListener( )
    {
      public void actionPerformed( ActionEvent evt )
      {
        Long delStep = (Long)(stepField.getValue());
        // The knob maximum is recomputed after the removal, the same way ADD does.
        Client.Step.remove( delStep );

        stepKnob.setMaxValue( Client.Step.getSteps().length );

        Refresh.step();
        stepSetButton.setSelected( false );
        stepPanel.setVisible( false );
      }
    });

    JButton cancelButton = new JButton( );
    stepPanel.add( cancelButton );
    cancelButton.setMargin( new Insets( 0,-10,0,-10 ) );
    cancelButton.setPreferredSize( new Dimension( 60, 25 ) );
    cancelButton.setText( "CANCEL" );
    cancelButton.setFont(Utils.getFont().deriveFont(10F));
    cancelButton.addActionListener( new ActionListener( )
    {
      public void actionPerformed( ActionEvent evt )
      {
        stepSetButton.setSelected( false );
        stepPanel.setVisible( false );
      }
    });
  }
  
  private void createBankPanel( )
  {
    bankPanel = new JPanel();
    add( bankPanel );
    bankPanel.setBounds(bankSetButton.getX(), bankSetButton.getY()+bankSetButton.getHeight(), 240,  35 );
    bankPanel.setBorder( BorderFactory.createLineBorder( Color.BLACK ) );
    bankPanel.getParent().setComponentZOrder(bankPanel, 0 );
    bankPanel.setVisible( false );

    bankDescription = new JTextField( );
    bankPanel.add( bankDescription );
    bankDescription.setPreferredSize( new Dimension( 120, 25 ) );
    bankDescription.setFont(Utils.getFont().deriveFont(12F));
    bankDescription.setBackground( new java.awt.Color(255, 255, 204));
    bankDescription.addKeyListener( new java.awt.event.KeyAdapter()
    {
      public void keyTyped(java.awt.event.KeyEvent evt)
      {
        if ( evt.getKeyChar() == '\n' )
        {
          // The description is always stored on the current bank, as is the mem record below.
          Client.Memories.setBankValue( Client.Memories.getCurrentBank(), bankDescription.getText() );
          Refresh.bank();
          bankSetButton.setSelected( false );
          bankPanel.setVisible( false );
        }
        else if ( evt.getKeyChar() == '\33' )// ESC (octal 33)
        {
          bankSetButton.setSelected( false );
          bankPanel.setVisible( false );
        }
      }
    });

    JButton okButton = new JButton( );
    bankPanel.add( okButton );
    okButton.setMargin( new Insets( 0,-10,0,-10 ) );
    okButton.setPreferredSize( new Dimension( 35, 25 ) );
    okButton.setText( "OK" );
    okButton.setFont(Utils.getFont().deriveFont(10F));
    okButton.addActionListener( new ActionListener( )
    {
      public void actionPerformed( ActionEvent evt )
      {
        Client.Memories.setBankValue( Client.Memories.getCurrentBank(), bankDescription.getText() );
        
        Refresh.bank();
        bankSetButton.setSelected( false );
        bankPanel.setVisible( false );
      }
    });

    JButton cancelButton = new JButton( );
    bankPanel.add( cancelButton );
    cancelButton.setMargin( new Insets( 0,-10,0,-10 ) );
    cancelButton.setPreferredSize( new Dimension( 60, 25 ) );
    cancelButton.setText( "CANCEL" );
    cancelButton.setFont(Utils.getFont().deriveFont(10F));
    cancelButton.addActionListener( new ActionListener( )
    {
      public void actionPerformed( ActionEvent evt )
      {
        bankSetButton.setSelected( false );
        bankPanel.setVisible( false );
      }
    });
  }
  
  private void createMemPanel( )
  {
    memPanel = new JPanel();
    add( memPanel );
    memPanel.setBounds(memSetButton.getX(), memSetButton.getY()+memSetButton.getHeight(), 240,  35 );
    memPanel.setBorder( BorderFactory.createLineBorder( Color.BLACK ) );
    memPanel.getParent().setComponentZOrder(memPanel, 0 );
    memPanel.setVisible( false );

    memDescription = new JTextField( );
    memPanel.add( memDescription );
    memDescription.setPreferredSize( new Dimension( 120, 25 ) );
    memDescription.setFont(Utils.getFont().deriveFont(12F));
    memDescription.setBackground( new java.awt.Color(255, 255, 204));
    memDescription.addKeyListener( new java.awt.event.KeyAdapter()
    {
      public void keyTyped(java.awt.event.KeyEvent evt)
      {
        if ( evt.getKeyChar() == '\n' )
        {
          // The memory record is one string of the form
          // description|frequency|filter|band|step|att. A '|' typed into the description adds an
          // extra separator and shifts the later fields. The OK button builds the same string, so
          // keep the two in step.
          Client.Memories.setMemValues( Client.Memories.getCurrentBank(), 
                                        Client.Memories.getCurrentMem(), 
                                        memDescription.getText()+
                                        "|"+String.valueOf(Client.Frequency.get())+
                                        "|"+String.valueOf(Client.Filter.get())+
                                        "|"+String.valueOf(Client.Band.get())+
                                        "|"+String.valueOf(Client.Step.getValue())+
                                        "|"+String.valueOf(Client.ATT.isOn()) );
          Refresh.mem();
          memSetButton.setSelected( false );
          memPanel.setVisible( false );
        }
        else if ( evt.getKeyChar() == '\33' )// ESC (octal 33)
        {
          memSetButton.setSelected( false );
          memPanel.setVisible( false );
        }
      }
    });

    JButton okButton = new JButton( );
    memPanel.add( okButton );
    okButton.setMargin( new Insets( 0,-10,0,-10 ) );
    okButton.setPreferredSize( new Dimension( 35, 25 ) );
    okButton.setText( "OK" );
    okButton.setFont(Utils.getFont().deriveFont(10F));
    okButton.addActionListener( new ActionListener( )
    {
      public void actionPerformed( ActionEvent evt )
      {
        Client.Memories.setMemValues( Client.Memories.getCurrentBank(), 
                                      Client.Memories.getCurrentMem(), 
                                      memDescription.getText()+
                                      "|"+String.valueOf(Client.Frequency.get())+
                                      "|"+String.valueOf(Client.Filter.get())+
                                      "|"+String.valueOf(Client.Band.get())+
                                      "|"+String.valueOf(Client.Step.getValue())+
                                      "|"+String.valueOf(Client.ATT.isOn()) );
        Refresh.mem();
        memSetButton.setSelected( false );
        memPanel.setVisible( false );
      }
    });

    JButton cancelButton = new JButton( );
    memPanel.add( cancelButton );
    cancelButton.setMargin( new Insets( 0,-10,0,-10 ) );
    cancelButton.setPreferredSize( new Dimension( 60, 25 ) );
    cancelButton.setText( "CANCEL" );
    cancelButton.setFont(Utils.getFont().deriveFont(10F));
    cancelButton.addActionListener( new ActionListener( )
    {
      public void actionPerformed( ActionEvent evt )
      {
        memSetButton.setSelected( false );
        memPanel.setVisible( false );
      }
    });
  }
  
  private void createScanPanel( )
  {
    // The add order below fixes the component indices that updateScanPanel uses for focus, so
    // insert new components after scanFromBankLabel or adjust those indices.
    scanPanel = new JPanel();
    // A null layout lets the setBounds calls below place each child. The other popups keep their
    // default layout and size their children by preferred size.
    scanPanel.setLayout( null );
    add( scanPanel );
    // This popup is 260 wide and starts 50 pixels left of its button, unlike the 240-wide popups
    // aligned with their buttons.
    scanPanel.setBounds(scanSetButton.getX()-50, scanSetButton.getY()+scanSetButton.getHeight(), 260,  165 );
    scanPanel.setBorder( BorderFactory.createLineBorder( Color.BLACK ) );
    scanPanel.getParent().setComponentZOrder(scanPanel, 0 );
    scanPanel.setVisible( false );

    scanTypeLabel = new JLabel( );
    scanPanel.add( scanTypeLabel );
    scanTypeLabel.setText( "Type:" );
    scanTypeLabel.setFont(Utils.getFont().deriveFont(12F));
    scanTypeLabel.setBounds( 2, 2, 100, 25 );
    
    scanTypeEdge = new JRadioButton( );
    scanPanel.add( scanTypeEdge );
    scanTypeEdge.setText( "Edge" );
    scanTypeEdge.setFont(Utils.getFont().deriveFont(12F));
    scanTypeEdge.setBounds(  40, 2, 50, 25 );
    scanTypeEdge.addActionListener( new ActionListener( )
    {
      public void actionPerformed( ActionEvent evt )
      {
        // The radio buttons are not in a ButtonGroup, so each listener clears its partner by hand.
        // Clicking a selected button keeps it selected.
        scanTypeEdge.setSelected( true );
        scanTypeLevel.setSelected( false );
      }
    });

    scanTypeLevel = new JRadioButton( );
    scanPanel.add( scanTypeLevel );
    scanTypeLevel.setText( "Level" );
    scanTypeLevel.setFont(Utils.getFont().deriveFont(12F));
    scanTypeLevel.setBounds( 100, 2, 50, 25 );
    scanTypeLevel.addActionListener( new ActionListener( )
    {
      public void actionPerformed( ActionEvent evt )
      {
        scanTypeLevel.setSelected( true );
        scanTypeEdge.setSelected( false );
      }
    });

    scanModeFreq = new JRadioButton( );
    scanPanel.add( scanModeFreq );
    scanModeFreq.setText( "Frequency" );
    scanModeFreq.setFont(Utils.getFont().deriveFont(12F));
    scanModeFreq.setBounds( 2, 27, 100, 25 );
    scanModeFreq.addActionListener( new ActionListener( )
    {
      public void actionPerformed( ActionEvent evt )
      {
        // updateScanPanel must run after the selection change, because it reads the new state.
        scanModeFreq.setSelected( true );
        scanModeBank.setSelected( false );

        updateScanPanel();
      }
    });

    scanWrite = new JCheckBox( );
    scanPanel.add( scanWrite );
    scanWrite.setText( "Write to memory" );
    scanWrite.setFont(Utils.getFont().deriveFont(12F));
    scanWrite.setBounds( 100, 27, 200, 25 );

    scanFromFreqLabel = new JLabel( );
    scanPanel.add( scanFromFreqLabel );
    scanFromFreqLabel.setText( "From:" );
    scanFromFreqLabel.setFont(Utils.getFont().deriveFont(12F));
    scanFromFreqLabel.setBounds( 24, 52, 100, 25 );

    scanFromFreqField = new JFormattedTextField( );
    scanPanel.add( scanFromFreqField );
    scanFromFreqField.setFont(Utils.getFont().deriveFont(12F));
    scanFromFreqField.setBounds( 60, 52, 100, 25 );
    scanFromFreqField.setBackground( new java.awt.Color(255, 255, 204));
    scanFromFreqField.setHorizontalAlignment( JTextField.RIGHT );
    scanFromFreqField.addFocusListener(new java.awt.event.FocusAdapter()
    {
      public void focusGained(java.awt.event.FocusEvent evt)
      {
        // Selecting the whole text on focus makes typed input replace the old value.
        scanFromFreqField.setText( scanFromFreqField.getText() );
        scanFromFreqField.selectAll();
      }
    });

    scanFromFreqHzLabel = new JLabel( );
    scanPanel.add( scanFromFreqHzLabel );
    scanFromFreqHzLabel.setText( "Hz" );
    scanFromFreqHzLabel.setFont(Utils.getFont().deriveFont(12F));
    scanFromFreqHzLabel.setBounds( 160, 52, 100, 25 );

    scanToFreqLabel = new JLabel( );
    scanPanel.add( scanToFreqLabel );
    scanToFreqLabel.setText( "To:" );
    scanToFreqLabel.setFont(Utils.getFont().deriveFont(12F));
    scanToFreqLabel.setBounds( 24, 77, 100, 25 );

    scanToFreqField = new JFormattedTextField( );
    scanPanel.add( scanToFreqField );
    scanToFreqField.setFont(Utils.getFont().deriveFont(12F));
    scanToFreqField.setBounds( 60, 77, 100, 25 );
    scanToFreqField.setBackground( new java.awt.Color(255, 255, 204));
    scanToFreqField.setHorizontalAlignment( JTextField.RIGHT );
    scanToFreqField.addFocusListener(new java.awt.event.FocusAdapter()
    {
      public void focusGained(java.awt.event.FocusEvent evt)
      {
        scanToFreqField.setText( scanToFreqField.getText() );
        scanToFreqField.selectAll();
      }
    });

    scanToFreqHzLabel = new JLabel( );
    scanPanel.add( scanToFreqHzLabel );
    scanToFreqHzLabel.setText( "Hz" );
    scanToFreqHzLabel.setFont(Utils.getFont().deriveFont(12F));
    scanToFreqHzLabel.setBounds( 160, 77, 100, 25 );

    scanModeBank = new JRadioButton( );
    scanPanel.add( scanModeBank );
    scanModeBank.setText( "Bank" );
    scanModeBank.setFont(Utils.getFont().deriveFont(12F));
    scanModeBank.setBounds(  2, 102, 100, 25 );
    scanModeBank.addActionListener( new ActionListener( )
    {
      public void actionPerformed( ActionEvent evt )
      {
        scanModeBank.setSelected( true );
        scanModeFreq.setSelected( false );
        updateScanPanel();
      }
    });

    scanFromBankLabel = new JLabel( );
    scanPanel.add( scanFromBankLabel );
    scanFromBankLabel.setText( "From:" );
    scanFromBankLabel.setFont(Utils.getFont().deriveFont(12F));
    scanFromBankLabel.setBounds( 24, 127, 100, 25 );

    scanFromBankField = new JFormattedTextField( );
    scanPanel.add( scanFromBankField );
    scanFromBankField.setFont(Utils.getFont().deriveFont(12F));
    scanFromBankField.setBounds( 60, 127, 30, 25 );
    scanFromBankField.setBackground( new java.awt.Color(255, 255, 204));
    scanFromBankField.setHorizontalAlignment( JTextField.RIGHT );
    scanFromBankField.addFocusListener(new java.awt.event.FocusAdapter()
    {
      public void focusGained(java.awt.event.FocusEvent evt)
      {
        scanFromBankField.setText( scanFromBankField.getText() );
        scanFromBankField.selectAll();
      }
    });

    scanToBankLabel = new JLabel( );
    scanPanel.add( scanToBankLabel );
    scanToBankLabel.setText( "To:" );
    scanToBankLabel.setFont(Utils.getFont().deriveFont(12F));
    scanToBankLabel.setBounds( 110, 127, 100, 25 );

    scanToBankField = new JFormattedTextField( );
    scanPanel.add( scanToBankField );
    scanToBankField.setFont(Utils.getFont().deriveFont(12F));
    scanToBankField.setBounds( 130, 127, 30, 25 );
    scanToBankField.setBackground( new java.awt.Color(255, 255, 204));
    scanToBankField.setHorizontalAlignment( JTextField.RIGHT );
    scanToBankField.addFocusListener(new java.awt.event.FocusAdapter()
    {
      public void focusGained(java.awt.event.FocusEvent evt)
      {
        scanToBankField.setText( scanToBankField.getText() );
        scanToBankField.selectAll();
      }
    });

    JButton okButton = new JButton( );
    scanPanel.add( okButton );
    okButton.setMargin( new Insets( 0,-10,0,-10 ) );
    okButton.setBounds( 200, 102, 50, 25 );
    okButton.setText( "OK" );
    okButton.setFont(Utils.getFont().deriveFont(10F));
    okButton.addActionListener( new ActionListener( )
    {
      public void actionPerformed( ActionEvent evt )
      {
        // The type and mode are sent as the exact strings EDGE/LEVEL and FREQUENCY/BANK. If
        // neither radio button is selected, the result falls to LEVEL and BANK.
        Client.Scan.setType( scanTypeEdge.isSelected() ? "EDGE":"LEVEL" );

        Client.Scan.setMode( scanModeFreq.isSelected() ? "FREQUENCY":"BANK" );

        Client.Scan.setWriteToMem( scanWrite.isSelected() );
        
        // All four range values are sent whatever the mode, including those from disabled fields.
        // The casts require a committed value of the matching type (Long for frequencies, Integer
        // for banks) or null.
        Client.Scan.setFromFreq( (Long)scanFromFreqField.getValue() );

        Client.Scan.setToFreq( (Long)scanToFreqField.getValue() );

        Client.Scan.setFromBank( (Integer)scanFromBankField.getValue() );

        Client.Scan.setToBank( (Integer)scanToBankField.getValue() );

        scanSetButton.setSelected( false );
        scanPanel.setVisible( false );
      }
    });

    JButton cancelButton = new JButton( );
    scanPanel.add( cancelButton );
    cancelButton.setMargin( new Insets( 0,-10,0,-10 ) );
    cancelButton.setBounds( 200, 127, 50, 25 );
    cancelButton.setText( "CANCEL" );
    cancelButton.setFont(Utils.getFont().deriveFont(10F));
    cancelButton.addActionListener( new ActionListener( )
    {
      public void actionPerformed( ActionEvent evt )
      {
        scanSetButton.setSelected( false );
        scanPanel.setVisible( false );
      }
    });
  }
  
  /**
   * Focus is moved by component index, so this depends on the order of the add calls in
   * createScanPanel. Index 5 is scanFromFreqLabel and index 12 is scanFromBankLabel; transferFocus
   * hands focus to the next focusable component, normally that mode's From field. Adding, removing
   * or reordering any earlier component changes which component these indices reach.
   */
  private void updateScanPanel()
  {
        // Write to memory is offered only in frequency mode. It is unticked when leaving that mode
        // so a hidden tick is not sent by OK.
        scanWrite.setEnabled( scanModeFreq.isSelected() );
        if ( !scanModeFreq.isSelected() )
          scanWrite.setSelected( false );
        
        // Only the range fields of the selected mode stay editable.
        scanFromFreqField.setEnabled( scanModeFreq.isSelected() );
        scanToFreqField.setEnabled( scanModeFreq.isSelected() );
        
        scanFromBankField.setEnabled( scanModeBank.isSelected() );
        scanToBankField.setEnabled( scanModeBank.isSelected() );

        // move focus past the mode's first component (by index in scanPanel)
        if ( scanModeFreq.isSelected() )
          scanPanel.getComponent(5).transferFocus();
        else
          scanPanel.getComponent(12).transferFocus();
  }
}
