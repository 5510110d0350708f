// Stand-in for material's YearGridAdapter (package-private in the library, so unreachable by name): the year grid adapter type the copied calendar decoration checks for.
package com.google.android.material.datepicker

import androidx.recyclerview.widget.RecyclerView

abstract class AA : RecyclerView.Adapter<RecyclerView.ViewHolder>()
