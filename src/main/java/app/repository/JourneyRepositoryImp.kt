package app.repository

import app.data.converter.JourneyItem
import app.data.dao.UserJourneyStepDao
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.lanmenia.telviren.data.local.entity.UserJourneyStep

/**
 * The journey (JourneyRepositoryImp in the compiled app; its coroutine frames name it so): a row
 * of UserJourneyStep exists for every step the user has unlocked, starting with step 1. A step is
 * complete once its lesson video was watched to the end; a check-in after the latest step is
 * complete unlocks the next one, flagged with displayModal until the "new step" sheet was shown.
 * Step 11 (EMOTIONS_101) is the certificate, unlocked on its own.
 */
class JourneyRepositoryImp(
    private val journeyDao: UserJourneyStepDao,
) : JourneyRepository {

    override fun observeJourneyStep(id: Long): Flow<UserJourneyStep> = journeyDao.observeStepById(id)

    /** Seeds the first step when no step is stored (a new user, or after all data was deleted). */
    override suspend fun syncJourneys() {
        if (journeyDao.getAllJourneys().isEmpty()) {
            journeyDao.insert(UserJourneyStep(step = 1, metadata = JourneyItem.STEP_1))
        }
    }

    override fun getJourneyState(): Flow<List<UserJourneyStep>> = journeyDao.observeAllSteps()

    override suspend fun unlockEmotions101() {
        val existing = getAllJourneys().firstOrNull { it.metadata == JourneyItem.EMOTIONS_101 }
        if (existing == null) {
            val now = OffsetDateTime.now()
            journeyDao.insert(
                UserJourneyStep(step = JourneyItem.EMOTIONS_101.number.toLong(), completedAt = now, metadata = JourneyItem.EMOTIONS_101)
            )
        }
    }

    override suspend fun moveToNextStep() {
        val current = getCurrentJourneyStep() ?: return
        val stepIndex = current.step.toInt()
        // The next step opens only after the current one was completed, and step 10 is the last.
        if (!current.isComplete || stepIndex >= JourneyItem.STEP_10.number) return
        val next = JourneyItem.entries.first { it.number == stepIndex + 1 }
        journeyDao.insert(UserJourneyStep(step = next.number.toLong(), displayModal = true, metadata = next))
    }

    /** The lesson of [step] was watched to its end: the step is complete (and watched). */
    override suspend fun setCurrentStep(step: Long) {
        val stored = getAllJourneys().firstOrNull { it.step == step } ?: return
        if (stored.isComplete) return
        val now = OffsetDateTime.now()
        journeyDao.updateStep(stored.copy(completedAt = now, watchedAt = stored.watchedAt ?: now))
    }

    /** The highest unlocked step number (0 before the journey starts). */
    override fun observeCurrentStep(): Flow<Int> = journeyDao.observeAllSteps().map { steps ->
        steps.filter { it.metadata != JourneyItem.EMOTIONS_101 }.maxOfOrNull { it.step.toInt() } ?: 0
    }

    /** The latest unlocked step of the journey, or null before it starts. */
    override suspend fun getCurrentJourneyStep(): UserJourneyStep? =
        journeyDao.getAllJourneys().filter { it.metadata != JourneyItem.EMOTIONS_101 }.maxByOrNull { it.step }

    /** Stores [journeyStep] as shown to the user (displayModal cleared); a given [time] is its completion. */
    override suspend fun insertStep(journeyStep: UserJourneyStep, time: OffsetDateTime?) {
        journeyDao.updateStep(journeyStep.copy(displayModal = false, completedAt = time ?: journeyStep.completedAt))
    }

    override suspend fun deleteAllSteps() = journeyDao.deleteAllSteps()

    override suspend fun getAllJourneys(): List<UserJourneyStep> {
        val steps = journeyDao.getAllJourneys()
        if (steps.isNotEmpty()) return steps
        syncJourneys()
        return journeyDao.getAllJourneys()
    }
}
