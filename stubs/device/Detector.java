// Stand-in for the BLE formaldehyde detector: plays the device through Robolectric's Bluetooth
// shadows. It advertises a record holding 18f0, offers the fff0 service (write fff2, notify fff1
// with its 0x2902 descriptor) and answers each command the app writes with the frame the app
// parses, computed from the reading and battery level it is given.
package device;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * One detector. Command frames are 10 bytes with the command in byte 4; the answer echoes the
 * command frame with its result in the bytes the app reads: live data (0x01) and history (0x02,
 * 24 hourly frames) carry the reading in hundredths of mg/m3 in bytes 8-9 (high, low), battery
 * (0x04) the percent in byte 9, the clock (0x05) the time just set in bytes 5-9, power off (0x06)
 * and on (0x07) the bare echo. Live data is answered only while powered on; it starts off.
 * "AT+NAME=x" and "AT+SRESTART" are answered "OK\r\n"; the restart drops the link and brings the
 * new name. Callbacks reach the app on the main looper, and a closed client gets none, as on a
 * phone.
 */
public class Detector {
    private static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    private static final UUID NOTIFY = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    private static final UUID CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final byte[] OK = "OK\r\n".getBytes(StandardCharsets.US_ASCII);

    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    private final BluetoothDevice device;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BluetoothGatt> waiting = new ArrayList<>();
    private BluetoothGatt linked;
    private boolean inReach = true;
    private boolean on;
    private int reading;
    private int battery = 100;
    private String newName;

    public Detector(String address, String name) {
        device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::onNewGattConnection);
    }

    public void setReading(double mgPerM3) {
        reading = (int) Math.round(mgPerM3 * 100);
    }

    public void setBattery(int percent) {
        battery = percent;
    }

    /** Comes in reach (connecting clients waiting for it) and advertises once to every LE scan. */
    public void advertise() {
        inReach = true;
        for (BluetoothGatt gatt : waiting) {
            if (!shadowOf(gatt).isClosed()) {
                connect(gatt);
            }
        }
        waiting.clear();
        byte[] name = device.getName().getBytes(StandardCharsets.UTF_8);
        byte[] record = new byte[9 + name.length];
        byte[] head = {0x02, 0x01, 0x06, 0x03, 0x03, 0x18, (byte) 0xf0, (byte) (name.length + 1), 0x09};
        System.arraycopy(head, 0, record, 0, head.length);
        System.arraycopy(name, 0, record, head.length, name.length);
        for (BluetoothAdapter.LeScanCallback callback : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
            callback.onLeScan(device, -60, record);
        }
    }

    /** Drops the link and goes out of reach until advertise(). */
    public void disconnect() {
        inReach = false;
        drop();
    }

    private void drop() {
        if (linked != null) {
            shadowOf(linked).notifyDisconnection(device.getAddress());
        }
    }

    private void onNewGattConnection(BluetoothGatt gatt) {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        notify.addDescriptor(new BluetoothGattDescriptor(CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(notify);
        shadowOf(gatt).setGattCallback(new Link(gatt, shadowOf(gatt).getGattCallback(), notify));
        if (inReach) {
            connect(gatt);
        } else {
            waiting.add(gatt);
        }
    }

    private void connect(BluetoothGatt gatt) {
        linked = gatt;
        shadowOf(gatt).notifyConnection(device.getAddress());
    }

    /** The answers to one written value, in order. */
    private List<byte[]> answer(byte[] value) {
        List<byte[]> out = new ArrayList<>();
        String text = new String(value, StandardCharsets.US_ASCII);
        if (text.startsWith("AT+NAME=")) {
            newName = text.substring(8);
            out.add(OK);
        } else if (text.equals("AT+SRESTART")) {
            out.add(OK);
        } else if (value.length == 10) {
            switch (value[4]) {
                case 0x01:
                    if (on) {
                        out.add(frame(value, reading >> 8, reading));
                    }
                    break;
                case 0x02:
                    for (int hour = 0; hour < 24; hour++) {
                        out.add(frame(value, reading >> 8, reading));
                    }
                    break;
                case 0x04:
                    out.add(frame(value, 0, battery));
                    break;
                case 0x05:
                    out.add(value);
                    break;
                case 0x06:
                    on = false;
                    out.add(value);
                    break;
                case 0x07:
                    on = true;
                    out.add(value);
                    break;
            }
        }
        return out;
    }

    private static byte[] frame(byte[] command, int high, int low) {
        byte[] frame = command.clone();
        frame[8] = (byte) high;
        frame[9] = (byte) low;
        return frame;
    }

    /** Sits between the shadow and the app's callback: answers writes, delivers on the main looper. */
    private class Link extends BluetoothGattCallback {
        private final BluetoothGatt gatt;
        private final BluetoothGattCallback app;
        private final BluetoothGattCharacteristic notify;

        Link(BluetoothGatt gatt, BluetoothGattCallback app, BluetoothGattCharacteristic notify) {
            this.gatt = gatt;
            this.app = app;
            this.notify = notify;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, final int status, final int newState) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED && linked == gatt) {
                linked = null;
            }
            deliver(new Runnable() {
                @Override
                public void run() {
                    app.onConnectionStateChange(gatt, status, newState);
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, final int status) {
            deliver(new Runnable() {
                @Override
                public void run() {
                    app.onServicesDiscovered(gatt, status);
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            final byte[] value = c.getValue().clone();
            deliver(new Runnable() {
                @Override
                public void run() {
                    if (linked != gatt) {
                        return;
                    }
                    for (byte[] frame : answer(value)) {
                        notify.setValue(frame);
                        app.onCharacteristicChanged(gatt, notify);
                    }
                    if (new String(value, StandardCharsets.US_ASCII).equals("AT+SRESTART")) {
                        if (newName != null) {
                            shadowOf(device).setName(newName);
                        }
                        drop();
                    }
                }
            });
        }

        private void deliver(final Runnable call) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (!shadowOf(gatt).isClosed()) {
                        call.run();
                    }
                }
            });
        }
    }
}
