/*
 * Two composable scaffolds for step-based screens that follow the Compose calling convention. Each
 * takes a composer plus changed and defaults bit sets and packs per-parameter change state into
 * dirty. The body is skipped when the test passes; otherwise defaulted parameters are filled in
 * and the slots are handed to ContentSurface.render. StepperContent feeds ScaffoldScreen the step
 * counts and progress flag, while StepperWithTitle feeds ScaffoldWithTitle the title bar pieces.
 * Both end by storing a wrapper of the resolved arguments in the RecomposeScope's d field.
 */
package app.telviren.ui;

import app.theme.AppThemeKt;
import app.theme.MoodColors;

import composition.ComposableLambda;
import composition.ComposableLambdas;

import functions.Function2;
import functions.Function3;

import material.ContentSurface;

import runtime.Composer;
import runtime.ComposerImpl;
import runtime.RecomposeScope;

public final class StepperKt {


    /**
     * The defaults bits are 1 modifier, 2 showProgress, 4 totalSteps, 16 leadingContent and 32
     * bottomContent; currentStep and content have no default bit.
     */
    public static final void StepperContent(androidx.compose.ui.d_2 modifier, boolean showProgress, int totalSteps, int currentStep, Function2 leadingContent,
                                            Function2 bottomContent, ComposableLambda content, Composer composer, int changed, int defaults) {
        ComposerImpl composerImpl = composer.o(-786504977);
        // Each parameter takes bits in dirty that record whether it changed or uses its default.
        int modifierDefault = defaults & 1;
        int dirty;
        // Each parameter owns three bits, starting at bit 1 and moving up by three (masks 14, 112,
        // 896, ...). A defaulted parameter gets 6 there. When the caller left the group empty, it
        // gets the higher value (4, 32, ...) or the lower one (2, 16, ...) according to the
        // composer check.
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (composerImpl.L(modifier) ? 4 : 2) | changed;
        } else
            dirty = changed;
        int showProgressDefault = defaults & 2;
        if (showProgressDefault != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= composerImpl.c(showProgress) ? 32 : 16;
        }
        int totalStepsDefault = defaults & 4;
        if (totalStepsDefault != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= composerImpl.h(totalSteps) ? 256 : 128;
        }
        if ((changed & 7168) == 0) {
            dirty |= composerImpl.h(currentStep) ? 2048 : 1024;
        }
        int leadingDefault = defaults & 16;
        Function2 leading;
        if (leadingDefault != 0) {
            dirty |= 24576;
            leading = leadingContent;
        } else if ((changed & 57344) == 0) {
            leading = leadingContent;
            dirty |= composerImpl.k(leadingContent) ? 16384 : 8192;
        } else {
            leading = leadingContent;
        }
        int bottomDefault = defaults & 32;
        Function2 bottom;
        if (bottomDefault != 0) {
            dirty |= 196608;
            bottom = bottomContent;
        } else if ((changed & 458752) == 0) {
            bottom = bottomContent;
            dirty |= composerImpl.k(bottomContent) ? 131072 : 65536;
        } else {
            bottom = bottomContent;
        }
        if ((changed & 3670016) == 0) {
            dirty |= composerImpl.k(content)
                    ? 1048576
                    : 524288;
        }
        androidx.compose.ui.d_2 resolvedModifier;
        // The mask keeps bit 0 and the outer two bits of each group. 599186 is 2 + 16 + 128 + 1024
        // + 8192 + 65536 + 524288, each group's lower value. The body is therefore skipped only
        // when every group holds its lower value or 6 and composerImpl.r() is true.
        if ((2995931 & dirty) == 599186 && composerImpl.r()) {
            composerImpl.y();
            resolvedModifier = modifier;
        } else {
            // Defaults are filled only on this path: showProgress becomes true, totalSteps 10, and
            // the leading and bottom slots null.
            if (modifierDefault != 0) {
                resolvedModifier = androidx.compose.ui.d_2.a_2.a;
            } else {
                resolvedModifier = modifier;
            }
            if (showProgressDefault != 0) {
                showProgress = true;
            }
            if (totalStepsDefault != 0) {
                totalSteps = 10;
            }
            Function2 bottomSlot = null;
            if (leadingDefault != 0) {
                leading = null;
            }
            if (bottomDefault == 0) {
                bottomSlot = bottom;
            }
            // The check runs after defaults, so an omitted totalSteps (10) passes, while 0 or a
            // negative count throws before anything renders. A skipped body never checks.
            if (totalSteps > 0) {
                // Render gets ScaffoldScreen as its second argument, the bottom slot as its fourth
                // and the theme background as its seventh. Content's change bits (19–21) are
                // shifted left by 9 into bits 28–30, the group for the tenth argument, where
                // content is passed. 3120 puts 6 in the second and fourth groups, and 436 marks
                // the third, fifth, sixth, eighth and ninth arguments, the null and zero
                // placeholders, as defaulted.
                ContentSurface.render(androidx.compose.foundation.layout.g_2.e(resolvedModifier, 1.0F), ComposableLambdas.create(-2034731861, composerImpl, new ScaffoldScreen(currentStep, totalSteps, leading, dirty, showProgress)), null, ComposableLambdas.create(1429581801, composerImpl, new NullableSlotHolder(bottomSlot, dirty)), null, 0, ((MoodColors) composerImpl.x(AppThemeKt.LocalAppColorPalette)).getBackground(), 0L, null, content, composerImpl, (dirty << 9 & 1879048192) | 3120, 436);
                // The stored wrapper then gets null when bottomContent was defaulted.
                bottom = bottomSlot;
            } else {
                throw new IllegalArgumentException("Total Steps must be greater than 0");
            }
        }
        RecomposeScope scope = composerImpl.X();
        if (scope != null) {
            // The wrapper holds the resolved values and the caller's original changed and
            // defaults, not dirty.
            scope.d = new ScaffoldScreenWrapper(resolvedModifier, showProgress, totalSteps, currentStep, leading, bottom, content, changed, defaults);
        }

    }

    /**
     * The defaults bits are 1 modifier, 2 containerColor, 8 leadingContent, 16 topBarColor, 64
     * actions and 128 bottomContent. A colour whose bit is set is taken from the
     * LocalAppColorPalette background.
     */
    public static final void StepperWithTitle(androidx.compose.ui.d_2 modifier, long containerColor, String title, Function2 leadingContent, long topBarColor, Function2 trailingContent, Function3 actions, Function2 bottomContent, ComposableLambda content, Composer composer, int changed, int defaults) {
        ComposerImpl composerImpl = composer.o(-343951856);
        int modifierDefault = defaults & 1;
        int changedFlags;
        if (modifierDefault != 0) {
            changedFlags = changed | 6;
        } else if ((changed & 14) == 0) {
            changedFlags = changed | (composerImpl.L(modifier) ? 4 : 2);
        } else {
            changedFlags = changed;
        }
        if ((changed & 112) == 0) {
            changedFlags |= (defaults & 2) == 0 && composerImpl.i(containerColor) ? 32 : 16;
        }
        // Title's group (bits 7–9) is always set to 6, so title is never compared. A defaulted
        // leadingContent sets 3456, which is that 384 plus 6 in its own group.
        int dirty = changedFlags | 384;
        int leadingDefault = defaults & 8;
        if (leadingDefault != 0) {
            dirty = changedFlags | 3456;
        } else if ((changed & 7168) == 0) {
            dirty |= composerImpl.k(leadingContent) ? 2048 : 1024;
        }
        if ((57344 & changed) == 0) {
            dirty |= (defaults & 16) == 0 && composerImpl.i(topBarColor) ? 16384 : 8192;
        }
        if ((458752 & changed) == 0) {
            dirty |= composerImpl.k(trailingContent) ? 131072 : 65536;
        }
        int actionsDefault = defaults & 64;
        Function3 actionsSlot;
        if (actionsDefault != 0) {
            dirty |= 1572864;
            actionsSlot = actions;
        } else if ((3670016 & changed) == 0) {
            actionsSlot = actions;
            dirty |= composerImpl.k(actions) ? 1048576 : 524288;
        } else {
            actionsSlot = actions;
        }
        int bottomDefault = defaults & 128;
        if (bottomDefault != 0) {
            dirty |= 12582912;
        } else if ((29360128 & changed) == 0) {
            dirty |= composerImpl.k(bottomContent) ? 8388608 : 4194304;
        }
        if ((234881024 & changed) == 0) {
            dirty |= composerImpl.k(content) ? 67108864 : 33554432;
        }
        androidx.compose.ui.d_2 resolvedModifier;
        Function2 bottomSlot;
        String resolvedTitle;
        Function2 leadingSlot;
        // This is the same skip test as in StepperContent, spread over nine groups. 38347922 is
        // the sum of each group's lower value, and 191739611 keeps bit 0 and each group's outer
        // bits.
        if ((191739611 & dirty) == 38347922 && composerImpl.r()) {
            composerImpl.y();
            resolvedModifier = modifier;
            bottomSlot = bottomContent;
            resolvedTitle = title;
            leadingSlot = leadingContent;
        } else {
            composerImpl.q0();
            androidx.compose.ui.d_2.a_2 companion = androidx.compose.ui.d_2.a_2.a;
            // When bit 0 of changed is set and c0() is false, the passed values are kept.
            // Defaulted colours still have their groups emptied (-113 is ~112, -57345 is ~57344),
            // just as when they are resolved below.
            if ((changed & 1) != 0 && !composerImpl.c0()) {
                composerImpl.y();
                if ((defaults & 2) != 0) {
                    dirty &= -113;
                }
                if ((defaults & 16) != 0) {
                    dirty &= -57345;
                }
                resolvedModifier = modifier;
                resolvedTitle = title;
                leadingSlot = leadingContent;
                bottomSlot = bottomContent;
            } else {
                if (modifierDefault != 0) {
                    resolvedModifier = companion;
                } else {
                    resolvedModifier = modifier;
                }
                if ((defaults & 2) != 0) {
                    containerColor = ((MoodColors) composerImpl.x(AppThemeKt.LocalAppColorPalette)).getBackground();
                    dirty &= -113;
                }
                resolvedTitle = title;
                if (leadingDefault != 0) {
                    leadingSlot = null;
                } else {
                    leadingSlot = leadingContent;
                }
                if ((defaults & 16) != 0) {
                    topBarColor = ((MoodColors) composerImpl.x(AppThemeKt.LocalAppColorPalette)).getBackground();
                    dirty &= -57345;
                }
                if (actionsDefault != 0) {
                    actionsSlot = null;
                }
                if (bottomDefault != 0) {
                    bottomSlot = null;
                } else {
                    bottomSlot = bottomContent;
                }
            }
            composerImpl.W();
            // Render gets ScaffoldWithTitle as its second argument, the bottom slot as its fourth
            // and containerColor as its seventh. ContainerColor's group (bits 4–6) is shifted left
            // by 15 into bits 19–21, the seventh-argument group, and content's group (bits 25–27)
            // is shifted left by 3 into bits 28–30. 3120 and 436 play the same roles as in
            // StepperContent.
            ContentSurface.render(androidx.compose.foundation.layout.g_2.e(companion, 1.0F).j(resolvedModifier), ComposableLambdas.create(1989211348, composerImpl, new ScaffoldWithTitle(topBarColor, dirty, leadingSlot, resolvedTitle, trailingContent, actionsSlot)), null, ComposableLambdas.create(2112493014, composerImpl, new NullableSlotTrailing(bottomSlot, dirty)), null, 0, containerColor, 0L, null, content, composerImpl, (dirty << 15 & 3670016) | 3120 | ((dirty << 3) & 1879048192), 436);
        }
        RecomposeScope scope = composerImpl.X();
        if (scope != null) {
            // On the skip path these are the arguments exactly as passed, including
            // trailingContent, which is never resolved.
            scope.d = new ScreenWrapper(resolvedModifier, containerColor, resolvedTitle, leadingSlot, topBarColor, trailingContent, actionsSlot, bottomSlot, content, changed, defaults);
        }

    }
}
