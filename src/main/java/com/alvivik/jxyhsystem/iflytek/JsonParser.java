/*
 * Turns an iFlytek dictation result into plain text and tolerates partial input. A reply without
 * ws gives "". Words with a missing or empty cw list are skipped, and optString turns a missing w
 * into "". On a JSON error, the text joined up to that point is returned, for example "" when the
 * input is not JSON.
 */
package com.alvivik.jxyhsystem.iflytek;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describe 听写结果解析：ws 数组中每个词取第一个候选 cw[0].w 依次拼接
 */
public class JsonParser {

    public static String parseIatResult(String json) {
        StringBuilder text = new StringBuilder();
        try {
            JSONArray words = new JSONObject(json).optJSONArray("ws");
            if (words == null) {
                return "";
            }
            for (int i = 0; i < words.length(); i++) {
                JSONArray candidates = words.getJSONObject(i).optJSONArray("cw");
                if (candidates != null && candidates.length() > 0) {
                    text.append(candidates.getJSONObject(0).optString("w"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return text.toString();
    }
}
