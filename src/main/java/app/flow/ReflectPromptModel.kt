/*
 * Pairs an AI question with a user reply; DefaultPrompt supplies one fixed example pair.
 */
package app.flow

data class ReflectPromptModel(
  val aiPrompt: String,
  val userPrompt: String,
) {

  companion object {

    val DefaultPrompt = ReflectPromptModel(
      aiPrompt = "How has your friend’s support made a difference for you recently?",
      userPrompt = "Being there to give support in tough times even when I didn’t ask for it."
    )
  }
}
