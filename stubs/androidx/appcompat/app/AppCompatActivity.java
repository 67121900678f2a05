package androidx.appcompat.app;

import android.app.Activity;

/**
 * Stand-in for AndroidX AppCompat's AppCompatActivity, which is served only as an AAR whose
 * resources Debian's aapt can't link. The screens use only Activity's own members.
 */
public class AppCompatActivity extends Activity {
}
