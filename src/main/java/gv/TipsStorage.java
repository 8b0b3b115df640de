package gv;

import android.content.Context;
import android.content.SharedPreferences;

public class TipsStorage {

    public Context context;

    public TipsStorage(Context context) {
        this.context = context;
    }

    /**
     * Stores flag "id"+ID in the private "showtips" preferences; apply writes asynchronously.
     */
    public void markShown(int displayOneTimeID) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("showtips", android.content.Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("id" + displayOneTimeID, true).apply();
    }

    /**
     * Unknown IDs read as not shown.
     */
    public boolean isShown(int displayOneTimeID) {
        SharedPreferences preferences = context.getSharedPreferences("showtips", Context.MODE_PRIVATE);
        return preferences.getBoolean("id" + displayOneTimeID, false);
    }
}
