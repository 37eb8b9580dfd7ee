/*
 * Shows the fragment_apps layout with no logic of its own, inflated unattached so the fragment
 * manager adds it to the container.
 */
package com.solrodex.photoAI;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class AppsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_apps, container, false);
    }


}
