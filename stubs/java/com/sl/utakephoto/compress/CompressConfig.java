// Stand-in for UTakePhoto (com.sl.utakephoto), written from the app's calls; camera and album are devices, so the photos are the Uris a test or the start command sets.
package com.sl.utakephoto.compress;

/** Photos larger than leastCompressSize (KB) are to be compressed. */
public class CompressConfig {
    private final int leastCompressSize;

    private CompressConfig(int leastCompressSize) {
        this.leastCompressSize = leastCompressSize;
    }

    public static class Builder {
        private int leastCompressSize = 100;

        public Builder setLeastCompressSize(int size) {
            leastCompressSize = size;
            return this;
        }

        public CompressConfig create() {
            return new CompressConfig(leastCompressSize);
        }
    }
}
