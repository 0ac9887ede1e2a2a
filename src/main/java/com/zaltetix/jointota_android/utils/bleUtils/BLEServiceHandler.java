/*
 * Turns numbered messages from the Bluetooth controller singleton into named broadcasts sent
 * through the stored context. The controller is fetched once in the constructor and is used only
 * for code 1, where scanning stops before the completion broadcast goes out. Each code expects its
 * own payload in msg.obj: a BluetoothDevice for 2, a Bundle holding address and name for 3, and a
 * byte array for 4, while codes 1, 5 and 6 read no payload. Codes outside 1 to 6 fall through the
 * switch with no broadcast.
 */
package com.zaltetix.jointota_android.utils.bleUtils;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class BLEServiceHandler {

	BluetoothController bleCtrl;

	private Context context;

	public BLEServiceHandler(Context context) {
		this.context = context;
		bleCtrl = BluetoothController.getInstance();
	}

	// Translates controller messages into broadcasts for the UI
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1://搜索完成
				bleCtrl.stopScanBLE();
				Intent searchDoneIntent = new Intent(
						"action.send.search.complete");
				context.sendBroadcast(searchDoneIntent);
				break;
			case 2: // 搜索发现蓝牙设备.並發送至UI端
				Intent intent = new Intent("action.update.device.list");
				BluetoothDevice device = (BluetoothDevice) msg.obj;
				intent.putExtra("name", device.getName());
				Log.e("hyj","搜索到handleMessage: ---->"+device.getName());
				intent.putExtra("address", device.getAddress());
				context.sendBroadcast(intent);
				break;


			case 3: // 連接成功
				Bundle bundle = (Bundle) msg.obj;
				String address = bundle.getString("address");
				String name = bundle.getString("name");
				// Only address and name are copied into a fresh Bundle, so any other keys in the
				// incoming bundle are not forwarded.
				Bundle data = new Bundle();
				data.putString("address", address);
				data.putString("name", name);
				Intent it = new Intent("action.connected.one.device");
				it.putExtras(data);
				context.sendBroadcast(it);
				break;
			case 4: //接受裝置丟過來的訊息
				Log.e("hyj", "handleMessage: =====呵呵呵呵======>接受到蓝牙发送的消息");
                byte[] decodeResult = (byte[]) msg.obj;
                Intent messageIntent = new Intent("action.receive.message");
                messageIntent.putExtra("message", decodeResult);
                context.sendBroadcast(messageIntent);
				break;

			case 5:
				Intent stopIntent = new Intent("action.stop.connect");
				context.sendBroadcast(stopIntent);
				break;

			case 6:
				Log.i("hyj","-----连接准备完成");
				Intent sendDoneIntent = new Intent("action.send.done");
				context.sendBroadcast(sendDoneIntent);
				break;

			}
		}
	};

}
