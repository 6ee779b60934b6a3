// Stand-in for Umeng share (not served by any registry here): a link to share (nothing is ever shared).
package com.umeng.socialize.media;

public class UMWeb {
    public String title;
    public String description;

    public UMWeb(String url) {
    }

    public void setThumb(UMImage thumb) {
    }
}
