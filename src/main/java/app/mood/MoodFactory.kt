/*
 * Maps a free-text mood name to an IconBadge that bundles a drawable resource id, a tint from
 * ColorUtils.color, an IconShape variant and a mood name. Callers pass any string to fromName,
 * which normalizes it and selects a fixed set of badge values in one large when expression. Any
 * name it does not recognize falls back to the shared defaultMood badge, so callers get a badge
 * back rather than null for any input. The object holds no mutable state, and no calls need to be
 * made first.
 */
package app.mood

import app.pkg.ColorUtils
import org.lanmenia.telviren.R
import java.util.Locale

object MoodFactory {

    /**
     * The default mood icon badge, used when no specific mood is matched.
     */
    @JvmField
    val defaultMood: IconBadge = IconBadge(
        iconRes = 2131231594,
        tint = ColorUtils.color(4280676738L),
        shapeVariant = IconShape.None,
        moodName = "accepted"
    )

    /**
     * Creates an [IconBadge] based on the given [name]. The name is normalized
     * (lowercase, spaces replaced with underscores) and matched against known mood keys.
     * Returns the default mood if no match is found.
     */
    @JvmStatic
    fun fromName(name: String): IconBadge {
        // Normalization only lowercases the name and turns each single space into an underscore.
        // Locale.ROOT keeps the lowercasing the same whatever the device locale is, so a
        // language-specific casing rule cannot change a key. For example, "At Ease" becomes
        // "at_ease" and "Burned Out" becomes "burned_out", and both match. Nothing is trimmed, and
        // tabs and hyphens are kept. So " calm" becomes "_calm", "burned  out" (two spaces)
        // becomes "burned__out", and "burned-out" stays as it is. All three fall through to
        // defaultMood, and so does the empty string.
        val key = name.lowercase(Locale.ROOT).replace(" ", "_")
        // String when branches compare with equals against lowercase, underscore-separated keys,
        // so a key with an uppercase letter or a space could never match after normalization. A
        // new key must be written in that normalized form. A matched branch builds a new IconBadge
        // and calls ColorUtils.color on every call. It passes the normalized key as moodName, so
        // "At Ease" comes back with moodName "at_ease", not the caller's spelling. Only the else
        // branch returns the shared defaultMood instance.
        return when (key) {
            "accepted" -> IconBadge(
                iconRes = 2131231594,
                tint = ColorUtils.color(4280676738L),
                shapeVariant = IconShape.None,
                moodName = "accepted"
            )
            "accomplished" -> IconBadge(
                iconRes = 2131231595,
                tint = ColorUtils.color(4294967104L),
                shapeVariant = IconShape.Fill,
                moodName = "accomplished"
            )
            "alienated" -> IconBadge(
                iconRes = 2131231601,
                tint = ColorUtils.color(4279804670L),
                shapeVariant = IconShape.None,
                moodName = "alienated"
            )
            "alive" -> IconBadge(
                iconRes = 2131231602,
                tint = ColorUtils.color(4294697293L),
                shapeVariant = IconShape.None,
                moodName = "alive"
            )
            "amazed" -> IconBadge(R.drawable.ic_i_amazed, ColorUtils.color(4294951189L), IconShape.None, "amazed")
            "angry" -> IconBadge(
                iconRes = 2131231605,
                tint = ColorUtils.color(4294526042L),
                shapeVariant = IconShape.None,
                moodName = "angry"
            )
            "annoyed" -> IconBadge(R.drawable.ic_i_annoyed, ColorUtils.color(4294526042L), IconShape.None, "annoyed")
            "anxious" -> IconBadge(R.drawable.ic_i_anxious, ColorUtils.color(4294526042L), IconShape.None, "anxious")
            "appreciated" -> IconBadge(
                iconRes = 2131231610,
                tint = ColorUtils.color(4284545950L),
                shapeVariant = IconShape.None,
                moodName = "appreciated"
            )
            "apprehensive" -> IconBadge(
                iconRes = 2131231611,
                tint = ColorUtils.color(4294526540L),
                shapeVariant = IconShape.None,
                moodName = "apprehensive"
            )
            "apathetic" -> IconBadge(
                iconRes = 2131231609,
                tint = ColorUtils.color(4279946239L),
                shapeVariant = IconShape.None,
                moodName = "apathetic"
            )
            "ashamed" -> IconBadge(R.drawable.ic_i_ashamed, ColorUtils.color(4281447166L), IconShape.None, "ashamed")
            "at_ease" -> IconBadge(R.drawable.ic_i_at_ease, ColorUtils.color(4283038344L), IconShape.None, "at_ease")
            "awe" -> IconBadge(
                iconRes = 2131231616,
                tint = ColorUtils.color(4294945054L),
                shapeVariant = IconShape.Fill,
                moodName = "awe"
            )
            "balanced" -> IconBadge(R.drawable.ic_i_balanced, ColorUtils.color(4283038344L), IconShape.None, "balanced")
            "blessed" -> IconBadge(
                iconRes = 2131231620,
                tint = ColorUtils.color(4279233389L),
                shapeVariant = IconShape.Rounded,
                moodName = "blessed"
            )
            "blissful" -> IconBadge(R.drawable.ic_i_blissful, ColorUtils.color(4283301762L), IconShape.Rounded, "blissful")
            "bored" -> IconBadge(
                iconRes = 2131231622,
                tint = ColorUtils.color(4286633471L),
                shapeVariant = IconShape.Rounded,
                moodName = "bored"
            )
            "burned_out" -> IconBadge(
                iconRes = 2131231624,
                tint = ColorUtils.color(4278234623L),
                shapeVariant = IconShape.Fill,
                moodName = "burned_out"
            )
            "calm" -> IconBadge(
                iconRes = 2131231625,
                tint = ColorUtils.color(4287954861L),
                shapeVariant = IconShape.Rounded,
                moodName = "calm"
            )
            "carefree" -> IconBadge(
                iconRes = 2131231627,
                tint = ColorUtils.color(4278250448L),
                shapeVariant = IconShape.None,
                moodName = "carefree"
            )
            "challenged" -> IconBadge(
                iconRes = 2131231628,
                tint = ColorUtils.color(4294963507L),
                shapeVariant = IconShape.None,
                moodName = "challenged"
            )
            "cheerful" -> IconBadge(
                iconRes = 2131231629,
                tint = ColorUtils.color(4294692177L),
                shapeVariant = IconShape.Fill,
                moodName = "cheerful"
            )
            "chill" -> IconBadge(
                iconRes = 2131231630,
                tint = ColorUtils.color(4283496366L),
                shapeVariant = IconShape.None,
                moodName = "chill"
            )
            "comfortable" -> IconBadge(R.drawable.ic_i_comfortable, ColorUtils.color(4283038344L), IconShape.None, "comfortable")
            "compassionate" -> IconBadge(
                iconRes = 2131231632,
                tint = ColorUtils.color(4282971808L),
                shapeVariant = IconShape.Rounded,
                moodName = "compassionate"
            )
            "competent" -> IconBadge(R.drawable.ic_i_competent, ColorUtils.color(4283038344L), IconShape.None, "competent")
            "concerned" -> IconBadge(R.drawable.ic_i_concerned, ColorUtils.color(4294526042L), IconShape.None, "concerned")
            "confident" -> IconBadge(R.drawable.ic_i_confident, ColorUtils.color(4294951189L), IconShape.None, "confident")
            "confused" -> IconBadge(R.drawable.ic_i_confused, ColorUtils.color(4294526042L), IconShape.None, "confused")
            "connected" -> IconBadge(
                iconRes = 2131231637,
                tint = ColorUtils.color(4282317437L),
                shapeVariant = IconShape.Rounded,
                moodName = "connected"
            )
            "contempt" -> IconBadge(
                iconRes = 2131231638,
                tint = ColorUtils.color(4294914935L),
                shapeVariant = IconShape.Rounded,
                moodName = "contempt"
            )
            "content" -> IconBadge(
                iconRes = 2131231639,
                tint = ColorUtils.color(4281004434L),
                shapeVariant = IconShape.Rounded,
                moodName = "content"
            )
            "curious" -> IconBadge(
                iconRes = 2131231641,
                tint = ColorUtils.color(4294758472L),
                shapeVariant = IconShape.Fill,
                moodName = "curious"
            )
            "delighted" -> IconBadge(
                iconRes = 2131231644,
                tint = ColorUtils.color(4294700891L),
                shapeVariant = IconShape.None,
                moodName = "delighted"
            )
            "depressed" -> IconBadge(R.drawable.ic_i_depressed, ColorUtils.color(4281447166L), IconShape.None, "depressed")
            "despair" -> IconBadge(
                iconRes = 2131231648,
                tint = ColorUtils.color(4278227711L),
                shapeVariant = IconShape.Fill,
                moodName = "despair"
            )
            "despondent" -> IconBadge(
                iconRes = 2131231649,
                tint = ColorUtils.color(4281243645L),
                shapeVariant = IconShape.Fill,
                moodName = "despondent"
            )
            "determined" -> IconBadge(R.drawable.ic_i_determined, ColorUtils.color(4294951189L), IconShape.None, "determined")
            "disappointed" -> IconBadge(
                iconRes = 2131231651,
                tint = ColorUtils.color(4284593918L),
                shapeVariant = IconShape.None,
                moodName = "disappointed"
            )
            "disconnected" -> IconBadge(2131231653, ColorUtils.color(4282951678L), IconShape.Fill, "disconnected")
            "discouraged" -> IconBadge(
                iconRes = 2131231655,
                tint = ColorUtils.color(4281516031L),
                shapeVariant = IconShape.Fill,
                moodName = "discouraged"
            )
            "disgusted" -> IconBadge(
                iconRes = 2131231660,
                tint = ColorUtils.color(4285632507L),
                shapeVariant = IconShape.Fill,
                moodName = "disgusted"
            )
            "disheartened" -> IconBadge(R.drawable.ic_i_disheartened, ColorUtils.color(4281447166L), IconShape.None, "disheartened")
            "disengaged" -> IconBadge(2131231657, ColorUtils.color(4281585151L), IconShape.Fill, "disengaged")
            "down" -> IconBadge(
                iconRes = 2131231667,
                tint = ColorUtils.color(4286433278L),
                shapeVariant = IconShape.None,
                moodName = "down"
            )
            "ecstatic" -> IconBadge(
                iconRes = 2131231671,
                tint = ColorUtils.color(4294948608L),
                shapeVariant = IconShape.Fill,
                moodName = "ecstatic"
            )
            "eager" -> IconBadge(
                iconRes = 2131231670,
                tint = ColorUtils.color(4294820410L),
                shapeVariant = IconShape.Fill,
                moodName = "eager"
            )
            "embarrassed" -> IconBadge(
                iconRes = 2131231673,
                tint = ColorUtils.color(4294794080L),
                shapeVariant = IconShape.Fill,
                moodName = "embarrassed"
            )
            "empathetic" -> IconBadge(R.drawable.ic_i_empathetic, ColorUtils.color(4283038344L), IconShape.None, "empathetic")
            "empowered" -> IconBadge(R.drawable.ic_i_empowered, ColorUtils.color(4294951189L), IconShape.None, "empowered")
            "enraged" -> IconBadge(R.drawable.ic_i_enraged, ColorUtils.color(4294526042L), IconShape.None, "enraged")
            "engaged" -> IconBadge(R.drawable.ic_i_engaged, ColorUtils.color(4294896700L), IconShape.None, "engaged")
            "envious" -> IconBadge(R.drawable.ic_i_envious, ColorUtils.color(4294526042L), IconShape.None, "envious")
            "elated" -> IconBadge(R.drawable.ic_i_elated, ColorUtils.color(4294951189L), IconShape.None, "elated")
            "energized" -> IconBadge(R.drawable.ic_i_energized, ColorUtils.color(4294951189L), IconShape.None, "energized")
            "enthusiastic" -> IconBadge(
                iconRes = 2131231685,
                tint = ColorUtils.color(4294821682L),
                shapeVariant = IconShape.Fill,
                moodName = "enthusiastic"
            )
            "excited" -> IconBadge(R.drawable.ic_i_excited, ColorUtils.color(4294881588L), IconShape.None, "excited")
            "exhilarated" -> IconBadge(
                iconRes = 2131231693,
                tint = ColorUtils.color(4294945815L),
                shapeVariant = IconShape.None,
                moodName = "exhilarated"
            )
            "exhausted" -> IconBadge(
                iconRes = 2131231692,
                tint = ColorUtils.color(4278238207L),
                shapeVariant = IconShape.Fill,
                moodName = "exhausted"
            )
            "excluded" -> IconBadge(
                iconRes = 2131231691,
                tint = ColorUtils.color(4281312510L),
                shapeVariant = IconShape.Fill,
                moodName = "excluded"
            )
            "fatigued" -> IconBadge(
                iconRes = 2131231695,
                tint = ColorUtils.color(4283289855L),
                shapeVariant = IconShape.None,
                moodName = "fatigued"
            )
            "frustrated" -> IconBadge(
                iconRes = 2131231701,
                tint = ColorUtils.color(4294724708L),
                shapeVariant = IconShape.Fill,
                moodName = "frustrated"
            )
            "fulfilled" -> IconBadge(R.drawable.ic_i_fulfilled, ColorUtils.color(4283038344L), IconShape.None, "fulfilled")
            "frightened" -> IconBadge(
                iconRes = 2131231700,
                tint = ColorUtils.color(4294127443L),
                shapeVariant = IconShape.Fill,
                moodName = "frightened"
            )
            "fomo" -> IconBadge(
                iconRes = 2131231697,
                tint = ColorUtils.color(4294795091L),
                shapeVariant = IconShape.None,
                moodName = "fomo"
            )
            "furious" -> IconBadge(
                iconRes = 2131231703,
                tint = ColorUtils.color(4293927767L),
                shapeVariant = IconShape.Fill,
                moodName = "furious"
            )
            "focused" -> IconBadge(R.drawable.ic_i_focused, ColorUtils.color(4294951189L), IconShape.None, "focused")
            "forlorn" -> IconBadge(R.drawable.ic_i_forlorn, ColorUtils.color(4281447166L), IconShape.None, "forlorn")
            "grateful" -> IconBadge(
                iconRes = 2131231709,
                tint = ColorUtils.color(4282317437L),
                shapeVariant = IconShape.None,
                moodName = "grateful"
            )
            "guilty" -> IconBadge(2131231712, ColorUtils.color(4281174525L), IconShape.Fill, "guilty")
            "glum" -> IconBadge(
                iconRes = 2131231707,
                tint = ColorUtils.color(4278231295L),
                shapeVariant = IconShape.Fill,
                moodName = "glum"
            )
            "good" -> IconBadge(
                iconRes = 2131231708,
                tint = ColorUtils.color(4285987764L),
                shapeVariant = IconShape.None,
                moodName = "good"
            )
            "happy" -> IconBadge(
                iconRes = 2131231713,
                tint = ColorUtils.color(4294826295L),
                shapeVariant = IconShape.Fill,
                moodName = "happy"
            )
            "hopeful" -> IconBadge(
                iconRes = 2131231720,
                tint = ColorUtils.color(4294767698L),
                shapeVariant = IconShape.None,
                moodName = "hopeful"
            )
            "helpless" -> IconBadge(R.drawable.ic_i_helpless, ColorUtils.color(4281447166L), IconShape.None, "helpless")
            "heard" -> IconBadge(
                iconRes = 2131231715,
                tint = ColorUtils.color(4281397922L),
                shapeVariant = IconShape.Rounded,
                moodName = "heard"
            )
            "humiliated" -> IconBadge(R.drawable.ic_i_humiliated, ColorUtils.color(4281447166L), IconShape.None, "humiliated")
            "hopeless" -> IconBadge(
                iconRes = 2131231721,
                tint = ColorUtils.color(4279801342L),
                shapeVariant = IconShape.None,
                moodName = "hopeless"
            )
            "hyper" -> IconBadge(
                iconRes = 2131231724,
                tint = ColorUtils.color(4294919219L),
                shapeVariant = IconShape.None,
                moodName = "hyper"
            )
            "impassioned" -> IconBadge(R.drawable.ic_i_impassioned, ColorUtils.color(4294951189L), IconShape.None, "impassioned")
            "included" -> IconBadge(
                iconRes = 2131231727,
                tint = ColorUtils.color(4282381971L),
                shapeVariant = IconShape.None,
                moodName = "included"
            )
            "inspired" -> IconBadge(
                iconRes = 2131231731,
                tint = ColorUtils.color(4294951189L),
                shapeVariant = IconShape.None,
                moodName = "inspired"
            )
            "insecure" -> IconBadge(
                iconRes = 2131231730,
                tint = ColorUtils.color(4286032893L),
                shapeVariant = IconShape.Fill,
                moodName = "insecure"
            )
            "irritated" -> IconBadge(
                iconRes = 2131231735,
                tint = ColorUtils.color(4294726217L),
                shapeVariant = IconShape.Fill,
                moodName = "irritated"
            )
            "isolated" -> IconBadge(
                iconRes = 2131231736,
                tint = ColorUtils.color(4279873791L),
                shapeVariant = IconShape.Fill,
                moodName = "isolated"
            )
            "irate" -> IconBadge(
                iconRes = 2131231734,
                tint = ColorUtils.color(4293863498L),
                shapeVariant = IconShape.Rounded,
                moodName = "irate"
            )
            "jealous" -> IconBadge(R.drawable.ic_i_jealous, ColorUtils.color(4294526042L), IconShape.None, "jealous")
            "jittery" -> IconBadge(R.drawable.ic_i_jittery, ColorUtils.color(4294526042L), IconShape.None, "jittery")
            "joyful" -> IconBadge(R.drawable.ic_i_joyful, ColorUtils.color(4294951189L), IconShape.None, "joyful")
            "lost" -> IconBadge(
                iconRes = 2131231746,
                tint = ColorUtils.color(4284459517L),
                shapeVariant = IconShape.Fill,
                moodName = "lost"
            )
            "loved" -> IconBadge(
                iconRes = 2131231747,
                tint = ColorUtils.color(4283038344L),
                shapeVariant = IconShape.Rounded,
                moodName = "loved"
            )
            "lonely" -> IconBadge(R.drawable.ic_i_lonely, ColorUtils.color(4281447166L), IconShape.None, "lonely")
            "livid" -> IconBadge(
                iconRes = 2131231743,
                tint = ColorUtils.color(4293598797L),
                shapeVariant = IconShape.Fill,
                moodName = "livid"
            )
            "mellow" -> IconBadge(R.drawable.ic_i_mellow, ColorUtils.color(4283038344L), IconShape.None, "mellow")
            "meh" -> IconBadge(
                iconRes = 2131231751,
                tint = ColorUtils.color(4284794110L),
                shapeVariant = IconShape.Fill,
                moodName = "meh"
            )
            "miserable" -> IconBadge(
                iconRes = 2131231755,
                tint = ColorUtils.color(4278224383L),
                shapeVariant = IconShape.None,
                moodName = "miserable"
            )
            "morose" -> IconBadge(2131231756, ColorUtils.color(4281174525L), IconShape.None, "morose")
            "motivated" -> IconBadge(
                iconRes = 2131231757,
                tint = ColorUtils.color(4294892847L),
                shapeVariant = IconShape.Fill,
                moodName = "motivated"
            )
            "moved" -> IconBadge(
                iconRes = 2131231758,
                tint = ColorUtils.color(4280283250L),
                shapeVariant = IconShape.None,
                moodName = "moved"
            )
            "nervous" -> IconBadge(
                iconRes = 2131231761,
                tint = ColorUtils.color(4294927722L),
                shapeVariant = IconShape.None,
                moodName = "nervous"
            )
            "nostalgic" -> IconBadge(
                iconRes = 2131231762,
                tint = ColorUtils.color(4279873791L),
                shapeVariant = IconShape.Fill,
                moodName = "nostalgic"
            )
            "numb" -> IconBadge(
                iconRes = 2131231763,
                tint = ColorUtils.color(4281243645L),
                shapeVariant = IconShape.Fill,
                moodName = "numb"
            )
            "optimistic" -> IconBadge(
                iconRes = 2131231764,
                tint = ColorUtils.color(4294959654L),
                shapeVariant = IconShape.None,
                moodName = "optimistic"
            )
            "overwhelmed" -> IconBadge(
                iconRes = 2131231766,
                tint = ColorUtils.color(4294128198L),
                shapeVariant = IconShape.Fill,
                moodName = "overwhelmed"
            )
            "pleasant" -> IconBadge(
                iconRes = 2131231774,
                tint = ColorUtils.color(4294563679L),
                shapeVariant = IconShape.Fill,
                moodName = "pleasant"
            )
            "peaceful" -> IconBadge(
                iconRes = 2131231768,
                tint = ColorUtils.color(4280020663L),
                shapeVariant = IconShape.Rounded,
                moodName = "peaceful"
            )
            "proud" -> IconBadge(
                iconRes = 2131231779,
                tint = ColorUtils.color(4294956058L),
                shapeVariant = IconShape.Fill,
                moodName = "proud"
            )
            "pessimistic" -> IconBadge(
                iconRes = 2131231771,
                tint = ColorUtils.color(4282682365L),
                shapeVariant = IconShape.None,
                moodName = "pessimistic"
            )
            "pleased" -> IconBadge(
                iconRes = 2131231775,
                tint = ColorUtils.color(4294501485L),
                shapeVariant = IconShape.None,
                moodName = "pleased"
            )
            "productive" -> IconBadge(
                iconRes = 2131231778,
                tint = ColorUtils.color(4294889506L),
                shapeVariant = IconShape.Fill,
                moodName = "productive"
            )
            "playful" -> IconBadge(
                iconRes = 2131231773,
                tint = ColorUtils.color(4294568292L),
                shapeVariant = IconShape.None,
                moodName = "playful"
            )
            "panicked" -> IconBadge(
                iconRes = 2131231767,
                tint = ColorUtils.color(4293929532L),
                shapeVariant = IconShape.Fill,
                moodName = "panicked"
            )
            "peeved" -> IconBadge(R.drawable.ic_i_peeved, ColorUtils.color(4294526042L), IconShape.None, "peeved")
            "pressured" -> IconBadge(R.drawable.ic_i_pressured, ColorUtils.color(4294526042L), IconShape.None, "pressured")
            "relieved" -> IconBadge(
                iconRes = 2131231783,
                tint = ColorUtils.color(4278578844L),
                shapeVariant = IconShape.Rounded,
                moodName = "relieved"
            )
            "relaxed" -> IconBadge(
                iconRes = 2131231782,
                tint = ColorUtils.color(4284086203L),
                shapeVariant = IconShape.Rounded,
                moodName = "relaxed"
            )
            "repulsed" -> IconBadge(
                iconRes = 2131231785,
                tint = ColorUtils.color(4294655336L),
                shapeVariant = IconShape.Fill,
                moodName = "repulsed"
            )
            "restless" -> IconBadge(
                iconRes = 2131231789,
                tint = ColorUtils.color(4294925893L),
                shapeVariant = IconShape.None,
                moodName = "restless"
            )
            "respected" -> IconBadge(R.drawable.ic_i_respected, ColorUtils.color(4285136787L), IconShape.None, "respected")
            "sad" -> IconBadge(
                iconRes = 2131231791,
                tint = ColorUtils.color(4283155199L),
                shapeVariant = IconShape.Rounded,
                moodName = "sad"
            )
            "secure" -> IconBadge(R.drawable.ic_i_secure, ColorUtils.color(4279430271L), IconShape.Rounded, "secure")
            "serene" -> IconBadge(2131231797, ColorUtils.color(4278249064L), IconShape.None, "serene")
            "safe" -> IconBadge(
                iconRes = 2131231792,
                tint = ColorUtils.color(4279627154L),
                shapeVariant = IconShape.Rounded,
                moodName = "safe"
            )
            "scared" -> IconBadge(R.drawable.ic_i_scared, ColorUtils.color(4294526042L), IconShape.None, "scared")
            "surprised" -> IconBadge(
                iconRes = 2131231810,
                tint = ColorUtils.color(4294944038L),
                shapeVariant = IconShape.None,
                moodName = "surprised"
            )
            "shocked" -> IconBadge(
                iconRes = 2131231798,
                tint = ColorUtils.color(4294259513L),
                shapeVariant = IconShape.None,
                moodName = "shocked"
            )
            "stressed" -> IconBadge(
                iconRes = 2131231805,
                tint = ColorUtils.color(4294393155L),
                shapeVariant = IconShape.Fill,
                moodName = "stressed"
            )
            "spent" -> IconBadge(
                iconRes = 2131231801,
                tint = ColorUtils.color(4281447166L),
                shapeVariant = IconShape.Fill,
                moodName = "spent"
            )
            "successful" -> IconBadge(R.drawable.ic_i_successful, ColorUtils.color(4294951189L), IconShape.None, "successful")
            "supported" -> IconBadge(
                iconRes = 2131231809,
                tint = ColorUtils.color(4283759251L),
                shapeVariant = IconShape.None,
                moodName = "supported"
            )
            "sympathetic" -> IconBadge(R.drawable.ic_i_sympathetic, ColorUtils.color(4283038344L), IconShape.None, "sympathetic")
            "satisfied" -> IconBadge(R.drawable.ic_i_satisfied, ColorUtils.color(4283038344L), IconShape.None, "satisfied")
            "terrified" -> IconBadge(2131231815, ColorUtils.color(4293599807L), IconShape.Fill, "terrified")
            "thrilled" -> IconBadge(
                iconRes = 2131231818,
                tint = ColorUtils.color(4294946831L),
                shapeVariant = IconShape.None,
                moodName = "thrilled"
            )
            "troubled" -> IconBadge(
                iconRes = 2131231823,
                tint = ColorUtils.color(4294919283L),
                shapeVariant = IconShape.None,
                moodName = "troubled"
            )
            "thoughtful" -> IconBadge(2131231817, ColorUtils.color(4285266857L), IconShape.Rounded, "thoughtful")
            "trapped" -> IconBadge(2131231822, ColorUtils.color(4285832700L), IconShape.Rounded, "trapped")
            "tired" -> IconBadge(
                iconRes = 2131231819,
                tint = ColorUtils.color(4284928767L),
                shapeVariant = IconShape.None,
                moodName = "tired"
            )
            "tranquil" -> IconBadge(
                iconRes = 2131231821,
                tint = ColorUtils.color(4278250171L),
                shapeVariant = IconShape.None,
                moodName = "tranquil"
            )
            "tense" -> IconBadge(
                iconRes = 2131231814,
                tint = ColorUtils.color(4294932824L),
                shapeVariant = IconShape.Fill,
                moodName = "tense"
            )
            "thankful" -> IconBadge(
                iconRes = 2131231816,
                tint = ColorUtils.color(4278249894L),
                shapeVariant = IconShape.None,
                moodName = "thankful"
            )
            "uneasy" -> IconBadge(R.drawable.ic_i_uneasy, ColorUtils.color(4294526042L), IconShape.None, "uneasy")
            "upbeat" -> IconBadge(R.drawable.ic_i_upbeat, ColorUtils.color(4294951189L), IconShape.None, "upbeat")
            "understood" -> IconBadge(R.drawable.ic_i_understood, ColorUtils.color(4283038344L), IconShape.None, "understood")
            "vulnerable" -> IconBadge(R.drawable.ic_i_vulnerable, ColorUtils.color(4282817021L), IconShape.Fill, "vulnerable")
            "valued" -> IconBadge(R.drawable.ic_i_valued, ColorUtils.color(4283038344L), IconShape.None, "valued")
            "wishful" -> IconBadge(
                iconRes = 2131231838,
                tint = ColorUtils.color(4294767698L),
                shapeVariant = IconShape.Fill,
                moodName = "wishful"
            )
            "worried" -> IconBadge(
                iconRes = 2131231840,
                tint = ColorUtils.color(4294923374L),
                shapeVariant = IconShape.Fill,
                moodName = "worried"
            )
            else -> defaultMood
        }
    }

}
