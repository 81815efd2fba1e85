// Stand-in for the Once library (not served): remembers when tagged actions were last done, kept in SharedPreferences.
package jonathanfinerty.once;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Once {
    public static final int THIS_APP_INSTALL = 0;
    public static final int THIS_APP_VERSION = 1;
    public static final int THIS_APP_SESSION = 2;

    private static SharedPreferences prefs;
    private static final Map<String, Long> memory = new HashMap<>();
    private static final Set<String> session = new HashSet<>();

    public static void initialise(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("once_stand_in", Context.MODE_PRIVATE);
        memory.clear();
        memory.putAll((Map<String, Long>) (Map) prefs.getAll());
    }

    private static synchronized Long last(String tag) {
        if (prefs == null) {
            try {
                initialise((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null));
            } catch (Exception | Error ignored) {
                // no application yet: remember in memory only
            }
        }
        return memory.get(tag);
    }

    public static synchronized void markDone(String tag) {
        last(tag);
        long now = System.currentTimeMillis();
        memory.put(tag, now);
        session.add(tag);
        if (prefs != null) prefs.edit().putLong(tag, now).apply();
    }

    public static synchronized void clearDone(String tag) {
        last(tag);
        memory.remove(tag);
        session.remove(tag);
        if (prefs != null) prefs.edit().remove(tag).apply();
    }

    public static void clearAndMarkDone(String tag) {
        clearDone(tag);
        markDone(tag);
    }

    public static boolean beenDone(String tag) {
        return last(tag) != null;
    }

    /** Scopes 0 (install), 1 (version) and 2 (this session); any other value is a time span in ms. */
    public static boolean beenDone(int scope, String tag) {
        if (scope == THIS_APP_INSTALL || scope == THIS_APP_VERSION) return beenDone(tag);
        if (scope == THIS_APP_SESSION) return last(tag) != null && session.contains(tag);
        return beenDone((long) scope, tag);
    }

    /** Done within the last timeSpanMillis. */
    public static boolean beenDone(long timeSpanMillis, String tag) {
        Long t = last(tag);
        return t != null && System.currentTimeMillis() - t < timeSpanMillis;
    }

    public static boolean todayBeenDone(String tag) {
        Long t = last(tag);
        if (t == null) return false;
        Calendar a = Calendar.getInstance(), b = Calendar.getInstance();
        a.setTimeInMillis(t);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    public static Date lastDone(String tag) {
        Long t = last(tag);
        return t == null ? null : new Date(t);
    }
}
