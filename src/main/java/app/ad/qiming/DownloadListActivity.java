/*
 * Names the download-list screen layout and the ids of its empty-state view, its RecyclerView and
 * its back control.
 */
package app.ad.qiming;

import com.ja.adx.qiming.R;

public interface DownloadListActivity {

    // 布局
    int downloadListLayout = R.layout.qiming_activity_download_list;

    // 为空布局
    int emptyLayout = R.id.qiming_ll_download_list_empty;
    // recycler view列表
    int recyclerView = R.id.qiming_rv_download_list;
    // 返回
    int backLayout = R.id.qiming_library_backlayout;

}
