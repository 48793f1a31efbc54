/*
 * After a failed batch request, moves each requested id from loadingIds to pendingIds so that
 * refreshPending can request it again.
 */
package com.calbevel.doctor.chat;

class BatchUserInfoFailureTask implements Runnable
{
    final BatchUserInfoResponseListener task;

    BatchUserInfoFailureTask(BatchUserInfoResponseListener task)
    {
        this.task = task;
    }

    @Override
    public void run()
    {
        for (String uid : task.uids)
        {
            task.owner.loadingIds.remove(uid);
            task.owner.pendingIds.add(uid);
        }
    }
}
