// Stand-in for the JPush SDK's JPushInterface (no push server here): keeps the init / stopped state and the alias in
// the app's SharedPreferences file "JPushInterface" (keys "inited", "stopped", "alias"), so it lasts like the SDK's.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

public class JPushInterface {

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("JPushInterface", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        prefs(context).edit().putBoolean("inited", true).apply();
    }

    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean("stopped", true).apply();
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean("stopped", false).apply();
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean("stopped", false);
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString("alias", alias).apply();
    }
}
