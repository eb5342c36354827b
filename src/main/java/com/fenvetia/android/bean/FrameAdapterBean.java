/*
 * Carries one page of untyped list data for an adapter, together with two paging flags.
 */
package com.fenvetia.android.bean;

import java.util.List;

public class FrameAdapterBean {
    private List list;
    /**
     * Starts true, so loading more is allowed until it is set false; endPage starts false.
     */
    private boolean loadMore = true;
    private boolean endPage;

    public List getList() {
        return list;
    }

    public void setList(List list) {
        this.list = list;
    }

    public boolean isLoadMore() {
        return loadMore;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public boolean isEndPage() {
        return endPage;
    }

    public void setEndPage(boolean endPage) {
        this.endPage = endPage;
    }
}
