/*
 * Base for paged list results, supplying the total count and paging flags that PagedResult callers
 * read.
 */
package com.calbevel.net.result;

import com.calbevel.common.adapter.PagedResult;

public abstract class BaseModel implements PagedResult
{
    public int total_num;
    public int hasnext;

    public int getTotal()
    {
        return total_num;
    }

    /**
     * Both conditions are needed. hasnext=1 with a null or empty item array still gives false,
     * which ends paging.
     */
    @Override
    public boolean hasMore()
    {
        return hasnext != 0 && getItems() != null && getItems().length > 0;
    }
}
