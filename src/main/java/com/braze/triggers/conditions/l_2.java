/*
 * Builds a grouped filter condition from JSON: data.property_filters is an array of groups, each
 * an array of objects parsed into g filters and wrapped in a logical c_2, and the groups together
 * form the logical a_2 held in a; b() writes a back under the same keys.
 */
package com.braze.triggers.conditions;

import com.braze.support.BrazeLogger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class l_2 implements d_2 {
    public static final String b = BrazeLogger.getBrazeLogTag(l_2.class);
    public final com.braze.triggers.conditions.logical.a_2 a;

    /**
     * A missing key or an element of the wrong type throws JSONException, so one bad filter fails
     * the whole condition.
     */
    public l_2(JSONObject json) throws JSONException {
        // Loop through the data and add all the conditions
        JSONArray conditionsArray = json.getJSONObject("data").getJSONArray("property_filters");
        ArrayList filterGroups = new ArrayList();

        for (int i = 0; i < conditionsArray.length(); i++) {
            JSONArray groupArray = conditionsArray.getJSONArray(i);
            ArrayList filters = new ArrayList();
            int j = 0;
            while (j < groupArray.length()) {
                JSONObject filterJson = groupArray.getJSONObject(j);
                g propertyFilter = new g(filterJson);
                filters.add(propertyFilter);
                j++;
            }
            filterGroups.add(new com.braze.triggers.conditions.logical.c_2(filters));
        }
        a = new com.braze.triggers.conditions.logical.a_2(filterGroups);
    }

    public JSONObject b() {
        JSONObject outerJson = new JSONObject();
        try {
            JSONObject mainData = new JSONObject();
            mainData.put("property_filters", a.forJsonPut());
            outerJson.put("data", mainData);
            return outerJson;
        } catch (JSONException e) {
            // On failure the exception is logged and the partly built outerJson is still returned.
            BrazeLogger.e(b, "Caught exception creating Json.", e);
            return outerJson;
        }
    }
}
