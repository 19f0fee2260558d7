/*
 * Builds an AttachmentsVisibilitySettings from a HealthSettings and a CheckInOption, showing each
 * section unless its setting is DISABLED. e stores both inputs on a fresh instance and then runs
 * invokeSuspend on it at once. invokeSuspend reads the stored fields and returns without
 * suspending.
 */
package app.checkin.ui;

import org.lanmenia.telviren.data.local.datamanager.HealthSettings;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import functions.Function3;

import obvavia.CheckInOption;

import obvavia.HealthOption;

/**
 * Process health settings and generate visibility flags
 */
@DebugMetadata(c = "org.lanmenia.telviren.screens.home.checkin.detail.page.CheckInDetailPageViewModel$attachmentSettings$1", f = "CheckInDetailPageViewModel.kt", l = {}, m = "invokeSuspend")
public final class AttachmentSettingsCombiner extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    // Written by e just before invokeSuspend runs and read only there, so an instance must not be
    // reused across calls.
    public HealthSettings settings;
    public CheckInOption weatherSetting;

    public AttachmentSettingsCombiner(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Object e(Object p1, Object p2, Object p3) {
        HealthSettings healthSettings = (HealthSettings) p1;
        CheckInOption checkInOption = (CheckInOption) p2;
        Continuation continuation = (Continuation) p3;
        // Each call gets its own instance, so two calls never overwrite each other's stored
        // inputs.
        AttachmentSettingsCombiner combiner = new AttachmentSettingsCombiner(3, continuation);
        combiner.settings = healthSettings;
        combiner.weatherSetting = checkInOption;
        return combiner.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        HealthSettings healthSettings = this.settings;
        CheckInOption checkInOption = this.weatherSetting;
        // getClass() serves as a null check: a null option throws NullPointerException here rather
        // than counting as visible.
        checkInOption.getClass();
        boolean weatherVisible = checkInOption != CheckInOption.DISABLED;
        // healthOption is reused for exercise, sleep and steps in turn, so each flag must be read
        // before the next assignment.
        HealthOption healthOption = healthSettings.getExerciseTrackingState();
        healthOption.getClass();
        boolean exerciseVisible = healthOption != HealthOption.DISABLED;
        healthOption = healthSettings.getSleepTrackingState();
        healthOption.getClass();
        boolean sleepVisible = healthOption != HealthOption.DISABLED;
        healthOption = healthSettings.getStepsTrackingState();
        healthOption.getClass();
        // The constructor takes sleep, exercise, weather, steps, which differs from the order
        // computed above. Steps visibility comes from the last value held in healthOption.
        return new AttachmentsVisibilitySettings(sleepVisible, exerciseVisible, weatherVisible, healthOption != HealthOption.DISABLED);
    }
}
