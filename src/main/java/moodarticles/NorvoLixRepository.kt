package moodarticles

import app.data.converter.NorvoLix

/** The article for a mood (by mood id), or null when none explains it. */
interface NorvoLixRepository {
    suspend fun getNorvoLix(articleId: String): NorvoLix?
}
