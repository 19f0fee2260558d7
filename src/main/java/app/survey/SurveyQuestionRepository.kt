package app.survey

import app.datastore.DataStoreManagerImpl
import app.remote2.Resource
import com.google.firebase.Timestamp
import com.google.gson.Gson
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await
import org.lanmenia.telviren.data.remote.model.SurveyRemote
import survey.SurveyAnswerWrapper

/** The research surveys: their questions, and the answers sent back. */
interface SurveyQuestionRepository {
    /** Loading, then the survey with this id, or an error when it cannot be read or does not exist. */
    fun getSurvey(id: String): Flow<Resource<SurveyRemote>>

    /** Sends the answers (by question id) to version [version] of survey [id]; Loading, then the result. */
    fun submit(id: String, version: Int, answers: Map<String, SurveyAnswerWrapper>): Flow<Resource<Unit>>
}

private const val COLLECTION_SURVEYS = "surveys"
private const val COLLECTION_ANSWERS = "answers"
private const val DEMOGRAPHIC_SURVEY = "demographic"

/**
 * The surveys of the Firestore collection "surveys"; the answers go to each survey's "answers". Sending the demographic
 * survey joins the research project: its time and user are kept and the research check-in sync is turned on.
 */
class SurveyQuestionRepositoryImp(private val settings: DataStoreManagerImpl) : SurveyQuestionRepository {
    private val surveys get() = FirebaseFirestore.getInstance().collection(COLLECTION_SURVEYS)
    private val gson = Gson()

    override fun getSurvey(id: String): Flow<Resource<SurveyRemote>> = flow {
        emit(Resource.Loading)
        val result = try {
            // Read as JSON (as a survey API would send it): the options have no no-argument constructor,
            // which a Firestore object mapping needs.
            surveys.document(id).get().await().data
                ?.let { gson.fromJson(gson.toJsonTree(it), SurveyRemote::class.java) }
                ?.let { Resource.Success(it.copy(id = id)) }
                ?: Resource.Error("Survey $id not found")
        } catch (e: Exception) {
            Resource.Error(e.message)
        }
        emit(result)
    }

    override fun submit(id: String, version: Int, answers: Map<String, SurveyAnswerWrapper>): Flow<Resource<Unit>> = flow {
        emit(Resource.Loading)
        val response = mapOf(
            "userId" to FirebaseAuth.getInstance().currentUser?.uid,
            "version" to version,
            "createdAt" to Timestamp.now(),
            "answers" to answers.mapValues { (_, answer) ->
                mapOf(
                    "title" to answer.titleQuestion,
                    "answers" to answer.answers.map {
                        mapOf("optionId" to it.optionId, "text" to it.text, "customValue" to it.customValue)
                    },
                )
            },
        )
        val result = try {
            surveys.document(id).collection(COLLECTION_ANSWERS).add(response).await()
            if (id == DEMOGRAPHIC_SURVEY) {
                settings.setDemographicSurveyCompletedAt(System.currentTimeMillis())
                settings.setDemographicSurveyUserId(response["userId"] as String? ?: "")
                settings.setIsCheckInSyncEnabled(true)
            }
            Resource.Success(Unit)
        } catch (e: Exception) {
            Resource.Error<Unit>(e.message)
        }
        emit(result)
    }
}
