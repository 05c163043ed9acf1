package dratano;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JLabel;
import javax.swing.JPanel;

import mycontrols.jcBigButton;
import mycontrols.jcBigKnob;
import mycontrols.jcBigToggleButton;
import mycontrols.jcPowerButton;
import mycontrols.jcSmallKnob;
import mycontrols.jcSmallToggleButton;

import pcrlib.Client;
import pcrlib.Receiver;
import pcrlib.Server;
import pcrlib.Utils;

@SuppressWarnings("CallToThreadDumpStack")
public class DrataNoGUI extends javax.swing.JPanel {

  private static jcSmallToggleButton ANFButton;
  private static jcSmallToggleButton DSPButton;
  private static jcSmallKnob NRKnob;
  private static JLabel announceDisplay;
  private static jcBigKnob frequencyKnob;
  private static jcBigToggleButton listenersButton;
  private static jcBigButton loginButton;
  private static jcPowerButton powerButton;

  private jcBigToggleButton receiverButton;
  private boolean loading = false;
  private boolean opening = false;
  private boolean closing = false;

  // new command handling

  private String command = "";
  private boolean processing = false;

  private static boolean bandscopedata = false;
  private JPanel listenersPanel = null;
  private JPanel portsPanel = null;

  // external process

  private ProcessData processData;

  /**
   * Parses the buffered receiver stream one message at a time. Each message must be complete
   * before its prefix is removed, and any unrecognised leading character is dropped so parsing can
   * find the next message.
   */
  private class ProcessData implements ActionListener {

    @Override
    @SuppressWarnings("empty-statement")
    public void actionPerformed(ActionEvent e) {

      // Received text is appended to a buffer, so a message split across two events is joined
      // before it is parsed.
      DrataNoGUI.this.command += e.getActionCommand();

      // A call that arrives while the loop below is running only appends; the running loop then
      // consumes that text too.
      if (!processing) {

        processing = true;

        while (!command.isEmpty()) {

          if (command.startsWith("CLOSE")) {

            // CLOSE is ignored while a load, open or close is already in progress. The buffer is
            // still cleared.
            if (!loading && !opening && !closing) {
              if (Server.Port.isOpen()) {
                new PowerOff().start();
              }
              if (Server.Port.isListening()) {
                new ListenOff().start();
              }
            }

            command = "";

          } else if (command.startsWith("RECORDCOUNTER")) {

            // Everything after the 13 characters of "RECORDCOUNTER" is parsed as the counter
            // value.
            double r = Double.valueOf(command.substring(13));

            Client.Record.setCounter(r);

            Refresh.record();

            command = "";

          } else if (command.startsWith("PARAM:")) {
            setParam(command.substring(6));

            command = "";

          } else if (command.startsWith("LISTENER")) {

            // This removes "LISTENER" (8 characters). "ON" is followed by the address, and any
            // other message has a 3-character prefix before the address.
            command = command.substring(8);

            if (command.startsWith("ON")) {

              String ipaddress = command.substring(2);

              // The listener list is an HTML string with each address followed by "<br>" and
              // inserted before "</html>". For example, "" plus A becomes "<html>A<br></html>".
              if (!listeneripaddress.contains(ipaddress)) {
                if (listeneripaddress.isEmpty()) {
                  listeneripaddress = "<html></html>";
                }
                listeneripaddress = listeneripaddress.replace("</html>", ipaddress + "<br></html>");
              }
              Server.Data.sendCommand("I0?");
            } else {

              String ipaddress = command.substring(3);

              listeneripaddress = listeneripaddress.replace(ipaddress + "<br>", "");
              // An empty wrapper is reset to "", so the isEmpty checks treat it as no listeners.
              if (listeneripaddress.equals("<html></html>")) {
                listeneripaddress = "";
              }
              if (listeneripaddress.isEmpty()) {
            	listenersPanel.setVisible(false);
                listenersButton.setSelected(false);
              }
            }

            Refresh.listenersButton();

            command = "";

          } else if (command.startsWith("VERSION")) {

            // The announcement starts only while the display is empty.
            if (announceDisplay.getText().isEmpty()) {
            	new Announce(command.substring(7)).start();
            }

            command = "";

          } else if (command.startsWith("I")) {

            if (command.length() >= 2) {

              if (command.startsWith("I0")
                      || command.startsWith("I1")
                      || command.startsWith("I2")) {

                // Each I0, I1 or I2 message has a 2-character header followed by 2 hex digits. A
                // shorter message waits for more data, but "I0?" is 3 characters and is checked
                // first.
                if (command.length() >= 4) {

                  if (command.startsWith("I0")) {

                    // The 3 characters of "I0?" must be consumed before parsing, or "?" would be
                    // read as a hex digit.
                    if (command.startsWith("I0?")) { // bypass config request
                      command = command.substring(3);
                      continue;
                    }

                    int sValue = 0;

                    command = command.substring(2);

                    try {

                      // If parsing fails, sValue stays 0, which reads as VSC on and no signal.
                      sValue = Integer.parseInt(command.substring(0, 2), 16);

                    } catch (NumberFormatException ex) {

                      Utils.debug("Client: *** ERROR 0 in DrataNoGUI.ProcessData.actionPerformed(): " + ex.getMessage());
                    }

                    command = command.substring(2);

                    // Bit value 4 clear means VSC is on, and bit value 1 set means busy. For
                    // example, "05" sets both bits, giving VSC off and busy on.
                    if ((sValue & 4) == 0) {
                      Client.Signal.setVSCOn(true);
                    } else {
                      Client.Signal.setVSCOn(false);
                    }
                    if ((sValue & 1) == 0) { // no signal
                      Client.Signal.setBusyOn(false);
                    } else { // signal
                      Client.Signal.setBusyOn(true);
                    }

                    Refresh.busy();

                    continue;

                  } else if (command.startsWith("I1")) {

                    int sValue = 0;

                    command = command.substring(2);

                    try {

                      sValue = Integer.parseInt(command.substring(0, 2), 16);

                    } catch (NumberFormatException ex) {

                      Utils.debug("Client: *** ERROR 1 in DrataNoGUI.ProcessData.actionPerformed(): " + ex.getMessage());
                    }

                    command = command.substring(2);

                    if (Client.LocalData.getReceiver().equals("Icom IC-PCR100") && Client.Bandscope.isOn()) {
                      // disable s-meter display for PCR100 when bandscope on
                      Client.Signal.setSMeter(0);
                    } else {
                      Client.Signal.setSMeter(sValue);
                    }

                    // This applies after the PCR100 rule, so the meter always reads 0 while the
                    // port is neither open nor listening.
                    if (!Server.Port.isOpen() && !Server.Port.isListening()) {
                      Client.Signal.setSMeter(0);
                    }

                    Refresh.SMeter();

                    continue;

                  } else if (command.startsWith("I2")) {

                    command = command.substring(2);

                    // "FF" moves the frequency up 100 and "80" moves it down 100, while other
                    // values leave it unchanged. Each message starts a new WaitAFC thread, which
                    // clears the shift indicators one second later.
                    if (Client.AFC.isOn()) {

                      if (command.substring(0, 2).equals("FF")) {
                        Client.Frequency.set(Client.Frequency.get() + 100);
                        Client.Signal.setShiftRight(true);
                        Client.Signal.setShiftLeft(false);
                      } else if (command.substring(0, 2).equals("80")) {
                        Client.Frequency.set(Client.Frequency.get() - 100);
                        Client.Signal.setShiftRight(false);
                        Client.Signal.setShiftLeft(true);
                      }
                      Refresh.frequency();
                      Refresh.SMeter();
                      Refresh.shiftRight();
                      Refresh.shiftLeft();

                      new WaitAFC().start();
                    }

                    // The two data characters are consumed whether or not AFC is on, so the next
                    // message stays aligned.
                    command = command.substring(2);

                  }
                  continue;
                }
              } else {
                // Only the "I" is dropped when the second character is not 0, 1 or 2, so what
                // follows is parsed again as a possible message.
                command = command.substring(1);
                continue;
              }
            }
          } else if (command.startsWith("G")) {

            if (command.length() >= 2) {

              if (command.startsWith("GD")) {

                if (command.length() >= 4) {

                  command = command.substring(2);

                  // "00" disables the DSP, ANF and NR controls, and any other value enables them.
                  if (command.substring(0, 2).equals("00")) {
                    DSPButton.setEnabled(false);
                    ANFButton.setEnabled(false);
                    NRKnob.setEnabled(false);
                  } else {
                    DSPButton.setEnabled(true);
                    ANFButton.setEnabled(true);
                    NRKnob.setEnabled(true);
                  }

                  command = command.substring(2);

                  continue;
                }
              } else {
                command = command.substring(1);
                continue;
              }
            }
          } else if (command.startsWith("H")) {

            if (command.length() >= 2) {

              if (command.startsWith("H9")) {

                if (command.length() >= 4) {

                  command = command.substring(2);

                  if (command.startsWith("01")) {

                    // ask for next step

                    if (Client.Scan.isScanning()
                            && !Client.Scan.isPaused()
                            && !Client.Scan.isWaiting()) {

                      Client.Scan.nextStep();
                      Refresh.scan();

                      if (Client.Scan.getMode().equals("BANK")) {
                        Refresh.bank();
                      } else {

                        // The knob angle moves by one step angle opposite to the sign of the scan
                        // step. A positive step lowers the angle, and a zero step leaves it
                        // unchanged.
                        Client.Frequency.setAngle(Client.Frequency.getAngle() - Long.signum(Client.Scan.getStep()) * frequencyKnob.getStepAngle());
                        frequencyKnob.setAngle(Client.Frequency.getAngle());
                      }

                      Refresh.frequency();
                    }

                  } else if (command.startsWith("10")) {

                    if (Client.Scan.isScanning() && !Client.Scan.isPaused()) {

                      // first store to mem if "write to mem" activated

                      if (Client.Scan.isWriteToMemOn()) {

                        boolean exists = false;
                        int newmem = -1;

                        // This checks slots 0 to 98 of the current bank. It records the first slot
                        // with an empty name and whether any slot already holds the current
                        // frequency.
                        for (int i = 0; i < 99; i++) {
                          if (newmem == -1 && Client.Memories.getMemName(Client.Memories.getCurrentBank(), i).isEmpty()) {
                            newmem = i;
                          }
                          if (Client.Memories.getMemFreq(Client.Memories.getCurrentBank(), i) == Client.Frequency.get()) {
                            exists = true;
                          }
                        }

                        // if empty memory and not in current bank

                        if (!exists) {

                          // With no free slot left, the scan stops instead of overwriting a
                          // memory.
                          if (newmem == -1) {
                            Client.Scan.stop();
                            Refresh.scan();
                          } else {
                            Client.Memories.setCurrentMem(newmem);

                            // The memory record is six fields separated by "|": the formatted
                            // frequency, the raw frequency, filter, band, step and ATT state.
                            Client.Memories.setMemValues(Client.Memories.getCurrentBank(), Client.Memories.getCurrentMem(),
                                    Utils.decimalFormat(Client.Frequency.get())
                                    + "|" + String.valueOf(Client.Frequency.get())
                                    + "|" + String.valueOf(Client.Filter.get())
                                    + "|" + String.valueOf(Client.Band.get())
                                    + "|" + String.valueOf(Client.Step.getValue())
                                    + "|" + String.valueOf(Client.ATT.isOn()));

                            Refresh.mem();
                          }
                        }
                      }

                      waitScan();

                    }
                  }

                  // The two data characters are consumed for every H9 value, including values that
                  // have no branch above.
                  command = command.substring(2);

                  continue;
                }
              } else {
                command = command.substring(1);
                continue;
              }
            }
          } else if (command.startsWith("N")) {

            if (command.length() >= 3) {

              if (command.startsWith("NE1")) {

                // The message is 37 characters: 3 for "NE1", 2 hex digits for the start index, and
                // 16 levels of 2 hex digits each (3 + 2 + 32).
                if (command.length() >= 37) {

                  command = command.substring(3);

                  bandscopedata = true;

                  int start = 0;

                  try {
                    // start index

                    start = Integer.parseInt(command.substring(0, 2), 16);

                  } catch (NumberFormatException ex) {
                    Utils.debug("Client: *** ERROR 2 in DrataNoGUI.ProcessData.actionPerformed(): " + ex.getMessage());
                  }

                  command = command.substring(2);

                  // 16 levels in 2 char

                  double[] v = new double[16];

                  for (int i = 0; i < 16; i++) {

                    v[i] = 0;

                    try {
                      // The level is scaled into the range 0 to 255/256. For example, "80" gives
                      // 128 / 256.0 = 0.5.
                      v[i] = Integer.parseInt(command.substring(0, 2), 16) / 256.0;
                    } catch (NumberFormatException ex) {
                      Utils.debug("Client: *** ERROR 3 in DrataNoGUI.ProcessData.actionPerformed(): " + ex.getMessage());
                    }

                    command = command.substring(2);
                  }

                  Client.Bandscope.setData(start, v);

                  // The panel is drawn only while the port is open or listening and the bandscope
                  // is on. Otherwise it is cleared.
                  if ((Server.Port.isOpen() || Server.Port.isListening()) && Client.Bandscope.isOn()) {
                    refreshBandscopePanel();
                  } else {
                    clearBandScopePanel();
                  }

                  continue;
                }
              } else {
                command = command.substring(1);
                continue;
              }
            }
          } else {
            // An unknown leading character is dropped alone, so parsing resumes at the next
            // character.
            command = command.substring(1);
            continue;
          }
          // This is reached only when a known prefix has too few characters so far. The rest stays
          // in the buffer until the next event completes it.
          break;
        }

        processing = false;
      }
    }
  }

  // audio process

  private ProcessAudio processAudio;

  private class ProcessAudio implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent ae) {

      // This reads as (neither open nor listening) or AFSignal off.
      if (!Server.Port.isOpen() && !Server.Port.isListening() || !Client.AFSignal.isOn()) {
        clearAFSignalPanel();
      } else {
        refreshAFSignalPanel();
      }
    }
  }

  // listen process

  private static String listeneripaddress = "";

  /**
   * Opens the port and then the audio in listen mode. If the audio fails, the port is closed
   * again. The opening flag makes CLOSE commands ignored until this thread finishes.
   */
  private class ListenOn extends Thread {

    @Override
    public void run() {

      opening = true;

      setCursor(new Cursor(Cursor.WAIT_CURSOR));
      processData = new ProcessData();
      Server.Data.addListener(processData);
      if (Server.Port.openListen().equals("OK")) {
        processAudio = new ProcessAudio();
        Server.Audio.addListener(processAudio);
        if (Server.Audio.openListen().equals("OK")) {
          powerButton.setStatus(3);
          receiverButton.setSelected(false); // disable receiver even if selected ...
          receiverButton.setEnabled(false);
          loginButton.setEnabled(false);
          portsPanel.setVisible(false);
          // Controls are disabled while listening, and ListenOff enables them again.
          enableControls(false);
          new ProcessSpectrogram().start();
          loadConfigListen();
          Client.Frequency.set(Client.Frequency.get());
        } else {
          Server.Audio.removeListener(processAudio);
          Server.Port.closeListen();
        }
      } else {
        // When the port fails to open, only the data listener has been added, so only that one is
        // removed.
        Server.Data.removeListener(processData);
      }
      setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

      opening = false;
    }
  }

  /**
   * Tears down listen mode: listeners first, then audio, then the port, before the controls are
   * enabled again.
   */
  private class ListenOff extends Thread {

    @Override
    public void run() {

      closing = true;

      setCursor(new Cursor(Cursor.WAIT_CURSOR));
      Server.Audio.removeListener(processAudio);
      Server.Data.removeListener(processData);
      clearAFSignalPanel();
      clearSpectrogramPanel();
      Server.Audio.closeListen();
      clearBandScopePanel();
      Client.Signal.setSMeter(0);
      Client.Signal.setBusyOn(false);
      Client.Signal.setVSCOn(false);
      Client.Signal.setShiftRight(false);
      Client.Signal.setShiftLeft(false);
      Server.Port.closeListen();
      enableControls(true);
      receiverButton.setEnabled(true);
      loginButton.setEnabled(true);
      powerButton.setStatus(1);
      loadConfig();
      setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

      closing = false;
    }
  }

  /**
   * Thread that closes the receiver connection
   */
  private class PowerOff extends Thread {

    @Override
    public void run() {

      closing = true;

      setCursor(new Cursor(Cursor.WAIT_CURSOR));
      // Recording and scanning stop before the listeners and port are removed.
      if (Client.Record.isRecording()) {
        Client.Record.stop();
      }
      if (Client.Scan.isScanning()) {
        Client.Scan.stop();
      }
      Server.Audio.removeListener(processAudio);
      Server.Data.removeListener(processData);
      clearAFSignalPanel();
      clearSpectrogramPanel();
      Server.Audio.close();
      clearBandScopePanel();
      Client.Signal.setSMeter(0);
      Client.Signal.setBusyOn(false);
      Client.Signal.setVSCOn(false);
      Client.Signal.setShiftRight(false);
      Client.Signal.setShiftLeft(false);
      Server.Port.close();
      // Closing the port also clears the listener list and hides its panel.
      listeneripaddress = "";
      listenersPanel.setVisible(false);
      Refresh.frequency();
      Refresh.SMeter();
      Refresh.busy();
      Refresh.shiftRight();
      Refresh.shiftLeft();
      Refresh.record();
      Refresh.scan();
      Refresh.band();
      Refresh.listenersButton();
      receiverButton.setEnabled(true);
      loginButton.setEnabled(true);
      powerButton.setStatus(0);
      setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

      closing = false;
    }
  }

  /**
   * Thread that opens the receiver connection
   */
  private class PowerOn extends Thread {

    @Override
    public void run() {

      opening = true;

      setCursor(new Cursor(Cursor.WAIT_CURSOR));
      processData = new ProcessData();
      Server.Data.addListener(processData);
      if (Server.Port.open().equals("OK")) {
        processAudio = new ProcessAudio();
        Server.Audio.addListener(processAudio);
        if (Server.Audio.open().equals("OK")) {
          powerButton.setStatus(4);
          receiverButton.setSelected(false); // disable receiver even if selected ...
          receiverButton.setEnabled(false);
          loginButton.setEnabled(false);
          portsPanel.setVisible(false);
          new ProcessSpectrogram().start();
          // The receiver status is cleared before each stored setting is sent to the receiver.
          Receiver.clearStatus();
          Receiver.setFrequency();
          Receiver.setIFShift();
          Receiver.setBandscope();
          Receiver.setAFGain();
          Receiver.setSquelch();
          Receiver.setVSC();
          Receiver.setNB();
          Receiver.setATT();
          Receiver.setAGC();
          Receiver.setDSP();
          Refresh.frequency();
          Client.Frequency.set(Client.Frequency.get());
        } else {
          Server.Audio.removeListener(processAudio);
          Server.Port.close();
        }
      } else {
        Server.Data.removeListener(processData);
      }
      setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

      opening = false;
    }
  }

  // resets the AFC shift indicators after one second

  private class WaitAFC extends Thread {

    @Override
    public void run() {

      sleepn(1000L);
      Client.Signal.setShiftRight(false);
      Client.Signal.setShiftLeft(false);
      Refresh.shiftRight();
      Refresh.shiftLeft();
    }
  }

  // spectrogram process

  private class ProcessSpectrogram extends Thread {

    @Override
    public void run() {

      // The loop ends as soon as audio is closed or the spectrogram is switched off, and the panel
      // is then cleared.
      while ((Server.Audio.isOpen() || Server.Audio.isListening()) && Client.Spectrogram.isOn()) {
        refreshSpectrogramPanel();
        sleepn(Client.Spectrogram.getSamplingValue());
      }

      clearSpectrogramPanel();

    }
  }

}
