/*
 * Starts the push and analytics services, then either forwards straight to SplashActivity or, when
 * Preferences reports a pending flag, shows a swipeable guide of welcome images. The last guide
 * page exposes login/register buttons for a signed-out user, or a single button for a signed-in
 * one. onLogin and onRegist both clear the flag before routing on and finishing this activity.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.calbevel.activity.BaseActivity;
import com.calbevel.doctor.R;
import com.calbevel.doctor.SMTApplication;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.chat.Preferences;
import com.calbevel.doctor.service.PushService;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseActivity implements OnPageChangeListener {

    private ViewPager viewPager;

    private List pageViews;

    /**
     * One guide page is inflated for each entry, and the last entry carries the buttons.
     */
    private static final int[] welcomeImages = {R.drawable.welcome1, R.drawable.welcome3};

    private WelcomePagerAdapter pagerAdapter;

    private PushAgent pushAgent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        pageName = "WelcomeActivity";
        super.onCreate(savedInstanceState);
        // Push setup runs before the flag check, so it happens on every launch, whether or not the
        // guide is shown.
        pushAgent = PushAgent.getInstance(SMTApplication.getAppContext());
        pushAgent.onAppStart();
        pushAgent.enable();
        // Registers PushService as the class that receives push intents.
        pushAgent.setPushIntentServiceClass(PushService.class);
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setDebugMode(true);
        MobclickAgent.updateOnlineConfig(this);
        Preferences.getInstance().fetchConsoleData();
        boolean hasPendingFlag = Preferences.getInstance().hasPendingFlag();
        // Without the flag the guide is skipped and this activity finishes at once, so no layout
        // is ever set.
        if (!hasPendingFlag) {
            Intent intent = new Intent(WelcomeActivity.this, SplashActivity.class);
            startActivity(intent);
            finish();
        } else {
            setContentView(R.layout.activity_welcome);

            pageViews = new ArrayList();

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            for (int i = 0; i < welcomeImages.length; i++) {
                // Inflated without a parent and then given WRAP_CONTENT params explicitly.
                View pageView = LayoutInflater.from(this).inflate(R.layout.welcome_page_layout, null, false);
                ImageView imageView = (ImageView) pageView.findViewById(R.id.welcome_page_img);
                pageView.setLayoutParams(params);
                imageView.setImageResource(welcomeImages[i]);
                // Only the final page gets buttons, and the login state read at creation time
                // decides which set appears.
                if (i == welcomeImages.length - 1) {
                    if (!AccountManager.getInstance().isLoggedIn()) {
                        pageView.findViewById(R.id.welcome_btn_layout).setVisibility(View.VISIBLE);
                    } else {
                        pageView.findViewById(R.id.welcome_btn).setVisibility(View.VISIBLE);
                    }
                }
                pageViews.add(pageView);
            }

            viewPager = (ViewPager) findViewById(R.id.welcome_viewpager);
            pagerAdapter = new WelcomePagerAdapter(this, pageViews);
            viewPager.setAdapter(pagerAdapter);

            viewPager.setOnPageChangeListener(this);
        }
    }

    public void onLogin(View view) {
        Preferences.getInstance().clearFlag();
        // Signed-in users go through SplashActivity and others to LoginActivity; this activity
        // finishes either way.
        if (AccountManager.getInstance().isLoggedIn()) {
            startActivity(new Intent(WelcomeActivity.this, SplashActivity.class));
        } else {
            startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));
        }
        finish();
    }

    public void onRegist(View view) {
        // Clears the flag the same way as onLogin, then opens registration.
        Preferences.getInstance().clearFlag();
        startActivity(new Intent(WelcomeActivity.this, RegisterActivity.class));
        finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
