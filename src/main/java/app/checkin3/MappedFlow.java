package app.checkin3;

import La.Unit;

import Pa.d_2;

import Qa.CoroutineSingletons;

import app.checkindetail.IxmeRenMapper;
import app.util.BaseViewModel;

import org.lanmenia.telviren.screens.home.checkin.createflow.settings.CheckInSettingsViewModel;
import org.lanmenia.telviren.screens.home.checkin.detail.page.CheckInDetailPageViewModel;

import uc.W_2;
import uc.g_2;
import uc.h0_2;
import uc.h_2;

public final class MappedFlow implements g_2 {

    /**
     * Picks which casts apply below. upstream and viewModel must have the types that this variant
     * expects.
     */
    public final int variant;

    public final g_2 upstream;

    public final BaseViewModel viewModel;

    public MappedFlow(g_2 flow, BaseViewModel baseViewModel, int i) {
        this.variant = i;
        this.upstream = flow;
        this.viewModel = baseViewModel;
    }

    // Variant 0 collects for the check-in settings screen, any other variant for the detail page.
    @Override
    public final Object d(h_2 flowCollector, d_2 continuation) {
        switch (this.variant) {
            case 0:
                CheckInSettingsFlowMapper settingsFlowMapper = new CheckInSettingsFlowMapper(flowCollector, (CheckInSettingsViewModel) this.viewModel);
                // Collects the inner flow b of the h0_2, not the h0_2 itself. Any other upstream
                // type throws ClassCastException here.
                Object collected = ((h0_2) this.upstream).b.d(settingsFlowMapper, continuation);
                // A suspended result is passed back unchanged so that the caller suspends. Any
                // finished result becomes Unit.a.
                return collected == CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.a;
            default:
                IxmeRenMapper ixmeRenMapper = new IxmeRenMapper(flowCollector, (CheckInDetailPageViewModel) this.viewModel);
                Object collected2 = ((W_2) this.upstream).d(ixmeRenMapper, continuation);
                return collected2 == CoroutineSingletons.COROUTINE_SUSPENDED ? collected2 : Unit.a;
        }
    }
}
