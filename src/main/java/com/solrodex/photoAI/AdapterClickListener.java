/*
 * Handles a click on a list row by its classId: 0 passes the clicked Filter and its position to
 * the FilterAdapter's listener, and any other value dismisses a dialog and removes an entry from
 * MultipleImageActivity's list.
 */
package com.solrodex.photoAI;

import android.app.Dialog;
import android.view.View;

public final class AdapterClickListener implements View.OnClickListener{
	public final int classId;

	public final Object first;
	public final Object second;

	public final int index;

	public AdapterClickListener(int index, int classId, Object first, Object second) {
		this.classId = classId;

		this.first = first;
		this.second = second;

		this.index = index;
	}


	@Override
	public final void onClick(View view) {
		switch (classId) {
			case 0:
				FilterAdapter adapter= ((FilterAdapter) first);
				if (adapter.listener != null) {
					adapter.listener.onItemClick((Filter) second, index);
				}
				break;
			default:
				// For a non-zero classId, first must be the MultipleImageActivity and second the
				// Dialog, or these casts throw ClassCastException.
				MultipleImageActivity activity = (MultipleImageActivity) first;
				((Dialog) second).dismiss();
				activity.listWithRotate.remove(index);
				activity.multipleImageAdapter.notifyDataSetChanged();
				break;

		}
	}
}
