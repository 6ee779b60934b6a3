/*
 * Holds only the title view id, which DetailActivity also exposes as titleText.
 */
package app.ad.qiming;

import com.ja.adx.qiming.R;

public interface LibraryTitleIds {
    int libraryTitle = R.id.qiming_library_title;
}
