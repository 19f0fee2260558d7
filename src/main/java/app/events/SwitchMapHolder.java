/*
 * One slot per StatusType constant, filled once in the static block: ordinal 1 maps to label 1, 3
 * to 2, 2 to 3, and 0 to 4. Any slot left unfilled keeps 0.
 */
package app.events;

// Maps StatusType ordinals to switch case labels
public final class SwitchMapHolder {
    public static final int[] $SwitchMap$app$events$StatusType = new int[StatusType.values().length];

    static {
        try {
            $SwitchMap$app$events$StatusType[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$events$StatusType[3] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$events$StatusType[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$events$StatusType[0] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
