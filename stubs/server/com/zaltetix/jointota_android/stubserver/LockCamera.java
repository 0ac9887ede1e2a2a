// The camera part of the BLE lock stand-in (a LockDevice.Part), written from the app's CAMERA frames: Wi-Fi hotspot (38), live stream (39) and monitored regions (33), answered from the state it keeps.
package com.zaltetix.jointota_android.stubserver;

import java.util.ArrayList;
import java.util.List;

/**
 * (…,CAMERA,38,1,…) opens the Wi-Fi file host and (…,CAMERA,39,1,…) the live stream; each answers
 * (id,1,001,CAMERA,3x,result) with result 0, or the refusal code set here. (…,CAMERA,33,0) queries
 * and (…,CAMERA,33,1,channel,n,8 values per region) sets up to 3 regions of 640x360; both answer
 * (id,1,001,CAMERA,33,channel,n,values…) with what the camera then holds (a bad set changes nothing).
 */
public final class LockCamera implements LockDevice.Part {
    public int wifiResult, streamResult, channel = 1;
    public boolean wifiOn, streaming;
    /** Each region: 8 values, x/y of its 4 corners. */
    public final List<int[]> regions = new ArrayList<>();

    @Override
    public boolean answer(LockDevice lock, byte[] raw, String frame) {
        String[] f = frame.replace("(", "").replace(")", "").split(",");
        if (f.length < 6 || !f[3].equals("CAMERA")) return false;
        String head = "(" + lock.id + ",1,001,CAMERA,";
        switch (f[4]) {
            case "38":
                wifiOn = wifiResult == 0;
                lock.send(head + "38," + wifiResult + ")");
                return true;
            case "39":
                streaming = streamResult == 0;
                lock.send(head + "39," + streamResult + ")");
                return true;
            case "33":
                if (f[5].equals("1")) set(f);
                StringBuilder out = new StringBuilder(head + "33," + channel + "," + regions.size());
                for (int[] r : regions) for (int v : r) out.append(',').append(v);
                lock.send(out.append(')').toString());
                return true;
            default:
                return false;
        }
    }

    private void set(String[] f) {
        try {
            int n = Integer.parseInt(f[7]);
            if (n < 0 || n > 3 || f.length != 8 + 8 * n) return;
            List<int[]> next = new ArrayList<>();
            for (int i = 0; i < n; i++) {
                int[] r = new int[8];
                for (int j = 0; j < 8; j++) {
                    r[j] = Integer.parseInt(f[8 + 8 * i + j]);
                    if (r[j] < 0 || r[j] > (j % 2 == 0 ? 640 : 360)) return;
                }
                next.add(r);
            }
            channel = Integer.parseInt(f[6]);
            regions.clear();
            regions.addAll(next);
        } catch (RuntimeException e) {
            // not a set this camera understands: it keeps what it holds
        }
    }
}
