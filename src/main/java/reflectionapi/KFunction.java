/*
 * Extends KCallable with flags that apply only to functions, and redeclares isSuspend.
 */
package reflectionapi;

import La.f_2;

public interface KFunction<R> extends KCallable<R>, f_2<R> {
    boolean isInline();

    boolean isExternal();

    boolean isOperator();

    boolean isInfix();

    @Override
    boolean isSuspend();
}
