/*
 * Wraps one private SharedPreferences file named after the app package, with typed get and set
 * helpers keyed by string. The constructor must run first, since it sets the static APP_KEY used
 * as the file name; every method then looks that file up again. Getters return fallbacks for
 * absent keys: empty text, false, 0, or null for doubles.
 */
package add.Native.com.admodule;

import android.content.Context;
import android.content.SharedPreferences;

public class StoreUserData {
    /**
     * Static, so all instances share it and each constructor rewrites it; e.g. package a.Bc.d
     * gives a_bc_d.
     */
    public static String APP_KEY;
    private Context context;
    private SharedPreferences preferences = null;

    public StoreUserData(Context context) {
        this.context = context;
        // The escaped regex matches a literal dot; an unescaped dot would replace every character.
        APP_KEY = this.context.getPackageName().replaceAll("\\.", "_").toLowerCase();
    }

    public void setString(String key, String value) {
        // apply() writes asynchronously, so a process kill right after this call may lose the
        // write.
        this.preferences = this.context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public String getString(String key) {
        this.preferences = this.context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
        // Missing keys and stored empty text both return ""; is_exist tells them apart.
        return this.preferences.getString(key, "");
    }

    public void setDouble(String key, double value) {
        this.preferences = this.context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString(key, "" + value);
        editor.apply();
    }

    public Double getDouble(String key) {
        this.preferences = this.context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
        // Stored as text, e.g. 2.5 becomes "2.5"; missing or empty gives null, and non-numeric
        // text throws NumberFormatException.
        return this.preferences.getString(key, "").length() > 0 ? Double.valueOf(Double.parseDouble(this.preferences.getString(key, ""))) : null;
    }

    public void setBoolean(String key, boolean value) {
        this.preferences = this.context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public boolean getBoolean(String key) {
        this.preferences = this.context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
        return this.preferences.getBoolean(key, false);
    }

    public void setInt(String key, int value) {
        this.preferences = this.context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public int getInt(String key) {
        this.preferences = this.context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
        return this.preferences.getInt(key, 0);
    }

    public boolean is_exist(String key) {
        this.preferences = this.context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
        return this.preferences.contains(key);
    }

    public void removeKey(String key) {
        this.preferences = this.context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
        this.preferences.edit().remove(key).apply();
    }

    /**
     * Uses the passed context and clears every key in the file.
     */
    public void clearData(Context context) {
        SharedPreferences settings = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
        settings.edit().clear().apply();
    }
}
