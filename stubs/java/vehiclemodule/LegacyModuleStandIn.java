// Stand-in for the vehicle's legacy Bluetooth module (a device, reached over the serial port profile): not rebuilt; it
// reads the text command lines the app's RemoteBluetoothService writes and answers each with a line (OK, ON, OFF or ERR)
// from the smart-key, smart-lock and sleep settings it keeps.
package vehiclemodule;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * One legacy module on the far end of a serial link. Commands are ASCII lines ending in a carriage
 * return ("setpke1", "setpkem,4", ...); the module answers "OK" to a setting it takes, "ON" or
 * "OFF" to the smart-key query, and "ERR" to anything else.
 */
public final class LegacyModuleStandIn {
    private final List<String> commands = new ArrayList<>();
    private boolean smartKeyEnabled;
    private int rangeUnlockSetting;
    private boolean smartLockEnabled;
    private boolean sleeping;

    /** Serves the link on a thread of its own until the phone's side closes. */
    public Thread serve(InputStream fromPhone, OutputStream toPhone) {
        Thread thread = new Thread(() -> {
            StringBuilder line = new StringBuilder();
            try {
                int read;
                while ((read = fromPhone.read()) != -1) {
                    if (read == '\r' || read == '\n') {
                        if (line.length() > 0) {
                            toPhone.write((answer(line.toString()) + "\r").getBytes(StandardCharsets.US_ASCII));
                            toPhone.flush();
                            line.setLength(0);
                        }
                    } else {
                        line.append((char) read);
                    }
                }
            } catch (IOException closed) {
                // The phone dropped the link.
            }
        }, "legacy-module");
        thread.setDaemon(true);
        thread.start();
        return thread;
    }

    synchronized String answer(String command) {
        commands.add(command);
        String[] parts = command.split(",");
        switch (parts[0]) {
            case "setpke1":
                smartKeyEnabled = true;
                return "OK";
            case "setpke0":
                smartKeyEnabled = false;
                return "OK";
            case "setpkeq":
                return smartKeyEnabled ? "ON" : "OFF";
            case "setpkem":
                if (parts.length != 2 || !parts[1].matches("\\d+")) return "ERR";
                rangeUnlockSetting = Integer.parseInt(parts[1]);
                return "OK";
            case "setpkesl":
                if (parts.length != 3) return "ERR";
                smartLockEnabled = !"0".equals(parts[1]);
                return "OK";
            case "sleep":
                sleeping = true;
                return "OK";
            default:
                return "ERR";
        }
    }

    public synchronized boolean isSmartKeyEnabled() {
        return smartKeyEnabled;
    }

    /** The range unlock setting last taken (0 before any). */
    public synchronized int getRangeUnlockSetting() {
        return rangeUnlockSetting;
    }

    public synchronized boolean isSmartLockEnabled() {
        return smartLockEnabled;
    }

    public synchronized boolean isSleeping() {
        return sleeping;
    }

    /** Every command line received, in order. */
    public synchronized List<String> getCommands() {
        return new ArrayList<>(commands);
    }
}
