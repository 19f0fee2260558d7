/*
 * Marker interface that adds nothing to RecordKind, so a RecordListener can go wherever a
 * RecordKind is expected.
 */
package app.healthconnect;

public interface RecordListener extends RecordKind {
}
