// Part of the BLE lock stand-in (LockDevice.Part), written from the app's command pages: it keeps the lock's settings
// (network settings BASE,10 / JT701D P06 and every other command's values) and answers query and set frames from them;
// it takes any frame of that shape, so it goes after the parts that answer particular commands.
package com.zaltetix.jointota_android.stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LockCommands implements LockDevice.Part {
    /**
     * Values by command: "BASE,10" -> main IP, port, second IP, port, APN, user, password; "P06,0" and
     * "P06,2" -> IP, port, APN, user, password of the JT701D's first and second server; "BASE,6" -> ....
     */
    public final Map<String, List<String>> settings = new LinkedHashMap<>();

    public LockCommands() {
        settings.put("BASE,1", new ArrayList<>(Arrays.asList("V1.2.3", "20240101")));
        settings.put("BASE,10", new ArrayList<>(Arrays.asList("203.0.113.5", "8011", "203.0.113.6", "8012", "cmnet", "", "")));
        settings.put("P06,0", new ArrayList<>(Arrays.asList("203.0.113.7", "8013", "cmnet", "", "")));
        settings.put("P06,2", new ArrayList<>(Arrays.asList("203.0.113.8", "8014", "cmiot", "", "")));
    }

    /**
     * "(id,1,001,GROUP,N)" or "(id,1,001,GROUP,N,0)" reads the command's values; "(…,GROUP,N,1,v…)" sets them and
     * any other argument list is kept as it comes. The reply is "(lockId,1,001,GROUP,N,values…)". JT701D frames:
     * "(P06,0|2)" reads and "(P06,1|3,v…)" sets a server, answered "(P06,topic,values…)"; "(Pnn[,v…])" likewise.
     */
    @Override
    public boolean answer(LockDevice lock, byte[] raw, String frame) {
        if (!frame.startsWith("(") || !frame.endsWith(")")) return false;
        List<String> f = Arrays.asList(frame.substring(1, frame.length() - 1).split(",", -1));
        if (f.get(0).matches("P\\d+")) {
            if (!lock.jt701d) return false;
            String head = f.get(0);
            List<String> args = f.subList(1, f.size());
            if (head.equals("P06") && !args.isEmpty()) {
                int topic = Integer.parseInt(args.get(0));
                String key = "P06," + (topic & 2);
                if ((topic & 1) == 1) settings.put(key, new ArrayList<>(args.subList(1, args.size())));
                lock.send(reply("(P06," + topic, settings.get(key)));
                return true;
            }
            if (!args.isEmpty()) settings.put(head, new ArrayList<>(args));
            lock.send(reply("(" + head, settings.get(head)));
            return true;
        }
        if (lock.jt701d || f.size() < 5 || !f.get(1).equals("1")) return false;
        String key = f.get(3) + "," + f.get(4);
        List<String> args = f.subList(5, f.size());
        boolean read = args.isEmpty() || args.size() == 1 && args.get(0).equals("0");
        if (!read) settings.put(key, new ArrayList<>(args.get(0).equals("1") ? args.subList(1, args.size()) : args));
        lock.send(reply("(" + lock.id + ",1,001," + key, settings.get(key)));
        return true;
    }

    private static String reply(String head, List<String> values) {
        return head + (values == null || values.isEmpty() ? "" : "," + String.join(",", values)) + ")";
    }
}
