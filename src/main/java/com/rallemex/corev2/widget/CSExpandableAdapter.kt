/*
 * Base expandable-list adapter that holds a list of parent items and gets each group's children
 * from the childCount and childItem functions passed to the constructor. Rows reuse convertView
 * when given. Otherwise the subclass creates a holder, which is stored in the view's tag and read
 * back on every bind. submitList replaces the whole list and reports a full data change. Ids are
 * always 0 and not stable, and children are never selectable.
 */
package com.rallemex.corev2.widget

import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter

abstract class CSExpandableAdapter<P, C>(
    private val childCount: (List<P>, Int) -> Int,
    private val childItem: (P, Int) -> C,
) : BaseExpandableListAdapter() {


    private val mutableCurrentList: MutableList<P> = mutableListOf()

    /**
     * Read-only view of the same list, so it shows each submitList.
     */
    val currentList: List<P> = mutableCurrentList


    override fun getChild(groupPosition: Int, childPosition: Int): C {
        return childItem(currentList[groupPosition], childPosition)
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return 0
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?,
    ): View {
        // A new view carries its holder in its tag, so a reused convertView must come from this
        // adapter for the cast below to hold.
        val view = convertView
            ?: onCreateChildViewHolder(parent).also { holder -> holder.itemView.tag = holder }
                .itemView

        val holder: CSViewHolder<C> = view.tag as CSViewHolder<C>
        holder.bindData(getChild(groupPosition, childPosition))
        return view
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // Receives the whole list, not one item, so the function indexes it by groupPosition
        // itself.
        return childCount(currentList, groupPosition)
    }

    override fun getGroup(groupPosition: Int): P {
        return currentList[groupPosition]
    }

    override fun getGroupCount(): Int {
        return currentList.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return 0
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?,
    ): View {
        val view = convertView ?: onCreateParentViewHolder(parent).also { holder ->
            val group: CSViewHolder<P> = holder
            group.itemView.tag = holder
        }.itemView
        val holder: CSViewHolder<P> = view.tag as CSViewHolder<P>
        holder.bindData(getGroup(groupPosition))
        // Called on every group bind with the current state, so an override can set expand
        // indicators both ways.
        onExpandListener(isExpanded, holder)
        return view
    }

    open fun onExpandListener(isExpanded: Boolean, groupView: CSViewHolder<P>) {

    }

    fun submitList(list: List<P>) {
        mutableCurrentList.clear()
        mutableCurrentList.addAll(list)
        notifyDataSetChanged()
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return false
    }

    abstract fun onCreateParentViewHolder(parent: ViewGroup?): CSViewHolder<P>
    abstract fun onCreateChildViewHolder(parent: ViewGroup?): CSViewHolder<C>
}
