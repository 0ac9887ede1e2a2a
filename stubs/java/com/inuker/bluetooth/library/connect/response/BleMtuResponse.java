// Stand-in for BluetoothKit (com.inuker.bluetooth:library), written from the app's calls.
package com.inuker.bluetooth.library.connect.response;

public interface BleMtuResponse {
    void onResponse(int code, Integer data);
}
