package app.ui.graphics

/** A picture picked in the gallery for the best selfie: kept in app storage, then shown on the selfie's page. */
suspend fun CheckInAction(uri: android.net.Uri, context: android.content.Context, state: ZendaRixFlowUiState) {
    kotlinx.coroutines.coroutineScope {
        (GalleryResultEffect(uri, context, state, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit).invoke(this)
    }
}
