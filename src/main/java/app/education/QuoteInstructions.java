/*
 * A modal education item keyed quoteInstructions whose only step is Once, with a title of 0.
 * Instances are equal by class, and hashCode returns a fixed constant that is consistent with
 * that.
 */
package app.education;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class QuoteInstructions extends ModalEducation {
    public static final QuoteInstructions INSTANCE;

    @Override
    public String getKey() {
        return "quoteInstructions";
    }

    @Override
    public List<EducationRule> getSteps() {
        EducationRule onceRule = EducationRule.Once.INSTANCE;
        // A new list is made on every call, but the Once rule inside it is the shared instance.
        return CollectionsKt.listOf(onceRule);
    }

    @Override
    public int getTitle() {
        // The override returns the same 0 as EducationItem's default.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // No state is compared, so any QuoteInstructions equals any other.
        if (!(other instanceof QuoteInstructions)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -397886412;
    }

    @Override
    public String toString() {
        return "QuoteInstructions";
    }

    static {
        QuoteInstructions instance = new QuoteInstructions();
        INSTANCE = instance;
    }
}
