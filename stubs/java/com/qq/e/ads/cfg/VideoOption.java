// Stand-in for the GDT ad SDK (not served by any registry here): video options (only passed along).
package com.qq.e.ads.cfg;

public class VideoOption {
    public static class Builder {
        public VideoOption build() {
            return new VideoOption();
        }
    }
}
