/*
 * Builds ten-byte command frames for the connected sensor and writes them through the CheckMouse
 * singleton. Every frame starts with 0x66, 0x77, 0, 0x01, puts a command code at index 4 and fills
 * indices 5 to 9 with payload. The three constant frames carry fixed payloads, while each write
 * method fills the payload from the current calendar or from a given day. Each write method starts
 * its own thread, so calls return at once and frames sent by separate calls have no fixed order. A
 * frame is written only while CheckMouse reports a connection.
 */
package com.renrolix.formaldehyde.ui.formaldehyde;

import android.content.Context;

import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.utils.ACache;
import com.renrolix.formaldehyde.utils.DateUtil;
import com.renrolix.formaldehyde.utils.HexUtils;
import com.renrolix.formaldehyde.utils.LogUtils;

import org.simple.eventbus.EventBus;

public class WriteBleUtil {

    //  获取电量数据指令
    public static final byte[] ELECTRIC_DATA = {0x66, 0x77, 0, 0x01, 0x04, 0, 0, 0, 0, 0x0A};

    //  关闭设备指令
    public static final byte[] CLOSE = {0x66, 0x77, 0, 0x01, 0x06, 0, 0, 0, 0, 0};

    //  打开设备指令
    public static final byte[] OPEN = {0x66, 0x77, 0, 0x01, 0x07, 0, 0, 0, 0, 0};

    // 写入同步时间戳 时间校验指令
    public static void writeTimeVerification(final Context context) {

        // Sends command 0x05 carrying month, day, hour, minute and second, and saves those fields
        // under "timeVerification" in ACache. Unlike the other writers, a missing connection is
        // not silent: it posts the integer 1 on the default EventBus with tag "bindDeviceID".
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Indices 0 to 5 hold year, month, day, hour, minute and second, as the log line
                // below labels them; the year is not sent in this frame.
                int[] calendarDate = DateUtil.getCalendarDate();
                LogUtils.e("时钟校验指令", calendarDate[0] + "年" + calendarDate[1] + "月" + calendarDate[2] + "日" + calendarDate[3] + "时" + calendarDate[4] + "分" + calendarDate[5] + "秒");

                StringBuilder strB = new StringBuilder();

                String strMonth = HexUtils.IntToHex(calendarDate[1]);
                String strDay = HexUtils.IntToHex(calendarDate[2]);
                String strHours = HexUtils.IntToHex(calendarDate[3]);
                String strMinute = HexUtils.IntToHex(calendarDate[4]);
                String strSecond = HexUtils.IntToHex(calendarDate[5]);
                LogUtils.e("时钟校验指令 10转16 ", strMonth + "/" + strDay + "/" + strHours + "/" + strMinute + "/" + strSecond);

                // Each field goes through HexUtils.IntToHex and is parsed back with radix 16, and
                // byteValue keeps only the low eight bits of the parsed value.
                byte b1 = Integer.valueOf(strMonth, 16).byteValue();
                byte b2 = Integer.valueOf(strDay, 16).byteValue();
                byte b3 = Integer.valueOf(strHours, 16).byteValue();
                byte b4 = Integer.valueOf(strMinute, 16).byteValue();
                byte b5 = Integer.valueOf(strSecond, 16).byteValue();


                // Fields are appended as plain decimal with no padding or separator, so for
                // example 1, 2, 13, 4, 5 is stored as "121345".
                strB.append(calendarDate[1]).append(calendarDate[2]).append(calendarDate[3])
                        .append(calendarDate[4]).append(calendarDate[5]);


                // Saved before the connection check, so the cache changes even when no frame is
                // written.
                ACache.get(context).put("timeVerification", strB.toString());
                LogUtils.e("时钟校验指令 保存的时间", strB.toString());

                // Payload indices 5 to 9 are month, day, hour, minute and second, in that order.
                byte[] TIME_DATA = {0x66, 0x77, 0, 0x01, 0x05, b1, b2, b3, b4, b5};
                if (CheckMouse.getInstance().isConnectStatus()) {
                    CheckMouse.getInstance().writeBytes(TIME_DATA);

                } else {
                    EventBus.getDefault().post(1, "bindDeviceID");
                }

            }
        }).start();


    }

    // 写入获取设备历史数据指令
    public static void writeHistory() {

        // Requests history for today: command 0x02 with year, month and day at indices 5 to 7.
        // When disconnected, nothing is written and nothing is reported.
        new Thread(new Runnable() {
            @Override
            public void run() {

                int[] calendarDate = DateUtil.getCalendarDate();
                int year = calendarDate[0];

                // Only the third and fourth characters of the year are kept, so a four-digit year
                // becomes its last two digits. A year with fewer than four digits would throw
                // StringIndexOutOfBoundsException on this worker thread.
                String strings_year = String.valueOf(year).substring(2, 4);
                String strYear = HexUtils.IntToHex(Integer.parseInt(strings_year));
                String strMonth = HexUtils.IntToHex(calendarDate[1]);
                String strDay = HexUtils.IntToHex(calendarDate[2]);
                LogUtils.e("writeHistory 10转16 ", strYear + "/" + strMonth + "/" + strDay);

                byte b1 = Integer.valueOf(strYear, 16).byteValue();
                byte b2 = Integer.valueOf(strMonth, 16).byteValue();
                byte b3 = Integer.valueOf(strDay, 16).byteValue();

                byte[] HISTORY_DATA = {0x66, 0x77, 0, 0x01, 0x02, b1, b2, b3, 0, 0};

                if (CheckMouse.getInstance().isConnectStatus()) {

                    CheckMouse.getInstance().writeBytes(HISTORY_DATA);

                }


            }
        }).start();

    }

    // 写入获取设备历史数据指令
    public static void writeHistory(final String day) {

        // Same frame as the no-argument writeHistory, but the date comes from day, which must
        // split on "-" into at least three numeric parts in year, month, day order. A non-numeric
        // part or fewer than three parts throws on the worker thread, so no frame is sent.
        new Thread(new Runnable() {
            @Override
            public void run() {

                String[] historyDate = day.split("-");

                // Parsing and re-printing the year drops leading zeros before the last-two-digit
                // cut, so the parsed year still needs at least four digits.
                String strings_year = String.valueOf(Integer.parseInt(historyDate[0])).substring(2, 4);
                String strYear = HexUtils.IntToHex(Integer.parseInt(strings_year));
                String strMonth = HexUtils.IntToHex(Integer.parseInt(historyDate[1]));
                String strDay = HexUtils.IntToHex(Integer.parseInt(historyDate[2]));

                byte b1 = Integer.valueOf(strYear, 16).byteValue();
                byte b2 = Integer.valueOf(strMonth, 16).byteValue();
                byte b3 = Integer.valueOf(strDay, 16).byteValue();

                byte[] HISTORY_DATA = {0x66, 0x77, 0, 0x01, 0x02, b1, b2, b3, 0, 0};

                if (CheckMouse.getInstance().isConnectStatus()) {

                    CheckMouse.getInstance().writeBytes(HISTORY_DATA);
                    // Logged only after the write, whereas the other writers log before the
                    // connection check.
                    LogUtils.e("writeHistory 10转16 ", strYear + "/" + strMonth + "/" + strDay);

                }


            }
        }).start();


    }

    // 写入获取电量指令
    public static void writeBattery() {

        // Same date payload as writeHistory, but with command code 0x04, the code that
        // ELECTRIC_DATA also uses.
        new Thread(new Runnable() {
            @Override
            public void run() {

                int[] calendarDate = DateUtil.getCalendarDate();
                int year = calendarDate[0];

                String strings_year = String.valueOf(year).substring(2, 4);
                String strYear = HexUtils.IntToHex(Integer.parseInt(strings_year));
                String strMonth = HexUtils.IntToHex(calendarDate[1]);
                String strDay = HexUtils.IntToHex(calendarDate[2]);
                LogUtils.e("writeBattery 10转16 ", strYear + "/" + strMonth + "/" + strDay);

                byte b1 = Integer.valueOf(strYear, 16).byteValue();
                byte b2 = Integer.valueOf(strMonth, 16).byteValue();
                byte b3 = Integer.valueOf(strDay, 16).byteValue();

                byte[] BATTERY_DATA = {0x66, 0x77, 0, 0x01, 0x04, b1, b2, b3, 0, 0};

                if (CheckMouse.getInstance().isConnectStatus()) {

                    CheckMouse.getInstance().writeBytes(BATTERY_DATA);

                }


            }
        }).start();

    }

    // 写入开线指令
    public static void writeOpenDevice(final Context context) {

        // Command 0x07 with year, month and day at indices 5 to 7, built the same way as in
        // writeHistory.
        new Thread(new Runnable() {
            @Override
            public void run() {

                int[] calendarDate = DateUtil.getCalendarDate();
                int year = calendarDate[0];

                String strings_year = String.valueOf(year).substring(2, 4);
                String strYear = HexUtils.IntToHex(Integer.parseInt(strings_year));
                String strMonth = HexUtils.IntToHex(calendarDate[1]);
                String strDay = HexUtils.IntToHex(calendarDate[2]);
                LogUtils.e("writeOpenDevice 10转16 ", strYear + "/" + strMonth + "/" + strDay);

                byte b1 = Integer.valueOf(strYear, 16).byteValue();
                byte b2 = Integer.valueOf(strMonth, 16).byteValue();
                byte b3 = Integer.valueOf(strDay, 16).byteValue();

                byte[] OPEN_DATA = {0x66, 0x77, 0, 0x01, 0x07, b1, b2, b3, 0, 0};

                if (CheckMouse.getInstance().isConnectStatus()) {

                    CheckMouse.getInstance().writeBytes(OPEN_DATA);

                }


            }
        }).start();

    }

    // 写入关线指令
    public static void writeCloseDevice() {

        // Command 0x06 with the same date payload as writeOpenDevice.
        new Thread(new Runnable() {
            @Override
            public void run() {

                int[] calendarDate = DateUtil.getCalendarDate();
                int year = calendarDate[0];

                String strings_year = String.valueOf(year).substring(2, 4);
                String strYear = HexUtils.IntToHex(Integer.parseInt(strings_year));
                String strMonth = HexUtils.IntToHex(calendarDate[1]);
                String strDay = HexUtils.IntToHex(calendarDate[2]);
                LogUtils.e("writeCloseDevice 10转16 ", strYear + "/" + strMonth + "/" + strDay);

                byte b1 = Integer.valueOf(strYear, 16).byteValue();
                byte b2 = Integer.valueOf(strMonth, 16).byteValue();
                byte b3 = Integer.valueOf(strDay, 16).byteValue();

                byte[] CLOSE_DATA = {0x66, 0x77, 0, 0x01, 0x06, b1, b2, b3, 0, 0};

                if (CheckMouse.getInstance().isConnectStatus()) {

                    CheckMouse.getInstance().writeBytes(CLOSE_DATA);

                }

            }
        }).start();

    }

}
