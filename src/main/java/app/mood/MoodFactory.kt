package app.mood

import app.navigation.AppUtils
import app.pkg.ColorUtils
import competence.CompetenceBadges
import confidence.AtEaseBadges
import confidence.ConfidenceBadges
import disheartenment.DisheartenedBadges
import elation.ElationBadges
import empathy.ClassUtils
import envy.EnvyBadges
import feelings.ComfortableBadges
import feelings.ScaredBadges
import feelings.UneasyBadges
import feelings.UpbeatBadges
import forlorn.ForlornBadges
import fulfilled.OffsetMath
import app.async.FutureUtils
import helplessness.HelplessBadges
import jittery.FloatMath
import joyful.JoyBadges
import loneliness.NavigationEventEffect
import loneliness.PeevedBadges
import moodicons.AmazedBadges
import moodicons.AnnoyedBadges
import moodicons.AnxietyBadges
import moodicons.BalancedBadges
import moodicons.DepressedBadges
import moodicons.DeterminationBadges
import moodicons.DisconnectedBadges
import moodicons.DisengagedBadges
import moodicons.EmpowermentBadges
import moodicons.EnergizedBadges
import moodicons.EngagedBadges
import moodicons.ExcitedBadges
import app.mood2.FocusHelpers
import moodicons.HumiliationBadges
import moodicons.MellowBadges
import moodicons.MoroseBadges
import moodicons.RespectedBadges
import moodicons.SecureBadges
import moodicons.SereneBadges
import moodicons.TerrifiedBadges
import moodicons.TrappedBadges
import passion.DialogStateFactory
import pressure.CoroutinesRoom
import rage.RageBadges
import satisfied.SatisfiedBadges
import shame.StrategyRemoteServiceImp
import success.SuccessBadges
import sympathy.SympathyBadges
import app.time.TimeUtils
import uncertainty.ConfusionBadges
import app.reflect.LazyUtils
import understanding.GradientColors
import valued.ValuedBadges
import app.compat.insets.ProviderHelper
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
        // Locale.ROOT keeps the lowercasing the same on every device. With the default locale, a
        // Turkish locale lowercases "I" to a dotless i, so "ISOLATED" or "IRATE" would miss their
        // keys. Only the space character is rewritten, one underscore per space. "At Ease" becomes
        // "at_ease" and "Burned Out" becomes "burned_out". "at  ease" with two spaces becomes
        // "at__ease", and " calm" with a leading space becomes "_calm"; both fall through to the
        // default. Tabs and hyphens are left unchanged, so "at-ease" does not match either. An
        // empty name gives an empty key, which also falls through to the default.
        val key = name.lowercase(Locale.ROOT).replace(" ", "_")
        // The normalized key never holds uppercase letters or spaces. A new branch must therefore
        // be written in lowercase with underscores, or no input can ever reach it. The keys are
        // all distinct, so branch order does not change the result. Branches that build an
        // IconBadge inline create a new instance on every call. Delegated branches return whatever
        // the named object's function produces. An unrecognised name returns defaultMood, whose
        // moodName is "accepted". A caller cannot tell an unknown input from a real "accepted" by
        // the returned badge, and the original text is not kept.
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
            "amazed" -> AmazedBadges.amazedBadge()
            "angry" -> IconBadge(
                iconRes = 2131231605,
                tint = ColorUtils.color(4294526042L),
                shapeVariant = IconShape.None,
                moodName = "angry"
            )
            "annoyed" -> AnnoyedBadges.annoyedBadge()
            "anxious" -> AnxietyBadges.anxiousBadge()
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
            "ashamed" -> StrategyRemoteServiceImp.ashamedBadge()
            "at_ease" -> AtEaseBadges.atEaseBadge()
            "awe" -> IconBadge(
                iconRes = 2131231616,
                tint = ColorUtils.color(4294945054L),
                shapeVariant = IconShape.Fill,
                moodName = "awe"
            )
            "balanced" -> BalancedBadges.balancedBadge()
            "blessed" -> IconBadge(
                iconRes = 2131231620,
                tint = ColorUtils.color(4279233389L),
                shapeVariant = IconShape.Rounded,
                moodName = "blessed"
            )
            "blissful" -> AppUtils.blissfulBadge()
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
            "comfortable" -> ComfortableBadges.comfortableBadge()
            "compassionate" -> IconBadge(
                iconRes = 2131231632,
                tint = ColorUtils.color(4282971808L),
                shapeVariant = IconShape.Rounded,
                moodName = "compassionate"
            )
            "competent" -> CompetenceBadges.competentBadge()
            "concerned" -> LazyUtils.concernedBadge()
            "confident" -> ConfidenceBadges.confidentBadge()
            "confused" -> ConfusionBadges.confusedBadge()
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
            "depressed" -> DepressedBadges.depressedBadge()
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
            "determined" -> DeterminationBadges.determinedBadge()
            "disappointed" -> IconBadge(
                iconRes = 2131231651,
                tint = ColorUtils.color(4284593918L),
                shapeVariant = IconShape.None,
                moodName = "disappointed"
            )
            "disconnected" -> DisconnectedBadges.disconnectedBadge()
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
            "disheartened" -> DisheartenedBadges.disheartenedBadge()
            "disengaged" -> DisengagedBadges.disengagedBadge()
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
            "empathetic" -> ClassUtils.empatheticBadge()
            "empowered" -> EmpowermentBadges.empoweredBadge()
            "enraged" -> RageBadges.enragedBadge()
            "engaged" -> EngagedBadges.engagedBadge()
            "envious" -> EnvyBadges.enviousBadge()
            "elated" -> ElationBadges.elatedBadge()
            "energized" -> EnergizedBadges.energizedBadge()
            "enthusiastic" -> IconBadge(
                iconRes = 2131231685,
                tint = ColorUtils.color(4294821682L),
                shapeVariant = IconShape.Fill,
                moodName = "enthusiastic"
            )
            "excited" -> ExcitedBadges.excitedBadge()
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
            "fulfilled" -> OffsetMath.fulfilledBadge()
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
            "focused" -> FocusHelpers.focusedBadge()
            "forlorn" -> ForlornBadges.forlornBadge()
            "grateful" -> IconBadge(
                iconRes = 2131231709,
                tint = ColorUtils.color(4282317437L),
                shapeVariant = IconShape.None,
                moodName = "grateful"
            )
            "guilty" -> FutureUtils.guiltyBadge()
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
            "helpless" -> HelplessBadges.helplessBadge()
            "heard" -> IconBadge(
                iconRes = 2131231715,
                tint = ColorUtils.color(4281397922L),
                shapeVariant = IconShape.Rounded,
                moodName = "heard"
            )
            "humiliated" -> HumiliationBadges.humiliatedBadge()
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
            "impassioned" -> DialogStateFactory.impassionedBadge()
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
            "jealous" -> ColorUtils.jealousBadge()
            "jittery" -> FloatMath.jitteryBadge()
            "joyful" -> JoyBadges.joyfulBadge()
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
            "lonely" -> NavigationEventEffect.lonelyBadge()
            "livid" -> IconBadge(
                iconRes = 2131231743,
                tint = ColorUtils.color(4293598797L),
                shapeVariant = IconShape.Fill,
                moodName = "livid"
            )
            "mellow" -> MellowBadges.mellowBadge()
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
            "morose" -> MoroseBadges.moroseBadge()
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
            "peeved" -> PeevedBadges.peevedBadge()
            "pressured" -> CoroutinesRoom.pressuredBadge()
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
            "respected" -> RespectedBadges.respectedBadge()
            "sad" -> IconBadge(
                iconRes = 2131231791,
                tint = ColorUtils.color(4283155199L),
                shapeVariant = IconShape.Rounded,
                moodName = "sad"
            )
            "secure" -> SecureBadges.secureBadge()
            "serene" -> SereneBadges.sereneBadge()
            "safe" -> IconBadge(
                iconRes = 2131231792,
                tint = ColorUtils.color(4279627154L),
                shapeVariant = IconShape.Rounded,
                moodName = "safe"
            )
            "scared" -> ScaredBadges.scaredBadge()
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
            "successful" -> SuccessBadges.successfulBadge()
            "supported" -> IconBadge(
                iconRes = 2131231809,
                tint = ColorUtils.color(4283759251L),
                shapeVariant = IconShape.None,
                moodName = "supported"
            )
            "sympathetic" -> SympathyBadges.sympatheticBadge()
            "satisfied" -> SatisfiedBadges.satisfiedBadge()
            "terrified" -> TerrifiedBadges.terrifiedBadge()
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
            "thoughtful" -> TimeUtils.thoughtfulBadge()
            "trapped" -> TrappedBadges.trappedBadge()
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
            "uneasy" -> UneasyBadges.uneasyBadge()
            "upbeat" -> UpbeatBadges.upbeatBadge()
            "understood" -> GradientColors.understoodBadge()
            "vulnerable" -> ProviderHelper.vulnerableBadge()
            "valued" -> ValuedBadges.valuedBadge()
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
