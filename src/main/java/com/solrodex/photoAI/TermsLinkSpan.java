package com.solrodex.photoAI;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

class TermsLinkSpan extends ClickableSpan {
    public final PremiumActivity this$0;
    
   public TermsLinkSpan(PremiumActivity activity){
     this.this$0=activity;
   }
    public final void onClick(View view) {
      PremiumActivity premiumActivity = this.this$0;
      premiumActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(premiumActivity.getString(2131886331))));
    }
  }
