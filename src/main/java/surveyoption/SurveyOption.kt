package surveyoption

/** The research survey's answer option (option id, its text, a custom value typed by the user): survey.SurveyAnswer. */
typealias SurveyOption = survey.SurveyAnswer
