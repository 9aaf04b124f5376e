package com.example.wonderlaaudit

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import com.example.auditstub.StubServer
import com.example.wonderlaaudit.models.LoginRequest
import com.example.wonderlaaudit.retrofit.NetworkModule
import com.example.wonderlaaudit.utils.Constants
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import java.util.Base64

/** The backend stand-in on a free loopback port, fresh for each test; the app is pointed at it. */
class Backend : ExternalResource() {
    lateinit var server: StubServer

    override fun before() {
        server = StubServer.start(0)
        System.setProperty("api.base.url", server.baseUrl())
    }

    override fun after() {
        server.stop()
        System.clearProperty("api.base.url")
    }

    /** The app's own API, as the app builds it. */
    fun api() = NetworkModule.provideApiService(NetworkModule.provideRetrofit(NetworkModule.provideOkHttpClient()))

    /** Signs in through the backend and stores the user as the log-in screen does. */
    fun signIn(email: String, password: String, keep: Boolean = true) {
        val user = runBlocking { api().login(LoginRequest(email, password, "test")).body()!!.data!! }
        val preferences = WonderlaApp.sharedPreferenceManager
        preferences.saveStringData(Constants.TOKEN, user.accessToken)
        preferences.saveStringData(Constants.USER_DATA, Gson().toJson(user))
        preferences.saveKeepSignedIn(keep)
    }

    fun user(email: String) = server.store().users.first { it.email == email }
}

const val AUDITOR = "auditor@example.com"
const val AUDITOR_PASSWORD = "Audit@123"
const val STAFF = "staff@example.com"
const val STAFF_PASSWORD = "Staff@123"

/** Waits, running the main looper, until the condition holds (ten seconds at most). */
fun until(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "condition still false after 10 s" }
        idle()
        Thread.sleep(20)
    }
}

/** A picture in the app's files, as the gallery would hand it over. */
fun pictureUri(): Uri {
    val file = File(ApplicationProvider.getApplicationContext<WonderlaApp>().filesDir, "picked.png")
    file.writeBytes(PNG)
    return Uri.fromFile(file)
}

val PNG: ByteArray = Base64.getDecoder().decode(
    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="
)

/** Answers the picker that the activity opened last (a gallery or camera request) with [uri]; null cancels. */
fun Activity.answerPicker(uri: Uri?) {
    val request = shadowOf(this).nextStartedActivityForResult
    shadowOf(this).receiveResult(
        request.intent, if (uri == null) Activity.RESULT_CANCELED else Activity.RESULT_OK, uri?.let { Intent().setData(it) }
    )
}

/** Runs the main looper's due and delayed work. */
fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

/** The activity the app asked to start last, or null. */
fun nextStarted(): Intent? = shadowOf(ApplicationProvider.getApplicationContext<WonderlaApp>()).nextStartedActivity

fun Activity.started(): Intent? = shadowOf(this).nextStartedActivity

/** Waits for work on other threads (the backend's answers), running the main looper meanwhile. */
fun ComposeTestRule.await(condition: () -> Boolean) = waitUntil(10_000) {
    idle()
    condition()
}

fun ComposeTestRule.awaitText(text: String) = await { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

/** A screen's vertical list (not the rows of pictures inside it). */
val verticalList = SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)
