/*
 * Marker interface with no members of its own, so a RecordSink can stand wherever a RecordKind is
 * expected.
 */
package app.healthconnect;

public interface RecordSink extends RecordKind {
}
