/*
 * Immutable pair of two ints, info and icon, whose equality, hashing and text form all use both
 * fields.
 */
package app.data.converter;

public final class HelpYouItem {
    public final int info;
    public final int icon;

    public HelpYouItem(int info, int icon) {
        this.info = info;
        this.icon = icon;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HelpYouItem)) {
            return false;
        }
        HelpYouItem spr = (HelpYouItem) other;
        // Two items are equal only when both info and icon match, and an object of any other class
        // never equals one.
        if (this.info != spr.info) {
            return false;
        }
        return this.icon == spr.icon;
    }

    public final int hashCode() {
        // Equals info * 31 + icon; for example, info 2 and icon 5 give 67.
        return Integer.hashCode(this.icon) + (Integer.hashCode(this.info) * 31);
    }

    public final String toString() {
        return "HelpYouItem(info=" + this.info + ", icon=" + this.icon + ")";
    }
}
