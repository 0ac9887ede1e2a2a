// Stand-in for BluetoothKit (com.inuker.bluetooth:library), written from the app's calls.
package com.inuker.bluetooth.library.search;

import java.util.ArrayList;
import java.util.List;

/** A search is a row of BLE scan tasks, each lasting its duration in ms. */
public class SearchRequest {
    private final List<Integer> durations;

    private SearchRequest(List<Integer> durations) {
        this.durations = durations;
    }

    public List<Integer> getDurations() {
        return durations;
    }

    public static class Builder {
        private final List<Integer> durations = new ArrayList<>();

        public Builder searchBluetoothLeDevice(int duration, int times) {
            for (int i = 0; i < times; i++) {
                durations.add(duration);
            }
            return this;
        }

        public SearchRequest build() {
            return new SearchRequest(new ArrayList<>(durations));
        }
    }
}
