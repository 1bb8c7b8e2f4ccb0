/*
 * Loads agconnect-services.json from assets once and answers slash-separated path lookups into it;
 * a missing or unparsable file yields an empty object, so every lookup then returns null.
 */
package app.config;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 华为推送的配置 assets/agconnect-services.json，按 "client/app_id" 这样的路径取值
 */
public final class ServicesConfig {
    private final JSONObject root;

    private ServicesConfig(JSONObject root) {
        this.root = root;
    }

    public static ServicesConfig fromContext(Context context) {
        try (InputStream in = context.getAssets().open("agconnect-services.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads 4096-byte chunks until read returns -1 at the end of the asset.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return new ServicesConfig(new JSONObject(out.toString("UTF-8")));
        } catch (IOException | JSONException e) {
            return new ServicesConfig(new JSONObject());
        }
    }

    /** 路径上任何一段不存在时为 null */
    public String getString(String path) {
        JSONObject node = root;
        String[] keys = path.split("/");
        // Every key but the last walks into a nested object; for client/app_id the loop opens
        // client, then app_id is read from it as a string.
        for (int i = 0; i < keys.length - 1 && node != null; i++) {
            node = node.optJSONObject(keys[i]);
        }
        return node == null ? null : node.optString(keys[keys.length - 1], null);
    }
}
