/*
 * Holds only the id of the skip view, with no layout id of its own.
 */
package app.ad.qiming;

import com.ja.adx.qiming.R;

public interface LibrarySkipIds {
    /**
     * 跳过的View的id
     */
    int skipImage = R.id.qiming_library_iv_skip;
}
