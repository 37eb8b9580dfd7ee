/*
 * Shows a short "Successfully restored" toast on HomeFragment's activity, wrapped as a Runnable so
 * it can be queued and run later.
 */
package com.solrodex.photoAI;

import android.widget.Toast;

final class RestoreSuccessRunnable implements Runnable {
    public final HomeFragment homeFragment;

    public RestoreSuccessRunnable(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    public final void run() {
        Toast.makeText(this.homeFragment.activity, "Successfully restored", Toast.LENGTH_SHORT).show();
    }
}
