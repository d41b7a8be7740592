/*
 * Runs the start screen. onCreate shows the splash screen's interstitial if it is ready, loads a
 * native ad into a container on the screen and a 320×50 banner, and wires a start button to the
 * main activity and a popup menu to rating, more apps and sharing. Pressing back opens an exit
 * dialog instead of leaving; when the network is up, the dialog loads a second native ad. Both
 * native ads follow the same path: create a NativeAd, attach a listener, load it, then in
 * onAdLoaded inflate the shared ad layout, fill its text and register the title and call-to-action
 * as clickable. Fields hold the current ad objects, so each listener can ignore a callback for an
 * ad that is no longer the stored one.
 */
package com.renmerix.cricketscore.IS_activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.renmerix.livecricketscore.R;

import java.util.ArrayList;
import java.util.List;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;


public class ic_start_activity extends AppCompatActivity {
    LinearLayout startButton;
    /**
     * Rebuilt on every back press; the Yes and No handlers read this field, so they act on the
     * most recently created dialog.
     */
    Dialog exitDialog;
    ImageView moreButton;
    private AdView bannerAd;
    /**
     * Exit-dialog ad state, reassigned on every showExitDialog call.
     */
    private NativeAdLayout dialogAdContainer;
    private NativeAd dialogAd;
    private LinearLayout dialogAdView;
    /**
     * Start-screen ad state. startAdContainer must be set before the ad finishes loading, because
     * bindNativeAd adds to it.
     */
    private NativeAdLayout startAdContainer;
    private LinearLayout startAdView;
    private NativeAd startAd;

    /**
     * Renders a loaded ad into startAdContainer. It inflates a fresh new_native_adunit_layout,
     * puts the ad choices view first in ad_choices_containerbox, and copies the advertiser name,
     * body, social context, call-to-action and sponsored label into the unit. It then registers
     * the unit with its media and icon views. Only the title and call-to-action are handed over as
     * clickable views.
     */
    @SuppressLint("WrongViewCast")
    private void bindNativeAd(NativeAd nativeAd) {
        // Drops any earlier view registration so the ad can be registered again with the newly
        // inflated unit below.
        nativeAd.unregisterView();
        // attachToRoot is false, so the call returns the inflated LinearLayout rather than the
        // container; the next line does the adding.
        startAdView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.new_native_adunit_layout, startAdContainer, false);
        startAdContainer.addView(startAdView);
        // Searched in the activity's whole view tree, which now includes the unit added just
        // above.
        NativeAdLayout adChoicesContainer = findViewById(R.id.ad_choices_containerbox);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, startAdContainer);
        if (adChoicesContainer != null) {
            adChoicesContainer.removeAllViews();
        }
        adChoicesContainer.addView(adOptionsView, 0);
        AdIconView nativeAdIcon = (AdIconView) startAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) startAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = startAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = (TextView) startAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = (TextView) startAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = (TextView) startAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = (Button) startAdView.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the unit's layout does not shift
        // when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        // These are the views that respond to taps as ad clicks; the body, social text and
        // sponsored label are not in the list.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(startAdView,nativeAdMedia,nativeAdIcon,clickableViews);
    }

    /**
     * Creates startAd with the unit id in R.string.fbnative and starts an asynchronous load.
     * onAdLoaded is the only callback with a body, so a failed load adds nothing to the container.
     */
    private void loadNativeAd() {
        startAd = new NativeAd(this, getString(R.string.fbnative));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores a callback for any ad other than the one now in startAd, which happens
                // if the field was replaced after this listener was made.
                if (startAd == null || startAd != ad) {

                    return;
                }
                bindNativeAd(startAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        startAd.setAdListener(nativeAdListener);
        startAd.loadAd();
    }

    /**
     * Builds a new exit dialog on each call: no title, cancelable, full width and content height,
     * centred, with the DialogAnimation style on a transparent window so only the layout's own
     * background shows. The native ad is requested only when isNetworkAvailable is true; offline,
     * the ad container stays empty. Yes sends the user to the home screen and finishes this
     * activity, while No opens a store listing and closes the dialog.
     */
    private void showExitDialog() {
        exitDialog = new Dialog(this);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.dialog_back_new);
        exitDialog.setCancelable(true);
        // The animation style goes into the window attributes before show, so it applies to the
        // dialog's entrance.
        exitDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        exitDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        exitDialog.getWindow().setGravity(Gravity.CENTER);
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        exitDialog.show();
        // Looked up in the dialog, not the activity, since the container belongs to the dialog's
        // layout.
        dialogAdContainer = (NativeAdLayout) exitDialog.findViewById(R.id.native_ad_container_back);
        if (isNetworkAvailable()) {
            // A fresh ad for each dialog replaces dialogAd, so a listener from an earlier dialog
            // whose ad arrives late fails the identity check below.
            dialogAd = new NativeAd(this, getResources().getString(R.string.fbnative));
            NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // The empty branch drops callbacks for an ad that is no longer the current
                    // dialogAd.
                    if (dialogAd == null || dialogAd != ad) {

                    } else {
                        dialogAd.unregisterView();
                        // Same rendering as bindNativeAd, but into dialogAdContainer, and the ad
                        // choices box is searched only inside the inflated unit.
                        dialogAdView = (LinearLayout) LayoutInflater.from(ic_start_activity.this).inflate(
                                R.layout.new_native_adunit_layout, dialogAdContainer, false);
                        dialogAdContainer.addView(dialogAdView);
                        NativeAdLayout adChoicesContainer = dialogAdView.findViewById(R.id.ad_choices_containerbox);
                        AdOptionsView adOptionsView = new AdOptionsView(ic_start_activity.this, dialogAd, dialogAdContainer);
                        if (adChoicesContainer != null) {
                            adChoicesContainer.removeAllViews();
                        }
                        adChoicesContainer.addView(adOptionsView, 0);
                        AdIconView nativeAdIcon = (AdIconView) dialogAdView.findViewById(R.id.native_ad_icon);
                        TextView nativeAdTitle = (TextView) dialogAdView.findViewById(R.id.native_ad_title);
                        MediaView nativeAdMedia =  dialogAdView.findViewById(R.id.native_ad_media);
                        TextView nativeAdSocialContext = (TextView) dialogAdView.findViewById(R.id.native_ad_social_context);
                        TextView nativeAdBody = (TextView) dialogAdView.findViewById(R.id.native_ad_body);
                        TextView sponsoredLabel = (TextView) dialogAdView.findViewById(R.id.native_ad_sponsored_label);
                        Button nativeAdCallToAction = (Button) dialogAdView.findViewById(R.id.native_ad_call_to_action);
                        nativeAdTitle.setText(dialogAd.getAdvertiserName());
                        nativeAdBody.setText(dialogAd.getAdBodyText());
                        nativeAdSocialContext.setText(dialogAd.getAdSocialContext());
                        nativeAdCallToAction.setVisibility(dialogAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                        nativeAdCallToAction.setText(dialogAd.getAdCallToAction());
                        sponsoredLabel.setText(dialogAd.getSponsoredTranslation());
                        List<View> clickableViews = new ArrayList<>();
                        clickableViews.add(nativeAdTitle);
                        clickableViews.add(nativeAdCallToAction);
                        dialogAd.registerViewForInteraction(dialogAdView,nativeAdMedia,nativeAdIcon,clickableViews);
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            };
            dialogAd.setAdListener(nativeAdListener);
            dialogAd.loadAd();
        }
        TextView tvYes = (TextView) exitDialog.findViewById(R.id.tvYes);
        tvYes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                exitDialog.dismiss();
                exitDialog.cancel();
                // ACTION_MAIN with CATEGORY_HOME brings up the home screen. NEW_TASK is set
                // because the launcher belongs in its own task, and finish then removes this
                // activity.
                Intent btm = new Intent(
                        Intent.ACTION_MAIN);
                btm.addCategory(Intent.CATEGORY_HOME);
                btm
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(btm);
                finish();
            }
        });
        ((TextView) exitDialog.findViewById(R.id.tvNo)).setOnClickListener(new View.OnClickListener() {
            // No does more than close the dialog: it first opens a store listing through
            // ACTION_VIEW, then dismisses the dialog and leaves this activity running.
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
                startActivity(intent);
                exitDialog.dismiss();
                exitDialog.cancel();
            }
        });
    }



    /**
     * Returns true only when an active network exists and reports itself both connected and
     * available. With no active network, getActiveNetworkInfo returns null and the result is
     * false.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getApplicationContext()
                .getSystemService(
                        Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable();
    }


    /**
     * Replaces the default finish. Every back press builds and shows another exit dialog, and in
     * this class the activity is finished only through the dialog's Yes.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * Runs in order: layout, then the splash interstitial, then view lookups. startAdContainer is
     * assigned before loadNativeAd because the load callback writes into it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_activity);
        // The interstitial is a static field of IS_splashActivity. It is shown only if it exists
        // and has finished loading, so a slow or failed splash load just skips it.
        if (IS_splashActivity.interstitialAd != null && IS_splashActivity.interstitialAd.isAdLoaded()) {
            IS_splashActivity.interstitialAd.show();
        }
        moreButton=(ImageView)findViewById(R.id.iv_more);
        startButton =(LinearLayout) findViewById(R.id.start_btn);
        startAdContainer=(NativeAdLayout)findViewById(R.id.native_ad_container_start_act);
        loadNativeAd();
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(ic_start_activity.this, moreButton);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.menu_main, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Each handled item opens another screen and returns true to mark the
                        // click consumed; unknown ids also return true.
                        switch (item.getItemId()) {
                            case R.id.rate:
                                // The store address is built from this app's package name, so the
                                // rating link follows whatever package is installed.
                                Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplication().getPackageName()));
                                startActivity(intent);
                                return true;
                            case R.id.more:
                                Intent moreIntent=new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio&hl=en"));
                                startActivity(moreIntent);
                                return true;
                            case R.id.share:
                                // Shares plain text carrying this app's store address, built from
                                // getPackageName, and lets the user pick the target app through a
                                // chooser.
                                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                                shareIntent.setType("text/plain");
                                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject/Title");
                                String shareBody = " Create By : https://play.google.com/store/apps/details?id=" + getPackageName();
                                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                                startActivity(Intent.createChooser(shareIntent, "Choose sharing method"));
                                return true;
                            default:
                                return true;
                        }
                    }
                });
                popup.show();
            }
        });
        LinearLayout gameScreenBanner2=(LinearLayout)findViewById(R.id.start_banner);
        // A 320×50 banner with the unit id in R.string.fb_banner, added to the start_banner layout
        // before loading.
        bannerAd=new AdView(this,getString(R.string.fb_banner), AdSize.BANNER_320_50);
        gameScreenBanner2.addView(bannerAd);
        bannerAd.loadAd();
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the main activity without finishing this one, so back from there returns
                // to the start screen.
                Intent intent = new Intent(ic_start_activity.this, IS_mainActivity.class);
                startActivity(intent);
            }
        });


    }


}
