// Replacement of the maker's library pcrlib, written from its callers: stand-in for the receiver
// server's sharing, between two copies of the program on the same machine. The copy
// that owns an open port serves on a loopback TCP port (127.0.0.1 only, chosen by the system) whose
// number it writes to <home>/ports/<port>; another copy checks, listens to or force-closes the port
// through it. Frames both ways: one type byte, an int length, the bytes.
package pcrlib;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

class ListenLink {

    // requests of the copy that connects
    private static final byte CHECK = 'Q';
    private static final byte LISTEN = 'L';
    private static final byte FORCE = 'F';
    // what the owner sends: the answer to CHECK; to a listener its settings, then data and audio
    private static final byte ANSWER = 'R';
    private static final byte CONFIG = 'C';
    private static final byte DATA = 'D';
    private static final byte AUDIO = 'A';

    //------------------------------------------------------------
    // The owner of an open port
    //------------------------------------------------------------

    private static volatile ServerSocket server = null;
    private static File portFile = null;
    private static final List<Peer> listeners = new CopyOnWriteArrayList<>();
    private static final LinkedBlockingQueue<byte[]> outbox = new LinkedBlockingQueue<>();
    // held while frames go out and while a listener joins, so a listener misses nothing after its settings
    private static final Object sending = new Object();

    private static class Peer {
        final Socket socket;
        final DataOutputStream out;
        final String address;

        Peer(Socket socket, DataOutputStream out) {
            this.socket = socket;
            this.out = out;
            this.address = socket.getInetAddress().getHostAddress() + ":" + socket.getPort();
        }
    }

    /** Port.open(): serves the port and writes the number to <home>/ports/<port>. */
    static synchronized void serve(String port) {
        stop();
        try {
            server = new ServerSocket(0, 50, loopback());
            portFile = new File(new File(Server.home(), "ports"), port);
            portFile.getParentFile().mkdirs();
            java.nio.file.Files.writeString(portFile.toPath(), String.valueOf(server.getLocalPort()));
        } catch (IOException ex) {
            Utils.debug("Server: *** ERROR sharing " + port + ": " + ex.getMessage());
            stop();
            return;
        }
        outbox.clear();
        ServerSocket s = server;
        start("pcrlib-share", () -> accept(s));
        start("pcrlib-share-out", () -> send(s));
    }

    /** Port.close(): ends serving; the listeners are disconnected and so stop listening. */
    static synchronized void stop() {
        if (server == null) return;
        try {
            if (portFile.exists() && java.nio.file.Files.readString(portFile.toPath()).trim().equals(String.valueOf(server.getLocalPort()))) portFile.delete();
            server.close();
        } catch (IOException ex) {
            // already gone
        }
        server = null;
        for (Peer peer : listeners) close(peer.socket);
    }

    /** Data: a message the owner's panel got goes to the listeners too (not the link's own ones). */
    static void relay(String message) {
        if (server == null || listeners.isEmpty() || message.startsWith("LISTENER") || message.equals("CLOSE")) return;
        outbox.add(frame(DATA, message.getBytes(StandardCharsets.UTF_8)));
    }

    /** Audio: a block (samples -1..1) as it goes to the client, to the listeners too. */
    static void sendAudio(double[] block) {
        if (server == null || listeners.isEmpty()) return;
        byte[] bytes = new byte[2 * block.length];
        for (int i = 0; i < block.length; i++) {
            int v = (int) Math.round(Math.max(-1, Math.min(1, block[i])) * 32767);
            bytes[2 * i] = (byte) (v >> 8);
            bytes[2 * i + 1] = (byte) v;
        }
        outbox.add(frame(AUDIO, bytes));
    }

    private static void accept(ServerSocket s) {
        while (true) {
            try {
                Socket socket = s.accept();
                start("pcrlib-share-peer", () -> answer(socket));
            } catch (IOException ex) {
                return; // stop() closed it
            }
        }
    }

    private static void answer(Socket socket) {
        Peer peer = null;
        try {
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            DataOutputStream out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
            byte request = in.readByte();
            in.readFully(new byte[in.readInt()]);
            if (request == CHECK) {
                write(out, frame(ANSWER, ("LISTEN" + Server.Config.getUserLevel()).getBytes(StandardCharsets.UTF_8)));
            } else if (request == FORCE) {
                Server.Data.receive("CLOSE");
            } else if (request == LISTEN) {
                peer = new Peer(socket, out);
                synchronized (sending) {
                    write(out, frame(CONFIG, Server.Config.loadConfig().getBytes(StandardCharsets.UTF_8)));
                    listeners.add(peer);
                }
                Server.Data.receive("LISTENERON" + peer.address);
                while (in.read() >= 0) {
                    // a listener says nothing more; the end of the stream means it has left
                }
            }
        } catch (IOException ex) {
            // the other copy went away
        }
        if (peer != null) drop(peer);
        close(socket);
    }

    private static void drop(Peer peer) {
        if (!listeners.remove(peer)) return;
        close(peer.socket);
        Server.Data.receive("LISTENEROFF" + peer.address);
    }

    // while s serves: the params the owner's settings queued, as PARAM: messages, then the frames
    private static void send(ServerSocket s) {
        while (server == s) {
            byte[] frame;
            try {
                frame = outbox.poll(100, TimeUnit.MILLISECONDS);
            } catch (InterruptedException ex) {
                return;
            }
            synchronized (sending) {
                for (String param : Server.Config.takeParams()) sendAll(frame(DATA, ("PARAM:" + param).getBytes(StandardCharsets.UTF_8)));
                if (frame != null) sendAll(frame);
            }
        }
    }

    private static void sendAll(byte[] frame) {
        for (Peer peer : listeners) {
            try {
                write(peer.out, frame);
            } catch (IOException ex) {
                drop(peer);
            }
        }
    }

    //------------------------------------------------------------
    // Another copy: check, listen, force close
    //------------------------------------------------------------

    private static volatile Socket listening = null;
    private static volatile String configListen = "";

    /** "FREE" when no file or nobody answers, else the owner's "LISTEN<level>". */
    static String check(String port) {
        try (Socket socket = connect(port, CHECK)) {
            if (socket == null) return "FREE";
            return read(new DataInputStream(new BufferedInputStream(socket.getInputStream())));
        } catch (IOException ex) {
            return "FREE";
        }
    }

    static synchronized String openListen(String port) {
        closeListen();
        Socket socket = null;
        try {
            socket = connect(port, LISTEN);
            if (socket == null) return "Not available";
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            configListen = read(in);
            socket.setSoTimeout(0);
            listening = socket;
            Socket s = socket;
            start("pcrlib-listen", () -> receive(s, in));
            return "OK";
        } catch (IOException ex) {
            close(socket);
            return "Not available";
        }
    }

    static synchronized void closeListen() {
        Socket socket = listening;
        listening = null;
        close(socket);
    }

    static boolean isListening() {
        return listening != null;
    }

    static String loadConfigListen() {
        return configListen;
    }

    /** Asks the owner to close the port: its panel gets CLOSE. */
    static void closeForce(String port) {
        try (Socket socket = connect(port, FORCE)) {
            // the request is all
        } catch (IOException ex) {
            Utils.debug("Server: *** ERROR in Port.closeForce(): " + ex.getMessage());
        }
    }

    // the owner's data go to this copy's panel, its audio to this copy's audio; when the owner goes
    // away, the panel gets CLOSE and so stops listening
    private static void receive(Socket socket, DataInputStream in) {
        try {
            while (true) {
                byte type = in.readByte();
                byte[] payload = new byte[in.readInt()];
                in.readFully(payload);
                if (type == DATA) {
                    Server.Data.receive(new String(payload, StandardCharsets.UTF_8));
                } else if (type == AUDIO && Server.Audio.isListening()) {
                    double[] block = new double[payload.length / 2];
                    for (int i = 0; i < block.length; i++) block[i] = (short) ((payload[2 * i] << 8) | (payload[2 * i + 1] & 0xFF)) / 32767.0;
                    AudioEngine.clientBlock(block, Server.Audio.getSampleRate());
                }
            }
        } catch (IOException ex) {
            // the owner closed, or closeListen() did
        }
        if (listening == socket) Server.Data.receive("CLOSE");
    }

    // connects to the owner of the port (null when there is no file) and sends the request
    private static Socket connect(String port, byte request) throws IOException {
        File file = new File(new File(Server.home(), "ports"), port);
        if (!file.exists()) return null;
        int number;
        try {
            number = Integer.parseInt(java.nio.file.Files.readString(file.toPath()).trim());
        } catch (NumberFormatException ex) {
            return null;
        }
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(loopback(), number), 1000);
            socket.setSoTimeout(2000);
            write(new DataOutputStream(new BufferedOutputStream(socket.getOutputStream())), frame(request, new byte[0]));
        } catch (IOException ex) {
            close(socket);
            throw ex;
        }
        return socket;
    }

    //------------------------------------------------------------
    // Frames
    //------------------------------------------------------------

    private static InetAddress loopback() throws IOException {
        return InetAddress.getByAddress(new byte[] {127, 0, 0, 1});
    }

    private static byte[] frame(byte type, byte[] payload) {
        byte[] frame = new byte[5 + payload.length];
        frame[0] = type;
        for (int i = 0; i < 4; i++) frame[1 + i] = (byte) (payload.length >> (24 - 8 * i));
        System.arraycopy(payload, 0, frame, 5, payload.length);
        return frame;
    }

    private static void write(DataOutputStream out, byte[] frame) throws IOException {
        synchronized (out) {
            out.write(frame);
            out.flush();
        }
    }

    // the text of the next frame
    private static String read(DataInputStream in) throws IOException {
        in.readByte();
        byte[] payload = new byte[in.readInt()];
        in.readFully(payload);
        return new String(payload, StandardCharsets.UTF_8);
    }

    private static void close(Socket socket) {
        try {
            if (socket != null) socket.close();
        } catch (IOException ex) {
            // already closed
        }
    }

    private static void start(String name, Runnable task) {
        Thread thread = new Thread(task, name);
        thread.setDaemon(true);
        thread.start();
    }
}
