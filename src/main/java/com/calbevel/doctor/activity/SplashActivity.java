/*
 * Shows the splash layout and then decides where the app starts. The first onResume in the process
 * waits 1000 ms through SplashRunnable, and later resumes route at once. Logged-in users have data
 * loaded on a background SplashLoadDataRunnable thread. onMessage then opens HomeActivity or the
 * activity named in INTENT_TARGET on code 1, and logs out to LoginActivity on code 2. Users who
 * are not logged in go to LoginActivity, or to RegisterActivity if preferences are not
 * initialized.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.calbevel.doctor.R;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.chat.Preferences;

public class SplashActivity extends DoctorBaseActivity {

    // Entry point for the delayed runnable, which lives outside this class.
    static void routeNext(SplashActivity activity, boolean hasRequest) {
        activity.routeNextScreen(hasRequest);
    }

    private void routeNextScreen(boolean hasRequest) {
        if (AccountManager.getInstance().isLoggedIn()) {
            new Thread(new SplashLoadDataRunnable(this, hasRequest)).start();
        }
        else {
            if (Preferences.getInstance().isInitialized()) {
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            }
            else {
                startActivity(new Intent(this, RegisterActivity.class));
                finish();
            }
        }
    }

    /**
     * Static, so it lasts for the whole process rather than one activity: only the first splash
     * shown waits for the delay.
     */
    private static boolean navigated = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        pageName = SplashActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (navigated) {
            // Later resumes skip the delay and pass false for hasRequest.
            routeNextScreen(false);
        }
        else {
            navigated = true;
            new Handler().postDelayed(new SplashRunnable(this), 1000);
        }
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 1:
                Intent intent = getIntent();
                if (intent != null && intent.hasExtra("INTENT_TARGET")) {
                    try {
                        // The original intent, with its extras, is redirected to the class named
                        // in INTENT_TARGET; an unknown name only prints the stack trace, and the
                        // splash still finishes below.
                        intent.setClass(this, Class.forName(intent.getStringExtra("INTENT_TARGET")));
                        startActivity(intent);
                    }
                    catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                else {
                    startActivity(new Intent(this, HomeActivity.class));
                }
                finish();
                break;
            case 2:
                // Code 2 clears the session with logout2 before sending the user to login.
                AccountManager.getInstance().logout2();
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored on the splash screen.
    }

}
