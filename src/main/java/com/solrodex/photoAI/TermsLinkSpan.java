/*
 * Clickable text span that opens the address held in the terms_conditions string resource with an
 * ACTION_VIEW intent, started from PremiumActivity.
 */
package com.solrodex.photoAI;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

class TermsLinkSpan extends ClickableSpan {
    public final PremiumActivity activity;
    
   public TermsLinkSpan(PremiumActivity activity){
     this.activity=activity;
   }
    public final void onClick(View view) {
      activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(activity.getString(R.string.terms_conditions))));
    }
  }
