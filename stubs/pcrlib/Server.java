// Replacement of the maker's library pcrlib, written from its callers: stand-in for the receiver
// server (it runs inside the program) and for the sign-in service (users of server.properties).
// Its data lives in the pcrlib home: system property pcrlib.home, default ${user.home}/.dratano.
package pcrlib;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

public class Server {

    static File home() {
        return new File(System.getProperty("pcrlib.home", System.getProperty("user.home") + File.separator + ".dratano"));
    }

    /** NAME=VALUE lines in file order; lines starting with # are comments. */
    static LinkedHashMap<String, String> readSettings(File file) {
        LinkedHashMap<String, String> settings = new LinkedHashMap<>();
        if (!file.exists()) return settings;
        try {
            for (String line : java.nio.file.Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                int n = line.indexOf('=');
                if (!line.startsWith("#") && n > 0) settings.put(line.substring(0, n).trim(), line.substring(n + 1));
            }
        } catch (IOException ex) {
            Utils.debug("Server: *** ERROR reading " + file + ": " + ex.getMessage());
        }
        return settings;
    }

    static void writeSettings(File file, Map<String, String> settings) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : settings.entrySet()) text.append(e.getKey()).append('=').append(e.getValue()).append('\n');
        try {
            file.getParentFile().mkdirs();
            java.nio.file.Files.writeString(file.toPath(), text, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            Utils.debug("Server: *** ERROR writing " + file + ": " + ex.getMessage());
        }
    }

    //------------------------------------------------------------
    // Settings: the server's own (server.properties) and each user's (config/<user>.properties)
    //------------------------------------------------------------
    public static class Config {

        private static File serverFile = null;
        private static long serverStamp = 0;
        private static LinkedHashMap<String, String> server = new LinkedHashMap<>();
        private static final Map<File, LinkedHashMap<String, String>> users = new HashMap<>();
        private static final Set<File> changed = new HashSet<>();
        private static final Object writing = new Object();
        private static Thread writer = null;
        private static final List<String> paramsQueue = new ArrayList<>();
        private static String userName = "";
        private static int userLevel = 0;
        private static boolean registeredUser = false;

        // <home>/server.properties, made from the shipped default on first use; read again when
        // it was changed on disk (as a server reads its edited settings)
        private static synchronized Map<String, String> server() {
            File file = new File(home(), "server.properties");
            if (!file.equals(serverFile) || file.lastModified() != serverStamp) {
                if (!file.exists()) {
                    try (InputStream in = Server.class.getResourceAsStream("/pcrlib/server.properties")) {
                        file.getParentFile().mkdirs();
                        if (in != null) java.nio.file.Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    } catch (IOException ex) {
                        Utils.debug("Server: *** ERROR creating " + file + ": " + ex.getMessage());
                    }
                }
                server = readSettings(file);
                serverFile = file;
                serverStamp = file.lastModified();
            }
            return server;
        }

        static synchronized String getServerParam(String name) {
            String value = server().get(name);
            return value == null ? "" : value.trim();
        }

        /** What the receiver stand-in can hear: SIGNAL.<Hz>=<strength 0..255>. */
        static synchronized Map<Long, Integer> getSignals() {
            Map<Long, Integer> signals = new HashMap<>();
            for (Map.Entry<String, String> e : server().entrySet()) {
                if (!e.getKey().startsWith("SIGNAL.")) continue;
                try {
                    signals.put(Long.valueOf(e.getKey().substring(7).trim()), Integer.valueOf(e.getValue().trim()));
                } catch (NumberFormatException ex) {
                    // not a signal entry
                }
            }
            return signals;
        }

        private static LinkedHashMap<String, String> user() {
            return users.computeIfAbsent(userFile(), Server::readSettings);
        }

        private static File userFile() {
            return new File(home(), "config" + File.separator + (userName.isEmpty() ? "anonymous" : userName) + ".properties");
        }

        /** "||"-joined NAME=VALUE: the server settings for clients, then the user's settings. */
        public static synchronized String loadConfig() {
            StringBuilder config = new StringBuilder();
            for (Map.Entry<String, String> e : server().entrySet()) {
                String name = e.getKey();
                if (name.equals("PORTS") || name.equals("NEWVERSION") || name.startsWith("USER.") || name.startsWith("SIGNAL.")) continue;
                if (config.length() > 0) config.append("||");
                config.append(name).append('=').append(e.getValue().trim());
            }
            for (Map.Entry<String, String> e : user().entrySet()) {
                if (config.length() > 0) config.append("||");
                config.append(e.getKey()).append('=').append(e.getValue());
            }
            return config.toString();
        }

        /** The settings the owner of the listened port sent. */
        public static String loadConfigListen() {
            return ListenLink.loadConfigListen();
        }

        /**
         * Stores into the user's settings (an empty value removes the name); while this program owns
         * an open port, also queues name=value for the listeners. Ignored while listening.
         */
        public static synchronized void saveParam(String name, String value) {
            if (Port.isListening()) return;
            if (value == null) value = "";
            File file = userFile();
            String old = user().get(name);
            if (!value.equals(old == null ? "" : old)) {
                // a changed name moves to the end, so that loading replays the settings in the
                // order of their last change (a memory chosen, then a frequency tuned: it wins)
                user().remove(name);
                if (!value.isEmpty()) user().put(name, value);
                changed.add(file);
                startWriter();
            }
            if (Port.isOpen()) paramsQueue.add(name + "=" + value);
        }

        public static synchronized void clearParamsQueue() {
            paramsQueue.clear();
        }

        /** Takes the queued name=value params, oldest first (for the listeners). */
        static synchronized List<String> takeParams() {
            List<String> params = new ArrayList<>(paramsQueue);
            paramsQueue.clear();
            return params;
        }

        // writes changed user settings once a second, and at exit
        private static void startWriter() {
            if (writer != null) return;
            writer = new Thread(() -> {
                while (true) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ex) {
                        return;
                    }
                    writeChanged();
                }
            }, "pcrlib-settings");
            writer.setDaemon(true);
            writer.start();
            Runtime.getRuntime().addShutdownHook(new Thread(Config::writeChanged));
        }

        private static void writeChanged() {
            synchronized (writing) {
                Map<File, Map<String, String>> todo = new HashMap<>();
                synchronized (Config.class) {
                    for (File file : changed) todo.put(file, new LinkedHashMap<>(users.get(file)));
                    changed.clear();
                }
                for (Map.Entry<File, Map<String, String>> e : todo.entrySet()) writeSettings(e.getKey(), e.getValue());
            }
        }

        public static synchronized String getUserName() {
            return userName;
        }

        public static synchronized int getUserLevel() {
            return userLevel;
        }

        public static synchronized void userLogout() {
            userName = "";
            userLevel = 0;
        }

        /** The sign-in stand-in: USER.<name>=<password>|<level> in server.properties. */
        public static synchronized boolean userLogin(String user, String password) {
            String entry = server().get("USER." + user);
            if (user.isEmpty() || entry == null) return false;
            int bar = entry.lastIndexOf('|');
            if (bar < 0 || !entry.substring(0, bar).equals(password)) return false;
            userName = user;
            userLevel = Integer.parseInt(entry.substring(bar + 1).trim());
            return true;
        }

        public static synchronized boolean getRegisteredUser() {
            return registeredUser;
        }

        public static synchronized void setRegisteredUser(boolean registered) {
            registeredUser = registered;
        }
    }

    //------------------------------------------------------------
    // Ports: each has its receiver stand-in
    //------------------------------------------------------------
    public static class Port {

        private static volatile String current = null;
        private static volatile boolean open = false;

        public static String getList() {
            return Config.getServerParam("PORTS");
        }

        public static String get() {
            if (current == null) current = getList().split("\\|")[0];
            return current;
        }

        public static void set(String port) {
            current = port;
        }

        /** Powers on the current port's receiver; then announces NEWVERSION when set. */
        public static String open() {
            if (get().isEmpty()) return "No port";
            open = true;
            ListenLink.serve(get());
            Data.sendCommand("H101");
            String version = Config.getServerParam("NEWVERSION");
            if (!version.isEmpty()) Data.receive("VERSION" + version);
            return "OK";
        }

        public static void close() {
            Data.sendCommand("H100");
            open = false;
            ListenLink.stop();
        }

        /** Only sets the flag (DirectCommandBox). */
        public static void setOpen(boolean b) {
            open = b;
        }

        public static boolean isOpen() {
            return open;
        }

        /** The current port's receiver stand-in. */
        static ReceiverStandIn receiver() {
            return ReceiverStandIn.get(get());
        }

        // Listening: ListenLink

        /** "FREE", or "LISTEN<owner's user level>" when another copy owns the current port. */
        public static String check() {
            return ListenLink.check(get());
        }

        public static String openListen() {
            return ListenLink.openListen(get());
        }

        public static void closeListen() {
            ListenLink.closeListen();
        }

        public static void closeForce() {
            ListenLink.closeForce(get());
        }

        public static boolean isListening() {
            return ListenLink.isListening();
        }
    }

    //------------------------------------------------------------
    // Data: commands to the receiver; what the receiver and server say, to the listeners
    //------------------------------------------------------------
    public static class Data {

        private static final List<ActionListener> listeners = new CopyOnWriteArrayList<>();
        private static final LinkedBlockingQueue<String> messages = new LinkedBlockingQueue<>();
        private static Thread dispatcher = null;
        // queued after each K0 (tuning) command: the scan's busy begins anew on the new channel
        private static final String RETUNED = new String("K0");
        // busy as the scan saw it since the last tuning (false while not scanning or paused)
        private static boolean busy = false;

        public static void addListener(ActionListener listener) {
            listeners.add(listener);
        }

        public static void removeListener(ActionListener listener) {
            listeners.remove(listener);
        }

        /** Writes to the current port's receiver while the port is open. */
        public static void sendCommand(String command) {
            if (!Port.isOpen()) return;
            if (Utils.getClientDebugLevel() >= 1) Utils.debug("Client: " + command);
            Port.receiver().command(command);
            if (command.startsWith("K0")) receive(RETUNED);
        }

        /** A message for the listeners; they get them in order, on one dispatcher thread. */
        static synchronized void receive(String message) {
            messages.add(message);
            if (dispatcher == null) {
                dispatcher = new Thread(Data::dispatch, "pcrlib-data");
                dispatcher.setDaemon(true);
                dispatcher.start();
            }
        }

        private static void dispatch() {
            while (true) {
                String message;
                try {
                    message = messages.take();
                } catch (InterruptedException ex) {
                    return;
                }
                if (message == RETUNED) {
                    busy = false;
                    continue;
                }
                deliver(message);
                ListenLink.relay(message);
                if (message.startsWith("I0") && message.length() >= 4 && !message.startsWith("I0?")) scan(message);
            }
        }

        // while scanning and not paused: busy gives H910 (EDGE: only when busy begins, i.e. after a
        // quiet I0, a new tuning, or when the scan starts or resumes), quiet and not waiting gives
        // H901 (next step)
        private static void scan(String i0) {
            boolean wasBusy = busy;
            busy = (Integer.parseInt(i0.substring(2, 4), 16) & 1) != 0;
            if (!Client.Scan.isScanning() || Client.Scan.isPaused()) {
                busy = false;
                return;
            }
            if (busy) {
                if (!wasBusy || !"EDGE".equals(Client.Scan.getType())) deliver("H910");
            } else if (!Client.Scan.isWaiting()) {
                deliver("H901");
            }
        }

        private static void deliver(String message) {
            if (Utils.getServerDebugLevel() >= 1) Utils.debug("Server: " + message);
            ActionEvent event = new ActionEvent(Data.class, ActionEvent.ACTION_PERFORMED, message);
            for (ActionListener listener : listeners) {
                try {
                    listener.actionPerformed(event);
                } catch (Throwable ex) {
                    Utils.debug("Server: *** ERROR in a data listener: " + ex);
                }
            }
        }
    }

    //------------------------------------------------------------
    // Audio: the settings and flags; the sound itself is AudioEngine's
    //------------------------------------------------------------
    public static class Audio {

        private static int sampleRate = 11025;
        private static int bits = 16;
        private static boolean compression = true;
        private static int compressionBits = 8;
        private static String device = "";
        private static volatile boolean open = false;
        private static volatile boolean listening = false;
        static final List<ActionListener> listeners = new CopyOnWriteArrayList<>();

        public static int getSampleRate() {
            return sampleRate;
        }

        public static void setSampleRate(int rate) {
            sampleRate = rate;
            Config.saveParam("SAMPLERATE", String.valueOf(rate));
        }

        public static int getBits() {
            return bits;
        }

        public static void setBits(int b) {
            bits = b;
            Config.saveParam("BITS", String.valueOf(b));
        }

        public static boolean getCompression() {
            return compression;
        }

        public static void setCompression(boolean on) {
            compression = on;
            Config.saveParam("COMPRESSION", String.valueOf(on));
        }

        public static int getCompressionBits() {
            return compressionBits;
        }

        public static void setCompressionBits(int b) {
            compressionBits = b;
            Config.saveParam("COMPRESSIONBITS", String.valueOf(b));
        }

        static String getDevice() {
            return device;
        }

        public static void setDevice(String name) {
            device = name;
            Config.saveParam("AUDIODEV", name);
        }

        public static void addListener(ActionListener listener) {
            listeners.add(listener);
        }

        public static void removeListener(ActionListener listener) {
            listeners.remove(listener);
        }

        /** Starts the audio thread (AudioEngine). */
        public static String open() {
            open = true;
            AudioEngine.start();
            return "OK";
        }

        public static void close() {
            open = false;
            AudioEngine.stop();
        }

        public static boolean isOpen() {
            return open;
        }

        /**
         * The audio of the listened port: its blocks come through
         * AudioEngine.clientBlock().
         */
        public static String openListen() {
            if (!Port.isListening()) return "Not available";
            listening = true;
            return "OK";
        }

        public static void closeListen() {
            listening = false;
            AudioEngine.stop();
        }

        public static boolean isListening() {
            return listening;
        }

        /** The last block scaled to -0.5..0.5 (none while closed). */
        public static double[] getAudioTime1() {
            return AudioEngine.getTime1();
        }

        /** The last block's 256 magnitudes, a full-scale tone near 999 (none while closed). */
        public static double[] getAudioFreq1() {
            return AudioEngine.getFreq1();
        }
    }

    //------------------------------------------------------------
    // Files in the pcrlib home
    //------------------------------------------------------------
    public static class Files {

        /** The jars in <home>/addons whose names match, as file: URLs, "|"-joined. */
        public static String getAddons(String regex) {
            File[] jars = new File(home(), "addons").listFiles();
            if (jars == null) return "";
            Arrays.sort(jars);
            StringBuilder list = new StringBuilder();
            for (File jar : jars) {
                if (!jar.isFile() || !jar.getName().matches(regex)) continue;
                try {
                    URL url = jar.toURI().toURL();
                    if (list.length() > 0) list.append('|');
                    list.append(url);
                } catch (IOException ex) {
                    Utils.debug("Server: *** ERROR in Files.getAddons(): " + ex.getMessage());
                }
            }
            return list.toString();
        }

        /** The names in <home>/recordings, newest first, "|"-joined. */
        public static String getRecordings() {
            File[] files = new File(home(), "recordings").listFiles(File::isFile);
            if (files == null) return "";
            Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed());
            StringBuilder list = new StringBuilder();
            for (File file : files) {
                if (list.length() > 0) list.append('|');
                list.append(file.getName());
            }
            return list.toString();
        }

        public static InputStream getRecording(String name) throws IOException {
            return new FileInputStream(new File(new File(home(), "recordings"), name));
        }
    }

    //------------------------------------------------------------
    // Servlet: how the program reaches the server (LOCAL: inside the program)
    //------------------------------------------------------------
    public static class Servlet {

        private static int lastConnectionID = 0;
        private static String connectionID = "";
        private static Stream commStream = null;
        private static Stream dataStream = null;
        private static Stream audioStream = null;

        public static String getAppType() {
            return "LOCAL";
        }

        public static synchronized String getNewConnectionID() {
            return String.valueOf(++lastConnectionID);
        }

        public static synchronized void setConnectionID(String id) {
            connectionID = id;
        }

        public static void setCommStream(Stream stream) {
            commStream = stream;
        }

        public static Stream getCommStream() {
            return commStream;
        }

        public static void setDataStream(Stream stream) {
            dataStream = stream;
        }

        public static void setAudioStream(Stream stream) {
            audioStream = stream;
        }

        /** The code base of the program's classes: file:.../classes or jar:file:.../x.jar! */
        public static String getURLRoot() {
            String url = Server.class.getProtectionDomain().getCodeSource().getLocation().toString();
            if (url.endsWith(".jar")) return "jar:" + url + "!";
            return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
        }
    }
}
