/*
 * Shows the running app's own launcher icon in a 64dp rounded tile that fades and slides in once
 * after the first composition. The icon is fetched from the package manager inside an effect and
 * kept in remembered state. Until it arrives, or if the lookup fails, a placeholder image is drawn
 * without the inset shadow. A second, higher layer draws a check or warning badge in the
 * bottom-end corner, chosen by warningLevel.
 */
package app.views.composables

import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.zIndex
import androidx.core.graphics.drawable.toBitmap
import app.growth.Colors
import app.growth.Icons

@Composable
fun AppIcon(modifier: Modifier = Modifier, warningLevel: WarningLevel = WarningLevel.NONE) {
    val context = LocalContext.current
    val packageName = context.packageName
    var icon by remember { mutableStateOf<Drawable?>(null) }

    // Keyed on packageName, so the lookup reruns only when the package name changes. A
    // NameNotFoundException sets the icon to null, which keeps the placeholder on screen.
    LaunchedEffect(packageName) {
        icon = try {
            context.packageManager.getApplicationIcon(packageName)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    // Kept apart from iconModifier so that the badge layer gets the same 64dp size without the
    // shadow drawing.
    val sizedModifier = modifier.size(64.dp)
    // The shadow is attached only once a real icon has loaded. The placeholder branch returns the
    // sized modifier unchanged.
    val iconModifier = sizedModifier.let { modifier ->
        if (icon != null) {
            val shadowColor = colorResource(Colors.badge)
            modifier.drawBehind {
                drawInsetShadow(
                    this,
                    shadowColor,
                    12.dp,
                    8.dp,
                    8.dp,
                    8.dp,
                    8.dp,
                    16.dp
                )
            }
        } else {
            modifier
        }
    }

    var visible by remember { mutableStateOf<Boolean>(false) }

    // Start hidden and show after the first composition so the enter animation plays
    LaunchedEffect(Unit) {
        visible = true
    }

    // Enter and exit both run for 400 ms with linear easing. The vertical slide offset is one
    // eighth of the content height, so a 64dp tile moves 8dp.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(tween(400, easing = LinearEasing)) + slideInVertically(
            tween(400, easing = LinearEasing),
            { it / 8 }),
        exit = fadeOut(tween(400, easing = LinearEasing)) + slideOutVertically(
            tween(400, easing = LinearEasing),
            { it / 8 })
    ) {
        Box(
            modifier = iconModifier.fillMaxSize().zIndex(0f)
        ) {
            val imageModifier = Modifier.fillMaxSize().clip(RoundedCornerShape(16.dp))
            // The icon!! below runs only when this check has passed. The Drawable is converted to
            // a bitmap again each time this branch recomposes.
            if (icon != null) {
                Image(
                    bitmap = icon!!.toBitmap().asImageBitmap(),
                    contentDescription = "App Icon",
                    modifier = imageModifier,
                    contentScale = ContentScale.Crop
                )
            } else {
                Image(
                    painter = painterResource(Icons.placeholder),
                    contentDescription = "Placeholder Icon",
                    modifier = imageModifier,
                    contentScale = ContentScale.Crop
                )
            }
        }
        // zIndex 1 keeps this badge layer drawn above the icon box, which has zIndex 0.
        Box(
            modifier = sizedModifier.fillMaxSize().zIndex(1f),
            contentAlignment = Alignment.BottomEnd
        ) {
            // NONE draws nothing, so the tile shows no badge.
            when (warningLevel) {
                WarningLevel.CHECKMARK -> StatusIcon(Icons.check, Modifier.align(Alignment.BottomEnd))
                WarningLevel.WARNING -> StatusIcon(Icons.warning, Modifier.align(Alignment.BottomEnd))
                WarningLevel.NONE -> {}
            }
        }
    }
}
