/*
 * A modal education item keyed notificationsModal. Its steps are AfterCheckIns built with 1, then
 * RepeatEveryCheckIns, and it has no Once step. Equality is by class, and hashCode is one fixed
 * constant.
 */
package app.education;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class NotificationsModal extends ModalEducation {
    public static final NotificationsModal INSTANCE;

    @Override
    public String getKey() {
        return "notificationsModal";
    }

    @Override
    public List<EducationRule> getSteps() {
        EducationRule.AfterCheckIns afterRule = new EducationRule.AfterCheckIns(1);
        EducationRule.RepeatEveryCheckIns repeatRule = new EducationRule.RepeatEveryCheckIns();
        // Both rule objects are created fresh on every call, and AfterCheckIns always comes before
        // RepeatEveryCheckIns in the list.
        return CollectionsKt.listOf(new EducationRule[]{afterRule, repeatRule});
    }

    @Override
    public int getTitle() {
        // Returns 0, the same as the interface default.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any instance of this final class counts as equal.
        if (!(other instanceof NotificationsModal)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -49830126;
    }

    @Override
    public String toString() {
        return "NotificationsModal";
    }

    static {
        NotificationsModal instance = new NotificationsModal();
        INSTANCE = instance;
    }
}
