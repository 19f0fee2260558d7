/*
 * Bundles the observable image Uri for the image-editing screen with the three actions the screen
 * can trigger, and gives the bundle value semantics. Two states are equal only when all four
 * references are equal by their own equals. hashCode folds in the same four fields in the same
 * order, so equal states hash alike.
 */
package app.editimage;

import org.lanmenia.telviren.screens.home.checkin.detail.edit.image.PopBackStackAction;
import org.lanmenia.telviren.screens.home.checkin.detail.edit.image.RemoveImageAction;
import org.lanmenia.telviren.screens.home.checkin.detail.edit.image.UpdateImageAction;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;
import android.net.Uri;

/**
 * ----------------------------------------------------------------------
 * UI STATE
 * ----------------------------------------------------------------------
 */
public final
class EditImageUiState
{
	public final StateFlow<Uri> image;
	public final UpdateImageAction onImageCaptured;
	public final RemoveImageAction onRemoveImage;
	public final PopBackStackAction onBackClick;
	
	/**
	 * All four arguments must be non-null, because equals and hashCode call methods on each field
	 * without a null check.
	 */
	public EditImageUiState(StateFlow<Uri> image,UpdateImageAction onImageCaptured,RemoveImageAction onRemoveImage,PopBackStackAction onBackClick)
	{
		this.image=image;
		this.onImageCaptured=onImageCaptured;
		this.onRemoveImage=onRemoveImage;
		this.onBackClick=onBackClick;
	}
	
	@Override
	public final
	boolean equals(Object o)
	{
		if(this==o)
		{
			return true;
		}
		if(!(o instanceof EditImageUiState))
		{
			return false;
		}
		EditImageUiState editImageUiState=(EditImageUiState)o;
		Flow flow2=editImageUiState.image;
		if(!this.image.equals(flow2))
		{
			return false;
		}
		if(!this.onImageCaptured.equals(editImageUiState.onImageCaptured))
		{
			return false;
		}
		if(!this.onRemoveImage.equals(editImageUiState.onRemoveImage))
		{
			return false;
		}
		if(!this.onBackClick.equals(editImageUiState.onBackClick))
		{
			return false;
		}
		return true;
	}
	
	@Override
	public final
	int hashCode()
	{
		int iHashCode=this.image.hashCode();
		// Folds the fields in declaration order with multiplier 31, as ((image*31 + captured)*31 +
		// remove)*31 + back; field hashes 1, 2, 3, 4 give ((31+2)*31+3)*31+4 = 31810.
		return this.onBackClick.hashCode()+((this.onRemoveImage.hashCode()+((this.onImageCaptured.hashCode()+(iHashCode*31))*31))*31);
	}
	
	@Override
	public final
	String toString()
	{
		return "EditImageUiState(image="+this.image+", onImageCaptured="+this.onImageCaptured+", onRemoveImage="+this.onRemoveImage+", onBackClick="+this.onBackClick+")";
	}
}
