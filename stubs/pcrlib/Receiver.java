// Replacement of the maker's library pcrlib, written from its callers: turns the Client state
// into PCR command strings and sends them to the receiver of the open port.
package pcrlib;

public class Receiver {

    public static void setFrequency() {
        send("K0" + String.format("%010d%02d%02d", Client.Frequency.get(), Client.Band.get(), Client.Filter.get()) + "00");
    }

    public static void setAFGain() {
        send("J40" + hex(Client.AFGain.isMuteOn() ? 0 : Client.AFGain.get()));
    }

    public static void setSquelch() {
        send("J41" + hex(Client.Squelch.isMonitorOn() ? 0 : Client.Squelch.get()));
    }

    public static void setIFShift() {
        send("J43" + hex(Client.IFShift.get()));
    }

    public static void setAGC() {
        send("J45" + onOff(Client.AGC.isOn()));
    }

    public static void setNB() {
        send("J46" + onOff(Client.NB.isOn()));
    }

    public static void setATT() {
        send("J47" + onOff(Client.ATT.isOn()));
    }

    public static void setVSC() {
        send("J50" + onOff(Client.VSC.isOn()));
    }

    public static void setDSP() {
        send("J80" + onOff(Client.DSP.isOn()));
        send("J81" + hex(Client.DSP.getNR()));
        send("J82" + onOff(Client.DSP.isANFOn()));
    }

    /** ME00001, on (01/00), span in kHz (6 digits). */
    public static void setBandscope() {
        send("ME00001" + onOff(Client.Bandscope.isOn()) + String.format("%06d", Client.Bandscope.getSpanValue()));
    }

    /** Clears the signal state shown by the panel and asks for the DSP unit. */
    public static void clearStatus() {
        Client.Signal.setSMeter(0);
        Client.Signal.setBusyOn(false);
        Client.Signal.setVSCOn(false);
        Client.Signal.setShiftRight(false);
        Client.Signal.setShiftLeft(false);
        send("GD?");
    }

    private static void send(String command) {
        Server.Data.sendCommand(command);
    }

    private static String hex(int value) {
        return String.format("%02X", Math.max(0, Math.min(255, value)));
    }

    private static String onOff(boolean on) {
        return on ? "01" : "00";
    }
}
