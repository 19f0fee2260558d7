/*
 * Two unrelated platform wrappers share this class. One creates a segment finder over the grapheme
 * clusters of the given text, measured with the given paint. The other adds an aggregation type to
 * a Health Connect aggregate request builder, passing the type through raw without generic
 * checking.
 */
package app.health.aggregate;

import android.health.connect.AggregateRecordsRequest;
import android.health.connect.datatypes.AggregationType;
import android.text.GraphemeClusterSegmentFinder;
import android.text.TextPaint;

public final class GraphemeClusterHelper {
    public static GraphemeClusterSegmentFinder createGraphemeClusterSegmentFinder(CharSequence charSequence, TextPaint textPaint) {
        return new GraphemeClusterSegmentFinder(charSequence, textPaint);
    }

    public static void addAggregationType(AggregateRecordsRequest.Builder builder, AggregationType aggregationType) {
        builder.addAggregationType(aggregationType);
    }
}
