/*
 * Builds the dashboard. The activity reads an isAuditor extra into the top-level
 * shouldShowAuditsTab flag, then composes viewsScreen. viewsScreen builds the bottom bar from that
 * flag and swaps the body by a saved route string. Each tab click writes the route, which
 * recomposes both the bar's selected item and the body.
 */
package com.example.wonderlaaudit.ui

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.example.wonderlaaudit.R
import com.example.wonderlaaudit.models.BottomNavItem
import com.example.wonderlaaudit.ui.dashboard.AuditsScreenUi
import com.example.wonderlaaudit.ui.dashboard.FindingsScreenUi
import com.example.wonderlaaudit.ui.dashboard.HomeScreenUi
import com.example.wonderlaaudit.ui.dashboard.ProfileScreenUi
import com.example.wonderlaaudit.ui.theme.WonderlaAuditTheme
import dagger.hilt.android.AndroidEntryPoint

/** Whether the signed-in user sees the Audits tab (users with audit access). */
var shouldShowAuditsTab = true

@AndroidEntryPoint(ComponentActivity::class)
class DashBoardActivity : Hilt_DashBoardActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra defaults to true, so the Audits tab shows. This is set before setContent
        // so the first composition already sees the right value.
        shouldShowAuditsTab = intent.getBooleanExtra("isAuditor", true)
        setContent {
            viewsScreen()
        }
    }
}

/** The dashboard: Home, Audits (for auditors), Findings and Profile in a bottom bar. */
@Composable
fun viewsScreen() {
    // rememberSaveable keeps the chosen tab across configuration changes such as rotation. A fresh
    // start opens on "home".
    var route by rememberSaveable { mutableStateOf("home") }
    // listOfNotNull drops the null Audits slot, so the bar holds four items for auditors and three
    // otherwise, with the rest keeping their order.
    val items = listOfNotNull(
        BottomNavItem("Home", painterResource(R.drawable.home_tab), "home"),
        if (shouldShowAuditsTab) BottomNavItem("Audits", painterResource(R.drawable.audit_tab), "audits") else null,
        BottomNavItem("Findings", painterResource(R.drawable.findings_tab), "findings"),
        BottomNavItem("Profile", painterResource(R.drawable.profile_tab), "profile"),
    )
    WonderlaAuditTheme {
        // The status-bar insets are applied as outer padding, so the scaffold's content starts
        // below the system status bar.
        Scaffold(
            modifier = Modifier.padding(WindowInsets.statusBars.asPaddingValues()),
            bottomBar = {
                NavigationBar {
                    // An item is highlighted when its route string equals the current route.
                    // Tapping it stores that route, which triggers recomposition.
                    items.forEach { item ->
                        NavigationBarItem(
                            selected = route == item.route,
                            onClick = { route = item.route },
                            icon = { Icon(item.icon, contentDescription = null, modifier = Modifier.size(24.dp)) },
                            label = { Text(item.title) }
                        )
                    }
                }
            }
        ) { padding ->
            Box(Modifier.fillMaxSize().padding(padding)) {
                // Any route not listed, including "home", falls through to the Home screen.
                when (route) {
                    "audits" -> AuditsScreenUi()
                    "findings" -> FindingsScreenUi(null)
                    "profile" -> ProfileScreenUi()
                    else -> HomeScreenUi()
                }
            }
        }
    }
}
