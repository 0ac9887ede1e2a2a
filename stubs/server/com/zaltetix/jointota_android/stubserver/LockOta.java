// Lock part for firmware OTA (…,OTA,n,…) and TLS certificates (…,BASE,33,…), written from the app's frames: checks each packet's order and check byte, takes the new version on reset, stores and reports certificates.
package com.zaltetix.jointota_android.stubserver;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LockOta implements LockDevice.Part {
    /** Firmware version running; replaced on a reset after every packet arrived. */
    public String version;
    /** The installed image (data of all packets, padding included). */
    public byte[] image = new byte[0];
    /** Packets refused (wrong order, length or check byte), in the order they came. */
    public final List<Integer> refused = new ArrayList<>();
    /** Certificates stored, by type (1 key, 2 CA, 3 client cert). */
    public final Map<Integer, String> certificates = new LinkedHashMap<>();

    private String pendingVersion;
    private int sum, max, received;
    private ByteArrayOutputStream pending = new ByteArrayOutputStream();
    private int certType, certNext = 1;
    private final StringBuilder cert = new StringBuilder();

    public LockOta(String version) {
        this.version = version;
    }

    @Override
    public boolean answer(LockDevice lock, byte[] raw, String frame) {
        String head = "(" + lock.id + ",1,001,";
        String[] f = frame.length() > 1 ? frame.substring(1, frame.length() - 1).split(",", -1) : new String[0];
        if (f.length >= 5 && f[3].equals("OTA")) {
            switch (f[4]) {
                case "6":
                    lock.send(head + "OTA,6," + version + ")");
                    return true;
                case "5":   // resume only an unfinished transfer of the same version
                    boolean resume = f[5].equals(pendingVersion) && received > 0;
                    lock.send(head + "OTA,5," + (resume ? "1," + (received + 1) : "0,0") + ")");
                    return true;
                case "1": {
                    int s = Integer.parseInt(f[6]), m = Integer.parseInt(f[7]);
                    boolean ok = s > 0 && m > 0;
                    if (ok) {
                        pendingVersion = f[5]; sum = s; max = m; received = 0; pending = new ByteArrayOutputStream();
                    }
                    lock.send(head + "OTA,1," + (ok ? 1 : 0) + "," + m + ")");
                    return true;
                }
                case "2":
                    packet(lock, head, raw);
                    return true;
                case "3":
                    pendingVersion = null;
                    lock.send(head + "OTA,3,1," + f[5] + ")");
                    return true;
                case "4": {
                    boolean ok = pendingVersion != null && received == sum;
                    if (ok) {
                        version = pendingVersion;
                        image = pending.toByteArray();
                        pendingVersion = null;
                    }
                    lock.send(head + "OTA,4," + (ok ? 1 : 0) + ")");
                    return true;
                }
                default:
                    return false;
            }
        }
        if (f.length >= 7 && f[3].equals("BASE") && f[4].equals("33")) {
            int type = Integer.parseInt(f[6]);
            if (f[5].equals("0")) {
                String c = certificates.get(type);
                lock.send(head + "BASE,33," + (c == null ? "none,0,0" : "type" + type + ".pem," + c.length() + "," + crc16(c.getBytes(StandardCharsets.UTF_8))) + ")");
                return true;
            }
            if (f[5].equals("1") && f.length == 11) {
                int index = Integer.parseInt(f[7]), total = Integer.parseInt(f[8]);
                int check = 0;
                for (byte b : f[9].getBytes(StandardCharsets.UTF_8)) check ^= b & 0xFF;
                if (index == 1) { certType = type; certNext = 1; cert.setLength(0); }
                if (type != certType || index != certNext || index > total || !String.valueOf(check).equals(f[10])) {
                    lock.send(head + "BASE,33,2," + index + ")");
                    return true;
                }
                cert.append(f[9]);
                certNext++;
                if (index == total) certificates.put(type, cert.toString());
                lock.send(head + "BASE,33,1," + index + "," + total + ",1)");
                return true;
            }
        }
        return false;
    }

    /** (hdr,1,001,OTA,2,n,payload): payload escaped (3D00 3D11 3D15 3D14), max data bytes then their sum mod 256. */
    private void packet(LockDevice lock, String head, byte[] raw) {
        int commas = 0, start = 0;
        while (commas < 6 && start < raw.length) if (raw[start++] == ',') commas++;
        int n = Integer.parseInt(new String(raw, 0, start - 1, StandardCharsets.US_ASCII).replaceAll(".*,", ""));
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        boolean escapes = true;
        for (int i = start; i < raw.length - 1; i++) {
            int b = raw[i] & 0xFF;
            if (b == 0x3D && i + 1 < raw.length - 1) {
                int e = raw[++i] & 0xFF;
                b = e == 0x00 ? 0x3D : e == 0x11 ? 0x2C : e == 0x15 ? 0x28 : e == 0x14 ? 0x29 : -1;
                escapes &= b >= 0;
            } else if (b == 0x28 || b == 0x29 || b == 0x2C || b == 0x3D) {
                escapes = false;
            }
            data.write(b);
        }
        byte[] d = data.toByteArray();
        int check = 0;
        for (int i = 0; i < d.length - 1; i++) check += d[i] & 0xFF;
        boolean ok = escapes && pendingVersion != null && n == received + 1 && d.length == max + 1
                && (check & 0xFF) == (d[d.length - 1] & 0xFF) && raw[raw.length - 1] == ')';
        if (ok) {
            pending.write(d, 0, max);
            received++;
        } else {
            refused.add(n);
        }
        lock.send(head + "OTA,2," + (ok ? 1 : 0) + "," + (received + 1) + ")");
    }

    /** CRC-16/MODBUS, in decimal as the app shows it. */
    private static String crc16(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            crc ^= b & 0xFF;
            for (int i = 0; i < 8; i++) crc = (crc & 1) != 0 ? (crc >> 1) ^ 0xA001 : crc >> 1;
        }
        return String.valueOf(crc & 0xFFFF);
    }
}
