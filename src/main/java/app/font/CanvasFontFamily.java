/*
 * Value type pairing a normal and an italic font resource id, equal and hashed only by those two
 * ints.
 */
package app.font;


public final class CanvasFontFamily {
    public final int normalFontRes;
    public final int italicFontRes;

    public CanvasFontFamily(int normal, int italic) {
        this.normalFontRes = normal;
        this.italicFontRes = italic;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CanvasFontFamily)) {
            return false;
        }
        CanvasFontFamily other = (CanvasFontFamily) obj;
        return this.normalFontRes == other.normalFontRes && this.italicFontRes == other.italicFontRes;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so the result is normal * 31 + italic; normal 1
        // and italic 2 give 33.
        return Integer.hashCode(this.italicFontRes) + (Integer.hashCode(this.normalFontRes) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CanvasFontFamily(normal=");
        sb.append(this.normalFontRes);
        sb.append(", italic=");
        // Produces text such as CanvasFontFamily(normal=1, italic=2).
        return sb.append(this.italicFontRes).append(")").toString();
    }
}
