/*
 * A modal education item keyed lessonCompletedModal that has no steps and no title. All instances
 * are equal and share one fixed hash.
 */
package app.education;

import java.util.List;
import kotlin.collections.EmptyList;

public final class LessonCompletedModal extends ModalEducation {
    public static final LessonCompletedModal INSTANCE;

    @Override
    public String getKey() {
        return "lessonCompletedModal";
    }

    @Override
    public List<EducationRule> getSteps() {
        // Every call returns the shared, read-only empty list, so callers that iterate the steps
        // see nothing and must not try to add to it.
        return EmptyList.INSTANCE;
    }

    @Override
    public int getTitle() {
        // 0 is the default that EducationItem documents for an item with no title of its own.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality is by class only, because there are no fields.
        if (!(other instanceof LessonCompletedModal)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -179356761;
    }

    @Override
    public String toString() {
        return "LessonCompletedModal";
    }

    static {
        LessonCompletedModal instance = new LessonCompletedModal();
        INSTANCE = instance;
    }
}
