/*
 * Function that copies a Segment event's context, adds the stored campaign JSON under the
 * "campaign" key and sets the result back as that event's context.
 */
package app.analytics5;

import com.segment.analytics.kotlin.core.BaseEvent;
import com.segment.analytics.kotlin.core.utilities.JsonUtils;

import kotlin.jvm.functions.Function1;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonObjectBuilder;

public final class CampaignEnricher implements Function1<BaseEvent, BaseEvent> {
    public final JsonObject campaign;

    public CampaignEnricher(JsonObject campaign) {
        this.campaign = campaign;
    }

    @Override
    public final BaseEvent invoke(BaseEvent event) {
        JsonObject campaign = this.campaign;
        // With no campaign or no event, the event is returned unchanged.
        if (campaign != null && event != null) {
            JsonObjectBuilder jsonObjectBuilder = new JsonObjectBuilder();
            JsonUtils.putAll(jsonObjectBuilder, event.getContext());
            // Put after the existing entries are copied, so a campaign entry already in the
            // context is replaced.
            jsonObjectBuilder.put("campaign", JsonUtils.toJsonElement(campaign));
            event.setContext(jsonObjectBuilder.build());
        }
        return event;
    }
}
