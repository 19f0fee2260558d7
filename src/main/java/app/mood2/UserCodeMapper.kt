package app.mood2

import app.data.converter.UserCode
import org.lanmenia.telviren.data.remote.model.UserCodeRemote

/** A stored friend code as the app's model. */
fun UserCodeRemote.toUserCodeEntity() = UserCode(
        id,
        uid,
        name,
        imagePath
)
