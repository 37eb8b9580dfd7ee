/*
 * Builds the settings screen: it inflates the view binding and wires each row to an outside
 * action, such as a store page, the share sheet, a mail client, the policy and terms links or the
 * premium screen, logging analytics events for several of them. The binding created in
 * onCreateView is shared by onResume, which shows or hides the premium banner from the stored
 * premium flag, and by onConfigurationChanged, which recolors the views and system bars; both
 * therefore rely on onCreateView having already run.
 */
package com.solrodex.photoAI;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.solrodex.photoAI.ads.PreferenceManager;
import com.solrodex.photoAI.databinding.FragmentSettingBinding;
import com.solrodex.photoAI.events.FirebaseLogEvents;

public class SettingFragment extends Fragment {

    /**
     * Set in onCreateView and never cleared; any method that touches it before the view is created
     * would hit a null.
     */
    public FragmentSettingBinding binding;


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Each color is read again from resources so the existing views take the values for the
        // new configuration, such as night-mode variants, without the layout being inflated again.
        binding.mainBackground.setBackgroundColor(getResources().getColor(R.color.bg_main));
        binding.cardRate.setCardBackgroundColor(getResources().getColor(R.color.fg_main));
        binding.cardPrivacy.setCardBackgroundColor(getResources().getColor(R.color.fg_main));

        binding.txtSetting.setTextColor(getResources().getColor(R.color.text_main));
        binding.txtRate.setTextColor(getResources().getColor(R.color.text_main));
        binding.txtShare.setTextColor(getResources().getColor(R.color.text_main));
        binding.txtHelp.setTextColor(getResources().getColor(R.color.text_main));
        binding.txtMore.setTextColor(getResources().getColor(R.color.text_main));
        binding.txtPrivacy.setTextColor(getResources().getColor(R.color.text_main));
        binding.txtTerm.setTextColor(getResources().getColor(R.color.text_main));

        binding.icRate.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.text_main)));
        binding.icShare.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.text_main)));
        binding.icHelp.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.text_main)));
        binding.icMore.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.text_main)));
        binding.icPrivacy.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.text_main)));
        binding.icTerm.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.text_main)));

        binding.arrowRate.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.text_main)));
        binding.arrowShare.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.text_main)));
        binding.arrowHelp.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.text_main)));
        binding.arrowMore.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.text_main)));
        binding.arrowPrivacy.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.text_main)));
        binding.arrowTerm.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.text_main)));

        binding.line01.setBackgroundColor(getResources().getColor(R.color.view_data));
        binding.line02.setBackgroundColor(getResources().getColor(R.color.view_data));
        binding.line03.setBackgroundColor(getResources().getColor(R.color.view_data));
        binding.line04.setBackgroundColor(getResources().getColor(R.color.view_data));

        // Only the night bits of uiMode are compared, so other mode bits such as the UI type do
        // not affect the check.
        if ((getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            // SYSTEM_UI_FLAG_VISIBLE is zero, so this clears the light-bar flags and lets the bars
            // use light icons on the dark theme.
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        } else {
            // It's a light theme
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            // The light navigation bar flag only exists from Android O (API 26), so older versions
            // skip it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned root view to the
        // container itself.
        binding = FragmentSettingBinding.inflate(LayoutInflater.from(getContext()), container, false);

        binding.llRate.setOnClickListener(v -> {
            // The store link is the string resource followed by the running package name, so it
            // always targets this app's own listing.
            redirectStore(getString(R.string.google_play_link) + getActivity().getPackageName());
        });

        binding.llMoreApp.setOnClickListener(v -> redirectStore(MORE_APPS));

        binding.llShareApp.setOnClickListener(v -> {
            FirebaseLogEvents.getInstance(getContext()).setEvent("share_app");
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            String shareMessage = "Hey! Download this amazing Photo AI App for free!! You can download it from here.\n\n";
            // The final text is the greeting, a colon, the store link with the package name
            // appended, then a closing line.
            shareMessage = shareMessage + ":" + getString(R.string.google_play_link) + getActivity().getPackageName() + "\n\nThank You";
            intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            // Wrapping in a chooser shows the app picker each time instead of reusing a default
            // share target.
            startActivity(Intent.createChooser(intent, "Share via"));
        });

        binding.llHelp.setOnClickListener(v -> sendMail());

        binding.llPP.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(getString(R.string.policy_pvt)))));

        binding.llTerms.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(getString(R.string.terms))))
        );
        binding.btnAdBanner.setOnClickListener(v -> {
            FirebaseLogEvents.getInstance(getContext()).setEvent("premium_screen_from_setting");
            // The extra tags the launch with from=setting_screen so the premium screen is told
            // which screen opened it.
            startActivity(new Intent(getActivity(), PremiumActivity.class)
                    .putExtra("from", "setting_screen"));
        });

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Only a hint to the runtime, which may ignore it.
        System.gc();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume rather than once, so the banner hides as soon as the user
        // returns from a purchase.
        if (new PreferenceManager(getContext()).isPremium()) {
            binding.btnAdBanner.setVisibility(View.GONE);
        } else {
            binding.btnAdBanner.setVisibility(View.VISIBLE);
        }
    }

    private void sendMail() {
        String to = "support@example.com";
        String subject = "Feedback for AI Photo Colorize & Enhancer";
        // ACTION_SENDTO with a bare mailto: URI limits the handlers to mail apps, while the
        // recipient and subject travel as extras.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // If no app can handle the intent, the tap does nothing instead of throwing when the
        // activity is started.
        if (emailIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(emailIntent);
        }


    }

    private static final String MORE_APPS = "https://play.google.com/store/apps/dev?id=DEVELOPER_ID";

    public void redirectStore(String updateUrl) {
        // The analytics event name is chosen from the URL text before it is opened.
        if (updateUrl.contains("com")) {
            FirebaseLogEvents.getInstance(getContext()).setEvent("rate_us");
        } else {
            FirebaseLogEvents.getInstance(getContext()).setEvent("more_apps");
        }
        Log.e("URL", updateUrl);

        // startActivity can throw, for example ActivityNotFoundException when nothing handles the
        // URL, so the error is logged and the tap is ignored rather than crashing the screen.
        try {

            final Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(updateUrl));
            this.startActivity(intent);
        } catch (Exception e) {
            Log.e("Error", String.valueOf(e.getMessage()));
        }
    }
}
