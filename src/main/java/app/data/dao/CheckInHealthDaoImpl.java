package app.data.dao;

import app.events.CheckInHealthDeleteTask;
import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.CheckInHealthData;

public final class CheckInHealthDaoImpl implements CheckInHealthDataDao {
    public final Database_Impl __db;
    public final CheckInHealthDataInsertOrReplaceAdapter insertAdapter;
    public final CheckInHealthUpdateAdapter updateAdapter;

    public CheckInHealthDaoImpl(Database_Impl database) {
        this.__db = database;
        this.insertAdapter = new CheckInHealthDataInsertOrReplaceAdapter(database);
        new CheckInHealthDataInsertIgnoreAdapter(database);
        new CheckInHealthDeleteAdapter(database);
        this.updateAdapter = new CheckInHealthUpdateAdapter(database);
    }

    @Override
    public final Object insert(Pa.d_2 continuation, Object entity) {
        CheckInHealthData checkInHealthData = (CheckInHealthData) entity;
        // insert hands this dao and the entity to CheckInHealthDeleteTask with variant 1.
        CheckInHealthDeleteTask task = new CheckInHealthDeleteTask(1, this, checkInHealthData);
        return F5.f_2.d(__db, task, continuation);
    }

    @Override
    public final Object insertIgnore(Object entity, Ra.c_2 continuation) {
        CheckInHealthData checkInHealthData = (CheckInHealthData) entity;
        // insertIgnore runs CheckInHealthInsertTask, which applies updateAdapter, whose SQL is an
        // UPDATE keyed on checkInId rather than an insert.
        CheckInHealthInsertTask task = new CheckInHealthInsertTask(this, checkInHealthData);
        return F5.f_2.d(__db, task, continuation);
    }
}
