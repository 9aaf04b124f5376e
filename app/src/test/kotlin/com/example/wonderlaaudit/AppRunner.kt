/*
 * A manual walk through the app that needs no stub server. It launches one activity, prints the
 * text its semantics tree shows, then launches whatever that activity asked to start next, for at
 * most three screens. The walk ends early once a screen starts nothing. Only on the log-in screen,
 * and only when app.email is set, does it fill the form first and wait for the next screen.
 */
package com.example.wonderlaaudit

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.example.wonderlaaudit.ui.SplashActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Starts the app in its host (Robolectric) against the backend named by api.base.url, follows it
 * from the splash and prints what each screen shows. Not part of the test run; see the README.
 * With -Dapp.email and -Dapp.password it also logs in.
 */
@RunWith(RobolectricTestRunner::class)
class AppRunner {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun printScreen(name: String) {
        // This runs main-looper work due within two seconds, and then lets Compose settle before
        // the tree is read.
        idle(2)
        compose.waitForIdle()
        println("=== ${name.substringAfterLast('.')}")
        // A depth-first walk printing each node's text, editable text and content descriptions in
        // that order and skipping blank strings.
        fun visit(node: SemanticsNode) {
            val words = node.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty() +
                listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text) +
                node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
            words.filter { it.isNotBlank() }.forEach { println("  $it") }
            node.children.forEach(::visit)
        }
        // Every root is walked, so content in dialogs or other windows is printed as well.
        compose.onAllNodes(isRoot()).fetchSemanticsNodes().forEach(::visit)
    }

    @Test
    fun run() {
        // The default is only a label for the printout; this line sets nothing.
        println("Backend: " + System.getProperty("api.base.url", "http://127.0.0.1:8080/ (default)"))
        var intent: Intent? = Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), SplashActivity::class.java)
        var screens = 0
        // The post-increment allows screens 0, 1 and 2, so at most three activities launch.
        while (intent != null && screens++ < 3) {
            ActivityScenario.launch<android.app.Activity>(intent).use {
                printScreen(intent!!.component!!.className)
                val email = System.getProperty("app.email")
                // intent is a captured var, hence the !!. app.password defaults to an empty string
                // when absent.
                if (intent!!.component!!.className.endsWith("LoginActivity") && email != null) {
                    compose.onAllNodes(hasSetTextAction())[0].performTextInput(email)
                    compose.onAllNodes(hasSetTextAction())[1].performTextInput(System.getProperty("app.password", ""))
                    compose.onNode(hasText("Login") and hasClickAction()).performClick()
                    // The lambda stores the started intent as it checks, waiting up to ten seconds
                    // for the log-in to move on.
                    compose.await { nextStarted()?.also { intent = it } != null }
                } else {
                    // A null here ends the loop.
                    intent = nextStarted()
                }
            }
        }
    }
}
