/*
 * Function object that passes each event it is invoked with to the view model's
 * dispatchLifecycleEvent.
 */
package cyvavel

import androidx.lifecycle.m_2
import org.lanmenia.telviren.screens.education.goals.CyvaVelViewModel

class CyvaVelEventRef(private val viewModel: CyvaVelViewModel) :  Function1<m_2.a_2, Unit> {
    override fun invoke(event: m_2.a_2) {
        return viewModel.dispatchLifecycleEvent(event)
    }
}
