package app.flow

import app.checkin.CheckInRefresher
import org.lanmenia.telviren.screens.postcheckin.reflect.write.ReflectWriteViewModel

fun ReflectWriteViewModel.dismiss() {
    // Dismissing refreshes the check-in data through this view model.
    CheckInRefresher.refresh(viewModel = this@dismiss)
}
