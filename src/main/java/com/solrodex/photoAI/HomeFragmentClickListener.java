/*
 * Dispatches taps on HomeFragment views by an integer type fixed at construction. Type 0 starts a
 * purchase restore, 1 logs an event and opens the premium screen, and 2 closes the fragment's
 * dialog. Type 3 opens the terms URL, and any other value opens the privacy policy URL.
 */
package com.solrodex.photoAI;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.BillingClient;
import com.solrodex.photoAI.ads.AdsUtility;
import com.solrodex.photoAI.events.FirebaseLogEvents;

public final class HomeFragmentClickListener implements View.OnClickListener {
    public final int type;
    public final HomeFragment homeFragment;

    public HomeFragmentClickListener(HomeFragment homeFragment, int type) {
        this.type = type;
        this.homeFragment = homeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // Shows a non-cancellable "Restoring..." dialog alongside the shared AdsUtility
                // progress dialog while the billing connection is made.
                Dialog dialog = new Dialog(homeFragment.requireActivity(), R.style.DialogTheme);
                dialog.setContentView(R.layout.progress_dialog_layout);
                ((TextView) dialog.findViewById(R.id.message)).setText("Restoring...");
                dialog.setCancelable(false);
                dialog.show();
                AdsUtility.showProgressDialog(homeFragment.activity);
                FragmentActivity fragmentActivity = homeFragment.activity;
                BillingClient.Builder builder = BillingClient.newBuilder(fragmentActivity);
                // The billing library requires pending purchases to be enabled before build().
                builder.enablePendingPurchases();
                // Purchase updates are ignored by this no-op listener; the restore outcome arrives
                // through SubscriptionBillingListener once the connection setup finishes.
                builder.setListener((billingResult, list) -> { });
                BillingClient build = builder.build();
                build.startConnection(new SubscriptionBillingListener(homeFragment, build));
                return;
            case 1:
                // getClass() on the instance acts as a null check; the event itself is sent
                // through the static setEvent call.
                FirebaseLogEvents.getInstance(homeFragment.activity).getClass();
                FirebaseLogEvents.setEvent("pro_card_tapped_from_home");
                // The from extra tells the premium screen it was opened from the home pro card.
                homeFragment.startActivity(new Intent(homeFragment.getActivity(), PremiumActivity.class).putExtra("from", "home_pro_card"));
                return;
            case 2:
                this.homeFragment.dialog.dismiss();
                return;
            case 3:
                homeFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(homeFragment.getString(R.string.terms_conditions))));
                return;
            default:
                homeFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(homeFragment.getString(R.string.privacy_policy))));
                return;
        }
    }
}
