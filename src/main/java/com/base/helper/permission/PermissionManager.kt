/*
 * Asks for runtime permissions on behalf of a weakly held fragment. It uses a launcher that is
 * registered on the host activity's result registry when the fragment is created and unregistered
 * when it is destroyed. requestPermissions adds the names to a shared pending list and stores a
 * completion callback. If every name is already granted, the request finishes at once; otherwise
 * it launches the system request, going through an action dialog first when any name needs a
 * rationale. Both paths run the callback and then notifyResult, which reports the granted state
 * and clears the list and callback.
 */
package com.base.helper.permission

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import java.lang.ref.WeakReference

class PermissionManager(private val fragmentRef: WeakReference<Fragment>) :
    DefaultLifecycleObserver {

    private var launcher: ActivityResultLauncher<Array<String>>? = null
    /**
     * Pending entries stay until notifyResult clears them, so a second request made before the
     * first finishes asks for both sets together.
     */
    private val permissions = arrayListOf<PermissionResult>()
    private var callback: () -> Unit = {}
    /**
     * Receives true only when every pending entry ended GRANTED or the list was empty.
     */
    internal var resultCallback: (Boolean) -> Unit = {}

    //registry için unique bir key olmalı.
    private val registryKey = "PermissionManager-Key${hashCode()}"

    init {
        // If the fragment is already gone, no observer is added, onCreate never runs and the
        // launcher stays null.
        fragmentRef.get()?.lifecycle?.addObserver(this)
    }

    /**
     * Verilmemiş izin olup olmadığını kontrol ediyoruz.
     *
     * Verilmemiş izin yoksa geriye true döner, bir tane bile verilmemiş izin varsa false döner.
     */
    fun notifyResult() {
        // An empty list counts as granted, so notifyResult with nothing pending reports true.
        val isPermited = permissions.isEmpty() || permissions.all {
            it.type == PermissionResult.Type.GRANTED
        }
        resultCallback(isPermited)
        permissions.clear()
        // After this reset, a later result with no new request runs an empty lambda.
        callback = {}
    }

    /**
     * Bu fonksiyonu izin istemek için çağırıyoruz.
     */
    fun requestPermissions(p: Array<String>, callback: () -> Unit) {
        val newOnes = p.map { PermissionResult(it) }
        permissions.addAll(newOnes)
        this.callback = callback
        fragmentRef.get()?.let { fragment ->
            val isAllGranted = permissions.all { permission ->
                val status =
                    ContextCompat.checkSelfPermission(
                        fragment.requireContext(),
                        permission.name
                    )
                val isGranted = status == PackageManager.PERMISSION_GRANTED
                permission.type = if (isGranted) {
                    PermissionResult.Type.GRANTED
                } else {
                    PermissionResult.Type.DENIED
                }
                // all stops at the first permission that is not granted, so entries after it keep
                // whatever type they had before this check.
                isGranted
            }
            if (isAllGranted) {
                // With everything already granted, the callback runs before notifyResult, the same
                // order the launcher result uses.
                this.callback.invoke()
                notifyResult()
            } else {
                //show your view if necessary
                //after that request permission
                val permissionsHaveRationale =
                    permissions.any {
                        fragment.shouldShowRequestPermissionRationale(it.name)
                    }
                // If any name needs a rationale, every pending entry is marked, not only the names
                // that need one.
                if (permissionsHaveRationale) {
                    //show rationale dialog...
                    permissions.forEach {
                        it.shouldShowRationale = true
                    }

                    fragment.showActionDialog(
                        actionListener = object : DialogCallback{
                            // The request is launched whichever dialog action is clicked.
                            override fun onActionPerformed(actionClicked: DialogActionClicked) {
                                fragment.lifecycleScope.launchWhenCreated {
                                    // A null launcher, as when the fragment was gone at creation,
                                    // launches nothing, and neither callback runs.
                                    launcher?.launch(
                                        permissions.map {
                                            it.name
                                        }.toTypedArray()
                                    )
                                }
                            }
                            override fun shouldDialogDismiss(): Boolean = true
                        })

                } else {
                    fragmentRef.get()?.lifecycleScope?.launchWhenCreated {
                        launcher?.launch(
                            permissions.map {
                                it.name
                            }.toTypedArray()
                        )
                    }
                }
            }
        }
    }

    /**
     * Any name that is missing from the result map, or mapped to false, is marked DENIED before
     * the callbacks run.
     */
    override fun onCreate(owner: LifecycleOwner) {
        //Registry için owner yok.
        launcher =
            fragmentRef.get()?.requireActivity()?.activityResultRegistry?.register(
                registryKey,
                ActivityResultContracts.RequestMultiplePermissions()
            ) { resultMap ->
                permissions.forEach { permission ->
                    if (resultMap[permission.name] == true) {
                        permission.type = PermissionResult.Type.GRANTED
                    } else {
                        permission.type = PermissionResult.Type.DENIED
                    }
                }
                //all finished.
                callback()

                notifyResult()
            }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Unregistering releases this key in the activity's registry when the fragment is
        // destroyed.
        launcher?.unregister()
    }
}
