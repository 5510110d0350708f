package app.livedata

import androidx.lifecycle.MediatorLiveData

// A MediatorLiveData that forwards values from the sources added to it.
class SourceMediator<T> : MediatorLiveData<T>()
