/*
 * Exposes two R.id values, one for an exposure marker and one for a response marker.
 */
package app.ad.qiming;

import com.ja.adx.qiming.R;

public interface ExposeTagIds {
    /**
     * 曝光标记的id
     */
    int exposeTagView = R.id.qiming_id_view_expose_tag;

    /**
     * 响应标记的id
     */
    int responseView = R.id.qiming_id_view_response;
}
