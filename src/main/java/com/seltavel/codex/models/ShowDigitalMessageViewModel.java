/*
 * Response giving a link and the type of file behind it as an enum.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

public class ShowDigitalMessageViewModel {
	@SerializedName("link")
	private String link;
	@SerializedName("fileType")
	private FileTypeEnum fileType;

	/**
	 * Gson reads only the exact strings Video, Audio, Picture and Undefined. Any other string
	 * leaves fileType null, which is separate from the UNDEFINED constant.
	 */
	public enum FileTypeEnum {
		@SerializedName("Video")
		VIDEO("Video"),
		@SerializedName("Audio")
		AUDIO("Audio"),
		@SerializedName("Picture")
		PICTURE("Picture"),
		@SerializedName("Undefined")
		UNDEFINED("Undefined");

		private String value;

		FileTypeEnum(String value) {
			this.value = value;
		}

		public static FileTypeEnum[] getAllValues() {
			return new FileTypeEnum[]{VIDEO, AUDIO, PICTURE, UNDEFINED};
		}

		@Override
		public String toString() {
			return value;
		}
	}

}
