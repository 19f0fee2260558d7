/*
 * A modal education item keyed shareCheckIn that has no steps and a title of 0. All instances are
 * equal and share one fixed hash.
 */
package app.education;

import java.util.List;
import kotlin.collections.EmptyList;

public final class ShareCheckIn extends ModalEducation {
    public static final ShareCheckIn INSTANCE;

    @Override
    public String getKey() {
        return "shareCheckIn";
    }

    @Override
    public List<EducationRule> getSteps() {
        // Every call returns the shared, immutable empty list. Code that walks the steps finds
        // none, and adding to it fails.
        return EmptyList.INSTANCE;
    }

    @Override
    public int getTitle() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShareCheckIn)) {
            // Equality is by class alone, because ShareCheckIn has no state.
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -2146057829;
    }

    @Override
    public String toString() {
        return "ShareCheckIn";
    }

    static {
        ShareCheckIn instance = new ShareCheckIn();
        INSTANCE = instance;
    }
}
