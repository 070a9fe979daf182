/*
 * Manages a single RFCOMM serial link through a two-thread hand-off. connect starts a
 * ConnectThread that opens the socket; on success, connected replaces it with a ConnectedThread
 * that reads bytes into lines and broadcasts each one. The service's monitor guards state, address
 * and both thread fields. A worker reports back through connected or connectionLost, which compare
 * the calling thread to the current fields, so a thread replaced by a later connect or stop cannot
 * change the state.
 */
package com.melrotro.viper.manager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.melrotro.viper.constants.AppConstants;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.UUID;

import timber.log.Timber;

/**
 * Serial link to a legacy Bluetooth module. Commands are written as text lines; each line the
 * module answers is sent as a local broadcast {@link AppConstants#INPUT_BROADCAST} with the text
 * in {@link #EXTRA_INPUT}.
 */
public class RemoteBluetoothService {
    public static final String EXTRA_INPUT = "input";

    /**
     * The values getState reports: connect moves NONE to CONNECTING, connected moves CONNECTING to
     * CONNECTED, and stop or connectionLost return to NONE.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;

    /** Serial port profile. */
    private static final UUID SERIAL_PORT_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final Charset ASCII = Charset.forName("US-ASCII");

    private final Context context;
    private ConnectThread connectThread;
    private ConnectedThread connectedThread;
    /**
     * The last address passed to a successful connect check; stop and connectionLost leave it
     * unchanged, so it still holds after the link drops.
     */
    private String address;
    private int state = STATE_NONE;

    public RemoteBluetoothService(Context context) {
        this.context = context;
    }

    public synchronized int getState() {
        return state;
    }

    public synchronized boolean isConnected() {
        return state == STATE_CONNECTED;
    }

    public synchronized String getAddress() {
        return address;
    }

    /**
     * Drops any current link and connects to the module at the given address.
     */
    public synchronized void connect(String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A missing or disabled adapter, or an invalid address, returns before stop, so an
        // existing link survives the rejected request.
        if (adapter == null || !adapter.isEnabled() || !BluetoothAdapter.checkBluetoothAddress(address)) {
            Timber.w("Cannot connect legacy bluetooth to [%s].", address);
            return;
        }
        // Closes any older socket first; that thread's later callbacks are then ignored because
        // the fields no longer point to it.
        stop();
        this.address = address;
        connectThread = new ConnectThread(adapter.getRemoteDevice(address));
        state = STATE_CONNECTING;
        // Started while the lock is still held, so the new thread's connected or connectionLost
        // call waits until connect has finished setting the fields.
        connectThread.start();
    }

    public synchronized void stop() {
        if (connectThread != null) {
            connectThread.cancel();
            connectThread = null;
        }
        if (connectedThread != null) {
            connectedThread.cancel();
            connectedThread = null;
        }
        state = STATE_NONE;
    }

    /**
     * Writes one command line. Returns false when there is no link.
     */
    public boolean write(String text) {
        ConnectedThread thread;
        // Only the thread reference is taken under the lock; the socket write runs outside it, so
        // a slow write does not hold up stop or connect.
        synchronized (this) {
            if (state != STATE_CONNECTED) {
                return false;
            }
            thread = connectedThread;
        }
        // Each command ends with a carriage return and is encoded as US-ASCII; for example, "abc"
        // goes out as the four bytes a, b, c, \r.
        return thread.write((text + "\r").getBytes(ASCII));
    }

    private synchronized void connected(BluetoothSocket socket) {
        // A ConnectThread that was cancelled or replaced while connecting can still return from
        // socket.connect; its socket is closed here rather than becoming the live link.
        if (Thread.currentThread() != connectThread) {
            closeQuietly(socket);
            return;
        }
        connectThread = null;
        connectedThread = new ConnectedThread(socket);
        state = STATE_CONNECTED;
        connectedThread.start();
    }

    private synchronized void connectionLost(Thread thread) {
        // A stale thread that ends after a newer connect must not reset the newer link, so the
        // state is cleared only when the current thread is lost.
        if (thread == connectThread || thread == connectedThread) {
            connectThread = null;
            connectedThread = null;
            state = STATE_NONE;
        }
    }

    /**
     * Runs on the ConnectedThread; the broadcast goes through LocalBroadcastManager, so it reaches
     * only receivers inside this app.
     */
    private void received(String line) {
        Intent intent = new Intent(AppConstants.INPUT_BROADCAST).putExtra(EXTRA_INPUT, line);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    private class ConnectThread extends Thread {
        private final BluetoothDevice device;
        private BluetoothSocket socket;

        ConnectThread(BluetoothDevice device) {
            this.device = device;
        }

        @Override
        public void run() {
            try {
                socket = device.createRfcommSocketToServiceRecord(SERIAL_PORT_UUID);
                socket.connect();
                connected(socket);
            } catch (IOException | SecurityException e) {
                Timber.e(e, "Legacy bluetooth connection failed.");
                // Closes the socket, if one was created, before reporting the failure.
                cancel();
                connectionLost(this);
            }
        }

        void cancel() {
            closeQuietly(socket);
        }
    }

    private class ConnectedThread extends Thread {
        private final BluetoothSocket socket;

        ConnectedThread(BluetoothSocket socket) {
            this.socket = socket;
        }

        @Override
        public void run() {
            StringBuilder line = new StringBuilder();
            try {
                InputStream input = socket.getInputStream();
                int read;
                // Reads one byte at a time and casts each byte straight to a char. A CR or LF ends
                // a line, and an empty buffer is not sent, so CRLF yields one line and no empty
                // one. Text after the last CR or LF is not broadcast when the stream ends.
                while ((read = input.read()) != -1) {
                    if (read == '\r' || read == '\n') {
                        if (line.length() > 0) {
                            received(line.toString());
                            line.setLength(0);
                        }
                    } else {
                        line.append((char) read);
                    }
                }
            } catch (IOException e) {
                Timber.d(e, "Legacy bluetooth link closed.");
            }
            // End of stream and read errors both close the socket and report the loss, which
            // clears the state only if this is still the current thread.
            closeQuietly(socket);
            connectionLost(this);
        }

        boolean write(byte[] bytes) {
            try {
                OutputStream output = socket.getOutputStream();
                output.write(bytes);
                output.flush();
                return true;
            } catch (IOException e) {
                Timber.e(e, "Legacy bluetooth write failed.");
                // A failed write is logged and reported as false; the link state is left for the
                // reading thread's connectionLost to change.
                return false;
            }
        }

        void cancel() {
            closeQuietly(socket);
        }
    }

    /**
     * Accepts null because ConnectThread.cancel can run before run has created a socket.
     */
    private static void closeQuietly(BluetoothSocket socket) {
        if (socket == null) {
            return;
        }
        try {
            socket.close();
        } catch (IOException e) {
            Timber.d(e, "Closing legacy bluetooth socket failed.");
        }
    }
}
