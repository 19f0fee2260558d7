package org.lanmenia.telviren.friends

import android.app.Application
import android.os.Looper
import app.data.converter.FriendshipStatus
import app.data.dao.MoodDao
import app.datastore.DataStoreManagerImpl
import app.di2.InjectedApplication
import app.friends.data.ForwardingRepository
import app.groups.GroupRepositoryImp
import app.remote2.GroupServiceImp
import app.remote2.Resource
import app.usercode.UserCodeServiceImp
import auth.user.AuthUserServiceImp
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.data.local.Database
import org.lanmenia.telviren.data.local.entity.CheckIn
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.data.local.entity.Mood
import org.lanmenia.telviren.data.local.entity.MoodCoordinates
import org.lanmenia.telviren.data.models.LoggedUser
import org.lanmenia.telviren.screens.home.checkin.share.ShareCheckInMode
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.lanmenia.telviren.host.TestApp
import org.lanmenia.telviren.host.localFirebase
import org.lanmenia.telviren.host.settingsStore
import org.lanmenia.telviren.host.testStrings
import org.lanmenia.telviren.host.firebaseSignIn

/**
 * Two local users through the friends code on the local Firebase stand-ins: A makes an invite, B
 * adds A by code with that invite (both accepted at once), A shares a check-in, B's feed shows it
 * and B reacts, which A sees.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class FriendsFlowTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /** Ids differ from test to test: the local Firebase store lives as long as the test sandbox. */
    private val run = java.util.UUID.randomUUID().toString().filter { it.isLetterOrDigit() }.take(6)
    private lateinit var store: DataStoreManagerImpl
    private lateinit var moodDao: MoodDao
    private val strings = testStrings

    @Before
    fun setUp() {
        localFirebase()
        store = settingsStore("friends_test_settings.json", scope = scope)
        moodDao = Database.getInstance(app, Moshi.Builder().add(KotlinJsonAdapterFactory()).build()).moodDao()
    }

    /** Signs the one local Firebase user in as [uid] and stores it as the app's user. */
    private suspend fun signIn(uid: String, name: String): LoggedUser {
        firebaseSignIn(uid, name)
        val user = LoggedUser(uid, name, "")
        store.setLoggedUser(user)
        return user
    }

    /** Collects on a background thread while the main looper (the snapshot listeners) runs. */
    private fun <T> await(flow: Flow<T>, until: (T) -> Boolean): T {
        val result: Deferred<T> = scope.async { flow.first(until) }
        val deadline = System.currentTimeMillis() + 60_000
        while (!result.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue("flow gave no matching value in time", result.isCompleted)
        return runBlocking { result.await() }
    }

    @Test(timeout = 180_000)
    fun inviteClaimShareAndFeed() = runBlocking {
        val codes = UserCodeServiceImp(store)
        val users = AuthUserServiceImp(store, strings)
        val groups = GroupRepositoryImp(users, GroupServiceImp(app as InjectedApplication), Dispatchers.IO, moodDao)
        val userCodes = ForwardingRepository(codes, groups, users)
        val calm = Mood("calm", "calm", "at peace", -0.5, 0.6, MoodCoordinates(7, 6))
        moodDao.insertAll(listOf(calm))

        // A signs in, gets a friend code and creates an invite
        val ann = signIn("userAnn01$run", "Ann")
        val annCode = (codes.saveAuthUser(ann).last() as Resource.Success).data.id
        val invite = userCodes.createFriendInvite()
        assertNotNull(invite)

        // B signs in; a wrong code and B's own code are refused, A's code with the invite is claimed
        val bob = signIn("userBob02$run", "Bob")
        val bobCode = (codes.saveAuthUser(bob).last() as Resource.Success).data.id
        assertTrue(userCodes.addFriendByCode("", invite).last() is Resource.Error)
        assertTrue(userCodes.addFriendByCode(bobCode, invite).last() is Resource.Error)
        val groupId = (userCodes.addFriendByCode(annCode, invite).last() as Resource.Success).data
        val bobsFriends = groups.fetchOwnFriends("userBob02$run")
        assertEquals(listOf("Ann"), bobsFriends.map { it.name })
        assertEquals(FriendshipStatus.ACCEPTED, bobsFriends.single().status)

        // A shares a check-in with B (by B's uid)
        signIn("userAnn01$run", "Ann")
        val details = CheckInAndDetails(CheckIn(moodId = "calm", comment = "sunny walk"), calm, null, emptyList(), weatherInfo = null)
        val shared = groups.shareCheckIn("userAnn01$run", listOf("userBob02$run"), details, ShareCheckInMode.EVERYTHING)
            .last()
        assertTrue(shared is Resource.Success)

        // B's feed shows A's feeling and note
        signIn("userBob02$run", "Bob")
        val feed = await(groups.friends("userBob02$run")) { list -> list.any { it.friendLastCheckInMoods.isNotEmpty() } }
        val annInFeed = feed.single { it.uid == "userAnn01$run" }
        assertEquals(groupId, annInFeed.documentId)
        assertEquals(listOf("calm"), annInFeed.friendLastCheckInMoods.map { it.id })
        assertEquals("sunny walk", annInFeed.comment)

        // B reacts; A sees B's reaction on A's own check-in
        // The reaction flow follows the signed-in user, so it is collected (as the screen does) until A sees it.
        val reacting = scope.launch {
            groups.reactToFeeling(annInFeed.documentId, annInFeed.uid, annInFeed.friendCheckInId!!, "❤️").collect {}
        }
        await(groups.friends("userAnn01$run")) { list -> list.any { it.friendLastReaction != null } }
        reacting.cancel()
        signIn("userAnn01$run", "Ann")
        val annFeed = await(groups.friends("userAnn01$run")) { list -> list.any { it.friendLastReaction != null } }
        assertEquals("❤️", annFeed.single().friendLastReaction!!.emoji)
    }

    /** The own friends list follows the signed-in user: once Bob signs in in Ann's place, it shows his friend, Ann. */
    @Test(timeout = 180_000)
    fun ownFriendsFollowTheSignedInUser() = runBlocking {
        val codes = UserCodeServiceImp(store)
        val users = AuthUserServiceImp(store, strings)
        val groups = GroupRepositoryImp(users, GroupServiceImp(app as InjectedApplication), Dispatchers.IO, moodDao)
        val userCodes = ForwardingRepository(codes, groups, users)
        val annCode = (codes.saveAuthUser(signIn("userAnn01$run", "Ann")).last() as Resource.Success).data.id
        val invite = userCodes.createFriendInvite()
        codes.saveAuthUser(signIn("userBob02$run", "Bob")).last()
        assertTrue(userCodes.addFriendByCode(annCode, invite).last() is Resource.Success)
        signIn("userAnn01$run", "Ann")
        val names = MutableStateFlow<List<String>>(emptyList())
        val collecting = scope.launch { groups.fetchOwnFriendsFlow().collect { list -> names.value = list.map { it.name } } }
        await(names) { it == listOf("Bob") }
        signIn("userBob02$run", "Bob")
        await(names) { it == listOf("Ann") }
        collecting.cancel()
    }
}
