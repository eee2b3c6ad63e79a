/*
 * Renders the playground with one endpoint that has a preset and one without, clicks each row, and
 * checks the order and arguments of the recorded fires.
 */
package io.github.midanix.trawler.extensions.presetplayground

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test

class PresetPlaygroundTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun rowsFireTheirEndpoints() {
        val create = EndpointPreset("create", "{}")
        val users = Endpoint("POST", "/users", listOf(create))
        val health = Endpoint("GET", "/health", emptyList())
        // Each fire is stored as endpoint, preset and body, in click order.
        val fires = mutableListOf<List<Any?>>()
        rule.setContent { PresetPlayground(listOf(users, health)) { endpoint, preset, body -> fires += listOf(endpoint, preset, body) } }
        rule.onNodeWithText("POST /users").assertExists()
        rule.onNodeWithText("create").performClick()
        rule.onNodeWithText("No presets").performClick()
        // Fires are launched as coroutines, so this lets them finish before asserting.
        rule.waitForIdle()
        // Health has no preset, so it fires with null and an empty body.
        assertEquals(listOf(listOf(users, create, "{}"), listOf(health, null, "")), fires)
    }
}
