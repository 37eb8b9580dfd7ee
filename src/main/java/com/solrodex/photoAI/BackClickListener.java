package com.solrodex.photoAI;

import android.view.View;

class BackClickListener implements View.OnClickListener {
        public final PremiumActivity this$0;

        public BackClickListener(PremiumActivity activity){
          this.this$0=activity;
          }
        
         public final void onClick(View view) {
            this.this$0.onBackPressed();
        }
    }
