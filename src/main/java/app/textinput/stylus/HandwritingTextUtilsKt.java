/*
 * Helpers that map handwriting geometry onto text: finding the text range under a rect, merging
 * two such ranges, finding the line under a point with touch slop, and classifying offsets and
 * code points. Ranges travel as packed longs, with the start in the high 32 bits and the end in
 * the low 32 bits. lineRangeAt yields G1.K_2.b when the layout or its coordinates are not
 * available, and selectionRangeBetween passes that value straight through.
 */
package app.textinput.stylus;

import B0.J0_2;
import B0.K1_2;

import e1.d_2;

import y1.z1_2;

public final class HandwritingTextUtilsKt {
    /**
     * Builds one range covering both the range found at startRect and the one found at endRect.
     * If either lookup gives G1.K_2.b, that value is returned.
     */
    public static final long selectionRangeBetween(J0_2 layoutState, d_2 startRect, d_2 endRect, int mode) {
        long lineRangeAt = lineRangeAt(layoutState, startRect, mode);
        if (G1.K_2.b(lineRangeAt)) {
            return G1.K_2.b;
        }
        long lineRangeAt2 = lineRangeAt(layoutState, endRect, mode);
        if (G1.K_2.b(lineRangeAt2)) {
            return G1.K_2.b;
        }
        int start = (int) (lineRangeAt >> 32);
        int end = (int) (lineRangeAt2 & 0xffffffffL);
        // Keeps the smaller start and the larger end of the two ranges; e.g. (5,9) at startRect
        // and (2,7) at endRect combine to (2,9).
        return y7.a_2.f(Math.min(start, (int) (lineRangeAt2 >> 32)), Math.max(end, (int) (lineRangeAt & 0xffffffffL)));
    }

    public static final boolean isLineBoundary(G1.F_2 layoutResult, int offset) {
        int line = layoutResult.g(offset);
        // Inside a line, a() at the offset is compared with a() at the previous offset. At the
        // line's first or end offset, k() and a() at the same offset are compared instead, since
        // offset - 1 may lie on another line.
        if (offset != layoutResult.j(line) && offset != layoutResult.f(line, false)) {
            return layoutResult.a(offset) != layoutResult.a(offset - 1);
        }
        return layoutResult.k(offset) != layoutResult.a(offset);
    }

    public static final int findLineAt(G1.j_2 paragraph, long position, z1_2 config) {
        float slop;
        if (config != null) {
            // A null config means no slop, so the point must fall strictly within the line's
            // bounds.
            slop = config.g();
        } else {
            slop = 0.0F;
        }
        int line = paragraph.c(e1.c_2.e(position));
        // The e1.c_2.e coordinate must lie in the line's d..b span and the e1.c_2.d coordinate in
        // 0..paragraph.d, each widened by slop; e.g. slop 8 and span 100..120 accept 125 but give
        // -1 for 130.
        if (e1.c_2.e(position) < paragraph.d(line) - slop || e1.c_2.e(position) > paragraph.b(line) + slop
                || e1.c_2.d(position) < -slop || e1.c_2.d(position) > paragraph.d + slop) {
            return -1;
        }
        return line;
    }

    public static final long lineRangeAt(J0_2 layoutState, d_2 rect, int mode) {
        G1.j_2 paragraph;
        K1_2 layoutResult = layoutState.d();
        if (layoutResult != null) {
            paragraph = layoutResult.a.b;
        } else {
            paragraph = null;
        }
        v1.x_2 coordinates = layoutState.c();
        G1.B_2 strategy = G1.C_2.a_2.b;
        if (paragraph != null && coordinates != null) {
            // The rect goes through rect.j with coordinates.c0(0L) before the lookup, and the
            // strategy is always G1.C_2.a_2.b.
            return paragraph.f(rect.j(coordinates.c0(0L)), mode, strategy);
        }
        return G1.K_2.b;
    }

    public static final boolean isPunctuationType(int i) {
        boolean ret = true;
        int type = Character.getType(i);
        // These are the seven Character.getType punctuation categories; e.g. '-' is
        // DASH_PUNCTUATION and gives true, while 'a' gives false.
        if (type != 23 && type != 20 && type != 22 && type != 30 && type != 29 && type != 24 && type != 21) {
            return false;
        }
        return ret;
    }

    public static final boolean isWhitespaceOrNbsp(int i) {
        boolean result = true;
        boolean result2 = false;
        // True for Character.isWhitespace or code point 160, the no-break space, which
        // isWhitespace excludes.
        if (!Character.isWhitespace(i)) {
            if (i != 160) {
                result = false;
            } else {
                result2 = result;
            }
        } else {
            result2 = result;
        }
        return result2;
    }

    public static final boolean isSpaceNotNewline(int codePoint) {
        boolean isWhitespace = isWhitespaceOrNbsp(codePoint);
        if (isWhitespace) {
            int type = Character.getType(codePoint);
            // Types 13 and 14 are the line and paragraph separator categories and 10 is the line
            // feed, so these are refused; e.g. a tab returns true and '\n' returns false.
            if (type != 14 && type != 13) {
                if (codePoint != 10) {
                    return true;
                }
            }
        }
        return false;
    }
}
