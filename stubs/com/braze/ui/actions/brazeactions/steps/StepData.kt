// Stand-in for the Braze SDK's action step data: only the log-line helper the app's dispatcher calls; runs no step.
package com.braze.ui.actions.brazeactions.steps

class StepData {
    companion object {
        @JvmStatic fun e(range: IntRange, data: StepData): String = "StepData: e $range $data"
    }
}
