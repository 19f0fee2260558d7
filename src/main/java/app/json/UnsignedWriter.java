/*
 * Writes unsigned byte, short, int and long values as decimal text. A flag fixed at construction
 * picks which of two output calls receives the text.
 */
package app.json;

import Jc.d_2;
import Jc.o_2;

// Writes each unsigned value through i(...) when forceQuoting is set, otherwise through g(...).
public final class UnsignedWriter extends d_2 {

    public final boolean forceQuoting;

    public UnsignedWriter(o_2 jsonOutput, boolean forceQuoting) {
        super(jsonOutput);
        this.forceQuoting = forceQuoting;
    }

    @Override
    public final void c(byte b) {
        // The conditional yields this only when forceQuoting is true, so the test amounts to
        // checking the flag.
        if ((this.forceQuoting ? this : null) != null) {
            // Masking with 0xff reads the byte as unsigned, so byte -1 becomes 255.
            String uByteStr = String.valueOf(b & 0xff);
            i(uByteStr);
            return;
        }
        String uByteStr2 = String.valueOf(b & 0xff);
        g(uByteStr2);
    }

    @Override
    public final void e(int i) {
        if ((this.forceQuoting ? this : null) != null) {
            // Integer -1 prints as 4294967295.
            String uIntStr = Integer.toUnsignedString(i);
            i(uIntStr);
            return;
        }
        String uIntStr2 = Integer.toUnsignedString(i);
        g(uIntStr2);
    }

    @Override
    public final void f(long j) {
        if ((this.forceQuoting ? this : null) != null) {
            // Long -1 prints as 18446744073709551615.
            String uLongStr = Long.toUnsignedString(j);
            i(uLongStr);
            return;
        }
        String uLongStr2 = Long.toUnsignedString(j);
        g(uLongStr2);
    }

    @Override
    public final void h(short s) {
        if ((this.forceQuoting ? this : null) != null) {
            // Masking with 0xffff maps short -1 to 65535.
            String uShortStr = String.valueOf(s & 0xffff);
            i(uShortStr);
            return;
        }
        String uShortStr2 = String.valueOf(s & 0xffff);
        g(uShortStr2);
    }
}
