/*
 * Robolectric tests for the settings, feedback and about screens, checking stored values, switch
 * icons, toasts and the intents each screen starts. Settings are read and written through
 * SettingsStore under the ApiUrls keys, and the tests compare those values with the switch
 * drawables on screen. The feedback tests fill the two fields step by step and press submit, to
 * show which check stops the send and in what order the checks run.
 */
package com.renmerix.cricketscore;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.renmerix.cricketscore.IS_activity.IS_AboutusActivity;
import com.renmerix.cricketscore.IS_activity.IS_feedBackActivity;
import com.renmerix.cricketscore.IS_activity.IS_moreActivity;
import com.renmerix.cricketscore.IS_activity.IS_webViewActivityPolicy;
import com.renmerix.livecricketscore.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiUrls;
import unnamed.SettingsStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsFeedbackAboutTest {
    /**
     * Gets the resource id of the drawable behind a switch image from Robolectric's shadow, for
     * comparison with iv_on_switch or iv_off_switch.
     */
    static int icon(IS_moreActivity settings, int id) {
        return shadowOf(settings.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void eachSettingFlipsBothWaysAndThePrivacyRowShowsThePolicy() {
        Context app = RuntimeEnvironment.getApplication();
        IS_moreActivity settings = Robolectric.buildActivity(IS_moreActivity.class).setup().get();
        // rows and keys are parallel arrays: entry i pairs the row to tap and its switch image
        // with the stored key that the tap writes.
        int[][] rows = {{R.id.lout_refresh, R.id.ivrefresh}, {R.id.lout_allow_notification, R.id.ivAllowNotification},
                {R.id.lout_sound, R.id.ivSound}, {R.id.lout_vibration, R.id.ivVibration}};
        String[] keys = {ApiUrls.dataRefreshKey, ApiUrls.allowNotificationKey, ApiUrls.allowSoundKey, ApiUrls.allowVibrationKey};
        for (int i = 0; i < rows.length; i++) {
            // From a fresh store, the first tap stores "1" and shows the off icon, and the second
            // tap stores "" and shows the on icon. So "1" marks a setting that is switched off.
            settings.findViewById(rows[i][0]).performClick();
            assertEquals("1", SettingsStore.getString(app, keys[i]));
            assertEquals(R.drawable.iv_off_switch, icon(settings, rows[i][1]));
            settings.findViewById(rows[i][0]).performClick();
            assertEquals("", SettingsStore.getString(app, keys[i]));
            assertEquals(R.drawable.iv_on_switch, icon(settings, rows[i][1]));
        }
        settings.findViewById(R.id.lout_privacy_policy).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(IS_webViewActivityPolicy.class.getName(), intent.getComponent().getClassName());
        IS_webViewActivityPolicy policy = Robolectric.buildActivity(IS_webViewActivityPolicy.class, intent).setup().get();
        // The first child of the policy screen's content view is taken as its WebView. Its last
        // loaded URL shows the page is read from the app's assets.
        WebView page = (WebView) ((android.view.ViewGroup) policy.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void settingsOpenShowingTheStoredValues() {
        Context app = RuntimeEnvironment.getApplication();
        // The value is stored before the activity is built, so the screen must read it on
        // creation. The sound key is never set, and its switch shows the default, on.
        SettingsStore.putString(app, ApiUrls.allowNotificationKey, "1");
        IS_moreActivity settings = Robolectric.buildActivity(IS_moreActivity.class).setup().get();
        assertEquals(R.drawable.iv_off_switch, icon(settings, R.id.ivAllowNotification));
        assertEquals(R.drawable.iv_on_switch, icon(settings, R.id.ivSound));
    }

    @Test
    public void feedbackChecksItsFieldsThenSendsAndClears() {
        IS_feedBackActivity feedback = Robolectric.buildActivity(IS_feedBackActivity.class).setup().get();
        EditText email = feedback.findViewById(R.id.etEmail);
        EditText text = feedback.findViewById(R.id.etText);
        // Any intent started during setup is drained here, so the later null check sees only what
        // submit starts.
        shadowOf(feedback).getNextStartedActivity();
        feedback.findViewById(R.id.tvSubmit).performClick();
        // With both fields empty, submit shows no toast and starts nothing.
        assertNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(feedback).getNextStartedActivity());
        email.setText("not-an-email");
        feedback.findViewById(R.id.tvSubmit).performClick();
        // An invalid email is reported while the text is still empty, which shows the email check
        // runs first.
        assertEquals("Please enter valid Email address.", ShadowToast.getTextOfLatestToast());
        email.setText("fan@example.org");
        feedback.findViewById(R.id.tvSubmit).performClick();
        assertEquals("Please enter text!", ShadowToast.getTextOfLatestToast());
        text.setText("Great app");
        feedback.findViewById(R.id.tvSubmit).performClick();
        // Once both fields are valid, submit starts a chooser wrapping the mail intent, with the
        // text as EXTRA_TEXT, and then clears the text field.
        Intent chooser = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Great app", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("", text.getText().toString());
    }

    @Test
    public void feedbackFillsInTheAccountEmailWhenAllowed() {
        // The permission is granted and an account added on the shadows before the screen is
        // built, so the screen's setup can find the address and fill in etEmail.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("fan@example.org", "com.google"));
        IS_feedBackActivity feedback = Robolectric.buildActivity(IS_feedBackActivity.class).setup().get();
        assertEquals("fan@example.org", ((EditText) feedback.findViewById(R.id.etEmail)).getText().toString());
    }

    @Test
    public void aboutShowsTheAppNameAndVersion() {
        IS_AboutusActivity about = Robolectric.buildActivity(IS_AboutusActivity.class).setup().get();
        assertEquals("Live Cricket Score (V 1.0)", ((TextView) about.findViewById(R.id.tvappname)).getText().toString());
    }
}
