/*
 * Parcelable, iterable wrapper around a Bundle of event parameters. It exposes the "value" and
 * "currency" entries, iterates over the bundle's keys and writes a copy of the bundle into a
 * parcel.
 */
package app.events;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;

import parcelable.ParcelableBase;
import parcelwriter.ParcelWriter;

public final class EventParams extends ParcelableBase implements Iterable<String> {

    public static final Parcelable.Creator<EventParams> CREATOR = new SelectionState();

    public final Bundle params;

    public EventParams(Bundle bundle) {
        this.params = bundle;
    }

    public final Double getValue() {
        // Bundle.getDouble gives 0.0 when "value" is missing, so a missing value cannot be told
        // apart from zero.
        return Double.valueOf(this.params.getDouble("value"));
    }

    public final Bundle copyBundle() {
        return new Bundle(this.params);
    }

    public final String getCurrency() {
        return this.params.getString("currency");
    }

    @Override // java.lang.Object
    public final String toString() {
        return this.params.toString();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int start = ParcelWriter.beginObjectHeader(20293, parcel);
        // The bundle copy is written as field 2 inside the header started above;
        // finishObjectHeader must close it with the start position returned there.
        ParcelWriter.writeBundle(parcel, 2, copyBundle(), false);
        ParcelWriter.finishObjectHeader(start, parcel);
    }

    @Override // java.lang.Iterable
    public final Iterator<String> iterator() {
        StringKeyIterator stringKeyIterator = new StringKeyIterator();
        stringKeyIterator.keys = this.params.keySet().iterator();
        return stringKeyIterator;
    }
}
