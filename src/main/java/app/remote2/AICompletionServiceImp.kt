/*
 * Sends chat messages to a Firebase callable function and turns its reply into one assistant
 * message. Both entry points reject a blank user id, build the same request map with
 * buildRequestBody, call the same function, and read the reply text from the first choice of the
 * returned map. The Flow version emits Loading, then exactly one Success or Error carrying
 * user-facing text. The suspend version returns null on any failure. The only shared state is the
 * FirebaseFunctions instance, and the companion helpers are stateless.
 */
package app.remote2

import app.remote2.ChatContent.SystemContent
import app.remote2.ChatContent.TextContent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.FirebaseFunctionsException

class AICompletionServiceImp: AICompletionService {

    /**
     * Default instance, taken when the object is constructed and reused by both request paths.
     */
    private val functions = FirebaseFunctions.getInstance()

    override fun getOpenAIResponse(
        messages: ArrayList<OpenAiMessage>,
        promptType: CheckInAction,
        userId: String
    ): Flow<Resource<OpenAiMessage>> = flow {
        try {
            // Loading goes out before the user check, so a blank id yields Loading followed by
            // Error with no network call.
            emit(Resource.Loading.LOADING)

            if (userId.isBlank()) {
                emit(Resource.Error("You must be logged in to a Moodwise account to use AI features"))
                return@flow
            }

            // The model is fixed here, while the suspend variant takes it as a parameter.
            val requestBody = buildRequestBody(ChatModel.GPT_4O, messages, promptType)

            val result = functions.getHttpsCallable("postAICompletionRequestV1")
                .call(requestBody).await()

            // A reply that is not a map throws ClassCastException, which reaches the non-Firebase
            // branch below.
            val response = result.data as Map<*, *>
            val content = extractContent(response)
            // Only this path attaches a stop reason; the suspend variant leaves it at the
            // constructor default.
            emit(Resource.Success(OpenAiMessage(ChatRole.ASSISTANT, TextContent(content), parseStopReason(response))))
        } catch (e: Exception) {
            // Ordinal 16 keeps this default text. Other FirebaseFunctionsException errors get mapped text or the raw
            // code. Any other exception shows its own message, or an empty string when it has
            // none.
            var message = "You must be logged in to a Moodwise account to use AI features"
            if (e is FirebaseFunctionsException) {
                // matched by the ordinal of the error code
                message = when (e.code.ordinal) {
                    8 -> "Usage limit reached. Please try again tomorrow."
                    13 -> "We couldn't connect to our AI provider. Are you connected to the internet?"
                    16 -> message
                    else -> "${e.message} (error code: ${e.code})"
                }
            } else {
                // Covers cast failures and a missing or empty choices list from the helpers.
                message = e.message ?: ""
            }
            emit(Resource.Error(message))
        }
    }

    /**
     * Blank ids are thrown into the same catch, so every failure, including the login check,
     * collapses to null with no detail.
     */
    override suspend fun getOpenAIResponseSync(
        model: ChatModel,
        messages: List<OpenAiMessage>,
        promptType: CheckInAction,
        userId: String
    ): OpenAiMessage? {
        return try {
            if (userId.isBlank()) {
                throw Exception("You must be logged in to a Moodwise account to use AI features")
            }

            val requestBody = buildRequestBody(model, messages, promptType)
            val result = functions.getHttpsCallable("postAICompletionRequestV1").call(requestBody).await()

            val response = result.data as Map<*, *>
            val content = extractContent(response)

            OpenAiMessage(
                role = ChatRole.ASSISTANT,
                content = TextContent(content)
            )
        } catch (e: Exception) {
            null
        }
    }

    companion object {

        /**
         * finish_reason "moderation-self-harm" gives SELF_HARM whatever the message holds.
         * Otherwise, a message without a "refusal" key gives STOP. A message that has the key,
         * even with a null value, gives null, because containsKey tests presence and not value.
         */
        private fun parseStopReason(responseMap: Map<*, *>): StopReason? {
            val choices = responseMap["choices"] as List<Map<String, *>>
            val firstChoice = choices.firstOrNull()

            val finishReason = firstChoice?.get("finish_reason") as String
            val msgContent = choices.first()["message"] as Map<*, *>
            return when {
                finishReason == "moderation-self-harm" -> StopReason.SELF_HARM
                !msgContent.containsKey("refusal") -> StopReason.STOP
                else -> null
            }
        }

        /**
         * The chat body is nested under "request" inside an envelope that also names the model,
         * the provider and the prompt type.
         */
        private fun buildRequestBody(
            model: ChatModel,
            messages: List<OpenAiMessage>,
            promptType: CheckInAction
        ): Map<String, Any> {

            // Temperature 1.0 and a 220-token cap apply to every call.
            val openAIRequest = mapOf(
                "temperature" to 1.0,
                "max_tokens" to 220,
                "messages" to messages.map { message ->
                    mapOf(
                        "role" to message.role.name.lowercase(),
                        "content" to when (message.content) {
                            is TextContent -> {
                                val content = message.content.text()
                                // Text is sent as a one-element list of type/text parts rather
                                // than a plain string.
                                listOf(
                                    mapOf(
                                        "type" to "text",
                                        "text" to content
                                    )
                                )
                            }

                            // System messages carry an empty string. Prompt selection travels only
                            // as systemPromptType.
                            SystemContent -> ""
                        }
                    )
                },
                "model" to model.key
            )
            // model.key is sent twice, as request.model and as modelName.
            return mapOf(
                "useModeration" to true,
                "request" to openAIRequest,
                "modelName" to model.key,
                "providerName" to model.provider,
                "systemPromptType" to promptType.key
            )
        }

        private fun extractContent(result: Map<*, *>): String {
            val choices = result["choices"] as List<Map<String, *>>
            val message = choices.first()["message"] as Map<*, *>
            // Kotlin's toString on a null value yields the string "null", so a missing content key
            // becomes the text "null".
            return message["content"].toString()
        }
    }
}
