/*
 * Lists the Bluetooth devices already bonded to the phone. When one is tapped, an RFCOMM socket to
 * it is opened on a background thread. On success, that socket replaces the public static socket
 * (closing any earlier one), HomeFragment's status text is updated, and the screen finishes with
 * RESULT_OK. On failure the new socket is closed and a message is shown. With no adapter, or with
 * Bluetooth turned off, only a tip is shown and the list stays empty.
 */
package com.bm.bmbusiness.activity.home;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.bmbusiness.BaseActivity;
import com.bm.bmbusiness.R;
import com.bm.bmbusiness.activity.maintabs.HomeFragment;
import com.bm.bmbusiness.utils.BCL;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 蓝牙打印机：列出已配对设备，点击连接
 */
public class BlueToothActivity extends BaseActivity {
    /**
     * The same service UUID is passed to createRfcommSocketToServiceRecord for every connection
     * attempt.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * 已连接的打印机，OrderManageActivity 打印时写入
     */
    public static BluetoothSocket socket = null;

    private TextView tvTip;
    private ListView lvDevice;
    /**
     * Filled in the same order as the displayed names, so a list position indexes directly into
     * it.
     */
    private List<BluetoothDevice> devices = new ArrayList<BluetoothDevice>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blue_tooth);
        initView();
    }

    private void initView() {
        initTopBar("蓝牙打印机", null, true, false);
        tvTip = (TextView) findViewById(R.id.tvTip);
        lvDevice = (ListView) findViewById(R.id.lvDevice);
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            tvTip.setText("本机不支持蓝牙");
            return;
        }
        if (!bluetoothAdapter.isEnabled()) {
            tvTip.setText("蓝牙未开启，请先打开蓝牙");
            showInfoWithStatus("蓝牙未开启，请先打开蓝牙");
            return;
        }
        List<String> names = new ArrayList<String>();
        // Only bonded devices are listed and no discovery is started, so a printer must be paired
        // in system settings first.
        for (BluetoothDevice device : bluetoothAdapter.getBondedDevices()) {
            devices.add(device);
            names.add(device.getName() + "\n" + device.getAddress());
        }
        if (devices.isEmpty()) {
            tvTip.setText("没有已配对的设备，请先在系统蓝牙设置中配对打印机");
        }
        lvDevice.setAdapter(new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, names));
        lvDevice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is used unchanged, because the list has no header rows.
                connect(devices.get(position));
            }
        });
    }

    private void connect(final BluetoothDevice device) {
        tvTip.setText("正在连接 " + device.getName() + "…");
        // socket.connect() blocks until the link is up or fails, so it runs on its own thread and
        // posts results back with runOnUiThread. Each tap starts a new thread, even while an
        // earlier attempt is still pending.
        new Thread(new Runnable() {
            @Override
            public void run() {
                BluetoothSocket newSocket = null;
                try {
                    newSocket = device.createRfcommSocketToServiceRecord(SPP_UUID);
                    newSocket.connect();
                    final BluetoothSocket connected = newSocket;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onConnected(connected);
                        }
                    });
                } catch (IOException e) {
                    BCL.e(e);
                    // On failure the half-opened socket is closed and the static socket is left
                    // untouched.
                    if (newSocket != null) {
                        try {
                            newSocket.close();
                        } catch (IOException ignored) {
                        }
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvTip.setText("连接失败，请确认打印机已开启");
                            showInfoWithStatus("连接失败");
                        }
                    });
                }
            }
        }).start();
    }

    private void onConnected(BluetoothSocket connected) {
        // Only one printer link is kept: the previous socket is closed before it is replaced, and
        // an error on close is just logged.
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                BCL.e(e);
            }
        }
        socket = connected;
        // When HomeFragment.instance is null, only the socket is updated.
        if (HomeFragment.instance != null) {
            HomeFragment.instance.tvLian.setText("已连接");
        }
        // The caller started this screen for a result; RESULT_OK tells it a printer is now
        // connected.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void OnClick(View v) {
    }
}
