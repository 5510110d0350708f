// Stand-in for Huawei push's PushReceiver helper (not served): reads the JSON carried in a push
// intent's msg_data (an empty object when there is none or it is not JSON).
package com.huawei.hms.support.api.push;

import android.content.Intent;
import java.nio.charset.StandardCharsets;
import org.json.JSONException;
import org.json.JSONObject;

public class PushReceiver {
    public static JSONObject a(Intent intent) {
        byte[] data = intent.getByteArrayExtra("msg_data");
        if (data == null) return new JSONObject();
        try {
            return new JSONObject(new String(data, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
