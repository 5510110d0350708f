package app.analytics5;

import callbacks.L;

import app.json2.U;

public final class CampaignEnricher implements L {
    public final kotlinx.serialization.json.C campaign;

    public CampaignEnricher(kotlinx.serialization.json.C campaign) {
        this.campaign = campaign;
    }

    @Override
    public final Object invoke(Object obj) {
        com.segment.analytics.kotlin.core.C event = (com.segment.analytics.kotlin.core.C) obj;
        kotlinx.serialization.json.C campaign = this.campaign;
        // Without a campaign or an event, the event passes through unchanged. Otherwise its
        // existing entries are copied and the campaign entry is written after them.
        if (campaign != null && event != null) {
            U jsonObjectBuilder = new U();
            com.segment.analytics.kotlin.core.utilities.B.b(jsonObjectBuilder, event.d());
            jsonObjectBuilder.b("campaign", com.segment.analytics.kotlin.core.utilities.B.h(campaign));
            event.l(jsonObjectBuilder.a());
        }
        return event;
    }
}
