/*
 * Robolectric tests drive UserAgreementActivity through its first launch, the agreement window's
 * accept and decline controls, and consent already saved in default SharedPreferences. Each test
 * builds a fresh activity with launch(), finds views by resource name, then checks the saved
 * preferences, the next started activity and the latest toast.
 */
package lantanix.plugins.xiaomi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserAgreementActivityTest {
    /**
     * Tests read the same default preferences the activity writes to, so an empty map shows it
     * saved nothing at all, not merely that the consent key is missing.
     */
    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private UserAgreementActivity launch() {
        return Robolectric.buildActivity(UserAgreementActivity.class).setup().get();
    }

    private View view(UserAgreementActivity a, String name) {
        return a.findViewById(a.getResources().getIdentifier(name, "id", a.getPackageName()));
    }

    /**
     * getNextStartedActivity gives null when nothing was started, so this helper fits only tests
     * that expect a start.
     */
    private String started(UserAgreementActivity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstLaunchShowsAgreementAndWaits() {
        UserAgreementActivity a = launch();
        assertTrue(((TextView) view(a, "editTextAgreement")).getText().toString().startsWith("用户协议"));
        assertEquals(View.VISIBLE, view(a, "grpWnd").getVisibility());
        assertTrue(prefs().getAll().isEmpty());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void acceptStoresConsentAndOpensGame() {
        UserAgreementActivity a = launch();
        ((ViewGroup) view(a, "grpWnd")).getChildAt(2).performClick();
        assertTrue(prefs().getBoolean(UserAgreementActivity.STATUS_STORAGE_KEY, false));
        assertEquals("com.zenrovia.zjy2.mi.MainActivity", started(a));
        // Besides opening the game, the activity must close itself so it is not left on the back
        // stack.
        assertTrue(a.isFinishing());
    }

    @Test
    public void declineOnlyToasts() {
        UserAgreementActivity a = launch();
        ((ViewGroup) view(a, "grpWnd")).getChildAt(3).performClick();
        assertEquals("需同意才能进入游戏", ShadowToast.getTextOfLatestToast());
        assertTrue(prefs().getAll().isEmpty());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void storedConsentGoesStraightOn() {
        // commit writes synchronously, so the flag is saved before launch reads it.
        prefs().edit().putBoolean(UserAgreementActivity.STATUS_STORAGE_KEY, true).commit();
        assertEquals("com.zenrovia.zjy2.mi.MainActivity", started(launch()));
    }

    @Test
    public void missingAssetGivesNull() {
        // An asset that does not exist must yield null, not an exception.
        assertNull(launch().LoadData("missing.txt"));
    }
}
