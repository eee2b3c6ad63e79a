package io.github.midanix.trawler.extensions.presetplayground

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** An endpoint of the playground: its method, label and presets. */
data class Endpoint(val method: String, val label: String, val presets: List<EndpointPreset>)

/** A preset of an endpoint: its label, and the body it fires with. */
data class EndpointPreset(val label: String, val body: String)

/** Click handler that fires [endpoint] on [scope] with [preset] and its body, or with neither. */
class EndpointFireAction(
    scope: CoroutineScope,
    onFire: (Endpoint, EndpointPreset?, String) -> Unit,
    endpoint: Endpoint,
    preset: EndpointPreset? = null,
) : () -> Unit by { scope.launch { onFire(endpoint, preset, preset?.body.orEmpty()) } }

/** Click handler that fires an endpoint with a preset. */
typealias EndpointPresetFireAction = EndpointFireAction

/** Headline of the row of an endpoint without presets. */
val EmptyPresetsLabel: @Composable () -> Unit = { Text("No presets") }

/** Headline of a preset's row. */
@Composable
fun PresetLabel(preset: EndpointPreset) = Text(preset.label)

/** The preset playground's lazy list. */
@Composable
fun PresetPlayground(endpoints: List<Endpoint>, onFire: (Endpoint, EndpointPreset?, String) -> Unit) {
    val scope = rememberCoroutineScope()
    val content = remember(endpoints, scope, onFire) { PresetPlaygroundItemContent(endpoints, scope, onFire) }
    LazyColumn {
        items(endpoints.size) { index -> with(content) { invoke(index) } }
    }
}

/** Opens the playground on endpoints given as `METHOD label preset=body ...`, and prints each fire. */
fun main(args: Array<String>) {
    val endpoints = args.map { arg ->
        val words = arg.split(" ")
        Endpoint(words[0], words[1], words.drop(2).map { EndpointPreset(it.substringBefore("="), it.substringAfter("=")) })
    }
    application {
        Window(onCloseRequest = ::exitApplication, title = "Preset playground") {
            PresetPlayground(endpoints) { endpoint, preset, body ->
                println("${endpoint.method} ${endpoint.label} ${preset?.label ?: "no preset"} $body")
            }
        }
    }
}
