package util

import android.content.Context
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

object PermissionHelper {
    fun interface Callback {
        fun onGranted()
    }

    /**
     * Calls onGranted at once when every permission is held; else shows the reason and asks for
     * the missing ones, calling onGranted once all are granted.
     */
    fun requestPermission(context: Context, reason: String, callback: Callback, vararg permissions: String) {
        val missing = permissions.filter { ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isEmpty()) return callback.onGranted()
        Toast.makeText(context, reason, Toast.LENGTH_SHORT).show()
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = (context as ComponentActivity).activityResultRegistry
            .register("permission", ActivityResultContracts.RequestMultiplePermissions()) { result ->
                launcher?.unregister()
                if (result.values.all { it }) callback.onGranted()
            }
        launcher.launch(missing.toTypedArray())
    }
}
