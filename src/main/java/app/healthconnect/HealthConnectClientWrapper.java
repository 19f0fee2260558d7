/*
 * Interface that gathers client, record, request and permission operations over HealthClient,
 * HealthRecord, RecordKind, RecordFilter and list types. Each method takes one or two of these and
 * returns a result, a request object, a count or a yes/no answer. Because it extends
 * RecordPermissionChecker, an implementation must also compare two clients with isSameClient. It
 * has no state and no default methods, so every behaviour comes from the implementing class.
 */
package app.healthconnect;

import app.viewmodel.CheckInState;
import changes.ChangeListener;
import records.ClientInfo;
import records.PageResult;
import types.enhancement.BatchRequest;
import types.enhancement.ChangeToken;
import types.enhancement.ChangesRequest;
import types.enhancement.InsertResponse;
import types.enhancement.ReadRequest;
import types.enhancement.RecordRequest;
import types.enhancement.ToolInfo;

import java.util.ArrayList;
import java.util.Collection;

public interface HealthConnectClientWrapper extends RecordPermissionChecker {
    /**
     * The two kinds are passed in order, so an implementation is free to treat the pair as
     * asymmetric.
     */
    boolean areRecordTypesCompatible(RecordKind recordKind, RecordKind recordKind2);

    BatchRequest getAggregateRequest(HealthClient healthClient);

    ToolInfo getAggregateResult(HealthRecord healthRecord);

    ChangeListener getChangeListener(RecordListener recordListener);

    ChangeToken getChangeToken(HealthClient healthClient);

    /**
     * Gives a count for one entry; getRecordCount and getRecordSize give counts for a kind and for
     * a record.
     */
    int getChangeCount(RecordEntry entry);

    ChangesRequest getChangesRequest(CheckInState checkInState);

    ToolInfo getChangesResult(HealthClient healthClient, boolean z);

    ClientInfo getClientInfo(HealthClient healthClient);

    HealthClient getClientState(HealthClient healthClient);

    ToolInfo getDeleteResult(HealthResponse healthResponse);

    RecordRequest getFilteredRecords(RecordFilter recordFilter);

    PageResult getPageResult(RecordFilter recordFilter);

    /**
     * The first of three index-based lookups that return a FriendListViewKt from a client, a
     * record or an AiInsightDao; getListSize and indexOfRecord work on the same element types.
     */
    FriendListViewKt getRecordAt(HealthClient healthClient, int i);

    FriendListViewKt getRecordAtPosition(HealthRecord healthRecord, int i);

    BatchRequest getDeleteRequest(HealthRecord healthRecord);

    FriendListViewKt getRecordFromList(AiInsightDao recordList, int i);

    Collection<HealthRecord> getRecordIds(HealthClient healthClient);

    ToolInfo getInsertResult(InsertRequest insertRequest);

    RecordRequest getRecordPage(HealthRecord healthRecord);

    /**
     * Takes a raw ArrayList, so the element type is not checked when code compiles.
     */
    RecordRequest buildDeleteRequest(ArrayList arrayList);

    int getRecordCount(RecordKind recordKind);

    int getRecordSize(HealthRecord healthRecord);

    RecordEntry getRecordByIndex(RecordKind recordKind, int i);

    RecordFilter getRecordContext(HealthClient healthClient);

    AiInsightDao getRecordList(HealthClient healthClient);

    int getListSize(AiInsightDao recordList);

    boolean isRecordAllowed(RecordKind recordKind);

    /**
     * A long run of boolean checks follows, grouped by argument: the client checks run through
     * isTokenValid, and the record-kind and record checks come further down.
     */
    boolean isAvailable(HealthClient healthClient);

    boolean isAggregateAvailable(HealthClient healthClient);

    boolean isClientReady(HealthClient healthClient);

    boolean isConnected(HealthClient healthClient);

    boolean isRequestPending(HealthClient healthClient);

    boolean isPermissionGranted(HealthClient healthClient);

    boolean isTokenValid(HealthClient healthClient);

    /**
     * The only void method in the interface; every other method returns a value.
     */
    void setRecordContext(HealthClient healthClient, RecordKind recordKind);

    RecordRequest buildWriteRequest(FriendListViewKt friendListViewKt);

    Collection<HealthRecord> getRecordsByType(RecordKind recordKind);

    InsertResponse getInsertResponse(HealthRecord healthRecord);

    ToolInfo getReadResponse(HealthResponse healthResponse);

    ToolInfo getReadResult(HealthRecord healthRecord);

    int indexOfRecord(FriendListViewKt friendListViewKt);

    boolean isSupportedFilter(RecordFilter recordFilter);

    boolean isEmptyRecord(HealthRecord healthRecord);

    boolean isRecordComplete(HealthRecord healthRecord);

    boolean isRecordInserted(FriendListViewKt friendListViewKt);

    boolean isRecordKnown(RecordKind recordKind);

    boolean isRecordMatching(RecordEntry entry, RecordKind recordKind);

    boolean isRecordRegistered(RecordKind recordKind);

    boolean isRecordSupported(RecordKind recordKind);

    boolean isRecordTypeSupported(RecordKind recordKind);

    boolean isRecordTypeAvailable(RecordKind recordKind);

    boolean isRecordValid(HealthRecord healthRecord);

    boolean isRecordWritable(HealthRecord healthRecord);

    boolean isRecordReadable(RecordKind recordKind);

    ToolInfo getPermissionResult(HealthRecord healthRecord);

    /**
     * Has the same signature as isPermissionGranted, but the two are separate methods that each
     * implementation defines on its own.
     */
    boolean hasPermission(HealthClient healthClient);

    /**
     * Takes a record and returns a record of the same type.
     */
    HealthRecord normalizeRecord(HealthRecord healthRecord);

    ToolInfo getPermissionRequest(HealthClient healthClient);

    boolean isValidTimeRange(RecordFilter recordFilter);

    ReadRequest getReadRequest(HealthRecord healthRecord);

    FilterSource getFilterSource(RecordFilter recordFilter);
}
