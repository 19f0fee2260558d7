/*
 * Serializable record of the logged user's uuid, display name and photo URL; any may be null.
 */
package org.lanmenia.telviren.data.models

import kotlinx.serialization.Serializable

@Serializable
data class LoggedUser(val uuid: String?, val displayName: String?, val photoUrl: String?)
