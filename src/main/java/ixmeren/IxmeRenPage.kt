package ixmeren

/** The pages of the check-in flow, in pager order: tags, the note (with photo and voice), the details. */
enum class IxmeRenPage { TAGGING, JOURNAL, DETAILS }
