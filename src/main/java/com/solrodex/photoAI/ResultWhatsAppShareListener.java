package com.solrodex.photoAI;

import android.view.View;

import com.solrodex.photoAI.events.FirebaseLogEvents;

/**
 * Logs a WhatsApp share, with a history variant, then shares through the WHATSAPP target.
 */
class ResultWhatsAppShareListener implements View.OnClickListener {
    public final ResultActivity this$0;

    public ResultWhatsAppShareListener(final ResultActivity activity) {
        this.this$0 = activity;
    }

    public void onClick(final View view) {
        if (this.this$0.isFromHistory) {
            FirebaseLogEvents.getInstance(this.this$0.activity).setEvent("photo_" + this.this$0.selectedFunctionEvent + "_history_whatsapp_share_" + this.this$0.singleMulti + this.this$0.selectedFunctionEvent + "_history_screen");
        }
        else {
            FirebaseLogEvents.getInstance(this.this$0.activity).setEvent("photo_" + this.this$0.selectedFunctionEvent + "_whatsapp_share_" + this.this$0.singleMulti + this.this$0.selectedFunctionEvent + "_screen");
        }
        this.this$0.sharePhoto(this.this$0.WHATSAPP);
    }
}
