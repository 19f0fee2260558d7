package org.lanmenia.telviren.util.educationmanager

import app.education.EducationRule
import app.education.ModalEducation
import org.lanmenia.telviren.R

/**
 * The privacy-policy sheet. It has no rules: it is pending while the remote config carries a policy
 * text that the user has not accepted yet.
 */
data object PrivacyPolicy : ModalEducation() {
    override fun getKey(): String = "privacyPolicy"

    override fun getSteps(): List<EducationRule> = emptyList()

    override fun getTitle(): Int = R.string.privacy_policy
}
