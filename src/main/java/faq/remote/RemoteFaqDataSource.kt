package faq.remote

import app.remote2.Resource
import com.google.firebase.firestore.Source
import kotlinx.coroutines.flow.Flow
import org.lanmenia.telviren.data.remote.model.RemoteFAQ

/** The FAQ documents of the remote store (FAQServiceImp): all of them, or one by its id. */
interface RemoteFaqDataSource {
    fun getRemoteHelpQuestions(source: Source): Flow<Resource<List<RemoteFAQ>>>

    fun getRemoteHelpQuestionById(id: String, source: Source): Flow<Resource<RemoteFAQ>>
}
