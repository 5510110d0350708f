// Stand-in for kotlin-reflect's JvmBuiltInsCustomizer as DispatchLambda's last branch reads it (obfuscated name B): its settings (g()).
package kotlin.reflect.jvm.internal.impl.builtins.jvm;

public final class B {
    private final JvmBuiltIns.Settings settings;

    public B(JvmBuiltIns.Settings settings) {
        this.settings = settings;
    }

    public JvmBuiltIns.Settings g() {
        return settings;
    }
}
