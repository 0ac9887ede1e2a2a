// Stand-in for the lock's card part, written from the app's frames: card and VIP lists, swipe switch, slave list and TRA (AA-framed hex) state, answered in the formats the app parses.
package com.zaltetix.jointota_android.stubserver;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class LockCards implements LockDevice.Part {
    public final List<String> cards = new ArrayList<>();
    public final List<String> vip = new ArrayList<>();
    public final List<String> slaves = new ArrayList<>();
    public boolean swipe;
    /** TRA cards and VIP cards, as the 10-digit decimal numbers the app shows. */
    public final List<String> traCards = new ArrayList<>();
    public final List<String> traVip = new ArrayList<>();
    public int lora = 1;
    /** Cards per group in a query (ELOCK,15,0,group / P41,0,group). */
    private static final int GROUP = 20;

    @Override
    public boolean answer(LockDevice lock, byte[] raw, String frame) {
        if (raw.length > 5 && (raw[0] & 0xFF) == 0xAA && (raw[raw.length - 1] & 0xFF) == 0xAA) {
            lock.sendRaw(tra(lock, raw));
            return true;
        }
        if (!frame.startsWith("(") || !frame.endsWith(")")) return false;
        String[] f = frame.substring(1, frame.length() - 1).split(",");
        String head = "(" + lock.id + ",1,001,";
        if (f.length == 6 && f[3].equals("ELOCK") && f[4].equals("16")) {
            swipe = f[5].equals("1");
            lock.send(head + "ELOCK,16," + (swipe ? 1 : 0) + ")");
        } else if (f.length == 2 && f[0].equals("P42")) {
            swipe = f[1].equals("1");
            lock.send("(P42," + f[1] + "," + (swipe ? 1 : 0) + ")");
        } else if (f.length >= 6 && f[3].equals("ELOCK") && f[4].equals("15")) {
            lock.send(head + "ELOCK,15," + list(Integer.parseInt(f[5]), Arrays.copyOfRange(f, 6, f.length)) + ")");
        } else if (f.length >= 2 && f[0].equals("P41")) {
            // (P41,0,group) query; (P41,1,1|2,n,ids) add/delete; (P41,1,3) delete all
            int mode = f[1].equals("0") ? 0 : Integer.parseInt(f[2]);
            String[] rest = Arrays.copyOfRange(f, f[1].equals("0") ? 2 : 3, f.length);
            lock.send("(P41," + (mode == 0 ? "0," : "1,") + list(mode, rest) + ")");
        } else if (f.length >= 6 && f[3].equals("WLNET") && f[4].equals("1")) {
            // 0 = list, 3 = add n ids, 4 = delete n ids; the answer is always the list
            List<String> ids = f.length > 7 ? Arrays.asList(f).subList(7, f.length) : new ArrayList<>();
            if (f[5].equals("3")) for (String id : ids) { if (!slaves.contains(id)) slaves.add(id); }
            if (f[5].equals("4")) slaves.removeAll(ids);
            lock.send(head + "WLNET,1," + slaves.size() + (slaves.isEmpty() ? "" : "," + String.join(",", slaves)) + ")");
        } else {
            return false;
        }
        return true;
    }

    /** Card list modes: 0 query a group, 1/2 add/delete, 3 delete all, 4/5 VIP add/delete. */
    private String list(int mode, String[] a) {
        List<String> ids = a.length > 1 ? Arrays.asList(a).subList(1, a.length) : new ArrayList<>();
        switch (mode) {
            case 0: {
                int g = a.length > 0 ? Math.max(1, Integer.parseInt(a[0])) : 1;
                List<String> page = cards.subList(Math.min(cards.size(), (g - 1) * GROUP), Math.min(cards.size(), g * GROUP));
                return "0," + g + "," + page.size() + (page.isEmpty() ? "" : "," + String.join(",", page));
            }
            case 1: for (String id : ids) { if (!cards.contains(id)) cards.add(id); } break;
            case 2: cards.removeAll(ids); break;
            case 3: cards.clear(); break;
            case 4: for (String id : ids) { if (!vip.contains(id)) vip.add(id); } break;
            case 5: vip.removeAll(ids); break;
            default: return mode + ",1";
        }
        return mode + ",0";
    }

    /** TRA frame: AA len 67 cmd ... xor AA; the xor covers len..last data byte. */
    private byte[] tra(LockDevice lock, byte[] b) {
        int n = b.length;
        int cmd = b[3] & 0xFF;
        if ((b[2] & 0xFF) != 0x67 || xor(b, 1, n - 2) != (b[n - 2] & 0xFF)) return frame(cmd | 0x80, 0xEE);
        switch (cmd) {
            case 0x02: { // 01, password, 4 time bytes
                String pwd = new String(b, 5, n - 2 - 4 - 5, StandardCharsets.US_ASCII);
                return frame(0x82, 0, 0, 0, 0, 0, pwd.equals(lock.password) ? 0x01 : 0x03);
            }
            case 0x06: // lock info: status, locked, swipe, lora, then the time sent
                return frame(0x86, 0, 1, swipe ? 1 : 0, lora, b[4] & 0xFF, b[5] & 0xFF, b[6] & 0xFF, b[7] & 0xFF);
            case 0x08: { // old password, new password
                int k = (n - 6) / 2;
                String old = new String(b, 4, k, StandardCharsets.US_ASCII);
                if (!old.equals(lock.password)) return frame(0x88, 1);
                lock.password = new String(b, 4 + k, k, StandardCharsets.US_ASCII);
                return frame(0x88, 0);
            }
            case 0x09:
                lora = b[4] & 0xFF;
                return frame(0x89, 0, lora);
            case 0x07:
                return rfid(lock, b);
            default:
                return frame(cmd | 0x80, 0xEE);
        }
    }

    /** ED 67 07, password, mode (2 bytes), count, 50 card slots and 5 VIP slots of 4 bytes (little-endian). */
    private byte[] rfid(LockDevice lock, byte[] b) {
        int end = b.length - 2, vipAt = end - 20, authAt = vipAt - 200, numAt = authAt - 1, modeAt = numAt - 2;
        String pwd = new String(b, 4, modeAt - 4, StandardCharsets.US_ASCII);
        if (!pwd.equals(lock.password)) return frame(0x87, 1);
        int mode = ((b[modeAt] & 0xFF) << 8) | (b[modeAt + 1] & 0xFF);
        int num = Integer.parseInt(String.format("%02X", b[numAt] & 0xFF)); // the app writes the count in decimal digits
        List<String> auth = slots(b, authAt, mode == 0x0102 || mode == 0x0202 ? 0 : num);
        List<String> vips = slots(b, vipAt, mode == 0x0102 || mode == 0x0202 ? num : 0);
        switch (mode) {
            case 0x0000: {
                List<String> all = new ArrayList<>(traCards);
                all.addAll(traVip);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                for (int v : new int[]{0x87, 0, 0, 0, all.size(), traVip.size(), 0}) out.write(v);
                for (String c : all) {
                    long v = Long.parseLong(c);
                    for (int i = 0; i < 4; i++) out.write((int) (v >> (8 * i)) & 0xFF);
                }
                return frame(out.toByteArray());
            }
            case 0x0101: for (String c : auth) { if (!traCards.contains(c)) traCards.add(c); } break;
            case 0x0201: traCards.removeAll(auth); break;
            case 0x0204: traCards.clear(); break;
            case 0x0102: for (String c : vips) { if (!traVip.contains(c)) traVip.add(c); } break;
            case 0x0202: traVip.removeAll(vips); break;
            case 0x0205: traVip.clear(); break;
            case 0x0203: traCards.clear(); traVip.clear(); break;
            default: return frame(0x87, 2);
        }
        return frame(0x87, 0, 0, 0, traCards.size(), traVip.size(), 0);
    }

    private static List<String> slots(byte[] b, int at, int count) {
        List<String> out = new ArrayList<>();
        for (int s = 0; s < count; s++) {
            long v = 0;
            for (int i = 3; i >= 0; i--) v = (v << 8) | (b[at + 4 * s + i] & 0xFF);
            out.add(String.format("%010d", v));
        }
        return out;
    }

    private static byte[] frame(int... data) {
        byte[] d = new byte[data.length];
        for (int i = 0; i < d.length; i++) d[i] = (byte) data[i];
        return frame(d);
    }

    /** AA, length, 67, data (reply code first), xor, AA. */
    private static byte[] frame(byte[] data) {
        byte[] out = new byte[data.length + 5];
        out[0] = (byte) 0xAA;
        out[1] = (byte) (data.length + 2);
        out[2] = 0x67;
        System.arraycopy(data, 0, out, 3, data.length);
        out[out.length - 2] = (byte) xor(out, 1, out.length - 2);
        out[out.length - 1] = (byte) 0xAA;
        return out;
    }

    private static int xor(byte[] b, int from, int to) {
        int x = 0;
        for (int i = from; i < to; i++) x ^= b[i] & 0xFF;
        return x;
    }
}
