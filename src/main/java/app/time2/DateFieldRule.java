/*
 * Maps one TemporalDateBuilder to an adjusted builder, taking no other input.
 */
package app.time2;

public interface DateFieldRule {
    TemporalDateBuilder adjust(TemporalDateBuilder temporalDateBuilder);
}
