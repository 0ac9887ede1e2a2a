// Stand-in for the lock's settings, written from the app's frames: a LockDevice.Part keeping light settings and periods (BASE,77 / SUBDEV,13), the board list (BASE,90), the WLNET wake mode and child IDs (WLNET,1), location records (P19) and a BLE log stream (DEBUG,2), answering from that state.
package com.zaltetix.jointota_android.stubserver;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LockSettings implements LockDevice.Part {
    private static final String HEAD = "(700160818000,1,001,";
    /** Board list size that one query page (BASE,90,0,page) carries. */
    public static final int PAGE = 18;

    /** Light settings per sub-device ("" = the lock itself) and mode: 0 manual W,R,G,B; 1 five levels of lux,W,R,G,B; 2 periods: n, then start,end (UTC minutes),W,R,G,B each. */
    public final Map<String, Map<Integer, List<String>>> light = new HashMap<>();
    /** Board IDs, in the order added. */
    public final List<String> board = new ArrayList<>();
    /** WLNET wake mode (0 = off) and the child IDs it wakes. */
    public int wakeMode;
    public final List<String> childIds = new ArrayList<>();
    /** Location records, oldest first (no commas in a record). */
    public final List<String> locations = new ArrayList<>();
    /** Log lines the lock streams while capture is on, one every 200 ms, resuming where it paused. */
    public final List<String> log = new ArrayList<>();
    private int logNext;
    private boolean logging;
    private final Handler main = new Handler(Looper.getMainLooper());

    @Override
    public boolean answer(LockDevice lock, byte[] raw, String frame) {
        if (!frame.startsWith("(") || !frame.endsWith(")")) return false;
        String[] f = frame.substring(1, frame.length() - 1).split(",", -1);
        if (f[0].equals("P19")) {
            location(lock, f);
            return true;
        }
        if (f.length < 6) return false;
        String group = f[3] + "," + f[4];
        switch (group) {
            case "BASE,77":
                lock.send(HEAD + group + "," + light("", Arrays.copyOfRange(f, 5, f.length)) + ")");
                return true;
            case "SUBDEV,13":
                lock.send(HEAD + group + "," + f[5] + "," + light(f[5], Arrays.copyOfRange(f, 6, f.length)) + ")");
                return true;
            case "BASE,90":
                lock.send(HEAD + group + "," + board(Arrays.copyOfRange(f, 5, f.length)) + ")");
                return true;
            case "WLNET,1":
                lock.send(HEAD + group + "," + wake(Arrays.copyOfRange(f, 5, f.length)) + ")");
                return true;
            case "DEBUG,2":
                logging = !f[5].equals("0");
                lock.send("(" + f[0] + "," + f[1] + "," + f[2] + ",DEBUG,2," + f[5] + ")");
                if (logging) main.postDelayed(() -> stream(lock), 200);
                return true;
            default:
                return false;
        }
    }

    /** a = op,mode,... : op 0 queries the mode; op 1 sets it from "1,values". */
    private String light(String sub, String[] a) {
        Map<Integer, List<String>> modes = light.computeIfAbsent(sub, k -> new HashMap<>());
        int mode = Integer.parseInt(a[1]);
        int size = mode == 0 ? 4 : mode == 1 ? 25 : -1;
        List<String> now = modes.getOrDefault(mode, mode == 2 ? List.of("0") : new ArrayList<>(java.util.Collections.nCopies(size, "0")));
        if (a[0].equals("0")) return "0," + mode + "," + String.join(",", now);
        List<String> v = new ArrayList<>(Arrays.asList(a).subList(3, a.length));
        if (mode == 2) {
            int n = v.isEmpty() ? -1 : Integer.parseInt(v.get(0));
            if (n < 1 || n > 12 || v.size() != 1 + 6 * n) return "1," + mode + ",ERROR";
            for (int i = 0; i < n; i++) {
                for (int t = 1; t <= 2; t++) {   // start and end, minutes of the day (UTC)
                    String m = v.get(t + 6 * i);
                    if (!m.matches("\\d{1,4}") || Integer.parseInt(m) >= 1440) return "1," + mode + ",ERROR";
                }
            }
            for (int i = 1; i < v.size(); i++) if (v.get(i).isEmpty()) v.set(i, "0");
        } else {
            if (v.size() != size) return "1," + mode + ",ERROR";
            for (int i = 0; i < size; i++) if (v.get(i).isEmpty()) v.set(i, now.get(i));   // an empty field keeps its value
        }
        modes.put(mode, v);
        return "1," + mode + ",OK";
    }

    /** a = mode,...: 0,page lists a page of 18; 1,n,ids adds; 2,n,ids deletes; 3 deletes all. */
    private String board(String[] a) {
        String mode = a[0];
        if (mode.equals("0")) {
            int page = a.length < 2 || a[1].isEmpty() ? 1 : Integer.parseInt(a[1]);
            int from = Math.min(board.size(), (page - 1) * PAGE);
            List<String> ids = board.subList(from, Math.min(board.size(), from + PAGE));
            return "0," + board.size() + "," + page + (ids.isEmpty() ? "" : "," + String.join(",", ids));
        }
        if (mode.equals("3")) {
            board.clear();
            return "3,0";
        }
        if ((mode.equals("1") || mode.equals("2")) && a.length > 2 && a[1].equals(String.valueOf(a.length - 2)) && a.length - 2 <= PAGE) {
            for (String id : Arrays.asList(a).subList(2, a.length)) {
                if (mode.equals("1") && !board.contains(id)) board.add(id);
                if (mode.equals("2")) board.remove(id);
            }
            return mode + "," + board.size();
        }
        return mode + ",ERROR";
    }

    /** a = mode,...: 0 queries; 1..4 set the wake mode with n child IDs. */
    private String wake(String[] a) {
        if (a[0].equals("0")) {
            return "0," + wakeMode + "," + childIds.size() + (childIds.isEmpty() ? "" : "," + String.join(",", childIds));
        }
        int mode = Integer.parseInt(a[0]);
        if (mode > 4 || a.length < 3 || !a[1].equals(String.valueOf(a.length - 2))) return a[0] + ",ERROR";
        wakeMode = mode;
        childIds.clear();
        childIds.addAll(Arrays.asList(a).subList(2, a.length));
        return mode + "," + childIds.size();
    }

    /** P19,0 counts; P19,1 gives the latest record; P19,2,0 counts; P19,2,1,start,count streams records from start (1-based), one a frame, and END when they run out early. */
    private void location(LockDevice lock, String[] f) {
        String fn = f.length > 1 ? f[1] : "";
        if (fn.equals("1")) {
            lock.send("(P19,1," + (locations.isEmpty() ? "null" : locations.get(locations.size() - 1)) + ")");
        } else if (fn.equals("2") && f.length == 5 && f[2].equals("1")) {
            int start = Math.max(1, Integer.parseInt(f[3])), end = start + Integer.parseInt(f[4]);
            for (int i = start; i < end; i++) {
                String reply = i <= locations.size() ? "(P19,2,1," + i + "," + locations.get(i - 1) + ")" : "(P19,2,1,END)";
                main.post(() -> lock.send(reply));
                if (i > locations.size()) break;
            }
        } else {
            lock.send("(P19," + fn + (fn.equals("2") ? ",0" : "") + "," + locations.size() + ")");
        }
    }

    private void stream(LockDevice lock) {
        if (!logging || logNext >= log.size()) return;
        lock.send(log.get(logNext++));
        main.postDelayed(() -> stream(lock), 200);
    }
}
