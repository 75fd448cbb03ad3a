// Stand-in for RongCloud IMLib's stock message types (io.rong.message): their shared body, the JSON object a
// message travels as. Text that is not a JSON object reads as an empty one.
package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

abstract class JsonMessage extends MessageContent {

    private final JSONObject json;

    JsonMessage(byte[] data) {
        JSONObject parsed;
        try {
            parsed = new JSONObject(new String(data, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            parsed = new JSONObject();
        }
        json = parsed;
    }

    String getString(String key) {
        return json.isNull(key) ? null : json.optString(key);
    }

    void putString(String key, String value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void setExtra(String extra) {
        putString("extra", extra);
    }

    @Override
    public byte[] encode() {
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }
}
