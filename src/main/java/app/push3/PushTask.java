/*
 * Runnable that does one of two jobs, chosen by its constructor. Mode 0 walks a list of package
 * names, loads each one's PackageInfo and passes it to the target with a short random pause
 * between lookups. Mode 1 takes the first token:-prefixed piece of a ~-separated string, saves it
 * under the key that AssembleTokenHelper gives for the target, and then calls onTokenUpdated.
 */
package app.push3;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import java.io.Serializable;

import app.log.Log2;

public final class PushTask implements Runnable {

    /**
     * 0 for the package scan, 1 for the token update; run switches on it.
     */
    final public int mode;

    /**
     * A String array in mode 0 and a single String in mode 1.
     */
    final public
    Serializable data;

    /**
     * Receives the PackageInfo results in mode 0 and chooses the preference key in mode 1.
     */
    final public Object target;

    final public Context context;

    public PushTask(com.xiaomi.mipush.sdk.a_2 target, String[] data, Context context) {
        this.mode = 0;

        this.target = target;
        this.data = data;
        this.context = context;
    }

    public PushTask(String data, Context context, com.xiaomi.mipush.sdk.f_2 target) {
        this.mode = 1;
        this.data = data;
        this.context = context;
        this.target = target;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                Context context = this.context;
                String[] strs2 = (String[]) data;
                try {
                    for (int i = 0; i < strs2.length; i++) {
                        // Empty names are skipped; the pause below applies to every later
                        // non-empty index, even when index 0 was empty.
                        if (!TextUtils.isEmpty(strs2[i])) {
                            if (i > 0) {
                                // The long cast applies to a value in [1, 3), which truncates to 1
                                // or 2, so each pause is 1000 or 2000 milliseconds.
                                Thread.sleep((long) (Math.random() * 2.0d + 1.0d) * 1000L);
                            }
                            // Flag 4 is PackageManager.GET_SERVICES; an absent package throws
                            // NameNotFoundException, which stops the rest of the loop.
                            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(strs2[i], 4);
                            if (packageInfo != null) {
                                com.xiaomi.mipush.sdk.a_2.g((com.xiaomi.mipush.sdk.a_2) target, context, packageInfo);
                            }
                        }
                    }
                    return;
                } catch (Throwable th) {
                    // Any failure, including an interrupted sleep, is only logged, and the
                    // remaining names are not processed.
                    Log2.logThrowable(th);
                    return;
                }
            }
            default:
                if (!TextUtils.isEmpty((String) data)) {
                    String str = "";
                    // For example, "a:1~token:abc" splits into two pieces and the second one
                    // yields abc.
                    String[] strs = ((String) data).split("~");
                    int strsLength = strs.length;
                    for (int i = 0; i < strsLength; i++) {
                        String string = strs[i];
                        if (!TextUtils.isEmpty(string) && string.startsWith("token:")) {
                            // Only the first colon counts, so "token:a:b" yields a:b, while
                            // "token:" alone yields an empty token and is logged as incorrect.
                            str = string.substring(string.indexOf(":") + 1);
                            break;
                        }
                    }
                    if (!TextUtils.isEmpty(str)) {
                        Log2.info("ASSEMBLE_PUSH : receive correct token");
                        Context appContext = this.context;
                        com.xiaomi.mipush.sdk.f_2 pushType = (com.xiaomi.mipush.sdk.f_2) target;
                        // The AssembleTokenHelper class lock makes the key lookup and the write
                        // one step with respect to other code that locks that class.
                        synchronized (AssembleTokenHelper.class) {
                            String key = AssembleTokenHelper.getTokenKey(pushType);
                            if (TextUtils.isEmpty(key)) {
                                Log2.info("ASSEMBLE_PUSH : can not find the key of token used in sp file");
                            } else {
                                // apply writes to disk in the background, unlike the commit used
                                // in PushStore.putExtra.
                                appContext.getSharedPreferences("mipush_extra", 0).edit().putString(key, str).apply();
                                Log2.info("ASSEMBLE_PUSH : update sp file success!");
                            }
                        }
                        // This runs even when no preference key was found and nothing was saved.
                        AssembleTokenHelper.onTokenUpdated(this.context);
                        return;
                    }
                    Log2.info("ASSEMBLE_PUSH : receive incorrect token");
                    return;
                }
                return;
        }
    }
}
