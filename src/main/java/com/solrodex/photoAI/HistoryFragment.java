/*
 * Shows the saved images from the folder at Constant.filePath2 as a three-column grid grouped
 * under full-width date header rows, and lets the user select and delete them through
 * ImageAdapter. Each onResume checks the folder and either shows the no-data view or runs GetData,
 * which clears the shared list on the UI thread, builds rows newest first in the background from
 * files that have a database record, and appends them when done. selectionMode and
 * adapter.isEnable are kept equal by the select button and by the OnDelete callback. The host
 * activity must implement OnButtonClickListener, which the explore button calls.
 */
package com.solrodex.photoAI;

import android.content.Context;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrodex.photoAI.ads.PreferenceManager;
import com.solrodex.photoAI.listeners.OnDelete;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;

public class HistoryFragment extends Fragment {

    public RecyclerView recyclerView;
    public ImageAdapter adapter;
    /**
     * The same instance is handed to the adapter, so it is only cleared or filled on the UI thread
     * followed by a notify; each entry is either an absolute file path or a header made of "liger"
     * and a formatted day.
     */
    public final ArrayList<String> list = new ArrayList<>();
    public Database db;
    /**
     * Day of the last header written during a GetData pass; each following file's day is compared
     * with it to decide when a new header starts.
     */
    public String lastDay;
    public LinearLayout ll_no_data, selection_lay, exploreFilters, mainBackground;
    public ImageView deleteBtn;
    /**
     * 0 means off and 1 means on.
     */
    public int selectionMode = 0;
    public TextView txtHistory, txtNoData;
    public OnButtonClickListener listener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Fails at attach time, rather than on the first explore tap, if the host doesn't
        // implement the listener.
        if (context instanceof OnButtonClickListener) {
            listener = (OnButtonClickListener) context;
        } else {
            throw new ClassCastException(context.toString() + " must implement OnButtonClickListener");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Colours are re-read from resources for the new configuration and every row is rebound to
        // pick them up; this needs onCreateView to have run, since these views are assigned there.
        mainBackground.setBackgroundColor(getResources().getColor(R.color.white1));
        txtHistory.setTextColor(getResources().getColor(R.color.txt_heading));
        txtNoData.setTextColor(getResources().getColor(R.color.txt_heading));
        adapter.notifyDataSetChanged();
        // Night mode is read from the UI-mode bits; passing 0 clears the light-bar flags so the
        // bars use light icons.
        if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            super.getActivity().getWindow().getDecorView().setSystemUiVisibility(0);
        } else {
            super.getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                super.getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        FragmentActivity activity = getActivity();
        db = new Database(activity);
        recyclerView = view.findViewById(R.id.images);
        ll_no_data = view.findViewById(R.id.ll_no_data);
        selection_lay = view.findViewById(R.id.selection_lay);
        deleteBtn = view.findViewById(R.id.delete);
        ImageView select = view.findViewById(R.id.select);
        exploreFilters = view.findViewById(R.id.exploreFilters);
        mainBackground = view.findViewById(R.id.mainBackground);
        txtHistory = view.findViewById(R.id.txtHistory);
        txtNoData = view.findViewById(R.id.txtNoData);
        // The delete button starts hidden, and leaving selection mode or finishing a delete hides
        // it again.
        view.findViewById(R.id.delete).setVisibility(View.GONE);
        exploreFilters.setOnClickListener(v -> {
            if (listener != null) {
                listener.onButtonClick();
            }
        });
        view.findViewById(R.id.select).setOnClickListener(v -> {
            // Toggles selection mode; notifyDataSetChanged makes every row rebind and read the new
            // isEnable.
            if (selectionMode == 0) {
                selectionMode = 1;
                adapter.isEnable = true;
                view.findViewById(R.id.select).setBackgroundResource(R.drawable.select_bg);
                adapter.notifyDataSetChanged();
            } else {
                selectionMode = 0;
                adapter.isEnable = false;
                view.findViewById(R.id.delete).setVisibility(View.GONE);
                view.findViewById(R.id.select).setBackgroundResource(R.drawable.border);
                adapter.notifyDataSetChanged();
            }
        });
        view.findViewById(R.id.delete).setOnClickListener(v -> {
            // Nothing is deleted when the grid is empty.
            if (list.size() > 0) {
                adapter.deleteRecords(activity);
            }
        });
        RecyclerView.LayoutManager layoutManager;
        adapter = new ImageAdapter();
        adapter.isEnable = false;
        adapter.context = activity;
        adapter.list = list;
        adapter.historyFragment = this;
        // After the adapter deletes, selection mode is reset just as a second tap on select would
        // do.
        adapter.onDelete = new OnDelete() {
            @Override
            public void onDelete() {
                selectionMode = 0;
                adapter.isEnable = false;
                view.findViewById(R.id.delete).setVisibility(View.GONE);
                view.findViewById(R.id.select).setBackgroundResource(R.drawable.border);
                adapter.notifyDataSetChanged();
            }
        };
        adapter.preferenceManager = new PreferenceManager(activity);
        // One FALSE per current row; on the first creation list is still empty, because rows are
        // only loaded from onResume, so flag starts empty.
        ArrayList flag = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            flag.add(Boolean.FALSE);
        }
        adapter.flag = flag;
        layoutManager = new GridLayoutManager(getActivity(), 3);
        ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            // Example: a header row takes all 3 columns and sits on its own line, while each path
            // takes 1, giving three images per line.
            @Override
            public int getSpanSize(int position) {
                return list.get(position).contains("liger") ? 3 : 1; // date header rows span the full width
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    @Override
    public void onResume() {
        super.onResume();
        // listFiles gives null when the path is not a readable directory; null and empty both show
        // the no-data view instead of starting a load, and running on every resume rebuilds the
        // grid each time the fragment returns.
        File f = new File(Constant.filePath2);
        File[] files = f.listFiles();
        if (files != null) {
            if (files.length == 0) {
                ll_no_data.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                selection_lay.setVisibility(View.GONE);
            } else {
                new GetData().execute();
            }
        } else {
            ll_no_data.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            selection_lay.setVisibility(View.GONE);
        }

    }

    /**
     * onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker, so rows
     * are built apart from list and merged in one step at the end.
     */
    public class GetData extends AsyncTask<Void, Void, Void> {
        // Built in the background; only the main thread changes the list the adapter reads.
        final ArrayList<String> rows = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            // Shows the list views before loading; the background step switches back to the
            // no-data view if it finds no files. The list shared with the adapter is cleared here,
            // on the main thread that lays it out, and refilled there once the rows are built.
            list.clear();
            adapter.notifyDataSetChanged();
            ll_no_data.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            selection_lay.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            File f = new File(Constant.filePath2);
            File[] files = f.listFiles();
            recyclerView.post(new Runnable() { // the view, not the activity: the fragment may be detached by now
                @Override
                public void run() {
                    // Covers the folder being emptied between the check in onResume and this
                    // listing.
                    if (files != null && files.length == 0) {
                        ll_no_data.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        selection_lay.setVisibility(View.GONE);
                    }

                }
            });

            // Newest first: Long.compare with its arguments swapped sorts by lastModified
            // descending, e.g. times 200 and 100 put the 200 file first; this also keeps same-day
            // files next to each other, which the header logic relies on.
            Arrays.sort(files, (f1, f2) -> Long.compare(f2.lastModified(), f1.lastModified()));
            // The same formatted text is both the header label and the key compared to spot a day
            // change.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMMM yyyy");
            for (int i = 0; i < files.length; i++) {
                String filepath = files[i].getAbsolutePath();
                String filename1 = filepath.substring(filepath.lastIndexOf("/") + 1);
                // Files with no database record under their bare name are skipped and start no
                // header.
                FilterdbModel result = db.getFilter(filename1);
                if (result != null) {
                    if (rows.isEmpty()) { // the first listed file: files[0] may have no record
                        lastDay = simpleDateFormat.format(files[i].lastModified());
                        rows.add("liger" + lastDay);
                        rows.add(files[i].getAbsolutePath());
                    } else {
                        // Example: files from today, today and yesterday, all with records, give
                        // five rows: today's header, two paths, yesterday's header, one path.
                        if (!lastDay.equals(simpleDateFormat.format(files[i].lastModified()))) {
                            lastDay = simpleDateFormat.format(files[i].lastModified());
                            rows.add("liger" + lastDay);
                            rows.add(files[i].getAbsolutePath());
                        } else {
                            rows.add(files[i].getAbsolutePath());
                        }
                    }
                }
            }

            return null;

        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The whole list is handed to the adapter at once, on the main thread.
            list.addAll(rows);
            adapter.notifyDataSetChanged();
        }
    }

    public interface OnButtonClickListener {
        void onButtonClick();
    }
}
