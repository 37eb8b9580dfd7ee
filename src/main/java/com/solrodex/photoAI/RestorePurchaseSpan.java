/*
 * Clickable span that starts a purchase restore. It shows a non-cancelable progress dialog, builds
 * a separate BillingClient and connects it, handing the client and the dialog to
 * RestoreBillingStateListener.
 */
package com.solrodex.photoAI;

import android.app.Dialog;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;

class RestorePurchaseSpan extends ClickableSpan {
    public final PremiumActivity this$0;
    
    public RestorePurchaseSpan(PremiumActivity activity){
      this.this$0=activity;
    }
    public final void onClick(View view) {
      final Dialog dialog = new Dialog(this.this$0, R.style.DialogTheme);
      dialog.setContentView(R.layout.progress_dialog_layout);
      ((TextView)dialog.findViewById(R.id.progress_dialog_messageTxt)).setText("Restoring...");
      // Back presses and outside taps cannot dismiss the dialog, so closing it rests with whatever
      // code holds the reference.
      dialog.setCancelable(false);
      dialog.show();
      BillingClient.Builder builder1 = new BillingClient.Builder(this.this$0);
      builder1.enablePendingPurchases();
      // Purchase updates on this client are ignored, because the assigned callback does nothing
      // with its arguments.
      builder1.zzd=(billingResult, list) -> { };
      BillingClient billingClient = builder1.build();
      // Restores existing purchases once the billing service is connected
      billingClient.startConnection(new RestoreBillingStateListener(this.this$0, billingClient, dialog));
    }
  }
