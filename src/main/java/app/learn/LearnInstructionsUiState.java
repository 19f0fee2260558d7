/*
 * Groups the observable strategy and recommendation list for the instructions screen with its back
 * and finish callbacks, and gives the group value semantics. equals checks the four fields in
 * declaration order and fails on the first mismatch. hashCode mixes the same four fields, so equal
 * states hash alike as long as each field's own hashCode agrees with its equals.
 */
package app.learn;

import hashing.ObjectHashCombiner;

import org.lanmenia.telviren.screens.home.tools.instructions.OnFinishRef;
import org.lanmenia.telviren.screens.home.tools.instructions.PopBackStackRef;

import app.data.converter.Recommendation;
import app.data.converter.Strategy;
import java.util.List;
import kotlinx.coroutines.flow.StateFlow;

/**
 * ----------------------------------------------------------------------
 * UI STATE
 * ----------------------------------------------------------------------
 */
public final
class LearnInstructionsUiState
{
	public final StateFlow<Strategy> strategy;
	public final StateFlow<List<Recommendation>> listRecommendation;
	public final PopBackStackRef onBack;
	public final OnFinishRef onFinish;
	
	/**
	 * Every argument must be non-null, because equals and hashCode dereference each field
	 * unchecked.
	 */
	public LearnInstructionsUiState(StateFlow<Strategy> strategy,StateFlow<List<Recommendation>> listRecommendation,PopBackStackRef onBack,OnFinishRef onFinish)
	{
		this.strategy=strategy;
		this.listRecommendation=listRecommendation;
		this.onBack=onBack;
		this.onFinish=onFinish;
	}
	
	@Override
	public final
	boolean equals(Object o)
	{
		if(this==o)
		{
			return true;
		}
		if(!(o instanceof LearnInstructionsUiState))
		{
			return false;
		}
		LearnInstructionsUiState learnInstructionsUiState=(LearnInstructionsUiState)o;
		StateFlow<Strategy> flow2=learnInstructionsUiState.strategy;
		if(!this.strategy.equals(flow2))
		{
			return false;
		}
		if(!this.listRecommendation.equals(learnInstructionsUiState.listRecommendation))
		{
			return false;
		}
		if(!this.onBack.equals(learnInstructionsUiState.onBack))
		{
			return false;
		}
		if(!this.onFinish.equals(learnInstructionsUiState.onFinish))
		{
			return false;
		}
		return true;
	}
	
	@Override
	public final
	int hashCode()
	{
		int iHashCode=this.strategy.hashCode();
		// The strategy hash times 31 and the recommendation flow go through
		// ObjectHashCombiner.combine with multiplier 31. The result is then extended with onBack
		// and then onFinish by the usual multiply-by-31-and-add step.
		return this.onFinish.hashCode()+((this.onBack.hashCode()+ObjectHashCombiner.combine(this.listRecommendation,iHashCode*31,31))*31);
	}
	
	@Override
	public final
	String toString()
	{
		return "LearnInstructionsUiState(strategy="+this.strategy+", listRecommendation="+this.listRecommendation+", onBack="+this.onBack+", onFinish="+this.onFinish+")";
	}
}
