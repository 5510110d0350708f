// Stand-in for Play services' IAccountAccessor binder interface (common internals).
package common;

public interface AccountAccessor {}
