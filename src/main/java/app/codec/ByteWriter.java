/*
 * Pairs a buffer with a stream: the no-argument form makes a DataOutputStream writing into a byte
 * array, and the other stores a list and a motion event.
 */
package app.codec;

import android.view.MotionEvent;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public final class ByteWriter {

    public final Object dataStream;
    public final Object buffer;

    public ByteWriter(ArrayList arrayList, MotionEvent motionEvent) {
        this.buffer = arrayList;
        this.dataStream = motionEvent;
    }

    public ByteWriter() {
        this.buffer = new ByteArrayOutputStream(512);
        this.dataStream = new DataOutputStream((OutputStream) buffer);
    }
}
