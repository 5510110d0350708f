/*
 * One saved credit card as read by Gson: an id, a title, the cardPan string and two subscription
 * flags. The flags are primitive, so they are false when their keys are absent.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

public class CustomerCreditCardViewModel {
	
	/*
	* id
	 */
    @SerializedName("id")
    private Integer id;

    /**
     * title
     */
    @SerializedName("title")
    private String title;

    /**
     * forSubscription
     */
    @SerializedName("forSubscription")
    private boolean forSubscription;

    /**
     * Kept as the String the JSON gives; this class applies no formatting or checks to it.
     */
    @SerializedName("cardPan")
    private String cardPan;

    /**
     * hasSubscription
     */
    @SerializedName("hasSubscription")
    private boolean hasSubscription;


}
