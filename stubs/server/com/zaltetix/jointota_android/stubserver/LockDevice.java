// Stand-in for the BLE lock, written from the app's frames: advertises through Robolectric's Bluetooth shadows, serves fff0/fff2/fff3 and answers unlock and feature-code frames from its own state.
package com.zaltetix.jointota_android.stubserver;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class LockDevice {
    public static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY = UUID.fromString("0000fff3-0000-1000-8000-00805f9b34fb");
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public final String id;
    public final String mac;
    public String password;
    /** Answers JT701D frames: (P43,pwd) -> (P43,pwd,1,0) or (P43,pwd,0,1). */
    public boolean jt701d;
    /** When set, every frame is refused until (…,BASE,64,3,code) carries this code. */
    public String featureCode;
    /** Base32 TOTP secret for offline unlock (…,ELOCK,5,4,code,unixTime); null = refused. */
    public String totpSecret;
    /** When true the lock connects but never answers. */
    public boolean silent;
    /** Frames received (after decryption), in order. */
    public final List<String> received = new ArrayList<>();

    /** Answers the frames that the unlock code above does not: each part keeps its own state. */
    public interface Part {
        /** Returns true when it took the frame; it answers through {@link #send}. */
        boolean answer(LockDevice lock, byte[] raw, String frame);
    }

    /** The lock's other parts, asked in order for each frame that the unlock code does not answer. */
    public final List<Part> parts = new ArrayList<>();

    private byte[] aesKey;   // per-device AES-128 key, null = plain frames
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic notify;
    private boolean verified;
    private final Handler main = new Handler(Looper.getMainLooper());

    public LockDevice(String id, String mac, String password) {
        this.id = id;
        this.mac = mac.toUpperCase(Locale.ROOT);
        this.password = password;
    }

    /** Encrypts with the per-device key made from the shared secret and this lock's MAC. */
    public LockDevice encrypted(String secret) {
        aesKey = hex(deviceKeyHex(secret));
        return this;
    }

    /** The per-device key: secret as ASCII hex (16 digits, zero-padded), the MAC, and CRC-16/IBM of both. */
    public String deviceKeyHex(String secret) {
        StringBuilder a = new StringBuilder();
        for (char c : secret.toCharArray()) a.append(String.format("%02X", (int) c));
        String info = (a.length() > 16 ? a.substring(0, 16) : a.toString()) + "0000000000000000".substring(Math.min(16, a.length()));
        info += mac.replace(":", "");
        int crc = 0;
        for (byte b : hex(info)) {
            crc ^= b & 0xFF;
            for (int i = 0; i < 8; i++) crc = (crc & 1) != 0 ? (crc >> 1) ^ 0xA001 : crc >> 1;
        }
        return info + String.format("%04X", crc);
    }

    /** Switches Bluetooth on and advertises this lock's name and scan record. */
    public LockDevice advertise(Context context) {
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        ((ShadowBluetoothAdapter) Shadow.extract(adapter)).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        ShadowBluetoothDevice sd = Shadow.extract(device);
        sd.setName(id);
        sd.setGattConnectionInterceptor(this::connected);
        ScanRecord record = ScanRecord.parseFromBytes(scanRecord());
        ((ShadowBluetoothLeScanner) Shadow.extract(adapter.getBluetoothLeScanner()))
                .addScanResult(new ScanResult(device, record, -50, 0));
        return this;
    }

    /** Flags, complete name, and manufacturer data: MAC then 2 feature bytes (bit 1 = AES). */
    private byte[] scanRecord() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(2); out.write(0x01); out.write(0x06);
        byte[] name = id.getBytes(StandardCharsets.US_ASCII);
        out.write(name.length + 1); out.write(0x09); out.write(name, 0, name.length);
        byte[] m = hex(mac.replace(":", ""));
        out.write(1 + 2 + m.length + 2); out.write(0xFF); out.write(0x4A); out.write(0x54);
        out.write(m, 0, m.length);
        out.write(0x00); out.write(aesKey != null ? 0x02 : 0x00);
        return out.toByteArray();
    }

    /** A new GATT client connection: serve fff0 and report connected. */
    private void connected(BluetoothGatt gatt) {
        verified = false;
        ShadowBluetoothGatt sg = Shadow.extract(gatt);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        sg.addDiscoverableService(service);
        sg.allowCharacteristicNotification(notify);
        BluetoothGattCallback app = sg.getGattCallback();
        sg.setGattCallback(new Relay(app) {
            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                byte[] value = c.getValue() != null ? c.getValue().clone() : new byte[0];
                super.onCharacteristicWrite(g, c, status);
                if (WRITE.equals(c.getUuid())) main.post(() -> frame(g, app, notify, value));
            }
        });
        main.post(() -> sg.notifyConnection(mac));
    }

    private void frame(BluetoothGatt gatt, BluetoothGattCallback app, BluetoothGattCharacteristic notify, byte[] value) {
        String s = new String(value, StandardCharsets.UTF_8);
        // A sealed lock answers sealed; it opens frames sealed with its key, and takes a plain
        // frame as it comes (the app writes the command that follows a connect unsealed).
        if (aesKey != null && !(s.startsWith("(") && s.endsWith(")"))) {
            s = decrypt(value);
        }
        received.add(s);
        this.gatt = gatt;
        this.app = app;
        this.notify = notify;
        if (silent) return;
        String reply = answer(s);
        if (reply != null) {
            send(reply);
            return;
        }
        for (Part part : parts) {
            if (part.answer(this, value, s)) return;
        }
    }

    /** Notifies the app with a reply (sealed when this lock is encrypted). */
    public void send(String reply) {
        sendRaw(aesKey != null ? encrypt(reply) : reply.getBytes(StandardCharsets.UTF_8));
    }

    /** Notifies the app with these bytes as they are. */
    public void sendRaw(byte[] out) {
        notify.setValue(out);
        app.onCharacteristicChanged(gatt, notify, out);
    }

    private String answer(String s) {
        String body = s.startsWith("(") && s.endsWith(")") ? s.substring(1, s.length() - 1) : s;
        String[] f = body.split(",");
        String head = "(" + id + ",1,001,";
        if (body.contains(",BASE,64,3,")) {
            String code = f[f.length - 1];
            if (featureCode == null || featureCode.equals(code)) {
                verified = true;
                return head + "BASE,64,3," + code + ")";
            }
            return head + "BASE,64,2,Please verify the feature code)";
        }
        if (featureCode != null && !verified) return head + "BASE,64,2,Please verify the feature code)";
        if (f.length == 2 && f[0].equals("P43") && jt701d) {
            boolean ok = f[1].equals(password);
            return "(P43," + f[1] + (ok ? ",1,0)" : ",0,1)");
        }
        if (f.length == 7 && f[3].equals("ELOCK") && f[4].equals("5") && f[5].equals("1") && !jt701d) {
            return head + "ELOCK,5," + (f[6].equals(password) ? "0" : "1") + ")";
        }
        if (f.length == 8 && f[3].equals("ELOCK") && f[4].equals("5") && f[5].equals("4") && !jt701d) {
            boolean ok = totpSecret != null && AccountServer.totp(totpSecret, Long.parseLong(f[7]) * 1000).equals(f[6]);
            return head + "ELOCK,5," + (ok ? "0" : "10") + ")";
        }
        return null;
    }

    private Cipher cipher(int mode) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/NoPadding");
        c.init(mode, new SecretKeySpec(aesKey, "AES"));
        return c;
    }

    private String decrypt(byte[] data) {
        try {
            byte[] p = cipher(Cipher.DECRYPT_MODE).doFinal(data);
            int n = p.length;
            while (n > 0 && p[n - 1] == 0) n--;
            return new String(p, 0, n, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";   // not sealed with this lock's key
        }
    }

    private byte[] encrypt(String s) {
        try {
            byte[] b = s.getBytes(StandardCharsets.UTF_8);
            return cipher(Cipher.ENCRYPT_MODE).doFinal(Arrays.copyOf(b, (b.length + 15) / 16 * 16));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] hex(String h) {
        byte[] b = new byte[h.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(h.substring(2 * i, 2 * i + 2), 16);
        return b;
    }

    /** Passes every GATT event on to the app's callback. */
    private static class Relay extends BluetoothGattCallback {
        final BluetoothGattCallback app;

        Relay(BluetoothGattCallback app) {
            this.app = app;
        }

        @Override public void onConnectionStateChange(BluetoothGatt g, int status, int state) { app.onConnectionStateChange(g, status, state); }
        @Override public void onServicesDiscovered(BluetoothGatt g, int status) { app.onServicesDiscovered(g, status); }
        @Override public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) { app.onCharacteristicWrite(g, c, status); }
        @Override public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] v, int status) { app.onCharacteristicRead(g, c, v, status); }
        @Override public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] v) { app.onCharacteristicChanged(g, c, v); }
        @Override public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) { app.onDescriptorWrite(g, d, status); }
        @Override public void onMtuChanged(BluetoothGatt g, int mtu, int status) { app.onMtuChanged(g, mtu, status); }
        @Override public void onPhyUpdate(BluetoothGatt g, int tx, int rx, int status) { app.onPhyUpdate(g, tx, rx, status); }
        @Override public void onPhyRead(BluetoothGatt g, int tx, int rx, int status) { app.onPhyRead(g, tx, rx, status); }
        @Override public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) { app.onReadRemoteRssi(g, rssi, status); }
        @Override public void onReliableWriteCompleted(BluetoothGatt g, int status) { app.onReliableWriteCompleted(g, status); }
        @Override public void onServiceChanged(BluetoothGatt g) { app.onServiceChanged(g); }
    }
}
