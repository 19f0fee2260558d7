/*
 * Reads FAQ entries from a Firestore collection and exposes them as cold flows of Resource states.
 * Each flow emits Loading first, then either Success with the mapped objects or Error carrying the
 * exception message. Failures are also reported to Crashlytics, tagged with the collection and,
 * for single lookups, the document id. The Source argument goes straight to Firestore's get, so
 * callers choose between server, cache or default behaviour.
 */
package faq.remote

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Source
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await
import org.lanmenia.telviren.data.remote.model.RemoteFAQ
import app.remote2.Resource

/**
 * Shared by the query and the Crashlytics key, so reports always name the collection actually
 * read.
 */
private const val COLLECTION_FREQUENTLY_ASKED_QUESTIONS = "frequently_asked_questions"

class FAQServiceImp : RemoteFaqDataSource {

  /**
   * Resolved once at construction through FirebaseFirestore.getInstance(), so Firebase must be
   * initialized before this class is created.
   */
  private val collection: CollectionReference =
    FirebaseFirestore.getInstance().collection(COLLECTION_FREQUENTLY_ASKED_QUESTIONS)

  override fun getRemoteHelpQuestions(source: Source): Flow<Resource<List<RemoteFAQ>>> =
    flow {
      emit(Resource.Loading)
      val data = try {
        collection
          .get(source)
          .await()
          .toObjects(RemoteFAQ::class.java)
      } catch (error: CancellationException) {
        // Rethrown so coroutine cancellation propagates instead of being logged and emitted as a
        // fetch error.
        throw error
      } catch (error: Exception) {
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setCustomKey("Collection Name", COLLECTION_FREQUENTLY_ASKED_QUESTIONS)
        crashlytics.recordException(error)
        emit(Resource.Error(error.message))
        // Ends the flow here, so collectors never see Success after an Error.
        return@flow
      }
      emit(Resource.Success(data))
    }

  override fun getRemoteHelpQuestionById(
    id: String,
    source: Source,
  ): Flow<Resource<RemoteFAQ>> =
    flow {
      emit(Resource.Loading)
      val data = try {
        collection
          .document(id)
          .get(source)
          .await()
          .toObject(RemoteFAQ::class.java)
      } catch (error: CancellationException) {
        throw error
      } catch (error: Exception) {
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setCustomKey("Collection Name", COLLECTION_FREQUENTLY_ASKED_QUESTIONS)
        crashlytics.setCustomKey("Document ID", id)
        crashlytics.recordException(error)
        emit(Resource.Error(error.message))
        return@flow
      }
      // toObject returns null when the document does not exist, so an unknown id ends in an Error
      // rather than a Success.
      emit(data?.let { Resource.Success(it) } ?: Resource.Error("Error parsing data"))
    }
}
