/*
 * A modal education item keyed termsOfUse that has no steps and whose title is the terms_of_use
 * string resource. Equality is by class, and the hash is a fixed constant.
 */
package app.education;

import java.util.List;

import org.lanmenia.telviren.R;
import kotlin.collections.EmptyList;

public final class TermsOfUse extends ModalEducation {
    public static final TermsOfUse INSTANCE;

    @Override
    public String getKey() {
        return "termsOfUse";
    }

    @Override
    public List<EducationRule> getSteps() {
        // Every call returns the shared, read-only empty list, so there are no rules to go
        // through.
        return EmptyList.INSTANCE;
    }

    @Override
    public int getTitle() {
        // This item and the two demographic survey items are the only shown items that return a
        // string resource ID instead of 0.
        return R.string.terms_of_use;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // No fields are compared, so any TermsOfUse equals any other.
        if (!(other instanceof TermsOfUse)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 1261476950;
    }

    @Override
    public String toString() {
        return "TermsOfUse";
    }

    static {
        TermsOfUse instance = new TermsOfUse();
        INSTANCE = instance;
    }
}
