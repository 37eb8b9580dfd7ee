package com.solrodex.photoAI;

/**
 * Delayed step in the denoising chain; action picks which step runs.
 */
public final class BatchDenoisingResponseHandlerTask
    implements Runnable
{

    /**
     * action 0 continues the batch and any other value only refreshes; owner gives access to the
     * adapter.
     */
    public BatchDenoisingResponseHandlerTask(BatchDenoisingResponseHandler denoisingresponsehandler, int i)
    {
        action = i;
        owner = denoisingresponsehandler;
    }

    @Override
    public final void run()
    {
        // 0 starts the next image, anything else refreshes the list
        switch(action)
        {
        case 0: // '\0'
            MultipleImageAdapter multipleimageadapter = owner.denoising.adapter;
            // Reads list at count when the task runs, so count must already be advanced to the
            // next item.
            multipleimageadapter.new Denoising((multipleimageadapter.list.get(multipleimageadapter.count)).name).execute();
            break;

        default:
            // Refresh only; count and bitmaps are left unchanged.
            owner.denoising.adapter.notifyDataSetChanged();
            break;
        }
    }

    public final int action;
    public final BatchDenoisingResponseHandler owner;
}
