/*
 * Builds the list of local quote category ids from two switches and hands it to
 * GradientColors.build. invoke creates a fresh instance per call, copies the two flags into it and
 * runs invokeSuspend at once, which finishes without suspending.
 */
package app.quotes;

import kotlin.ResultKt;
import kotlin.Unit;

import builders.ChatMessageList;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import colors.GradientColors;

import app.quotes.nav.QuoteCategoryIds;

import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "org.lanmenia.telviren.repository.quotes.QuotesRepositoryImp$getLocalCategories$1", f = "QuotesRepositoryImp.kt", l = {}, m = "invokeSuspend")
public final
class LocalCategoriesSuspendLambda extends SuspendLambda implements Function3
{
	public boolean includeYours;
	public boolean includeDefault;
	
	public LocalCategoriesSuspendLambda(int arity, Continuation continuation)
	{
		super(arity, continuation);
	}
	
	@Override
	public final
	Object invoke(Object p1, Object p2, Object p3)
	{
		// These are unboxing casts, so a null or non-Boolean argument throws instead of defaulting
		// to false.
		boolean includeYours = (boolean) p1;
		boolean includeDefault = (boolean) p2;
		LocalCategoriesSuspendLambda sl = new LocalCategoriesSuspendLambda(3, (Continuation) p3);
		sl.includeYours = includeYours;
		sl.includeDefault = includeDefault;
		return sl.invokeSuspend(Unit.INSTANCE);
	}
	
	@Override
	public final
	Object invokeSuspend(Object $result)
	{
		Object object = CoroutineSingletons.COROUTINE_SUSPENDED;
		// Rethrows if the value passed in is a failure result; invoke always passes Unit.
		ResultKt.throwOnFailure($result);
		boolean includeYours = this.includeYours;
		boolean includeDefault = this.includeDefault;
		ChatMessageList chatMessageList = new ChatMessageList<>();
		// BASE is always first, and YOURS and DEFAULT follow in that order. For example,
		// includeYours=true and includeDefault=false yields [BASE, YOURS].
		chatMessageList.add(QuoteCategoryIds.BASE);
		if(includeYours)
		{
			chatMessageList.add(QuoteCategoryIds.YOURS);
		}
		if(includeDefault)
		{
			chatMessageList.add(QuoteCategoryIds.DEFAULT);
		}
		return GradientColors.build(chatMessageList);
	}
}
