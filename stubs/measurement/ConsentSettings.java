// Stand-in for the measurement SDK's DMA consent settings: the source they came from and their
// stored form ("source;..."); an unparsable or missing value has source 100 (lowest precedence).
package measurement;

public class ConsentSettings {
    public final int source;
    public final String serialized;

    public ConsentSettings(int source, String serialized) {
        this.source = source;
        this.serialized = serialized;
    }

    public static ConsentSettings parse(String stored) {
        if (stored == null) return new ConsentSettings(100, "");
        int end = stored.indexOf(';');
        try {
            return new ConsentSettings(Integer.parseInt(end < 0 ? stored : stored.substring(0, end)), stored);
        } catch (NumberFormatException e) {
            return new ConsentSettings(100, stored);
        }
    }
}
