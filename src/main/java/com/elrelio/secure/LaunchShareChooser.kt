/*
 * Wraps a share intent in a system chooser and starts it.
 */
package com.elrelio.secure

import android.content.Intent

internal fun MainActivity.launchShareChooser(intent: Intent) {
    startActivity(Intent.createChooser(intent, "रिपोर्ट शेयर करें"))
}
