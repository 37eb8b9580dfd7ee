/*
 * Routes a view click to PremiumActivity.onBackPressed, so the tapped control acts like the system
 * back key.
 */
package com.solrodex.photoAI;

import android.view.View;

class BackClickListener implements View.OnClickListener {
        public final PremiumActivity activity;

        public BackClickListener(PremiumActivity activity){
          this.activity=activity;
          }
        
         public final void onClick(View view) {
            this.activity.onBackPressed();
        }
    }
