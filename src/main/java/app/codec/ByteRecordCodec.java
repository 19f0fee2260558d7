/*
 * Decodes a byte buffer into a navigation graph holding one record made of two strings, two longs
 * and a raw byte tail, read in that fixed order by readRecord.
 */
package app.codec;

import app.graph.NavGraph;
import app.input.NavContext;
import app.navigation.NavGraphDecoder;
import app.util.WellbeingSurveyDao2;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class ByteRecordCodec extends NavGraphDecoder {

    public ByteRecordCodec() {
        super(0);
    }

    public static RecordEntry readRecord(WellbeingSurveyDao2 input) {
        String first = input.readString();
        // getClass() throws NullPointerException if readString returned null, so both strings are
        // non-null once this line passes.
        first.getClass();
        String second = input.readString();
        second.getClass();
        long firstLong = input.readLong();
        long secondLong = input.readLong();
        // Copies whatever remains between the reader's position and limit; e.g. position 40 and
        // limit 100 yield a 60-byte tail.
        byte[] bytes = input.data;
        int start = input.position;
        int end = input.limit;
        return new RecordEntry(first, second, firstLong, secondLong, Arrays.copyOfRange(bytes, start, end));
    }

    @Override
    public final NavGraph decodeBufferWith(NavContext context, ByteBuffer byteBuffer) {
        RecordEntry record = readRecord(new WellbeingSurveyDao2(byteBuffer.array(), byteBuffer.limit()));
        return new NavGraph(new NavGraph.Entry[]{record});
    }
}
