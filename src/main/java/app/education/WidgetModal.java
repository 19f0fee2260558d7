/*
 * A modal education item keyed widgetInstructions. Its steps are AfterCheckIns built with 5, then
 * Once, and its title is 0. All instances are equal and report the same fixed hash.
 */
package app.education;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class WidgetModal extends ModalEducation {
    public static final WidgetModal INSTANCE;

    @Override
    public String getKey() {
        return "widgetInstructions";
    }

    @Override
    public List<EducationRule> getSteps() {
        EducationRule.AfterCheckIns afterRule = new EducationRule.AfterCheckIns(5);
        EducationRule onceRule = EducationRule.Once.INSTANCE;
        // On each call the list holds a new AfterCheckIns followed by the shared Once.
        return CollectionsKt.listOf(new EducationRule[]{afterRule, onceRule});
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
        // Equality depends only on the class, because WidgetModal has no fields.
        if (!(other instanceof WidgetModal)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 2028538620;
    }

    @Override
    public String toString() {
        return "WidgetModal";
    }

    static {
        WidgetModal instance = new WidgetModal();
        INSTANCE = instance;
    }
}
