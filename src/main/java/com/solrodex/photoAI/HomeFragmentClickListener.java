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

    public HomeFragmentClickListener(HomeFragment homeFragment, int i) {
        this.type = i;
        this.homeFragment = homeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                HomeFragment homeFragment = this.homeFragment;
                homeFragment.getClass();
                Dialog dialog = new Dialog(homeFragment.requireActivity(), 2131951912);
                dialog.setContentView(2131493036);
                ((TextView) dialog.findViewById(R.id.message)).setText("Restoring...");
                dialog.setCancelable(false);
                dialog.show();
                AdsUtility.showProgressDialog(homeFragment.activity);
                FragmentActivity fragmentActivity = homeFragment.activity;
                BillingClient.Builder builder = BillingClient.newBuilder(fragmentActivity);
                builder.enablePendingPurchases();
                builder.setListener((billingResult, list) -> { });
                BillingClient build = builder.build();
                build.startConnection(new SubscriptionBillingListener(homeFragment, build));
                return;
            case 1:
                HomeFragment homeFragment2 = this.homeFragment;
                FirebaseLogEvents.getInstance(homeFragment2.activity).getClass();
                FirebaseLogEvents.setEvent("pro_card_tapped_from_home");
                homeFragment2.startActivity(new Intent(homeFragment2.getActivity(), PremiumActivity.class).putExtra("from", "home_pro_card"));
                return;
            case 2:
                this.homeFragment.dialog.dismiss();
                return;
            case 3:
                HomeFragment homeFragment3 = this.homeFragment;
                homeFragment3.getClass();
                homeFragment3.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(homeFragment3.getString(2131886331))));
                return;
            default:
                HomeFragment homeFragment4 = this.homeFragment;
                homeFragment4.getClass();
                homeFragment4.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(homeFragment4.getString(2131886353))));
                return;
        }
    }
}
