package io.rong.imkit;

import android.os.Parcel;

import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Body shared by the app's own message types: the JSON object a message travels as. Text that is
 * not a JSON object reads as an empty one, so decoding never fails.
 */
abstract class AppJsonMessage extends MessageContent {

    private JSONObject json;

    AppJsonMessage(byte[] data) {
        try {
            json = new JSONObject(new String(data, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            json = new JSONObject();
        }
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
