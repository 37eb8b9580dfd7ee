package com.solrodex.photoAI;

/**
 * Delayed step in the cartoonize chain; action picks which step runs.
 */
public final class CartoonizeResultTargetTask implements Runnable {

	public CartoonizeResultTargetTask(CartoonizeResultTarget cartoonizeresulttarget, int i) {
		action = i;
		owner = cartoonizeresulttarget;
	}

	@Override
	public final void run() {
		// 0 starts the next image, anything else refreshes the list
		switch(action) {
		   case 0: {
			MultipleImageAdapter adapter = owner.responseHandler.cartoonize.adapter;
			// Reads list at count when the task runs, so count must already point at the next
			// item.
			adapter.new Cartoonize((adapter.list.get(adapter.count)).name).execute();
			break;
		   }

		   default:
			owner.responseHandler.cartoonize.adapter.notifyDataSetChanged();
		}
	}

	public final int action;
	public final CartoonizeResultTarget owner;
}
