/*
 * Renders one endpoint of a lazy list as a method-and-label header followed by clickable rows,
 * given a list index. Every row's click handler receives the same scope and onFire held by the
 * class and is cached with remember.
 */
package io.github.midanix.trawler.extensions.presetplayground

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

/**
 * Item content for the preset playground's lazy list: shows the endpoint's
 * method and label, then one clickable row per preset, or a single clickable
 * row when the endpoint has no presets.
 */
class PresetPlaygroundItemContent(
    private val items: List<Endpoint>,
    private val scope: CoroutineScope,
    private val onFire: (Endpoint, EndpointPreset?, String) -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The index must lie within items, or the list lookup throws IndexOutOfBoundsException.
        val endpoint = items[index]
        Column {
            Text(
                text = "${endpoint.method} ${endpoint.label}",
                style = MaterialTheme.typography.titleSmall,
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 12.dp, bottom = 4.dp),
            )
            if (endpoint.presets.isEmpty()) {
                // Keying remember on scope, onFire and endpoint reuses one action object across
                // recompositions and builds a new one only when any key changes.
                val onClick = remember(scope, onFire, endpoint) {
                    EndpointFireAction(scope, onFire, endpoint)
                }
                ListItem(
                    headlineContent = EmptyPresetsLabel,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = onClick),
                )
            } else {
                // These remember calls are matched by position in the loop, so including preset as
                // a key makes a different preset at a given row get a fresh action.
                endpoint.presets.forEach { preset ->
                    val onClick = remember(scope, onFire, endpoint, preset) {
                        EndpointPresetFireAction(scope, onFire, endpoint, preset)
                    }
                    ListItem(
                        headlineContent = { PresetLabel(preset) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(onClick = onClick),
                    )
                }
            }
        }
    }
}
