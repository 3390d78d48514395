/*
 * Keeps the signed-in employee's profile in one private SharedPreferences file through a
 * process-wide singleton. userLogin writes seven string fields from a User, isLoggedIn reports
 * whether a name has been stored, and getUser rebuilds a User from the same keys, so all three
 * must use identical key names.
 */
package net.QUAROLIA.EmeraldEmployeesApp;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefManager {

    private static final String SHARED_PREF_NAME = "simplifiedcodingsharedpref";
    private static final String KEY_USERNAME = "keyusername";
    private static final String KEY_CODE = "keyempcode";
    private static final String KEY_REMARKS = "keyremarks";
    private static final String KEY_OFFICIALS = "keyofficials";
    private static final String KEY_SDATE = "keysdate";
    private static final String KEY_LEVEL = "keystaffcode";
    private static final String KEY_GRCODE = "keygrcode";
    private static final String KEY_BRCODE = "keybrcode";


    /**
     * Created by the first getInstance call; later calls ignore their context argument.
     */
    private static SharedPrefManager mInstance;
    private static Context mCtx;

    /**
     * Stores the application context rather than the caller's, so the static reference does not
     * hold an Activity.
     */
    private SharedPrefManager(Context context) {
        mCtx = context.getApplicationContext();
    }

    /**
     * synchronized so two threads cannot both see null and create separate instances.
     */
    public static synchronized SharedPrefManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new SharedPrefManager(context);
        }
        return mInstance;
    }

    //this method will store the user data in shared preferences
    public void userLogin(User user) {

      SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_USERNAME, user.getEmp_name());
        editor.putString(KEY_CODE, user.getEmp_t_code());
        editor.putString(KEY_REMARKS, user.getRemarks());
        editor.putString(KEY_OFFICIALS, user.getOfficals());
        editor.putString(KEY_LEVEL, user.getLevel());
        editor.putString(KEY_GRCODE, user.getGr_code());
        editor.putString(KEY_BRCODE, user.getBr_code());
        // apply updates memory at once and writes to disk in the background, so a getUser right
        // after already sees the new values.
        editor.apply();
    }



    //this method will check whether user is already logged in or not
    public boolean isLoggedIn() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // Only the name key is tested; a user saved with a null name counts as not logged in,
        // since putString with null removes the key.
        return sharedPreferences.getString(KEY_USERNAME, null) != null;
    }

    //this method will give the logged in user
    public User getUser() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // Keys never written come back as null; the argument order here must match the User
        // constructor.
        return new User(
                sharedPreferences.getString(KEY_USERNAME, null),
                sharedPreferences.getString(KEY_CODE, null),
                sharedPreferences.getString(KEY_REMARKS, null),
                sharedPreferences.getString(KEY_OFFICIALS, null),
                sharedPreferences.getString(KEY_LEVEL, null),
                sharedPreferences.getString(KEY_GRCODE, null),
                sharedPreferences.getString(KEY_BRCODE, null)



                );

    }
}
