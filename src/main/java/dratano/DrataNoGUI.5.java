package dratano;
import java.awt.Dimension;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import mycontrols.jcBigToggleButton;
import mycontrols.jcSmallToggleButton;

import pcrlib.Client;
import pcrlib.Server;
import pcrlib.Utils;

//####################################################################
//# class DrataNoGUI
//####################################################################
public class DrataNoGUI extends javax.swing.JPanel {
	
	private static jcSmallToggleButton AFSignalButton;
	private static JLabel AFSignalCursorDisplay;
	private static jcSmallToggleButton CWButton;
	private static jcSmallToggleButton LSBButton;
	private static jcSmallToggleButton USBButton;
	private jcBigToggleButton addonsButton;
	private static JLabel announceDisplay;
	private static JLabel antennaDisplay;
	private static JLabel bandDisplay;
	private static JLabel bandFilterDisplay;
	private static jcSmallToggleButton bandScopeButton;
	private static JLabel bandScopeCursorDisplay;
	private static JLabel bandScopeSpanDisplay;
	private static JLabel bandScopeSpanLabel;
	private static JLabel bankDisplay;
	private static JLabel bankLabel;
	private static JLabel busyDisplay;
	private static JLabel dateDisplay;
	private static JLabel equProfileDisplay;
	private static JLabel equProfileLabel;
	private static jcSmallToggleButton equalizerButton;
	private static jcSmallToggleButton filter0Button;
	private static JLabel filterDisplay;
	private static JLabel freqLeftDisplay;
	private static JLabel freqRightDisplay;
	private static JLabel frequencyDisplay;
	private static JLabel memDisplay;
	private static JLabel memLabel;
	private jcBigToggleButton receiverButton;
	private static JLabel receiverDisplay;
	private static JLabel recordDisplay;
	private static JLabel recordLabel;
	private static JLabel scanDisplay;
	private static JLabel scanLabel;
	private static jcSmallToggleButton spectrogramButton;
	private static JLabel spectrogramSamplingDisplay;
	private static JLabel spectrogramSamplingLabel;
	private static JLabel squelchMeter;
	private static JLabel stationDisplay;
	private static JLabel stepDisplay;
	private static JLabel stepLabel;
	
	private String[] addons = null;
	private String[] ports  = null;
	private String[] receivers = null;
	private JPanel addonsPanel = null;
	private JPanel portsPanel  = null;
	
	//------------------------------------------------------------
	// Process spectrogram refresh thread
	//------------------------------------------------------------
	private class ProcessSpectrogram extends Thread {		
		public void run() {
			// Runs only while audio is open or listening and the spectrogram stays on. It sleeps
			// the sampling value between refreshes and clears the panel once either condition
			// fails.
			while ( (Server.Audio.isOpen() || Server.Audio.isListening() ) && Client.Spectrogram.isOn() ) {
				refreshSpectrogramPanel();
				sleepn(Client.Spectrogram.getSamplingValue());
			}
			clearSpectrogramPanel();
		} // run
	} // ProcessSpectrogram
	
	//------------------------------------------------------------
	// Retrieve server param and set client GUI
	//------------------------------------------------------------
	private void setParam(String param) {
		
		// set param
		int n = param.indexOf("=");
		// A line without '=' is ignored. The name is everything before the first '=', and the
		// value may itself contain further '='.
		if ( n > -1 ) {
			String paramName;
			paramName = param.substring(0,n);
			String paramValue;
			// A trailing '=' gives an empty value. Number parsing below then throws, and the catch
			// drops the param.
			if ( n == param.length()-1 ) paramValue = ""; else paramValue = param.substring(n+1);		
			
			// carefully set ports & receivers
			if ( paramName.indexOf(".RECEIVER") > -1 ) {
				// receivers is read by the same index as ports, so it must be at least as long as
				// ports.
				if ( ports != null && receivers != null ) {
					for (int i=0; i<ports.length; i++) {
						if ( paramName.indexOf(ports[i]+".") > -1 ) receivers[i] = paramValue;
					}
				}
			}
			
			// parse parameter name for local or global param
			int m = paramName.indexOf(".");
			// Strips the current port's prefix, so "COM1.FREQUENCY" on port COM1 becomes
			// "FREQUENCY". Names carrying another port's prefix keep it and so never equal the
			// exact names tested below.
			if ( m > -1 ) paramName = paramName.replace(Server.Port.get()+".", "");
			
			// update GUI widgets
			try {
				if ( paramName.equals("FREQUENCY") ) {
					Client.Frequency.set( Long.valueOf(paramValue) );
					Refresh.frequency();
					Refresh.SMeter();
				} else if ( paramName.equals("FREQKNOBANGLE") ) {
					Client.Frequency.setAngle(Integer.valueOf(paramValue));
					Refresh.frequencyAngle();
				} else if ( paramName.equals("STEP") ) {
					Client.Step.set(Integer.valueOf(paramValue));
					Refresh.step();
				}
				else if ( paramName.equals("STEPS") ) Client.Step.setSteps(Utils.stringToArrayLong(paramValue));
				else if ( paramName.equals("AFGAIN") ) {
					Client.AFGain.set( Integer.valueOf(paramValue) );
					Refresh.AFGain();
				} else if ( paramName.equals("IFSHIFT") ) {
					Client.IFShift.set(Integer.valueOf(paramValue));
					Refresh.IFShift();
				} else if ( paramName.equals("SQUELCH") ) {
					Client.Squelch.set(Integer.valueOf(paramValue));
					Refresh.squelch();
					Refresh.squelchMeter();
				} else if ( paramName.equals("MUTE")    ) {
					Client.AFGain.setMute(Boolean.valueOf(paramValue));
					Refresh.mute();
				} else if ( paramName.equals("MONITOR") )  {
					Client.Squelch.setMonitor(Boolean.valueOf(paramValue));
					Refresh.monitor();
				} else if ( paramName.equals("FILTER")  ) {
					Client.Filter.set(Integer.valueOf(paramValue));
					Refresh.filter();
				} else if ( paramName.equals("BAND")    ) {
					Client.Band.set(Integer.valueOf(paramValue));
					Refresh.band();
				} else if ( paramName.equals("VSC")     ) {
					Client.VSC.setOn(Boolean.valueOf(paramValue));
					Refresh.VSC();
				} else if ( paramName.equals("AFC")     ) {
					Client.AFC.setOn(Boolean.valueOf(paramValue));
					Refresh.AFC();
				} else if ( paramName.equals("NB")      ) {
					Client.NB.setOn(Boolean.valueOf(paramValue));
					Refresh.NB();
				} else if ( paramName.equals("ATT")     ) {
					Client.ATT.setOn(Boolean.valueOf(paramValue));
					Refresh.ATT();
				} else if ( paramName.equals("AGC")     ) { 
					Client.AGC.setOn(Boolean.valueOf(paramValue));
					Refresh.AGC();
				}
				else if ( paramName.equals("CURRENTBANK") ) {
					Client.Memories.setCurrentBank(Integer.valueOf(paramValue));
					Refresh.bank();
				} else if ( paramName.equals("CURRENTMEM") ) {
					Client.Memories.setCurrentMem(Integer.valueOf(paramValue));
					// This test must stay after CURRENTMEM and the other exact names, since any
					// name beginning with MEM lands here.
					Refresh.mem();
				} else if ( paramName.startsWith("BANK") ) {
					// "BANK5" gives bank 5.
					int bank = Integer.valueOf(paramName.substring(4));
					Client.Memories.setBankValue(bank, paramValue);
					Refresh.bank();
				} else if ( paramName.startsWith("MEM") ) {
					// "MEM12BANK3" gives mem 12 and bank 3. Without "BANK", p is -1, substring
					// throws, and the param is dropped by the catch.
					int p = paramName.indexOf("BANK");
					int mem = Integer.valueOf(paramName.substring(3,p));
					int bank = Integer.valueOf(paramName.substring(p+4));
					Client.Memories.setMemValues(bank, mem, paramValue);
					Refresh.mem();
				} else if ( paramName.equals("SCANMODE")        ) {
					Client.Scan.setMode(paramValue);
					Refresh.scan();
				} else if ( paramName.equals("SCANTYPE")        ) {
					Client.Scan.setType(paramValue);
					Refresh.scan();
				} else if ( paramName.equals("SCANWRITETOMEM")  ) {
					Client.Scan.setWriteToMem(Boolean.valueOf(paramValue));
					Refresh.scan();
				} else if ( paramName.equals("SCANFROMFREQ")    ) {
					Client.Scan.setFromFreq(Long.valueOf(paramValue));
					Refresh.scan();
				} else if ( paramName.equals("SCANTOFREQ")      ) {
					Client.Scan.setToFreq(Long.valueOf(paramValue));
					Refresh.scan();
				} else if ( paramName.equals("SCANFROMBANK")    ) {
					Client.Scan.setFromBank(Integer.valueOf(paramValue));
					Refresh.scan();
				} else if ( paramName.equals("SCANTOBANK")      ) {
					Client.Scan.setToBank(Integer.valueOf(paramValue));
					Refresh.scan();
				} else if ( paramName.equals("SCANDELAY")       ) {
					Client.Scan.setDelay(Integer.valueOf(paramValue));
					Refresh.scan();
				}
				else if ( paramName.equals("BANDSCOPE") ) {
					Client.Bandscope.setOn(Boolean.valueOf(paramValue));
					Refresh.bandScopeButton();
					Refresh.bandScopeSpan();
				} else if ( paramName.equals("BANDSCOPESPAN") ) {
					Client.Bandscope.setSpan(Integer.valueOf(paramValue));
					Refresh.bandScopeSpan();
				} else if ( paramName.equals("AFSIGNAL") ) {
					Client.AFSignal.setOn(Boolean.valueOf(paramValue));
					Refresh.AFSignalButton();
				} else if ( paramName.equals("AFSIGNALMODE") ) {
					Client.AFSignal.setMode(paramValue);
					Refresh.AFSignalModeButtons();
				} else if ( paramName.equals("SPECTROGRAM") ) {
					Client.Spectrogram.setOn(Boolean.valueOf(paramValue));
					Refresh.spectrogramButton();
					Refresh.spectrogramSampling();
					(new ProcessSpectrogram()).start();
				} else if ( paramName.equals("SPECTROGRAMSAMPLING") ) {
					Client.Spectrogram.setSampling(Integer.valueOf(paramValue));
					Refresh.spectrogramSampling();
				}
				else if ( paramName.equals("DSP") ) {
					Client.DSP.setOn(Boolean.valueOf(paramValue));
					Refresh.DSP();
				} else if ( paramName.equals("NR") ) {
					Client.DSP.setNR(Integer.valueOf(paramValue));
					Refresh.NR();
				} else if ( paramName.equals("ANF") ) {
					Client.DSP.setANFOn(Boolean.valueOf(paramValue));
					Refresh.ANF();
				} else if ( paramName.equals("EQUALIZER") ) {
					Client.Equalizer.setOn(Boolean.valueOf(paramValue));
					Refresh.equalizerButton();
				} else if ( paramName.equals("CURRENTEQUPROFILE") ) {
					Client.Equalizer.setCurrentProfile(Integer.valueOf(paramValue));
					Refresh.equProfile();
				} else if ( paramName.startsWith("EQUPROFILE") ) {
					// "EQUPROFILE4" gives profile 4.
					int equprof = Integer.valueOf(paramName.substring(10));
					Client.Equalizer.setProfileValues(equprof, paramValue);
					Refresh.equProfile();
				} else if ( paramName.startsWith("EQUSLIDER") ) {
					// Only the single character after "EQUSLIDER" is read: "EQUSLIDER3" gives 3,
					// and "EQUSLIDER12" gives 1.
					int p = Integer.valueOf(paramName.substring(9,10));
					Client.Equalizer.setSlider(p, Integer.valueOf(paramValue));
					Refresh.equSliders();
				} else if ( paramName.equals("PASSBANDFILTER") ) {
					// The value must hold exactly three '|'-separated fields, on flag|lower|upper,
					// as in "true|300|3000". Any other count is silently ignored.
					String[] s = paramValue.split("\\|");
					if ( s.length == 3 ) {
						Client.BandFilter.setPassBandOn(Boolean.valueOf(s[0]));
						Client.BandFilter.setPassBandLowerFreq(Integer.valueOf(s[1]));
						Client.BandFilter.setPassBandUpperFreq(Integer.valueOf(s[2]));
					}
				}  else if ( paramName.equals("REMOVEBANDFILTER") ) {
					String[] s = paramValue.split("\\|");
					if ( s.length == 3 ) {
						Client.BandFilter.setRemoveBandOn(Boolean.valueOf(s[0]));
						Client.BandFilter.setRemoveBandLowerFreq(Integer.valueOf(s[1]));
						Client.BandFilter.setRemoveBandUpperFreq(Integer.valueOf(s[2]));
					}
				}
				// LOCAL
				else if ( paramName.equals("RECEIVER")  ) {
					Client.LocalData.setReceiver(paramValue);
					Refresh.receiver();
				} else if ( paramName.equals("STATION") ) { 
					Client.LocalData.setStation(paramValue);
					Refresh.station();
				} else if ( paramName.equals("ANTENNA") ) {
					Client.LocalData.setAntenna(paramValue);
					Refresh.antenna();
				} else if ( paramName.equals("AUDIODEV") )               Server.Audio.setDevice(paramValue);
				else if ( paramName.equals("LOCALMUTE") )                Client.AFGain.setLocalMute(Boolean.valueOf(paramValue));
				else if ( paramName.equals("SAMPLERATE") )               Server.Audio.setSampleRate(Integer.valueOf(paramValue));
				else if ( paramName.equals("BITS") )                     Server.Audio.setBits(Integer.valueOf(paramValue));
				else if ( paramName.equals("COMPRESSION") )              Server.Audio.setCompression(Boolean.valueOf(paramValue));
				else if ( paramName.equals("COMPRESSIONBITS") )          Server.Audio.setCompressionBits(Integer.valueOf(paramValue));
				else if ( paramName.equals("TOWN")  )                    Client.LocalData.setTown(paramValue);
				else if ( paramName.equals("COUNTRY") )                  Client.LocalData.setCountry(paramValue);
				else if ( paramName.equals("OPERATOR") )                 Client.LocalData.setOperator(paramValue);
				else if ( paramName.equals("EMAIL") )                    Client.LocalData.setEmail(paramValue);
				else if ( paramName.equals("LATITUDE") )                 Client.LocalData.setLatitude(Double.valueOf(paramValue));
				else if ( paramName.equals("LONGITUDE") )                Client.LocalData.setLongitude(Double.valueOf(paramValue));
				else if ( paramName.equals("COLORMAINPANEL") )           { Client.Colors.setMainPanel(paramValue);           frequencyDisplay.setForeground(Client.Colors.getMainPanel()); bandDisplay.setForeground(Client.Colors.getMainPanel()); filterDisplay.setForeground(Client.Colors.getMainPanel()); frequencyDisplay.setForeground(Client.Colors.getMainPanel()); busyDisplay.setForeground(Client.Colors.getMainPanel()); freqRightDisplay.setForeground(Client.Colors.getMainPanel()); freqLeftDisplay.setForeground(Client.Colors.getMainPanel()); bankLabel.setForeground(Client.Colors.getMainPanel()); bankDisplay.setForeground(Client.Colors.getMainPanel()); memLabel.setForeground(Client.Colors.getMainPanel()); memDisplay.setForeground(Client.Colors.getMainPanel()); equProfileLabel.setForeground(Client.Colors.getMainPanel()); equProfileDisplay.setForeground(Client.Colors.getMainPanel()); stepLabel.setForeground(Client.Colors.getMainPanel()); stepDisplay.setForeground(Client.Colors.getMainPanel()); scanLabel.setForeground(Client.Colors.getMainPanel()); scanDisplay.setForeground(Client.Colors.getMainPanel()); recordLabel.setForeground(Client.Colors.getMainPanel()); recordDisplay.setForeground(Client.Colors.getMainPanel()); }
				else if ( paramName.equals("COLORSECONDARYPANEL") )      { Client.Colors.setSecondaryPanel(paramValue);      announceDisplay.setForeground(Client.Colors.getSecondaryPanel()); dateDisplay.setForeground(Client.Colors.getSecondaryPanel()); stationDisplay.setForeground(Client.Colors.getSecondaryPanel()); receiverDisplay.setForeground(Client.Colors.getSecondaryPanel()); antennaDisplay.setForeground(Client.Colors.getSecondaryPanel());}
				else if ( paramName.equals("COLORBANDSCOPEPANEL") )      { Client.Colors.setBandscopePanel(paramValue); }
				else if ( paramName.equals("COLORAFSIGNALPANEL") )       { Client.Colors.setAFSignalPanel(paramValue); }
				else if ( paramName.equals("COLORSPECTROGRAMPANEL") )    { Client.Colors.setSpectrogramPanel(paramValue); }
				else if ( paramName.equals("COLORBANDSCOPEDISPLAY") )    { Client.Colors.setBandscopeDisplay(paramValue);    bandScopeSpanLabel.setForeground(Client.Colors.getBandscopeDisplay()); bandScopeSpanDisplay.setForeground(Client.Colors.getBandscopeDisplay()); bandScopeCursorDisplay.setForeground(Client.Colors.getBandscopeDisplay()); }
				else if ( paramName.equals("COLORAFSIGNALDISPLAY") )     { Client.Colors.setAFSignalDisplay(paramValue);     bandFilterDisplay.setForeground(Client.Colors.getAFSignalDisplay()); AFSignalCursorDisplay.setForeground(Client.Colors.getAFSignalDisplay()); }
				else if ( paramName.equals("COLORSPECTROGRAMDISPLAY") )  { Client.Colors.setSpectrogramDisplay(paramValue);  spectrogramSamplingLabel.setForeground(Client.Colors.getSpectrogramDisplay()); spectrogramSamplingDisplay.setForeground(Client.Colors.getSpectrogramDisplay()); }
				else if ( paramName.startsWith("BLOCKFREQMODE") )          Client.Frequency.setBlockFreqMode(Integer.valueOf(paramName.substring(13)), paramValue);
				else if ( paramName.startsWith("BLOCKFREQ")     )          Client.Frequency.setBlockFreqList(Integer.valueOf(paramName.substring( 9)), paramValue);
				
				else if ( paramName.startsWith("SHARE0")           ) Server.Config.setRegisteredUser(Boolean.valueOf(paramValue));
				
			}
			catch (Throwable ex) { ex.printStackTrace(); }
			
		} // if n > => param found
		
	} // setParam
	
	//------------------------------------------------------------
	// Method qui set les boutons du panel en fonction du modèle
	//------------------------------------------------------------
	private static void setButtonsperModel() {
		String model = Client.LocalData.getReceiver();
		// CW is enabled first so that every non-PCR100 model starts from an enabled state. The
		// PCR100 branch then disables it again.
		CWButton.setEnabled(true);
		if (model.equals("Icom IC-PCR100")) {
			filter0Button.setEnabled(false);    // buttons for modes not supported by this model
			LSBButton.setEnabled(false);
			USBButton.setEnabled(false);
			CWButton.setEnabled(false);
			// Bands 0, 1 and 3 are moved to band 2 for this model.
			if (Client.Band.get() == 0 || Client.Band.get() == 1 || Client.Band.get() == 3) Client.Band.set(2);  // leave bands not supported by this model
			if (Client.Filter.get()== 0) {                                                                       // leave filter not supported by this model
				// Filter 0 is replaced by 3 on band 6 and by 1 on any other band.
				if (Client.Band.get() == 6 ) Client.Filter.set(3);
				else Client.Filter.set(1);
				Refresh.filter();
			}
		}
		else { 
			if (!LSBButton.isEnabled()) LSBButton.setEnabled(true);
			if (!USBButton.isEnabled()) USBButton.setEnabled(true);
			if (!CWButton.isEnabled())  CWButton.setEnabled(true);
		}
	} //setButtonsperModel
	
	//------------------------------------------------------------
	// Create ports panel based on valid ports selection
	//------------------------------------------------------------
	private void createPortsPanel() {
		
		portsPanel = new JPanel();
		add(portsPanel);
		// The panel drops down directly under the receiver button, at a fixed 130x250 size.
		portsPanel.setBounds(receiverButton.getX(),receiverButton.getY()+receiverButton.getHeight(),130,250);
		portsPanel.setBorder(javax.swing.BorderFactory.createLineBorder(java.awt.Color.black));
		portsPanel.setAutoscrolls(true);
		// Z-order 0 paints the panel above its siblings, so the drop-down covers the controls
		// beneath it.
		portsPanel.getParent().setComponentZOrder(portsPanel, 0);
		portsPanel.setVisible(false);
		
		// Requires ports and receivers to be non-null. One button is created per port.
		for (int i=0; i<ports.length; i++) {
			// one button per port
			JButton portButton = new JButton();
			portsPanel.add(portButton);
			portButton.setPreferredSize(new java.awt.Dimension(120, 35));
			portButton.setLocation(0,35*i);
			portButton.setLayout(new javax.swing.BoxLayout(portButton, javax.swing.BoxLayout.Y_AXIS));
			// The button name carries the port id, which the listener reads back to switch ports.
			portButton.setName(ports[i]);
			JLabel portLabel1 = new JLabel();
			JLabel portLabel2 = new JLabel();
			portButton.add(portLabel1);
			portButton.add(portLabel2);
			portLabel1.setMaximumSize(new Dimension(120,15));
			portLabel2.setMaximumSize(new Dimension(120,15));
			portLabel1.setHorizontalAlignment(SwingConstants.CENTER);
			portLabel2.setHorizontalAlignment(SwingConstants.CENTER);
			portLabel1.setFont(Utils.getFont().deriveFont(10.0f));
			portLabel2.setFont(Utils.getFont().deriveFont(10.0f));
			portLabel1.setText(receivers[i]);
			portLabel2.setText("("+ports[i]+")");
			portButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent evt) {
					// load the requested port param
					Server.Port.set(((JButton)evt.getSource()).getName());
					loadConfig();				
				}
			});
		}
		
	} // createPortsPanel
	
	//------------------------------------------------------------
	// create addons panel with a button per addon
	//------------------------------------------------------------
	private void createAddonsPanel() {
		
		// find addons available
		String addonslist = Server.Files.getAddons(".*\\.jar");
		// The addon list is '|'-separated. An empty list splits into one empty string, and that
		// case returns without building a panel, leaving addonsPanel null.
		addons = addonslist.split("\\|");
		if ( addons.length == 1 && addons[0].isEmpty() ) return; 
		
		addonsPanel = new JPanel();
		add(addonsPanel);
		addonsPanel.setBounds(addonsButton.getX(),addonsButton.getY()+addonsButton.getHeight(),130,200);
		addonsPanel.setBorder(javax.swing.BorderFactory.createLineBorder(java.awt.Color.black));
		addonsPanel.setAutoscrolls(true);
		// As with the ports panel, this keeps the drop-down on top of the other components.
		addonsPanel.getParent().setComponentZOrder(addonsPanel, 0);
		addonsPanel.setVisible(false);
		
		int row = 0;
		for (String addonURL: addons ) {
			// one button per addon
			JButton addonButton = new JButton();
			addonsPanel.add(addonButton);
			addonButton.setFont(Utils.getFont().deriveFont(12.0f));
			addonButton.setPreferredSize(new java.awt.Dimension(120, 25));
			addonButton.setLocation(0,25*row++);
			// The button name holds the jar URL, which the listener reads back when the button is
			// clicked.
			addonButton.setName(addonURL);
			
			// retrieve Addon description
			addonButton.setText("Loading...");
			// "???" stays as the button text if the failure happens before the class name is
			// derived.
			String addonClassName = "???";
			try {
				// load class
				Class addonClass;
				// The class name comes from the jar file name, used as both package and class:
				// ".../Foo.jar" gives "Foo.Foo".
				addonClassName = addonURL.substring(addonURL.lastIndexOf("/")+1).replace(".jar","");
				addonClassName = addonClassName+"."+addonClassName;
				
				// In LOCAL mode the jar is loaded through its own class loader from the URL.
				// Otherwise the class must already be reachable by the current class loader.
				if ( Server.Servlet.getAppType().equals("LOCAL") ) {
					URL[] Urls = { new URL(addonURL) };				
					URLClassLoader addonClasses = new URLClassLoader(Urls);
					addonClass = Class.forName(addonClassName, true, addonClasses);
				}
				else {
					addonClass = Class.forName(addonClassName);
				}
				
				// invoke static method "getDescription"
				Method addonMethod = addonClass.getMethod("getDescription");
				// Invoking with a null target means getDescription must be a public static method
				// that returns a String.
				String addonDesc = (String) addonMethod.invoke(null);
				addonButton.setText(addonDesc);
				addonButton.setFont(Utils.getFont().deriveFont(12.0f));
			}
			catch (Throwable ex) { 
				Utils.debug("Client: *** ERROR in DrataNoGUI.loadAddons(): "+ex.getMessage()); 
				// On any load or invoke failure, the class name is shown so the button still
				// identifies the addon.
				addonButton.setText(addonClassName);
			}
			
			// add actions listener
			addonButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent evt) {
					// close Addon panel
					addonsButton.setSelected(false);
					addonsPanel.setVisible(false);
					// load the requested addon
					String addonURL = ((JButton)evt.getSource()).getName();
					(new LoadAddon(addonURL)).start();
				}
			});			
		}
		
	} // createAddonsPanel
	
} // DrataNoGUI
