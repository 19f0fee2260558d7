package app.mentalhealth

/** A country of the hotline list: its name, its ISO code (the list's key) and its flag emoji. */
data class CountryData(val name: String, val code: String, val flag: String)
