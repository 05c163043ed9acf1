// Replacement of the maker's library pcrlib, written from its callers: the program's link to the
// receiver server (here the server runs inside the program, so a stream only hands text on).
package pcrlib;

public class Stream {

    /** Each line of text is a raw receiver command; the answer is "OK" or why not. */
    public String send(String text) {
        if (!Server.Port.isOpen()) {
            return "Port closed";
        }
        for (String line : text.split("\\r?\\n")) {
            if (!line.trim().isEmpty()) {
                Server.Data.sendCommand(line.trim());
            }
        }
        return "OK";
    }
}
