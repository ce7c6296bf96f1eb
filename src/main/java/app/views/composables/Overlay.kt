/*
 * Covers all available space with the overlay colour and places the caller's content from the
 * top-start corner. Children therefore keep their own positions, and nothing is centred.
 */
package app.views.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import app.growth.R

@Composable
fun Overlay(content: @Composable () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = colorResource(R.color.overlay))
            // Empty handler consumes clicks on the overlay.
            .clickable(onClick = {}),
        contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}
