/*
 * Stands in for the BLE layer under the library: dynamic proxies play RxBleDevice and
 * RxBleConnection, and written chunks are collected until they form a complete XklPacket. Tests
 * send packets back through a PublishSubject that the connection receives as its notification
 * stream, split into 20-byte pieces. open and ngmmDevice build the library objects on these
 * proxies; lastRequest and the send helpers then check what was written and answer it.
 */
package co.renrorio.directardware;

import co.renrorio.directardware.exception.XklPacketException;
import co.renrorio.directardware.ngmm.NgmmDevice;
import co.renrorio.directardware.ngmm.connection.NgmmDeviceConnection;
import co.renrorio.directardware.packet.XklPacket;
import co.renrorio.directardware.packet.XklPacketDecoder;
import co.renrorio.directardware.packet.XklPacketType;
import co.renrorio.directardware.packet.XklResponseStatus;
import co.renrorio.directardware.protocol.d2d.D2DMessageType;

import com.polidea.rxandroidble.RxBleConnection;
import com.polidea.rxandroidble.RxBleDevice;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Completable;
import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Test double of a BLE link to the module: keeps the packets the library writes and delivers the
 * packets a test sends, 20 bytes per notification.
 */
final class FakeLink {

    /**
     * Holds complete request packets in write order. Tests read it directly to count writes.
     */
    final List<byte[]> requests = new ArrayList<>();

    /**
     * This is a hot subject, so a packet sent before the library subscribes to notifications is
     * lost.
     */
    private final PublishSubject<byte[]> notifications = PublishSubject.create();

    /**
     * Holds the bytes of a request still being written; it is emptied once they form a complete
     * packet.
     */
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();

    final RxBleConnection connection = (RxBleConnection) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{RxBleConnection.class}, (proxy, method, args) -> {
                // Only these three connection methods are served. Any other call fails with
                // UnsupportedOperationException naming the method, so the library under test may
                // use no others.
                switch (method.getName()) {
                    case "setupNotification":
                        // Every setupNotification call gets the same shared subject, emitted once.
                        return Observable.just(notifications.asObservable());
                    case "writeCharacteristic":
                        // The write happens when the returned observable is subscribed, and that
                        // observable emits the chunk back.
                        return Observable.fromCallable(() -> write((byte[]) args[1]));
                    case "requestConnectionPriority":
                        return Completable.complete();
                    default:
                        throw new UnsupportedOperationException(method.getName());
                }
            });

    final RxBleDevice device = (RxBleDevice) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{RxBleDevice.class}, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "establishConnection":
                        return Observable.just(connection);
                    case "getName":
                        return "DEI-1";
                    case "getMacAddress":
                        return "00:11:22:33:44:55";
                    default:
                        throw new UnsupportedOperationException(method.getName());
                }
            });

    NgmmDeviceConnection open() {
        // Builds the connection directly on the proxies, so no session packets are exchanged
        // before the first request.
        return new NgmmDeviceConnection(null, device, connection);
    }

    NgmmDevice ngmmDevice() {
        return new NgmmDevice(null, device);
    }

    private byte[] write(byte[] chunk) {
        pending.write(chunk, 0, chunk.length);
        // Chunks accumulate until XklPacket recognises a whole packet. For example, a 30-byte
        // packet written as 20 and then 10 bytes is recorded once, after the second write.
        if (XklPacket.isCompletePacket(pending.toByteArray())) {
            requests.add(pending.toByteArray());
            pending.reset();
        }
        return chunk;
    }

    XklPacketDecoder lastRequest() throws XklPacketException {
        // Decodes the newest complete request. It throws IndexOutOfBoundsException when nothing
        // has been written yet.
        return XklPacket.decoder(requests.get(requests.size() - 1));
    }

    void send(XklPacket packet) {
        connectionNotifies(packet.getPayload());
    }

    void connectionNotifies(byte[] frame) {
        // Splits a frame into 20-byte notifications: a 45-byte frame goes out as 20, 20 and 5
        // bytes, in that order.
        for (int offset = 0; offset < frame.length; offset += 20) {
            notifications.onNext(Arrays.copyOfRange(frame, offset, Math.min(frame.length, offset + 20)));
        }
    }

    void send(XklPacketType type, XklResponseStatus status) {
        send(XklPacket.response(type, status).build());
    }

    void sendD2d(XklPacketType type, XklResponseStatus status, D2DMessageType message, int... data) {
        // Each int is narrowed to its low byte, so 0xB8 fits in one byte while 0x1FF would be sent
        // as 0xFF.
        byte[] bytes = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            bytes[i] = (byte) data[i];
        }
        // The answer is laid out as the response header for type and status, then the D2D message
        // id byte, then the data.
        send(XklPacket.response(type, status).writeByte(message.getId()).writeData(bytes).build());
    }

    void answerD2d(D2DMessageType message, int... data) {
        sendD2d(XklPacketType.D2D, XklResponseStatus.SUCCESS, message, data);
    }
}
