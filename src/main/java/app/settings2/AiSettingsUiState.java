/*
 * Holds what the AI settings screen needs: an observable on/off flag, a callback that receives the
 * new flag value, and a callback for navigating back. equals compares the three fields in order,
 * and hashCode combines them the same way, so equal states hash alike.
 */
package app.settings2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.StateFlow;

import kotlinx.coroutines.flow.Flow;

/**
 * UI STATE
 */
public final
class AiSettingsUiState
{
	public final StateFlow<Boolean> isFeatureEnabled;
	public final Function1<Boolean, Unit> onFeatureToggle;
	public final Function0<Unit> onNavBack;
	
	/**
	 * No argument may be null, because equals and hashCode call into each field unchecked.
	 */
	public AiSettingsUiState(StateFlow<Boolean> isFeatureEnabled,Function1<Boolean, Unit> onFeatureToggle,Function0<Unit> onNavBack)
	{
		this.isFeatureEnabled=isFeatureEnabled;
		this.onFeatureToggle=onFeatureToggle;
		this.onNavBack=onNavBack;
	}
	
	@Override
	public final
	boolean equals(Object o)
	{
		if(this==o)
		{
			return true;
		}
		if(!(o instanceof AiSettingsUiState))
		{
			return false;
		}
		AiSettingsUiState aiSettingsUiState=(AiSettingsUiState)o;
		Flow flow2=aiSettingsUiState.isFeatureEnabled;
		if(!this.isFeatureEnabled.equals(flow2))
		{
			return false;
		}
		if(!this.onFeatureToggle.equals(aiSettingsUiState.onFeatureToggle))
		{
			return false;
		}
		if(!this.onNavBack.equals(aiSettingsUiState.onNavBack))
		{
			return false;
		}
		return true;
	}
	
	@Override
	public final
	int hashCode()
	{
		// Computes (flag*31 + toggle)*31 + back, so field hashes 1, 2, 3 give (31+2)*31+3 = 1026.
		return this.onNavBack.hashCode()+((this.onFeatureToggle.hashCode()+(this.isFeatureEnabled.hashCode()*31))*31);
	}
	
	@Override
	public final
	String toString()
	{
		return "AiSettingsUiState(isFeatureEnabled="+this.isFeatureEnabled+", onFeatureToggle="+this.onFeatureToggle+", onNavBack="+this.onNavBack+")";
	}
}
