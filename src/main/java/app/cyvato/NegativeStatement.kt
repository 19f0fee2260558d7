/*
 * Immutable statement pairing a lead-in with an optional negative value; withNegativeValue returns
 * an edited copy.
 */
package app.cyvato

data class NegativeStatement(val id: Int, val leadIn: String, val negativeValue: String = "", val suggestions:List<String> = emptyList()){
    fun withNegativeValue(negativeValue: String): app.cyvato.NegativeStatement {
        return copy(negativeValue = negativeValue)
    }
}
