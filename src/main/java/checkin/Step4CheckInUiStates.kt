package checkin

import android.net.Uri
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.lanmenia.telviren.screens.onboarding.step4checkin.Step4CheckInInViewModel as Vm

/** Step4CheckInUiState (Java) built with named arguments, as Step4CheckInInViewModel builds it. */
fun Step4CheckInUiState(
    mood: StateFlow<*>,
    description: MutableStateFlow<*>,
    backgroundImage: MutableStateFlow<*>,
    playbackState: MutableStateFlow<*>,
    audioPlaybackState: StateFlow<*>,
    onDescriptionChange: (String) -> Unit,
    onSetBackgroundImage: (Uri) -> Unit,
    onRemoveImage: (Uri) -> Unit,
    onStartRecord: () -> Unit,
    onStopRecord: (Long) -> Unit,
    onPlayAudioPlayback: () -> Unit,
    onSeekAudioProgress: (Float) -> Unit,
    onDeleteRecording: () -> Unit,
    onSaveClick: () -> Unit,
    onBackCLick: () -> Unit,
): Step4CheckInUiState = Step4CheckInUiState(
    mood, description, backgroundImage, playbackState, audioPlaybackState,
    Vm.MutateDescriptionFunction(onDescriptionChange), Vm.SetBackgroundImageFunction(onSetBackgroundImage),
    Vm.RemoveImageFunction(onRemoveImage), Vm.StartRecordingFunction(onStartRecord), Vm.StopRecordingFunction(onStopRecord),
    Vm.UpdatePlaybackStateFunction(onPlayAudioPlayback), Vm.SeekAudioProgressFunction(onSeekAudioProgress),
    Vm.DeleteRecordingFunction(onDeleteRecording), Vm.OnSaveBtnClickFunction(onSaveClick), Vm.PopBackStackFunction(onBackCLick),
)
