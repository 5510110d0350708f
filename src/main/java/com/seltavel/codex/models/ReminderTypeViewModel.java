/*
 * Wraps the list of BaseItemModel items found under reminderTypes.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReminderTypeViewModel {
	@SerializedName("reminderTypes")
	private List<BaseItemModel> reminderTypes;
}
