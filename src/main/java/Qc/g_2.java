/*
 * Lc.C_2 subclass that carries a content type string, a length and a Yc.D_2 source and hands them
 * out through its overrides. d and l return the stored length and source as given, while f turns
 * the string into an Lc.t_2 on each call.
 */
package Qc;

import Lc.C_2;
import Lc.t_2;

import Yc.D_2;

import java.util.regex.Pattern;

public final class g_2 extends C_2 {
    public final String b;
    public final long c;
    public final D_2 d;

    public g_2(String contentTypeText, long contentLength, D_2 source) {
        this.b = contentTypeText;
        this.c = contentLength;
        this.d = source;
    }

    @Override
    public final long d() {
        return c;
    }

    @Override
    public final t_2 f() {
        String contentTypeText = this.b;
        t_2 contentType;
        // A null string yields a null content type, with no parse.
        if (contentTypeText != null) {
            Pattern pattern = t_2.d;
            // Parsed again on every call, because the result is not cached.
            contentType = t_2.a_2.b(contentTypeText);
        } else {
            contentType = null;
        }
        return contentType;
    }

    @Override
    public final Yc.i_2 l() {
        return d;
    }
}
