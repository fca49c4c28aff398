// Stand-in for Fabric API's ClientPlayNetworking: the stand-in game carries payloads as objects.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.*;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    public static final Queue<class_8710> SENT = new ArrayDeque<>();
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    public static <T extends class_8710> void registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) { RECEIVERS.put(id, handler); }

    public static void send(class_8710 payload) {
        PayloadTypeRegistry.playC2S().check(payload);
        SENT.add(payload);
    }

    /**
     * Handlers get a null context here; Fabric passes one with the client and player.
     */
    @SuppressWarnings("unchecked")
    public static void receive(class_8710 payload) {
        PayloadTypeRegistry.playS2C().check(payload);
        ((PlayPayloadHandler<class_8710>) RECEIVERS.get(payload.method_56479())).receive(payload, null);
    }

    public interface PlayPayloadHandler<T extends class_8710> { void receive(T payload, Context context); }
    public interface Context {}
}
