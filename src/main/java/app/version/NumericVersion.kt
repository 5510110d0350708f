package app.version

import app.versionbase.BaseVersion

class NumericVersion(
    vararg numbers: Int,
) : BaseVersion(*numbers) {

    companion object {

        /**
         * JvmField exposes DEFAULT, version 1.0.7, as a plain static field.
         */
        @JvmField
        val DEFAULT = NumericVersion(1, 0, 7)

        init {
            // An instance without version numbers is built once here and not kept.
            NumericVersion()
        }
    }
}
