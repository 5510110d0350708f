/*
 * Five NamedToken constants, each built from the name it is stored under and the same number 3, so
 * callers share single token instances.
 */
package app.select;

import tokens.NamedToken;

public abstract class StateConstants {
    public static final NamedToken STATE_REG = new NamedToken("STATE_REG", 3);
    public static final NamedToken STATE_COMPLETED = new NamedToken("STATE_COMPLETED", 3);
    public static final NamedToken STATE_CANCELLED = new NamedToken("STATE_CANCELLED", 3);
    public static final NamedToken NO_RESULT = new NamedToken("NO_RESULT", 3);
    public static final NamedToken PARAM_CLAUSE_0 = new NamedToken("PARAM_CLAUSE_0", 3);
}
