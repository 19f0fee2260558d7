/*
 * A tooltip education item keyed tapRegulate. Its steps are AfterCheckIns built with 1, then Once.
 * It does not override getTitle, so it reports EducationItem's default of 0. Every instance is
 * equal to the others and shares one constant hash.
 */
package app.education;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class TapToolsTooltip extends TooltipEducation {
    public static final TapToolsTooltip INSTANCE;

    @Override
    public String getKey() {
        // The key differs from every other item's key in this package.
        return "tapRegulate";
    }

    @Override
    public List<EducationRule> getSteps() {
        EducationRule.AfterCheckIns afterRule = new EducationRule.AfterCheckIns(1);
        EducationRule onceRule = EducationRule.Once.INSTANCE;
        // A new AfterCheckIns object comes first on each call, and the shared Once comes second.
        return CollectionsKt.listOf(new EducationRule[]{afterRule, onceRule});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any instance of this final class is equal, because nothing else is compared.
        if (!(other instanceof TapToolsTooltip)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 1607653278;
    }

    @Override
    public String toString() {
        return "TapToolsTooltip";
    }

    static {
        TapToolsTooltip instance = new TapToolsTooltip();
        INSTANCE = instance;
    }
}
