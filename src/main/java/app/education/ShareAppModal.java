/*
 * A modal education item keyed shareAppModal. Its steps are Once, then AfterCheckIns built with
 * 11, and its title is 0. Equality depends only on the class, and the hash is a fixed number.
 */
package app.education;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class ShareAppModal extends ModalEducation {
    public static final ShareAppModal INSTANCE;

    @Override
    public String getKey() {
        return "shareAppModal";
    }

    @Override
    public List<EducationRule> getSteps() {
        EducationRule onceRule = EducationRule.Once.INSTANCE;
        EducationRule.AfterCheckIns afterRule = new EducationRule.AfterCheckIns(11);
        // Once is listed before AfterCheckIns, the same order RequestAppReview uses. A new
        // AfterCheckIns object is made on each call.
        return CollectionsKt.listOf(new EducationRule[]{onceRule, afterRule});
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
        // There are no fields, so passing the instanceof test is the whole equality check.
        if (!(other instanceof ShareAppModal)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 1805873534;
    }

    @Override
    public String toString() {
        return "ShareAppModal";
    }

    static {
        ShareAppModal instance = new ShareAppModal();
        INSTANCE = instance;
    }
}
