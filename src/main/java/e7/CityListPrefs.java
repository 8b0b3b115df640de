package e7;

import android.content.Context;
import android.content.SharedPreferences;

public class CityListPrefs {

    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public static final String PREFS_NAME = "map_sug__config";

    public static final String KEY_CITY_LIST_VERSION = "city_list_version";
    public static final String KEY_FIRST_REMIND = "REC_END_VA_FIRSTREMIND";

    public CityListPrefs(Context context) {

        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public int getCityListVersion() {
        if (preferences != null) {
            // -1 means no version stored yet.
            return preferences.getInt(KEY_CITY_LIST_VERSION, -1);
        }
        return -1;
    }

    /**
     * apply() writes asynchronously, so a read right after may still see the old value on disk,
     * though this preferences object returns the new one.
     */
    public final void applyChanges() {
        editor.apply();
    }

    /**
     * Only ever sets true; nothing here resets the flag.
     */
    public void setFirstRemind() {
        if (editor != null) {
            editor.putBoolean(KEY_FIRST_REMIND, true);
            applyChanges();
        }
    }

    public boolean isFirstRemind() {
        if (preferences != null) {
            // False until setFirstRemind has run once.
            return preferences.getBoolean(KEY_FIRST_REMIND, false);
        }
        return false;
    }

    public void setCityListVersion(int version) {
        if (editor != null) {
            editor.putInt(KEY_CITY_LIST_VERSION, version);
            applyChanges();
        }
    }

}
