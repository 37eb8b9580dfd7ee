package com.solrodex.photoAI;

/**
 * Delayed step after a failed coloring request; action picks which step runs.
 */
public final class ColoringResponseHandlerTask
    implements Runnable
{

    public ColoringResponseHandlerTask(ColoringResponseHandler coloringresponsehandler, int i)
    {
        action = i;
        owner = coloringresponsehandler;
    }

    @Override
    public final void run()
    {
        // 0 starts the next image, anything else refreshes the list
        switch(action) {
          case 0: {
              MultipleImageAdapter multipleimageadapter = owner.coloring.adapter;
              // By the time this runs, the failure handler has already advanced count to the next
              // item.
              multipleimageadapter.new Coloring((multipleimageadapter.list.get(multipleimageadapter.count)).name).execute();
              return;
          }

          default: {
              owner.coloring.adapter.notifyDataSetChanged();
              return;
          }
        }
    }

    public final int action;
    public final ColoringResponseHandler owner;
}
