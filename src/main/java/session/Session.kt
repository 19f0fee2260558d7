package session

import com.google.firebase.auth.FirebaseAuth

/** The signed-in user of this process, as Firebase Auth holds it. */
class Session private constructor() {
    val userID: String? get() = FirebaseAuth.getInstance().uid

    companion object {
        @JvmField
        val singleton = Session()
    }
}
