/*
 * beginState is an interface constant, fixed at interface initialisation from createBeginState,
 * which returns DefaultTypes.DEFAULT_STATE.
 */
package app.types3;

public interface TypeCheckerRoot {
     SelectionMapper beginState = createBeginState();

    static SelectionMapper createBeginState() {
        return DefaultTypes.DEFAULT_STATE;
    }

}
