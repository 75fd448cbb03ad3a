package com.renrolix.formaldehyde.ui.formaldehyde;

import java.util.UUID;

/**
 * The detector's GATT layout (16-bit UUIDs in the Bluetooth base form) and its live-data command.
 */
public class BluetoothConstant {

    // 检测仪服务
    public static final UUID SERVIE_UUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");

    // 写入指令的特征
    public static final UUID UUID_WRITE = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");

    // 通知返回数据的特征（带 0x2902 描述符）
    public static final UUID UUID_READ = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");

    // 获取实时数据指令：same 10-byte layout as the WriteBleUtil frames, command 0x01 in byte 4
    public static final byte[] CURRENT_DATA = {0x66, 0x77, 0, 0x01, 0x01, 0, 0, 0, 0, 0};
}
