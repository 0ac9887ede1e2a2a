// Stand-in for the app's account/cloud server, written from the app's calls: the TOTP bind QR image (QR byte mode, level L, versions 1-6, mask 0) as a PNG data URI.
package com.zaltetix.jointota_android.stubserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import javax.imageio.ImageIO;

final class QrCode {
    private static final int[] DATA = {0, 19, 34, 55, 80, 108, 136}; // data codewords per version, level L
    private static final int[] ECC = {0, 7, 10, 15, 20, 26, 18};     // ecc codewords per block
    private static final int[] BLOCKS = {0, 1, 1, 1, 1, 1, 2};

    private QrCode() {}

    static String pngDataUri(String text) {
        boolean[][] m = encode(text.getBytes(StandardCharsets.UTF_8));
        int scale = 6, border = 4, w = (m.length + 2 * border) * scale;
        BufferedImage img = new BufferedImage(w, w, BufferedImage.TYPE_BYTE_BINARY);
        for (int y = 0; y < w; y++)
            for (int x = 0; x < w; x++) {
                int my = y / scale - border, mx = x / scale - border;
                boolean dark = my >= 0 && mx >= 0 && my < m.length && mx < m.length && m[my][mx];
                img.setRGB(x, y, dark ? 0xFF000000 : 0xFFFFFFFF);
            }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return "data:image/png;base64," + Base64.getEncoder().encodeToString(out.toByteArray());
    }

    /** Returns the module matrix, [row][column], true = dark. */
    static boolean[][] encode(byte[] text) {
        int ver = 1;
        while (ver <= 6 && 12 + text.length * 8 > DATA[ver] * 8) ver++;
        if (ver > 6) throw new IllegalArgumentException("Text too long for the QR code: " + text.length + " bytes");
        int cap = DATA[ver];
        byte[] data = new byte[cap];
        int[] bit = {0};
        put(data, bit, 0x4, 4);
        put(data, bit, text.length, 8);
        for (byte b : text) put(data, bit, b & 0xFF, 8);
        put(data, bit, 0, Math.min(4, cap * 8 - bit[0]));
        for (int i = (bit[0] + 7) / 8, pad = 0xEC; i < cap; i++, pad ^= 0xEC ^ 0x11) data[i] = (byte) pad;

        int nb = BLOCKS[ver], len = cap / nb, ecc = ECC[ver];
        byte[] div = divisor(ecc), all = new byte[cap + nb * ecc];
        byte[][] d = new byte[nb][], e = new byte[nb][];
        for (int i = 0; i < nb; i++) {
            d[i] = Arrays.copyOfRange(data, i * len, (i + 1) * len);
            e[i] = remainder(d[i], div);
        }
        int k = 0;
        for (int j = 0; j < len; j++) for (int i = 0; i < nb; i++) all[k++] = d[i][j];
        for (int j = 0; j < ecc; j++) for (int i = 0; i < nb; i++) all[k++] = e[i][j];

        int size = 17 + 4 * ver;
        boolean[][] m = new boolean[size][size], fn = new boolean[size][size];
        for (int i = 0; i < size; i++) {
            set(m, fn, 6, i, i % 2 == 0);
            set(m, fn, i, 6, i % 2 == 0);
        }
        for (int[] c : new int[][]{{3, 3}, {size - 4, 3}, {3, size - 4}})
            for (int dy = -4; dy <= 4; dy++)
                for (int dx = -4; dx <= 4; dx++) {
                    int x = c[0] + dx, y = c[1] + dy, dist = Math.max(Math.abs(dx), Math.abs(dy));
                    if (x >= 0 && y >= 0 && x < size && y < size) set(m, fn, x, y, dist != 2 && dist != 4);
                }
        if (ver > 1)
            for (int dy = -2; dy <= 2; dy++)
                for (int dx = -2; dx <= 2; dx++)
                    set(m, fn, size - 7 + dx, size - 7 + dy, Math.max(Math.abs(dx), Math.abs(dy)) != 1);
        format(m, fn, size);

        int i = 0;
        for (int right = size - 1; right >= 1; right -= 2) {
            if (right == 6) right = 5;
            boolean up = ((right + 1) & 2) == 0;
            for (int vert = 0; vert < size; vert++)
                for (int j = 0; j < 2; j++) {
                    int x = right - j, y = up ? size - 1 - vert : vert;
                    if (fn[y][x]) continue;
                    boolean b = i < all.length * 8 && ((all[i >>> 3] >>> (7 - (i & 7))) & 1) != 0;
                    i++;
                    m[y][x] = b ^ ((x + y) % 2 == 0);
                }
        }
        return m;
    }

    private static void put(byte[] out, int[] bit, int value, int n) {
        for (int i = n - 1; i >= 0; i--, bit[0]++)
            if (((value >>> i) & 1) != 0) out[bit[0] >>> 3] |= (byte) (0x80 >>> (bit[0] & 7));
    }

    private static void set(boolean[][] m, boolean[][] fn, int x, int y, boolean dark) {
        m[y][x] = dark;
        fn[y][x] = true;
    }

    /** Format information for level L and mask 0, both copies, plus the dark module. */
    private static void format(boolean[][] m, boolean[][] fn, int size) {
        int data = 1 << 3, rem = data;
        for (int i = 0; i < 10; i++) rem = (rem << 1) ^ ((rem >>> 9) * 0x537);
        int bits = (data << 10 | rem) ^ 0x5412;
        for (int i = 0; i <= 5; i++) set(m, fn, 8, i, bit(bits, i));
        set(m, fn, 8, 7, bit(bits, 6));
        set(m, fn, 8, 8, bit(bits, 7));
        set(m, fn, 7, 8, bit(bits, 8));
        for (int i = 9; i < 15; i++) set(m, fn, 14 - i, 8, bit(bits, i));
        for (int i = 0; i < 8; i++) set(m, fn, size - 1 - i, 8, bit(bits, i));
        for (int i = 8; i < 15; i++) set(m, fn, 8, size - 15 + i, bit(bits, i));
        set(m, fn, 8, size - 8, true);
    }

    private static boolean bit(int x, int i) {
        return ((x >>> i) & 1) != 0;
    }

    private static byte[] divisor(int degree) {
        byte[] r = new byte[degree];
        r[degree - 1] = 1;
        int root = 1;
        for (int i = 0; i < degree; i++) {
            for (int j = 0; j < degree; j++) {
                r[j] = (byte) mul(r[j] & 0xFF, root);
                if (j + 1 < degree) r[j] ^= r[j + 1];
            }
            root = mul(root, 2);
        }
        return r;
    }

    private static byte[] remainder(byte[] data, byte[] div) {
        byte[] r = new byte[div.length];
        for (byte b : data) {
            int factor = (b ^ r[0]) & 0xFF;
            System.arraycopy(r, 1, r, 0, r.length - 1);
            r[r.length - 1] = 0;
            for (int i = 0; i < r.length; i++) r[i] ^= (byte) mul(div[i] & 0xFF, factor);
        }
        return r;
    }

    private static int mul(int x, int y) {
        int z = 0;
        for (int i = 7; i >= 0; i--) {
            z = (z << 1) ^ ((z >>> 7) * 0x11D);
            z ^= ((y >>> i) & 1) * x;
        }
        return z;
    }
}
