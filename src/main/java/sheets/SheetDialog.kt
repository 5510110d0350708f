package sheets

/** The app's bottom sheet dialog (the confirm sheets and their lifecycle observer name it so). */
typealias SheetDialog = com.google.android.material.bottomsheet.BottomSheetDialog
