package com.solrodex.photoAI;

/**
 * Delayed step after a failed coloring request; activecity picks which step runs.
 */
public final class ColoringResponseHandlerTask
    implements Runnable
{

    public ColoringResponseHandlerTask(ColoringResponseHandler coloringresponsehandler, int i)
    {
        activecity = i;
        owner = coloringresponsehandler;
    }

    @Override
    public final void run()
    {
        // 0 starts the next image, anything else refreshes the list
        switch(activecity) {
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

    public final int activecity;
    public final ColoringResponseHandler owner;
}
