package app.flow

/** The reflect conversation's modes, as the reflect-write files of this package name them. */
typealias CheckInAction = org.lanmenia.telviren.screens.postcheckin.reflect.write.ReflectAction

// The handlers the reflect-write state carries (app.flow.ReflectWriteUiState).
typealias ReflectActionSelector = (CheckInAction) -> Unit
typealias ReflectSubmitHandler = (String) -> Unit
typealias ReflectSkipHandler = (CheckInAction, Boolean) -> Unit
typealias ReflectWriteRetryRef = () -> Unit
typealias ReflectWriteCloseRef = () -> Unit
typealias ReflectWriteFeedbackRef = () -> Unit
typealias ReflectWriteInputRef = (String) -> Unit
typealias ReflectWriteDismissRef = () -> Unit
