/*
 * Shows a short toast on HomeFragment's activity saying no earlier subscription exists, wrapped as
 * a Runnable so it can be posted and run later.
 */
package com.solrodex.photoAI;

import android.widget.Toast;

final class NoSubscriptionRunnable implements Runnable {
    public final HomeFragment homeFragment;

    public NoSubscriptionRunnable(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    public final void run() {
        Toast.makeText(this.homeFragment.activity, "Opps! You have not any subscription before.", Toast.LENGTH_SHORT).show();
    }
}
