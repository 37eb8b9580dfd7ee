package com.solrodex.photoAI;

/**
 * Delayed step after a coloring result has loaded; action picks which step runs.
 */
public final class ColoringResultTargetTask
    implements Runnable
{

    public ColoringResultTargetTask(ColoringResultTarget coloringresulttarget, int i) {
        action = i;
        owner = coloringresulttarget;
    }

    @Override
    public final void run()
    {
        // 0 starts the next image, anything else refreshes the list
        switch(action) {
          case 0: {
              MultipleImageAdapter.Coloring coloring = owner.responseHandler.coloring;
              // Starts the request for the item at the current count, which was advanced before
              // this task was posted.
              coloring.adapter.new Coloring((coloring.adapter.list.get(coloring.adapter.count)).name).execute();
              return;
          }

          default: {
              owner.responseHandler.coloring.adapter.notifyDataSetChanged();
              return;
          }
        }
    }

    public final int action;
    public final ColoringResultTarget owner;
}
