/*
 * Attaches overridden descriptors to members, runs visibility resolution on fake overrides and
 * records them. addMembersTo sets a member's overridden descriptors, filtered by
 * skipNonFakeOverrides. encodeMember resolves a fake override's visibility, forwards each
 * descriptor the resolver reports to descriptorSink, then adds the fake override to
 * collectedDescriptors. swapMembers does nothing beyond a null check. Null arguments go to
 * throwNullArgument, which builds the exception message.
 */
package annotations;

import app.navigation.NavGraphDecoder;

import core.Unit;

import app.resolve.visibility.SearchToolUiState;

import functions.Function1;

import reporting.DescriptorReporter;

import java.util.Collection;
import java.util.LinkedHashSet;

import descriptors.CallableMemberDescriptor;

/**
 *
 * Overriding strategy that collects fake overrides into a set and passes each descriptor
 * reported during visibility resolution on to a reporter.
 *
 */
public final class FakeOverrideCollector extends NavGraphDecoder {
    public final DescriptorReporter descriptorSink;
    public final LinkedHashSet<CallableMemberDescriptor> collectedDescriptors;
    public final boolean skipNonFakeOverrides;

    public FakeOverrideCollector(
            DescriptorReporter descriptorSink,
            LinkedHashSet collectedDescriptors,
            boolean skipNonFakeOverrides) {
        this.descriptorSink = descriptorSink;
        // The caller's set is stored as given, so descriptors added by encodeMember show up in the
        // caller's set.
        this.collectedDescriptors = collectedDescriptors;
        this.skipNonFakeOverrides = skipNonFakeOverrides;
    }

    /**
     * index picks the parameter and method names for the message: 1 and 2 give conflict, 3 and 4
     * give setOverriddenDescriptors, and 0 or any other value gives fakeOverride of
     * addFakeOverride. For example, index 3 names parameter 'member' of setOverriddenDescriptors.
     * The method ends in the throw on every path.
     */
    public static void throwNullArgument(int index) {
        Object[] args = new Object[3];
        switch(index) {
            case 1:
                args[0] = "fromSuper";
                break;
            case 2:
                args[0] = "fromCurrent";
                break;
            case 3:
                args[0] = "member";
                break;
            case 4:
                args[0] = "overridden";
                break;
            default:
                args[0] = "fakeOverride";
        }

        args[1] = "kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils$1";
        switch(index) {
            case 1:
            case 2:
                args[2] = "conflict";
                break;
            case 3:
            case 4:
                args[2] = "setOverriddenDescriptors";
                break;
            default:
                args[2] = "addFakeOverride";
        }

        throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", args));
    }

    @Override
    public final void addMembersTo(CallableMemberDescriptor member, Collection<? extends CallableMemberDescriptor> overridden) {
        if (member == null) {
            throwNullArgument(3);
        }

        // When skipNonFakeOverrides is false, every member gets the overridden collection. When it
        // is true, only members of kind FAKE_OVERRIDE are updated and other kinds are left
        // unchanged.
        if (!this.skipNonFakeOverrides || member.getKind() == CallableMemberDescriptor.Kind.FAKE_OVERRIDE) {
            member.setOverriddenDescriptors(overridden);
        }

    }

    @Override
    public final void encodeMember(CallableMemberDescriptor fakeOverride) {
        if (fakeOverride == null) {
            throwNullArgument(0);
        }

        // The callback runs for each descriptor the resolver reports and rejects a null descriptor
        // with IllegalArgumentException before anything reaches the sink.
        SearchToolUiState.resolveVisibility(fakeOverride, new Function1<CallableMemberDescriptor, Unit>() {
            @Override
            public final Unit invoke(CallableMemberDescriptor descriptor) {
                if (descriptor == null) {
                    throw new IllegalArgumentException("Argument for @NotNull parameter 'descriptor' of kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils$1$1.invoke must not be null");
                } else {
                    FakeOverrideCollector.this.descriptorSink.report(descriptor);
                    return Unit.INSTANCE;
                }
            }
        });
        // The add runs only after resolution returns, so a throw during resolution leaves the set
        // unchanged. A repeated descriptor is not added twice and keeps its first position.
        this.collectedDescriptors.add(fakeOverride);
    }

    @Override
    public final void swapMembers(CallableMemberDescriptor fromSuper, CallableMemberDescriptor fromCurrent) {
        // Only fromCurrent is checked; the method has no other effect.
        if (fromCurrent == null) {
            throwNullArgument(2);
        }

    }
}
