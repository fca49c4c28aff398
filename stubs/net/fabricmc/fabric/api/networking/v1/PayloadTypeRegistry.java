// Stand-in for Fabric API's PayloadTypeRegistry: which payload types may cross in each direction.
package net.fabricmc.fabric.api.networking.v1;

import java.util.*;
import net.minecraft.*;

public final class PayloadTypeRegistry {
    private static final PayloadTypeRegistry C2S = new PayloadTypeRegistry(), S2C = new PayloadTypeRegistry();
    private final Set<class_8710.class_9154<?>> ids = new HashSet<>();

    public static PayloadTypeRegistry playC2S() { return C2S; }
    public static PayloadTypeRegistry playS2C() { return S2C; }
    /**
     * Drops the codec and allows repeats; Fabric keeps the codec and rejects repeats.
     */
    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super class_9129, T> codec) { ids.add(id); }

    public void check(class_8710 payload) {
        if (!ids.contains(payload.method_56479())) throw new IllegalArgumentException("Payload type not registered for this direction: " + payload.method_56479());
    }
}
