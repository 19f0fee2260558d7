/*
 * Wraps an upstream Flow so that collecting it sends every emission through a mapper tied to a
 * view model. The mapper is chosen by an integer variant fixed at construction. Collecting hands
 * the downstream collector and the view model to that mapper, and the mapper then collects the
 * upstream flow. No work happens until collect is called, and each call builds a fresh mapper.
 */
package app.checkin3;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.checkindetail.IxmeRenMapper;
import app.util.BaseViewModel;

import org.lanmenia.telviren.screens.home.checkin.createflow.settings.CheckInSettingsViewModel;
import org.lanmenia.telviren.screens.home.checkin.detail.page.CheckInDetailPageViewModel;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedFlow implements Flow {

    public final int variant;

    public final Flow upstream;

    public final BaseViewModel viewModel;

    /**
     * The variant must match the view model and upstream types. Variant 0 casts them to
     * CheckInSettingsViewModel and StateFlow, any other value casts the view model to
     * CheckInDetailPageViewModel, and a mismatch throws ClassCastException when collection starts.
     */
    public MappedFlow(Flow flow, BaseViewModel baseViewModel, int i) {
        this.variant = i;
        this.upstream = flow;
        this.viewModel = baseViewModel;
    }

    // Variant 0 collects for the check-in settings screen, any other variant for the detail page.
    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.variant) {
            case 0:
                CheckInSettingsFlowMapper settingsFlowMapper = new CheckInSettingsFlowMapper(flowCollector, (CheckInSettingsViewModel) this.viewModel);
                Object collected = ((StateFlow) this.upstream).collect(settingsFlowMapper, continuation);
                // A suspended result is passed back unchanged so that the caller suspends. Any
                // finished result becomes Unit.INSTANCE.
                return collected == CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
            default:
                IxmeRenMapper ixmeRenMapper = new IxmeRenMapper(flowCollector, (CheckInDetailPageViewModel) this.viewModel);
                Object collected2 = ((Flow) this.upstream).collect(ixmeRenMapper, continuation);
                return collected2 == CoroutineSingletons.COROUTINE_SUSPENDED ? collected2 : Unit.INSTANCE;
        }
    }
}
