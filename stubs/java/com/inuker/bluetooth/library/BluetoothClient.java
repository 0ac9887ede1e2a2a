// Stand-in for BluetoothKit (com.inuker.bluetooth:library), written from the app's calls: BLE scan and GATT on android.bluetooth, responses on the main thread.
package com.inuker.bluetooth.library;

import static com.inuker.bluetooth.library.Constants.REQUEST_FAILED;
import static com.inuker.bluetooth.library.Constants.REQUEST_SUCCESS;
import static com.inuker.bluetooth.library.Constants.REQUEST_TIMEDOUT;
import static com.inuker.bluetooth.library.Constants.STATUS_CONNECTED;
import static com.inuker.bluetooth.library.Constants.STATUS_DEVICE_CONNECTED;
import static com.inuker.bluetooth.library.Constants.STATUS_DEVICE_CONNECTING;
import static com.inuker.bluetooth.library.Constants.STATUS_DEVICE_DISCONNECTED;
import static com.inuker.bluetooth.library.Constants.STATUS_DISCONNECTED;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothStatusCodes;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleMtuResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.receiver.listener.BluetoothBondListener;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Imitates the BluetoothKit client on android.bluetooth. Search, connection and GATT requests are
 * run on the main thread. Each device address gets a Link that owns its BluetoothGatt and runs
 * queued operations one at a time. GATT callbacks are posted back to the main thread and handed to
 * the operation in flight. A connect succeeds only after service discovery. Other operations fail
 * at once unless the link is ready. Each sent operation gets a 10000 ms timeout, while a connect
 * uses the timeouts and retries of its options.
 */
public class BluetoothClient {
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final long REQUEST_TIMEOUT = 10000;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Link> links = new HashMap<>();
    private final Map<String, List<BleConnectStatusListener>> statusListeners = new HashMap<>();
    private final List<BluetoothBondListener> bondListeners = new ArrayList<>();
    private final BroadcastReceiver bondReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);
            if (device == null) return;
            for (BluetoothBondListener l : new ArrayList<>(bondListeners)) l.onBondStateChanged(device.getAddress(), state);
        }
    };
    private Search search;

    public BluetoothClient(Context context) {
        this.context = context;
    }

    private BluetoothAdapter adapter() {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager != null ? manager.getAdapter() : null;
    }

    private void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else main.post(r);
    }

    public boolean isBleSupported() {
        return adapter() != null
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean isBluetoothOpened() {
        BluetoothAdapter adapter = adapter();
        return adapter != null && adapter.isEnabled();
    }

    /** Asks the user to switch Bluetooth on. */
    public void openBluetooth() {
        // This opens the system screen that asks the user to turn Bluetooth on, whereas
        // BluetoothKit switches the adapter on directly through BluetoothAdapter.enable().
        // Bluetooth is therefore still off when this returns, and nothing reports whether the user
        // agreed.
        context.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    // ---- search ----

    /** Cancels a running search, then scans once per task of the request. */
    public void search(SearchRequest request, SearchResponse response) {
        onMain(() -> {
            cancelSearch();
            // Only the task durations of the request are used, and every task runs as a BLE scan,
            // whereas BluetoothKit runs tasks added with searchBluetoothClassicDevice as classic
            // discovery.
            Search s = new Search(request.getDurations(), response);
            search = s;
            response.onSearchStarted();
            s.next();
        });
    }

    public void stopSearch() {
        onMain(this::cancelSearch);
    }

    private void cancelSearch() {
        Search s = search;
        if (s == null) return;
        search = null;
        main.removeCallbacks(s);
        s.stopScan();
        s.response.onSearchCanceled();
    }

    private class Search extends ScanCallback implements Runnable {
        final Deque<Integer> tasks;
        final SearchResponse response;
        final Set<String> found = new HashSet<>();
        BluetoothLeScanner scanner;

        Search(List<Integer> durations, SearchResponse response) {
            this.tasks = new ArrayDeque<>(durations);
            this.response = response;
        }

        void next() {
            Integer duration = tasks.poll();
            BluetoothAdapter adapter = adapter();
            scanner = duration == null || adapter == null ? null : adapter.getBluetoothLeScanner();
            if (scanner == null) {
                search = null;
                response.onSearchStopped();
                return;
            }
            ScanSettings settings = new ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
            scanner.startScan(null, settings, this);
            main.postDelayed(this, duration);
        }

        void stopScan() {
            try {
                if (scanner != null) scanner.stopScan(this);
            } catch (IllegalStateException ignored) {
                // the adapter was switched off meanwhile
            }
            scanner = null;
        }

        /** End of the current task. */
        @Override
        public void run() {
            stopScan();
            next();
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            main.post(() -> found(result));
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            for (ScanResult result : results) onScanResult(0, result);
        }

        @Override
        public void onScanFailed(int errorCode) {
            main.post(() -> {
                if (search != this) return;
                main.removeCallbacks(this);
                run();
            });
        }

        /** Each device is reported once per search. */
        void found(ScanResult result) {
            if (search != this || !found.add(result.getDevice().getAddress())) return;
            ScanRecord record = result.getScanRecord();
            response.onDeviceFounded(new SearchResult(result.getDevice(), result.getRssi(),
                    record != null ? record.getBytes() : null));
        }
    }

    // ---- connection ----

    public void connect(String mac, BleConnectOptions options, BleConnectResponse response) {
        onMain(() -> {
            Link link = link(mac);
            link.enqueue(link.new ConnectOp(options, response));
        });
    }

    public void disconnect(String mac) {
        onMain(() -> {
            Link link = links.remove(mac);
            if (link != null) link.drop();
        });
    }

    public int getConnectStatus(String mac) {
        Link link = links.get(mac);
        return link != null ? link.state : STATUS_DEVICE_DISCONNECTED;
    }

    public void requestMtu(String mac, int mtu, BleMtuResponse response) {
        onMain(() -> {
            Link link = link(mac);
            link.enqueue(link.new Op() {
                @Override
                boolean start() {
                    return link.gatt.requestMtu(mtu);
                }

                @Override
                void fail(int code) {
                    response.onResponse(code, null);
                }

                @Override
                void onMtu(int value, int status) {
                    link.complete(this, () -> response.onResponse(code(status), value));
                }
            });
        });
    }

    /** Turns on notifications (or indications) and writes the CCCD; values come to onNotify. */
    public void notify(String mac, UUID service, UUID character, BleNotifyResponse response) {
        onMain(() -> {
            Link link = link(mac);
            link.enqueue(link.new Op() {
                @Override
                boolean start() {
                    BluetoothGattCharacteristic c = link.characteristic(service, character);
                    if (c == null || !link.gatt.setCharacteristicNotification(c, true)) return false;
                    link.notifies.put(key(service, character), response);
                    BluetoothGattDescriptor d = c.getDescriptor(CCCD);
                    if (d == null) {
                        Link.Op op = this;
                        main.post(() -> link.complete(op, () -> response.onResponse(REQUEST_SUCCESS)));
                        return true;
                    }
                    // BluetoothKit's notify always writes the notification value and leaves
                    // indications to its separate indicate call. Here the indication value is
                    // written instead when the characteristic lacks PROPERTY_NOTIFY but has
                    // PROPERTY_INDICATE.
                    boolean indicate = (c.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0
                            && (c.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0;
                    byte[] value = indicate ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                            : BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE;
                    if (Build.VERSION.SDK_INT >= 33) {
                        return link.gatt.writeDescriptor(d, value) == BluetoothStatusCodes.SUCCESS;
                    }
                    d.setValue(value);
                    return link.gatt.writeDescriptor(d);
                }

                @Override
                void fail(int code) {
                    link.notifies.remove(key(service, character));
                    response.onResponse(code);
                }

                @Override
                void onDescriptorWrite(int status) {
                    if (status != BluetoothGatt.GATT_SUCCESS) link.notifies.remove(key(service, character));
                    link.complete(this, () -> response.onResponse(code(status)));
                }
            });
        });
    }

    public void write(String mac, UUID service, UUID character, byte[] value, BleWriteResponse response) {
        onMain(() -> {
            Link link = link(mac);
            link.enqueue(link.new Op() {
                @Override
                boolean start() {
                    BluetoothGattCharacteristic c = link.characteristic(service, character);
                    if (c == null) return false;
                    // BluetoothKit's write always uses the default, acknowledged write type and
                    // leaves unacknowledged writes to writeNoRsp. Here a characteristic without
                    // PROPERTY_WRITE is written with WRITE_TYPE_NO_RESPONSE, so the response
                    // reports only that the write was sent.
                    int type = (c.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) != 0
                            ? BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
                            : BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE;
                    if (Build.VERSION.SDK_INT >= 33) {
                        return link.gatt.writeCharacteristic(c, value, type) == BluetoothStatusCodes.SUCCESS;
                    }
                    c.setWriteType(type);
                    c.setValue(value);
                    return link.gatt.writeCharacteristic(c);
                }

                @Override
                void fail(int code) {
                    response.onResponse(code);
                }

                @Override
                void onCharacteristicWrite(int status) {
                    link.complete(this, () -> response.onResponse(code(status)));
                }
            });
        });
    }

    public void registerConnectStatusListener(String mac, BleConnectStatusListener listener) {
        onMain(() -> {
            List<BleConnectStatusListener> list = statusListeners.get(mac);
            if (list == null) statusListeners.put(mac, list = new ArrayList<>());
            if (!list.contains(listener)) list.add(listener);
        });
    }

    public void unregisterConnectStatusListener(String mac, BleConnectStatusListener listener) {
        onMain(() -> {
            List<BleConnectStatusListener> list = statusListeners.get(mac);
            if (list != null) list.remove(listener);
        });
    }

    public void registerBluetoothBondListener(BluetoothBondListener listener) {
        if (bondListeners.isEmpty()) {
            context.registerReceiver(bondReceiver, new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED));
        }
        if (!bondListeners.contains(listener)) bondListeners.add(listener);
    }

    public void unregisterBluetoothBondListener(BluetoothBondListener listener) {
        if (bondListeners.remove(listener) && bondListeners.isEmpty()) context.unregisterReceiver(bondReceiver);
    }

    private void dispatchStatus(String mac, int status) {
        List<BleConnectStatusListener> list = statusListeners.get(mac);
        if (list == null) return;
        for (BleConnectStatusListener l : new ArrayList<>(list)) l.onConnectStatusChanged(mac, status);
    }

    private static int code(int gattStatus) {
        return gattStatus == BluetoothGatt.GATT_SUCCESS ? REQUEST_SUCCESS : REQUEST_FAILED;
    }

    private static String key(UUID service, UUID character) {
        return service + "/" + character;
    }

    private Link link(String mac) {
        Link link = links.get(mac);
        if (link == null) links.put(mac, link = new Link(mac));
        return link;
    }

    /** One device: its GATT and a queue that runs one request at a time. */
    private class Link extends BluetoothGattCallback {
        final String mac;
        BluetoothGatt gatt;
        int state = STATUS_DEVICE_DISCONNECTED;
        boolean ready;
        final Deque<Op> queue = new ArrayDeque<>();
        Op current;
        final Map<String, BleNotifyResponse> notifies = new HashMap<>();

        Link(String mac) {
            this.mac = mac;
        }

        abstract class Op implements Runnable {
            /** Starts the request; false means it could not be sent. */
            abstract boolean start();

            abstract void fail(int code);

            boolean needsLink() {
                return true;
            }

            void timeout(long ms) {
                main.removeCallbacks(this);
                main.postDelayed(this, ms);
            }

            @Override
            public void run() {
                complete(this, () -> fail(REQUEST_TIMEDOUT));
            }

            void onConnection(boolean connected) {
            }

            void onServices(int status) {
            }

            void onMtu(int mtu, int status) {
            }

            void onDescriptorWrite(int status) {
            }

            void onCharacteristicWrite(int status) {
            }
        }

        class ConnectOp extends Op {
            final BleConnectOptions options;
            final BleConnectResponse response;
            int connectTries;
            int discoverTries;
            boolean discovering;

            ConnectOp(BleConnectOptions options, BleConnectResponse response) {
                this.options = options;
                this.response = response;
            }

            @Override
            boolean needsLink() {
                return false;
            }

            @Override
            boolean start() {
                if (ready) {
                    main.post(() -> complete(this, () -> response.onResponse(REQUEST_SUCCESS, profile())));
                    return true;
                }
                BluetoothAdapter adapter = adapter();
                if (adapter == null || !adapter.isEnabled() || !BluetoothAdapter.checkBluetoothAddress(mac)) {
                    return false;
                }
                closeGatt();
                discovering = false;
                state = STATUS_DEVICE_CONNECTING;
                timeout(options.getConnectTimeout());
                gatt = adapter.getRemoteDevice(mac).connectGatt(context, false, Link.this,
                        BluetoothDevice.TRANSPORT_LE);
                if (gatt == null) {
                    state = STATUS_DEVICE_DISCONNECTED;
                    return false;
                }
                return true;
            }

            @Override
            void fail(int code) {
                response.onResponse(code, null);
            }

            @Override
            public void run() {
                if (current != this) return;
                if (discovering) onServices(BluetoothGatt.GATT_FAILURE);
                else attemptFailed();
            }

            @Override
            void onConnection(boolean connected) {
                if (connected) {
                    discover();
                } else {
                    attemptFailed();
                }
            }

            void discover() {
                discovering = true;
                timeout(options.getServiceDiscoverTimeout());
                if (!gatt.discoverServices()) onServices(BluetoothGatt.GATT_FAILURE);
            }

            @Override
            void onServices(int status) {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    ready = true;
                    complete(this, () -> response.onResponse(REQUEST_SUCCESS, profile()));
                } else if (discoverTries++ < options.getServiceDiscoverRetry()) {
                    discover();
                } else {
                    lost();
                    complete(this, () -> response.onResponse(REQUEST_FAILED, null));
                }
            }

            void attemptFailed() {
                closeGatt();
                state = STATUS_DEVICE_DISCONNECTED;
                if (connectTries++ < options.getConnectRetry() && start()) return;
                complete(this, () -> response.onResponse(REQUEST_FAILED, null));
            }
        }

        void enqueue(Op op) {
            queue.add(op);
            next();
        }

        void next() {
            while (current == null && !queue.isEmpty()) {
                Op op = queue.poll();
                current = op;
                boolean started;
                try {
                    started = (!op.needsLink() || (gatt != null && ready)) && op.start();
                } catch (SecurityException | IllegalArgumentException e) {
                    started = false;
                }
                if (started) {
                    if (op.needsLink()) op.timeout(REQUEST_TIMEOUT);
                } else {
                    main.removeCallbacks(op);
                    current = null;
                    op.fail(REQUEST_FAILED);
                }
            }
        }

        /** Ends the current request, answers it, and starts the next. */
        void complete(Op op, Runnable answer) {
            if (current != op) return;
            main.removeCallbacks(op);
            current = null;
            answer.run();
            next();
        }

        BluetoothGattCharacteristic characteristic(UUID service, UUID character) {
            BluetoothGattService s = gatt.getService(service);
            return s != null ? s.getCharacteristic(character) : null;
        }

        BleGattProfile profile() {
            return new BleGattProfile(gatt != null ? gatt.getServices() : new ArrayList<>());
        }

        void closeGatt() {
            if (gatt == null) return;
            BluetoothGatt g = gatt;
            gatt = null;
            g.disconnect();
            g.close();
        }

        /** The link is gone: close it and tell the status listeners if it was up. */
        void lost() {
            boolean wasConnected = state == STATUS_DEVICE_CONNECTED;
            closeGatt();
            state = STATUS_DEVICE_DISCONNECTED;
            ready = false;
            notifies.clear();
            if (wasConnected) dispatchStatus(mac, STATUS_DISCONNECTED);
        }

        /** disconnect(mac): pending requests fail and the link closes. */
        void drop() {
            List<Op> pending = new ArrayList<>(queue);
            queue.clear();
            if (current != null) pending.add(0, current);
            current = null;
            for (Op op : pending) {
                main.removeCallbacks(op);
                op.fail(REQUEST_FAILED);
            }
            lost();
        }

        private void onState(BluetoothGatt g, int status, int newState) {
            if (g != gatt) return;
            boolean connected = newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS;
            if (connected) {
                if (state == STATUS_DEVICE_CONNECTED) return;
                state = STATUS_DEVICE_CONNECTED;
                if (current != null) current.onConnection(true);
                dispatchStatus(mac, STATUS_CONNECTED);
            } else if (current instanceof ConnectOp) {
                boolean wasConnected = state == STATUS_DEVICE_CONNECTED;
                ready = false;
                current.onConnection(false);
                if (wasConnected) dispatchStatus(mac, STATUS_DISCONNECTED);
            } else {
                Op op = current;
                current = null;
                if (op != null) {
                    main.removeCallbacks(op);
                    op.fail(REQUEST_FAILED);
                }
                lost();
                next();
            }
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            main.post(() -> onState(g, status, newState));
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            main.post(() -> {
                if (g == gatt && current != null) current.onServices(status);
            });
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            main.post(() -> {
                if (g == gatt && current != null) current.onMtu(mtu, status);
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            main.post(() -> {
                if (g == gatt && current != null) current.onDescriptorWrite(status);
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            main.post(() -> {
                if (g == gatt && current != null) current.onCharacteristicWrite(status);
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value) {
            UUID service = c.getService().getUuid();
            UUID character = c.getUuid();
            byte[] copy = value.clone();
            main.post(() -> {
                BleNotifyResponse r = g == gatt ? notifies.get(key(service, character)) : null;
                if (r != null) r.onNotify(service, character, copy);
            });
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            byte[] value = c.getValue();
            onCharacteristicChanged(g, c, value != null ? value : new byte[0]);
        }
    }
}
