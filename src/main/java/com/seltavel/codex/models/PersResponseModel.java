/*
 * Two capitalized, unannotated lists, so Gson matches them by field name.
 */
package com.seltavel.codex.models;

import java.util.ArrayList;

public class PersResponseModel {
	private ArrayList<PersResponseItemModel> PreviewImages;
	private ArrayList<PersResponseItemModel> PrintImages;
}
