/*
 * Comparator whose kind picks the ordering: kind 0 compares Long values numerically, and any other
 * kind compares QuotesRemote items by category through ValueComparisons.compareValues.
 */
package app.events;

import java.util.Comparator;

import ordering.ValueComparisons;
import org.lanmenia.telviren.data.remote.model.QuotesRemote;

public final class QuoteComparator implements Comparator {

    public final int kind;

    public QuoteComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 0:
                Long l = (Long) first;
                Long l2 = (Long) second;
                // Long.compare avoids the overflow a subtraction could give; a null Long throws on
                // unboxing.
                return Long.compare(l.longValue(), l2.longValue());
            default:
                QuotesRemote quotesRemote = (QuotesRemote) first;
                QuotesRemote quotesRemote2 = (QuotesRemote) second;
                return ValueComparisons.compareValues(quotesRemote.getCategory(), quotesRemote2.getCategory());
        }
    }
}
