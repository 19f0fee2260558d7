/*
 * A modal education item keyed friendsTabModal. Its steps are AfterCheckIns built with 3, then
 * Once, and it has no title resource. Equality looks only at the class, and hashCode returns one
 * fixed number.
 */
package app.education;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class FriendsTabModal extends ModalEducation {
    public static final FriendsTabModal INSTANCE;

    @Override
    public String getKey() {
        return "friendsTabModal";
    }

    @Override
    public List<EducationRule> getSteps() {
        EducationRule.AfterCheckIns afterRule = new EducationRule.AfterCheckIns(3);
        EducationRule onceRule = EducationRule.Once.INSTANCE;
        // The steps come in the order AfterCheckIns then Once. The AfterCheckIns object is new on
        // each call, and Once is shared.
        return CollectionsKt.listOf(new EducationRule[]{afterRule, onceRule});
    }

    @Override
    public int getTitle() {
        // 0 is the same value the interface default gives items without a title.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // No fields are compared, so any FriendsTabModal is equal to any other.
        if (!(other instanceof FriendsTabModal)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 1878411136;
    }

    @Override
    public String toString() {
        return "FriendsTabModal";
    }

    static {
        FriendsTabModal instance = new FriendsTabModal();
        INSTANCE = instance;
    }
}
