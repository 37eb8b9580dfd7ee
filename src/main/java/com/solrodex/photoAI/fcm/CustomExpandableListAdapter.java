/*
 * Adapts a list of question strings and a question-to-answer map to the list view given in the
 * constructor. Each group is one question with exactly one child, its answer. onGroupExpanded
 * keeps lastExpanded and collapses the previously opened group on that list view, so at most one
 * answer is open after each expand.
 */
package com.solrodex.photoAI.fcm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.solrodex.photoAI.NoScrollExListView;
import com.solrodex.photoAI.databinding.ExpandableChildItemBinding;
import com.solrodex.photoAI.databinding.ExpandableGroupItemBinding;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The FAQ list: each question is a group whose one child is its answer. Opening a question closes
 * the one opened before.
 */
public class CustomExpandableListAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final ArrayList<String> questions;
    /**
     * Keyed by the question text itself. A question with no entry here gives a null child text.
     */
    private final HashMap<String, String> answers;
    private final NoScrollExListView listView;
    /**
     * -1 means no group has been expanded yet. The value is not reset when the user collapses a
     * group, so it may name a group that is already closed.
     */
    private int lastExpanded = -1;

    public CustomExpandableListAdapter(Context context, ArrayList<String> questions, HashMap<String, String> answers, NoScrollExListView listView) {
        this.context = context;
        this.questions = questions;
        this.answers = answers;
        this.listView = listView;
    }

    @Override
    public int getGroupCount() {
        return questions.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public String getGroup(int groupPosition) {
        return questions.get(groupPosition);
    }

    @Override
    public String getChild(int groupPosition, int childPosition) {
        return answers.get(questions.get(groupPosition));
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds is false, so the list treats ids as changing
        // whenever the data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // convertView is not reused: every call inflates a fresh row.
        ExpandableGroupItemBinding binding = ExpandableGroupItemBinding.inflate(LayoutInflater.from(context), parent, false);
        binding.listTitle.setText(getGroup(groupPosition));
        // The arrow is turned 180 degrees while a group is open and back to 0 when it is closed.
        binding.arrow.setRotation(isExpanded ? 180f : 0f);
        return binding.getRoot();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ExpandableChildItemBinding binding = ExpandableChildItemBinding.inflate(LayoutInflater.from(context), parent, false);
        binding.expandedListItem.setText(getChild(groupPosition, childPosition));
        return binding.getRoot();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        // Example: opening group 2 and then group 5 collapses group 2 and leaves lastExpanded at
        // 5. Opening 5 again collapses nothing.
        if (lastExpanded != -1 && lastExpanded != groupPosition) {
            listView.collapseGroup(lastExpanded);
        }
        lastExpanded = groupPosition;
        super.onGroupExpanded(groupPosition);
    }
}
