/*
 * Gates the app's start on a privacy agreement whose acceptance is kept in the default shared
 * preferences. On first launch it shows an asset text and waits for the accept or decline
 * handlers; once acceptance is stored, it goes straight on. Every path that leaves calls
 * continueLoadCordova, which sets up analytics, reports agreement to the Mi SDK, starts the
 * package's MainActivity and finishes this activity.
 */
package lantanix.plugins.xiaomi;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.nowheregames.sdanalytics.ACRAApplication;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.io.IOException;
import java.io.InputStream;

public class UserAgreementActivity extends Activity{

    /**
     * Only ever written as true, by onAccept.
     */
    final static String STATUS_STORAGE_KEY = "PRIV_AGREEMENT_AGREED_FOR_MI_SDK"; //是否已同意用户协议

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkUserStatus();
    }

    private int getResLayout(String name)
    {
        // Resources are looked up by name at runtime; getIdentifier returns 0 when no resource
        // matches.
        return this.getResources().getIdentifier(name, "layout", this.getPackageName());
    }

    private int getResId(String name) {
        return this.getResources().getIdentifier(name, "id", this.getPackageName());
    }

    private void checkUserStatus()
    {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing key reads as false, so a fresh install sees the agreement.
        Boolean bAgreed = sp.getBoolean(STATUS_STORAGE_KEY, false);
        if(bAgreed)
        {
            continueLoadCordova();
        }
        else {
            setContentView(getResLayout("activity_user_agreement"));
            // The layout must be set first, because loadDocument looks up its views.
            waitForUserAgree();
        }
    }

    private void saveUserStatus()
    {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        sp.edit().putBoolean(STATUS_STORAGE_KEY, true).apply();
    }

    private void waitForUserAgree()
    {
        Boolean bResult = loadDocument();
        if(!bResult)
        {
            // If the text can't be read there is nothing to show, so launch goes on without
            // storing acceptance, and the agreement is tried again next start.
            continueLoadCordova();
        }
    }

    private Boolean loadDocument()
    {
        String data = LoadData("privacy_agreement.txt");
        if (data == null)
        {
            return false;
        }
        TextView txt = findViewById(getResId("editTextAgreement"));
        txt.setText(data);
        txt.setMovementMethod(new ScrollingMovementMethod());//让TextView的文本有滚动条
        TextView txtMiLink = findViewById(getResId("txtMiLink"));
        txtMiLink.setMovementMethod(new LinkMovementMethod());
        findViewById(getResId("grpWnd")).setVisibility(View.VISIBLE);
        return true;
    }

    private void continueLoadCordova()
    {
        ((ACRAApplication)getApplication()).initAnalytics();

        MiCommplatform.getInstance().onUserAgreed(this);

        // The main activity is resolved by name in the app's own package, e.g.
        // "com.zenrovia.zjy2.mi.MainActivity" for this build.
        String mainClsName = getApplicationContext().getPackageName() + ".MainActivity";
        Intent it = new Intent();
        it.setClassName(getApplicationContext().getPackageName(), mainClsName);
        startActivity(it);
        // Finishing keeps this screen out of the back stack.
        finish();
    }

    /**
     * The View parameter matches the android:onClick handler signature.
     */
    public void onAccept(View v)
    {
        saveUserStatus();
        continueLoadCordova();
    }

    public void onDecline(View v)
    {
        // Declining only shows a toast; the screen stays open so the user can still accept.
        Toast.makeText(this, "需同意才能进入游戏", Toast.LENGTH_SHORT).show();
    }

    public String LoadData(String inFile) {
        String ret = null;
        // The asset is decoded with the platform default charset; any IOException leaves ret null.
        try {
            InputStream stream = getAssets().open(inFile);
            int size = stream.available();
            byte[] buffer = new byte[size];
            stream.read(buffer);
            stream.close();
            ret = new String(buffer);
        } catch (IOException ignored) {
        }
        return ret;
    }
}
