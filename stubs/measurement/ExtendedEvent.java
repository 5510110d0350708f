// Stand-in for the measurement SDK's conditional user-property event: its package and parameter.
package measurement;

public class ExtendedEvent {
    public String packageName;
    public Parameter parameter = new Parameter();

    public static class Parameter {
        public Object value;

        public Object getValue() {
            return value;
        }
    }
}
