package com.example.wonderlaaudit

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import com.example.wonderlaaudit.ui.DashBoardActivity
import com.example.wonderlaaudit.ui.LoginActivity
import com.example.wonderlaaudit.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartAndLoginTest {
    private val backend = Backend()
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(compose)

    @Test
    fun splashWithNobodySignedInOpensLogIn() {
        ActivityScenario.launch(SplashActivity::class.java).use {
            compose.onNodeWithContentDescription("App Logo").assertExists()
            idle(2)
            assertEquals(LoginActivity::class.java.name, nextStarted()?.component?.className)
        }
    }
}
