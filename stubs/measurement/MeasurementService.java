// Stand-in for the measurement SDK's bound service interface (never bound here).
package measurement;

public interface MeasurementService {}
