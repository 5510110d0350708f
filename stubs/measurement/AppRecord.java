// Stand-in for the measurement SDK's stored app record (one per package).
package measurement;

public class AppRecord {}
