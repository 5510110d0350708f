package com.base.helper.permission

import android.Manifest
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import java.lang.ref.WeakReference
import androidx.activity.ComponentActivity

class PushPermissionManager(private val fragmentRef: WeakReference<ComponentActivity>) :
    DefaultLifecycleObserver {

    private var launcher: ActivityResultLauncher<String>? = null
    private val permissions = arrayListOf<PermissionResult>()
    private val resultCallback: (Boolean) -> Unit = {}

    //registry için unique bir key olmalı.
    private val registryKey = "PermissionManager-Key${hashCode()}"

    init {
        fragmentRef.get()?.lifecycle?.addObserver(this)
    }

    /**
     * Verilmemiş izin olup olmadığını kontrol ediyoruz.
     *
     * Verilmemiş izin yoksa geriye true döner, bir tane bile verilmemiş izin varsa false döner.
     */
    private fun notifyResult() {
        val status = permissions.isEmpty() || permissions.all {
            it.type == PermissionResult.Type.GRANTED
        }
        resultCallback(status)
        permissions.clear()
    }

    /**
     * The request waits until the lifecycle is at least CREATED; nothing happens if the reference
     * is gone or the launcher is not registered.
     */
    fun requestPermissions() {
        fragmentRef.get()?.lifecycleScope?.launchWhenCreated {
            launcher?.launch(
                Manifest.permission.POST_NOTIFICATIONS
            )
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        //Registry için owner yok.
        launcher =
            fragmentRef.get()?.activityResultRegistry?.register(
                registryKey,
                ActivityResultContracts.RequestPermission()
            ) { granted ->
                // A denied result is reported as false; a granted one goes through notifyResult.
                if (granted) notifyResult() else resultCallback(false)
            }
    }

    /**
     * The registration was made by key without an owner, so it is removed here.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        launcher?.unregister()
    }
}
