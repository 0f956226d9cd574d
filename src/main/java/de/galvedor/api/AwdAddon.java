/*
 * Base of an addon: enable hands in the context through which it reaches the server.
 */
package de.galvedor.api;

/** Grundklasse eines Addons. */
public abstract class AwdAddon {

    private AddonContext context;

    public abstract void onEnable();

    protected final AddonContext ctx() {
        return context;
    }

    public final void enable(AddonContext context) {
        this.context = context;
        onEnable();
    }
}
